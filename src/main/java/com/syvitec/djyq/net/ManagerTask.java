/*
 * Loads data for the manager screens: a home-page summary and a list of bank pairing records. Each
 * method runs its request inside an anonymous AsyncTaskWrapper, and the parsed ApiResult goes back
 * to the caller only through the callback. The two methods share no state.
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
import com.syvitec.djyq.bean.BankCompanyPeiDuiBean;
import com.syvitec.djyq.bean.manager.ManagerMainBean;
import com.syvitec.djyq.dao.UserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 获取管理员相关接口
 */
public class ManagerTask {
	// 获取管理员首页数据
	public static void getManagerCompanyList(ApiCallBack<ManagerMainBean> callBack) {

		new AsyncTaskWrapper<ManagerMainBean>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/GwhHomeService/getGwhHome";
				Map<String, String> paramp = new HashMap<>();
				// The home summary request is keyed only by the current user id, which is read
				// when onGetData runs.
				paramp.put("userid", UserDao.getUserId());
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<ManagerMainBean> onParseJson(String jsonStr)
					throws Exception {
				// The reply is read as one ManagerMainBean inside the Msg envelope.
				return ApiResult.createByMsgWithModel(jsonStr,
						new TypeToken<Msg<ManagerMainBean>>() {
						});
			}
		}.execute();

	}

	// 获取所有银行配对实时交易数据
	public static void getNewestBankPeiDuiList(
			ApiCallBack<List<BankCompanyPeiDuiBean>> callBack) {

		new AsyncTaskWrapper<List<BankCompanyPeiDuiBean>>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/api/catalog.php";
				Map<String, String> paramp = new HashMap<>();
				// This request posts an empty map, so it sends no user id, paging or keyword. The
				// reply is parsed as a Msg around a list of BankCompanyPeiDuiBean, the same item
				// type as PeiDuiTask.getNewestBankPeiDuiList.
				return OkHttpUtil.postSync(url, paramp);

			}

			@Override
			public ApiResult<List<BankCompanyPeiDuiBean>> onParseJson(String jsonStr)
					throws Exception {
				return ApiResult.createByMsgWithList(jsonStr,
						new TypeToken<Msg<List<BankCompanyPeiDuiBean>>>() {
						});
			}
		}.execute();

	}

}
