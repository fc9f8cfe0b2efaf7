/*
 * Pages through registered companies in a list run by the base list fragment, which calls
 * getListData for pull-to-refresh and load-more and calls getAdapter for rows. Each request passes
 * the adapter's page and page size to CompanyTask, with the fixed arguments 3 and an empty string.
 * The callbacks update the adapter, the refresh layout and the empty-state view. The fragment also
 * subscribes to the default EventBus between initView and onDestroyView, so its subscription lasts
 * as long as its view.
 */
package com.syvitec.djyq.ui.fragment.bank;

import android.view.View;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListFragment;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.adapter.bank.BKNewestCompanyAdapter;
import com.syvitec.djyq.bean.manager.CompanyBean;
import com.syvitec.djyq.event.YaoQingEvents;
import com.syvitec.djyq.net.CompanyTask;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BKNewestCompanyFragment extends BaseListFragment {

    @Override
    public void initView(View view) {
        super.initView(view);
        isShowTopMenu(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread through EventBus's onEventMainThread naming. Events that do not
     * report success are ignored.
     */
    public void onEventMainThread(YaoQingEvents event) {
        //刷新列表
        if(event.isIssuccess()==true){
            requestDataFromNet();
        }
    }

    @Override
    public void getListData(final boolean isreflash) {
        super.getListData(isreflash);
        // A refresh restarts at page 1. Load-more uses whatever page the adapter currently holds.
        if (isreflash) {
            adapter.setPage(1);
        }
        CompanyTask.getRegeditCompanyList(adapter.getPage(), adapter.getPagesize(), 3, "", new ApiCallBack2<List<CompanyBean>>() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops whichever indicator, pull or load-more, started this request.
                if (isreflash) {
                    finishPull();
                } else {
                    finishLoadMore();
                }

            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                // Shows the server's message in the empty view in its click-enabled state.
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<CompanyBean> param) {
                super.onMsgSuccess(param);

                if (param != null && param.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // A refresh replaces the rows, clears selections and turns load-more back on,
                    // since an earlier last page may have turned it off.
                    if (isreflash) {
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(param);
                    // Once the adapter reports its data is complete, load-more is turned off.
                    if (adapter.getIsLoadOver()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // For an empty page, a refresh clears the list and shows 没有数据. A load-more
                    // keeps the existing rows and only shows a toast.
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
            public void onResultNullOrEmptyList(ApiResult<List<CompanyBean>> t) {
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
                // Network or parsing failures offer a tap-to-reload message instead of the server
                // text.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    /**
     * Created lazily by getAdapter. getListData reads it directly, so getAdapter must have run
     * first.
     */
    BKNewestCompanyAdapter adapter;

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BKNewestCompanyAdapter(getActivity());
        }
        return adapter;
    }
}
