/*
 * Holds the token sent to the server.
 */
package com.caldalia.live.bean;

/**
 * 页面通过 refreshAuthorization 交给 App 的授权信息；token 随每个请求发给服务端。
 */
public class UserInfo {
    public String token;
}
