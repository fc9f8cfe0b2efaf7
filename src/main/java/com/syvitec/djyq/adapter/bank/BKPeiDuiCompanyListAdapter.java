/*
 * Lists company pairing records in one of three modes fixed by the constructor's type argument: 1
 * shows the pairing date and a chat button, 2 shows the application date and a delete button, 3
 * shows the join date and a handle button. onBindViewHolder sets up the row for the mode and
 * attaches a ButtonClickListener per clickable view. onClick dispatches by view id and mode. In
 * mode 1 the button opens ChatActivity. In mode 3 it calls agreeRequest. The delete button calls
 * deleteRequest, and a row click opens the web page. Both request paths show a dialog, call
 * BankTask with the record's pairid and remove the record from the list on success. isExecuting is
 * set from the callbacks' onStart and onFinish. Both dialogs cast the context to Activity.
 */
package com.syvitec.djyq.adapter.bank;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.param.PeiDuiCompanyBean;
import com.syvitec.djyq.net.BankTask;
import com.syvitec.djyq.ui.activity.BankYCompanyActivity;
import com.syvitec.djyq.ui.activity.WebViewActivity;
import com.syvitec.djyq.ui.activity.common.ChatActivity;
import com.syvitec.djyq.ui.dialog.MyAlertDialog;
import com.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class BKPeiDuiCompanyListAdapter extends MyBaseRecylerViewAdapter<BKPeiDuiCompanyListAdapter.ViewHolder> {

    ImageLoader imageLoader;
    DisplayImageOptions options1;
    boolean isExecuting = false;

    /**
     * Only 1, 2 and 3 are handled; any other value leaves the button text as the layout or an
     * earlier bind left it, and a click on it does nothing.
     */
    int type = 0;

    /**
     * The context must be an Activity, since agreeRequest and deleteRequest cast it; another
     * Context type throws ClassCastException when a dialog opens.
     */
    public BKPeiDuiCompanyListAdapter(Context c, int type) {
        this.context = c;
        this.list = new ArrayList();
        this.isLoadOver = false;
        this.type = type;
        imageLoader = ImageLoader.getInstance();
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_company_default)
                .showImageForEmptyUri(R.mipmap.icon_company_default)
                .showImageOnFail(R.mipmap.icon_company_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_bank_queren, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (list != null && list.size() > 0) {
            // Binding reads list directly while onClick goes through getItem; both use the same
            // index.
            final PeiDuiCompanyBean model = (PeiDuiCompanyBean) list.get(position);
            imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getComlogo()), holder.ivRoundPic, options1);
            holder.tvTitle.setText(StringUtils.nullStrToEmpty(model.getQiye()));
            holder.tvDetail.setText(StringUtils.nullStrToEmpty(model.getJingyingfanwei()));
            // The delete button is hidden and the time cleared first, so a record with a blank
            // date shows an empty time rather than the previous row's text.
            holder.tvJujue.setVisibility(View.GONE);
            holder.tvTime.setText("");
            switch (type) {
                case 1:
                    if (StringUtils.isNotBlank(model.getAgreedate())) {
                        // The prefix is added only when the date string is not blank; otherwise
                        // the cleared text from above stays.
                        holder.tvTime.setText("配对时间：" + DateUtil.getDateWithTime(model.getAgreedate()));
                    }
                    holder.tvYaoqing.setText("聊天");
                    break;
                case 2:
                    if (StringUtils.isNotBlank(model.getApplydate())) {
                        holder.tvTime.setText("申请时间：" + DateUtil.getDateWithTime(model.getApplydate()));
                    }
                    // Mode 2 swaps the main button for the delete button, so in this mode only
                    // tvJujue and the row take clicks from the user.
                    holder.tvYaoqing.setVisibility(View.GONE);
                    holder.tvJujue.setVisibility(View.VISIBLE);
                    holder.tvJujue.setText(" 删   除 ");
                    break;
                case 3:
                    // Only here is the button made visible, and only when applydate is not blank;
                    // otherwise it keeps the layout's or the recycled holder's visibility.
                    if (StringUtils.isNotBlank(model.getApplydate())) {
                        holder.tvYaoqing.setVisibility(View.VISIBLE);
                        holder.tvTime.setText("加入时间：" + DateUtil.getDateWithTime(model.getApplydate()));
                    }
                    holder.tvYaoqing.setText("办理");
                    break;
            }
            // Three listeners each capture the bind-time index; after items shift the list must be
            // rebound for clicks to match.
            holder.rootView.setOnClickListener(new ButtonClickListener(position));
            holder.tvYaoqing.setOnClickListener(new ButtonClickListener(position));
            holder.tvJujue.setOnClickListener(new ButtonClickListener(position));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected RoundedImageView ivRoundPic;
        protected TextView tvTitle;
        protected TextView tvDetail;
        protected TextView tvTime;
        protected TextView tvYaoqing;
        protected TextView tvJujue;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivRoundPic = (RoundedImageView) rootView.findViewById(R.id.iv_round_pic);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvYaoqing = (TextView) rootView.findViewById(R.id.tv_yaoqing);
            tvJujue = (TextView) rootView.findViewById(R.id.tv_jujue);
        }
    }

    class ButtonClickListener implements View.OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The record is fetched at click time, so it reflects the list as it is then at the
            // captured index.
            final PeiDuiCompanyBean model = (PeiDuiCompanyBean) getItem(position);
            if (v.getId() == R.id.tv_yaoqing) {
                switch (type) {
                    case 1:
                        ChatActivity.start(v.getContext(), model.getCompanyid(), model.getCompanyid(),
                                model.getComlogo(), model.getQiye());
                        break;
                    case 2:
                        ActivityUtil.start(v.getContext(), BankYCompanyActivity.class, model.getCompanyid(), model.getQiye());
                        break;
                    case 3:
                        agreeRequest(model, position);
                        break;
                }
            } else if (v.getId() == R.id.tv_jujue) {
                deleteRequest(model, position);
            } else if (StringUtils.isNotBlank(model.getWeburl())) {
                WebViewActivity.start(v.getContext(), model.getQiye(), model.getWeburl());
            }
        }
    }

    /**
     * Shows the record's message in a MyAlertDialog with two listeners: the first sends the pair
     * decision as true, the second as false. Both remove the record on success.
     */
    private void agreeRequest(final PeiDuiCompanyBean model, final int postion) {
        new PromptDialog((Activity) context);
        final MyAlertDialog alertDialog = new MyAlertDialog((Activity) context);
        alertDialog.setMessage("邀请信息", model.getMessage(), "拒绝", "同意", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean is the decision sent for this pairid; the toast on success confirms
                // approval.
                BankTask.agreeBankComPair(model.getPairid(), true, new ApiCallBack2<Status>() {
                    @Override
                    public void onMsgSuccess(Status status) {
                        super.onMsgSuccess(status);
                        PopupUtil.toast("申请已通过");
                        // The item is removed by looking it up rather than by the bind-time index,
                        // because earlier removals may have shifted positions; if the list no
                        // longer holds the record, nothing is removed.
                        if (list.contains(model)) removeItem(list.indexOf(model));
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // true from the request's start until onFinish clears it.
                        isExecuting = true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isExecuting = false;
                    }
                });
                // The dialog closes right after the request is sent, without waiting; the outcome
                // only shows as a toast.
                alertDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same call with false, answered by a refusal toast.
                BankTask.agreeBankComPair(model.getPairid(), false, new ApiCallBack2<Status>() {
                    @Override
                    public void onMsgSuccess(Status status) {
                        super.onMsgSuccess(status);
                        PopupUtil.toast("申请已拒绝");
                        if (list.contains(model)) removeItem(list.indexOf(model));
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        isExecuting = true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isExecuting = false;
                    }
                });
                alertDialog.dismiss();
            }
        }, false);
        alertDialog.show();
    }

    /**
     * Asks for confirmation in a PromptDialog warning alert; only the confirm button sends
     * delBankComPair for the record's pairid.
     */
    private void deleteRequest(final PeiDuiCompanyBean item, final int postion) {
        PromptDialog promptDialog = new PromptDialog((Activity) context);
        PromptButton cancelButton = new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // Cancel only closes the dialog; no request is made.
                promptDialog.dismiss();
            }
        });
        PromptButton okButton = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                BankTask.delBankComPair(item.getPairid(), new ApiCallBack2<Status>() {
                    @Override
                    public void onMsgSuccess(Status status) {
                        super.onMsgSuccess(status);
                        PopupUtil.toast("删除成功");
                        // Same lookup-based removal as in agreeRequest, so a record already gone
                        // from the list is skipped.
                        if (list.contains(item)) removeItem(list.indexOf(item));
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        isExecuting = true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isExecuting = false;
                    }
                });
                // Closed immediately after the request is sent; success is reported only by the
                // toast.
                promptDialog.dismiss();
            }
        });
        // The confirm button's text is drawn red.
        okButton.setTextColor(Color.parseColor("#ce0200"));
        promptDialog.showWarnAlert("您确定要删除申请？", cancelButton, okButton);
    }
}
