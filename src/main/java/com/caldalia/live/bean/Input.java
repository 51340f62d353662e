/*
 * Holds a single text content value.
 */
package com.caldalia.live.bean;

public class Input {
    public String content;
}
