/*
 * Shows a paged list of NewsBean items of one type, loaded through NewsTask into a NewsListAdapter
 * that also holds the page counter and page size. creat stores the type in the fragment arguments,
 * initView reads it back, and every request sends it. Each getListData call is either a refresh,
 * which restarts at page 1, or a load more, which requests the adapter's current page. The
 * callback then replaces or appends rows and sets the empty layout or a toast. Its onFinish stops
 * whichever pull or load-more animation the request started.
 */
package com.syvitec.djyq.ui.fragment.common;

import android.os.Bundle;
import android.view.View;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListFragment;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.adapter.NewsListAdapter;
import com.syvitec.djyq.bean.NewsBean;
import com.syvitec.djyq.net.NewsTask;

import java.util.List;

public class NewsListFragment extends BaseListFragment {

    NewsListAdapter adapter;

    /**
     * Stays 0 until initView reads the "type" argument.
     */
    int type = 0;

    /**
     * Puts the type in the arguments under the same "type" key that initView reads. A fragment
     * made with the plain constructor has no arguments, so getArguments() would return null in
     * initView.
     */
    public static NewsListFragment creat(int type)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        type = getArguments().getInt("type");

        isShowTopMenu(false);
    }

    @Override
    public void getListData(final boolean isreflash) {
        super.getListData(isreflash);
        // A refresh rewinds the adapter to page 1 before the next line reads the page. The adapter
        // exists only after getAdapter has been called, so calling this earlier throws
        // NullPointerException.
        if(isreflash)adapter.setPage(1);
        NewsTask.getNews(adapter.getPage(), adapter.getPagesize(),type,"", new ApiCallBack2<List<NewsBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // isreflash tells which indicator this request started, so only that one is
                // stopped.
                if(isreflash)finishPull();
                else finishLoadMore();
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                // Failures the server reports show the server's own message. Thrown errors in
                // onError2 show a fixed load-failed text instead. Both use NODATA_ENABLE_CLICK.
                NewsListFragment.this.emptyLayout.setNoDataContent(errMsg);
                NewsListFragment.this.emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<NewsBean> list) {
                super.onMsgSuccess(list);
                // A null or empty list in a successful reply is handled the same way as
                // onResultNullOrEmptyList. On refresh the rows are cleared and the no-data text is
                // shown. On load more the existing rows stay and only a toast appears.
                if (list != null && list.size()>0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Old rows and selections are dropped only after new rows arrive, so a refresh
                    // that fails leaves the previous list on screen. Load more is turned back on
                    // because an earlier last page may have switched it off.
                    if(isreflash){
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }

                    adapter.addList(list);

                    // Once the adapter reports loading over after this append, load more stays off
                    // until a refresh that returns data turns it back on.
                    if(adapter.getIsLoadOver()) refreshLayout.setEnableLoadMore(false);
                } else {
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
            public void onResultNullOrEmptyList(ApiResult<List<NewsBean>> result) {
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
                NewsListFragment.this.emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                NewsListFragment.this.emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        // Created on the first call and reused afterwards, so every page lands in the same adapter
        // with the same page counter.
        if(adapter==null)
            adapter = new NewsListAdapter(getActivity());
        return adapter;
    }

}
