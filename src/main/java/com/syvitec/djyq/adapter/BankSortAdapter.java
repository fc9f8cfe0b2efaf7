/*
 * Shows a company list in a RecyclerView, one row per company: logo, full name, business scope and
 * an invite button. The list, the context and the load-over flag come from
 * MyBaseRecylerViewAdapter. onBindViewHolder reads the invitation state to style the invite button
 * and to decide whether it gets a click handler. The row and the button share ButtonClickListener,
 * which branches on the clicked view's id. An enabled invite opens BankYCompanyActivity; any other
 * click opens the company's web page in WebViewActivity, if there is a URL.
 */
package com.syvitec.djyq.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MyBaseRecylerViewAdapter;
import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.BankSortBean;
import com.syvitec.djyq.ui.activity.BankYCompanyActivity;
import com.syvitec.djyq.ui.activity.WebViewActivity;
import com.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class BankSortAdapter extends MyBaseRecylerViewAdapter<BankSortAdapter.ViewHolder> {
	
	/**
	 * Starts with an empty list that is not yet marked as fully loaded. The image options show the
	 * app icon while loading, for an empty URI and on failure. Images are cached in memory and on
	 * disk. RGB_565 uses two bytes per pixel, half the memory of ARGB_8888.
	 */
	public BankSortAdapter(Context c)
	{
		this.context = c;
		this.list = new ArrayList<Object>();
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
    public BankSortAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_bank_list, viewGroup, false);
        BankSortAdapter.ViewHolder vh = new BankSortAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(BankSortAdapter.ViewHolder holder, int position) {
    	// position is used directly as a list index, so the list must hold one BankSortBean for
    	// each position the base adapter reports.
    	if(list != null && list.size() > 0) {
	    	BankSortBean model = (BankSortBean) list.get(position);
	    	// nullStrToEmpty turns a missing logo URL into an empty URI, so the empty-URI
	    	// placeholder is shown in place of a failed load.
	    	imageLoader.displayImage(StringUtils.nullStrToEmpty(model.getComlogo()), holder.ivRoundPic, options1);
	    	holder.tvTitle.setText(StringUtils.nullStrToEmpty(model.getFullname()));
	    	holder.tvDetail.setText(StringUtils.nullStrToEmpty(model.getJingyingfanwei()));
	    	
	    	// Only states 0 and 3 allow an invite. Every other state gets the grey background and
	    	// no click handler, though the button text stays the same.
	    	if(model.getYaoqingstate() == 0 || model.getYaoqingstate() == 3) {
	    		holder.tvYaoqing.setText("邀请");
	    		holder.tvYaoqing.setBackgroundResource(R.drawable.shape_red_btn_around_bg);
	    		holder.tvYaoqing.setOnClickListener(new ButtonClickListener(position));
	    	} else {
	    		holder.tvYaoqing.setText("邀请");
	    		holder.tvYaoqing.setBackgroundResource(R.drawable.shape_hui_btn_around_bg);
	    		// Holders are recycled, so the listener must be cleared here. Otherwise a handler
	    		// left from an earlier invitable row would stay on this row's button.
	    		holder.tvYaoqing.setOnClickListener(null);
	    	}
	    	// A row click reaches onClick with the row's view. Unless that view's id is
	    	// tv_yaoqing, it falls through to the web-page branch.
	    	holder.rootView.setOnClickListener(new ButtonClickListener(position));
    	}
    }
    
    boolean isExecuting = false;
    
    
    public static class ViewHolder extends RecyclerView.ViewHolder {
    	protected View rootView;
    	
    	protected RoundedImageView ivRoundPic;
    	protected TextView tvTitle;
		protected TextView tvDetail;
		protected TextView tvYaoqing;
		
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            
            ivRoundPic = (RoundedImageView)rootView.findViewById(R.id.iv_round_pic);
            tvTitle = (TextView)rootView.findViewById(R.id.tv_title);
            tvDetail = (TextView)rootView.findViewById(R.id.tv_detail);
            tvYaoqing = (TextView)rootView.findViewById(R.id.tv_yaoqing);
        }
    
        
    
    }
    
    /**
     * Keeps the position it was bound with and reads the item through getItem when clicked. A
     * listener from an earlier bind still points at its old position.
     */
    class ButtonClickListener implements View.OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        public void onClick(View v) {
        	
        	BankSortBean model = (BankSortBean)getItem(position);
        	
        	// The state is checked again at click time. With any other state, an invite click
        	// falls through to the web-page branch, just like a row click.
        	if(v.getId() == R.id.tv_yaoqing) {
        		if(model.getYaoqingstate() == 0 || model.getYaoqingstate() == 3) {
        			ActivityUtil.start(v.getContext(),BankYCompanyActivity.class,model.getCompanyid(),model.getFullname());
        			return;
        		}
        	}
        	// A blank or missing weburl makes the click do nothing.
        	if(StringUtils.isNotBlank(model.getWeburl())) {
        		WebViewActivity.start(v.getContext(), model.getFullname(), model.getWeburl());
        	}
			

        }
    };
    
    ImageLoader imageLoader;
    
    DisplayImageOptions options1;
    
}
