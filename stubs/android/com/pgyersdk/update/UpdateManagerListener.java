package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

/**
 * Stand-in for the Pgyer app-update SDK's listener. App updates are a service with its own servers,
 * so com.pgyersdk here is a plain stand-in.
 */
public interface UpdateManagerListener {
    void onNoUpdateAvailable();

    void onUpdateAvailable(AppBean appBean);

    void checkUpdateFailed(Exception e);
}
