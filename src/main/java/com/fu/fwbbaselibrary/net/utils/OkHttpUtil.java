/*
 * Blocking HTTP calls that share one OkHttp client with a 15 s connect timeout and a 30 s read
 * timeout. The calls are a GET with query parameters, a form POST, a JSON POST and a one-file
 * multipart upload. Each public method builds a Request and passes it to execute, which returns
 * the body text or turns a non-2xx status or an I/O failure into MyException. Null parameter
 * values go out as empty strings.
 */
package com.fu.fwbbaselibrary.net.utils;

import com.fu.fwbbaselibrary.app.MyException;
import com.fu.fwbbaselibrary.util.DeviceUtil;
import com.fu.fwbbaselibrary.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步的 http 请求，在 AsyncTaskWrapper 的后台线程里调用
 */
public class OkHttpUtil {

    /**
     * One client serves every call, so connections and threads are pooled across requests.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static boolean isNetworkOn() {
        return DeviceUtil.isNetworkAvailable();
    }

    /**
     * GET，参数拼在地址后
     */
    public static String getSync(String url, Map<String, String> params) throws MyException {
        // HttpUrl.get throws IllegalArgumentException when the url is malformed, and nothing here
        // catches it.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addQueryParameter percent-encodes both key and value, so a value of "b c" is sent as
            // b%20c.
            builder.addQueryParameter(entry.getKey(), StringUtils.nullStrToEmpty(entry.getValue()));
        }
        return execute(new Request.Builder().url(builder.build()).build());
    }

    /**
     * POST 表单
     */
    public static String postSync(String url, Map<String, String> params) throws MyException {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), StringUtils.nullStrToEmpty(entry.getValue()));
        }
        return execute(new Request.Builder().url(url).post(builder.build()).build());
    }

    /**
     * POST json
     */
    public static String postSync(String url, String json) throws MyException {
        // The string is sent as a UTF-8 body labelled application/json.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        return execute(new Request.Builder().url(url).post(body).build());
    }

    /**
     * POST 上传一个文件
     */
    public static String postSyncFileForm(String url, File file) throws MyException {
        // A multipart form with one part named file, carrying the file's name and its raw bytes.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file))
                .build();
        return execute(new Request.Builder().url(url).post(body).build());
    }

    private static String execute(Request request) throws MyException {
        // try-with-resources closes the response and its body on every path, including after
        // string() has read it.
        try (Response response = client.newCall(request).execute()) {
            // isSuccessful is true only for codes 200 to 299, so a 404 reaches
            // MyException.exception with its code.
            if (!response.isSuccessful()) {
                throw MyException.exception(response.code(), new IOException(response.message()));
            }
            return response.body().string();
        } catch (IOException e) {
            // Timeouts, lost connections and read failures come here and are passed to
            // MyException.exception.
            throw MyException.exception(e);
        }
    }
}
