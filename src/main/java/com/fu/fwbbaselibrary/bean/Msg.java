/*
 * Status response with a typed result payload, picked by the parse target.
 */
package com.fu.fwbbaselibrary.bean;

/**
 * 接口返回的状态，result 为主要返回的数据
 */
public class Msg<T> extends Status {

    T result;

    public T getResult() {
        return result;
    }
}
