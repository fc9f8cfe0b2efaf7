/*
 * Mutable holder of three int amounts and ten Strings, each with a plain getter and setter and no
 * validation. Its layout is identical to CompanyTradDetailBean, so the two must change together to
 * keep the same shape.
 */
package com.syvitec.djyq.bean;

public class CompanyTradRecordBean {

    /**
     * An int, like creditamount and loanamount: no fractions, a ceiling of 2147483647, and 0 when
     * never set.
     */
    private int amount;
    private String banklogo;
    private String comlogo;
    private int creditamount;
    /**
     * Text rather than a number, so nothing checks its unit or whether it is numeric.
     */
    private String creditperiod;
    private String id;
    private int loanamount;
    private String operatedate;
    private String qiye;
    private String realname;
    /**
     * Stored as plain text, so ordering or comparing trade dates through this bean compares
     * strings.
     */
    private String tradedate;
    private String tradedesc;
    private String yinhang;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperatedate() {
        return operatedate;
    }

    public void setOperatedate(String operatedate) {
        this.operatedate = operatedate;
    }

    public String getQiye() {
        return qiye;
    }

    public void setQiye(String qiye) {
        this.qiye = qiye;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public String getTradedesc() {
        return tradedesc;
    }

    public void setTradedesc(String tradedesc) {
        this.tradedesc = tradedesc;
    }

    public String getYinhang() {
        return yinhang;
    }

    public void setYinhang(String yinhang) {
        this.yinhang = yinhang;
    }

    public int getCreditamount() {
        return creditamount;
    }

    public void setCreditamount(int creditamount) {
        this.creditamount = creditamount;
    }

    public String getCreditperiod() {
        return creditperiod;
    }

    public void setCreditperiod(String creditperiod) {
        this.creditperiod = creditperiod;
    }

    public int getLoanamount() {
        return loanamount;
    }

    public void setLoanamount(int loanamount) {
        this.loanamount = loanamount;
    }
}
