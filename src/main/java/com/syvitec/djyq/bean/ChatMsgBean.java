/*
 * Mutable holder of five String values and one int count, each with a plain getter and setter that
 * only assigns or returns.
 */
package com.syvitec.djyq.bean;

public class ChatMsgBean {

    private String companyid;
    private String fullname;
    private String comlogo;
    /**
     * Defaults to 0 and accepts negative values. Nothing here keeps it in step with lastmessage or
     * lasttime.
     */
    private int noreadcount;
    private String lastmessage;
    /**
     * Kept as text rather than a time value, so it is returned exactly as set.
     */
    private String lasttime;

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getComlogo() {
        return comlogo;
    }

    public void setComlogo(String comlogo) {
        this.comlogo = comlogo;
    }

    public int getNoreadcount() {
        return noreadcount;
    }

    public void setNoreadcount(int noreadcount) {
        this.noreadcount = noreadcount;
    }

    public String getLastmessage() {
        return lastmessage;
    }

    public void setLastmessage(String lastmessage) {
        this.lastmessage = lastmessage;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }
}
