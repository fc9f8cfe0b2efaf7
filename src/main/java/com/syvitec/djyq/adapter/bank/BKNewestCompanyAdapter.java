/*
 * Shows company records in a RecyclerView, one row each with logo, full name, business-scope text
 * and a formatted founding date, plus an invite button whose look and action depend on the
 * record's yaoqingstate. onBindViewHolder fills a ViewHolder and gives each clickable view its own
 * ButtonClickListener fixed to that row's position. When clicked, the listener fetches the record
 * again and branches on the view id. For state 0 or 3, the invite button opens
 * BankYCompanyActivity with the company id and name. In every other case, a click opens the
 * record's web page in WebViewActivity when weburl is not blank.
 */
package com.syvitec.djyq.adapter.bank;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.manager.CompanyBean;
import com.syvitec.djyq.ui.activity.BankYCompanyActivity;
import com.syvitec.djyq.ui.activity.WebViewActivity;
import com.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class BKNewestCompanyAdapter extends MyBaseRecylerViewAdapter<BKNewestCompanyAdapter.ViewHolder> {

    /**
     * Taken from ImageLoader's singleton, so every adapter shares one loader and its memory and
     * disk caches.
     */
    ImageLoader imageLoader;
    /**
     * Shows the app icon while loading, for an empty URI and on failure, and caches in memory and
     * on disk; RGB_565 stores 2 bytes per pixel instead of 4, e.g. 200x200 costs 80,000 bytes
     * rather than 160,000.
     */
    DisplayImageOptions options1;
    boolean isExecuting = false;

    public BKNewestCompanyAdapter(Context c) {
        this.context = c;
        this.list = new ArrayList();
        this.isLoadOver = false;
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
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so the row gets layout params from the parent while RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_rongzi_list, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With an empty or null list nothing is bound and the holder keeps whatever it showed
        // before.
        if (list != null && list.size() > 0) {
            final CompanyBean model = (CompanyBean) getItem(position);
            imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getComlogo()), holder.ivRoundPic, options1);
            holder.tvTitle.setText(StringUtils.nullStrToEmpty(model.getFullname()));
            holder.tvDetail.setText(StringUtils.nullStrToEmpty(model.getJingyingfanwei()));
            holder.tvTime.setText("成立日期：" + DateUtil.getDateWithTime(model.getCreatedate()));
            // Visibility and text are set on every bind because holders are recycled and would
            // otherwise keep values from an earlier row.
            holder.tvLook.setVisibility(View.GONE);
            holder.tvLook.setText("查看");
            holder.tvYaoqing.setVisibility(View.VISIBLE);
            holder.tvYaoqing.setText("邀请");
            // Same test as in onClick: states 0 and 3 get the red background and open the invite
            // screen, e.g. state 1 is grey and falls back to the web page.
            if (model.getYaoqingstate() == 0 || model.getYaoqingstate() == 3) {
                holder.tvYaoqing.setBackgroundResource(R.drawable.shape_red_btn_around_bg);
            } else {
                holder.tvYaoqing.setBackgroundResource(R.drawable.shape_hui_btn_around_bg);
            }
            // The index is captured at bind time, so after items move the list has to be rebound
            // for clicks to reach the right record.
            holder.rootView.setOnClickListener(new ButtonClickListener(position));
            holder.tvLook.setOnClickListener(new ButtonClickListener(position));
            holder.tvYaoqing.setOnClickListener(new ButtonClickListener(position));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected RoundedImageView ivRoundPic;
        protected TextView tvTitle;
        protected TextView tvDetail;
        protected TextView tvYaoqing;
        protected TextView tvTime;
        protected TextView tvLook;

        public ViewHolder(View root) {
            super(root);
            rootView = root;
            ivRoundPic = (RoundedImageView) rootView.findViewById(R.id.iv_round_pic);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
            tvYaoqing = (TextView) rootView.findViewById(R.id.tv_yaoqing);
            tvLook = (TextView) rootView.findViewById(R.id.tv_look);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        }
    }

    /**
     * One instance per clickable view; onClick tells the buttons apart by view id rather than by
     * instance.
     */
    class ButtonClickListener implements View.OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Looks the record up at click time through the stored index instead of keeping a
            // reference from bind.
            final CompanyBean model = (CompanyBean) getItem(position);
            if (v.getId() == R.id.tv_look) {
                if (StringUtils.isNotBlank(model.getWeburl())) {
                    WebViewActivity.start(v.getContext(), model.getFullname(), model.getWeburl());
                }
            } else if (v.getId() == R.id.tv_yaoqing) {
                if (model.getYaoqingstate() == 0 || model.getYaoqingstate() == 3) {
                    ActivityUtil.start(v.getContext(), BankYCompanyActivity.class, model.getCompanyid(), model.getFullname());
                } else {
                    if (StringUtils.isNotBlank(model.getWeburl())) {
                        WebViewActivity.start(v.getContext(), model.getFullname(), model.getWeburl());
                    }
                }
            } else if (StringUtils.isNotBlank(model.getWeburl())) {
                WebViewActivity.start(v.getContext(), model.getFullname(), model.getWeburl());
            }
        }
    }

}
