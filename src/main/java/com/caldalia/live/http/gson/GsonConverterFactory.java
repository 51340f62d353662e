/*
 * Gives Retrofit the gson converter built around the shared App.gson instance.
 */
package com.caldalia.live.http.gson;

import com.caldalia.live.app.App;

import retrofit2.Converter;

/**
 * JSON 转换器：交给 Retrofit 的 gson converter，使用全局的 App.gson。
 */
public final class GsonConverterFactory {

    /**
     * Holds only the static factory method and is never instantiated.
     */
    private GsonConverterFactory() {
    }

    public static Converter.Factory create() {
        return retrofit2.converter.gson.GsonConverterFactory.create(App.gson);
    }
}
