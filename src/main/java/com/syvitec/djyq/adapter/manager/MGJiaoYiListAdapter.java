/*
 * A RecyclerView adapter that lists company trade records, one row per CompanyTradRecordBean held
 * in the inherited list. Each row loads a bank logo and a company logo through the shared
 * Universal Image Loader instance, each with its own placeholder options, and shows the bank name,
 * the company name and a labelled trade time. A tap anywhere on a row looks up the record again by
 * its bound position and opens TradeDetailActivity, passing the record's id through
 * ActivityUtil.start. The constructor must run before any binding, since it creates the list and
 * both option sets that onBindViewHolder reads.
 */
package com.syvitec.djyq.adapter.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.CompanyTradRecordBean;
import com.syvitec.djyq.ui.activity.common.TradeDetailActivity;
import com.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class MGJiaoYiListAdapter extends MyBaseRecylerViewAdapter<MGJiaoYiListAdapter.ViewHolder> {
    /**
     * Taken from ImageLoader.getInstance(), so every adapter here shares one loader and its memory
     * and disc caches.
     */
    ImageLoader imageLoader;
    /**
     * Used for bank logos: icon_bank_small stands in while loading, for an empty URI and after a
     * failed load, and decoded bitmaps use RGB_565.
     */
    DisplayImageOptions options1;
    /**
     * Same settings as options1, except that company logos fall back to icon_company_default.
     */
    DisplayImageOptions optionscompany;

    /**
     * Stores the index the row had when it was bound and resolves the record only when the tap
     * happens, through getItem.
     */
    class ButtonClickListener implements View.OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            CompanyTradRecordBean model = (CompanyTradRecordBean) getItem(position);
            ActivityUtil.start(v.getContext(), TradeDetailActivity.class,model.getId());
        }
    }


    /**
     * Sets the inherited fields: context, a new empty list to be filled later, and isLoadOver set
     * to false.
     */
    public MGJiaoYiListAdapter(Context c) {
        context = c;
        list = new ArrayList<>();
        isLoadOver = false;
        imageLoader = ImageLoader.getInstance();
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_bank_small)
                .showImageForEmptyUri(R.mipmap.icon_bank_small)
                .showImageOnFail(R.mipmap.icon_bank_small)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        optionscompany = new DisplayImageOptions.Builder()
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
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_newest_peidui, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null or empty list binds nothing, so the holder keeps whatever it showed before.
        if (list == null || list.size() <= 0)
            return;
        CompanyTradRecordBean model = (CompanyTradRecordBean) list.get(position);
        // Null logo strings go through StringUtils.nullStrToEmpty first, and an empty URI shows
        // the showImageForEmptyUri placeholder.
        imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getBanklogo()), holder.ivBankPic, options1);
        imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getComlogo()), holder.ivCompanyPic, optionscompany);
        holder.tvBank.setText(StringUtils.nullStrToEmpty(model.getYinhang()));
        holder.tvCompany.setText(StringUtils.nullStrToEmpty(model.getQiye()));

        // The label "交易时间：" comes before the date that DateUtil.getDateWithTime formats from
        // getTradedate.
        holder.tvTime.setText("交易时间：" + DateUtil.getDateWithTime(model.getTradedate()));
        // A fresh listener is attached on every bind, so a recycled holder always carries the
        // position it was last bound to.
        holder.rootView.setOnClickListener(new MGJiaoYiListAdapter.ButtonClickListener(position));
    }

    /**
     * Looks up each child view once per inflated row, so that binding does no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected RoundedImageView ivBankPic;
        protected RoundedImageView ivCompanyPic;
        protected RelativeLayout rlLogo;
        protected TextView tvBank;
        protected TextView tvCompany;
        protected TextView tvTime;
        protected TextView tvChakan;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivBankPic = (RoundedImageView) rootView.findViewById(R.id.iv_bank_pic);
            ivCompanyPic = (RoundedImageView) rootView.findViewById(R.id.iv_company_pic);
            rlLogo = (RelativeLayout) rootView.findViewById(R.id.rl_logo);
            tvBank = (TextView) rootView.findViewById(R.id.tv_bank);
            tvCompany = (TextView) rootView.findViewById(R.id.tv_company);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvChakan = (TextView) rootView.findViewById(R.id.tv_chakan);
        }
    }
}
