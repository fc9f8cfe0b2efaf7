/*
 * Shows a searchable, paged list of companies from PeiDuiTask.getMyCompanyList, filtered by a
 * launch-time type and by the search key. getListData resets or keeps the adapter's page, sends
 * page, page size, type and key, and the callback either replaces the rows (refresh) or appends
 * them (load-more). The callback also ends the matching pull or load-more gesture and switches the
 * empty layout between hidden, no-data and tap-to-retry. The adapter field is shared state and is
 * created once by getAdapter, which must run before getListData.
 */
package com.syvitec.djyq.ui.activity.bank;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseSearchListActivity;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.bank.BKPeiDuiCompanyListAdapter;
import com.syvitec.djyq.bean.param.PeiDuiCompanyBean;
import com.syvitec.djyq.net.PeiDuiTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

public class BKMyCompanySearchActivity extends BaseSearchListActivity {
    BKPeiDuiCompanyListAdapter adapter;
    /**
     * Taken from launch parameter 0 when present, otherwise 0. It goes to the adapter constructor
     * and to every list request.
     */
    int type = 0;

    @Override
    public void initView() {
        // type is set before super.initView() so it is already in place if the base setup builds
        // the adapter through getAdapter. The adapter receives type once, as an int copy.
        if(ActivityUtil.hasParam(this, 0)){
            type = ActivityUtil.getIntParam(this, 0);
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
    public void getListData(final String searchkey, final boolean isreflash) {
        super.getListData(searchkey, isreflash);
        // A refresh resets paging to 1, so the request below asks for page 1. A load-more keeps
        // the page the adapter currently holds. adapter is used without a null check, so it must
        // already exist.
        if (isreflash) {
            adapter.setPage(1);
        }
         PeiDuiTask.getMyCompanyList(adapter.getPage(), adapter.getPagesize(), type, searchkey, new ApiCallBack2<List<PeiDuiCompanyBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // isreflash is final and captured, so the callback ends the gesture that started
                // the request: pull-to-refresh on refresh, load-more otherwise.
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
            public void onMsgSuccess(List<PeiDuiCompanyBean> param) {
                super.onMsgSuccess(param);
                if (param != null && param.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // On refresh, old rows and checked items are dropped and load-more is
                    // re-enabled before the new page is appended. It is disabled again once the
                    // adapter reports load over.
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
                    // An empty page on refresh clears the list and shows the no-data layout. On
                    // load-more the existing rows stay and only a toast appears.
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
                super.onResultNullOrEmptyList(t);
                // Handled exactly like an empty success list, so both empty paths look the same to
                // the user.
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
        // Created lazily on first call and reused afterwards, so every later call returns the same
        // adapter.
        if(adapter == null){
            adapter = new BKPeiDuiCompanyListAdapter(this, type);
        }
        return adapter;
    }

    @Override
    public boolean isItemDecoration() {
        return super.isItemDecoration();
    }
}
