/*
 * Mutable holder of nine String values, each with a plain getter and setter and no other logic.
 * Nothing is validated or defaulted, so every getter returns null until its setter is called, and
 * a setter stores null or empty text unchanged. The two date fields are plain text, so no format
 * is checked.
 */
package com.syvitec.djyq.bean;

public class BankCompanyPeiDuiBean {

    private String agreedate;
    private String applydate;
    private String bankid;
    private String banklogo;
    private String comlogo;
    private String companyid;
    /**
     * Spelled pairId here, with getPairId and setPairId. PeiDuiBankBean spells it pairid, with
     * getPairid, so code that copies values between the two must call the matching names.
     */
    private String pairId;
    private String qiye;
    private String yinhang;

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

    public String getPairId() {
        return pairId;
    }

    public void setPairId(String pairId) {
        this.pairId = pairId;
    }

    public String getQiye() {
        return qiye;
    }

    public void setQiye(String qiye) {
        this.qiye = qiye;
    }

    public String getYinhang() {
        return yinhang;
    }

    public void setYinhang(String yinhang) {
        this.yinhang = yinhang;
    }
}
