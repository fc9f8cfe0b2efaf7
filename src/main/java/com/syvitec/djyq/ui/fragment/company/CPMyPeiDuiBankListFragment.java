/*
 * Shows one paged list of PeiDuiBankBean rows fetched by PeiDuiTask.getPeiDuiBankList, with the
 * list type fixed at creation through the arguments bundle. BaseListFragment supplies the refresh
 * layout, empty layout and paging hooks. getAdapter builds the adapter once with that type.
 * getListData requests a page and, from the callback, updates the adapter, the load-more switch
 * and the empty view.
 */
package com.syvitec.djyq.ui.fragment.company;

import android.os.Bundle;
import android.view.View;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListFragment;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.adapter.PeiDuiBankListAdapter;
import com.syvitec.djyq.bean.PeiDuiBankBean;
import com.syvitec.djyq.net.PeiDuiTask;

import java.util.List;

public class CPMyPeiDuiBankListFragment extends BaseListFragment {

    PeiDuiBankListAdapter adapter;
    int type = 0;

    /**
     * The type travels in the arguments bundle, so it is still there when the system recreates the
     * fragment; initView reads it back.
     */
    public static CPMyPeiDuiBankListFragment creat(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CPMyPeiDuiBankListFragment fragment = new CPMyPeiDuiBankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Read before super.initView because getAdapter builds the adapter with type only once; an
        // adapter created before this line would keep type 0.
        type = getArguments().getInt("type");
        //呼叫父类的初始化
        super.initView(view);
        isShowTopMenu(false);
    }

    @Override
    public void getListData(final boolean isreflash) {
        super.getListData(isreflash);
        // A refresh moves the adapter back to page 1 before the request is sent, so it asks for
        // the first page even if the old rows are still shown.
        if (isreflash) {
            adapter.setPage(1);
        }
        // getListData uses adapter directly, so getAdapter must have run first. An empty string is
        // sent as the fourth argument, after the page, page size and type.
        PeiDuiTask.getPeiDuiBankList(adapter.getPage(), adapter.getPagesize(), type, "", new ApiCallBack2<List<PeiDuiBankBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the indicator that started this request, whatever the outcome: the pull
                // spinner for a refresh, the load-more spinner otherwise.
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
            public void onMsgSuccess(List<PeiDuiBankBean> orderRecords) {
                super.onMsgSuccess(orderRecords);
                // On a refresh, the old rows and selection are cleared only once new rows have
                // arrived, and load more is turned back on. After adding, load more is switched
                // off as soon as the adapter reports the last page.
                if (orderRecords != null && orderRecords.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if (isreflash) {
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(orderRecords);
                    if (adapter.getIsLoadOver()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else if (isreflash) {
                    adapter.clear();
                    emptyLayout.setNoDataContent("没有数据");
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    PopupUtil.toast("没有更多数据了");
                }
            }

            @Override
            public void onResultNullOrEmptyList(ApiResult<List<PeiDuiBankBean>> result) {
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
                // Request errors show a fixed retry text in a clickable empty layout, unlike
                // onMsgFailure, which shows the server's message.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if (null == adapter) {
            adapter = new PeiDuiBankListAdapter(getActivity(), type);
        }
        return adapter;
    }
}
