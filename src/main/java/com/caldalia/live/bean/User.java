package com.caldalia.live.bean;

/**
 * Basic user with avatar, id and name strings.
 */
public class User {
    public String avatar;
    public String id;
    public String name;
}
