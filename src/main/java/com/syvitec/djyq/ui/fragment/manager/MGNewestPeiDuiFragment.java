/*
 * Lists BankCompanyPeiDuiBean records page by page in the list screen provided by
 * BaseListFragment, with its top menu hidden. getListData asks PeiDuiTask for one page sized by
 * the adapter. Its callback replaces the rows on refresh or appends them on load-more, and turns
 * load-more off once the adapter reports the last page. Empty results, server failure messages and
 * errors are each shown through emptyLayout, and onFinish stops the refresh or load-more
 * indicator.
 */
package com.syvitec.djyq.ui.fragment.manager;

import android.os.Bundle;
import android.view.View;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListFragment;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.adapter.NewestBankCompanyPeiduiAdapter;
import com.syvitec.djyq.bean.BankCompanyPeiDuiBean;
import com.syvitec.djyq.net.PeiDuiTask;

import java.util.List;

public class MGNewestPeiDuiFragment extends BaseListFragment {
    /**
     * Read from the arguments in initView; creat is what puts it there.
     */
    int type=0;//0-已配对的
    NewestBankCompanyPeiduiAdapter adapter;
    public MGNewestPeiDuiFragment(){}
    /**
     * Stores type in the argument Bundle, which the system keeps when it recreates the fragment.
     * initView reads it back through getArguments(), so instances must come from creat or
     * otherwise have arguments set.
     */
    public static MGNewestPeiDuiFragment creat(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        MGNewestPeiDuiFragment fragment=new MGNewestPeiDuiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initView(View view) {
        super.initView(view);
        type=getArguments().getInt("type");
        isShowTopMenu(false);
    }

    @Override
    public void getListData(final boolean isreflash) {
        // adapter must already exist here; it is created lazily in getAdapter.
        super.getListData(isreflash);
        if (isreflash) {
            // A refresh restarts at page 1, while load-more keeps the adapter's current page; for
            // example, a refresh requests page 1 with getPagesize() rows.
            adapter.setPage(1);
        }
        String key="";//配对关键词
        PeiDuiTask.getNewestBankPeiDuiList(adapter.getPage(), adapter.getPagesize(), key, new ApiCallBack2<List<BankCompanyPeiDuiBean>>() {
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
                // The server's failure text goes into the empty view, which is left in its
                // clickable state.
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<BankCompanyPeiDuiBean> list) {
                super.onMsgSuccess(list);
                if (list != null && list.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if (isreflash) {
                        adapter.clear();
                        // Turns load-more back on in case an earlier last page switched it off.
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(list);
                    // Checked after addList, so the page that finishes the data turns load-more
                    // off at once.
                    if (adapter.getIsLoadOver()) {
                        //没有更多数据了
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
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
            public void onResultNullOrEmptyList(ApiResult<List<BankCompanyPeiDuiBean>> result) {
                super.onResultNullOrEmptyList(result);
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
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        // Created on the first call and then reused, so the base list and getListData share one
        // adapter.
        if (adapter == null) {
            adapter = new NewestBankCompanyPeiduiAdapter(getActivity());
        }
        return adapter;
    }
}
