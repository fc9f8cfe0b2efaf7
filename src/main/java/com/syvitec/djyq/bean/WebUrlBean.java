/*
 * Holds three String values in package-private fields with plain getters and setters. None is
 * checked, so each returns null until it is set, and classes in this package can also read the
 * fields directly.
 */
package com.syvitec.djyq.bean;

public class WebUrlBean {

    String myinfourl;
    String mzsmurl;
    String zcxyurl;

    public String getMyinfourl() {
        return myinfourl;
    }

    public void setMyinfourl(String myinfourl) {
        this.myinfourl = myinfourl;
    }

    public String getMzsmurl() {
        return mzsmurl;
    }

    public void setMzsmurl(String mzsmurl) {
        this.mzsmurl = mzsmurl;
    }

    public String getZcxyurl() {
        return zcxyurl;
    }

    public void setZcxyurl(String zcxyurl) {
        this.zcxyurl = zcxyurl;
    }
}
