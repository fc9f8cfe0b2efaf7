/*
 * Base of the API response shapes; Msg adds a typed result to it.
 */
package com.fu.fwbbaselibrary.bean;

/**
 * 接口返回的状态：state 1 成功，-1 需重新登录，其他为失败，message 为提示信息
 */
public class Status {

    int state;
    String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
