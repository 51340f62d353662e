package com.caldalia.live.bean;

import java.io.Serializable;

/**
 * Wraps version information in a field named Android, whose type is the nested class Android.
 */
public class VersionsBean implements Serializable {

    public Android Android;

    /**
     * version and is_update are ints and the rest are strings; it is Serializable like the outer
     * class, so the two serialize together.
     */
    public static class Android implements Serializable {
        public String id;
        public String  platform;
        public int version;
        public String app;
        public String  updateTime;
        public String changeLog;
        public String url;
        public int is_update;
    }
}
