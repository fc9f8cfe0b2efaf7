/*
 * Fetches the current user's pairing data: the live bank-company pairing list, and the user's own
 * bank and company pairing lists. Each method builds a GET parameter map with the user id from
 * UserDao plus paging and filter values. It sends that map from onGetData of an anonymous
 * AsyncTaskWrapper, and onParseJson parses the reply as a Msg envelope around a list. The methods
 * share no state and return void, so results arrive only through the callback.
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
import com.syvitec.djyq.bean.PeiDuiBankBean;
import com.syvitec.djyq.bean.param.PeiDuiCompanyBean;
import com.syvitec.djyq.dao.UserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取配对接口
 */
public class PeiDuiTask {

	// 用户获取所有银行配对实时交易数据列表
	public static void getNewestBankPeiDuiList(final int page,final int pagesize,final String keyword,
			ApiCallBack<List<BankCompanyPeiDuiBean>> callBack) {

		// Unlike ManagerTask.getNewestBankPeiDuiList, this version sends the user id, paging and
		// keyword as GET parameters, and it uses the getBankComList endpoint.
		new AsyncTaskWrapper<List<BankCompanyPeiDuiBean>>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/CompanyService/getBankComList";
				Map<String, String> paramp = new HashMap<>();
				paramp.put("userid", UserDao.getUserId());
				paramp.put("page", String.valueOf(page));
				paramp.put("pagesize", String.valueOf(pagesize));
				// A null keyword is stored in the map as is and passed on to getSync.
				paramp.put("keyword", keyword);
				return OkHttpUtil.getSync(url, paramp);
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

	// 用户获取我的银行配对列表
	public static void getPeiDuiBankList(final int page,final int pagesize,final int type,final String keyword,
			ApiCallBack<List<PeiDuiBankBean>> callBack) {

		// getPeiDuiBankList and getMyCompanyList take the same parameters, including type, and
		// differ only in endpoint and item bean.
		new AsyncTaskWrapper<List<PeiDuiBankBean>>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/CompanyService/getMyBankList";
				Map<String, String> paramp = new HashMap<>();
				paramp.put("userid", UserDao.getUserId());
				paramp.put("keyword", keyword);
				paramp.put("type", String.valueOf(type));
				// Paging values are sent as decimal strings; for example, page 3 and pagesize 15
				// become "3" and "15".
				paramp.put("page", String.valueOf(page));
				paramp.put("pagesize", String.valueOf(pagesize));
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<List<PeiDuiBankBean>> onParseJson(String jsonStr)
					throws Exception {

				// The reply is parsed as a Msg envelope around a list of PeiDuiBankBean.
				return ApiResult.createByMsgWithList(jsonStr,
						new TypeToken<Msg<List<PeiDuiBankBean>>>() {
						});
			}
		}.execute();

	}

	// 用户获取我的企业配对列表
	public static void getMyCompanyList(final int page,final int pagesize,final int type, final String keyword,
			ApiCallBack<List<PeiDuiCompanyBean>> callBack) {

		new AsyncTaskWrapper<List<PeiDuiCompanyBean>>(callBack) {

			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL
						+ "/CompanyService/getMyCompanyList";
				Map<String, String> paramp = new HashMap<>();
				paramp.put("userid", UserDao.getUserId());
				paramp.put("keyword", keyword);
				paramp.put("type", String.valueOf(type));
				paramp.put("page", String.valueOf(page));
				paramp.put("pagesize", String.valueOf(pagesize));
				return OkHttpUtil.getSync(url, paramp);
			}

			@Override
			public ApiResult<List<PeiDuiCompanyBean>> onParseJson(String jsonStr)
					throws Exception {
				// PeiDuiCompanyBean comes from the bean.param package, but here it is used as the
				// item type parsed from the response.
				return  ApiResult.createByMsgWithList(jsonStr,
						new TypeToken<Msg<List<PeiDuiCompanyBean>>>() {
						});
			}
		}.execute();

	}


}
