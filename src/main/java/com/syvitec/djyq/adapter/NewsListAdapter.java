/*
 * RecyclerView adapter that casts the inherited list's items to NewsBean. Each row uses the
 * adapter_info_list layout with the picture and detail views hidden, and shows the title and the
 * server time cut to minutes. A tap opens the web page under the item's title only when its
 * address is not blank. The bank product and company adapters reuse its ViewHolder and fill those
 * hidden views.
 */
package com.syvitec.djyq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.roundedimageview.RoundedImageView;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.NewsBean;
import com.syvitec.djyq.ui.activity.WebViewActivity;

import java.util.ArrayList;

/**
 * News rows: title and date; a tap opens the news page.
 */
public class NewsListAdapter extends MyBaseRecylerViewAdapter<NewsListAdapter.ViewHolder> {

    /**
     * Starts with an empty list; context, list and isLoadOver are fields of the base adapter.
     */
    public NewsListAdapter(Context c) {
        context = c;
        list = new ArrayList<>();
        isLoadOver = false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_info_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any other item type in the list throws ClassCastException here.
        final NewsBean model = (NewsBean) list.get(position);
        holder.ivRoundPic.setVisibility(View.GONE);
        holder.tvDetail.setVisibility(View.GONE);
        holder.tvTitle.setText(StringUtils.nullStrToEmpty(model.getTitle()));
        holder.tvTime.setText(DateUtil.getDateWithTime(model.getAddtime()));
        // A new listener on each bind, so a recycled row opens the item it shows now, not an
        // earlier one.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(model.getWeburl()))
                    WebViewActivity.start(v.getContext(), model.getTitle(), model.getWeburl());
            }
        });
    }

    /**
     * Holder of the adapter_info_list row, shared with the bank product and company rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RoundedImageView ivRoundPic;
        public TextView tvTitle;
        public TextView tvDetail;
        public TextView tvTime;

        /**
         * Looks up the four row views once, so binding does not search the view tree for each row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivRoundPic = (RoundedImageView) rootView.findViewById(R.id.iv_round_pic);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        }
    }
}
