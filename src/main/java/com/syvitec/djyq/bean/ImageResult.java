/*
 * Extends Status with a single String, img, exposed through a plain getter and setter.
 */
package com.syvitec.djyq.bean;

import com.fu.fwbbaselibrary.bean.Status;

public class ImageResult extends Status {
    String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
