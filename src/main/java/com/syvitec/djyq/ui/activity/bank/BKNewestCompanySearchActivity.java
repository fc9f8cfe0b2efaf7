/*
 * Shows a searchable, paged company list from CompanyTask.getRegeditCompanyList and reloads it
 * whenever a successful YaoQingEvents arrives. getListData resets or keeps the adapter's page and
 * sends page, page size, a fixed 3 and the search key. Its callback replaces rows on refresh,
 * appends them on load-more, ends the matching gesture and updates the empty layout. The activity
 * registers with the default EventBus in initView and unregisters in onDestroy. The adapter,
 * created once by getAdapter, is shared state that must exist before getListData runs.
 */
package com.syvitec.djyq.ui.activity.bank;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseSearchListActivity;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.bank.BKNewestCompanyAdapter;
import com.syvitec.djyq.bean.manager.CompanyBean;
import com.syvitec.djyq.event.YaoQingEvents;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.utils.StateBarUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BKNewestCompanySearchActivity extends BaseSearchListActivity {
    BKNewestCompanyAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        // Registration follows super.initView(). The matching unregister in onDestroy keeps the
        // destroyed activity from receiving further events.
        EventBus.getDefault().register(this);
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread for each posted
     * YaoQingEvents. Only events whose isIssuccess() is true trigger a reload through
     * requestDataFromNet.
     */
    public void onEventMainThread(YaoQingEvents event) {
        if (event.isIssuccess()) {
            requestDataFromNet();
        }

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
    public void getListData(final String searchkey, final boolean isreflash) {
        super.getListData(searchkey, isreflash);
        // A refresh sets the page back to 1 before the request reads it, while a load-more sends
        // the adapter's current page. adapter is dereferenced without a null check here.
        if (isreflash) {
            adapter.setPage(1);
        }
         // The literal 3 is passed unchanged as the third argument, after page and page size and
         // before the search key.
         CompanyTask.getRegeditCompanyList(adapter.getPage(), adapter.getPagesize(), 3, searchkey, new ApiCallBack2<List<CompanyBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The captured isreflash chooses which gesture to end, pull-to-refresh or
                // load-more.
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
            public void onMsgSuccess(List<CompanyBean> param) {
                super.onMsgSuccess(param);
                if (param != null && param.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Refresh clears old rows and checked items and re-enables load-more before
                    // appending. Load-more is disabled once the adapter reports load over after
                    // the append.
                    if (isreflash) {
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(param);
                    if (adapter.getIsLoadOver()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // An empty result on refresh empties the list and shows the no-data layout. On
                    // load-more only a toast appears and the existing rows stay.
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
                // This path mirrors the empty-list branch of onMsgSuccess.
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
        // Built once and then reused, so the list and the paging state live in a single adapter.
        if(adapter == null){
            adapter = new BKNewestCompanyAdapter(this);
        }
        return adapter;
    }

    @Override
    public boolean isItemDecoration() {
        return super.isItemDecoration();
    }
}
