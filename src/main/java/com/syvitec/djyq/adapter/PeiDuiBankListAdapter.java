package com.syvitec.djyq.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.syvitec.djyq.bean.PeiDuiBankBean;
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

/**
 * Lists banks paired with a company; type picks the mode: 1 agreed (chat button), 2 applied
 * (delete button), 3 incoming requests (handle button). Other values bind only logo, title and
 * detail.
 */
public class PeiDuiBankListAdapter extends MyBaseRecylerViewAdapter<PeiDuiBankListAdapter.ViewHolder> {

    boolean isExecuting = false;
    int type = 0;
    DisplayImageOptions options1;
    ImageLoader imageLoader;

    /**
     * type is fixed for the adapter's life and drives both binding and click handling.
     */
    public PeiDuiBankListAdapter(Context c, int type) {
        context = c;
        list = new ArrayList<>();
        isLoadOver = false;
        this.type = type;
        imageLoader = ImageLoader.getInstance();
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_bank_small)    //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.icon_bank_small) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.icon_bank_small)
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_bank_queren, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (list != null && list.size() > 0) {
            PeiDuiBankBean model = (PeiDuiBankBean) list.get(i);

            imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getBanklogo()), viewHolder.ivRoundPic, options1);
            viewHolder.tvTitle.setText(StringUtils.nullStrToEmpty(model.getYinhang()));
            viewHolder.tvDetail.setText(StringUtils.nullStrToEmpty(model.getJingyingfanwei()));
            // Hidden first so only type 2 turns it back on.
            viewHolder.tvJujue.setVisibility(View.GONE);
            // Cleared first, so a recycled row with a blank date shows no earlier row's time.
            viewHolder.tvTime.setText("");

            switch (type) {
                case 1:
                    if (StringUtils.isNotBlank(model.getAgreedate())) {
                        viewHolder.tvTime.setText("同意时间：" + DateUtil.getDateWithTime(model.getAgreedate()));
                    }
                    // Type 1 never touches tvYaoqing visibility, so it relies on the layout
                    // default.
                    viewHolder.tvYaoqing.setText("聊天");
                    break;
                case 2:
                    if (StringUtils.isNotBlank(model.getApplydate())) {
                        viewHolder.tvTime.setText("申请时间：" + DateUtil.getDateWithTime(model.getApplydate()));
                    }
                    // Type 2 swaps the action button for the delete button.
                    viewHolder.tvYaoqing.setVisibility(View.GONE);
                    viewHolder.tvJujue.setVisibility(View.VISIBLE);
                    viewHolder.tvJujue.setText(" 删  除 ");
                    break;
                case 3:
                    if (StringUtils.isNotBlank(model.getApplydate())) {
                        viewHolder.tvTime.setText("申请时间：" + DateUtil.getDateWithTime(model.getApplydate()));
                    }
                    // Set visible again because a recycled holder may come from a type 2 row.
                    viewHolder.tvYaoqing.setVisibility(View.VISIBLE);
                    viewHolder.tvYaoqing.setText("办理");
                    break;
            }

            // All three targets share one listener class; onClick tells them apart by view id.
            viewHolder.rootView.setOnClickListener(new ButtonClickListener(i));
            viewHolder.tvYaoqing.setOnClickListener(new ButtonClickListener(i));
            viewHolder.tvJujue.setOnClickListener(new ButtonClickListener(i));
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected RoundedImageView ivRoundPic;
        protected TextView tvTitle, tvDetail, tvTime, tvYaoqing, tvJujue;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            ivRoundPic = (RoundedImageView) rootView.findViewById(R.id.iv_round_pic);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvYaoqing = (TextView) rootView.findViewById(R.id.tv_yaoqing);
            tvJujue = (TextView) rootView.findViewById(R.id.tv_jujue);
        }

    }

    /**
     * Shows the invitation message with reject and agree buttons; either choice sends the decision
     * and removes the row once the server confirms success.
     */
    private void agreeRequest(final PeiDuiBankBean model, final int postion) {
        final MyAlertDialog alertDialog;
        alertDialog = new MyAlertDialog((Activity) context);
        alertDialog.setMessage("邀请信息", model.getMessage(), "拒绝", "同意",
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // true means agree; the dialog is dismissed right away without waiting for
                        // the request.
                        BankTask.agreeBankComPair(model.getPairid(), true, new ApiCallBack2<Status>() {
                            @Override
                            public void onMsgSuccess(Status status) {
                                super.onMsgSuccess(status);
                                PopupUtil.toast("申请已通过");
                                // The list may have changed since the dialog opened, so the row is
                                // found by its pairing.
                                if (list.contains(model)) removeItem(list.indexOf(model));
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                // isExecuting is set around the request but not read anywhere in
                                // this class.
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
                }, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // false sends the rejection for the same pair id.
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
     * Asks for confirmation before deleting a pairing application; the row goes only after the
     * server confirms success.
     */
    private void deleteRequest(final PeiDuiBankBean model, final int postion) {
        final PromptDialog promptDialog = new PromptDialog((Activity) context);
        PromptButton confirm = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                BankTask.delBankComPair(model.getPairid(), new ApiCallBack2<Status>() {
                    @Override
                    public void onMsgSuccess(Status status) {
                        super.onMsgSuccess(status);
                        PopupUtil.toast("删除成功");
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
                promptDialog.dismiss();
            }
        });
        // The confirm button text is red to mark the destructive action.
        confirm.setTextColor(Color.parseColor("#ce0200"));
        promptDialog.showWarnAlert("您确定要删除申请？",
                new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        promptDialog.dismiss();
                    }
                }), confirm);
    }

    /**
     * Routes clicks by view id: the action button by type, the delete button only in type 2, the
     * row itself to the bank's web page.
     */
    class ButtonClickListener implements OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            PeiDuiBankBean model = (PeiDuiBankBean) getItem(position);
            if (v.getId() == R.id.tv_yaoqing) {
                switch (type) {
                    case 1:
                        // Type 1 opens a chat with the bank, using the bank id for both id
                        // arguments.
                        ChatActivity.start(v.getContext(), model.getBankid(), model.getBankid(), model.getBanklogo(), model.getYinhang());
                        break;
                    case 2:
                        ActivityUtil.start(v.getContext(), BankYCompanyActivity.class, model.getBankid(),model.getYinhang());
                        break;
                    case 3:
                        // Type 3 opens the agree/reject dialog for the incoming request.
                        agreeRequest(model, position);
                        break;
                }

            } else if (v.getId() == R.id.tv_jujue) {
                if (type == 2) {
                    deleteRequest(model, position);
                }

            } else {
                // The row opens a web page only when the bank has a non-blank web URL; otherwise
                // the tap does nothing.
                if (StringUtils.isNotBlank(model.getWeburl())) {
                    WebViewActivity.start(v.getContext(), model.getYinhang(), model.getWeburl());
                }

            }
        }
    }

}
