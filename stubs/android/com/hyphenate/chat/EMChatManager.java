package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob chat SDK's chat manager: keeps the message listeners; no message
 * arrives from the stand-in client.
 */
public class EMChatManager {

    final List<EMMessageListener> listeners = new ArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
