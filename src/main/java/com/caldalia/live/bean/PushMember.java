package com.caldalia.live.bean;

import java.io.Serializable;

/**
 * Serializable member profile nested in PushData. Most fields are strings, including account,
 * payment, device and token values, while tag_class, tag, popular, identified and exp are ints.
 * Serializing it writes every field, since none is transient.
 */
public class PushMember implements Serializable {
    public String id;
    public String ukey;
    public String name;
    public String nickname;
    public String sex;
    public String avatar;
    public String mobile;
    public String card;
    public String brief;
    public String address;
    public String work;
    public String headimgurl;
    public String astro;
    public int tag_class;
    public int tag;
    public int popular;
    public int identified;
    public int exp;
    public String income;
    public String bank_card;
    public String bank_open_account;
    public String alipay_id;
    public String device_token;
    public String openid;
    public String unionid;
    public String openid_miniapp;
    public String registerDate;
    public String password;
    public String referer;
    public String room_pass;
    public String salt;
    public String birthday;
    public String app_key;
    public String ry_token;
    public String member_id;
}
