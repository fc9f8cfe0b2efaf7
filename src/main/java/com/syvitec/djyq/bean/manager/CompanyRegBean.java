/*
 * Read-only record of one company registration: seven strings and an int review state, each
 * exposed by a getter. There are no setters, so values reach it only through the package-private
 * fields, and the int is returned raw.
 */
package com.syvitec.djyq.bean.manager;

/**
 * 企业注册信息：checkstate 0 待审核，1 通过，2 拒绝
 */
public class CompanyRegBean {

    String comlogo;
    String fullname;
    String xinyongxaima;
    String realname;
    String telephone;
    String zhaoshanguser;
    String createdate;
    int checkstate;

    public String getComlogo() {
        return comlogo;
    }

    public String getFullname() {
        return fullname;
    }

    public String getXinyongxaima() {
        return xinyongxaima;
    }

    public String getRealname() {
        return realname;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getZhaoshanguser() {
        return zhaoshanguser;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getCheckstate() {
        return checkstate;
    }
}
