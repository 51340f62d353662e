/*
 * A question set for a room, with timing and limits kept as strings and a list of Result items.
 * Each Result carries string maps for redpack_config and body, and optional PassTips answer
 * counts.
 */
package com.caldalia.live.bean;

import java.util.List;
import java.util.Map;

public class QuestionInfo {
    public String admin_group;
    public String id;
    public String content;
    public String num;
    public String pic;
    public String title;
    public String hs_time;
    public String he_time;
    public String file;
    public String level_id;
    public String auth_id;
    public String auth_stop;
    public String times_stop;
    public String roomid;
    public String click;
    public List<Result> result;

    public static class Result {
        public String id;
        public String title;
        public String flag;
        public String flag_name;
        public String pic;
        public Map<String,String> redpack_config;
        public String redpack_total;
        public String redpack_inuse;
        public Map<String,String> body;
        public int status;
        public String update_today;
        public String hid;
        public String roomid;
        public String pass;
        public String pass_name;
        public String tid;
        public String file;
        public String type;
        public PassTips pass_tips;

        /**
         * With yes 3, no 1 and yes_tips 75, this gives 3, a label, 4, a label, two tabs, then 75%.
         * yes_tips is shown as given, not computed from the counts.
         */
        public String getProgressText() {
            // Without tips the text is empty.
            if (pass_tips == null) {
                return "";
            }
            return pass_tips.yes + "答对/" + (pass_tips.yes + pass_tips.no) + "参与\t\t" + pass_tips.yes_tips + "%";
        }
    }

    /**
     * Answer statistics read by getProgressText.
     */
    public static class PassTips {
        public int yes;
        public int no;
        public int yes_tips;
    }

}
