/*
 * Shows short toasts through one reused Toast built on MyApplication.CONTEXT. A new message
 * replaces the text of the one already shown instead of queueing another toast.
 */
package com.fu.fwbbaselibrary.util;

import android.widget.Toast;

import com.fu.fwbbaselibrary.app.MyApplication;

/**
 * 弹出框工具类
 */
public class PopupUtil {
    /**
     * Toast对象
     */
    private static Toast mToast = null;

    /**
     * 显示Toast
     */
    public static void toast(String msg) {
        if (mToast == null) {
            //第一次调用需要new出来Toast对象
            mToast = Toast.makeText(MyApplication.CONTEXT, msg, Toast.LENGTH_SHORT);
        } else {
            //之后可以直接设置Toast的数据就可以了
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

}
