/*
 * Write-only request object for a company registration. It holds eight string fields, each with a
 * setter and none with a getter, added to whatever CommonParamBean carries. Callers fill it field
 * by field and hand the whole object on, so any field left unset stays null.
 */
package com.syvitec.djyq.bean.param;

/**
 * 企业注册参数
 */
public class RegisterUserParam extends CommonParamBean {

    String account;
    String password;
    String fullname;
    String xinyongdaima;
    String realname;
    String telephone;
    String zhaoshanguserid;
    String comlogo;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setXinyongdaima(String xinyongdaima) {
        this.xinyongdaima = xinyongdaima;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setZhaoshanguserid(String zhaoshanguserid) {
        this.zhaoshanguserid = zhaoshanguserid;
    }

    public void setComlogo(String comlogo) {
        this.comlogo = comlogo;
    }
}
