/*
 * A chat line built from a sender, text and avatar, with null or empty inputs stored as empty
 * strings and a creation timestamp. msgType chooses how getFullContext renders it, and MsgQueue
 * skips any message whose type is not positive.
 */
package com.caldalia.live.bean;

import android.text.TextUtils;

import com.socks.library.KLog;

public class Msg {
    public int msgType = 0;
    public String msgSender = "";
    public String msgContext = "";
    public String msgAvatar = "";
    public long msgTimeMillis = 0;

    public Msg(String sender, String context, String avatar) {
        this.msgAvatar = avatar;
        this.msgTimeMillis = System.currentTimeMillis();
        Boolean hasSender = false;
        Boolean hasContext = false;
        if (sender != null && !sender.isEmpty()) {
            this.msgSender = sender;
            hasSender = true;
            KLog.i("Msg_sender", sender);
        } else {
            this.msgSender = "";
            hasSender = false;
        }
        if (context != null && !context.isEmpty()) {
            this.msgContext = context;
            hasContext = true;
            KLog.i("Msg_context", context);
        } else {
            this.msgContext = "";
        }
        // An empty sender and empty text together mark the message as -1.
        if (!(hasContext || hasSender)) {
            this.msgType = -1;
        }
        // The type leaves this constructor as 1 for every input. It starts at 0, and the -1 above
        // is replaced too, because neither value is 2 or 3.
        if (this.msgType != 2 && this.msgType != 3){
            this.msgType = 1;
        }
        KLog.i("Msg_type", "" + this.msgType);
    }

    private void checkMsgType() {
        this.msgType = -1;
        if (msgContext.equals("__left__") || msgContext.equals("__join__")) {
            this.msgType = 2;
        } else {
            this.msgType = 1;
        }
    }

    public String getFullContext() {
        String fullContext = "";
        // Type 1 wraps the sender in a colored font tag followed by the text. Type 2 shows a fixed
        // label alone when the sender is empty, and sender plus text otherwise. Type 3 puts a
        // bracketed label before the text when the sender is empty. Any other type yields an empty
        // string.
        switch (msgType) {
            case 1:
                fullContext = "<font color='#4169E1'>" + msgSender + "   </font>" + msgContext;
                break;
            case 2:
                fullContext = TextUtils.isEmpty(msgSender) ? "游客" : (msgSender + "  " + msgContext);
                break;
            case 3:
                fullContext = (TextUtils.isEmpty(msgSender) ? "【系统消息】" : (msgSender + "  ")) + msgContext;
                break;
        }
        return fullContext;
    }


}
