/*
 * Runs a paged keyword search over bank–company pairing records and shows the results in the base
 * search list. getListData resets the adapter's page on a refresh and requests the current page
 * with the search key. Its callbacks replace or append rows, turn load-more on or off, and switch
 * the empty layout between hidden, no-data and tap-to-retry. The lazily created adapter holds the
 * page, the page size and the rows.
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
import com.syvitec.djyq.adapter.NewestBankCompanyPeiduiAdapter;
import com.syvitec.djyq.bean.BankCompanyPeiDuiBean;
import com.syvitec.djyq.net.PeiDuiTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

/**
 * 配对消息搜索
 */
public class MGNewestPeiDuiSearchActivity extends BaseSearchListActivity {

    /**
     * Assigned only in getAdapter, so getListData needs getAdapter to have been called first.
     */
    NewestBankCompanyPeiduiAdapter adapter;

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
    public boolean isItemDecoration() {
        return super.isItemDecoration();
    }

    @Override
    public void getListData(String searchkey, final boolean isreflash) {
        super.getListData(searchkey, isreflash);
        // A refresh restarts at page 1; a load-more requests whatever page the adapter currently
        // holds.
        if (isreflash) {//刷新
            adapter.setPage(1);
        }
        PeiDuiTask.getNewestBankPeiDuiList(adapter.getPage(), adapter.getPagesize(), searchkey,
                new ApiCallBack2<List<BankCompanyPeiDuiBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the indicator that matches the request: the pull-to-refresh
                        // spinner for a refresh, the load-more footer otherwise.
                        if (isreflash) {
                            finishPull();
                        } else {
                            finishLoadMore();
                        }
                    }

                    @Override
                    public void onMsgFailure(String errMsg) {
                        super.onMsgFailure(errMsg);
                        // The server's message goes into the empty layout in its clickable state,
                        // so the user can retry from it.
                        emptyLayout.setNoDataContent(errMsg);
                        emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                    }

                    @Override
                    public void onMsgSuccess(List<BankCompanyPeiDuiBean> param) {
                        super.onMsgSuccess(param);
                        // Example: a refresh that returns 3 rows first clears the old list and
                        // re-enables load-more, then adds the 3 rows. A load-more that returns 3
                        // rows appends them. In both cases load-more is turned off once the
                        // adapter reports that loading is over.
                        if (param != null && param.size() > 0) {
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            if (isreflash) {
                                adapter.clear();
                                refreshLayout.setEnableLoadMore(true);
                            }
                            adapter.addList(param);
                            if (adapter.getIsLoadOver()) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // An empty result on a refresh clears the list and shows the no-data
                            // view. On a load-more the existing rows stay and only a toast
                            // appears.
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
                        // Keeps any rows already shown and puts the retry message into the
                        // clickable empty layout.
                        super.onError2(ex);
                        emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                        emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                    }
                });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new NewestBankCompanyPeiduiAdapter(this);
        }
        return adapter;
    }
}
