/*
 * Shows a paged list of bank–company pairing records from PeiDuiTask.getNewestBankPeiDuiList,
 * using the pull-to-refresh and load-more handling of BaseListFragment. The adapter holds the page
 * number and page size, and each request reads them from it. One callback replaces the rows on a
 * refresh or appends them on a load-more. It also turns load-more on or off and switches
 * emptyLayout between hidden, no-data and clickable-error states.
 */
package com.syvitec.djyq.ui.fragment.common;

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

public class BankCompyPeiDuiFragment extends BaseListFragment {

    /**
     * Created lazily by getAdapter. getListData calls it without a null check, so getAdapter must
     * have run before any load.
     */
    NewestBankCompanyPeiduiAdapter adapter;


    @Override
    public void initView(View view) {
        super.initView(view);
        isShowTopMenu(false);
    }


    @Override
    public void getListData(final boolean isreflash) {
        super.getListData(isreflash);

        if (isreflash) {
            // A refresh always restarts from page 1. A load-more uses whatever page the adapter
            // currently holds.
            adapter.setPage(1);
        }
        PeiDuiTask.getNewestBankPeiDuiList(adapter.getPage(), adapter.getPagesize(), "", new ApiCallBack2<List<BankCompanyPeiDuiBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner of the gesture that started this request: the pull header for
                // a refresh, the footer for a load-more.
                if (isreflash) {
                    finishPull();
                } else {
                    finishLoadMore();
                }
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                // Shows the server's message in a clickable empty layout.
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<BankCompanyPeiDuiBean> param) {
                super.onMsgSuccess(param);
                // A null or empty list is treated like an empty result, so the screen never sits
                // on a stale loading state.
                if (param != null && param.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // On refresh, old rows and checked items are dropped before the first page is
                    // added. Load-more is switched back on in case an earlier last page had
                    // disabled it.
                    if (isreflash) {
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);//设置加载更多功能可用
                    }
                    adapter.addList(param);
                    // Once the adapter reports that all data is loaded, load-more is disabled so
                    // no further page is requested.
                    if (adapter.getIsLoadOver()) {
                        refreshLayout.setEnableLoadMore(false);//设置是否可以加载更多
                    }
                } else {
                    // An empty first page means there is no data at all, so the list is cleared
                    // and the no-data state is shown. An empty later page only marks the end, so
                    // the existing rows stay and a toast is shown.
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
            public void onResultNullOrEmptyList(ApiResult<List<BankCompanyPeiDuiBean>> t) {
                // Same outcome as an empty success list, for a result whose payload is null or
                // empty.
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
                // Exceptions show a fixed failure text in a clickable empty layout instead of the
                // server message.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        // One adapter instance is created and reused, so the list view and getListData always
        // share the same page state.
        if (adapter == null) {
            adapter = new NewestBankCompanyPeiduiAdapter(getActivity());
        }
        return adapter;
    }
}
