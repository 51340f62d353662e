/*
 * Pairs an int orientation with a teaser_id string.
 */
package com.caldalia.live.bean;

public class LiveJsData {
    public int orientation;
    public String teaser_id;
}
