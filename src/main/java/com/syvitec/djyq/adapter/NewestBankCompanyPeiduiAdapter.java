package com.syvitec.djyq.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.BankCompanyPeiDuiBean;
import com.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Binds bank–company pairing records to rows showing both logos, both names and the pairing time;
 * rows are display-only.
 */
public class NewestBankCompanyPeiduiAdapter extends MyBaseRecylerViewAdapter<NewestBankCompanyPeiduiAdapter.ViewHolder> {

    DisplayImageOptions options1, optionscompany;
    ImageLoader imageLoader;

    public NewestBankCompanyPeiduiAdapter(Context c) {
        context = c;
        list = new ArrayList<>();
        isLoadOver = false;
        imageLoader = ImageLoader.getInstance();
        // Bank logos fall back to the small bank icon while loading, on an empty URI and on
        // failure, so a missing logo never leaves the slot blank.
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_bank_small)    //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.icon_bank_small)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.icon_bank_small)
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .build();
        // Company logos use a separate placeholder so a failed company image is not shown with the
        // bank icon.
        optionscompany = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_company_default)    //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.icon_company_default) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.icon_company_default)
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_newest_peidui, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // An empty or null list binds nothing, leaving recycled rows with whatever they last
        // showed.
        if (list != null && list.size() > 0) {
            BankCompanyPeiDuiBean model = (BankCompanyPeiDuiBean) list.get(i);

            // Null URLs are turned into empty strings, which the loader treats as an empty URI and
            // so shows the placeholder.
            imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getBanklogo()), viewHolder.ivBankPic, options1);
            imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getComlogo()), viewHolder.ivCompanyPic, optionscompany);
            viewHolder.tvBank.setText(StringUtils.nullStrToEmpty(model.getYinhang()));
            viewHolder.tvCompany.setText(StringUtils.nullStrToEmpty(model.getQiye()));
            viewHolder.tvTime.setText("配对时间：" + DateUtil.getDateWithTime(model.getAgreedate()));
            // The view-details label from the shared layout is always hidden in this list.
            viewHolder.tvChakan.setVisibility(View.GONE);

        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected RoundedImageView ivCompanyPic, ivBankPic;
        protected RelativeLayout rlLogo;
        protected TextView tvBank, tvCompany, tvTime, tvChakan;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            ivBankPic = (RoundedImageView) rootView.findViewById(R.id.iv_bank_pic);
            ivCompanyPic = (RoundedImageView) rootView.findViewById(R.id.iv_company_pic);
            rlLogo = (RelativeLayout) rootView.findViewById(R.id.rl_logo);
            tvBank = (TextView) rootView.findViewById(R.id.tv_bank);
            tvCompany = (TextView) rootView.findViewById(R.id.tv_company);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvChakan = (TextView) rootView.findViewById(R.id.tv_chakan);
        }

    }


    /**
     * Stores a position but does nothing on click, and no view in this adapter is given one.
     */
    class ButtonClickListener implements OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
