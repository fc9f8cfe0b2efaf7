/*
 * A wheel adapter backed by an ArrayList that shows each item's toString text. In city mode, that
 * text first goes through StringUtils.getCityString. It also reports the item count and a fixed
 * maximum item length for the wheel to use.
 */
package com.zennovio.lib;

import com.fu.fwbbaselibrary.util.StringUtils;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> implements WheelAdapter {

	/** The default items length */
	public static final int DEFAULT_LENGTH = 4;

	// items
	private ArrayList<T> items;
	// length
	private int length;
	
	boolean isCity = false;
	
	public boolean isCity() {
		return isCity;
	}
	public void setCity(boolean isCity) {
		this.isCity = isCity;
	}
	/**
	 * Constructor
	 * 
	 * @param items
	 *            the items
	 * @param length
	 *            the max items length
	 */
	public ArrayWheelAdapter(ArrayList<T> items, int length) {
		this.items = items;
		this.length = length;
	}

	// Constructor
	public ArrayWheelAdapter(ArrayList<T> items, int length, boolean isCity) {
		this.items = items;
		this.length = length;
		this.isCity = isCity;
	}

	// Constructor
	public ArrayWheelAdapter(ArrayList<T> items, boolean isCity) {
		// Passes DEFAULT_LENGTH, which is 4, when no length is given.
		this(items, DEFAULT_LENGTH, isCity);
	}

	// Constructor
	public ArrayWheelAdapter(ArrayList<T> items) {
		this(items, DEFAULT_LENGTH);
	}

	@Override
	public String getItem(int index) {
		// An index below 0 or past the end gives null and not an exception.
		if (index >= 0 && index < items.size()) {
			if(isCity) {
				// This branch is used only when isCity was set, through the constructor or
				// setCity.
				return StringUtils.getCityString(items.get(index).toString());
			}
			return items.get(index).toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public int getMaximumLength() {
		// Returns the fixed length given at construction, not a value measured from the items.
		return length;
	}
}
