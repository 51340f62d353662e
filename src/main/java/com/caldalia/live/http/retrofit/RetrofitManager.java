/*
 * Builds and caches Retrofit service instances for HTTP calls. getService returns a cached service
 * by interface name or creates it through getApiService, which uses a Retrofit built once per base
 * URL by getRetrofit. Every Retrofit shares one lazily created OkHttpClient, and Retrofit objects
 * and services share one cache map.
 */
package com.caldalia.live.http.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.caldalia.live.common.AppConstant;
import com.caldalia.live.http.gson.GsonConverterFactory;
import com.caldalia.live.http.interceptor.HeaderInterceptor;
import com.caldalia.live.http.interceptor.LogInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {
    private final Map<String, Object> cache = new HashMap<>();

    private volatile static RetrofitManager retrofitManager;

    private OkHttpClient okHttpClient;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check inside the lock stops two threads that both
        // saw null from creating two managers.
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager();
                }
            }
        }
        return retrofitManager;
    }

    private Retrofit getRetrofit(String hostUrl) {
        if (!cache.containsKey(hostUrl)) {
            // Retrofit uses the first converter factory that accepts a type, so String and
            // primitive bodies go through the scalars converter and everything else through the
            // Gson factory.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(hostUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient(hostUrl))
                    .build();
            cache.put(hostUrl, retrofit);
        }
        return (Retrofit) cache.get(hostUrl);
    }

    public synchronized <T> T getService(String hostUrl, Class<T> service) {
        // The key is the interface name alone, so the first hostUrl passed for a given interface
        // decides the instance every later call returns.
        if (!cache.containsKey(service.getName()))
            cache.put(service.getName(), getApiService(hostUrl, service));
        return (T) cache.get(service.getName());
    }


    /**
     * Unlike getService, creates a fresh service on each call, though it reuses the cached
     * Retrofit for hostUrl.
     */
    public synchronized <T> T getApiService(String hostUrl, Class<T> service) {
        return getRetrofit(hostUrl).create(service);
    }

    public OkHttpClient getOkHttpClient(String url) {
        // 所有地址共用同一个客户端
        return getOkHttpClient();
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new HeaderInterceptor()) //自定义Header配置
                    .addInterceptor(new LogInterceptor())//日志拦截
                    .connectTimeout(AppConstant.CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)//连接超时
                    .readTimeout(AppConstant.READ_TIME_OUT, TimeUnit.MILLISECONDS)//读取超时
                    .build();
        }
        return okHttpClient;
    }
}
