package com.hyphenate.chat;

/**
 * Stand-in for the Easemob chat SDK's message; no message arrives from the stand-in client.
 */
public abstract class EMMessage {

    public abstract String getStringAttribute(String key, String defaultValue);

    public abstract int getIntAttribute(String key, int defaultValue);

    public abstract String getFrom();

    public abstract String getTo();

    public abstract String getMsgId();

    public abstract Object getChatType();

    public abstract EMMessageBody getBody();
}
