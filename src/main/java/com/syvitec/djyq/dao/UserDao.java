/*
 * Keeps the logged-in user's fields, a few app flags and the last location as separate key-value
 * entries through SharePreUtil, and also the whole user as one JSON string. Most user keys are
 * PREFIX plus a short suffix, so the user id sits under "user_id", while app-level flags use
 * ShareParams keys or bare names. Each setter writes one key and its getter reads the same key
 * back. The network task classes call getUserId to fill the "userid" request parameter.
 * cleaAllLogininfo resets login fields by writing empty strings or zero rather than removing keys.
 */
package com.syvitec.djyq.dao;

import com.fu.fwbbaselibrary.Sharepre.ShareParams;
import com.fu.fwbbaselibrary.Sharepre.SharePreUtil;
import com.fu.fwbbaselibrary.util.GsonUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.syvitec.djyq.bean.UserBean;

public class UserDao {

	/**
	 * Every prefixed key is built as PREFIX plus a suffix, so changing this value leaves earlier
	 * saved values under keys that nothing reads any more.
	 */
	public static final String PREFIX = "user_";

	/**
	 * 保存用户Id
	 *
	 * @param userId
	 */
	public static void setUserId(String userId) {
		SharePreUtil.put(PREFIX + "id", userId);
	}

	/**
	 * 获取用户id
	 */
	public static String getUserId() {
		return SharePreUtil.getString(PREFIX + "id");
	}


	/**
	 * 保存用户登录账号
	 *
	 * @param loginId
	 */
	public static void setLoginId(String loginId) {
		SharePreUtil.put(PREFIX + "loginid", loginId);
	}

	/**
	 * 获取用户登录账号
	 */
	public static String getLoginId() {
		return SharePreUtil.getString(PREFIX + "loginid");
	}


	/**
	 * 保存用户登录密码
	 *
	 * @param loginPwd
	 */
	public static void setLoginPwd(String loginPwd) {
		// cleaAllLogininfo does not reset the stored password.
		SharePreUtil.put(PREFIX + "loginpwd", loginPwd);
	}

	/**
	 * 获取用户登录密码
	 */
	public static String getLoginPwd() {
		return SharePreUtil.getString(PREFIX + "loginpwd");
	}


	/**
	 * 保存用户名字
	 *
	 * @param name
	 */
	public static void setUserName(String name) {
		// The suffix already starts with "user_", so the stored key is "user_user_name"; setter
		// and getter must keep the same suffix.
		SharePreUtil.put(PREFIX + "user_name", name);
	}

	/**
	 * 获取用户名字
	 */
	public static String getUserName() {
		return SharePreUtil.getString(PREFIX + "user_name");
	}


	/**
	 * 保存公司id
	 *
	 * @param cpmpanyid
	 */
	public static void setCompanyId(String cpmpanyid) {
		SharePreUtil.put(PREFIX + "company_id", cpmpanyid);
	}

	/**
	 * 获取公司id
	 */
	public static String getCompanyId() {
		return SharePreUtil.getString(PREFIX + "company_id");
	}

	/**
	 * 保存公司名称
	 *
	 * @param cpmpanyname
	 */
	public static void setCompanyName(String cpmpanyname) {
		SharePreUtil.put(PREFIX + "company_name", cpmpanyname);
	}

	/**
	 * 获取公司名称
	 */
	public static String getCompanyName() {
		return SharePreUtil.getString(PREFIX + "company_name");
	}

	/**
	 * 保存部门id
	 *
	 * @param departmentid
	 */
	public static void setDepartmentId(String departmentid) {
		SharePreUtil.put(PREFIX + "department_id", departmentid);
	}

	/**
	 * 获取部门id
	 */
	public static String getDepartmentId() {
		return SharePreUtil.getString(PREFIX + "department_id");
	}

	/**
	 * 保存用户头像
	 *
	 * @param headImg
	 */
	public static void setUserHeadImg(String headImg) {
		SharePreUtil.put(PREFIX + "user_head_img", headImg);
	}

	/**
	 * 获取用户头像
	 */
	public static String getUserHeadImg() {
		return SharePreUtil.getString(PREFIX + "user_head_img");
	}

	/**
	 * 保存用户jpush id
	 *
	 * @param registrationID
	 */
	public static void setRegistrationID(String registrationID) {
		SharePreUtil.put(PREFIX + "registrationId", registrationID);
	}

	/**
	 * 获取用户jpush id
	 */
	public static String getRegistrationID() {
		return SharePreUtil.getString(PREFIX + "registrationId");
	}

	/**
	 * 保存用户用户类型
	 *
	 * @param userType
	 */
	public static void setUserType(int userType) {
		SharePreUtil.put(PREFIX + "user_type", userType);
	}

	/**
	 * 获取用户用户类型
	 */
	public static int getUserType() {
		return SharePreUtil.getInt(PREFIX + "user_type");
	}

	/**
	 * 保存是否播放声音
	 *
	 * @param playtype
	 */
	public static void setPlayAudioType(int playtype) {
		SharePreUtil.put(PREFIX + "play_audio_type", playtype);
	}

	/**
	 * 获取是否播放声音
	 */
	public static int getPlayAudioType() {
		return SharePreUtil.getInt(PREFIX + "play_audio_type");
	}


	/**
	 * 清空登录信息
	 */
	public static void cleaAllLogininfo() {
		// Overwriting with "" and 0 instead of deleting means getters afterwards return empty or
		// zero values. The login account, play-audio setting, app flags, province, city and
		// coordinates are left untouched.
		setUserId("");
		setRegistrationID("");
		setUserHeadImg("");
		setCompanyId("");
		setDepartmentId("");
		setUserName("");
		setUserType(0);
		// These two keys ("user_shoptype" and "user_user_number") have no setter or getter in this
		// class and are only blanked here.
		SharePreUtil.put(PREFIX + "shoptype", "");
		SharePreUtil.put(PREFIX + "user_number", "");
		setCompanyName("");
		// Blanking the JSON makes getUserModel return null afterwards, because it treats a blank
		// string as no stored user.
		SharePreUtil.put(ShareParams.MY_USER_INFO, "");
	}


	//===============用户全部信息存储=================================

	/**
	 * 设置用户信息
	 */
	public static void setUserModel(UserBean user) {
		// A null user is ignored and the previously stored JSON stays; the stored model is blanked
		// by cleaAllLogininfo instead.
		if (user != null) {
			SharePreUtil.put(ShareParams.MY_USER_INFO, GsonUtil.toJson(user));
		}
	}

	/**
	 * 获取用户信息
	 */
	public static UserBean getUserModel() {
		String userjson = SharePreUtil.getString(ShareParams.MY_USER_INFO);
		UserBean userBean = null;
		// Blank JSON gives null without calling Gson. Otherwise a new UserBean is parsed on each
		// call, so edits to the returned object are not stored until it is passed to setUserModel.
		if (StringUtils.isNotBlank(userjson)) {
			userBean = GsonUtil.fromJson(userjson, UserBean.class);
		}

		return userBean;
	}


	//==========================一下缓存程序自身变量=================================

	/**
	 * 保存首次启动
	 */
	public static void setFirstStart(int isFirst){
		SharePreUtil.put(ShareParams.FirstStaryApp,isFirst);
	}

	/**
	 * 获取首次启动
	 */
	public static int getFirstStart(){
		return SharePreUtil.getInt(ShareParams.FirstStaryApp);
	}


	/**
	 * 保存当前版本号
	 */
	public static void setCurrentVersion(String ver){
		SharePreUtil.put(ShareParams.APPVERSION,ver);
	}

	/**
	 * 获取当前版本号
	 */
	public static String getCurrentVersion(){
		return SharePreUtil.getString(ShareParams.APPVERSION);
	}

	/**
	 * 设置是否打开过广告
	 * @param i
	 */
	public static void setHasOpenAd(int i){
		SharePreUtil.put(ShareParams.FIRSTOPENAD,i);
	}


	/**
	 * 获取是否打开过广告
	 */
	public static int getHasOpenAd(){
		return SharePreUtil.getInt(ShareParams.FIRSTOPENAD);
	}


	/**
	 * 重置用户信息
	 */
	public static void clearUserInfo() {
		// Only "user_id" is blanked here; name, company, type and the JSON model stay, unlike
		// cleaAllLogininfo.
		SharePreUtil.put(PREFIX + "id",  "");
	}

	/**
	 * 设置已创建桌面图标
	 */
	public static void setCreatedShortcut(){
		// The key has no PREFIX, and the stored value is 1 on every call, so the flag can be set
		// but not reset through this class.
		SharePreUtil.put("create_shortcut",1);
	}

	/**
	 * 获取是创建桌面图标标志
	 * @return
	 */
	public static int getCreatedShortcut(){
		return SharePreUtil.getInt("create_shortcut");
	}

	/**
	 * 设置经纬度
	 */
	public static void setLatitude(float latitude){
		// Coordinates use bare keys with no PREFIX; the longitude key is spelled "lontitude" in
		// both setter and getter, and the two must match.
		SharePreUtil.put("latitude", latitude);
	}
	public static float getLatitude(){
		return SharePreUtil.getFloat("latitude");
	}

	public static void setLontitude(float lontitude){
		SharePreUtil.put("lontitude", lontitude);
	}
	public static float getLontitude(){
		return SharePreUtil.getFloat("lontitude");
	}

	//设置定位省
	public static void setLocProvince(String province) {
		// The prefixed keys "user_province" and "user_city" are not among those cleaAllLogininfo
		// blanks.
		SharePreUtil.put(PREFIX+"province",province);
	}

	public static String getLocProvince() {
		return SharePreUtil.getString(PREFIX+"province");
	}

	//设置定位市
	public static void setLocCity(String city) {
		SharePreUtil.put(PREFIX+"city",city);
	}

	public static String getLocCity() {
		return SharePreUtil.getString(PREFIX+"city");
	}
}
