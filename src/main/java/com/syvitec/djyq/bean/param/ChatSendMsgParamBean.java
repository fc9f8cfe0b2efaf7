/*
 * Mutable request object for one outgoing chat message, carrying receiver, type and content on top
 * of the CommonParamBean fields. Content has both getter and setter, so a later step can read the
 * local path and replace it.
 */
package com.syvitec.djyq.bean.param;

/**
 * 发送聊天消息参数：图片和语音的 content 先是本地文件，上传后换成地址
 */
public class ChatSendMsgParamBean extends CommonParamBean {

    String userid;
    String tocompanyid;
    String msgtype;
    String content;

    /**
     * ChatActivity.send never calls this, so userid stays null for messages sent from there.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setTocompanyid(String tocompanyid) {
        this.tocompanyid = tocompanyid;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
