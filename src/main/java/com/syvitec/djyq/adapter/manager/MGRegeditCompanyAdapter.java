/*
 * A RecyclerView adapter for the review list of registered companies, with one row per
 * CompanyBean. Each row shows the company logo, full name, business scope and creation date, and
 * then the controls that match its checkstate. The approve and reject buttons go through
 * checkRequest, which asks for confirmation in a PromptDialog and then sends the decision through
 * CompanyTask.checkCompany. When that call succeeds, the company's row is taken out of the list. A
 * tap elsewhere on the row opens the company's web page in WebViewActivity when it has one. The
 * context given to the constructor must be an Activity, because checkRequest casts it.
 */
package com.syvitec.djyq.adapter.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.manager.CompanyBean;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.ui.activity.WebViewActivity;
import com.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class MGRegeditCompanyAdapter extends MyBaseRecylerViewAdapter<MGRegeditCompanyAdapter.ViewHolder> {
    ImageLoader imageLoader;
    /**
     * Company logo options: icon_company_default covers loading, an empty URI and a failed load,
     * and results are cached in memory and on disc.
     */
    DisplayImageOptions options;

    /**
     * One listener class serves the row and both buttons, and it tells them apart by the id of the
     * clicked view.
     */
    class ButtonClickListener implements View.OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            CompanyBean model = (CompanyBean) getItem(position);
            // tv_yaoqing carries the "通过" (approve) label and calls checkRequest(true), and
            // tv_look carries "拒绝" (reject) and calls checkRequest(false). Any other view, meaning
            // the row itself, opens the web page only when weburl is not blank.
            if (v.getId() == R.id.tv_yaoqing)
                checkRequest(true, model, position);
            else if (v.getId() == R.id.tv_look)
                checkRequest(false, model, position);
            else if (StringUtils.isNotBlank(model.getWeburl()))
                WebViewActivity.start(context, model.getFullname(), model.getWeburl());
        }
    }


    /**
     * Initialises the inherited context and list, and builds the single set of image options used
     * for every row.
     */
    public MGRegeditCompanyAdapter(Context c) {
        context = c;
        list = new ArrayList<>();
        isLoadOver = false;
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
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
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the adapter_rongzi_list layout, which MGRongZiAdapter also inflates.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_rongzi_list, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (list == null || list.size() <= 0)
            return;
        CompanyBean data = (CompanyBean) getItem(position);
        imageLoader.displayImage(StringUtils.nullStrToEmpty(data.getComlogo()), holder.ivRoundPic, options);
        holder.tvTitle.setText(StringUtils.nullStrToEmpty(data.getFullname()));
        holder.tvDetail.setText(StringUtils.nullStrToEmpty(data.getJingyingfanwei()));
        // The creation date is shown exactly as the bean holds it, with no formatting.
        holder.tvTime.setText(StringUtils.nullStrToEmpty(data.getCreatedate()));

        // All four state views are hidden before the switch because holders are recycled. For
        // example, a holder last bound to a checkstate 0 row would keep its approve and reject
        // buttons when it is reused for a checkstate 1 row.
        holder.tvLook.setVisibility(View.GONE);
        holder.tvYaoqing.setVisibility(View.GONE);
        holder.ivFailed.setVisibility(View.GONE);
        holder.ivSuccess.setVisibility(View.GONE);
        // 0: awaiting review (approve/reject buttons), 1: approved, 2: rejected
        switch (data.getCheckstate()) {
            // A checkstate outside 0 to 2 matches no case, so that row shows neither buttons nor
            // an icon.
            case 0:
                holder.tvYaoqing.setVisibility(View.VISIBLE);
                holder.tvYaoqing.setText("通过");
                holder.tvLook.setVisibility(View.VISIBLE);
                holder.tvLook.setText("拒绝");
                break;
            case 1:
                holder.ivSuccess.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.ivFailed.setVisibility(View.VISIBLE);
                break;
        }
        // The three listeners share one position. A tap on a button goes to that button's own
        // listener, not to the row's.
        holder.rootView.setOnClickListener(new MGRegeditCompanyAdapter.ButtonClickListener(position));
        holder.tvYaoqing.setOnClickListener(new MGRegeditCompanyAdapter.ButtonClickListener(position));
        holder.tvLook.setOnClickListener(new MGRegeditCompanyAdapter.ButtonClickListener(position));
    }


    /**
     * Shows a confirm dialog, then sends 1 for approve or 2 for reject with the company id. On
     * success the company's row is removed, wherever it stands by then.
     */
    private void checkRequest(boolean isagree, final CompanyBean model, final int postion) {
        // Casting to Activity throws ClassCastException here if the adapter was built with a
        // context that is not an Activity.
        final PromptDialog promptDialog = new PromptDialog((Activity) context);
        // Only the confirm button starts the network request.
        PromptButton confirm = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // isagree is read inside the nested callbacks, which Java allows because the
                // method never reassigns it.
                CompanyTask.checkCompany(isagree ? 1 : 2, model.getCompanyid(), new ApiCallBack2<Status>() {
                    @Override
                    public void onMsgSuccess(Status status) {
                        super.onMsgSuccess(status);
                        // Rows may have moved or gone since the tap, so the row is found by its
                        // company when the reply arrives.
                        if (list.contains(model)) MGRegeditCompanyAdapter.this.removeItem(list.indexOf(model));
                        // The toast "审核完成" (review done) appears only from the success callback.
                        PopupUtil.toast("审核完成");
                    }

                    @Override
                    public void onStart() {
                        // Only calls the base callback, so the list is not locked while the
                        // request runs.
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
                // The dialog closes as soon as the request has been sent, without waiting for the
                // reply.
                promptDialog.dismiss();
            }
        });
        // Colours the confirm button red.
        confirm.setTextColor(Color.parseColor("#ce0200"));
        // The question asks whether to approve or to reject, depending on isagree. Cancel only
        // closes the dialog and sends nothing.
        promptDialog.showWarnAlert(isagree ? "您确定要通过该申请？" : "您确定要拒绝该申请？", new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
            }
        }), confirm);
    }


    /**
     * Holds the row's child views. tvYaoqing and tvLook double as the approve and reject buttons,
     * and ivSuccess and ivFailed are the state icons.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected RoundedImageView ivRoundPic;
        protected TextView tvTitle;
        protected TextView tvDetail;
        protected TextView tvTime;
        protected TextView tvYaoqing;
        protected TextView tvLook;
        protected ImageView ivFailed;
        protected ImageView ivSuccess;
        protected LinearLayout llRight;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivRoundPic = (RoundedImageView) rootView.findViewById(R.id.iv_round_pic);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvYaoqing = (TextView) rootView.findViewById(R.id.tv_yaoqing);
            tvLook = (TextView) rootView.findViewById(R.id.tv_look);
            ivFailed = (ImageView) rootView.findViewById(R.id.iv_failed);
            ivSuccess = (ImageView) rootView.findViewById(R.id.iv_success);
            llRight = (LinearLayout) rootView.findViewById(R.id.ll_right);
        }
    }
}
