package com.syvitec.djyq.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.util.DateUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.ChatMsgBean;
import com.syvitec.djyq.ui.activity.common.ChatActivity;
import com.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Lists chat conversations with logo, name, last message, unread badge and time; tapping a row
 * opens the chat.
 */
public class NewestChatAdapter extends MyBaseRecylerViewAdapter<NewestChatAdapter.ViewHolder> {

    boolean isExecuting = false;
    DisplayImageOptions options1;
    ImageLoader imageLoader;

    public NewestChatAdapter(Context c) {
        context = c;
        list = new ArrayList<>();
        isLoadOver = false;
        imageLoader = ImageLoader.getInstance();
        // The app icon stands in for a missing or failed conversation logo.
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.app_icon)    //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.app_icon) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.app_icon)
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_mychat_list, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (list != null && list.size() > 0) {
            ChatMsgBean model = (ChatMsgBean) list.get(i);

            imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getComlogo()), viewHolder.ivRoundPic, options1);
            viewHolder.tvTitle.setText(StringUtils.nullStrToEmpty(model.getFullname()));
            viewHolder.tvDetail.setText(StringUtils.nullStrToEmpty(model.getLastmessage()));

            // The badge shows only for a positive unread count; it is reset to "0" when hidden so
            // a recycled row does not keep an old count.
            if (model.getNoreadcount() > 0) {
                viewHolder.tvNum.setVisibility(View.VISIBLE);
                viewHolder.tvNum.setText(String.valueOf(model.getNoreadcount()));
            } else {
                viewHolder.tvNum.setVisibility(View.GONE);
                viewHolder.tvNum.setText("0");
            }

            // Lasttime is parsed as a long epoch value; a non-blank value that is not numeric
            // throws NumberFormatException during binding.
            if (StringUtils.isNotBlank(model.getLasttime())) {
                viewHolder.tvTime.setText(DateUtil.getChatNiceDate(Long.parseLong(model.getLasttime())));
            } else {
                // Cleared explicitly so a recycled row does not show another conversation's time.
                viewHolder.tvTime.setText("");
            }


            // A new listener per bind captures this row's position at bind time.
            viewHolder.rootView.setOnClickListener(new ButtonClickListener(i));

        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected RoundedImageView ivRoundPic;
        protected TextView tvTitle, tvDetail, tvNum, tvTime;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            ivRoundPic = (RoundedImageView) rootView.findViewById(R.id.iv_round_pic);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
            tvNum = (TextView) rootView.findViewById(R.id.tv_num);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        }

    }


    class ButtonClickListener implements OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The company id is passed for both id arguments of ChatActivity.start.
            ChatMsgBean model = (ChatMsgBean) getItem(position);
            ChatActivity.start(v.getContext(), model.getCompanyid(), model.getCompanyid(), model.getComlogo(), model.getFullname());
        }
    }

}
