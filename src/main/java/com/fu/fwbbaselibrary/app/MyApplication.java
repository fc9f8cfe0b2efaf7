/*
 * Application subclass that keeps the application context in a static field for code that has no
 * Context, and sets up the image loader singleton with default settings when the process starts,
 * before the adapters call ImageLoader.getInstance to show images.
 */
package com.fu.fwbbaselibrary.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 基础 Application：保存全局 Context，初始化图片加载
 */
public class MyApplication extends Application {

    public static Context CONTEXT;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not a screen, so the static field never holds an Activity.
        CONTEXT = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 进程名，找不到时为 null
     */
    public String getAppName(int pid) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) return info.processName;
        }
        return null;
    }
}
