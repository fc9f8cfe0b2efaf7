/*
 * Fetches a paged, filtered news list. getNews puts the user id, keyword, page, pagesize and type
 * into a GET parameter map inside an AsyncTaskWrapper. onParseJson then reads the reply as a Msg
 * envelope holding a list of NewsBean, which is passed on to the callback.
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
import com.syvitec.djyq.bean.NewsBean;
import com.syvitec.djyq.dao.UserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsTask {


	public static void getNews(final int page,final int pagesize,final int type,final String keyword, ApiCallBack<List<NewsBean>> callBack){
		new AsyncTaskWrapper<List<NewsBean>>(callBack) {
			@Override
			public String onGetData() throws MyException {
				String url = AppConstants.HOST_URL + "/NewsService/getNewsList";
              	// The order of the put calls does not fix the order of the parameters, because
              	// HashMap keeps no insertion order.
              	Map<String,String> paramp = new HashMap<String,String>();
				paramp.put("userid",  UserDao.getUserId());
				// A null keyword is stored as is, since HashMap accepts null values.
				paramp.put("keyword",  keyword);
				paramp.put("page",  String.valueOf(page));
				paramp.put("pagesize",  String.valueOf(pagesize));
				paramp.put("type",  String.valueOf(type));
				return OkHttpUtil.getSync(url,paramp);
			}

			@Override
			public ApiResult<List<NewsBean>> onParseJson(String jsonStr) throws Exception {

				// The anonymous TypeToken subclass preserves the generic type Msg<List<NewsBean>>
				// at runtime for the parser.
				return ApiResult.createByMsgWithList(jsonStr,new TypeToken<Msg<List<NewsBean>>>() {});
			}
		}.execute();
	}

}
