/*
 * A lottery in a room with its settings. Type, state, status and open_type are ints, and start and
 * end times are strings. Up to three award kinds each have their own nested type, and result lists
 * LotteryUser entries.
 */
package com.caldalia.live.bean;

import java.util.List;

public class LotteryInfo {
    public String id;
    public String roomid;
    public String userid;
    public int total_user;
    public int lottery_type;
    public String title;
    public int state;
    public int status;
    public int open_type;
    public String hs_time;
    public String he_time;
    public PassCodeObjectAward passcode_object_award;
    public PassCodeRedAward passcode_red_award;
    public InstantRedAward instant_red_award;
    public List<LotteryUser> result;
    public String desc;
    public String admin_group;
    public String passcode;

    /**
     * Award with desc, left, name and total, all strings.
     */
    public static class PassCodeObjectAward {
        public String desc;
        public String left;
        public String name;
        public String total;
    }

    /**
     * Same shape as the object award but with a price instead of a desc.
     */
    public static class PassCodeRedAward {
        public String left;
        public String name;
        public String price;
        public String total;
    }

    /**
     * Adds an int price_type to the red award fields.
     */
    public static class InstantRedAward {
        public String left;
        public String name;
        public String price;
        public int price_type;
        public String total;
    }

}
