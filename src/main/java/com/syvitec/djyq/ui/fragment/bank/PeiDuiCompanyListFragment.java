/*
 * Pages through one list of pairing companies. Its type is chosen through creat and stored in the
 * fragment arguments so it survives re-creation. initView reads the type before the base setup
 * runs. The type is then passed to the adapter and to every PeiDuiTask request, along with the
 * adapter's page, page size and an empty string. A refresh resets to page 1 and replaces rows, a
 * load-more appends rows, and empty or failed results switch the empty view or show a toast.
 */
package com.syvitec.djyq.ui.fragment.bank;

import android.os.Bundle;
import android.view.View;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListFragment;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.adapter.bank.BKPeiDuiCompanyListAdapter;
import com.syvitec.djyq.bean.param.PeiDuiCompanyBean;
import com.syvitec.djyq.net.PeiDuiTask;

import java.util.List;

public class PeiDuiCompanyListFragment extends BaseListFragment {

    /**
     * Stays 0 until initView reads the argument.
     */
    int type=0;
    /**
     * Stores type in the arguments Bundle. A fragment built with the plain constructor has no
     * arguments, and initView would then fail on getArguments().
     */
    public static PeiDuiCompanyListFragment creat(int type){
            Bundle bundle=new Bundle();
            bundle.putInt("type",type);
            PeiDuiCompanyListFragment fragment=new PeiDuiCompanyListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    @Override
    public void initView(View view) {
        // Read before super.initView, so type is already set if the base setup calls getAdapter,
        // which builds the adapter with it.
        type=getArguments().getInt("type");
        super.initView(view);
        isShowTopMenu(false);

    }



    @Override
    public void getListData(final boolean isreflash) {
        super.getListData(isreflash);
        // A refresh goes back to page 1. Load-more requests the adapter's current page.
        if (isreflash) {
            adapter.setPage(1);
        }
        PeiDuiTask.getMyCompanyList(adapter.getPage(), adapter.getPagesize(), type, "", new ApiCallBack2<List<PeiDuiCompanyBean>>() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull or load-more indicator that matches this request.
                if (isreflash) {
                    finishPull();
                } else {
                    finishLoadMore();
                }

            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                // Shows the server's message in the click-enabled empty view.
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<PeiDuiCompanyBean> param) {
                super.onMsgSuccess(param);

                if (param != null && param.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // A refresh drops old rows and selections and turns load-more back on after a
                    // previous final page.
                    if (isreflash) {
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(param);
                    // Load-more stops once the adapter reports it has everything.
                    if (adapter.getIsLoadOver()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // For no rows, a refresh shows the 没有数据 view. A load-more keeps the current
                    // rows and shows a toast.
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
            public void onResultNullOrEmptyList(ApiResult<List<PeiDuiCompanyBean>> t) {
                // Gives a null or empty result the same handling as an empty success.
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
                super.onError2(ex);
                // A failed request shows a tap-to-reload message in the empty view.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    /**
     * Built lazily by getAdapter using type, so type must already be read when getAdapter first
     * runs.
     */
    BKPeiDuiCompanyListAdapter adapter;

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if (adapter == null) {
            // The adapter receives the same type as the requests, so its rows can vary by list
            // type.
            adapter = new BKPeiDuiCompanyListAdapter(getActivity(),type);
        }
        return adapter;
    }
}
