package com.caldalia.live.http.exception;

import java.io.IOException;

/**
 * token失效异常
 */

public class TokenInvalidException extends IOException {
}
