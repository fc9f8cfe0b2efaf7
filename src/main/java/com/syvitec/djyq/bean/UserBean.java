/*
 * Logged-in user as parsed from the server and read through getters only: user, company and
 * department ids, real name, company name and logo, and the numeric user type.
 */
package com.syvitec.djyq.bean;

/**
 * 登录用户：usertype 0 管委会，1 企业，2 银行
 */
public class UserBean {

    String userid;
    String realname;
    String comlogo;
    String fullname;
    String companyid;
    String departmentid;
    int usertype;

    public String getUserid() {
        return userid;
    }

    public String getRealname() {
        return realname;
    }

    public String getComlogo() {
        return comlogo;
    }

    public String getFullname() {
        return fullname;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public int getUsertype() {
        return usertype;
    }
}
