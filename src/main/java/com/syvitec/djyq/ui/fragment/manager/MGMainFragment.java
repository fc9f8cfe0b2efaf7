/*
 * Shows a manager dashboard of three summary figures and a company list, all filled from one
 * ManagerTask.getManagerCompanyList request. initView binds the views and turns load-more off.
 * initData attaches a ManagerCompanyLookAdapter to the list. requestDataFromNet and each
 * pull-to-refresh call getListData(true). Its callback writes the totals into the three text
 * views, replaces or extends the adapter rows, and stops the indicator that matches how the
 * request was started.
 */
package com.syvitec.djyq.ui.fragment.manager;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.ui.BaseFragment;
import com.fu.fwbbaselibrary.util.Logger;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.fu.fwbbaselibrary.view.NoScrollListView;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.manager.ManagerCompanyLookAdapter;
import com.syvitec.djyq.bean.manager.ManagerMainBean;
import com.syvitec.djyq.net.ManagerTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MGMainFragment extends BaseFragment implements View.OnClickListener {
    protected View rootView;
    protected TextView tvTotalPrice;
    protected TextView tvCompanyNum;
    protected TextView tvJiaoyiNum;
    protected NoScrollListView listviewProduct;
    protected SmartRefreshLayout refreshLayout;
    /**
     * Created in initData; getListData uses it directly, so no request may start before initData
     * has run.
     */
    ManagerCompanyLookAdapter adapter;
    protected ScrollView svContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager_main;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rootView = view;
        tvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price);
        tvCompanyNum = (TextView) rootView.findViewById(R.id.tv_company_num);
        tvJiaoyiNum = (TextView) rootView.findViewById(R.id.tv_jiaoyi_num);
        listviewProduct = (NoScrollListView) rootView.findViewById(R.id.listview_product);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // With load-more off, only pull-to-refresh and requestDataFromNet start requests; the
        // load-more listener below is registered but the user cannot trigger it while this stays
        // disabled.
        refreshLayout.setEnableLoadMore(false);
        svContent=(ScrollView)rootView.findViewById(R.id.sv_content);
        // Keeps the non-scrolling list from taking focus, so it does not draw an enclosing scroll
        // view toward itself when its rows appear.
        listviewProduct.setFocusable(false);
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new ManagerCompanyLookAdapter(getActivity());
        // Needs listviewProduct from initView, so initView must run before this.
        listviewProduct.setAdapter(adapter);
    }

    @Override
    public void requestDataFromNet() {
        super.requestDataFromNet();
        // The first load counts as a refresh: the page is reset, the rows are replaced and
        // finishPull is called in onFinish.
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
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 获取数据
     *
     * @param isreflash true：更新 false：获取下一页
     */
    public void getListData(final boolean isreflash) {
        // The company request takes no page argument; only the adapter's own page counter is reset
        // to 1 here.
        if (isreflash) {
            adapter.setPage(1);
        }
        ManagerTask.getManagerCompanyList(new ApiCallBack2<ManagerMainBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A refresh stops the pull header and a page load stops the footer, so the
                // indicator that started this request is the one closed.
                if (isreflash) {
                    finishPull();
                } else {
                    finishLoadMore();
                }
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
            }

            @Override
            public void onMsgSuccess(ManagerMainBean param) {
                super.onMsgSuccess(param);
                // The three totals are updated whenever a body arrives, even when its company list
                // is empty.
                if (param != null) {
                    tvCompanyNum.setText(String.valueOf(param.getCompanycount()));
                    tvTotalPrice.setText(String.valueOf(param.getSummoney()));
                    tvJiaoyiNum.setText(String.valueOf(param.getTraderecordcount()));
                }

                // Example: a refresh that returns 5 companies clears the adapter and then adds
                // those 5, while a page load appends them after the rows already shown.
                if (param != null && param.getCompanylist() != null && param.getCompanylist().size() > 0) {
                    Logger.i("list size:" + param.getCompanylist().size());
                    if (isreflash) {
                        adapter.clear();
                    }
                    adapter.addList(param.getCompanylist());
                } else {
                    // An empty or missing list on refresh empties the view; on a page load the
                    // current rows stay and a no-more-data toast is shown.
                    if (isreflash) {
                        adapter.clear();
                    } else {
                        PopupUtil.toast("没有更多数据了");
                    }
                }

            }

            @Override
            public void onError2(MyException ex) {
                super.onError2(ex);
            }
        });
    }

    /**
     * 获取数据后刷新UI
     */
    public void finishPull() {
        refreshLayout.finishRefresh();
    }

    /**
     * 获取数据后刷新UI
     */
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }
}
