/*
 * Four setup hooks an activity implements: view lookup, listeners, local data and network
 * requests.
 */
package com.fu.fwbbaselibrary.ui;

public interface BaseActivityInterface {
    //初始化View
    public void initView();

    //初始化事件、比如按钮点击事件等
    public void initListener();

    //初始化数据
    public void initData();

    //请求网络数据
    public void requestDataFromNet();
}
