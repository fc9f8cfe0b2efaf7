/*
 * Mutable holder of seven Strings and two int states, each with a getter and setter and no
 * validation. The int fields start at 0 rather than null, so a state that was never set cannot be
 * told apart from one set to 0.
 */
package com.syvitec.djyq.bean;

public class BankSortBean {

    /**
     * Any int is accepted, and the bean defines no named values or range for checkstate.
     */
    private int checkstate;
    private String code;
    private String comlogo;
    private String companyid;
    private String createdate;
    private String fullname;
    private String jingyingfanwei;
    /**
     * Stored as given, with no check that it is a well-formed address.
     */
    private String weburl;
    /**
     * Same rules as checkstate: any int is accepted, and it reads 0 when unset.
     */
    private int yaoqingstate;

    public int getCheckstate() {
        return checkstate;
    }

    public void setCheckstate(int checkstate) {
        this.checkstate = checkstate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getComlogo() {
        return comlogo;
    }

    public void setComlogo(String comlogo) {
        this.comlogo = comlogo;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getJingyingfanwei() {
        return jingyingfanwei;
    }

    public void setJingyingfanwei(String jingyingfanwei) {
        this.jingyingfanwei = jingyingfanwei;
    }

    public int getYaoqingstate() {
        return yaoqingstate;
    }

    public void setYaoqingstate(int yaoqingstate) {
        this.yaoqingstate = yaoqingstate;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
