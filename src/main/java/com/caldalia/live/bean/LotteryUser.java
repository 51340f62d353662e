/*
 * Serializable record for one entry of LotteryInfo.result; every field is a string, including
 * flags such as is_over.
 */
package com.caldalia.live.bean;

import java.io.Serializable;

public class LotteryUser implements Serializable {
    public String id;
    public String roomid;
    public String uname;
    public String usj;
    public String hid;
    public String uid;
    public String tid;
    public String dateline;
    public String bz;
    public String err_info;
    public String card;
    public String live_id;
    public String in_admin;
    public String title;
    public String is_over;
    public String over_status;
    public String dateline2;
    public String prizeType;
    public String price;

}
