/*
 * Holds one company's record as flat fields with plain getters and setters and no logic, so each
 * value comes back exactly as it was set. The two int state fields read 0 and the seven String
 * fields read null until a setter runs, and nothing checks ranges, formats or nulls.
 */
package com.syvitec.djyq.bean.manager;

public class CompanyBean {
    private int checkstate;
    /**
     * All seven are Strings, so createdate is kept as text and any date format passes through
     * unparsed.
     */
    private String companyid, code, createdate, fullname, jingyingfanwei, comlogo, weburl;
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

    public String getComlogo() {
        return comlogo;
    }

    public void setComlogo(String comlogo) {
        this.comlogo = comlogo;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public int getYaoqingstate() {
        return yaoqingstate;
    }

    /**
     * Stores any int, including negative values, without checking it.
     */
    public void setYaoqingstate(int yaoqingstate) {
        this.yaoqingstate = yaoqingstate;
    }
}
