/*
 * Fetches trade records from the TradeRecordService endpoints: a paged list of all records, a
 * paged list for the current user, and the detail of one record. Each method wraps its request in
 * an anonymous AsyncTaskWrapper. Its onGetData sends a GET carrying the user id from UserDao and
 * returns the response text, and its onParseJson reads that text as a Msg envelope around either a
 * list or a single bean. Results reach the caller only through the ApiCallBack, since every method
 * returns void.
 */
package com.syvitec.djyq.net;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.bean.Msg;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.net.utils.AsyncTaskWrapper;
import com.fu.fwbbaselibrary.net.utils.OkHttpUtil;
import com.google.gson.reflect.TypeToken;
import com.syvitec.djyq.bean.CompanyTradDetailBean;
import com.syvitec.djyq.bean.CompanyTradRecordBean;
import com.syvitec.djyq.dao.UserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取交易接口
 */
public class JiaoYiTask {

	// 获取交易记录列表
	public static void getJiaoYiList(final int page, final int pagesize,
			final String keyword, ApiCallBack<List<CompanyTradRecordBean>> callBack) {

		// getJiaoYiList and getTradeRecordUserList send the same four parameters and parse the
		// same List<CompanyTradRecordBean>; only the endpoint path differs.
		new AsyncTaskWrapper<List<CompanyTradRecordBean>>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/TradeRecordService/getTradeRecordList";
				Map<String, String> paramp = new HashMap<>();
				// The user id is read when the request is built, not when getJiaoYiList is called.
				paramp.put("userid", UserDao.getUserId());
				paramp.put("page", String.valueOf(page));
				paramp.put("pagesize", String.valueOf(pagesize));
				// A null keyword is stored in the HashMap as is and passed on to getSync.
				paramp.put("keyword", keyword);
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<List<CompanyTradRecordBean>> onParseJson(String jsonStr)
					throws Exception {
				return ApiResult.createByMsgWithList(jsonStr,
						new TypeToken<Msg<List<CompanyTradRecordBean>>>() {
						});
			}
		}.execute();

	}

	// 获取交易详情
	public static void getTradeDetail(final String tradeid,
			ApiCallBack<CompanyTradDetailBean> callBack) {

		new AsyncTaskWrapper<CompanyTradDetailBean>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/TradeRecordService/getTradeRecordInfo";
				Map<String, String> paramp = new HashMap<>();
				paramp.put("userid", UserDao.getUserId());
				// The trade id is sent under the key "id", so renaming the key changes what the
				// server receives.
				paramp.put("id", tradeid);
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<CompanyTradDetailBean> onParseJson(String jsonStr)
					throws Exception {
				// The detail reply is parsed as one CompanyTradDetailBean inside the Msg envelope,
				// not as a list.
				return ApiResult.createByMsgWithModel(jsonStr,
						new TypeToken<Msg<CompanyTradDetailBean>>() {
						});
			}
		}.execute();

	}

	// 获取用户交易记录列表
	public static void getTradeRecordUserList(final int page, final int pagesize,
			final String keyword, ApiCallBack<List<CompanyTradRecordBean>> callBack) {

		new AsyncTaskWrapper<List<CompanyTradRecordBean>>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/TradeRecordService/getTradeRecordUserList";
				Map<String, String> paramp = new HashMap<>();
				paramp.put("userid", UserDao.getUserId());
				paramp.put("page", String.valueOf(page));
				// Paging values go out as decimal strings; for example, page 1 and pagesize 10
				// become "1" and "10".
				paramp.put("pagesize", String.valueOf(pagesize));
				paramp.put("keyword", keyword);
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<List<CompanyTradRecordBean>> onParseJson(String jsonStr)
					throws Exception {
				return ApiResult.createByMsgWithList(jsonStr,
						new TypeToken<Msg<List<CompanyTradRecordBean>>>() {
						});
			}
		}.execute();

	}


}
