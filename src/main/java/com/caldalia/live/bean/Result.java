/*
 * Generic response wrapper with a code that starts at 1, a message and typed data.
 */
package com.caldalia.live.bean;

public class Result<T> {
    public int code = 1;
    public String msg;
    public T data;
}
