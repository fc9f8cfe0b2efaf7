/*
 * Test helpers that run the app's callback-based network tasks synchronously under Robolectric.
 * call hands a recording ApiCallBack to a task. until then idles the main looper and polls every
 * 10 ms, for at most 1000 rounds, until a result or error has been stored. entity, ok, login and
 * unread are built on call. login writes the returned ids into UserDao so later task calls act as
 * that user.
 */
package com.syvitec.djyq;

import static org.junit.Assert.fail;

import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack;
import com.fu.fwbbaselibrary.net.utils.ApiResult;

import com.syvitec.djyq.bean.ChatMsgBean;
import com.syvitec.djyq.bean.UserBean;
import com.syvitec.djyq.dao.UserDao;
import com.syvitec.djyq.net.ChatTask;
import com.syvitec.djyq.net.UserTask;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Waits for the app's background calls while the main looper runs. */
public class Await {

    public static void until(BooleanSupplier done) {
        // 1000 rounds of 10 ms sleep give about ten seconds plus looper time before the test
        // fails.
        for (int i = 0; i < 1000; i++) {
            // Idling the main looper each round lets callbacks posted to the main thread run.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Runs one Task call and returns what reached its callback. */
    public static <T> ApiResult<T> call(Consumer<ApiCallBack> task) {
        // A one-element array lets the anonymous callback store the outcome that the lambda below
        // reads; either success or error fills it.
        Object[] out = new Object[1];
        task.accept(new ApiCallBack() {
            public void onStart() {}
            public void onFinish() {}
            public void onSuccess(ApiResult result) { out[0] = result; }
            public void onError(MyException ex) { out[0] = ex; }
        });
        until(() -> out[0] != null);
        // An error becomes an AssertionError naming the exception's type.
        if (out[0] instanceof MyException) throw new AssertionError("error type " + ((MyException) out[0]).getType());
        return (ApiResult<T>) out[0];
    }

    /** The entity of a successful call. */
    public static <T> T entity(Consumer<ApiCallBack> task) {
        ApiResult<T> r = call(task);
        // A reply that is not successful fails with its own error message.
        if (!r.isSuccess()) throw new AssertionError(r.getErrMsg());
        return r.getEntity();
    }

    /** Logs in through UserTask and stores the user as the login screen does. */
    public static UserBean login(String account) {
        UserBean user = entity(cb -> UserTask.loginUser(account, "123456", cb));
        UserDao.setUserId(user.getUserid());
        UserDao.setUserType(user.getUsertype());
        UserDao.setCompanyId(user.getCompanyid());
        UserDao.setLoginId(account);
        return user;
    }

    /** The caller's unread messages from one organisation, from the conversation list. */
    public static int unread(String companyid) {
        List<ChatMsgBean> talks = entity(cb -> ChatTask.getChatList(20, 1, cb));
        for (ChatMsgBean talk : talks) {
            // Returns the unread count of the first matching conversation among those this single
            // getChatList call returns; -1 means none matched.
            if (talk.getCompanyid().equals(companyid)) return talk.getNoreadcount();
        }
        return -1;
    }

    /**
     * True when the reply reports success; an error callback still throws from call.
     */
    public static boolean ok(Consumer<ApiCallBack> task) {
        return call(task).isSuccess();
    }
}
