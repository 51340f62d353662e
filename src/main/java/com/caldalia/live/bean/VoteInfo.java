package com.caldalia.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable vote with timing, totals and limit as strings, an int state, and a list of option
 * results.
 */
public class VoteInfo implements Serializable {

    public String id;
    public String hs_time;
    public String he_time;
    public String title;
    public String vote_all;
    public String limitcount;
    public int state;
    public List<Result> result;

    /**
     * Also Serializable, as each element of result must be for a VoteInfo to serialize; percent is
     * its only int field.
     */
    public static class Result implements Serializable{
        public String id;
        public String roomid;
        public String hid;
        public String title;
        public String work;
        public String vote;
        public String pic;
        public String status;
        public String sort;
        public String sort_num;
        public String piclist;
        public String desc;
        public String file;
        public String other;
        public String other1;
        public String video;
        public int percent;
    }

}
