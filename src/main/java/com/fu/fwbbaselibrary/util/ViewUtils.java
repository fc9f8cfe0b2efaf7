/*
 * Static helpers for Android views: measuring a view before layout, reading a list's scroll
 * offset, setting padding, walking a view tree, checking text fields for emptiness with a toast or
 * a callback, keeping a MyScrollbar and a ViewPager on the same index, stepping a number shown in
 * a TextView, and finding an enclosing ListView. The height and width helpers share measureView,
 * which builds measure specs from the view's own layout params. The isEmpty overloads all end in
 * the String-and-listener form.
 */
package com.fu.fwbbaselibrary.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fu.fwbbaselibrary.view.MyScrollbar;

public class ViewUtils {
    /**
     * Replaces the whole flag set of the text paint (for example with
     * Paint.STRIKE_THRU_TEXT_FLAG), so flags set before, such as anti-aliasing, are dropped unless
     * flg includes them; invalidate makes the change visible.
     */
    public static void setTextViewLineFlag(TextView tv, int flg){
        tv.getPaint().setFlags(flg);
        tv.invalidate();
    }


    /**
     * Measures a view that may not be attached yet, so getMeasuredWidth and getMeasuredHeight can
     * be read; a view without layout params is treated as match_parent by wrap_content.
     */
    public static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 先获取子View的宽度，根据生成对应的measureSpec参与测量
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        // 先获取子view的高度，生成参与测量的measureSpec
        int lpHeight = p.height;
        // With a parent spec of size 0 and mode UNSPECIFIED, only a fixed positive width becomes
        // an EXACTLY spec; match_parent and wrap_content leave the width unconstrained, so the
        // content decides it.
        int childHeightSpec;
        // Height follows the same idea: a fixed height such as 120px gives EXACTLY 120, while
        // match_parent, wrap_content or 0 let the view take its natural height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        // 测量子View
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 测量view的高度
     */
    public static int measureViewHeight(View child) {
        measureView(child);
        return child.getMeasuredHeight();
    }

    /**
     * 测量view的宽度
     */
    public static int measureViewWidth(View child) {
        measureView(child);
        return child.getMeasuredWidth();
    }

    /**
     * listView获取当前滚动位置
     *
     * @return 当前滚动位置，返回-1表示没有子View
     */
    public int getScrollY(AbsListView listView) {
        if (listView.getChildCount() == 0) return -1;
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = 0;
        // Rows above the screen have no child view; each counts as tall as the first visible one.
        for (int i = 0; i < firstVisiblePosition; i++)
            top += listView.getChildAt(0).getHeight();
        // Example: first visible position 3, row height 100 and first child top -40 give 3*100 -
        // (-40) = 340.
        return top - listView.getChildAt(0).getTop();
    }

    /**
     * 设置view的四周padding（单位：像素）
     */
    public static void setPaddingPx(View view, int px){
        view.setPadding(px, px, px, px);
    }

    /**
     * 设置view的四周padding（单位：dp）
     */
    public static void setPaddingDp(View view, int dp){
        setPaddingPx(view, DeviceUtil.dpToPx(dp));
    }

    /**
     * 遍历view树
     */
    public static void traversalViewTree(View rootView, int depth, OnTraversalViewListener listener){
        // Post-order walk: every descendant is reported before its parent, and depth grows by one
        // per level below the starting depth.
        if(rootView instanceof ViewGroup){
            ViewGroup viewGroup=(ViewGroup)rootView;
            int childrenCnt=viewGroup.getChildCount();
            for(int i=0; i<childrenCnt; i++){
                traversalViewTree(viewGroup.getChildAt(i), depth+1, listener);
            }
        }

        // Each view, rootView included, is reported only when its parent is a ViewGroup, so such a
        // root is skipped while its children are still reported.
        if(listener!=null && rootView.getParent() instanceof ViewGroup){
            ViewGroup parent=(ViewGroup)rootView.getParent();
            listener.onTraversalView(parent, rootView, depth);
        }
    }

    public interface OnTraversalViewListener{
        void onTraversalView(ViewGroup parentView, View curView, int depth);
    }


    public interface OnTextViewEmptyListener{
        void onTextViewEmpty(String emptyTips);
    }
    /**
     * emptyTips here is a string resource id, resolved through the view's context before
     * delegating.
     */
    public static boolean isEmpty(TextView textView, int emptyTips, OnTextViewEmptyListener listener){
       return isEmpty(textView, textView.getContext().getResources().getString(emptyTips), listener);
    }

    public static boolean isEmpty(TextView textView, String emptyTips, OnTextViewEmptyListener listener){
        boolean isEmpty = false;
        // Only zero-length text counts as empty, so whitespace-only text passes; the listener is
        // called only in the empty case.
        if(textView.getText().toString().isEmpty()){
            isEmpty = true;
            listener.onTextViewEmpty(emptyTips);
        }
        return isEmpty;
    }

    /**
     * Convenience forms that show the tip as a short Toast instead of a custom callback.
     */
    public static boolean isEmpty(final TextView textView, String tempTips) {
        return isEmpty(textView, tempTips, new OnTextViewEmptyListener() {
            @Override
            public void onTextViewEmpty(String emptyTips) {
                Toast.makeText(textView.getContext(), emptyTips, Toast.LENGTH_SHORT).show();
            }
        });
    }
    public static boolean isEmpty(final TextView textView, int emptyTips) {
        return isEmpty(textView, emptyTips, new OnTextViewEmptyListener() {
            @Override
            public void onTextViewEmpty(String emptyTips) {
                Toast.makeText(textView.getContext(), emptyTips, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps both sides in step: picking a tab moves the pager, and a page selected by swiping
     * checks the matching tab; MyScrollbar's onCheckedChanged acts only on a changed index, so the
     * echo back from the pager stops there.
     */
    public static void bindViewPagerWithScrollBar(final MyScrollbar scrollbar, final ViewPager viewPager){
        scrollbar.setOnTabCheckedListener(new MyScrollbar.OnTabCheckedListener() {
            @Override
            public void onTabSelected(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollbar.check(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Parses str as a decimal int, so non-numeric text throws NumberFormatException; for example
     * "9" with addNum 1 gives "10", and the sum wraps on int overflow.
     */
    public static String addNum(String str, int addNum){
       return "" + (Integer.parseInt(str) + addNum);
    }

    /**
     * Writes the stepped number back to the TextView and returns the same string.
     */
    public static String increase(TextView numText){
        String ret = addNum(numText.getText().toString(), 1);
        numText.setText(ret);
        return ret;
    }

    public static  String decrease(TextView numText){
        String ret = addNum(numText.getText().toString(), -1);
        numText.setText(ret);
        return ret;
    }


    /**
     * 获取第index个ListView类型的ParentView
     */
    public static ListView getListViewParent(View view, int index){
        // Starts from the direct parent, so view itself is never returned even if it is a
        // ListView; index 0 is the nearest ListView ancestor, 1 the next one outward, and so on.
        View parent = (View)view.getParent();

        int curFindTimes = 0; //主要解决 listview嵌套listview的问题，这里获取最近的listview的父View
        while(parent!=null){
            if(parent instanceof ListView){
                if(curFindTimes==index){
                    return (ListView)parent;
                }
                curFindTimes++;
            }
            // The walk ends when a parent is not a View, such as the hierarchy root; the return
            // below then gives null, because fewer than index+1 ListView ancestors were found.
            parent = parent.getParent() instanceof View ? (View)parent.getParent() : null;
        }
        return (ListView)parent;
    }
}
