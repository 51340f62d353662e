/*
 * Live room statistics and details, with every field kept as a string, counts such as likes and
 * visits included.
 */
package com.caldalia.live.bean;

public class LiveDetail {

    public String members;
    public String status;
    public String title;
    public String cover;
    public String income;
    public String likes;
    public String online_max;
    public String online_now;
    public String visits;
    public String chats;
    public String gifts;
    public String room_id;
}
