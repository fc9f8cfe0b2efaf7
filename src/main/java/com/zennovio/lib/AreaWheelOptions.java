/*
 * Fills up to three wheels from a province list: provinces on the first wheel, the chosen
 * province's cities on the second, and a third wheel that this code never fills. setPicker must
 * come first, because it looks up the wheel views. setLabels, setCyclic, setCurrentItems and
 * getCurrentItems all use them. With linkage on, a province change rebuilds the city wheel through
 * a change listener. currentProv and currentCity track the selection for those listeners and for
 * getCurrentItemsName.
 */
package com.zennovio.lib;

import android.view.View;

import com.fu.fwbbaselibrary.R;
import com.zennovio.city.CityBean;
import com.zennovio.city.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 条件选择器
 */
public class AreaWheelOptions {

	boolean isShowCity = false;
	boolean isShowArea = false;

	/**
	 * Must be set before setPicker. The text size is 3 * (screenheight / 100) using integer
	 * division, so 1920 gives 19 * 3 = 57, and 0 gives size 0.
	 */
	public int screenheight;
	private WheelView wv_option1;
	private WheelView wv_option2;
	private WheelView wv_option3;

	private List<ProvinceBean> provincelist; 
	private ProvinceBean currentProv;
	private CityBean currentCity;
	private String currentArea;

	private View view;

	public AreaWheelOptions(View view) {
		super();
		this.view = view;
		setView(view);
	}
	
	public View getView() {
		return view;
	}
	public void setView(View view) {
		this.view = view;
	}

	/**
	 * 设置选择数据，只显示省份
	 */
	public void setPicker(List<ProvinceBean> provinceList) {
		setPicker(provinceList, false, false, false);
	}
	/**
	 * 
	 * @param provinceList 省份数据集合，城市数据取自各省份
	 * @param linkage 是否联动
	 */
	public void setPicker(List<ProvinceBean> provinceList, boolean isShowCity, boolean isShowArea, boolean linkage) {

		this.provincelist = provinceList;
		this.isShowCity = isShowCity;
		this.isShowArea = isShowArea;
		// 选项1
		wv_option1 = (WheelView) view.findViewById(R.id.options1);
		// provinceList must really be an ArrayList or this cast fails. 12 is the adapter's maximum
		// item length.
		wv_option1.setAdapter(new ArrayWheelAdapter<ProvinceBean>((ArrayList<ProvinceBean>) provincelist, 12));// 设置省份的显示数据
		wv_option1.setCurrentItem(0);// 初始化时显示的数据
		// An empty province list throws here, because index 0 is read right away.
		currentProv = provincelist.get(0);


		// 选项2
		wv_option2 = (WheelView) view.findViewById(R.id.options2); 

		// The city wheel is filled only when cities are shown and the first province has any.
		// Otherwise it keeps its default adapter and currentCity stays unset.
		if(isShowCity && currentProv.getCitys() != null && currentProv.getCitys().size() > 0) {
			wv_option2.setAdapter(new ArrayWheelAdapter<CityBean>((ArrayList<CityBean>) currentProv.getCitys())); // 设置城市的显示数据
			wv_option2.setCurrentItem(0);// 初始化时显示的数据
			currentCity = currentProv.getCitys().get(0);
		}

		// 选项3
		wv_option3 = (WheelView) view.findViewById(R.id.options3); 

		// 根据屏幕高度设置字体大小
		int textSize = 3 * (screenheight / 100);
		// One size is given to all three wheels, hidden ones included, so text looks the same if a
		// hidden wheel is shown later.
		wv_option1.TEXT_SIZE = textSize;
		wv_option2.TEXT_SIZE = textSize;
		wv_option3.TEXT_SIZE = textSize;

		if(!isShowCity) {
			wv_option2.setVisibility(View.GONE);
		}
		if(!isShowArea) {
			wv_option3.setVisibility(View.GONE);
		}

		// 联动监听器
		OnWheelChangedListener wheelListener_option1 = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The province is read from the wheel's current item, not from newValue.
				currentProv = provincelist.get(wv_option1.getCurrentItem());
				// A province without a city list empties the city wheel.
				if(isShowCity) {
					wv_option2.setAdapter(new ArrayWheelAdapter<CityBean>(currentProv.getCitys() != null ? (ArrayList) currentProv.getCitys() : new ArrayList<CityBean>()));

					if(currentProv.getCitys() != null && currentProv.getCitys().size() > 0) {
						wv_option2.setCurrentItem(0);
						currentCity = currentProv.getCitys().get(0);
						}
				}
			}
		};
		// Reads the city from the current province. It is added only when both the area wheel and
		// linkage are on.
		OnWheelChangedListener wheelListener_option2 = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				currentCity = currentProv.getCitys().get(wv_option2.getCurrentItem());
			}
		};

		// Without linkage, the city wheel keeps the first province's cities even after the
		// province wheel moves.
		if(isShowCity && linkage) {
			wv_option1.addChangingListener(wheelListener_option1);
		}
		if(isShowArea && linkage) {
			wv_option2.addChangingListener(wheelListener_option2);
		}

	}

	/**
	 * 设置选项的单位
	 */
	public void setLabels(String label1, String label2, String label3) {
		// A null argument leaves that wheel's label unchanged.
		if (label1 != null)
			wv_option1.setLabel(label1);
		if (label2 != null)
			wv_option2.setLabel(label2);
		if (label3 != null)
			wv_option3.setLabel(label3);
	}

	/**
	 * 设置是否循环滚动
	 * 
	 * @param cyclic
	 *            是否循环
	 */
	public void setCyclic(boolean cyclic) {
		wv_option1.setCyclic(cyclic);
		wv_option2.setCyclic(cyclic);
		wv_option3.setCyclic(cyclic);
	}

	/**
	 * 返回当前选中的结果对应的位置数组 因为支持三级联动效果，分三个级别索引，0，1，2。
	 * 
	 * @return
	 */
	public int[] getCurrentItems() {
		// Hidden wheels are still read, so their positions are always returned, even when unused.
		int[] currentItems = new int[3];
		currentItems[0] = wv_option1.getCurrentItem();
		currentItems[1] = wv_option2.getCurrentItem();
		currentItems[2] = wv_option3.getCurrentItem();
		return currentItems;
	}

	/**
	 * 设置选项的默认位置
	 * 
	 * @param option1
	 *            位置1
	 * @param option2
	 *            位置2
	 * @param option3
	 *            位置3
	 */
	public void setCurrentItems(int option1, int option2, int option3) {
		// The positions are set on each wheel directly. The city wheel's contents do not change to
		// match option1 here.
		wv_option1.setCurrentItem(option1);
		wv_option2.setCurrentItem(option2);
		wv_option3.setCurrentItem(option3);
	}

	/**
	 * The province name at index 0 and the city name at index 1 are read from the wheel positions,
	 * not from currentCity, so they hold without linkage too. The area name at index 2 is never
	 * filled in.
	 */
	public String[] getCurrentItemsName() {
		String[] currentItems = new String[3];
		currentItems[0] = provincelist.get(wv_option1.getCurrentItem()).getName();
		// Empty when cities are hidden or the current province has none. For example, with cities
		// shown and the city wheel at 2, this is the name of currentProv's third city.
		currentItems[1] = isShowCity && currentProv.getCitys() != null && currentProv.getCitys().size() > 0 ? currentProv.getCitys().get(wv_option2.getCurrentItem()).getName() : "";
		
		return currentItems;
	}


}
