package com.fu.fwbbaselibrary.bean;

/**
 * What a web page sends to the app through the JavaScript bridge: type play, share, login or
 * huodong, with the share data.
 */
public class JSMode {

    String type;
    String url;
    String image;
    String title;
    String content;
    /**
     * A plain int, so it stays 0 when the page leaves it out.
     */
    int sharetype;
    String id;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getSharetype() {
        return sharetype;
    }

    public String getId() {
        return id;
    }
}
