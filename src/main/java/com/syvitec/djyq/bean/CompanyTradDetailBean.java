/*
 * Mutable holder of thirteen values, three ints and ten Strings, each with a getter and setter and
 * no checks. Its fields and accessors match CompanyTradRecordBean one for one, so a change to
 * either class needs the same change in the other for them to stay interchangeable.
 */
package com.syvitec.djyq.bean;

public class CompanyTradDetailBean {

    /**
     * amount, creditamount and loanamount are ints. They hold whole numbers only, up to
     * 2147483647, and read 0 when unset, so a fractional amount needs a type change.
     */
    private int amount;
    private String banklogo;
    private String comlogo;
    private int creditamount;
    /**
     * A String while the amounts are ints, so the period is kept as raw text with no unit or
     * numeric check.
     */
    private String creditperiod;
    private String id;
    private int loanamount;
    /**
     * operatedate and tradedate are unparsed Strings and stay null until set.
     */
    private String operatedate;
    private String qiye;
    private String realname;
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
