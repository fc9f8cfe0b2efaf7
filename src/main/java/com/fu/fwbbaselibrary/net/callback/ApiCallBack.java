/*
 * Callback for an API call, with hooks for start and finish, a result wrapped in ApiResult, and a
 * failure wrapped in MyException.
 */
package com.fu.fwbbaselibrary.net.callback;

import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.utils.ApiResult;

public interface ApiCallBack<T> {
    public void onStart();
    public void onFinish();
    public void onSuccess(ApiResult<T> result);
    public void onError(MyException ex);
}
