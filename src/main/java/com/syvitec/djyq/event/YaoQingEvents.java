/*
 * Holds a success flag fixed at construction and read through isIssuccess.
 */
package com.syvitec.djyq.event;

public class YaoQingEvents {

    boolean issuccess;

    public boolean isIssuccess() {
        return issuccess;
    }

    public YaoQingEvents(boolean issuccess){
        this.issuccess=issuccess;
    }

}
