/*
 * Builds the bottom tab bar at runtime and shows one fragment at a time, keeping the others added
 * but hidden. initView inflates one RadioButton per label from getTabNames. initListener maps the
 * checked button's child index into the tabs array. initData fills that array from createTabs and
 * checks the first button. Subclasses override getTabNames and createTabs, which must return
 * arrays of equal length in matching order. A chat helper is created in onCreate and logged out in
 * onDestroy.
 */
package com.syvitec.djyq.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fu.fwbbaselibrary.ui.BaseNoTitleActivity;
import com.syvitec.djyq.R;
import com.syvitec.djyq.ui.fragment.common.MainGongGaoFragment;
import com.syvitec.djyq.ui.fragment.common.MyFragment;
import com.syvitec.djyq.ui.fragment.manager.MGJiaoYiFragment;
import com.syvitec.djyq.ui.fragment.manager.MGMainFragment;
import com.syvitec.djyq.ui.fragment.manager.MGMainPeiDuiFragment;
import com.syvitec.djyq.utils.HuanXinUtils;

/**
 * 管委会主界面：底部页签切换首页、配对、交易、公告、我的；企业和银行的主界面换用自己的页签。
 * 打开时登录聊天，关闭时退出聊天。
 */
public class MainManagerActivity extends BaseNoTitleActivity {

    protected RadioGroup rgMainTab;
    Fragment[] tabs;
    Fragment curFragment;
    HuanXinUtils huanXinUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        huanXinUtils = new HuanXinUtils(this);
    }

    protected String[] getTabNames() {
        return new String[]{"首页", "配对", "交易", "公告", "我的"};
    }

    protected Fragment[] createTabs() {
        return new Fragment[]{new MGMainFragment(), new MGMainPeiDuiFragment(), new MGJiaoYiFragment(),
                new MainGongGaoFragment(), new MyFragment()};
    }

    @Override
    public void initView() {
        rgMainTab = (RadioGroup) findViewById(R.id.rg_main_tab);
        for (String name : getTabNames()) {
            RadioButton tab = (RadioButton) getLayoutInflater().inflate(R.layout.view_main_tab, rgMainTab, false);
            // The listener receives only the checked id and looks the button up by it, so each
            // inflated button needs its own generated id.
            tab.setId(View.generateViewId());
            tab.setText(name);
            rgMainTab.addView(tab);
        }
    }

    @Override
    public void initListener() {
        rgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild turns the id back into a position, which equals the tab index as
                // long as the group holds only the inflated buttons.
                switchFragment(tabs[group.indexOfChild(group.findViewById(checkedId))]);
            }
        });
    }

    @Override
    public void initData() {
        // tabs must exist before a button is checked, because checking fires the listener, when
        // attached, and that listener indexes into this array.
        tabs = createTabs();
        ((RadioButton) rgMainTab.getChildAt(0)).setChecked(true);
    }

    /**
     * Adds a fragment the first time it is shown and afterwards only shows and hides, so each tab
     * keeps its view; selecting the current fragment again does nothing.
     */
    protected void switchFragment(Fragment fr) {
        if (curFragment != fr) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (fr.isAdded()) {
                ft.show(fr);
            } else {
                ft.add(R.id.fl_main_content, fr);
            }
            if (curFragment != null) {
                ft.hide(curFragment);
            }
            curFragment = fr;
            // commitAllowingStateLoss lets the switch go through even after state has been saved;
            // the transaction may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // Logs out of chat before the base class tears the activity down.
        huanXinUtils.loginoutHuanXin();
        super.onDestroy();
    }
}
