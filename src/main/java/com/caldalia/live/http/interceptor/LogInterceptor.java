/*
 * Logs each request's method, URL and body, then the response code and body, through KLog under
 * the "http" tag. The response is returned to the chain unchanged.
 */
package com.caldalia.live.http.interceptor;

import com.socks.library.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 请求日志：方法、地址、请求体和响应体。响应原样交回（响应体用 peekBody 读取，不消耗原始流）。
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "http";

    /** 日志最多读取的响应体字节数 */
    private static final long MAX_LOG_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Writing the body into a buffer serialises it once just for the log.
        KLog.d(TAG, request.method() + " " + request.url() + "\n" + bodyToString(request.body()));
        Response response = chain.proceed(request);
        // peekBody copies at most MAX_LOG_BODY bytes and leaves the response's own body unread for
        // the caller.
        KLog.d(TAG, response.code() + " " + request.url() + "\n"
                + response.peekBody(MAX_LOG_BODY).string());
        return response;
    }

    private static String bodyToString(RequestBody body) throws IOException {
        // Requests such as GET have no body and log an empty line.
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // Decoded as UTF-8 whatever the body's content type.
        return buffer.readUtf8();
    }
}
