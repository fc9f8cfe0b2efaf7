package com.fu.fwbbaselibrary.Sharepre;

/**
 * sharepre 参数管理
 * 方便使用,put和get分开
 *
 */
public class ShareParams {

	public static final String FIRSTOPENAD="firsopenad";    //用户第一次打开app
	public static final String REGEDIT_SN="regedit_sn";    //用户注册码
	public static final String MY_USER_INFO="my_user_info";    //我的信息
	public static final String ALL_CITY_LIST="city_list";    //全国省 市列表
	public static final String VERSON_DB="verson_db";    //数据库版本
	public static final String APPVERSION="app_version";    //APP 版本
	public static final String FirstStaryApp="firststary";//APP 是否首次启动

	
	/**
	 * 小区注册码
	 * @param s
	 */
	public static void  setRegeditCode(String s){
		 // Stored under REGEDIT_SN; getRegeditCode reads the same key, so both must keep using
		 // this constant.
		 SharePreUtil.put(REGEDIT_SN, s);
	}
	
	public static String getRegeditCode(){
		return SharePreUtil.getString(REGEDIT_SN);
	}

	
}
