/*
 * Base RecyclerView adapter holding a raw item list together with paging and checked-position
 * state. addList appends a page, advances page and sets isLoadOver when a page comes back shorter
 * than pagesize; clear resets all three. Checked positions are kept in check order and capped by
 * maxLimit, dropping the oldest once the cap is reached. Rows are built and bound in overrides of
 * onCreateViewHolder and onBindViewHolder, and an item click listener can be stored here.
 */
package com.fu.fwbbaselibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyBaseRecylerViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Raw list that stays null until clear, addList or addItem creates it.
     */
    public List list;
    public boolean isLoadOver;
    public Context context;

    int pagesize = 20;
    /**
     * getPage returns this counter as it is stored; clear resets it to pageStart and each
     * non-empty addList adds one.
     */
    int page = 1;
    int pageStart=1;

    /**
     * Callback pair for row taps and long presses; nothing in this class invokes it.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public int getPagesize() {
        return pagesize;
    }
    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }
    public void clear(){
        page=pageStart;
        isLoadOver=false;

        if(list!=null){
            list.clear();
        }else{
            list=new ArrayList();
        }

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
            // Rebinds from the removed index through getItemCount() rows, a count taken after the
            // removal.
            notifyItemRangeChanged(postion,getItemCount());

        }
    }
    public boolean getIsLoadOver(){
        return  isLoadOver;
    }

    /**
     * Null or empty input is ignored. With pagesize 20, a page of 12 sets isLoadOver.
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
    /**
     * Inserts the page before postion, so later rows shift down; it still counts as one page and
     * can end loading just as addList does.
     */
    public void addList(int postion,List newlist){

        if(newlist!=null&&newlist.size()>0){
            if(list==null)list=new ArrayList();
            list.addAll(postion,newlist);
            notifyDataSetChanged();
            notifyItemRangeChanged(postion,getItemCount());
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

    public void addItem(int postion,Object item){
        if(list==null)list=new ArrayList();
        list.add(postion,item);
        notifyDataSetChanged();
    }

    public int getCount() {
        return  list!=null&&list.size()>0?list.size():0;
    }

    public Object getItem(int position) {
        // Creates an empty list when none exists yet, before indexing into it.
        if(list==null) list=new ArrayList();
        return list.get(position);

    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
    }

    @Override
    public int getItemCount() {
        return  list!=null&&list.size()>0?list.size():0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    int maxLimit = Integer.MAX_VALUE;
    int minLimit = 0;
    List<Integer> checkedList;

    /**
     * 设置最大可选数.
     *
     * <p>
     * 说明：设置最大可选数为2，则check调用3次后只保留最后两项,第一项会被舍弃掉.
     * </p>
     */
    public void setMaxCheckLimit(int limit) {
        maxLimit = limit;
    }

    /**
     * 设置最小选数.
     */
    public void setMinCheckLimit(int limit) {
        minLimit = limit;
    }

    /**
     * check选项.
     *
     * @param position 被check选项的位置
     *
     * <p>
     * 算法实现：
     * </p>
     *
     * <p>
     * 每次调用会向checkedList中加入position，如果超过最大可选数则移除头部元素
     * </p>
     *
     * <p>
     * eg: 设置最大可选数为2，依次check 1,2,3后checkedList中只有2，3两项,1被舍弃掉.
     * </p>
     */
    public void check(int position) {
        if (checkedList == null)
            checkedList = new ArrayList<Integer>();
        if (maxLimit == 0)
            return;
        // A position that is already checked keeps its place and is not counted twice.
        if (!checkedList.contains(position)) {
            // With maxLimit 2 and positions 1 and 2 checked, checking 3 drops position 1.
            if (checkedList.size() == maxLimit) {
                checkedList.remove(0);
            }
            checkedList.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * uncheck选项.
     *
     * <p>
     * 与check(int)不同,不涉及数组头部移除
     * </p>
     *
     * <p>
     * eg: 设置最大可选数为2，checkedList=1,2;调用uncheck(1),checkedList=2;
     * </p>
     */
    public void uncheck(int position) {
        if (checkedList != null) {
            // With minLimit 1 and only one checked row, uncheck leaves it checked; the boxed
            // Integer makes remove drop by value.
            if (checkedList.size() > minLimit) {
                checkedList.remove(new Integer(position));
            }
        }
        notifyDataSetChanged();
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
     * 得到已check的选项的list集合(已排序).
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
     * Items come back in check order, each looked up through getItem.
     */
    public List getCheckedItems() {
        List cList;
        if (checkedList == null) {
            cList = new ArrayList();
        } else {
            cList = new ArrayList();
            for (int i : checkedList) {
                cList.add(getItem(i));
            }
        }
        return cList;
    }


    public int getCheckedCount(){
        return checkedList==null?0:checkedList.size();
    }


    /**
     * This method declares its own T, which hides the class's view holder type inside the method.
     */
    public <T> List<T> getCheckedItems(List<T> t) {
        List<T> cList;
        if (checkedList == null) {
            cList = new ArrayList<T>();
        } else {
            cList = new ArrayList<T>();
            for (int i : checkedList) {
                cList.add(t.get(i));
            }
        }
        return cList;
    }

    public Object getFirstCheckedItem(){
        // Returns the item at the earliest-checked position, which is not necessarily the lowest
        // index, or null when nothing is checked or the list is empty.
        return checkedList!=null&&checkedList!=null&&checkedList.size()>0&&list!=null&&list.size()>0?list.get(checkedList.get(0)):null;
    }

    public void checkAll() {
        if (checkedList==null){
            checkedList = new ArrayList();
        }else {
            checkedList.clear();
        }
        int l = getCount();
        // Checks positions 0 through getCount()-1 and ignores maxLimit.
        for (int i = 0; i < l; i++) {
            checkedList.add(i);
        }
        notifyDataSetChanged();
    }

    public void uncheckAll() {
        // Leaves an empty list instead of null, so getCheckedCount and isItemChecked report zero
        // checks either way.
        if (checkedList==null){
            checkedList = new ArrayList();
        }else {
            checkedList.clear();
        }
        notifyDataSetChanged();

    }
}
