/*
 * Shows a paged, pull-to-refresh list of company registration applications fetched through
 * CompanyTask.getRegeditCompanyList. The launch parameter sets type, which picks the title and
 * whether a history icon appears, and is also sent with every request. getAdapter lazily creates
 * the single adapter; getListData then reads page numbers from it and fills it, so the adapter
 * must exist before any load. Each request callback updates the adapter, the empty layout and the
 * refresh layout's load-more switch, and onFinish ends whichever spinner the load began.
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
import com.syvitec.djyq.adapter.manager.MGRegeditCompanyAdapter;
import com.syvitec.djyq.bean.manager.CompanyBean;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

/**
 * 注册申请审批
 */
public class MGRegistCompanyCheckActivity extends BaseListActivity{

    /**1表示查看待审批  其他值表示查看审批记录*/
    int type=0;
    /**
     * Created only in getAdapter and kept for the activity's life; getListData uses it without a
     * null check, so getAdapter must have run first.
     */
    MGRegeditCompanyAdapter adapter;

    @Override
    public void initView() {
        // The parameter is read before super.initView() so type already holds the passed value
        // while the base setup runs. With no parameter, type stays 0, which gives the record view.
        if(ActivityUtil.hasParam(this,0)){
            type=ActivityUtil.getIntParam(this,0);
        }
        super.initView();
        StateBarUtils.addStatusViewWithColor(this,getResources().getColor(R.color.red));
    }

    @Override
    public void initData() {
        super.initData();
        // Only type 1 gets the pending title and the history icon. Every other value, including
        // the default 0 and the 2 that the icon passes, shows the record title.
        if(type==1){
            setTopTxt("注册申请审批");
            setRightImg(R.mipmap.icon_shenpi_lishi, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reopens this same activity with parameter 2, so the new screen takes the
                    // else branch above and lists past decisions.
                    ActivityUtil.start(MGRegistCompanyCheckActivity.this,MGRegistCompanyCheckActivity.class,2);
                }
            });
        }else{
            setTopTxt("注册审批记录");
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
        // A refresh restarts at page 1, while load-more keeps the adapter's current page. For
        // example, a pull after scrolling to page 3 asks for page 1 again.
        if(isreflash){
            adapter.setPage(1);
        }
        // The callbacks below capture isreflash to tell a refresh from a load-more, and each one
        // decides how the list and empty view react.
        CompanyTask.getRegeditCompanyList(adapter.getPage(),adapter.getPagesize(), type,"",new ApiCallBack2<List<CompanyBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the spinner that matches how this load started, so neither indicator is
                // left running.
                if(isreflash){
                    finishPull();
                }else{
                    finishLoadMore();
                }
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                // The server's own failure text is shown in the empty layout, which is put in its
                // clickable state.
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<CompanyBean> result) {
                super.onMsgSuccess(result);
                // When rows arrive, the empty view is hidden. On a refresh, old rows are cleared
                // and load-more is re-enabled, because an earlier last page may have switched it
                // off. Rows are then appended, and load-more is turned off once the adapter
                // reports the load is over.
                if (result!=null && result.size()>0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if (isreflash) {
                        adapter.clear();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(result);
                    if(adapter.getIsLoadOver()){
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // With no rows, a refresh empties the list and shows the no-data view. A
                    // load-more only shows a toast and keeps the rows already on screen.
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
                // Mirrors the empty-list branch of onMsgSuccess, so a null or empty result gives
                // the same screen whichever callback reports it.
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
                // Errors that reach onError2 get a fixed message rather than details from ex, and
                // the empty layout is left clickable.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);

            }
        });
    }


    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        // Lazy creation keeps one adapter instance however often the base class asks for it.
        if(adapter==null){
            adapter=new MGRegeditCompanyAdapter(this);
        }
        return adapter;
    }
}
