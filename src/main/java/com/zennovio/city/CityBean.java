package com.zennovio.city;

/**
 * A city; the wheel shows its name.
 */
public class CityBean {

	String name;

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		// The wheel's text comes from here, so this returns the bare name.
		return name;
	}
}
