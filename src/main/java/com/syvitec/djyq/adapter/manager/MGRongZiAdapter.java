/*
 * A RecyclerView adapter for financing requests, with one row per RongZiBean, showing the bank
 * logo, the company name, the requirement text and the application date. What else a row shows
 * depends on UserDao.getUserType(), which is read again on every bind and every tap, and on the
 * isShowStatus flag fixed at construction. For user type 0, status mode shows a success or failed
 * icon, and list mode shows approve and reject buttons for pending requests or a view button for
 * handled ones. Any other user type always sees a view button. A confirmed approval or rejection
 * is sent through CompanyTask.checkrequest with the pair id. On success the model's isagree is
 * updated in place and every row is rebound.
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
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.Logger;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.manager.RongZiBean;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.net.CompanyTask;
import com.syvitec.djyq.ui.activity.WebViewActivity;
import com.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class MGRongZiAdapter extends MyBaseRecylerViewAdapter<MGRongZiAdapter.ViewHolder> {

    /**
     * Set to true in onStart and back to false in onFinish of the review request, so it is true
     * only while a request is running.
     */
    boolean isExecuting = false;
    /**
     * When true, user type 0 sees state icons instead of buttons.
     */
    boolean isShowStatus = false;
    ImageLoader imageLoader;
    /**
     * The bank logo falls back to app_icon while loading, for an empty URI and after a failed
     * load.
     */
    DisplayImageOptions options1;

    class ButtonClickListener implements View.OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            RongZiBean model = (RongZiBean) getItem(position);
            // The user type is read at tap time, so it can differ from the one used when the row
            // was bound.
            if (UserDao.getUserType() == 0) {
                if (v.getId() == R.id.tv_look) {
                    // tv_look means reject only while the request is pending. Once isagree is 1 or
                    // 2, the same view is labelled "查看" (view) and opens the web page instead.
                    if (model.getIsagree() == 0) {
                        checkRequest(false, model);
                    } else if (StringUtils.isNotBlank(model.getWeburl()))
                        WebViewActivity.start(v.getContext(), model.getQiye(), model.getWeburl());
                } else if (v.getId() == R.id.tv_yaoqing) {
                    // tv_yaoqing only gets a listener while isagree is 0, so a tap here means the
                    // request was pending when the row was bound.
                    checkRequest(true, model);
                } else if (StringUtils.isNotBlank(model.getWeburl()))
                    WebViewActivity.start(v.getContext(), model.getQiye(), model.getWeburl());
            } else {
                // For every user type other than 0, any tap on the row or on the view button only
                // opens the web page, and only when weburl is not blank.
                if (StringUtils.isNotBlank(model.getWeburl()))
                    WebViewActivity.start(v.getContext(), model.getQiye(), model.getWeburl());
            }
        }
    }


    /**
     * isShowStatus is fixed here and decides, for user type 0, whether rows show state icons or
     * buttons.
     */
    public MGRongZiAdapter(Context c, boolean isShowStatus) {
        context = c;
        list = new ArrayList<>();
        isLoadOver = false;
        this.isShowStatus = isShowStatus;
        imageLoader = ImageLoader.getInstance();
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.app_icon)
                .showImageForEmptyUri(R.mipmap.app_icon)
                .showImageOnFail(R.mipmap.app_icon)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_rongzi_list, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (list == null || list.size() <= 0)
            return;
        RongZiBean model = (RongZiBean) list.get(position);
        imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getBanklogo()), holder.ivRoundPic, options1);
        holder.tvTitle.setText(StringUtils.nullStrToEmpty(model.getQiye()));
        holder.tvDetail.setText(StringUtils.nullStrToEmpty(model.getRequiredesc()));
        // The label "发布日期：" comes before the application date that DateUtil.getDateWithTime
        // formats.
        holder.tvTime.setText("发布日期：" + DateUtil.getDateWithTime(model.getApplydate()));
        // Both buttons start hidden on every bind, and the branches below show only the ones that
        // apply.
        holder.tvYaoqing.setVisibility(View.GONE);
        holder.tvLook.setVisibility(View.GONE);
        Logger.i("UserType:" + UserDao.getUserType() + "  isShowStatus:" + isShowStatus + "  Isagree:" + model.getIsagree());
        if (UserDao.getUserType() == 0) {
            if (isShowStatus) {
                // Any isagree other than 1 shows the failed icon. For example, 2 shows failed, and
                // a pending 0 also shows failed.
                if (model.getIsagree() == 1) {
                    holder.ivSuccess.setVisibility(View.VISIBLE);
                    holder.ivFailed.setVisibility(View.GONE);
                } else {
                    holder.ivSuccess.setVisibility(View.GONE);
                    holder.ivFailed.setVisibility(View.VISIBLE);
                }
            } else {
                // pending requests get approve/reject buttons, handled ones only a view button
                if (model.getIsagree() == 0) {
                    holder.tvLook.setVisibility(View.VISIBLE);
                    holder.tvYaoqing.setVisibility(View.VISIBLE);
                    holder.tvYaoqing.setText("通过");
                    holder.tvLook.setText("拒绝");
                    holder.tvYaoqing.setOnClickListener(new MGRongZiAdapter.ButtonClickListener(position));
                    holder.tvLook.setOnClickListener(new MGRongZiAdapter.ButtonClickListener(position));
                } else {
                    holder.tvLook.setVisibility(View.VISIBLE);
                    holder.tvLook.setText("查看");
                    holder.tvLook.setOnClickListener(new MGRongZiAdapter.ButtonClickListener(position));
                }
            }
        } else {
            // Rows for other user types always show the "查看" (view) button.
            holder.tvLook.setVisibility(View.VISIBLE);
            holder.tvLook.setText("查看");
        }
        // The row listener is attached in every mode, so a tap on the row always reaches
        // ButtonClickListener.
        holder.rootView.setOnClickListener(new MGRongZiAdapter.ButtonClickListener(position));
    }

    private void initView(View root) {

    }


    /**
     * No position is passed in, because the result is written back into the model object itself
     * rather than found by index.
     */
    private void checkRequest(boolean isagree, final RongZiBean model) {
        // Casts the context to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        final PromptDialog promptDialog = new PromptDialog((Activity) context);
        PromptButton confirm = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // Sends 1 to approve or 2 to reject, together with the request's pair id.
                CompanyTask.checkrequest(isagree ? 1 : 2, model.getPairid(), new ApiCallBack2<Status>() {
                    @Override
                    public void onMsgSuccess(Status status) {
                        super.onMsgSuccess(status);
                        // The model stores the same code that was sent. On the rebind, list mode
                        // then shows only "查看", and status mode shows the success icon for 1 or
                        // the failed icon for 2.
                        model.setIsagree(isagree ? 1 : 2);
                        // Every row is rebound because the model's current position is not known
                        // here.
                        notifyDataSetChanged();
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
                // The dialog closes right after the request has been sent, before any reply
                // arrives.
                promptDialog.dismiss();
            }
        });
        confirm.setTextColor(Color.parseColor("#ce0200"));
        // Cancel only closes the dialog, and no request is made.
        promptDialog.showWarnAlert(isagree ? "您确定要通过该申请？" : "您确定要拒绝该申请？", new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
            }
        }), confirm);
    }

    /**
     * Caches the child views of adapter_rongzi_list for each row, including both state icons that
     * the status mode toggles.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected RoundedImageView ivRoundPic;
        protected TextView tvTitle;
        protected ImageView ivFailed;
        protected ImageView ivSuccess;
        protected TextView tvDetail;
        protected TextView tvYaoqing;
        protected TextView tvLook;
        protected TextView tvTime;

        public ViewHolder(View root) {
            super(root);
            rootView = root;
            ivRoundPic = (RoundedImageView) rootView.findViewById(R.id.iv_round_pic);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
            tvYaoqing = (TextView) rootView.findViewById(R.id.tv_yaoqing);
            tvLook = (TextView) rootView.findViewById(R.id.tv_look);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            ivFailed = (ImageView) rootView.findViewById(R.id.iv_failed);
            ivSuccess = (ImageView) rootView.findViewById(R.id.iv_success);
        }
    }
}
