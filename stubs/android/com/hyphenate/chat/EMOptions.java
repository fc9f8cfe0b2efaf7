package com.hyphenate.chat;

/**
 * Stand-in for the Easemob chat SDK's options; the stand-in client has nothing they change.
 */
public class EMOptions {

    public void setAutoLogin(boolean autoLogin) {
    }

    public void setRequireAck(boolean requireAck) {
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
    }

    public void setSortMessageByServerTime(boolean sortByServerTime) {
    }

    public void setAcceptInvitationAlways(boolean accept) {
    }

    public void setAutoAcceptGroupInvitation(boolean accept) {
    }

    public void setDeleteMessagesAsExitGroup(boolean delete) {
    }

    public void allowChatroomOwnerLeave(boolean allow) {
    }
}
