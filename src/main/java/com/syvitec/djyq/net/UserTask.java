/*
 * Handles account requests: fetching web URLs, login, looking up a real name by account, uploading
 * a picture, loading the ZhaoShang user list, registering, and changing the password. Each method
 * wraps one request in an anonymous AsyncTaskWrapper: onGetData sends it and returns the response
 * text, and onParseJson converts that text into the ApiResult the callback receives. The requests
 * differ in form: some use getSync with a map, login and password change use postSync with a map,
 * and registration posts a JSON string. The picture is uploaded with postSyncFileForm to a
 * separate URL. Unlike the other files, getWebUrl, loginUser and getRealnameByAccount take their
 * id or account as arguments instead of reading UserDao.
 */
package com.syvitec.djyq.net;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.bean.Msg;
import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.net.utils.AsyncTaskWrapper;
import com.fu.fwbbaselibrary.net.utils.OkHttpUtil;
import com.fu.fwbbaselibrary.util.GsonUtil;
import com.fu.fwbbaselibrary.util.Logger;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.syvitec.djyq.bean.ImageResult;
import com.syvitec.djyq.bean.UserBean;
import com.syvitec.djyq.bean.WebUrlBean;
import com.syvitec.djyq.bean.ZhaoShangUserBean;
import com.syvitec.djyq.bean.param.RegisterUserParam;
import com.syvitec.djyq.dao.UserDao;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserTask {

	// 获取网页网址
	public static void getWebUrl(final String userid,
			ApiCallBack<WebUrlBean> callBack) {

		new AsyncTaskWrapper<WebUrlBean>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/WebUrlService/getWeburls";
				Map<String, String> paramp = new HashMap<String, String>();
				// The userid comes from the caller rather than from UserDao, so the caller decides
				// which id is sent.
				paramp.put("userid", userid);

				return OkHttpUtil.getSync(url, paramp);

			}

			@Override
			public ApiResult<WebUrlBean> onParseJson(String jsonStr)
					throws Exception {
				return ApiResult.createByMsgWithModel(jsonStr,
						new TypeToken<Msg<WebUrlBean>>() {
						});
			}
		}.execute();

	}

	// 用户登录系统
	public static void loginUser(final String account, final String password,
			ApiCallBack<UserBean> callBack) {

		new AsyncTaskWrapper<UserBean>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL + "/UserService/login";
				Map<String, String> paramp = new HashMap<String, String>();
				paramp.put("account", account);
				paramp.put("password", password);
				// Account and password are sent with postSync rather than getSync, unlike the
				// lookup calls in this class.
				return OkHttpUtil.postSync(url, paramp);

			}

			@Override
			public ApiResult<UserBean> onParseJson(String jsonStr)
					throws Exception {
				// The login reply is parsed as one UserBean inside the Msg envelope.
				return ApiResult.createByMsgWithModel(jsonStr,
						new TypeToken<Msg<UserBean>>() {
						});
			}
		}.execute();

	}

	// 根据账号获取用户姓名
	public static void getRealnameByAccount(final String account,
			ApiCallBack<String> callBack) {

		new AsyncTaskWrapper<String>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/UserService/getRealnameByAccount";
				Map<String, String> paramp = new HashMap<String, String>();
				paramp.put("account", account);
				return OkHttpUtil.getSync(url, paramp);

			}

			@Override
			public ApiResult<String> onParseJson(String jsonStr)
					throws Exception {
				// The model type is String, so the name is read straight out of the Msg envelope
				// without a bean.
				return ApiResult.createByMsgWithModel(jsonStr,
						new TypeToken<Msg<String>>() {
						});
			}
		}.execute();

	}
	

	// 发送图片
	public static void sendPicture(final String filepath,
								   ApiCallBack<ImageResult> callBack) {

		new AsyncTaskWrapper<ImageResult>(callBack) {

			@Override
			public String onGetData() throws MyException {

					// The upload goes to HOST_UPLOADIMAGE_URL instead of HOST_URL, and the File is
					// built from filepath with no existence check here.
					String imgjsonstr = OkHttpUtil.postSyncFileForm(
							AppConstants.HOST_UPLOADIMAGE_URL, new File(filepath));
					return imgjsonstr;

			}

			@Override
			public ApiResult<ImageResult> onParseJson(String jsonStr)
					throws Exception {
				// The upload reply is parsed directly as ImageResult, without the Msg envelope the
				// other calls use.
				return ApiResult.createBySimpleModel(jsonStr,
						new TypeToken<ImageResult>() {
						});
			}
		}.execute();

	}

	// 获取招商对接人列表
		public static void getZhaoShangUser(
				ApiCallBack<List<ZhaoShangUserBean>> callBack) {

			new AsyncTaskWrapper<List<ZhaoShangUserBean>>(callBack) {

				@Override
				public String onGetData() throws MyException {
					String url = AppConstants.HOST_URL
							+ "/UserService/getZhaoshanglist";
					// The map is left empty, so the list is requested with no user id or filters.
					Map<String, String> paramp = new HashMap<String, String>();

					return OkHttpUtil.getSync(url, paramp);
				}

				@Override
				public ApiResult<List<ZhaoShangUserBean>> onParseJson(String jsonStr)
						throws Exception {
					return ApiResult.createByMsgWithList(jsonStr,
							new TypeToken<Msg<List<ZhaoShangUserBean>>>() {
							});
				}
			}.execute();

		}

	
	// 用户注册
	public static void regeditUser(final RegisterUserParam user,
			ApiCallBack<Status> callBack) {

		new AsyncTaskWrapper<Status>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL + "/UserService/regedit";
				// The whole RegisterUserParam is serialised to JSON and posted as the request
				// body.
				String json = GsonUtil.toJson(user);
				// 注册数据含密码，不写入日志
				Logger.i("注册");
				return OkHttpUtil.postSync(url, json);
			}

			@Override
			public ApiResult<Status> onParseJson(String jsonStr)
					throws Exception {
				return ApiResult.createBySimpleStatus(jsonStr);
			}
		}.execute();

	}

	// 修改密码
	public static void modifyPassword(final String password,
			final String newpassword, ApiCallBack<Status> callBack) {

		new AsyncTaskWrapper<Status>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/UserService/changepassword";
				Map<String, String> paramp = new HashMap<String, String>();
				// Only this call passes the id through StringUtils.nullStrToEmpty before putting
				// it in the map; the other calls put UserDao.getUserId() in unchanged.
				paramp.put("userid", StringUtils.nullStrToEmpty(UserDao.getUserId()));
				paramp.put("password", password);
				paramp.put("newpassword", newpassword);
				return OkHttpUtil.postSync(url, paramp);

			}

			@Override
			public ApiResult<Status> onParseJson(String jsonStr)
					throws Exception {
				// The password change reply is read only as a Status.
				return ApiResult.createBySimpleStatus(jsonStr);
			}
		}.execute();

	}

}
