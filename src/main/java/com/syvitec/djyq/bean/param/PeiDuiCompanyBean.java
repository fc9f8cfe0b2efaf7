/*
 * Holds one company and bank pairing entry with text ids, names, logos, dates and a message, plus
 * the int isagree, read and written only through plain getters and setters. Nothing is computed or
 * checked, so each getter returns exactly what was last set, or null (0 for isagree) before that.
 */
package com.syvitec.djyq.bean.param;

/**
 * 配对的银行参数
 */
public class PeiDuiCompanyBean {

    /**
     * agreedate :
     * applydate :
     * bankid :
     * banklogo :
     * comlogo :
     * companyid :
     * isagree : 0
     * jingyingfanwei :
     * qiye :
     * weburl :
     * yinhang :
     */

    private String agreedate, applydate, bankid, banklogo, comlogo, companyid, jingyingfanwei, pairid, qiye, weburl, yinhang, message;
    /**
     * Defaults to 0, which equals the sample value shown for isagree in the key list, so a fresh
     * bean and one explicitly set to 0 look alike.
     */
    private int isagree;

    /**
     * message and pairid are not in the key list above but are handled the same way as the listed
     * fields.
     */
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

    /**
     * jingyingfanwei is kept here but not in RongZiBean, which otherwise shares most of these
     * field names.
     */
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
