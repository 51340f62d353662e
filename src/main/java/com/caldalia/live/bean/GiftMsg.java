/*
 * A gift sent by someone, stamped at creation, with a repeat count that starts at 1 and that
 * GiftMsgQueue raises for repeats.
 */
package com.caldalia.live.bean;

public class GiftMsg {
    public Gift gift = new Gift();
    public long msgTimeMillis = 0;
    public String sender = "";
    public int repeatTimes = 1;

    public GiftMsg(Gift gift, String sender) {
        this.gift = gift;
        this.msgTimeMillis = System.currentTimeMillis();
        this.sender = sender;
        this.repeatTimes = 1;
    }

    public boolean isRepeated(GiftMsg giftMsg) {
        // A repeat needs the same non-empty gift id and the same non-empty sender.
        return gift.equal(giftMsg.gift) && sender.equals(giftMsg.sender) && !sender.equals("");
    }
}
