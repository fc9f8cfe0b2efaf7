/*
 * A horizontally scrolling tab strip: setTitles or setTabText store titles and clear the children,
 * and the next dispatchDraw calls setup to build a RadioGroup with one RadioButton per title.
 * Selecting a tab, by touch or through check, goes through onCheckedChanged, which recolours the
 * old and new tabs, scrolls the new one to the centre, notifies the listener and starts the
 * Scroller as a 0-to-100 progress timer. While that timer runs, computeScroll interpolates the
 * indicator between the previous and the current tab, and dispatchDraw paints it as a 2dp bar
 * along the bottom edge; otherwise the bar sits under the checked tab.
 */
package com.fu.fwbbaselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Scroller;

import com.fu.fwbbaselibrary.R;
import com.fu.fwbbaselibrary.app.MyApplication;
import com.fu.fwbbaselibrary.util.SScreen;
import com.fu.fwbbaselibrary.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可滚动控制tab选中的scrollbar
 *
 * 使用注意：
 * 1、标签个数可随意控制，主要通过setTitles来控制
 * 2、每个标签创建一个RadioButton，总宽度不足时把剩余宽度平分给各标签。
 * 3、选中标签时调用 smoothScrollTo 把选中项移动到中央
 */

public class MyScrollbar extends HorizontalScrollView implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "MyScrollbar";
    /**
     * Index of the checked tab; lastCheckIndex holds the previously checked one, and the indicator
     * animates from that tab to this one.
     */
    int checkIndex;
    int lastCheckIndex;

    List<String> titles; //tab 标签

    /**
     * Not used to scroll content: its x value runs from 0 to 100 and serves as percent progress
     * for the indicator animation.
     */
    Scroller scroller;


    boolean tabChanged; // tab属性是否变更，如tab标题等属性
    int indicatorLeft, indicatorRight; // 小滑块的左右坐标


    //定义各种资源信息
    int checkedColor = R.color.colorPrimary;
    /**
     * Paint for the indicator bar, coloured from checkedColor in init.
     */
    Paint paint = new Paint();

    OnTabCheckedListener onTabCheckedListener;
    public MyScrollbar(Context context) {
        super(context);
        init();
    }

    public MyScrollbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public interface OnTabCheckedListener {
        void onTabSelected(int position);
    }

    public void setOnTabCheckedListener(OnTabCheckedListener onTabCheckedListener) {
        this.onTabCheckedListener = onTabCheckedListener;
    }

    /**
     * Throws for a position beyond the title count, so titles must already be set through
     * setTitles.
     */
    public void setTabText(int position, String title) {
        if (position >= titles.size()) {
            throw new IndexOutOfBoundsException("index超过Tab总数");
        }

        // A title of the same length is updated in place once the tabs exist. Any other length
        // rebuilds every tab, so widths and spare-space shares are recalculated.
        if (title.length() == titles.get(position).length() && getRadioButton(position) != null) {
            titles.set(position, title);
            getRadioButton(position).setText(title);
        } else {
            titles.set(position, title);
            removeAllViews();
            tabChanged = true;
        }
    }

    //定位在selection所在的位置上
    public void check(int index) {
        // Does nothing until setup has added the RadioGroup; otherwise checking the button's id
        // reaches onCheckedChanged, which ignores an unchanged index.
        RadioGroup rg = getRadioGroup();

        if (rg != null) {
            rg.check(getIdByIndex(index));
        }
    }

    public String getTabString(int index) {
        return titles.get(index);
    }


    public int getTabCount() {
        return titles.size();
    }

    /**
     * Returns a copy, so changing it does not touch the tabs; setTitles likewise copies its
     * argument.
     */
    public List<String> getTitles() {
        return new ArrayList<>(titles);
    }

    public void setTitles(List<String> titles) {
        this.titles = new ArrayList<>(titles);
        this.removeAllViews();

        // Rebuilt tabs start with the first tab selected, matching setup, which colours tab 0 as
        // checked.
        checkIndex = lastCheckIndex = 0;
        tabChanged = true;
    }
    //高度为AT_MOST时固定为45dp
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        // A wrap_content height (AT_MOST) is forced to exactly 45dp, while EXACTLY and UNSPECIFIED
        // pass through unchanged.
        int newHeightMeasureSpec = (MeasureSpec.AT_MOST == mode) ? MeasureSpec.makeMeasureSpec(SScreen.getInstance().dpToPx(45), MeasureSpec.EXACTLY) :  heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    private void init() {
        setFadingEdgeLength(0); // 边缘渐变长度为0
        setHorizontalScrollBarEnabled(false); // 隐藏水平滑块
        setVerticalScrollBarEnabled(false); // 隐藏垂直滑块
        setOverScrollMode(OVER_SCROLL_NEVER);

        // The indicator colour is read once here through the application context, so a later
        // change to checkedColor does not recolour the paint.
        paint.setColor(MyApplication.CONTEXT.getResources().getColor(checkedColor));
        scroller=new Scroller(getContext(), new LinearInterpolator());
    }


    /**
     * True when the RadioGroup content is wider than the visible strip; this needs setup to have
     * added the group.
     */
    public boolean isScrollable(){
        return getChildAt(0).getWidth() > getWidth();
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs while the progress timer is active; currX from 0 to 100 is the percentage of the
        // way from the last tab to the current one.
        if(scroller.computeScrollOffset()) {
            Log.i(TAG, "lastIndex:" + lastCheckIndex +",curIndex:" +checkIndex);
            View lastView = getRadioButton(lastCheckIndex);
            View indexView = getRadioButton(checkIndex);

            if(lastView!=null && indexView!=null) {
                int lastLeftMargin = lastView.getLeft();
                int curLeftMargin = indexView.getLeft();

                // Example: last tab at left 0 with width 200, current tab at left 300 with width
                // 100; at currX 50 the width is (100-200)/100*50+200 = 150 and the left edge is
                // 300/100*50+0 = 150, so the bar spans 150 to 300.
                int averWidth = (int) ((indexView.getWidth() - lastView.getWidth()) / 100f * scroller.getCurrX() + lastView.getWidth());

                indicatorLeft = (int) ((curLeftMargin - lastLeftMargin) / 100f * scroller.getCurrX() + lastLeftMargin);
                indicatorRight = indicatorLeft + averWidth;

                if (scroller.isFinished()) {
                }

                invalidate();
            }
        }
    }

    private boolean isScrolling(){
        return !scroller.isFinished();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Tabs are built during drawing, after super.dispatchDraw, so getWidth is known when spare
        // width is shared out; the new buttons are laid out and drawn on a later pass.
        if(tabChanged){
            if(titles!=null) {
                setup();
            }
            tabChanged = false;
        }

        // In the layout editor the indicator is not drawn.
        if(isInEditMode()){
            return;
        }

        // During the animation the bar uses the interpolated edges; after it, the bar takes the
        // checked button's own bounds, 2dp tall at the bottom.
        if(isScrolling()){
            Rect rect = new Rect(indicatorLeft,
                    getHeight() - SScreen.getInstance().dpToPx(2),
                    indicatorRight,
                    getHeight());
            canvas.drawRect(rect, paint);
            Log.d("Test", "indicator drawwwww:" + indicatorLeft + "," + indicatorRight+ ":::" + rect.toString());
        }else{
            if(getRadioButton(checkIndex)!=null){
                View curRbtn = ((ViewGroup)getChildAt(0)).getChildAt(checkIndex);
                Rect rect = new Rect(curRbtn.getLeft(),
                        getHeight() - SScreen.getInstance().dpToPx(2),
                        curRbtn.getRight(),
                        getHeight());
                canvas.drawRect(rect, paint);
            }
        }
    }

    public RadioGroup getRadioGroup(){
        return (RadioGroup)getChildAt(0);
    }

    private RadioButton getRadioButton(int index){
        RadioGroup rg = getRadioGroup();
        // Null when the group does not exist yet or index is beyond its children, which lets
        // callers skip work before setup.
        return rg!=null && rg.getChildCount()>index ? (RadioButton)rg.getChildAt(index) : null;
    }

    //初始化tab标签
    private void setup() {
        RadioGroup itemCtnRg = new RadioGroup(getContext());
        itemCtnRg.setOrientation(LinearLayout.HORIZONTAL);
        itemCtnRg.setOnCheckedChangeListener(this);


        addView(itemCtnRg);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        int index = 0;
        int totoalWidth = 0;
        for (String title:titles) {
            // Each button is inflated with the group only for its layout params, given an id from
            // its index, and measured before layout so the natural widths can be totalled.
            RadioButton btn = (RadioButton) inflater.inflate(R.layout.view_scollbar_radiobtn, itemCtnRg, false);
            btn.setId(getIdByIndex(index));
            btn.setText(title);
            itemCtnRg.addView(btn);
            int width = ViewUtils.measureViewWidth(btn);
            totoalWidth += width;
            if(index==0){
                btn.setTextColor(MyApplication.CONTEXT.getResources().getColor(checkedColor));
            }
            index++;
        }


        //总宽度不足时，把剩余宽度平分给每个标签
        int count = itemCtnRg.getChildCount();
        // Example: a strip 1000 wide and natural widths totalling 700 over three tabs give each
        // tab 100 extra pixels; integer division leaves any remainder unused, and tabs wider than
        // the strip keep their natural widths so the strip scrolls.
        if(count > 0 && totoalWidth < getWidth()){
            int avgWidth = (getWidth() - totoalWidth)/count;
            for (int i= 0; i<count; i++){
                RadioButton btn = (RadioButton)itemCtnRg.getChildAt(i);
                ViewGroup.LayoutParams params =btn.getLayoutParams();
                params.width = btn.getMeasuredWidth() + avgWidth;
                btn.setLayoutParams(params);
            }
        }
    }

    /**
     * Ids are index plus 1000, so each button has a distinct positive id; this method and
     * getIdByIndex are inverses and must change together.
     */
    private int getIndexById(int ids){
        return ids - 1000;
    }
    public int getIdByIndex(int index){
        return index + 1000;
    }

    //控件点击后颜色变更，并且动画效果
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The previous index is saved before being overwritten, so the colour reset and the
        // indicator animation know where they start.
        lastCheckIndex = checkIndex;
        checkIndex = getIndexById(checkedId);

        if(lastCheckIndex!=checkIndex) {
            //颜色改变
            Log.i("Test", "oncheckchanged" + lastCheckIndex + "," + checkIndex);
            RadioButton lastCheckedBtn = (RadioButton) group.getChildAt(lastCheckIndex);
            lastCheckedBtn.setTextColor(Color.BLACK);
            RadioButton curCheckedBtn = (RadioButton) group.getChildAt(checkIndex);
            curCheckedBtn.setTextColor(MyApplication.CONTEXT.getResources().getColor(checkedColor));

            // 把选中的移动到中央位置
            int offset2Start = getWidth() / 2 - curCheckedBtn.getWidth() / 2;
            int curSelectStart = curCheckedBtn.getLeft();
            this.smoothScrollTo(curSelectStart - offset2Start, 0);


            // Starts a 150ms linear run of the progress timer from 0 to 100; invalidate begins the
            // computeScroll cycle.
            scroller.startScroll(0, 0, 100, 0, 150);
            invalidate();

            // The listener receives the new index only when it changed.
            if (onTabCheckedListener != null) {
                onTabCheckedListener.onTabSelected(checkIndex);
            }
        }
    }

    public int getCurIndex() {
        return checkIndex;
    }
}
