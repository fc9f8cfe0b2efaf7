package com.hyphenate;

/**
 * Stand-in for the Easemob (Hyphenate) chat SDK's callback. The chat service has its own servers
 * and sign-in, so com.hyphenate here is a plain stand-in.
 */
public interface EMCallBack {
    void onSuccess();

    void onProgress(int progress, String status);

    void onError(int code, String message);
}
