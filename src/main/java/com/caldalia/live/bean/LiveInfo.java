/*
 * A display entry with a title, an int iconRes and a count string.
 */
package com.caldalia.live.bean;

public class LiveInfo {
    public String title;
    public int iconRes;
    public String count;
}
