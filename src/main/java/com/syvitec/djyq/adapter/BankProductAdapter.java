/*
 * Supplies rows for a list view from a bank product layout. getView inflates the row only when no
 * recycled view is passed in. It stores a ViewHolder with the row's five text views in the view's
 * tag, so a recycled row skips the findViewById lookups. Items come from the base adapter through
 * getItem.
 */
package com.syvitec.djyq.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fu.fwbbaselibrary.adapter.MBaseAdapter;
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.BankProductBean;

public class BankProductAdapter extends  MBaseAdapter{
	private LayoutInflater inflater;
	private Activity mContext;
	
	public BankProductAdapter(Activity context)
	{
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);

	}
	

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
    	
    	ViewHolder holder;
    	
		// A null convertView means no row is free for reuse, so a new row is inflated and its
		// holder attached. Otherwise the holder saved in the tag is reused, which keeps each row
		// paired with its own holder.
		if(convertView == null) {
			// 根据自定义的Item布局加载布局
			convertView = inflater.inflate(R.layout.adapter_bank_product, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// 回收可复用的View
			holder = (ViewHolder) convertView.getTag();
		}
		
		BankProductBean item = (BankProductBean) getItem(position);
		
		return convertView;
    }
	
	/**
	 * Looks up each text view once, when the row is inflated. The final fields tie the holder to
	 * that single row for its whole life.
	 */
	public class ViewHolder {

		public final TextView tvtitle;
		public final TextView tvday;
		public final TextView tvshouyilv;
		public final TextView tvprice;
		public final TextView tvjiaru;
		public final View root;

		public ViewHolder(View root) { 
			this.root = root;
			tvtitle = (TextView) root.findViewById(R.id.tv_title);
			tvday =  (TextView) root.findViewById(R.id.tv_day);
			tvshouyilv =  (TextView) root.findViewById(R.id.tv_shouyilv);
			tvprice =  (TextView) root.findViewById(R.id.tv_price);
			tvjiaru = (TextView) root.findViewById(R.id.tv_jiaru);
		} 

	}
}
