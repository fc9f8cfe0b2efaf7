/*
 * Shows a paged, pull-to-refresh list of chat messages from ChatTask.getChatList. getListData
 * resets or keeps the adapter's page and requests one page. Its callback replaces rows on refresh,
 * appends them on load-more, ends the matching gesture and switches the empty layout. A RESULT_OK
 * returned from any launched activity triggers a full reload from page 1. The adapter, created
 * once by getAdapter, holds the rows and the paging state and must exist before getListData runs.
 */
package com.syvitec.djyq.ui.activity.common;

import android.app.Activity;
import android.content.Intent;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListActivity;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.NewestChatAdapter;
import com.syvitec.djyq.bean.ChatMsgBean;
import com.syvitec.djyq.net.ChatTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

public class NewestChatListActivity extends BaseListActivity {

    /**
     * Created lazily by getAdapter and read directly by getListData and its callback.
     */
    NewestChatAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only RESULT_OK reloads the list, as a refresh from page 1.
        if(resultCode == Activity.RESULT_OK){
            getListData(true);
        }
    }

    @Override
    public void initView() {
        super.initView();
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
        setListBackgroundImage(R.drawable.shape_login_layout_bg);
    }

    @Override
    public void initData() {
        super.initData();
        setTopTxt("通知与消息");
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
        // Refresh resets the page to 1 before the request reads it. Load-more sends the adapter's
        // current page.
        if (isreflash) {
            adapter.setPage(1);
        }
          // The argument order here is page size first, then page.
          ChatTask.getChatList(adapter.getPagesize(), adapter.getPage(), new ApiCallBack2<List<ChatMsgBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The captured isreflash decides whether the pull or the load-more indicator is
                // stopped.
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
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<ChatMsgBean> param) {
                super.onMsgSuccess(param);
                if (param != null && param.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Refresh drops old rows and re-enables load-more before appending. Load-more
                    // is turned off once the adapter reports load over.
                    if (isreflash) {
                        adapter.clear();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.addList(param);
                    if (adapter.getIsLoadOver()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // On an empty refresh the list is cleared and the no-data layout shown. On an
                    // empty load-more the rows stay and only a toast appears.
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
            public void onResultNullOrEmptyList(ApiResult<List<ChatMsgBean>> t) {
                super.onResultNullOrEmptyList(t);
                // Same handling as the empty branch of onMsgSuccess.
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
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        // Built on first call and returned unchanged afterwards.
        if(adapter == null){
            adapter = new NewestChatAdapter(this);
        }
        return adapter;
    }
}
