package com.caldalia.live.bean;

/**
 * Message with a sender user, event, type and text; all are null until set.
 */
public class MqttMsg {
    public User user;
    public String event;
    public String type;
    public String text;
}
