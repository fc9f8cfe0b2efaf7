/*
 * Generic base for list views that pairs each row view with a holder object, keeps a typed item
 * list, and adds paging, checked-row tracking and filtering on top. getView builds a row once
 * through buildViewAndHolder, stores the holder in the view's tag, and on reuse reads it back
 * before calling the four-argument setViewData, which by default forwards to the three-argument
 * one that subclasses override. Each addAll counts one more loaded page, and clear resets that
 * count and the finished flag. filter swaps the item list for a filtered copy while keeping the
 * full list in bakList for restore.
 */
package com.fu.fwbbaselibrary.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <b>功能: </b>ListView的Adapter的BaseClass<br/>
 * <b>特性: </b><br/>
 * 封装了常用的getCount，getItemId，也实现了getView抽象方法<br/>
 * 提供了setViewData抽象方法，使用启用了ViewHolder功能的getView方法功能<br/>
 * 且在其中省略了无用的LayoutInflater，只有第一次创建LayoutInflater<br/>
 * 包含了元素的增删改查方法的实现<br/>
 * 包含元素的item checked的逻辑处理功能<br/>
 *
 */
public class MyBaseAdapter<Bean, Holder> extends BaseAdapter implements
        OnGetViewListener<Bean, Holder> {
    List<Bean> list = new ArrayList<Bean>();
    /**
     * Full list saved by the first filter call; it is the same object that list held then, so
     * later filters start from it and restore puts it back.
     */
    protected List<Bean> bakList;
    /**
     * Created on the first getView that has no recycled view and reused afterwards; the context
     * and resource getters below depend on it.
     */
    LayoutInflater inflater;
    int pageSize = 20;
    /**
     * Pages loaded since the last clear, counted from zero; getPageIndex reports it plus one, so a
     * fresh adapter reports 1.
     */
    int pageIndex = 0;
    /**
     * The first page; after clear(), as on a fresh adapter, getPageIndex() returns it.
     */
    public static final int PAGE_START = 1;

    private boolean isLoadOver;

    public MyBaseAdapter() {

    }

    /**
     * Goes through addAll, so a null list is ignored and a non-null one counts as the first loaded
     * page.
     */
    public MyBaseAdapter(List<Bean> list) {
        addAll(list);
    }

    /**
     * 如果不重写setviewData,就必须重写本方法
     *
     * @param inflater 填充器
     * @return pair中包含view和holder
     */
    @Override
    public Pair<View, Holder> buildViewAndHolder(ViewGroup pareng,
                                                 LayoutInflater inflater) {
        return null;
    }

    public void setViewData(Bean t, Holder holder, int position) {

    }

    @Override
    public void setViewData(View convertView, Bean t, Holder holder,
                            int position) {
        setViewData(t, holder, position);
    }

    public final void removeItem(int position) {
        list.remove(position);
        // Checked positions follow their rows: the removed row's goes, later ones move up.
        if (checkedList != null) {
            checkedList.remove(Integer.valueOf(position));
            for (int i = 0; i < checkedList.size(); i++) {
                if (checkedList.get(i) > position) checkedList.set(i, checkedList.get(i) - 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 首次创建时通过buildViewAndHolder得到View和Holder并缓存Holder，
     * 之后交给setViewData填充数据
     */
    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            getOrCreateLayoutInflater(parent.getContext());
            // Only reached when the list view has no recycled row to offer; the returned pair and
            // its view are used directly, so both must be non-null.
            Pair<View, Holder> pair = buildViewAndHolder(parent, inflater);
            convertView = pair.first;
            holder = pair.second;
            // Stored in the tag so that a recycled row yields the same holder on later calls
            // without being built again.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Passes the view along so overrides of the four-argument setViewData can reach it; the
        // default drops it.
        this.setViewData(convertView, get(position), holder, position);
        return convertView;
    }

    public static interface OnFilterListener<Bean> {
        public boolean onFilter(int position, int viewType, Bean t);
    }

    protected LayoutInflater getOrCreateLayoutInflater(Context context) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final MyBaseAdapter<Bean, Holder> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public final int getPageStart2() {
        return PAGE_START;
    }

    public static final int getPageStart() {
        return PAGE_START;
    }

    public final int getPageIndex() {
        return pageIndex + 1;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Narrows the long position to int and casts the stored item to the Bean type.
     */
    public final Bean get(long position) {
        return (Bean) getItem((int) position);
    }

    public boolean getIsLoadOver() {
        return isLoadOver;
    }

    public final void clear() {
        list.clear();
        notifyDataSetChanged();
        // PAGE_START - 1 is 0, so getPageIndex returns 1 again.
        pageIndex = PAGE_START - 1;
        isLoadOver = false;
    }

    public final void add(int position, Bean t) {
        list.add(position, t);
        notifyDataSetChanged();
    }

    public void add(Bean t) {
        list.add(t);
        notifyDataSetChanged();
    }

    public final void add(Bean... t) {
        for (Bean bean : t) {
            list.add(bean);
        }
        notifyDataSetChanged();
    }

    public void addAll(Bean[] t) {
        if (t != null) {
            for (Bean bean : t) {
                list.add(bean);
            }
            notifyDataSetChanged();
            // Counts even an empty array as a page; only null is skipped.
            pageIndex++;
        }
    }

    public void addAll(List<? extends Bean> t) {
        if (t != null) {
            this.list.addAll(t);
            notifyDataSetChanged();
            pageIndex++;
        }
    }

    /**
     * Like addAll, but also ends paging: with pageSize 20, a batch of 20 keeps loading open, while
     * a batch of 7 or an empty list sets isLoadOver.
     */
    public void addAllPageSync(List<? extends Bean> t) {
        if (t != null) {
            this.list.addAll(t);
            notifyDataSetChanged();
            pageIndex++;
            if (t.size() < pageSize) {
                isLoadOver = true;
            }
        }
    }

    /**
     * Inserts the batch before location and still counts it as one loaded page.
     */
    public void addAll(int location, List<? extends Bean> t) {
        if (t != null) {
            this.list.addAll(location, t);
            notifyDataSetChanged();
            pageIndex++;
        }
    }

    public void refresh(List<? extends Bean> t) {
        // clear() goes back before PAGE_START and addAll adds one, so after refresh
        // getPageIndex() returns 2.
        this.clear();
        this.addAll(t);
    }

    public void refresh(Bean[] t) {
        this.clear();
        this.addAll(t);
    }

    /**
     * Returns the live list rather than a copy, so changes made through it bypass
     * notifyDataSetChanged.
     */
    public List<Bean> getAllItem() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final LayoutInflater getLayoutInflater() {
        if (inflater == null) {
            // Thrown until getView has created the inflater, so getContext, getResource, getColor,
            // getDrawalbe and getString all fail before the first row is built.
            throw new IllegalAccessError("在第一次getview之后调用");
        }
        return inflater;
    }

    public final Context getContext() {
        return getLayoutInflater().getContext();
    }

    public final Resources getResource() {
        return getContext().getResources();
    }

    public final int getColor(int resId) {
        return getResource().getColor(resId);
    }

    public final Drawable getDrawalbe(int resId) {
        return getResource().getDrawable(resId);
    }

    public final String getString(int resId) {
        return getContext().getString(resId);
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
        // A position that is already checked keeps its place and is not counted against the limit
        // a second time.
        if (!checkedList.contains(position)) {
            // With maxLimit 2 and positions 1 and 2 checked, checking 3 removes index 0 (position
            // 1) and then appends 3.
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
            // Guards the minimum: with minLimit 1 and a single checked row, the row stays checked.
            // The boxed Integer makes remove drop by value, not by index.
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
            // Sorted copy; the adapter's own list keeps its check order.
            Collections.sort(cList);
        }
        return cList;

    }

    public List<Bean> getCheckedItems() {
        List<Bean> cList;
        if (checkedList == null) {
            cList = new ArrayList<Bean>();
        } else {
            cList = new ArrayList<Bean>();
            for (int i : checkedList) {
                // Items come back in check order, resolved through get against the current list,
                // which may be filtered.
                cList.add(get(i));
            }
        }
        return cList;
    }

    /**
     * Resolves the checked positions against a list the caller supplies, which must be longer than
     * the largest checked position.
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

    public void checkAll() {
        if (checkedList == null) {
            checkedList = new ArrayList<Integer>();
        } else {
            checkedList.clear();
        }
        // Marks positions 0 through getCount()-1 and replaces any earlier checks; maxLimit is not
        // applied here.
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

    /**
     * Returns the index of the first item the listener accepts, or -1 when none matches or the
     * list is empty; the raw listener type passes items as plain Object.
     */
    public int getFirstPosition(OnFilterListener listener) {
        int c = getCount();
        for (int i = 0; i < c; i++) {
            if (listener.onFilter(i, getItemViewType(i), get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Collects accepted items into a new list and leaves the adapter's list unchanged.
     */
    public List<Bean> getList(OnFilterListener<Bean> listener) {
        List<Bean> res = new ArrayList<>();
        int c = getCount();
        for (int i = 0; i < c; i++) {
            if (listener.onFilter(i, getItemViewType(i), get(i))) {
                res.add(get(i));
            }
        }
        return res;
    }

    /**
     * 列表过滤
     *
     * @param listener
     */
    public void filter(OnFilterListener<Bean> listener) {
        // Resetting to the saved full list first makes each filter apply to every item rather than
        // to the previous result.
        if (bakList != null) {
            setList(bakList);
        } else {
            bakList = getList();
        }
        // The filtered result is a new list, so bakList keeps all the items.
        setList(getList(listener));
        notifyDataSetChanged();
    }

    /**
     * 还原
     */
    public void restore() {
        // Does nothing if filter has never run.
        if (bakList != null) {
            setList(bakList);
            notifyDataSetChanged();
        }
    }

    public List<Bean> getList() {
        return list;
    }

    public MyBaseAdapter<Bean, Holder> setList(List<Bean> list) {
        // Replaces the reference without notifying; filter and restore call notifyDataSetChanged
        // afterwards.
        this.list = list;
        return this;
    }
}
