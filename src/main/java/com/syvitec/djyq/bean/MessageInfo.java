/*
 * Plain holder for one chat message: sender and receiver user and company ids, type, content, send
 * time and read flag. The receiver ids and the read flag have setters but no getters here.
 */
package com.syvitec.djyq.bean;

/**
 * 一条聊天消息，msgtype 为 ChatTask.TXT、PICTURE 或 AUDIO，isread 1 已读
 */
public class MessageInfo {

    String id;
    String fromuserid;
    String touserid;
    String fromcompanyid;
    String tocompanyid;
    /**
     * A String, so type values compare with equals, not ==.
     */
    String msgtype;
    String content;
    String sendtime;
    /**
     * The only int field; only 1 is given a meaning in the class note.
     */
    int isread;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromuserid() {
        return fromuserid;
    }

    public void setFromuserid(String fromuserid) {
        this.fromuserid = fromuserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getFromcompanyid() {
        return fromcompanyid;
    }

    public void setFromcompanyid(String fromcompanyid) {
        this.fromcompanyid = fromcompanyid;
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

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }
}
