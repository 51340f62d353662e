/*
 * Adds the common headers to every request: the platform, and the stored token when one is saved.
 */
package com.caldalia.live.http.interceptor;

import android.text.TextUtils;

import com.caldalia.live.common.AppConstant;
import com.caldalia.live.utils.UserData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头：保存的 token（AppConstant.AUTHORIZATION）和平台。
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value of the same name already on the request.
        Request.Builder builder = chain.request().newBuilder()
                .header("platform", AppConstant.PLATFORM);
        // Read on every request, so a newly saved or cleared token applies to the very next call.
        String token = UserData.getInstance().getToken();
        // 未登录时不带 token，服务端按未授权处理
        if (!TextUtils.isEmpty(token)) {
            builder.header(AppConstant.AUTHORIZATION, token);
        }
        return chain.proceed(builder.build());
    }
}
