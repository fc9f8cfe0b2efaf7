/*
 * Shows a searchable, paged list of company trade records fetched through JiaoYiTask, under a red
 * status bar. Each getListData call requests one page for the search key. With the refresh flag
 * the page goes back to 1 and the result replaces the rows; otherwise the result is appended. The
 * adapter holds the rows and the page counters, and the callback ends the pull or load-more
 * gesture that the flag names.
 */
package com.syvitec.djyq.ui.activity.company;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseSearchListActivity;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.CompanyTradeRecordAdapter;
import com.syvitec.djyq.bean.CompanyTradRecordBean;
import com.syvitec.djyq.net.JiaoYiTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

/**
 * 交易
 */
public class CPJiaoYiSearchActivity extends BaseSearchListActivity {

    @Override
    public void initView()
    {
        super.initView();
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
    }

    @Override
    public void initData()
    {
        super.initData();
    }

    @Override
    public void initListener()
    {
        super.initListener();
    }

    /**
     * This is created only by getAdapter, and getListData reads paging from it, so it must be
     * built before the first fetch.
     */
    CompanyTradeRecordAdapter adapter;
    @Override
    public void getListData(String searchkey, final boolean isreflash) {
        super.getListData(searchkey, isreflash);
        if(isreflash)
        {
            adapter.setPage(1);
        }
        JiaoYiTask.getTradeRecordUserList(adapter.getPage(), adapter.getPagesize(), searchkey, new ApiCallBack2<List<CompanyTradRecordBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // isreflash is declared final so this anonymous callback can still read it after
                // getListData has returned.
                if(isreflash)
                {
                    finishPull();
                }
                else
                {
                    finishLoadMore();
                }
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                // The server's message goes into a clickable empty layout for both refresh and
                // load-more failures.
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<CompanyTradRecordBean> param) {
                super.onMsgSuccess(param);
                if(param!=null&&param.size()>0)
                {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Re-enabling load-more matters because a previous list may have disabled it
                    // at its end, and after adding, getIsLoadOver can disable it again. For
                    // example, a refresh after the last page was reached turns load-more back on
                    // before page 1 is added.
                    if(isreflash)
                    {
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(param);
                    if(adapter.getIsLoadOver())
                    {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                else
                {
                    if(isreflash)
                    {
                        // Clearing here removes rows from an earlier search, so a refresh with no
                        // matches leaves only the "no data" layout.
                        adapter.clear();
                        emptyLayout.setNoDataContent("没有数据");
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    else
                    {
                        PopupUtil.toast("没有更多数据了");
                    }
                }
            }

            @Override
            public void onResultNullOrEmptyList(ApiResult<List<CompanyTradRecordBean>> t) {
                // A null result or an empty list is handled the same way as the empty branch of
                // onMsgSuccess: "no data" on refresh, and a "no more data" toast otherwise.
                super.onResultNullOrEmptyList(t);
                if(isreflash)
                {
                    adapter.clear();
                    emptyLayout.setNoDataContent("没有数据");
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                }
                else
                {
                    PopupUtil.toast("没有更多数据了");
                }
            }

            @Override
            public void onError2(MyException ex) {
                super.onError2(ex);
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    /***
     * 数据适配器
     */
    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        // The adapter is built on the first call and returned again afterwards, so its paging
        // state survives between fetches.
        if(adapter==null)
        {
            adapter=new CompanyTradeRecordAdapter(this);
        }
        return adapter;
    }

    //是否所有Item都需要分割线
    @Override
    public boolean isItemDecoration()
    {
        return super.isItemDecoration();
    }
}
