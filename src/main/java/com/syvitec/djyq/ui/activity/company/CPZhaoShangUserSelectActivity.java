/*
 * Shows a list loaded by UserTask.getZhaoShangUser, and hands the tapped item back to the screen
 * that opened it. BaseListActivity drives the lifecycle and calls getListData for both
 * pull-to-refresh and load-more. The callback then updates the shared adapter, refreshLayout and
 * emptyLayout. A tapped row is returned as the "zhaoshangren" extra with RESULT_OK, and this
 * screen closes.
 */
package com.syvitec.djyq.ui.activity.company;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.ui.BaseListActivity;
import com.fu.fwbbaselibrary.ui.empty.EmptyLayout;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.ZhaoShangRenSelectAdapter;
import com.syvitec.djyq.bean.ZhaoShangUserBean;
import com.syvitec.djyq.net.UserTask;
import com.syvitec.djyq.utils.StateBarUtils;

import java.util.List;

public class CPZhaoShangUserSelectActivity extends BaseListActivity {
    /**
     * Only getAdapter assigns this field. getListData uses it directly, so getAdapter must have
     * run before any load.
     */
    ZhaoShangRenSelectAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the list from page one, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
          getListData(true);
        }
    }
    @Override
    public void initView() {
        super.initView();
        StateBarUtils.addStatusViewWithColor(this, getResources().getColor(R.color.red));
    }

    @Override
    public void initData() {
        super.initData();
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
        // The request below takes no page argument, so this reset only affects the adapter's own
        // paging state.
        if (isreflash) {
            adapter.setPage(1);
        }
        UserTask.getZhaoShangUser( new ApiCallBack2<List<ZhaoShangUserBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner that matches how this load began, either pull-to-refresh or
                // load-more.
                if(isreflash)
                {
                    finishPull();
                }
                else
                {
                    finishLoadMore();
                }
            }

            @Override
            public void onMsgFailure(String errMsg) {
                super.onMsgFailure(errMsg);
                // Shows the server's message and keeps the empty layout clickable, so the user can
                // try again.
                emptyLayout.setNoDataContent(errMsg);
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }

            @Override
            public void onMsgSuccess(List<ZhaoShangUserBean> param) {
                super.onMsgSuccess(param);
                // For example, a refresh that returns 3 users clears the adapter, turns load-more
                // off and adds the 3 rows.
                if (param != null&&param.size()>0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if(isreflash)
                    {
                        // Old rows are dropped only on refresh. The reply is the whole list, as the
                        // request has no paging, so load-more stays off.
                        adapter.clear();
                       refreshLayout.setEnableLoadMore(false);
                    }
                    adapter.addList(param);
                    // Once the adapter reports the last page, load-more is switched off.
                    if(adapter.getIsLoadOver()){
                        refreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    // An empty reply on refresh clears the rows and shows the no-data state.
                    // During load-more the existing rows stay, and only a toast is shown.
                    if(isreflash)
                    {
                        adapter.clear();
                        emptyLayout.setNoDataContent("没有数据");
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    else
                    {
                        PopupUtil.toast("没有更多数据了");
                    }
                }
            }

            @Override
            public void onResultNullOrEmptyList(ApiResult<List<ZhaoShangUserBean>> t) {
                super.onResultNullOrEmptyList(t);

                // Handled the same way as the empty branch of onMsgSuccess.
                if(isreflash)
                {
                    adapter.clear();
                    emptyLayout.setNoDataContent("没有数据");
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                }
                else
                {
                    PopupUtil.toast("没有更多数据了");
                }
            }

            @Override
            public void onError2(MyException ex) {
                super.onError2(ex);
                // Shows a fixed retry message in a clickable empty layout, rather than the error's
                // own text.
                emptyLayout.setNoDataContent("获取数据失败,点击重新加载");
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    @Override
    public MyBaseRecylerViewAdapter getAdapter() {
        if (adapter == null) {
            // putExtra only compiles for Serializable or Parcelable values, so the bean must be
            // one of them. The result goes to whoever started this screen for a result.
            adapter = new ZhaoShangRenSelectAdapter(this,new ZhaoShangRenSelectAdapter.OnViewClickListener() {
                @Override
                public void onAdapterViewOnClick(View view, int postion, ZhaoShangUserBean model) {
                    Intent intent=new Intent();
                    intent.putExtra("zhaoshangren",model);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            });
        }
        return adapter;
    }
}
