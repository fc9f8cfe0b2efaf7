package com.syvitec.djyq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.util.Logger;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.ZhaoShangUserBean;

import java.util.ArrayList;

/**
 * A single-text list of investment contacts; clicks go to the callback supplied by the caller.
 */
public class ZhaoShangRenSelectAdapter extends MyBaseRecylerViewAdapter<ZhaoShangRenSelectAdapter.ViewHolder> {

    OnViewClickListener onViewClickListener;

    /**
     * The listener may be null; clicks then only log.
     */
    public ZhaoShangRenSelectAdapter(Context c, OnViewClickListener onViewClickListener) {
        context = c;
        list = new ArrayList<>();
        isLoadOver = false;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_text, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (list != null && list.size() > 0) {
            ZhaoShangUserBean model = (ZhaoShangUserBean) list.get(i);

            // The real name is set as is, so a null name shows empty text.
            viewHolder.tvTitle.setText(model.getRealname());

            viewHolder.rootView.setOnClickListener(new ButtonClickListener(i));

        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        }

    }

    /**
     * Receives the clicked view, its bind-time position and the matching bean.
     */
    public interface OnViewClickListener {
        public void onAdapterViewOnClick(View v, int i, ZhaoShangUserBean model);
    }


    class ButtonClickListener implements OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The item is looked up by the position captured at bind time, not the holder's
            // current position.
            ZhaoShangUserBean model = (ZhaoShangUserBean) getItem(position);
            Logger.i("点击了按钮");
            if (onViewClickListener != null) {
                onViewClickListener.onAdapterViewOnClick(v, position, model);
            } else {
                Logger.i("onButtonClickListener null");
            }

        }
    }

}
