/*
 * List fragment with its own title bar. getLayoutId supplies fragment_list_with_title, so
 * BaseFragment inflates it and runs the hooks in order. initView finds the title-bar views,
 * empty-state view, header and footer containers, RecyclerView and SmartRefreshLayout; initData
 * installs getAdapter's adapter; requestDataFromNet starts a load with getListData(true).
 * Pull-to-refresh, load-more and taps on the empty view all call getListData, true for a fresh
 * load and false for the next page, and subclasses end each request with finishPull or
 * finishLoadMore. The back button finishes the host activity until setBacEvent replaces its
 * listener.
 */
package com.fu.fwbbaselibrary.ui;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BaseListFragment extends BaseFragment {

    protected ImageView imgBack, rightLeftImg, notictionImg;
    protected TextView topTxt, rightTxt;
    protected ImageView rightImg;
    protected RelativeLayout rlTopMenu;
    protected RecyclerView recyclerView;//列表数据

    protected RelativeLayout rlList;

    protected SmartRefreshLayout refreshLayout;

    protected EmptyLayout emptyLayout;

    protected LinearLayout llTopHeader;

    protected LinearLayout llFoot;

    /**
     * The same root BaseFragment inflated, kept for later lookups.
     */
    protected View rootView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_with_title;
    }

    @Override
    public void initView(View view) {
        super.initView(view);


        rootView = view;
        imgBack = (ImageView) rootView.findViewById(R.id.img_back);
        topTxt = (TextView) rootView.findViewById(R.id.top_txt);
        rightTxt = (TextView) rootView.findViewById(R.id.right_txt);
        rightLeftImg = (ImageView) rootView.findViewById(R.id.right_left_img);
        rightImg = (ImageView) rootView.findViewById(R.id.right_img);
        notictionImg = (ImageView) rootView.findViewById(R.id.notiction_img);
        rlTopMenu = (RelativeLayout) rootView.findViewById(R.id.rl_top_menu);

        llTopHeader = (LinearLayout) rootView.findViewById(R.id.ll_top_header);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.top_error_layout);
        llFoot = (LinearLayout) rootView.findViewById(R.id.ll_foot);
        rlList = (RelativeLayout) rootView.findViewById(R.id.rl_list);
        // Load-more fires on its own when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

    }


    /**
     * rlTopMenu is found in initView, so this needs onCreateView first; GONE also frees the bar's
     * space, unlike INVISIBLE.
     */
    public void isShowTopMenu(boolean isShowTopMenu) {
        if (isShowTopMenu) {
            rlTopMenu.setVisibility(View.VISIBLE);
        } else {
            rlTopMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // getAdapter is read once here; a null result leaves the list without items.
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
        getListData(true);
    }


    /**
     * Listener from setBacEvent; while null, initListener installs the default that finishes the
     * activity.
     */
    View.OnClickListener backOnClick;

    @Override
    public void initListener() {
        super.initListener();
        // Skips the default when setBacEvent has already stored a listener.
        if (backOnClick == null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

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

        // Every tap on the empty view reloads; this class keeps no in-progress flag to check.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListData(true);
            }
        });
    }


    /**
     * Default does nothing; isPull is true for refresh, reload and the first request, false for
     * load-more.
     */
    public void getListData(boolean isPull) {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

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
     * refreshLayout comes from initView, so this and finishLoadMore need onCreateView to have run.
     */
    public void finishPull() {
        refreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Views are appended in call order; llTopHeader and llFoot exist only after initView.
     */
    public void addHeadView(View view) {
        llTopHeader.addView(view);
    }

    public void addFootView(View view) {
        llFoot.addView(view);
    }


    /**
     * Replaces the back listener now and records it so a later initListener keeps it; needs
     * imgBack, so call after onCreateView.
     */
    public void setBacEvent(View.OnClickListener event) {
        backOnClick = event;
        imgBack.setOnClickListener(event);
    }

    /**
     * topTxt is found in initView, so this needs onCreateView to have run.
     */
    public void setTopTxt(String text) {
        topTxt.setText(text);
    }

}
