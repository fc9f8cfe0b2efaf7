/*
 * Lists RongZiBean records page by page through BaseListFragment with its top menu hidden.
 * getListData requests one page from CompanyTask.getRongZiList using the adapter's page number and
 * page size. It then replaces or appends rows and switches load-more off once the adapter reports
 * the last page. On refresh the adapter's checked items are cleared along with its rows.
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
import com.syvitec.djyq.adapter.manager.MGRongZiAdapter;
import com.syvitec.djyq.bean.manager.RongZiBean;
import com.syvitec.djyq.net.CompanyTask;

import java.util.List;

public class MGRongZiFragment extends BaseListFragment {
    MGRongZiAdapter adapter;
    @Override
    public void initView(View view) {
        super.initView(view);
        isShowTopMenu(false);
    }
    @Override
    public void getListData(final boolean isreflash) {
        super.getListData(isreflash);
        // A refresh restarts at page 1; load-more keeps the adapter's current page number.
        if (isreflash) {
            adapter.setPage(1);
        }
        CompanyTask.getRongZiList(adapter.getPage(), adapter.getPagesize(),0, "", new ApiCallBack2<List<RongZiBean>>() {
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
            public void onMsgSuccess(List<RongZiBean> list) {
                super.onMsgSuccess(list);
                if (list != null && list.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if (isreflash) {
                        adapter.clear();
                        // Clears any selection left over from the old rows, which clear() has just
                        // removed.
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(list);
                    // Checked after the rows are added, so the final page disables load-more
                    // immediately.
                    if (adapter.getIsLoadOver()) {
                        //没有更多数据了
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A refresh with no rows empties the list and shows the no-data view; a page
                    // load only shows a toast and keeps the existing rows.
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
            public void onResultNullOrEmptyList(ApiResult<List<RongZiBean>> result) {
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
                // An error replaces the list area with a failure message in the clickable empty
                // view.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if (adapter == null) {
            // Built once, on the first call; getListData relies on this having run before it.
            adapter = new MGRongZiAdapter(getActivity(), false);
        }
        return adapter;
    }
}
