/*
 * Sends company requests to the server: it lists financing requirements and registered companies,
 * loads company details, approves registrations and requirements, and publishes a new requirement.
 * Every method follows the same pattern. An anonymous AsyncTaskWrapper builds its URL from
 * AppConstants.HOST_URL, and its onGetData returns the raw response text. Its onParseJson then
 * turns that text into an ApiResult of the type the callback expects. The methods share no state
 * and return void, so results come back only through the ApiCallBack passed in. All but
 * publishRequest send GET parameters that include the current user id from UserDao; publishRequest
 * posts a JSON body.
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
import com.google.gson.reflect.TypeToken;
import com.syvitec.djyq.bean.manager.CompanyBean;
import com.syvitec.djyq.bean.manager.CompanyDetailBean;
import com.syvitec.djyq.bean.manager.CompanyRegBean;
import com.syvitec.djyq.bean.manager.RongZiBean;
import com.syvitec.djyq.bean.param.RongZiParamBean;
import com.syvitec.djyq.dao.UserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 获取企业相关接口
 */
public class CompanyTask {

	// 获取融资信息列表
	public static void getRongZiList(final int page, final int pagesize,
			final int type, final String keyword,
			ApiCallBack<List<RongZiBean>> callBack) {

		// The wrapper's type argument, the onParseJson return type and the TypeToken all name
		// List<RongZiBean>, so changing the result type means changing all three together.
		new AsyncTaskWrapper<List<RongZiBean>>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/CompanyService/getComPairList";
				Map<String, String> paramp = new HashMap<>();
				// The user id is read when onGetData runs, not when getRongZiList is called, so
				// the request carries whichever id UserDao holds at that moment.
				paramp.put("userid", UserDao.getUserId());
				// Numbers are sent as decimal strings; for example, page 2 and pagesize 20 become
				// "2" and "20".
				paramp.put("page", String.valueOf(page));
				paramp.put("pagesize", String.valueOf(pagesize));
				paramp.put("type", String.valueOf(type));
				// HashMap accepts null values, so a null keyword is stored as is and passed on to
				// getSync.
				paramp.put("keyword", keyword);
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<List<RongZiBean>> onParseJson(String jsonStr)
					throws Exception {
				// The anonymous TypeToken subclass keeps the full generic type
				// Msg<List<RongZiBean>> at runtime, which a plain class literal would lose to
				// erasure; the reply is read as a Msg envelope holding a list.
				return ApiResult.createByMsgWithList(jsonStr,
						new TypeToken<Msg<List<RongZiBean>>>() {
						});
			}
		}.execute();

	}

	// 审核融资需求
	public static void checkrequest(final int agreestate,
			final String pairid, ApiCallBack<Status> callBack) {

		new AsyncTaskWrapper<Status>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/CompanyService/checkRequirement";
				Map<String, String> paramp = new HashMap<>();
				paramp.put("userid", UserDao.getUserId());
				paramp.put("pairid", pairid);
				// The int agreestate is sent as its decimal string, and its allowed values are not
				// checked here.
				paramp.put("agreestate", String.valueOf(agreestate));
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<Status> onParseJson(String jsonStr)
					throws Exception {
				// The reply is read only as a status with no data model, so the callback receives
				// a Status rather than a bean.
				return ApiResult.createBySimpleStatus(jsonStr);
			}
		}.execute();

	}

	// 根据条件查询所有注册企业列表
	public static void getRegeditCompanyList(final int page,
			final int pagesize, final int type, final String keyword,
			ApiCallBack<List<CompanyBean>> callBack) {

		// Sends the same four parameters as getRongZiList, but to a different endpoint, and the
		// items are parsed as CompanyBean.
		new AsyncTaskWrapper<List<CompanyBean>>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/CompanyService/getCompanyList";
				Map<String, String> paramp = new HashMap<>();
				paramp.put("userid", UserDao.getUserId());
				paramp.put("type", String.valueOf(type));
				paramp.put("page", String.valueOf(page));
				paramp.put("pagesize", String.valueOf(pagesize));
				paramp.put("keyword", keyword);
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<List<CompanyBean>> onParseJson(String jsonStr)
					throws Exception {
				return ApiResult.createByMsgWithList(jsonStr,
						new TypeToken<Msg<List<CompanyBean>>>() {
						});
			}
		}.execute();

	}

	// 根据企业id查询注册企业简略信息
	public static void getRegeditCompanyDetailLite(final String companyid,
			ApiCallBack<CompanyRegBean> callBack) {

		// This method and getRegeditCompanyDetail send the identical userid and companyid pair;
		// they differ only in endpoint and in the bean the reply is parsed into.
		new AsyncTaskWrapper<CompanyRegBean>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/CompanyService/getCompanyRegInfo";
				Map<String, String> paramp = new HashMap<>();
				paramp.put("userid", UserDao.getUserId());
				paramp.put("companyid", companyid);
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<CompanyRegBean> onParseJson(String jsonStr)
					throws Exception {
				// createByMsgWithModel reads the Msg envelope as a single object rather than a
				// list.
				return ApiResult.createByMsgWithModel(jsonStr,
						new TypeToken<Msg<CompanyRegBean>>() {
						});
			}
		}.execute();

	}

	// 根据企业id查询注册企业详细信息
	public static void getRegeditCompanyDetail(final String companyid,
			ApiCallBack<CompanyDetailBean> callBack) {

		new AsyncTaskWrapper<CompanyDetailBean>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/CompanyService/getCompanyInfo";
				Map<String, String> paramp = new HashMap<>();
				paramp.put("userid", UserDao.getUserId());
				paramp.put("companyid", companyid);
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<CompanyDetailBean> onParseJson(String jsonStr)
					throws Exception {
				return ApiResult.createByMsgWithModel(jsonStr,
						new TypeToken<Msg<CompanyDetailBean>>() {
						});
			}
		}.execute();

	}

	// 审核企业注册
	public static void checkCompany(final int checkstate,
			final String companyid, ApiCallBack<Status> callBack) {

		new AsyncTaskWrapper<Status>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/CompanyService/checkCompany";
				Map<String, String> paramp = new HashMap<>();
				paramp.put("userid", UserDao.getUserId());
				paramp.put("companyid", companyid);
				// As with agreestate in checkrequest, checkstate is sent as a decimal string with
				// no range check here.
				paramp.put("checkstate", String.valueOf(checkstate));
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<Status> onParseJson(String jsonStr)
					throws Exception {
				return ApiResult.createBySimpleStatus(jsonStr);
			}
		}.execute();

	}

	// 企业登记融资信息
	public static void publishRequest(final RongZiParamBean paramBean,
			ApiCallBack<Status> callBack) {

		new AsyncTaskWrapper<Status>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/CompanyService/addRequirement";

				// Unlike the other methods here, the whole RongZiParamBean is serialised to JSON
				// by GsonUtil and posted as the body, and no userid is added from UserDao.
				return OkHttpUtil.postSync(url, GsonUtil.toJson(paramBean));
			}

			@Override
			public ApiResult<Status> onParseJson(String jsonStr)
					throws Exception {
				return ApiResult.createBySimpleStatus(jsonStr);
			}
		}.execute();

	}

}
