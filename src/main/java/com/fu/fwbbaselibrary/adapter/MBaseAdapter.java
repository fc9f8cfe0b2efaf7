/*
 * Backs a list view with a raw, growing list of items and tracks paging plus a set of checked row
 * positions. Pages are appended with addList, which marks loading finished when a page comes back
 * shorter than the page size; clear empties the list and resets the page and the finished flag.
 * Checked state is a separate list of positions, kept in check order and capped at a maximum by
 * dropping the oldest. Every mutating call except the NoReflash variants asks the view to redraw.
 */
package com.fu.fwbbaselibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MBaseAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Raw list that stays null until clear, removeItem, addList or addItem creates it.
	 */
	public List list;
	public boolean isLoadOver;
	int pagesize=20;
	int page=1;
	int pageStart=1;


	public int getPagesize() {
		return pagesize;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
	public int getPage() {
		// Derived from the list size, not the page field: with pagesize 20 and 45 items this gives
		// 45/20+1 = 3. A list not yet created counts as empty.
		return (list==null?0:list.size())/pagesize+1;
	}
	public void setPage(int page) {
		this.page = page;
	}

	public void clear(){
		if(list!=null){
			list.clear();
		}else{
			list=new ArrayList();
		}
		page=pageStart;
		isLoadOver=false;
		notifyDataSetChanged();
	}
	
	public void removeItem(int postion){
		if(list!=null){
			list.remove(postion);
			// Checked positions follow their rows: the removed row's goes, later ones move up.
			if (checkedList != null) {
				checkedList.remove(Integer.valueOf(postion));
				for (int i = 0; i < checkedList.size(); i++) {
					if (checkedList.get(i) > postion) checkedList.set(i, checkedList.get(i) - 1);
				}
			}
			notifyDataSetChanged();
		}else{
			list=new ArrayList();
		}
	}
	public boolean getIsLoadOver(){
		return  isLoadOver;
	}
	
	/**
	 * Null or empty input changes nothing, not even the page counter. With pagesize 20, a page of
	 * 20 leaves isLoadOver false, while a page of 7 sets it, telling the caller no further page
	 * exists.
	 */
	public void addList(List newlist){
		if(newlist!=null&&newlist.size()>0){
			if(list==null)list=new ArrayList();
			list.addAll(newlist);
			notifyDataSetChanged();
			page++;
			if(newlist.size()<pagesize){
				isLoadOver=true;
			}
		}
	}

	public void addItem(Object item){
		if(list==null)list=new ArrayList();
		list.add(item);
		notifyDataSetChanged();

	}
	@Override
	public int getCount() {
		return  list!=null&&list.size()>0?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	
	/**
	 * Maximum checked count; once it is reached, check drops the earliest checked position so the
	 * new one fits.
	 */
	int maxLimit = Integer.MAX_VALUE;
	/**
	 * uncheck removes a position only while more than this many are checked, so with minLimit 1
	 * the last checked row cannot be unchecked.
	 */
	int minLimit = 0;
	/**
	 * Checked row positions in the order they were checked, not sorted; null until the first check
	 * or checkAll.
	 */
	List<Integer> checkedList;
	

	public void setMaxCheckLimit(int limit) {
		maxLimit = limit;
	}
	
	public void setMinCheckLimit(int limit) {
		minLimit = limit;
	}

	public void check(int position) {
		if (checkedList == null)
			checkedList = new ArrayList<Integer>();
		// A limit of zero turns check into a no-op, although the list has already been created by
		// then.
		if (maxLimit == 0)
			return;
		if (!checkedList.contains(position)) {
			if (checkedList.size() == maxLimit) {
				checkedList.remove(0);
			}
			checkedList.add(position);
		}
		notifyDataSetChanged();
	}
	
	public void uncheck(int position) {
		if (checkedList != null) {
			if (checkedList.size() > minLimit) {
				// Boxed so that remove drops this value rather than the element at that index.
				checkedList.remove(new Integer(position));
			}
		}
		notifyDataSetChanged();
	}
	

	/**
	 * Same as check but without notifyDataSetChanged, so several changes can be made before one
	 * redraw.
	 */
	public void checkNoReflash(int position) {
		if (checkedList == null)
			checkedList = new ArrayList<Integer>();
		if (maxLimit == 0)
			return;
		if (!checkedList.contains(position)) {
			if (checkedList.size() == maxLimit) {
				checkedList.remove(0);
			}
			checkedList.add(position);
		}
	}
	
	public void uncheckNoReflash(int position) {
		if (checkedList != null) {
			if (checkedList.size() > minLimit) {
				checkedList.remove(new Integer(position));
			}
		}
	}

	public void toggleCheck(int position) {
		if (!isItemChecked(position)) {
			check(position);
		} else {
			uncheck(position);
		}

	}
	
	public boolean isItemChecked(int position) {
		return checkedList != null && checkedList.contains(position);
	}
	
	/**
	 * Returns a sorted copy: positions checked in the order 5, 2, 9 come back as 2, 5, 9, and
	 * changing the result leaves the adapter untouched.
	 */
	public List<Integer> getCheckedList() {
		List<Integer> cList;
		if (checkedList == null) {
			cList = new ArrayList<Integer>();
		} else {
			cList = new ArrayList<Integer>(checkedList);
			Collections.sort(cList);
		}
		return cList;
		
	}
	
	/**
	 * Items come back in check order, not sorted, each looked up by position in the current list.
	 */
	public List getCheckedItems() {
		List cList;
		if (checkedList == null) {
			cList = new ArrayList();
		} else {
			cList = new ArrayList();
			for (int i: checkedList) {
				cList.add(getItem(i));
			}
		}
		return cList;
	}
	
	public <T> List<T> getCheckedItems(List<T> t) {
		List<T> cList;
		if (checkedList == null) {
			cList = new ArrayList<T>();
		} else {
			cList = new ArrayList<T>();
			for (int i: checkedList) {
				cList.add(t.get(i));
			}
		}
		return cList;
	}
	
	public void checkAll() {
		if (checkedList == null) {
			checkedList = new ArrayList<Integer>();
		} else {
			checkedList.clear();
		}
		int l = getCount();
		for (int i = 0; i < l; i++) {
			checkedList.add(i);
		}
		notifyDataSetChanged();
	}
	
	public void uncheckAll() {
		if (checkedList != null)
			checkedList.clear();
		notifyDataSetChanged();
	}
}
