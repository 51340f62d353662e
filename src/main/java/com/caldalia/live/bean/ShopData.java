package com.caldalia.live.bean;

import java.util.List;

/**
 * One page of goods with paging fields, all strings and some in both snake_case and camelCase
 * forms, plus the page's Goods list.
 */
public class ShopData {
    public String total;
    public String per_page;
    public String totalPage;
    public String current_page;
    public String currentPage;
    public String last_page;
    public String last_page_url;
    public String first_page_url;
    public String next_page_url;
    public String prev_page_url;
    public String from;
    public String to;
    public String path;
    public List<Goods> list;
}
