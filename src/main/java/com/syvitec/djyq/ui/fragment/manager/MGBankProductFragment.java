/*
 * Shows a paged list of bank products from BankTask.getBankProductList, using BaseListFragment for
 * the refresh layout, empty layout and paging hooks. getAdapter creates MGBankProductAdapter once.
 * getListData requests a page, filtered by the user's company id when the user type is 2. Its
 * callback then feeds the results into the adapter, the load-more switch and the empty view.
 */
package com.syvitec.djyq.ui.fragment.manager;

import android.view.View;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListFragment;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.adapter.manager.MGBankProductAdapter;
import com.syvitec.djyq.bean.BankProductBean;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.net.BankTask;

import java.util.List;

public class MGBankProductFragment extends BaseListFragment {

    MGBankProductAdapter adapter;

    @Override
    public void initView(View view) {
        super.initView(view);
        isShowTopMenu(false);
    }

    @Override
    public void getListData(final boolean isreflash) {
        super.getListData(isreflash);

        // User type 2 sends UserDao.getCompanyId() as the bank filter; any other user type sends
        // an empty string in that slot.
        String bankid = "";
        if (UserDao.getUserType() == 2) {
            bankid = UserDao.getCompanyId();
        }
        // The page is reset before the request, so a refresh always asks for page 1 even if it
        // then fails and the old rows stay shown.
        if (isreflash) {
            adapter.setPage(1);
        }
        // getListData reads adapter directly, so getAdapter must have been called before the first
        // load. The empty string before bankid is a fixed argument here.
        BankTask.getBankProductList(adapter.getPage(), adapter.getPagesize(), "", bankid, new ApiCallBack2<List<BankProductBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs on success and failure alike, so the indicator that started this request is
                // always stopped.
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
            public void onMsgSuccess(List<BankProductBean> orderRecords) {
                super.onMsgSuccess(orderRecords);
                // With rows, a refresh replaces the list and re-enables load more, while a load
                // more appends; load more is then disabled once the adapter reports the last page.
                // With no rows, a refresh shows the no-data view and a load more only toasts.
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
            public void onResultNullOrEmptyList(ApiResult<List<BankProductBean>> result) {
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
                // Request errors get a fixed retry text in the same clickable empty layout that
                // onMsgFailure fills with the server's message.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if (null == adapter) {
            adapter = new MGBankProductAdapter(getActivity());
        }
        return adapter;
    }
}
