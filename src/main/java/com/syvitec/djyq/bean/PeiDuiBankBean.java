/*
 * Mutable holder of twelve Strings and one int, each with a plain getter and setter and no
 * validation or derived values. It shares eight field names with BankCompanyPeiDuiBean, adds
 * isagree, jingyingfanwei, weburl and message, and spells the pair identifier pairid instead of
 * pairId.
 */
package com.syvitec.djyq.bean;

public class PeiDuiBankBean {

    private String agreedate;
    private String applydate;
    private String bankid;
    private String banklogo;
    private String comlogo;
    private String companyid;
    /**
     * An int that reads 0 when unset and has no defined set of values, so setIsagree stores any
     * int unchanged.
     */
    private int isagree;
    private String jingyingfanwei;
    /**
     * Lower-case pairid, so its accessors are getPairid and setPairid rather than the getPairId
     * form used in BankCompanyPeiDuiBean.
     */
    private String pairid;
    private String qiye;
    private String weburl;
    private String yinhang;
    /**
     * Declared last, but its accessors come first in the class. It does not depend on any other
     * field and may stay null.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAgreedate() {
        return agreedate;
    }

    public void setAgreedate(String agreedate) {
        this.agreedate = agreedate;
    }

    public String getApplydate() {
        return applydate;
    }

    public void setApplydate(String applydate) {
        this.applydate = applydate;
    }

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public String getBanklogo() {
        return banklogo;
    }

    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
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

    public int getIsagree() {
        return isagree;
    }

    public void setIsagree(int isagree) {
        this.isagree = isagree;
    }

    public String getJingyingfanwei() {
        return jingyingfanwei;
    }

    public void setJingyingfanwei(String jingyingfanwei) {
        this.jingyingfanwei = jingyingfanwei;
    }

    public String getPairid() {
        return pairid;
    }

    public void setPairid(String pairid) {
        this.pairid = pairid;
    }

    public String getQiye() {
        return qiye;
    }

    public void setQiye(String qiye) {
        this.qiye = qiye;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getYinhang() {
        return yinhang;
    }

    public void setYinhang(String yinhang) {
        this.yinhang = yinhang;
    }
}
