/*
 * Shows a searchable, paged list of bank categories fetched through BankTask, under a red status
 * bar. getListData sends the search key and a refresh flag. A refresh restarts at page 1 and
 * replaces the rows, while a load-more appends to them, and the callback closes whichever gesture
 * started the fetch. The lazily built adapter holds both the rows and the paging state. A
 * successful YaoQingEvents on the EventBus triggers a new request.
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
import com.syvitec.djyq.adapter.BankSortAdapter;
import com.syvitec.djyq.bean.BankSortBean;
import com.syvitec.djyq.event.YaoQingEvents;
import com.syvitec.djyq.net.BankTask;
import com.syvitec.djyq.utils.StateBarUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 银行分类列表
 */
public class CPBankSortSearchActivity extends BaseSearchListActivity {

    @Override
    public void initView()
    {
        super.initView();
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));

        // This pairs with the unregister in onDestroy; without that, the bus would keep holding
        // and calling this activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData()
    {
        super.initData();
    }

    /**
     * By the EventBus naming convention this runs on the main thread, so requestDataFromNet may
     * update views; events whose isIssuccess is false are ignored.
     */
    public void onEventMainThread(YaoQingEvents event)
    {
        if (event.isIssuccess())
        {
            requestDataFromNet();
        }
    }

    @Override
    public void initListener()
    {
        super.initListener();
    }

    BankSortAdapter adapter;
    @Override
    public void getListData(String searchkey, final boolean isreflash) {
        super.getListData(searchkey, isreflash);
        // The adapter must already exist here, since the page and page size come from it. For
        // example, after pages 1 to 3 are loaded, a pull-to-refresh resets to page 1 and requests
        // it again.
        if(isreflash)
        {
            adapter.setPage(1);
        }
        BankTask.getBankSortList(adapter.getPage(), adapter.getPagesize(), searchkey, new ApiCallBack2<List<BankSortBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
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
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<BankSortBean> param) {
                super.onMsgSuccess(param);
                if(param!=null&&param.size()>0)
                {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // The old rows and checked state are dropped and load-more is re-enabled,
                    // because an earlier list may have switched it off at its end; getIsLoadOver
                    // turns it off again if this page completes the data.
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
                    // An empty first page shows the "no data" layout, while an empty later page
                    // only toasts "no more data" and keeps the rows already shown.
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
            }

            @Override
            public void onResultNullOrEmptyList(ApiResult<List<BankSortBean>> t) {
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
                // Unlike onMsgFailure, this shows a fixed "failed to get data, click to reload"
                // text instead of a server message.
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
        if(adapter==null)
        {
            adapter=new BankSortAdapter(this);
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
