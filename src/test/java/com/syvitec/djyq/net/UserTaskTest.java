/*
 * Starts an HttpServer on a free loopback port before each test and points AppConstants.HOST_URL
 * at it. Each case sets the status and body that the handler will send, then calls
 * UserTask.loginUser through login(). The handler stores the decoded request body in form, so
 * tests can check what was posted. login waits for three callback labels: start, finish and one
 * outcome. The expected lists therefore show that the outcome always arrives after onFinish.
 */
package com.syvitec.djyq.net;

import static org.junit.Assert.assertEquals;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.fu.fwbbaselibrary.app.MyApplication;
import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.net.callback.ApiCallBack2;
import com.fu.fwbbaselibrary.net.utils.ApiResult;
import com.syvitec.djyq.Await;
import com.syvitec.djyq.bean.UserBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * UserTask.loginUser against a loopback responder whose reply each case sets: the callback order
 * and the state rules of ApiResult and ApiCallBack2.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTaskTest {

    /**
     * The handler runs on the server's thread and reads code and reply when a request arrives, so
     * login sets them before it starts the call.
     */
    HttpServer server;
    int code;
    String reply;
    String form;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body at all. An empty reply therefore
            // produces a response without a body, which the first transport case expects to map to
            // TYPE_NODATA.
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // HOST_URL is a static field, so it is set again for each test once the chosen port is
        // known.
        AppConstants.HOST_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Clears events so that each call reports only its own labels. It returns the shared list
     * itself, which is why callers read get(2) before the next call.
     */
    private List<String> login(int code, String reply) {
        this.code = code;
        this.reply = reply;
        events.clear();
        UserTask.loginUser("222", "secret", new ApiCallBack2<UserBean>(MyApplication.CONTEXT) {
            @Override public void onStart() { events.add("start"); }
            @Override public void onFinish() { events.add("finish"); }
            @Override public void onMsgSuccess(UserBean user) { events.add("success " + user.getUsertype() + " " + user.getUserid()); }
            @Override public void onMsgFailure(String errMsg) { events.add("failure " + errMsg); }
            @Override public void onResultNullOrEmptyList(ApiResult<UserBean> t) { events.add("empty"); }
            @Override public void onError2(MyException ex) { events.add("error " + ex.getType()); }
        });
        Await.until(() -> events.size() == 3);
        return events;
    }

    @Test
    public void successPostsTheFormAndDeliversTheUserAfterFinish() throws Exception {
        // The form comes with password first, for example "password=secret&account=222".
        assertEquals(List.of("start", "finish", "success 1 u7"),
                login(200, "{\"state\":1,\"message\":\"\",\"result\":{\"userid\":\"u7\",\"usertype\":1}}"));
        assertEquals("password=secret&account=222", form);
    }

    @Test
    public void businessStatesBecomeFailureMessages() throws Exception {
        // State -1 yields a fixed message whatever the server sent ("x" here). State 0 passes the
        // server's message through and falls back to the generic failure text when there is none.
        // State -2 fails even though it carries a result.
        assertEquals("failure 请重新登录", login(200, "{\"state\":-1,\"message\":\"x\"}").get(2));
        assertEquals("failure 账号或密码错误", login(200, "{\"state\":0,\"message\":\"账号或密码错误\"}").get(2));
        assertEquals("failure 请求失败", login(200, "{\"state\":0}").get(2));
        assertEquals("failure 请求失败", login(200, "{\"state\":-2,\"result\":{\"userid\":\"u7\"}}").get(2));
        // createBySimpleStatus gives the same generic text for state -2 without any network call.
        assertEquals("请求失败", ApiResult.createBySimpleStatus("{\"state\":-2}").getErrMsg());
        // State 1 with no result goes to onResultNullOrEmptyList instead of onMsgSuccess.
        assertEquals("empty", login(200, "{\"state\":1,\"message\":\"\"}").get(2));
    }

    @Test
    public void transportFaultsBecomeErrorTypes() throws Exception {
        assertEquals(List.of("start", "finish", "error " + MyException.TYPE_NODATA), login(200, ""));
        assertEquals("error " + MyException.TYPE_JSON, login(200, "{state:").get(2));
        assertEquals("error " + MyException.TYPE_404, login(404, "").get(2));
        // A 502 is reported as TYPE_500, so at least that server status shares the 500 type.
        assertEquals("error " + MyException.TYPE_500, login(502, "down").get(2));
    }
}
