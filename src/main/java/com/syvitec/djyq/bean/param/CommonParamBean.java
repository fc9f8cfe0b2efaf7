/*
 * Supplies two request fields that start from AppConstants values on every new instance, and
 * subclasses such as RongZiParamBean inherit them; setters can override them per instance.
 */
package com.syvitec.djyq.bean.param;

import com.fu.fwbbaselibrary.app.AppConstants;

public class CommonParamBean {

    String tujing = AppConstants.SYSTEM_TAG;
    String edition = AppConstants.Version_TAG;

    public String getTujing() {
        return tujing;
    }

    public void setTujing(String tujing) {
        this.tujing = tujing;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

}
