/*
 * Carries the server's ErrorResult inside an IOException so request failures travel the IO error
 * path.
 */
package com.caldalia.live.http.exception;

import com.caldalia.live.bean.ErrorResult;

import java.io.IOException;

/**
 * 服务器请求失败异常
 */

public class RequestFailedException extends IOException {
    public ErrorResult result;

    public RequestFailedException(ErrorResult result) {
        this.result = result;
    }
}
