package com.caldalia.live.http.exception;

import java.io.IOException;

/**
 * 无网络异常
 */

public class NoNetworkException extends IOException {
}
