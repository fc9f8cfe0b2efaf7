package com.zennovio.lib;

/**
 * Items of a WheelView.
 */
public interface WheelAdapter {

	String getItem(int index);

	/**
	 * WheelView draws nothing and ignores setCurrentItem while this is 0.
	 */
	int getItemsCount();

	/** The longest item, in characters. */
	int getMaximumLength();
}
