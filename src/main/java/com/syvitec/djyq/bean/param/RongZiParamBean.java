/*
 * Carries eight String request fields on top of tujing and edition inherited from CommonParamBean,
 * so each instance also holds those two AppConstants defaults unless they are reset.
 */
package com.syvitec.djyq.bean.param;

/**
 * 入驻融资申请
 */
public class RongZiParamBean extends CommonParamBean {
    /**
     * These package-private Strings have no initial value, so unset ones are null. funds,
     * companysize and operativebanknum are text, so no numeric parsing or range check happens
     * here.
     */
    String userid, title,reason,funds,companysize,requiredesc,banktype,operativebanknum;

    public String getCompanysize() {
        return companysize;
    }

    public void setCompanysize(String companysize) {
        this.companysize = companysize;
    }

    public String getBanktype() {
        return banktype;
    }

    public void setBanktype(String banktype) {
        this.banktype = banktype;
    }

    public String getOperativebanknum() {
        return operativebanknum;
    }

    public void setOperativebanknum(String operativebanknum) {
        this.operativebanknum = operativebanknum;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getFunds() {
        return funds;
    }

    public void setFunds(String funds) {
        this.funds = funds;
    }

    /**
     * Shares the requiredesc name with RongZiBean, but nothing here links the two classes.
     */
    public String getRequiredesc() {
        return requiredesc;
    }

    public void setRequiredesc(String requiredesc) {
        this.requiredesc = requiredesc;
    }
}
