package com.zennovio.city;

import java.util.List;

/**
 * A province and its cities; the wheel shows its name.
 */
public class ProvinceBean {

	String name;
	List<CityBean> citys;

	public String getName() {
		return name;
	}

	public List<CityBean> getCitys() {
		// Returns the stored list itself, not a copy.
		return citys;
	}

	@Override
	public String toString() {
		return name;
	}
}
