/*
 * RecyclerView adapter for bank product items that reuses the news row layout and holder and shows
 * all of its views. Each bind loads the bank logo through the shared image loader with one set of
 * options; the small bank icon stands in while loading, for an empty address and on failure. The
 * detail line joins bank name and content with two spaces. A tap opens the product page only when
 * its address is not blank.
 */
package com.syvitec.djyq.adapter.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.adapter.NewsListAdapter;
import com.syvitec.djyq.bean.BankProductBean;
import com.syvitec.djyq.ui.activity.WebViewActivity;

import java.util.ArrayList;

/**
 * Bank product rows: bank logo, product title, bank and content, date; a tap opens the product page.
 */
public class MGBankProductAdapter extends MyBaseRecylerViewAdapter<NewsListAdapter.ViewHolder> {

    ImageLoader imageLoader;
    DisplayImageOptions options1;

    public MGBankProductAdapter(Context c) {
        context = c;
        list = new ArrayList<>();
        isLoadOver = false;
        imageLoader = ImageLoader.getInstance();
        // Built once and shared by all rows; images are cached in memory and on disk and decoded
        // as RGB_565, two bytes a pixel instead of four.
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_bank_small)
                .showImageForEmptyUri(R.mipmap.icon_bank_small)
                .showImageOnFail(R.mipmap.icon_bank_small)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public NewsListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_info_list, viewGroup, false);
        return new NewsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsListAdapter.ViewHolder holder, int position) {
        final BankProductBean model = (BankProductBean) list.get(position);
        // A null logo becomes an empty address, which shows the fallback icon.
        imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getBanklogo()), holder.ivRoundPic, options1);
        holder.tvTitle.setText(StringUtils.nullStrToEmpty(model.getTitle()));
        holder.tvDetail.setText(StringUtils.nullStrToEmpty(model.getYinhang()) + "  " + StringUtils.nullStrToEmpty(model.getPcontent()));
        holder.tvTime.setText("发布日期：" + DateUtil.getDateWithTime(model.getAddtime()));
        // Set again on each bind, so a recycled row opens the product it shows now.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(model.getWeburl()))
                    WebViewActivity.start(v.getContext(), model.getTitle(), model.getWeburl());
            }
        });
    }
}
