/*
 * Shows AreaOptionsPopupWindow on a bare activity with the province list that leaves out 全国. It
 * turns the wheels by simulated drags, then confirms. The listener appends each callback's result
 * to picked, so results are read by position: the int and String results of the first confirm come
 * first, then those of the second picker.
 */
package com.zennovio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;

import com.fu.fwbbaselibrary.R;
import com.zennovio.city.AreaDao;
import com.zennovio.city.ProvinceBean;
import com.zennovio.lib.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The area picker, driven by a short caller: a province, one of its cities, confirm. */
@RunWith(RobolectricTestRunner.class)
public class AreaPickerTest {

    /**
     * Each confirm adds an int[] and then a String[], in the order the assertions read them.
     */
    final List<Object> picked = new ArrayList<>();

    /** Drags the wheel up by the given number of rows. */
    static void turn(WheelView wheel, int rows) {
        // Row height is taken as twice WheelView.TEXT_SIZE. The drag starts five rows down and
        // moves up rows times that height plus one pixel; for rows 2 that is 4 times TEXT_SIZE
        // plus 1.
        long now = SystemClock.uptimeMillis();
        float row = WheelView.TEXT_SIZE * 2;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 5 * row - rows * row - 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 5 * row - rows * row - 1, 0));
    }

    @Test
    public void picksAProvinceAndOneOfItsCities() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AreaOptionsPopupWindow picker = new AreaOptionsPopupWindow(activity);
        // The two true flags give the linked picker; the second picker below is set up without
        // linkage.
        picker.setPicker((ArrayList<ProvinceBean>) AreaDao.getCityGroupByProvinceNoQuanguo(activity), true, true);
        AreaOptionsPopupWindow.OnOptionsSelectListener listener = new AreaOptionsPopupWindow.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3) {
                picked.add(new int[]{options1, option2, options3});
            }

            public void onOptionsSelect(String options1, String option2, String options3) {
                picked.add(new String[]{options1, option2, options3});
            }
        };
        picker.setOnoptionsSelectListener(listener);
        picker.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Index 2 on the province wheel and index 1 on the city wheel give 河北省 and 唐山市. The third
        // position reports index 0 and a null name.
        turn(picker.getContentView().findViewById(R.id.options1), 2);
        turn(picker.getContentView().findViewById(R.id.options2), 1);
        picker.getContentView().findViewById(R.id.btnSubmit).performClick();

        assertArrayEquals(new int[]{2, 1, 0}, (int[]) picked.get(0));
        assertArrayEquals(new String[]{"河北省", "唐山市", null}, (String[]) picked.get(1));
        assertFalse(picker.isShowing());
        // The list that includes 全国 has it first, and the pinyin city list starts with 鞍山市.
        assertEquals("全国", AreaDao.getCityGroupByProvince(activity).get(0).getName());
        assertEquals("鞍山市", AreaDao.getCitysByPinYin(activity).get(0).getName());

        // provinces only, without linkage
        AreaOptionsPopupWindow provinces = new AreaOptionsPopupWindow(activity);
        provinces.setPicker((ArrayList<ProvinceBean>) AreaDao.getCityGroupByProvinceNoQuanguo(activity));
        provinces.setOnoptionsSelectListener(listener);
        provinces.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        turn(provinces.getContentView().findViewById(R.id.options1), 2);
        provinces.getContentView().findViewById(R.id.btnSubmit).performClick();
        // Index 3 is the String result of the second confirm; with provinces only, the city name
        // is empty rather than null.
        assertArrayEquals(new String[]{"河北省", "", null}, (String[]) picked.get(3));
    }
}
