package com.caldalia.live.bean;

/**
 * Message with a sender user, event, type, text and gift; all are null until set, and gift stays
 * null for a chat line.
 */
public class MqttMsg {
    public User user;
    public String event;
    public String type;
    public String text;
    public Gift gift;
}
