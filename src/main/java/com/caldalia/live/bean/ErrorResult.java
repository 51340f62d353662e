/*
 * Code and message of a failed request, carried inside RequestFailedException by the transformers.
 */
package com.caldalia.live.bean;

/**
 * A failed request as shown to the user: the server's or HTTP code and the message to toast.
 */
public class ErrorResult {
    public int code;
    public String message;

    public ErrorResult() {
    }

    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
