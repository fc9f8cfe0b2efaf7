/*
 * Shows one trade record per row in a RecyclerView: bank, company, trade amount, credit amount,
 * loan period, trade and operation times, operator and memo. It starts from an empty list that is
 * not marked as fully loaded, and the list comes from MyBaseRecylerViewAdapter. onCreateViewHolder
 * inflates the record layout and wraps it in a ViewHolder that caches its text views.
 * onBindViewHolder copies the fields of the CompanyTradRecordBean at that position into those
 * views.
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
import com.syvitec.djyq.R;
import com.syvitec.djyq.bean.CompanyTradRecordBean;

import java.util.ArrayList;

public class CompanyTradeRecordAdapter extends MyBaseRecylerViewAdapter<CompanyTradeRecordAdapter.ViewHolder> {
	
	public CompanyTradeRecordAdapter(Context c)
	{
		this.context = c;
		this.list = new ArrayList<Object>();
		this.isLoadOver = false;
	}
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_jiaoyi_record, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    	// The position indexes the list directly, and each entry must be a CompanyTradRecordBean
    	// or the cast fails.
    	if(list != null && list.size() > 0) {
	    	CompanyTradRecordBean model = (CompanyTradRecordBean) list.get(position);
	    	
	    	// String fields go through nullStrToEmpty, so a missing value leaves the text view
	    	// empty and never shows the word null.
	    	holder.tvBankName.setText(StringUtils.nullStrToEmpty(model.getYinhang()));
	    	// The amounts are shown with the unit suffix 万元 added as is, with no formatting or
	    	// scaling. An amount of 50 shows as "50万元".
	    	holder.tvJiaoyiMoney.setText(model.getAmount() + "万元");
	    	// Both timestamps are formatted as date plus time by DateUtil.getDateWithTime.
	    	holder.tvJiaoyiTime.setText(DateUtil.getDateWithTime(model.getTradedate()));
	    	holder.tvOperator.setText(StringUtils.nullStrToEmpty(model.getRealname()));
	    	
	    	holder.tvMemo.setText(StringUtils.nullStrToEmpty(model.getTradedesc()));
	    	
	    	holder.tvCompanyName.setText(StringUtils.nullStrToEmpty(model.getQiye()));
	    	holder.tvShouxinMoney.setText(model.getCreditamount() + "万元");
	    	holder.tvDaikuanqixian.setText(StringUtils.nullStrToEmpty(model.getCreditperiod()));
	    	holder.tvOperatorTime.setText(DateUtil.getDateWithTime(model.getOperatedate()));
	    	
    	}
    }
    
    
    /**
     * Each findViewById runs once per inflated row. After that, binding only sets text on the
     * cached views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
    	protected View rootView;
    	
	    protected TextView tvProjectName;
		protected TextView tvBankName;
		protected TextView tvCompanyName;
		protected TextView tvJiaoyiMoney;
		protected TextView tvShouxinMoney;

		protected TextView tvDaikuanqixian;
		protected TextView tvJiaoyiTime;
		protected TextView tvOperator;
		protected TextView tvOperatorTime;
		protected TextView tvMemo;
		
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            
            tvProjectName = (TextView)rootView.findViewById(R.id.tv_project_name);
    		tvBankName = (TextView)rootView.findViewById(R.id.tv_bank_name);
    		tvCompanyName = (TextView)rootView.findViewById(R.id.tv_company_name);
    		tvJiaoyiMoney = (TextView)rootView.findViewById(R.id.tv_jiaoyi_money);
    		tvShouxinMoney = (TextView)rootView.findViewById(R.id.tv_shouxin_money);
    		tvDaikuanqixian = (TextView)rootView.findViewById(R.id.tv_daikuanqixian);
    		tvJiaoyiTime = (TextView)rootView.findViewById(R.id.tv_jiaoyi_time);
    		tvOperator = (TextView)rootView.findViewById(R.id.tv_operator);
    		tvOperatorTime = (TextView)rootView.findViewById(R.id.tv_operator_time);
    		tvMemo = (TextView)rootView.findViewById(R.id.tv_memo);
        }
    
        
    
    }
    
    class ButtonClickListener implements View.OnClickListener {
        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        public void onClick(View v) {

        	
        }
    };

    
}
