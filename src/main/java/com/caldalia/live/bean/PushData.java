/*
 * Serializable push session data: stream addresses, cover and title, video quality, an int screen
 * value, int switch flags and a nested PushMember.
 */
package com.caldalia.live.bean;

import java.io.Serializable;

public class PushData implements Serializable {
    public int push;
    public String id;
    public String cover;
    public String title;
    public String topic;
    public String test;
    public String push_url;
    public String play_url;
    public String video_quality;
    public int screen;
    public int vote_swtich;
    public int goods_swtich;
    public int draw_swtich;
    public int puzzle_swtich;
    public PushMember member;
}
