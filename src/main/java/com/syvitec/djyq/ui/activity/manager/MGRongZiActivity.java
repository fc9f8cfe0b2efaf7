/*
 * Lists financing applications page by page through CompanyTask.getRongZiList, with
 * pull-to-refresh and load-more. The launch parameter type chooses the title, the history icon and
 * the flag given to the adapter, and it goes out with each request. getAdapter builds the one
 * adapter that getListData later pages through, so the adapter must be created before the first
 * load. Request callbacks keep the adapter, its checked state, the empty layout and the load-more
 * switch in step, and onFinish closes the spinner the load opened.
 */
package com.syvitec.djyq.ui.activity.manager;

import android.view.View;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListActivity;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.manager.MGRongZiAdapter;
import com.syvitec.djyq.bean.manager.RongZiBean;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

public class MGRongZiActivity extends BaseListActivity{

    /**
     * Launch parameter: 1 means pending applications with a history icon, and any other value
     * means the record view. It is also sent with each request and sets the adapter flag.
     */
    int type=0;
    /**
     * Exists only after getAdapter runs; getListData dereferences it directly.
     */
    MGRongZiAdapter adapter;

    @Override
    public void initView() {
        // Read ahead of super.initView() so that type is set by the time the base setup and the
        // adapter's type==2 check happen.
        if(ActivityUtil.hasParam(this,0)){
            type=ActivityUtil.getIntParam(this,0);
        }
        super.initView();
        StateBarUtils.addStatusViewWithColor(this,getResources().getColor(R.color.red));
    }

    @Override
    public void initData() {
        super.initData();
        // Type 1 shows the pending title and the history icon; 0, 2 and any other value fall to
        // the record title.
        if(type==1){
            setTopTxt("融资申请审批");
            setRightImg(R.mipmap.icon_shenpi_lishi, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a new copy of this screen with parameter 2. Because getAdapter passes
                    // type==2, that history screen's adapter receives true.
                    ActivityUtil.start(MGRongZiActivity.this,MGRongZiActivity.class,2);
                }
            });
        }else{
            setTopTxt("融资审批记录");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
    }

    @Override
    public void getListData(final boolean isreflash) {
        super.getListData(isreflash);
        // Refresh resets paging to page 1. Load-more requests whatever page the adapter holds now.
        if(isreflash){
            adapter.setPage(1);
        }
        CompanyTask.getRongZiList(adapter.getPage(),adapter.getPagesize(), type,"",new ApiCallBack2<List<RongZiBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops either the pull or the load-more indicator, matching the kind of load that
                // began.
                if(isreflash){
                    finishPull();
                }else{
                    finishLoadMore();
                }
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                // The server message is shown as-is, with the empty layout set to its clickable
                // state.
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<RongZiBean> result) {
                super.onMsgSuccess(result);
                // After a refresh clears the rows, uncheckAll runs so that no checked state from
                // the replaced rows carries into the new list. Load-more is re-enabled, then
                // turned off again once the appended page leaves the adapter reporting load over.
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
                    // An empty refresh blanks the list and shows the no-data view. An empty
                    // load-more only shows a toast and leaves the current rows in place.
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
                // Same outcome as the empty branch above, so a null or empty result looks the same
                // whichever callback handles it.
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
                // A fixed retry message replaces any detail from ex.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);

            }
        });
    }


    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if(adapter==null){
            // The flag is true only for type 2, the value the history icon passes; types 0 and 1
            // give false. The flag is fixed when the adapter is built, which is why type is set
            // before super.initView().
            adapter=new MGRongZiAdapter(this,type==2);
        }
        return adapter;
    }
}
