/*
 * ListView adapter for company items that borrows the news row layout and its ViewHolder. The
 * holder is kept in the row's tag, so a recycled row skips the view lookups. Each row loads the
 * company logo, with the default company icon as fallback, and shows the name, business scope and
 * registration time. A tap opens the company detail screen with the company id as parameter 0
 * through ActivityUtil.
 */
package com.syvitec.djyq.adapter.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fu.fwbbaselibrary.adapter.MBaseAdapter;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.NewsListAdapter;
import com.syvitec.djyq.bean.manager.CompanyBean;
import com.syvitec.djyq.ui.activity.manager.MGMyCompanyDetailActivity;

/**
 * Company rows of the committee's home: logo, name, business scope, registration date; a tap opens
 * the company's full record.
 */
public class ManagerCompanyLookAdapter extends MBaseAdapter {

    ImageLoader imageLoader;
    DisplayImageOptions options1;

    public ManagerCompanyLookAdapter(Context c) {
        context = c;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsListAdapter.ViewHolder holder;
        // A null convertView means there is no row to recycle, so the row is inflated and its
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_info_list, parent, false);
            holder = new NewsListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsListAdapter.ViewHolder) convertView.getTag();
        }
        // getItem comes from the base adapter; an item that is not a CompanyBean throws
        // ClassCastException.
        final CompanyBean model = (CompanyBean) getItem(position);
        imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getComlogo()), holder.ivRoundPic, options1);
        holder.tvTitle.setText(StringUtils.nullStrToEmpty(model.getFullname()));
        holder.tvDetail.setText(StringUtils.nullStrToEmpty(model.getJingyingfanwei()));
        holder.tvTime.setText("注册时间：" + DateUtil.getDateWithTime(model.getCreatedate()));
        // Set on each call, so a recycled row opens the company it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.start(v.getContext(), MGMyCompanyDetailActivity.class, model.getCompanyid());
            }
        });
        return convertView;
    }
}
