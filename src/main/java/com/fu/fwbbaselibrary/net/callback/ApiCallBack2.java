/*
 * Default ApiCallBack that sorts a result into success with an entity, success with a null or
 * empty entity, or a failure message, and turns MyException types into short toasts through the
 * application context. Subclasses customise it through onMsgSuccess, onResultNullOrEmptyList,
 * onMsgFailure and onError2, and onError is final so every error reaches onError2. onStart and
 * onFinish show and dismiss the dialog only when both a context and a dialog are set.
 */
package com.fu.fwbbaselibrary.net.callback;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.fu.fwbbaselibrary.app.MyApplication;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.fu.fwbbaselibrary.util.Logger;

public class ApiCallBack2<T> implements ApiCallBack<T> {
    /**
     * Shown in onStart and dismissed and cleared in onFinish, and only when context is non-null.
     */
    Dialog dialog;
    /**
     * Stays null with the no-argument constructor or a null argument, which turns onStart and
     * onFinish into no-ops.
     */
    Context context;
    public ApiCallBack2(){

    }


    /**
     * isSuccess is checked first, so a failed result reports its error message even if its entity
     * is empty.
     */
    public void onSuccess2(ApiResult<T> t) {
        if(t.isSuccess()){
            if(t.isEntityNullOrEmptyList()){
                onResultNullOrEmptyList(t);
            }else{
                onMsgSuccess(t.getEntity());
            }
        }else{
            onMsgFailure(t.getErrMsg());

        }
    }

    public ApiCallBack2(Context context){
        this(context, "");
    }

    public ApiCallBack2(Context context, String hint) {
        if(context!=null){
            this.context=context;

        }
    }

    public void onResultNullOrEmptyList(ApiResult<T> t) {

    }

    /**
     * Uses the application context, so the toast works even when this callback holds no context.
     */
    public void onMsgFailure(String errMsg) {
        Toast.makeText(MyApplication.CONTEXT,errMsg,Toast.LENGTH_SHORT).show();
    }

    public void onMsgSuccess(T param){}

    /**
     * Types without a case here, such as TYPE_SOCKET, TYPE_XML and TYPE_FILENOTFOUND, show no
     * toast, and TYPE_IO and TYPE_400 show the same text.
     */
    public void onError2(MyException ex) {
        Logger.i("ApiCall back2 ex:"+ex.getType()+"  code:"+ex.getCode());
        switch (ex.getType()){
            case MyException.TYPE_NETWORK:
                Toast.makeText(MyApplication.CONTEXT,"\u7f51\u7edc\u4e0d\u53ef\u7528\uff01\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\uff01",Toast.LENGTH_SHORT).show();
                break;
            case MyException.TYPE_IO:
                Toast.makeText(MyApplication.CONTEXT,"\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff01\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01",Toast.LENGTH_SHORT).show();
                break;
            case MyException.TYPE_JSON:
                Toast.makeText(MyApplication.CONTEXT,"\u8fd4\u56de\u6570\u636e\u89e3\u6790\u9519\u8bef\uff01",Toast.LENGTH_SHORT).show();
                break;
            case MyException.TYPE_400:
                Toast.makeText(MyApplication.CONTEXT,"\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff01\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01",Toast.LENGTH_SHORT).show();
                break;
            case MyException.TYPE_500:
                Toast.makeText(MyApplication.CONTEXT,"\u670d\u52a1\u5f02\u5e38",Toast.LENGTH_SHORT).show();
                break;
            case MyException.TYPE_404:
                Toast.makeText(MyApplication.CONTEXT,"\u670d\u52a1\u63a5\u53e3\u4e0d\u5b58\u5728\uff01\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01",Toast.LENGTH_SHORT).show();
                break;
            case MyException.TYPE_TIMEOUT:
                Toast.makeText(MyApplication.CONTEXT,"\u8bf7\u6c42\u8d85\u65f6\uff01\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01",Toast.LENGTH_SHORT).show();
                break;
            case MyException.TYPE_RUN:
                Toast.makeText(MyApplication.CONTEXT,"\u5176\u4ed6\u5f02\u5e38\uff01",Toast.LENGTH_SHORT).show();
                break;
            case MyException.TYPE_NODATA:
                Toast.makeText(MyApplication.CONTEXT,"\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff01",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }

    }

    @Override
    public void onStart() {
        if(context != null){
            if(dialog != null){
                dialog.show();
            }
        }
    }

    @Override
    public void onFinish() {
        if(context != null) {
            if(dialog != null){
                dialog.dismiss();
                // Cleared after dismissal, so a later onStart on the same callback shows nothing
                // and each show is paired with at most one dismiss.
                dialog=null;
            }
        }
    }

    @Override
    public void onSuccess(ApiResult<T> result) {
        onSuccess2(result);
    }

    @Override
    public final void onError(MyException ex) {
        onError2(ex);
    }


}
