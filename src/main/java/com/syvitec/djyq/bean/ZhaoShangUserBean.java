/*
 * Serializable read-only pair of a user id and a real name; the package-private fields have no
 * setters.
 */
package com.syvitec.djyq.bean;

import java.io.Serializable;

/**
 * 招商对接人
 */
public class ZhaoShangUserBean implements Serializable {

    String userid;
    String realname;

    public String getUserid() {
        return userid;
    }

    public String getRealname() {
        return realname;
    }
}
