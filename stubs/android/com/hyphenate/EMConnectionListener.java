package com.hyphenate;

/**
 * Stand-in for the Easemob chat SDK's connection listener.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
