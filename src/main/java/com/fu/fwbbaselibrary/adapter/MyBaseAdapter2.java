/*
 * Adapter for rows inflated from one layout resource: subclasses return the resource from
 * getLayoutId and fill each row in setViewData, while buildViewAndHolder inflates that layout and
 * pairs the view with a SparseViewHolder built from its root.
 */
package com.fu.fwbbaselibrary.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * 类:<T>
 * <br/>功能:会自动创建根据getLayoutId()填充的item,子类重写getLayoutId和setViewData即可
 */
public class MyBaseAdapter2<T> extends MyBaseAdapter<T,SparseViewHolder> {


	public int getLayoutId() {
		 return -1;
	}
	
    public View createView(ViewGroup pareng, LayoutInflater inflater) {
		 // attachToRoot false gives the row the parent's layout params but leaves adding it to the
		 // list view.
		 return inflater.inflate(getLayoutId(), pareng, false);
	}
	
    @Override
    public void setViewData(T t, SparseViewHolder holder, int position) {
		 
	}

    @Override
    public Pair<View, SparseViewHolder> buildViewAndHolder(ViewGroup pareng, LayoutInflater inflater) {
	    View view = createView(pareng, inflater);
	    return new Pair<View, SparseViewHolder>(view, SparseViewHolder.createByRoot(view));
    }
    
    @Override
    public void setViewData(View convertView, T t, SparseViewHolder holder, int position) {
    	super.setViewData(convertView, t, holder, position);
    }

}
