package com.caldalia.live.bean;

import java.util.Map;

/**
 * Product shown in a room; on_screen is an int and pivot is a string map.
 */
public class ShopInfo {

    public String id;
    public String title;
    public String description;
    public String type;
    public String tags;
    public String price;
    public String pic;
    public int on_screen;
    public String url;
    public Map<String, String> pivot;
}
