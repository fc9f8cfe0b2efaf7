/*
 * Searches news items of one type page by page and lists them. The type comes from launch
 * parameter 0 when it is present and otherwise stays 1, and it is sent with every page request
 * together with the search key. Paging, refresh and empty-state handling follow the same flow as
 * the pairing search. The difference is that a non-empty refresh also calls uncheckAll on the
 * adapter before new rows are added.
 */
package com.syvitec.djyq.ui.activity.manager;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseSearchListActivity;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.NewsListAdapter;
import com.syvitec.djyq.bean.NewsBean;
import com.syvitec.djyq.net.NewsTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

/**
 * 资讯搜索
 */
public class MGNewsSearchActivity extends BaseSearchListActivity {

    /**
     * Created only in getAdapter, so getListData needs getAdapter to have been called first.
     */
    NewsListAdapter adapter;

    /**
     * Keeps 1 unless initView finds launch parameter 0.
     */
    int type = 1;//资讯类型

    @Override
    public void initView() {
        // The type is read before super.initView runs, so it is already set when the base
        // initialisation runs.
        if (ActivityUtil.hasParam(this, 0)) {
            type = ActivityUtil.getIntParam(this, 0);
        }
        super.initView();
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public boolean isItemDecoration() {
        return super.isItemDecoration();
    }

    @Override
    public void getListData(String searchkey, final boolean isreflash) {
        super.getListData(searchkey, isreflash);
        // A refresh restarts at page 1; a load-more uses the adapter's current page.
        if (isreflash) {//刷新
            adapter.setPage(1);
        }
        NewsTask.getNews(adapter.getPage(), adapter.getPagesize(), type, searchkey,
                new ApiCallBack2<List<NewsBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the pull spinner for a refresh, or the load-more footer otherwise.
                        if (isreflash) {
                            finishPull();
                        } else {
                            finishLoadMore();
                        }
                    }

                    @Override
                    public void onMsgFailure(String errMsg) {
                        super.onMsgFailure(errMsg);
                        // The server's message is shown in the clickable empty layout so the user
                        // can tap it to retry.
                        emptyLayout.setNoDataContent(errMsg);
                        emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                    }

                    @Override
                    public void onMsgSuccess(List<NewsBean> param) {
                        super.onMsgSuccess(param);
                        // Example: a refresh returning 5 items clears the list, calls uncheckAll
                        // and re-enables load-more, then adds the 5 items. A load-more only
                        // appends. Load-more is disabled once the adapter reports that loading is
                        // over.
                        if (param != null && param.size() > 0) {
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            if (isreflash) {
                                adapter.clear();
                                adapter.uncheckAll();
                                refreshLayout.setEnableLoadMore(true);
                            }
                            adapter.addList(param);
                            if (adapter.getIsLoadOver()) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // An empty result on a refresh empties the list and shows the no-data
                            // view. On a load-more the current rows stay and only a toast appears.
                            if (isreflash) {
                                adapter.clear();
                                emptyLayout.setNoDataContent("没有数据");
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                            } else {
                                PopupUtil.toast("没有更多数据了");
                            }
                        }
                    }

                    @Override
                    public void onResultNullOrEmptyList(ApiResult<List<NewsBean>> t) {
                        super.onResultNullOrEmptyList(t);
                        if (isreflash) {
                            adapter.clear();
                            emptyLayout.setNoDataContent("没有数据");
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                        } else {
                            PopupUtil.toast("没有更多数据了");
                        }
                    }

                    @Override
                    public void onError2(MyException ex) {
                        // Leaves existing rows untouched and offers a tap-to-reload message in the
                        // empty layout.
                        super.onError2(ex);
                        emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                        emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                    }
                });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        // Lazily creates the adapter once and returns the same instance on every later call.
        if (adapter == null) {
            adapter = new NewsListAdapter(this);
        }
        return adapter;
    }
}
