/*
 * Wraps five server calls about banks and bank-company pairings. Each method builds an
 * AsyncTaskWrapper subclass and calls execute. Its onGetData joins AppConstants.HOST_URL with an
 * endpoint path, fills a parameter map that includes the stored user id, and does a synchronous
 * GET through OkHttpUtil. Its onParseJson turns response text into an ApiResult: a typed list for
 * the two list queries, a plain Status for the three pairing actions. The methods return nothing,
 * so callers get results only through the supplied ApiCallBack.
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
import com.google.gson.reflect.TypeToken;
import com.syvitec.djyq.bean.BankProductBean;
import com.syvitec.djyq.bean.BankSortBean;
import com.syvitec.djyq.dao.UserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankTask {


    /**
     * 获取银行列表
     */
    public static void getBankSortList(final int page, final int pagesize, final String keyword, ApiCallBack<List<BankSortBean>> callBack){
        new AsyncTaskWrapper<List<BankSortBean>>(callBack){
            @Override
            public String onGetData() throws MyException {
                String url = AppConstants.HOST_URL+"/CompanyService/getBanklist";
                Map<String,String> paramp = new HashMap<>();
                paramp.put("userid", UserDao.getUserId());
                paramp.put("keyword",keyword);
                paramp.put("page",String.valueOf(page));
                paramp.put("pagesize",String.valueOf(pagesize));
                return OkHttpUtil.getSync(url,paramp);
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                // The anonymous TypeToken subclass keeps the generic type Msg<List<BankSortBean>>
                // at runtime, so Gson can build list elements as BankSortBean instead of generic
                // maps.
                return ApiResult.createByMsgWithList(jsonStr, new TypeToken<Msg<List<BankSortBean>>>(){});
            }
        }.execute();
    }

    /**
     * 获取银行产品列表
     */
    public static void getBankProductList(final int page, final int pagesize, final String keyword, final String bankid, ApiCallBack<List<BankProductBean>> callBack){
        new AsyncTaskWrapper<List<BankProductBean>>(callBack){
            @Override
            public String onGetData() throws MyException {
                String url = AppConstants.HOST_URL+"/BankService/getBankProductList";
                Map<String,String> paramp = new HashMap<>();
                paramp.put("userid", UserDao.getUserId());
                paramp.put("page",String.valueOf(page));
                paramp.put("pagesize",String.valueOf(pagesize));
                paramp.put("keyword",keyword);
                paramp.put("bankid",bankid);
                return OkHttpUtil.getSync(url,paramp);
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                return ApiResult.createByMsgWithList(jsonStr, new TypeToken<Msg<List<BankProductBean>>>(){});
            }
        }.execute();
    }

    /**
     * 银行登记企业信息
     */
    public static void addBankComPair(final String tocompanyid, final String message, ApiCallBack<Status> callBack){
        new AsyncTaskWrapper<Status>(callBack){
            @Override
            public String onGetData() throws MyException {
                String url = AppConstants.HOST_URL+"/CompanyService/addBankComPair";
                Map<String,String> paramp = new HashMap<>();
                paramp.put("userid", UserDao.getUserId());
                paramp.put("tocompanyid",tocompanyid);
                paramp.put("message",message);
                return OkHttpUtil.getSync(url,paramp);
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                // Only the status part of the response is parsed, which is why the callback is
                // typed to Status.
                return ApiResult.createBySimpleStatus(jsonStr);
            }
        }.execute();
    }

    /**
     * 银行结对应答
     */
    public static void agreeBankComPair(final String pairid,final boolean agreestate, ApiCallBack<Status> callBack){
        new AsyncTaskWrapper<Status>(callBack){
            @Override
            public String onGetData() throws MyException {
                String url = AppConstants.HOST_URL+"/CompanyService/agBankComPair";
                Map<String,String> paramp = new HashMap<>();
                paramp.put("userid", UserDao.getUserId());
                paramp.put("pairid",pairid);
                // The boolean is sent as a code: true becomes "1" and false becomes "2", not
                // "true"/"false" or 0.
                paramp.put("agreestate",String.valueOf(agreestate?1:2));
                return OkHttpUtil.getSync(url,paramp);
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                return ApiResult.createBySimpleStatus(jsonStr);
            }
        }.execute();
    }

    /**
     * 银行结对删除
     */
    public static void delBankComPair(final String pairid, ApiCallBack<Status> callBack){
        new AsyncTaskWrapper<Status>(callBack){
            @Override
            public String onGetData() throws MyException {
                String url = AppConstants.HOST_URL+"/CompanyService/delBankComPair";
                Map<String,String> paramp = new HashMap<>();
                paramp.put("userid", UserDao.getUserId());
                paramp.put("pairid",pairid);
                return OkHttpUtil.getSync(url,paramp);
            }

            @Override
            public ApiResult onParseJson(String jsonStr) throws Exception {
                return ApiResult.createBySimpleStatus(jsonStr);
            }
        }.execute();
    }
}
