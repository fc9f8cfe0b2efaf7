/*
 * Searches financing applications, passing the search key that BaseSearchListActivity hands to
 * getListData on to CompanyTask.getRongZiList. Paging, the empty layout and load-more follow the
 * same callback handling as the plain financing list. This screen sets no title or history icon of
 * its own, and its adapter is always built with false. getAdapter creates the one adapter that
 * getListData pages through, so it must exist before any search runs.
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
import com.syvitec.djyq.adapter.manager.MGRongZiAdapter;
import com.syvitec.djyq.bean.manager.RongZiBean;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

public class MGRongZiSearchActivity extends BaseSearchListActivity{

    /**
     * Stays 0 unless the launch parameter supplies a value; it is sent with every search request.
     */
    int type=0;
    MGRongZiAdapter adapter;

    @Override
    public void initView() {
        // Set before super.initView() so the value is in place while the base search screen sets
        // itself up.
        if(ActivityUtil.hasParam(this,0)){
            type=ActivityUtil.getIntParam(this,0);
        }
        super.initView();
        StateBarUtils.addStatusViewWithColor(this,getResources().getColor(R.color.red));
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
        super.getListData(searchkey,isreflash);
        // A new search or refresh starts again at page 1, while load-more continues from the
        // adapter's page.
        if(isreflash){
            adapter.setPage(1);
        }
        // Unlike the plain list, this forwards the caller's searchkey, so every page of a search
        // is requested with the same filter.
        CompanyTask.getRongZiList(adapter.getPage(),adapter.getPagesize(), type,searchkey,new ApiCallBack2<List<RongZiBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the pull or load-more spinner, depending on which one this request
                // started.
                if(isreflash){
                    finishPull();
                }else{
                    finishLoadMore();
                }
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                // The server's text fills the empty layout, which is set to its clickable state.
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<RongZiBean> result) {
                super.onMsgSuccess(result);
                // On a refresh, rows and checked state are both reset before the new results are
                // added, so earlier selections don't carry over. Load-more is switched off once
                // the adapter reports load over.
                if (result!=null && result.size()>0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if (isreflash) {
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(result);
                    if(adapter.getIsLoadOver()){
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // An empty first page shows the no-data view, while an empty later page only
                    // shows a toast.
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
            public void onResultNullOrEmptyList(ApiResult<List<RongZiBean>> t) {
                super.onResultNullOrEmptyList(t);
                // Handled exactly like an empty successful list.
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
                // Shows a fixed failure message instead of anything from ex.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);

            }
        });
    }


    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if(adapter==null){
            // Always false here, whatever value type has.
            adapter=new MGRongZiAdapter(this,false);
        }
        return adapter;
    }

    @Override
    public boolean isItemDecoration() {
        return super.isItemDecoration();
    }
}
