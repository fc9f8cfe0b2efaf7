/*
 * Either setContentView runs initView, initListener, initData and requestDataFromNet right after
 * installing the content; both are final so subclasses keep that order, and the layout-id form
 * also calls Utils.setStatusTextColor.
 */
package com.fu.fwbbaselibrary.ui;

import android.view.View;

import com.fu.fwbbaselibrary.util.Utils;

public class BaseNoTitleActivity extends BaseActivity {

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Utils.setStatusTextColor(true, this);

        init();
    }

    @Override
    public final void setContentView(View contentView) {
        super.setContentView(contentView);
        init();
    }

    private void init() {
        initView();
        initListener();
        initData();
        requestDataFromNet();
    }
}
