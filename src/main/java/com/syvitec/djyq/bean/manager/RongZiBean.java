/*
 * Holds one record that ties a companyid to a bankid under a pairid, with text fields for both
 * sides' names, logos, link and dates plus the int isagree. Getters and setters only read and
 * write the fields, with no checks, copies or derived values, so unset text fields read null.
 */
package com.syvitec.djyq.bean.manager;

public class RongZiBean {
    /**
     *  "agreedate":"同意/不同意时间",
     "applydate":"申请日期",
     "bankid":"银行id",
     "banklogo":"银行logo",
     "comlogo":"企业logo",
     "companyid":"companyid",
     "isagree":"状态标志",
     "pairid":"配对id",
     "qiye":"企业名称",
     "weburl":"跳转链接",
     "yinhang":"银行名称"
     */

    private String agreedate, applydate, bankid, banklogo, comlogo, companyid, pairid, qiye, weburl, yinhang,requiredesc;
    /**
     * isagree reads 0 until set, so an unset flag looks the same as a stored 0, and the class
     * fixes no set of allowed values.
     */
    private int isagree;

    /**
     * requiredesc's accessors come first in the class but behave exactly like the rest.
     */
    public String getRequiredesc() {
        return requiredesc;
    }

    public void setRequiredesc(String requiredesc) {
        this.requiredesc = requiredesc;
    }

    public String getAgreedate() {
        return agreedate;
    }

    /**
     * Stored as given text; nothing checks that agreedate comes after applydate or that either is
     * a valid date.
     */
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

    /**
     * Stored without any URL format check.
     */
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
