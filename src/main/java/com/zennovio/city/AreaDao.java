/*
 * Loads city data packaged in the app's assets. Each method reads a JSON file with
 * FileUtil.readAssets and parses it with Gson into a typed list. The file is re-read and re-parsed
 * on every call, with no caching.
 */
package com.zennovio.city;

import android.content.Context;

import com.fu.fwbbaselibrary.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AreaDao {

	/**
	 * Reads the provinces with their nested city lists, from the file whose name includes Quanguo.
	 */
	public static List<ProvinceBean> getCityGroupByProvince(Context context) {
		String area_str = FileUtil.readAssets(context, "CityGroupByProvince.json");
		List<ProvinceBean> list = GsonUtil.fromJson(area_str, new TypeToken<List<ProvinceBean>>(){});
		return list;
	}
	
	/**
	 * Reads the same province grouping from the asset file named NoQuanguo.
	 */
	public static List<ProvinceBean> getCityGroupByProvinceNoQuanguo(Context context) {
		String area_str = FileUtil.readAssets(context, "CityGroupByProvinceNoQuanguo.json");
		List<ProvinceBean> list = GsonUtil.fromJson(area_str, new TypeToken<List<ProvinceBean>>(){});
		return list;
	}

	/**
	 * Reads a flat list of CityBean, taken from the file whose name says it is ordered by pinyin.
	 */
	public static List<CityBean> getCitysByPinYin(Context context) {
		String area_str = FileUtil.readAssets(context, "CityOrderByPinYin.json");
		List<CityBean> list = GsonUtil.fromJson(area_str, new TypeToken<List<CityBean>>(){});
		return list;
	}
}
