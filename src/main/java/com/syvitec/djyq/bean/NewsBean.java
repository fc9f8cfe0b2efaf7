/*
 * News or notice item: title, server time text and the page address that a tap opens.
 */
package com.syvitec.djyq.bean;

/**
 * 新闻公告
 */
public class NewsBean {

    String title;
    String addtime;
    String weburl;

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getWeburl() {
        return weburl;
    }
}
