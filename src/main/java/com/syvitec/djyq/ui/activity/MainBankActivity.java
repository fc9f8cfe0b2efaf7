/*
 * Bank main screen that reuses MainManagerActivity's tab bar, replacing both the labels and the
 * fragments with a four-tab set.
 */
package com.syvitec.djyq.ui.activity;

import android.support.v4.app.Fragment;

import com.syvitec.djyq.ui.fragment.bank.BKMainFragment;
import com.syvitec.djyq.ui.fragment.bank.BKMainPeiDuiFragment;
import com.syvitec.djyq.ui.fragment.common.MainGongGaoFragment;
import com.syvitec.djyq.ui.fragment.common.MyFragment;

/**
 * 银行主界面：首页、配对、公告、我的
 */
public class MainBankActivity extends MainManagerActivity {

    @Override
    protected String[] getTabNames() {
        return new String[]{"首页", "配对", "公告", "我的"};
    }

    @Override
    protected Fragment[] createTabs() {
        // Keep this order and length equal to getTabNames, because the parent maps a checked
        // button's child index straight into this array.
        return new Fragment[]{new BKMainFragment(), new BKMainPeiDuiFragment(), new MainGongGaoFragment(), new MyFragment()};
    }
}
