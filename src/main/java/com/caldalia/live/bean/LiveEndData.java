/*
 * Serializable summary of a finished live session; total_time is an int while the other counts are
 * strings.
 */
package com.caldalia.live.bean;

import java.io.Serializable;

public class LiveEndData implements Serializable {
    public String title;
    public int total_time;
    public String members;
    public String income;
    public String likes;
    public String chats;
    public String online_max;
    public String visits;
    public String share;
}
