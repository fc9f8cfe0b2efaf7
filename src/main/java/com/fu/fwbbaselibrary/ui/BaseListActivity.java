/*
 * Base list screen. onCreate installs layout_recyclerview, initView finds the empty-state view,
 * header and footer containers, RecyclerView and SmartRefreshLayout, and initListener wires
 * pull-to-refresh, load-more and empty-view taps to getListData. The flag is true for refresh,
 * reload and the first request from requestDataFromNet, and false for load-more. Subclasses
 * override getListData and getAdapter and call finishPull or finishLoadMore when a request ends so
 * the refresh layout stops its indicator.
 */
package com.fu.fwbbaselibrary.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fu.fwbbaselibrary.R;
import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BaseListActivity extends BaseTitleActivity {

    protected RecyclerView recyclerView;//列表数据

    protected RelativeLayout rlList;

    protected SmartRefreshLayout refreshLayout;

    public EmptyLayout emptyLayout;

    private LinearLayout ll_top_header;

    protected LinearLayout ll_foot;

    /**
     * Only a tap on the empty view reads this flag; while it is true those taps request nothing.
     */
    boolean isLoading = false;

    /**
     * Does nothing until initView has found refreshLayout.
     */
    public void setListBackgroundImage(int resid) {
        if (refreshLayout != null) {
            refreshLayout.setBackgroundResource(resid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks views up in this layout, so it must run after this call.
        setContentView(R.layout.layout_recyclerview);

    }

    @Override
    public void initView() {
        super.initView();
        emptyLayout = (EmptyLayout) findViewById(R.id.top_error_layout);
        ll_top_header = (LinearLayout) findViewById(R.id.ll_top_header);
        ll_foot = (LinearLayout) findViewById(R.id.ll_foot);
        // The empty view starts in its loading state before any data arrives.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rlList = (RelativeLayout) findViewById(R.id.rl_list);
        // Load-more fires on its own when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setAdapter(getAdapter());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void initData() {
        recyclerView.setAdapter(getAdapter());

    }

    @Override
    public void initListener() {
        super.initListener();

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                if (!isLoading) {
                    // Same fresh load as pull-to-refresh.
                    getListData(true);
                }
            }
        });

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
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
        getListData(true);
    }


    /**
     * Default does nothing; isPull is true for refresh, reload and the first request, false for
     * load-more.
     */
    public void getListData(boolean isPull) {
    }


    /**
     * Default null leaves the RecyclerView without items.
     */
    public MyBaseRecylerViewAdapter getAdapter() {
        return null;
    }

    ;


    public boolean isItemDecoration() {
        return false;
    }

    ;

    public boolean isLoadMore() {
        return true;
    }

    ;

    /**
     * refreshLayout is set in initView, so this and finishLoadMore throw NullPointerException
     * before it.
     */
    public void finishPull() {
        refreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Views are appended to the header container in call order; ll_top_header comes from initView,
     * so this needs initView first.
     */
    public void addHeadView(View view) {
        ll_top_header.addView(view);
    }

    public void addFootView(View view) {
        ll_foot.addView(view);
    }

}
