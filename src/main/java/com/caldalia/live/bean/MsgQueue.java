/*
 * Stores Msg objects in arrival order and returns a filtered view of the newest ones, selected by
 * count, age in seconds and a positive type.
 */
package com.caldalia.live.bean;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps recent chat messages and trims the oldest on each add, so at most MAX_MSG_NUM stay.
 */
public class MsgQueue {
    private static final int MAX_MSG_NUM = 100;
    private List<Msg> msgQueue;
    private final int joinMsgRepeatTime = 5 * 60;

    public MsgQueue() {
        msgQueue = new ArrayList<Msg>();
        msgQueue.clear();
    }

    public void addMsg(Msg msg) {
        KLog.i("addMsg_original_full_context", msg.getFullContext());
        // The incoming message is counted first. With 100 stored, tempCount is 101, so the oldest
        // message is removed before the add, leaving 100.
        int tempCount = msgQueue.size() + 1;
        //最多容纳100条消息，超出则删除前面的消息
        if (tempCount > MAX_MSG_NUM) {
            for (int index = 0; index < tempCount - MAX_MSG_NUM; index++) {
                msgQueue.remove(0);
            }
        }
        msgQueue.add(msg);
    }

    /**
     * msgCount limits how many of the newest messages are examined, and msgLastTime is a maximum
     * age in seconds. Results come oldest first.
     */
    public List<Msg> getMsgQueue(int msgCount, int msgLastTime) {
        List<Msg> returnQueue = new ArrayList<Msg>();
        if (msgQueue.size() > msgCount) {
            // Example: with 50 stored and msgCount 20, i runs from 20 down to 1, reading indices
            // 30 to 49.
            for (int i = msgCount; i > 0; i--) {
                if (msgQueue.get(msgQueue.size() - i).msgTimeMillis > System.currentTimeMillis() - msgLastTime * 1000
                        && msgQueue.get(msgQueue.size() - i).msgType > 0) {
                    returnQueue.add(msgQueue.get(msgQueue.size() - i));
                    KLog.i("MsgQueue", msgQueue.get(msgQueue.size() - i).getFullContext());
                }
            }
        } else {
            // When no more are stored than requested, every message is checked.
            for (Msg msg : msgQueue) {
                if (msg.msgTimeMillis > System.currentTimeMillis() - msgLastTime * 1000
                        && msg.msgType > 0) {
                    returnQueue.add(msg);
                    KLog.i("MsgQueue", msg.getFullContext());
                }
            }
        }
        return returnQueue;
    }

}
