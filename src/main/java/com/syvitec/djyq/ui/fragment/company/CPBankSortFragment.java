/*
 * Shows a paged list of BankSortBean items fetched through BankTask into a BankSortAdapter, which
 * holds the page counter and page size sent with each request. A refresh restarts at page 1 and
 * replaces the rows once data arrives. A load more appends the adapter's current page. Empty or
 * failed replies set the empty layout or show a toast. The fragment also subscribes to
 * YaoQingEvents on the default EventBus and reloads through requestDataFromNet when an event
 * reports success. It subscribes in initView and unsubscribes in onDestroyView, so events reach it
 * only while its view exists.
 */
package com.syvitec.djyq.ui.fragment.company;

import android.view.View;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListFragment;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.adapter.BankSortAdapter;
import com.syvitec.djyq.bean.BankSortBean;
import com.syvitec.djyq.event.YaoQingEvents;
import com.syvitec.djyq.net.BankTask;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CPBankSortFragment extends BaseListFragment {

    BankSortAdapter adapter;

    @Override
    public void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        isShowTopMenu(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the default EventBus keeps a reference to the fragment after its view is
        // gone and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus finds this method by its name and runs it on the main thread, so the reload may
     * touch views directly. Events whose isIssuccess() is false are ignored.
     */
    public void onEventMainThread(YaoQingEvents event){
        if(event.isIssuccess())
            requestDataFromNet();
    }
    @Override
    public void getListData(final boolean isreflash) {
        // A refresh starts again at page 1. The adapter must already exist through getAdapter, or
        // this line throws NullPointerException.
        if(isreflash)adapter.setPage(1);
        BankTask.getBankSortList(adapter.getPage(), adapter.getPagesize(),"", new ApiCallBack2<List<BankSortBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops only the indicator that matches this request's kind.
                if(isreflash)finishPull();
                else finishLoadMore();
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                // The server's message is shown in the clickable empty state.
                CPBankSortFragment.this.emptyLayout.setNoDataContent(errMsg);
                CPBankSortFragment.this.emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<BankSortBean> list) {
                super.onMsgSuccess(list);
                if (list != null && list.size()>0) {
                    // Rows arrived, so the empty layout is hidden. On a refresh the old rows and
                    // checks are dropped and load more is re-enabled before the new page is
                    // appended.
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if(isreflash){
                        adapter.clear();
                        adapter.uncheckAll();
                        refreshLayout.setEnableLoadMore(true);
                    }

                    adapter.addList(list);

                    // Turns load more off when the adapter reports loading over after this page.
                    if(adapter.getIsLoadOver()) refreshLayout.setEnableLoadMore(false);
                } else {
                    // An empty page clears the list only on a refresh. On a load more the rows
                    // already shown stay, and the user gets a no-more-data toast.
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
            public void onResultNullOrEmptyList(ApiResult<List<BankSortBean>> result) {
                // Replies with a null or empty result get the same handling as an empty list in
                // onMsgSuccess.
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
                // Thrown errors get a fixed failure text, where onMsgFailure shows the message
                // returned by the server.
                CPBankSortFragment.this.emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                CPBankSortFragment.this.emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        // Built on the first call and kept, so the page counter survives between requests.
        if(adapter==null)
            adapter = new BankSortAdapter(getActivity());
        return adapter;
    }

}
