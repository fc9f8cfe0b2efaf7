/*
 * Lists company trade records page by page. The fragment manages its own pull-to-refresh, load
 * more and empty layout instead of inheriting them from a list base. initView binds the views and
 * a vertical RecyclerView. initData creates and attaches the CompanyTradeRecordAdapter.
 * initListener wires refresh, load more and a tap on the empty layout to getListData, and
 * requestDataFromNet starts a refresh. getListData asks JiaoYiTask for the adapter's current page.
 * Its callback replaces or appends rows, sets the empty layout, and ends the matching animation,
 * so it needs both initView and initData to have run. The left icon opens a search screen.
 */
package com.syvitec.djyq.ui.fragment.company;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseFragment;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.CompanyTradeRecordAdapter;
import com.syvitec.djyq.bean.CompanyTradRecordBean;
import com.syvitec.djyq.net.JiaoYiTask;
import com.syvitec.djyq.ui.activity.company.CPJiaoYiSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 交易记录-企业
 */
public class CPJiaoYiFragment extends BaseFragment implements View.OnClickListener{

    protected View rootView;
    protected TextView tvTitle;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected EmptyLayout emptyLayout;
    protected RelativeLayout rlList;
    protected ImageView ivLeft;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jiaoyi_main;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rootView = view;

        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.top_error_layout);
        rlList = (RelativeLayout) rootView.findViewById(R.id.rl_list);

        // Lets SmartRefreshLayout trigger load more by itself when the list reaches its end. That
        // goes through the listener set in initListener to getListData(false).
        refreshLayout.setEnableAutoLoadMore(true);

        // RecyclerView lays out no rows without a layout manager. Here rows stack vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The left icon is made visible and acts as the search button handled in onClick.
        ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        ivLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter exists only from this point. getListData dereferences it, so a request made
        // before initData throws NullPointerException.
        adapter = new CompanyTradeRecordAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();

        // Always a refresh, so the list starts again from page 1.
        getListData(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getListData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getListData(false);
            }
        });

        //空数据提示页回调
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty layout reloads from page 1. This covers the clickable failure
                // states set in onMsgFailure and onError2.
                getListData(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only iv_left has this fragment as its click listener. The id check ignores any other
        // view.
        if (v.getId() == R.id.iv_left) {
            ActivityUtil.start(v.getContext(), CPJiaoYiSearchActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Created in initData rather than on demand. It holds the page counter and page size sent with
     * every request.
     */
    CompanyTradeRecordAdapter adapter;

    public void getListData(final boolean isreflash) {
        // A refresh rewinds the adapter to page 1 before that page is requested.
        if(isreflash)adapter.setPage(1);
        JiaoYiTask.getTradeRecordUserList(adapter.getPage(), adapter.getPagesize(),"", new ApiCallBack2<List<CompanyTradRecordBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // finishPull and finishLoadMore, defined below, stop whichever SmartRefreshLayout
                // animation this request started.
                if(isreflash)finishPull();
                else finishLoadMore();
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                CPJiaoYiFragment.this.emptyLayout.setNoDataContent(errMsg);
                CPJiaoYiFragment.this.emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<CompanyTradRecordBean> list) {
                super.onMsgSuccess(list);
                if (list != null && list.size()>0) {
                    // Rows arrived, so the empty layout is hidden. On a refresh the old rows and
                    // checks are dropped and load more is re-enabled, since a previous last page
                    // may have switched it off. The new rows are then appended.
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if(isreflash){
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }

                    adapter.addList(list);

                    // When the adapter reports loading over, load more is switched off, auto load
                    // more included. It stays off until a refresh with data turns it back on.
                    if(adapter.getIsLoadOver()) refreshLayout.setEnableLoadMore(false);
                } else {
                    // Empty page: a refresh clears the list and shows the no-data text. A load
                    // more keeps the rows and shows a no-more-data toast.
                    if(isreflash){
                        adapter.clear();
                        emptyLayout.setNoDataContent("没有数据");
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }else {
                        PopupUtil.toast("没有更多数据了");
                    }
                }
            }

            @Override
            public void onResultNullOrEmptyList(ApiResult<List<CompanyTradRecordBean>> result) {
                // Replies whose result list is null or empty get the same handling as an empty
                // list in onMsgSuccess.
                super.onResultNullOrEmptyList(result);
                if(isreflash){
                    adapter.clear();
                    emptyLayout.setNoDataContent("没有数据");
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                }else {
                    PopupUtil.toast("没有更多数据了");
                }
            }

            @Override
            public void onError2(MyException ex) {
                super.onError2(ex);
                // Request errors show a fixed load-failed text in the clickable state. The
                // empty-layout tap handler in initListener then reloads from page 1.
                CPJiaoYiFragment.this.emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                CPJiaoYiFragment.this.emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }


    /**
     * Ends the pull-to-refresh animation. onFinish calls it for refresh requests.
     */
    public void finishPull() {
        refreshLayout.finishRefresh();
    }

    /**
     * Ends the load-more animation. onFinish calls it for load-more requests.
     */
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }
}
