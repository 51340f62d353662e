/*
 * Static wrappers over the single SharedPreferences file named by AppConstant.H5_CACHE_CONFIG;
 * writes use apply, so they show in reads at once and reach disk in the background.
 */
package com.caldalia.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldalia.live.app.App;
import com.caldalia.live.common.AppConstant;

/**
 * App 的本地存储：一个 SharedPreferences 文件，重启后仍在。
 */
public class SpUtil {

    private static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(AppConstant.H5_CACHE_CONFIG, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过的 key 返回 ""。
     */
    public static String readString(String key) {
        return getSp().getString(key, "");
    }

    public static void writeString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    public static void removeAll() {
        // Clears every key in the file, including the stored user and the device id kept by
        // UserData and Utils.
        getSp().edit().clear().apply();
    }
}
