/*
 * Collects recent gift messages over a sliding six-second window and folds repeats together.
 * Adding a message first prunes expired entries. It then either raises an existing match's count
 * and refreshes its time, or appends the new message. Reading returns a filtered copy.
 */
package com.caldalia.live.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftMsgQueue {
    private List<GiftMsg> giftMsgList = new ArrayList<>();
    /**
     * Window length in milliseconds; an entry stays live while its time is strictly newer than now
     * minus this value.
     */
    private int queueTime = 6000;

    public GiftMsgQueue() {
        giftMsgList.clear();
    }

    public void addGiftMsg(GiftMsg giftMsg) {
        List<GiftMsg> tempList = new ArrayList<>();
        Iterator<GiftMsg> iterator = giftMsgList.iterator();
        while (iterator.hasNext()) {
            GiftMsg msg = iterator.next();
            if (msg.msgTimeMillis > System.currentTimeMillis() - queueTime) {
                tempList.add(msg);
            } else {
                iterator.remove();
            }
        }
        // Example: a sender gives gift "5" at 0 ms and again at 4000 ms. The second add finds the
        // first entry, sets repeatTimes to 2 and its time to 4000, and drops the new message, so
        // the entry lives until 10000 ms. Every live match is updated.
        boolean isRepeat = false;
        for (GiftMsg msg : tempList) {
            if (msg.isRepeated(giftMsg)) {
                isRepeat = true;
                msg.repeatTimes++;
                msg.msgTimeMillis = System.currentTimeMillis();
            }
        }
        if (!isRepeat) {
            giftMsgList.add(giftMsg);
        }
    }

    /**
     * Filters without removing, so expired entries stay stored until the next add prunes them.
     */
    public List<GiftMsg> getGiftMsgList() {
        List<GiftMsg> msgList = new ArrayList<>();
        for (GiftMsg msg : giftMsgList) {
            if (msg.msgTimeMillis > System.currentTimeMillis() - queueTime) {
                msgList.add(msg);
            }
        }
        return msgList;
    }
}
