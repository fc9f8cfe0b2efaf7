/*
 * Contract that MyBaseAdapter.getView relies on: build a row view with its holder once, then fill
 * that row with each item.
 */
package com.fu.fwbbaselibrary.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * MyBaseAdapter getView的接口<br>
 * 可以不用ViewHolder，但是需要重写 buildViewAndHolder, 或者直接使用 MyBaseAdapter
 *
 */
public interface OnGetViewListener<Bean,Holder> {
	public Pair<View, Holder> buildViewAndHolder(ViewGroup pareng,LayoutInflater inflater);
	public void setViewData(View convertView,Bean t,Holder holder,int position);
}
