/*
 * Runs a subclass's fetch and parse off the main thread and reports to an ApiCallBack on the main
 * thread: onStart comes before the work, then onFinish, then either onSuccess or onError. Failures
 * are recorded in execException during doInBackground and read back in onPostExecute, which
 * AsyncTask runs after the background work completes.
 */
package com.fu.fwbbaselibrary.net.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack;

/**
 * 将AsyncTask封装了一层，将网络访问和数据解析自定义，最后把结果返回给ApiCallBack
 */
public abstract class AsyncTaskWrapper<T> extends
        AsyncTask<Void, Integer, Object> {

    MyException execException;
    final ApiCallBack callBack;

    public AsyncTaskWrapper(ApiCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected Object doInBackground(Void... params) {

        // The network check comes first, so onGetData is not called while offline.
        if (!OkHttpUtil.isNetworkOn()) {
            execException = MyException.network(null);
        } else {
            ApiResult result = null;
            try {
                String jsonstr = this.onGetData();
                // A null or empty body becomes a no-data error without being parsed.
                if (TextUtils.isEmpty(jsonstr)) {
                    execException = MyException.noData(null);
                } else {
                    try {
                        // A parse exception is recorded as a JSON error, and the null result is
                        // still returned.
                        result = onParseJson(jsonstr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        execException = MyException.json(e);
                    }
                }
                return result;
            } catch (MyException e) {
                execException = e;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callBack != null) {
            callBack.onFinish();
            // Success is decided only by the absence of a recorded error, so a null returned from
            // onParseJson still reaches onSuccess.
            if (execException == null) {
                callBack.onSuccess((ApiResult) result);
            } else {
                callBack.onError(execException);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPreExecute() {
        if (callBack != null) {
            callBack.onStart();
        }
    }

    /**
     * A MyException thrown here becomes the reported error unchanged.
     */
    public abstract String onGetData() throws MyException;

    public abstract ApiResult onParseJson(String jsonString) throws Exception;

}
