/*
 * Company main screen that keeps MainManagerActivity's five labels and swaps in the company
 * fragments.
 */
package com.syvitec.djyq.ui.activity;

import android.support.v4.app.Fragment;

import com.syvitec.djyq.ui.fragment.common.MainGongGaoFragment;
import com.syvitec.djyq.ui.fragment.common.MyFragment;
import com.syvitec.djyq.ui.fragment.company.CPJiaoYiFragment;
import com.syvitec.djyq.ui.fragment.company.CPMainFragment;
import com.syvitec.djyq.ui.fragment.company.CPMainPeiDuiFragment;

/**
 * 企业主界面：首页、配对、交易、公告、我的
 */
public class MainCompanyActivity extends MainManagerActivity {

    @Override
    protected Fragment[] createTabs() {
        // Only the fragments are overridden, so each position must match the inherited label 首页,
        // 配对, 交易, 公告, 我的 at the same index.
        return new Fragment[]{new CPMainFragment(), new CPMainPeiDuiFragment(), new CPJiaoYiFragment(),
                new MainGongGaoFragment(), new MyFragment()};
    }
}
