/*
 * Holds string keys shared by chat code: item identifiers for new friends, groups, chat rooms and
 * robots, an account-removed flag, and message attribute names such as "msgtype", the same key
 * HuanXinUtils reads.
 */
package com.syvitec.djyq.utils.chat;

/**
 * Constant常量定义 
 *
 */
public class Constant {
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String ACCOUNT_REMOVED = "account_removed";
    // used for chat messages'attributes
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
}
