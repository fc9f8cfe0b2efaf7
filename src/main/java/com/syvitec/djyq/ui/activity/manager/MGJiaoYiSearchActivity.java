/*
 * Runs paged searches of trade records through JiaoYiTask.getJiaoYiList and shows them in
 * MGJiaoYiListAdapter. BaseSearchListActivity passes in the search key and calls getListData for
 * both pull-to-refresh and load-more. The adapter keeps the page state that each request reads.
 * Replies decide whether load-more stays on and what the empty layout shows.
 */
package com.syvitec.djyq.ui.activity.manager;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseSearchListActivity;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.manager.MGJiaoYiListAdapter;
import com.syvitec.djyq.bean.CompanyTradRecordBean;
import com.syvitec.djyq.net.JiaoYiTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

public class MGJiaoYiSearchActivity extends BaseSearchListActivity {
    /**
     * Only getAdapter creates this. getListData reads its page state, so getAdapter must have run
     * before any search.
     */
    MGJiaoYiListAdapter adapter;
    @Override
    public void initView() {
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
    public void getListData(String searchkey, final boolean isreflash) {
        super.getListData(searchkey, isreflash);
        // Every refresh, including a new search key, restarts from page 1.
        if (isreflash) {
            adapter.setPage(1);
        }
        // The page and page size come from the adapter, so successive load-mores continue from
        // wherever the adapter's page has reached.
        JiaoYiTask.getJiaoYiList(adapter.getPage(), adapter.getPagesize(), searchkey,
                new ApiCallBack2<List<CompanyTradRecordBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isreflash) {
                    finishPull();
                } else {
                    finishLoadMore();
                }
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<CompanyTradRecordBean> param) {
                super.onMsgSuccess(param);
                if (param != null&&param.size()>0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // A refresh clears old rows and checked marks. It also turns load-more back
                    // on, which an earlier search may have disabled at its last page.
                    if (isreflash) {
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(param);
                    // For example, a page that fills the adapter's last page makes getIsLoadOver
                    // true, and load-more stays off until the next refresh.
                    if (adapter.getIsLoadOver()) {
                        refreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    // An empty refresh shows the no-data state. An empty load-more keeps the rows
                    // and shows a toast.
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
            public void onResultNullOrEmptyList(ApiResult<List<CompanyTradRecordBean>> t) {
                super.onResultNullOrEmptyList(t);

                // Handled the same way as the empty branch of onMsgSuccess.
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
                super.onError2(ex);
                // Shows a fixed retry message; the clickable empty layout lets the user reload.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MGJiaoYiListAdapter(this);
        }
        return adapter;
    }

    @Override
    public boolean isItemDecoration() {
        return super.isItemDecoration();
    }
}
