/*
 * Sets up the Hyphenate chat client when the application starts, but only in the process whose
 * name matches the package name. onCreate runs the base setup first and then initEasemob, which
 * builds its settings through initOptions before handing them to the SDK.
 */
package com.syvitec.djyq.app;

import com.fu.fwbbaselibrary.app.MyApplication;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class MainApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Called after the base onCreate, so the inherited setup has already run when CONTEXT is
        // passed to the chat SDK.
        initEasemob();
    }

    private void initEasemob() {
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);

        // 只在以包名为进程名的主进程中初始化环信SDK，其他进程直接返回

        if (processAppName == null || !processAppName.equalsIgnoreCase(CONTEXT.getPackageName())) {
            // A null process name, or one that differs from the package name ignoring case, leaves
            // the SDK uninitialised in that process.
            return;
        }
        EMClient.getInstance().init(CONTEXT, initOptions());
        // Debug mode is switched on only once init has been reached, and it is hard-coded to true.
        EMClient.getInstance().setDebugMode(true);
    }

    private EMOptions initOptions() {
        EMOptions options = new EMOptions();

        //是否自动登录
        options.setAutoLogin(true);

        //是否需要消息已读回执
        options.setRequireAck(true);

        //是否需要消息送达回执
        options.setRequireDeliveryAck(true);

        //是否按照服务器时间排序
        options.setSortMessageByServerTime(false);

        //是否自动接受好友邀请
        options.setAcceptInvitationAlways(false);

        //是否自动接受群邀请
        options.setAutoAcceptGroupInvitation(false);

        //退出群组是否删除聊天记录
        options.setDeleteMessagesAsExitGroup(false);

        //允许聊天室的Owner 离开并删除聊天室的会话
        options.allowChatroomOwnerLeave(true);
        // Read and delivery receipts are on, friend and group invitations need manual acceptance,
        // and local history is kept on leaving a group.
        return options;
    }

}
