/*
 * Mutable holder of eight String values, each with a plain getter and setter and no checks. Unset
 * fields read back as null, and the bean has no behaviour of its own.
 */
package com.syvitec.djyq.bean;

public class BankProductBean {

    /**
     * Kept as raw text with no parsing, so any comparison of addtime is a string comparison, not a
     * time comparison.
     */
    private String addtime;
    private String bankid;
    private String banklogo;
    private String pcontent;
    private String productid;
    private String title;
    /**
     * Stored unvalidated, so getWeburl returns an empty or malformed value exactly as it was set.
     */
    private String weburl;
    private String yinhang;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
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

    public String getPcontent() {
        return pcontent;
    }

    public void setPcontent(String pcontent) {
        this.pcontent = pcontent;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
