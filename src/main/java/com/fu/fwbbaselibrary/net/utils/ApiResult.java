/*
 * Wraps a parsed server reply as a state code, an entity and an error message, built by static
 * factories from a JSON string. Each factory parses with GsonUtil into a Status or a Msg, then
 * branches on its state: 1 gives an entity with no message, -1 adds a re-login message, and any
 * other state adds the server message or a generic failure text. The Status factories store the
 * parsed object itself as the entity and leave the state field at 0, so isSuccess reads the state
 * from the entity. The Msg factories store only the inner result as the entity and copy the state
 * into the field.
 */
package com.fu.fwbbaselibrary.net.utils;

import com.fu.fwbbaselibrary.bean.Msg;
import com.fu.fwbbaselibrary.bean.Status;
import com.fu.fwbbaselibrary.util.GsonUtil;
import com.fu.fwbbaselibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Api接口返回值
 */
public class ApiResult<T> {

    /**
     * Success code, read by isSuccess only when the entity is not a Status.
     */
    public int state;
    public T param;
    public String errMsg;

    /**
     * A Status entity overrides the field, so a reply from createBySimpleStatus with state 1
     * succeeds even though the field stays 0.
     */
    public boolean isSuccess() {
        if (param instanceof Status)
            return ((Status) param).getState() == 1;
        else return state == 1;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public ApiResult<T> setErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public T getEntity() {
        return param;
    }

    public ApiResult<T> setEntity(T param) {
        this.param = param;
        return this;
    }

    /**
     * Any non-null entity other than a List counts as present; a List is judged by its size alone.
     */
    public boolean isEntityNullOrEmptyList() {
        if (param == null) return true;
        else if (param instanceof List) return ((List) param).size() == 0;
        else return false;
    }

    /**
     * 创建一个以Status为返回值的ApiResult
     */
    public static ApiResult createBySimpleStatus(String jsonStr) {
        // Only state 1 goes without an error message; every other state is a failure and gets one.
        Status msg = GsonUtil.fromJson(jsonStr, Status.class);
        if (msg.getState() == 1) {
            return new ApiResult().setEntity(msg);
        } else if (msg.getState() == -1) {
            return new ApiResult().setEntity(msg).setErrMsg("请重新登录");
        } else {
            return new ApiResult().setEntity(msg).setErrMsg(StringUtils.isNotBlank(msg.getMessage()) ?
                    msg.getMessage() : "请求失败");
        }
    }

    /**
     * 创建一个以mclass为返回值的ApiResult
     */
    public static <T extends Status> ApiResult<T> createBySimpleModel(String jsonStr,
                                                                      Class<T> mclass) {
        // Same branching as createBySimpleStatus, but the reply is parsed into the given Status
        // subclass, which becomes the typed entity.
        T msg = GsonUtil.fromJson(jsonStr, mclass);
        if (msg.getState() == 1) {
            return new ApiResult<T>().setEntity(msg);
        } else if (msg.getState() == -1) {
            return new ApiResult<T>().setEntity(msg).setErrMsg("请重新登录");
        } else {
            return new ApiResult<T>().setEntity(msg).setErrMsg(StringUtils.isNotBlank(msg.getMessage()) ?
                    msg.getMessage() : "请求失败");
        }
    }

    /**
     * 创建一个以mtype为返回值的ApiResult
     */
    public static <T extends Status> ApiResult<T> createBySimpleModel(String jsonStr,
                                                                      TypeToken mtype) {
        T msg = GsonUtil.fromJson(jsonStr, mtype);
        if (msg.getState() == 1) {
            return new ApiResult<T>().setEntity(msg);
        } else if (msg.getState() == -1) {
            return new ApiResult<T>().setEntity(msg).setErrMsg("请重新登录");
        } else {
            return new ApiResult<T>().setEntity(msg).setErrMsg(StringUtils.isNotBlank(msg.getMessage()) ?
                    msg.getMessage() : "请求失败");
        }
    }

    /**
     * msg内嵌List的泛型，一般msg类里封装了一些参数，list为主要返回的数据
     */
    public static ApiResult createByMsgWithList(String jsonStr,
                                                TypeToken typeToken) {
        // The token must yield a Msg; its result, not the Msg itself, becomes the entity, so the
        // state is copied into the field for isSuccess. For example, state 1 with a list result
        // gives isSuccess true and the list as the entity.
        Msg msg = GsonUtil.fromJson(jsonStr, typeToken);
        if (msg.getState() == 1) {
            // A null inner result leaves the entity null, so callers get onResultNullOrEmptyList;
            // the server message is kept as its error message.
            if (msg.getResult() != null) {
                return new ApiResult().setState(msg.getState()).setEntity(msg.getResult());
            } else { //内部list为空，实体为空
                return new ApiResult().setState(msg.getState()).setErrMsg(StringUtils.isNotBlank(msg.getMessage()) ?
                        msg.getMessage() : "请求失败");
            }

        } else if (msg.getState() == -1) {
            return new ApiResult().setState(msg.getState()).setEntity(msg.getResult()).setErrMsg("请重新登录");
        } else {
            return new ApiResult().setState(msg.getState()).setEntity(msg.getResult()).setErrMsg(StringUtils.isNotBlank(msg.getMessage()) ?
                    msg.getMessage() : "请求失败");
        }
    }

    /**
     * msg内嵌model的泛型，一般msg类里封装了一些参数，model为主要返回的数据
     */
    public static ApiResult createByMsgWithModel(String jsonStr, TypeToken typeToken) {
        // Parses into a Msg and, like createByMsgWithList, unwraps its result as the entity.
        Msg msg = GsonUtil.fromJson(jsonStr, typeToken);
        if (msg.getState() == 1) {
            if (msg.getResult() != null) {
                return new ApiResult().setState(msg.getState()).setEntity(msg.getResult());
            } else { //内参model为空，实体为空
                return new ApiResult().setState(msg.getState()).setErrMsg(StringUtils.isNotBlank(msg.getMessage()) ?
                        msg.getMessage() : "请求失败");
            }
        } else if (msg.getState() == -1) {
            return new ApiResult().setEntity(msg.getResult()).setErrMsg("请重新登录");
        } else {
            return new ApiResult().setState(msg.getState()).setEntity(msg.getResult()).setErrMsg(StringUtils.isNotBlank(msg.getMessage()) ?
                    msg.getMessage() : "请求失败");
        }
    }

    /**
     * Replaces the message only when the entity is a Status whose state equals the given one. For
     * example, setErrMsg(-1, "x") on a reply with state -1 swaps the re-login text for "x", while
     * on a state 0 reply or a non-Status entity it does nothing.
     */
    public ApiResult<T> setErrMsg(int state, String errMsg) {
        if (param instanceof Status) {
            if (((Status) param).getState() == state)
                setErrMsg(errMsg);
        }
        return this;
    }

    /**
     * Setters return this so the factories can chain entity, state and message in one expression.
     */
    public ApiResult<T> setState(int state) {
        this.state = state;
        return this;
    }
}
