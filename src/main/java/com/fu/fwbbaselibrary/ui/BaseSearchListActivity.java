/*
 * Search list screen. onCreate installs activity_base_search_list and runs initView, initListener,
 * initData and requestDataFromNet in that order, since each later step uses views initView found.
 * The query lives in searchkey: tapping tv_search copies the trimmed text from the edit box into
 * it, and refresh, load-more, empty-view taps and the first request all pass it to getListData,
 * with true for a fresh load and false for the next page. Subclasses override getListData and
 * getAdapter and call finishPull or finishLoadMore when a request ends.
 */
package com.fu.fwbbaselibrary.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fu.fwbbaselibrary.R;
import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.view.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BaseSearchListActivity extends BaseActivity {

    public ClearEditText clearEditText;
    public TextView tv_search;

    public ImageView img_back;

    protected RecyclerView recyclerView;//列表数据

    protected RelativeLayout rlTopMenu;

    protected RelativeLayout rlList;

    public SmartRefreshLayout refreshLayout;

    public EmptyLayout emptyLayout;

    private LinearLayout ll_top_header;

    protected LinearLayout llFoot;

    /**
     * Only a tap on the empty view reads this flag; while it is true those taps request nothing.
     */
    boolean isLoading = false;

    /**
     * Starts as an empty string, so the first request from onCreate carries an empty key.
     */
    String searchkey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search_list);
        // Called here directly because BaseActivity's setContentView does not run the hooks.
        initView();
        initListener();
        initData();
        requestDataFromNet();
    }

    @Override
    public void initView() {
        super.initView();
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_search = (TextView) findViewById(R.id.tv_search);
        clearEditText = (ClearEditText) findViewById(R.id.clear_edittext);
        emptyLayout = (EmptyLayout) findViewById(R.id.top_error_layout);
        ll_top_header = (LinearLayout) findViewById(R.id.ll_top_header);
        // The empty view starts in its loading state before any data arrives.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        rlTopMenu = (RelativeLayout) findViewById(R.id.rl_top_menu);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        llFoot = (LinearLayout) findViewById(R.id.ll_foot);
        rlList = (RelativeLayout) findViewById(R.id.rl_list);
        // Load-more fires on its own when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void initData() {
        // getAdapter is read once here; a null result leaves the list without items.
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * Updates both the stored key and the edit box so later refreshes use it, but sends no request
     * itself; clearEditText must already exist, so call after onCreate.
     */
    public void setSearchkey(String key) {
        this.searchkey = key;
        clearEditText.setText(key);
    }

    @Override
    public void initListener() {
        super.initListener();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so "  abc " becomes "abc" and whitespace-only input becomes an empty
                // key.
                searchkey = clearEditText.getText().toString().trim();
                getListData(searchkey, true);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh and load-more reuse the last submitted key, so text typed but not yet
                // searched is ignored.
                getListData(searchkey, true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getListData(searchkey, false);
            }
        });

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                if (!isLoading) {
                    // A reload from the empty view also uses the last submitted key.
                    getListData(searchkey, true);
                }
            }
        });
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
        getListData(searchkey, true);
    }


    /**
     * Default does nothing; serachkey is the current searchkey and isPull is true for a fresh
     * load, false for load-more.
     */
    public void getListData(String serachkey, boolean isPull) {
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
     * refreshLayout comes from initView, so this and finishLoadMore need onCreate to have run.
     */
    public void finishPull() {
        refreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Views are appended in call order; both containers exist only after initView.
     */
    public void addHeadView(View view) {
        ll_top_header.addView(view);
    }

    public void addFootView(View view) {
        llFoot.addView(view);
    }
}
