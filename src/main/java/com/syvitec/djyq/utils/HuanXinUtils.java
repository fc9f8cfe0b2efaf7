/*
 * Signs the current user into the chat SDK client as soon as an instance is built, and after a
 * successful login registers a message listener and a connection listener on the UI thread of the
 * stored activity. The activity is shared by every callback: they use it to reach the UI thread,
 * check the network, start the login screen and finish. Each received message has its custom
 * attributes copied into a MessageInfo. That object is posted on the default EventBus inside a
 * HuanXininfoEvent tagged "huanxin". loginoutHuanXin removes the message listener and logs the
 * client out.
 */
package com.syvitec.djyq.utils;

import android.app.Activity;

import com.fu.fwbbaselibrary.util.ActivityUtil;
import com.fu.fwbbaselibrary.util.Logger;
import com.fu.fwbbaselibrary.util.PopupUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.NetUtils;
import com.syvitec.djyq.bean.MessageInfo;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.event.ChatEvents;
import com.syvitec.djyq.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HuanXinUtils{
    /**
     * Must be non-null before any callback runs, because every callback dereferences it.
     */
    Activity activity = null;
    public HuanXinUtils(Activity activity){
        this.activity = activity;
        // Login starts right away, so building an instance has the side effect of connecting.
        loginHuanXin();
    }
    public  void loginHuanXin() {
        Logger.i("Test","环信帐号："+UserDao.getLoginId());
        // Returns without logging in or registering anything when the stored user id is blank,
        // although the login itself uses the login id.
        if (StringUtils.isBlank(UserDao.getUserId())) {
            return;
        }

        // The callback does not run on the UI thread, which is why onSuccess switches threads
        // before touching listeners.
        EMClient.getInstance().login(UserDao.getLoginId(), "YOUR_CHAT_PASSWORD", new EMCallBack() {// 回调
            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Logger.d("Test", "登录聊天服务器成功！");
                        // The message listener is added only after a successful login, and each
                        // successful call adds a new connection listener instance.
                        regeditBroadcastReceiver();
                        EMClient.getInstance().addConnectionListener(new MyConnectionListener());
                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {

            }
            @Override
            public void onError(final int code, final String message) {
                // A failed login is only logged; nothing retries it.
                Logger.d("Test", "登陆聊天服务器失败 ： " + message + " code：" + code);
            }
        });
    }


    /**
     * Only disconnects are acted on; onConnected does nothing.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }
        @Override
        public void onDisconnected(final int error) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The error code picks one of three branches: account removed (log only),
                    // signed in elsewhere (forced sign-out), or anything else (log only).
                    if (error == EMError.USER_REMOVED) {
                        // 显示帐号已经被移除
                        Logger.i("Test", "显示帐号已经被移除");
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        // 显示帐号在其他设备登录
                        Logger.i("Test", "显示帐号在其他设备登录");
                        PopupUtil.toast("帐号在其他设备登录");
                        // Stored login data is cleared and the client logs out before
                        // LoginActivity starts, so the login screen opens with no session;
                        // finishing the current activity comes last.
                        UserDao.cleaAllLogininfo();
                        EMClient.getInstance().logout(true);
                        ActivityUtil.start(activity, LoginActivity.class);
                        activity.finish();
                    } else {
                        // For other errors the log text depends only on whether the device has a
                        // network.
                        if (NetUtils.hasNetwork(activity))
                            Logger.i("Test", "连接不到聊天服务器");
                        else
                            Logger.i("Test", "当前网络不可用，请检查网络设置");
                    }
                }
            });
        }
    }

    public void regeditBroadcastReceiver() {
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    /**
     * Kept as a single final instance so loginoutHuanXin can remove the same object that was
     * added.
     */
    private final EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message:messages) {
                Logger.i("环信msg:" + message.toString());
                // The "ext" attribute is read only for the log line below.
                String messagecontent = message.getStringAttribute("ext", "");
                Logger.i("Test",
                        "收到这个广播的时候:" + message.toString() + "\ngetFrom:"
                                + message.getFrom() + "\ngetBody:"
                                + message.getBody() + "\ngetMsgId:"
                                + message.getMsgId() + "\ngetTo:"
                                + message.getTo() + "\ngetChatType:"
                                + message.getChatType() + "\nmessagecontent:"
                                + messagecontent + "\n content: "
                                + message.getStringAttribute("content", "999")
                                + "\n id: "
                                + message.getStringAttribute("id", "999")
                                + "\n fromuid: "
                                + message.getStringAttribute("fromuid", "999")
                                + "\n touid: "
                                + message.getStringAttribute("touid", "999")
                                + "\n msgtype: "
                                + message.getStringAttribute("msgtype", "999")
                                + "\n content: "
                                + message.getStringAttribute("content", "999")
                                + "\n isread: "
                                + message.getIntAttribute("isread", 44)
                                + "\n sendend: "
                                + message.getStringAttribute("sendend",
                                "1111111") + "\n id: "
                                + String.valueOf(message.getIntAttribute("id", 666))
                                + "\n fromcompanyid: "
                                + message.getStringAttribute("fromcompanyid", "999")
                                + "\n tocompanyid: "
                                + message.getStringAttribute("tocompanyid", "999")
                                + "\n fromuserid: "
                                + message.getStringAttribute("fromuserid", "999")
                                + "\n touserid: "
                                + message.getStringAttribute("touserid", "999")
                                 + "\n touserid: "
                                + message.getStringAttribute("sendtime", "999"));
                // Text, image, voice and file bodies alike: the message is read from its attributes.
                try {
                    // Attribute keys differ from field names: sendtime comes from "sendend",
                    // touserid from "touid", fromuserid from "fromuid". Missing strings become ""
                    // (sendtime becomes "1111111") and a missing isread becomes 0.
                    MessageInfo info = new MessageInfo();
                    info.setContent(message.getStringAttribute("content",""));
                    info.setSendtime(message.getStringAttribute("sendend",
                            "1111111"));
                    info.setMsgtype(message.getStringAttribute("msgtype", ""));
                    info.setTouserid(message.getStringAttribute("touid", ""));
                    info.setFromuserid(message.getStringAttribute("fromuid", ""));
                    info.setIsread(message.getIntAttribute("isread", 0));
                    // The id is read as an int. When it is absent the default 666 gives the string
                    // "666".
                    info.setId(String.valueOf(message.getIntAttribute("id", 666)));
                    info.setFromcompanyid(message.getStringAttribute("fromcompanyid", ""));
                    info.setTocompanyid(message.getStringAttribute("tocompanyid", ""));
                    EventBus.getDefault().post(new ChatEvents.HuanXininfoEvent("huanxin", info));
                } catch (Exception e) {
                    // A failure on one message is caught here, so the remaining messages in the
                    // batch are still posted.
                    e.printStackTrace();
                }
            }
        }

        // Command, read, delivery, recall and change notifications are ignored.
        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }

    };

    public void loginoutHuanXin() {
        try {
            // The listener is removed before logout. Any exception from either step is only
            // logged, so callers do not see failures.
            EMClient.getInstance().chatManager().removeMessageListener(msgListener);
            EMClient.getInstance().logout(true);
        } catch (Exception ex) {
            Logger.i("移除环信监听失败：" + ex.getMessage());
        }
    }

}
