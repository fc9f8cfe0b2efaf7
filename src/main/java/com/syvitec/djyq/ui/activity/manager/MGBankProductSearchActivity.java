/*
 * Runs paged searches of bank products, optionally narrowed to one bank, and shows the results in
 * MGBankProductAdapter. BaseSearchListActivity supplies the search key and calls getListData for
 * both refresh and load-more. The adapter holds the current page and page size, and both are read
 * for every request. Replies switch load-more on or off and drive the empty layout.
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
import com.syvitec.djyq.adapter.manager.MGBankProductAdapter;
import com.syvitec.djyq.bean.BankProductBean;
import com.syvitec.djyq.net.BankTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

public class MGBankProductSearchActivity extends BaseSearchListActivity {
    MGBankProductAdapter adapter;

    /**
     * Sent with every request. It stays empty when the intent carries no first parameter.
     */
    String bankid = "";

    @Override
    public void initView() {
        // Read before super.initView(), so the field is already set while the base class builds
        // its views.
        if (ActivityUtil.hasParam(this, 0)) {
            bankid = ActivityUtil.getStringParam(this, 0);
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
    public void getListData(String searchkey, final boolean isreflash) {
        super.getListData(searchkey, isreflash);
        // A refresh always starts again from page 1, even if earlier load-mores advanced the
        // adapter's page.
        if (isreflash) {
            adapter.setPage(1);
        }
        // Each load-more asks for the adapter's current page, using the same page size, search key
        // and bank filter.
        BankTask.getBankProductList(adapter.getPage(), adapter.getPagesize(), searchkey, bankid, new ApiCallBack2<List<BankProductBean>>() {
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
            public void onMsgSuccess(List<BankProductBean> param) {
                super.onMsgSuccess(param);
                if (param != null && param.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // A new search drops old rows and checked marks. It also turns load-more back
                    // on, because a previous search may have switched it off at its last page.
                    if (isreflash) {
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(param);
                    // When the adapter reports the last page after adding rows, load-more stays
                    // off until the next refresh.
                    if (adapter.getIsLoadOver()) {
                        refreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    // No rows on refresh shows the no-data state. No rows on load-more keeps the
                    // list and only shows a toast.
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
            public void onResultNullOrEmptyList(ApiResult<List<BankProductBean>> t) {
                // Handled the same way as the empty branch of onMsgSuccess.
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
                // Uses a fixed retry message and leaves the empty layout clickable to reload.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MGBankProductAdapter(this);
        }
        return adapter;
    }

    @Override
    public boolean isItemDecoration() {
        return super.isItemDecoration();
    }
}
