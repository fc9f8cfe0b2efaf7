package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob (Hyphenate) chat client. The chat service has its own servers and
 * sign-in, so this is a plain stand-in: a login with a non-blank account succeeds, and no message
 * arrives from it.
 */
public class EMClient {

    static final EMClient instance = new EMClient();

    final EMChatManager chatManager = new EMChatManager();
    final List<EMConnectionListener> connectionListeners = new ArrayList<>();

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(String user, String password, EMCallBack callBack) {
        // The password is never checked here, while the real client verifies the account with its
        // server.
        if (user == null || user.trim().isEmpty()) {
            callBack.onError(101, "invalid user name");
        } else {
            callBack.onSuccess();
        }
    }

    public int logout(boolean unbindToken) {
        connectionListeners.clear();
        return 0;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
