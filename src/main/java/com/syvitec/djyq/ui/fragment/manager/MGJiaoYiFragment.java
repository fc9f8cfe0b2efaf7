/*
 * Shows the trade record list on a self-built list screen that wires its own RecyclerView,
 * SmartRefreshLayout and EmptyLayout instead of a list base class. initView finds the views and
 * sets a vertical layout, initData attaches MGJiaoYiListAdapter, and requestDataFromNet loads the
 * first page. initListener routes pull, load more and empty-view clicks into getListData.
 * getListData calls JiaoYiTask.getJiaoYiList, and its callback updates the adapter, the load-more
 * switch and the empty view, then stops the matching indicator through finishPull or
 * finishLoadMore.
 */
package com.syvitec.djyq.ui.fragment.manager;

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
import com.syvitec.djyq.adapter.manager.MGJiaoYiListAdapter;
import com.syvitec.djyq.bean.CompanyTradRecordBean;
import com.syvitec.djyq.net.JiaoYiTask;
import com.syvitec.djyq.ui.activity.manager.MGJiaoYiSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MGJiaoYiFragment extends BaseFragment implements View.OnClickListener {

    protected View rootView;
    protected TextView tvTitle;
    protected ImageView ivLeft;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected EmptyLayout emptyLayout;
    protected RelativeLayout rlList;

    /**
     * Created in initData; getListData reads its page and page size, so no load may start before
     * initData has run.
     */
    MGJiaoYiListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jiaoyi_main;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        this.rootView = view;

        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // The empty layout serves as both the no-data view and the error view; its click handler,
        // set in initListener, retries with a refresh.
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.top_error_layout);
        rlList = (RelativeLayout) rootView.findViewById(R.id.rl_list);


        //下拉列表的布局
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        // A vertical linear layout so the records stack in one column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        ivLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new MGJiaoYiListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
        // The first load is a refresh, so it asks for page 1 and ends with finishPull.
        getListData(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        //上拉下拉的监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down always reloads from page 1, while the load-more listener below asks
                // for the adapter's current page.
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getListData(false);
            }
        });

        //重新加载监听
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error or no-data view retries as a full refresh.
                getListData(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            // Opens the trade search screen without any extra value.
            ActivityUtil.start(v.getContext(), MGJiaoYiSearchActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void getListData(final boolean isreflash) {
        // A refresh asks for page 1 but leaves the page count alone until its rows arrive (clear
        // resets it), so a failed refresh keeps load-more after the rows still shown.
        // Empty keyword means the whole list is requested.
        JiaoYiTask.getJiaoYiList(isreflash ? 1 : adapter.getPage(), adapter.getPagesize(), "", new ApiCallBack2<List<CompanyTradRecordBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the indicator belonging to this request is always
                // stopped.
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
                // Server failure messages are shown as-is in a clickable empty view, so tapping it
                // retries.
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<CompanyTradRecordBean> orderRecords) {
                super.onMsgSuccess(orderRecords);
                // Rows replace the list only on a refresh: clear and uncheckAll drop the old rows
                // and selection, and load more is re-enabled. The page is then appended, and load
                // more is turned off once getIsLoadOver reports the end. Example: a refresh that
                // returns rows clears the list and then adds them, while a load more that returns
                // rows just adds them below.
                if (orderRecords != null && orderRecords.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if (isreflash) {
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(orderRecords);
                    if (adapter.getIsLoadOver()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else if (isreflash) {
                    adapter.clear();
                    emptyLayout.setNoDataContent("没有数据");
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    PopupUtil.toast("没有更多数据了");
                }
            }

            @Override
            public void onResultNullOrEmptyList(ApiResult<List<CompanyTradRecordBean>> result) {
                // The same empty handling applies when the result wrapper is null or holds an
                // empty list.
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
                // Request errors show a fixed retry text in the same clickable empty view.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    /**
     * Stops the pull-down indicator; onFinish calls it after a refresh.
     */
    public void finishPull() {
        refreshLayout.finishRefresh();
    }

    /**
     * Stops the load-more indicator; onFinish calls it after a page load.
     */
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }
}
