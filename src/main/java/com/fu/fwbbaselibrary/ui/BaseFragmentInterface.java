/*
 * Setup hooks for fragments; initView receives the inflated root so views can be looked up in it.
 */
package com.fu.fwbbaselibrary.ui;

import android.view.View;

public interface BaseFragmentInterface {

    //初始化View
    public void initView(View view);

    //初始化事件、比如按钮点击事件等
    public void initListener();

    //初始化数据
    public void initData();

    //请求网络数据
    public void requestDataFromNet();
}
