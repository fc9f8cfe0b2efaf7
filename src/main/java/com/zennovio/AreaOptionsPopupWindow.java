/*
 * A bottom-style popup for picking a province, and optionally a city, from wheels. The constructor
 * inflates the layout, wires the submit and cancel buttons and hands the picker view to an
 * AreaWheelOptions, passing along the screen height. Callers must call a setPicker overload first:
 * the wheels are only looked up there. setSelectOptions, setLabels and setCyclic all depend on
 * them. On submit, the listener gets the selected indexes and then the selected names, and the
 * popup closes either way.
 */
package com.zennovio;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fu.fwbbaselibrary.R;
import com.zennovio.city.ProvinceBean;
import com.zennovio.lib.AreaWheelOptions;
import com.zennovio.lib.ScreenInfo;

import java.util.ArrayList;

/**
 * 
 * 条件选择器
 */
public class AreaOptionsPopupWindow extends PopupWindow implements
		OnClickListener {
	/**
	 * The two buttons are told apart by their tags, not their ids. onClick compares the tag with
	 * these constants.
	 */
	private View btnSubmit, btnCancel;
	private static final String TAG_SUBMIT = "submit";
	private static final String TAG_CANCEL = "cancel";
	private View rootView;// PW根view
	
	private OnOptionsSelectListener optionsSelectListener;
	AreaWheelOptions wheelOptions;

	/**
	 * context is cast to Activity for ScreenInfo, so passing any other Context throws
	 * ClassCastException. The empty BitmapDrawable background is what lets PopupWindow react to
	 * outside touches and close.
	 */
	public AreaOptionsPopupWindow(Context context) {
		super(context);
		// 设置视图宽度
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置视图高度
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		/** 设置背景 */
		this.setBackgroundDrawable(new BitmapDrawable());
		/** 设置点击弹窗外隐藏自身 */
		this.setOutsideTouchable(true);
		/** 设置弹出窗体动画效果 */
		this.setAnimationStyle(R.style.timepopwindow_anim_style);

		/** 导入布局 */
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		rootView = mLayoutInflater.inflate(R.layout.pw_options_area, null);

		btnSubmit = rootView.findViewById(R.id.btnSubmit);
		btnSubmit.setTag(TAG_SUBMIT);
		btnCancel = rootView.findViewById(R.id.btnCancel);
		btnCancel.setTag(TAG_CANCEL);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		
		View optionspicker = rootView.findViewById(R.id.optionspicker);
		ScreenInfo screenInfo = new ScreenInfo((Activity) context);
		wheelOptions = new AreaWheelOptions(optionspicker);
		// The screen height has to reach wheelOptions before setPicker, because setPicker derives
		// the wheel text size from it.
		wheelOptions.screenheight = screenInfo.getHeight();
		
		// 设置视图
		this.setContentView(rootView);
	}

	/**
	 * 设置选择数据
	 * 
	 * @param optionsItems
	 */
	public void setPicker(ArrayList<ProvinceBean> optionsItems) {
		// All three flags are false, so only the province wheel shows and nothing is linked.
		wheelOptions.setPicker(optionsItems, false, false, false);
	}

	/**
	 * 设置选择数据
	 * 
	 * @param options1Items
	 */
	public void setPicker(ArrayList<ProvinceBean> options1Items,
			boolean isShowCity, boolean linkage) {

		// The area wheel is always hidden here. linkage only refreshes the city wheel when the
		// province changes.
		wheelOptions.setPicker(options1Items, isShowCity, false,
				linkage);
	}

	/**
	 * 设置选择数据
	 * 
	 * @param options1Items
	 *            省份数据
	 */
	public void setPicker(ArrayList<ProvinceBean> options1Items,
			boolean isShowCity, boolean isShowArea, boolean linkage) {

		wheelOptions.setPicker(options1Items, isShowCity, isShowArea,
				linkage);
	}

	/**
	 * 设置选中的item位置
	 * 
	 * @param option1
	 *            选项1的位置
	 */
	public void setSelectOptions(int option1) {
		// Only valid after setPicker, since the wheel views are null until then. Here the city and
		// area wheels are reset to position 0.
		wheelOptions.setCurrentItems(option1, 0, 0);
	}

	/**
	 * 设置选中的item位置
	 * 
	 * @param option1
	 *            选项1的位置
	 * @param option2
	 *            选项2的位置
	 */
	public void setSelectOptions(int option1, int option2) {
		wheelOptions.setCurrentItems(option1, option2, 0);
	}

	/**
	 * 设置选中的item位置
	 * 
	 * @param option1
	 *            选项1的位置
	 * @param option2
	 *            选项2的位置
	 * @param option3
	 *            选项3的位置
	 */
	public void setSelectOptions(int option1, int option2, int option3) {
		wheelOptions.setCurrentItems(option1, option2, option3);
	}

	/**
	 * 设置标签内容
	 * 
	 * @param label1
	 *            标签1的内容
	 */
	public void setLabels(String label1) {
		// A null label leaves that wheel's label unchanged, so this sets only the province label.
		wheelOptions.setLabels(label1, null, null);
	}

	/**
	 * 设置标签内容
	 * 
	 * @param label1
	 *            标签1的内容
	 * @param label2
	 *            标签2的内容
	 */
	public void setLabels(String label1, String label2) {
		wheelOptions.setLabels(label1, label2, null);
	}

	/**
	 * 设置标签内容
	 * 
	 * @param label1
	 *            标签1的内容
	 * @param label2
	 *            标签2的内容
	 * @param label3
	 *            标签3的内容
	 */
	public void setLabels(String label1, String label2, String label3) {
		wheelOptions.setLabels(label1, label2, label3);
	}

	/**
	 * 设置是否循环滚动
	 * 
	 * @param cyclic
	 *            是否循环
	 */
	public void setCyclic(boolean cyclic) {
		wheelOptions.setCyclic(cyclic);
	}

	@Override
	public void onClick(View v) {
		// Any tag other than cancel counts as submit.
		String tag = (String) v.getTag();
		if (tag.equals(TAG_CANCEL)) {
			dismiss();
		} else {
			if (optionsSelectListener != null) {
				// Both callbacks run in order, indexes first and then names. The third name is
				// always null, because getCurrentItemsName never fills index 2.
				int[] optionsCurrentItems = wheelOptions.getCurrentItems();
				String[] optionsCurrentItemsStr = wheelOptions.getCurrentItemsName();
				optionsSelectListener.onOptionsSelect(optionsCurrentItems[0],
						optionsCurrentItems[1], optionsCurrentItems[2]);

				optionsSelectListener.onOptionsSelect(optionsCurrentItemsStr[0],
						optionsCurrentItemsStr[1], optionsCurrentItemsStr[2]);

			}
			// The popup closes after submit whether or not a listener is set.
			dismiss();
			return;
		}
	}

	/**
	 * An implementer must handle both the index form and the name form, since submit calls both.
	 */
	public interface OnOptionsSelectListener {
		public void onOptionsSelect(int options1, int option2, int options3);
		public void onOptionsSelect(String options1, String option2, String options3);

	}

	public void setOnoptionsSelectListener(
			OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}

}
