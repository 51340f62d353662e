/*
 * A singleton over SpUtil: saveUserInfo stores the whole UserInfo as JSON under one key, getToken
 * parses it back on every call, and clearUser deletes that key.
 */
package com.caldalia.live.utils;

import android.text.TextUtils;

import com.caldalia.live.app.App;
import com.caldalia.live.bean.UserInfo;
import com.caldalia.live.common.AppConstant;

/**
 * 当前登录用户，以 JSON 存在 SpUtil 的 AppConstant.USER_INFO 下，重启后仍在。
 */
public class UserData {

    private static final UserData INSTANCE = new UserData();

    private UserData() {
    }

    public static UserData getInstance() {
        return INSTANCE;
    }

    public void saveUserInfo(UserInfo userInfo) {
        SpUtil.writeString(AppConstant.USER_INFO, App.gson.toJson(userInfo));
    }

    /**
     * 未登录时返回 ""。
     */
    public String getToken() {
        String json = SpUtil.readString(AppConstant.USER_INFO);
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        UserInfo userInfo = App.gson.fromJson(json, UserInfo.class);
        // A null parse result or a missing token both give "", the same as when no user is stored.
        return userInfo == null || userInfo.token == null ? "" : userInfo.token;
    }

    public void clearUser() {
        SpUtil.remove(AppConstant.USER_INFO);
    }
}
