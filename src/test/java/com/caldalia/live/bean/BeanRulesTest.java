/*
 * Checks under Robolectric the rules of the chat message queue, the gift message queue, a
 * message's display text for each type, and the quiz progress line. Each test builds its objects
 * directly and then edits their public fields (timestamps, types, tip counts) to set up a case.
 * The helpers turn a list into one bracketed string through List.toString, so a single
 * assertEquals checks both content and order.
 */
package com.caldalia.live.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat queues, the chat line text and the quiz progress line. */
@RunWith(RobolectricTestRunner.class)
public class BeanRulesTest {

    @Test
    public void msgQueueKeepsTheNewestHundredInTheWindowNewestLast() {
        // The timestamps and types are edited after addMsg, so these edits can only show up in the
        // results if the queue holds these same Msg objects.
        MsgQueue queue = new MsgQueue();
        List<Msg> added = new ArrayList<>();
        for (int i = 0; i < 150; i++) {
            added.add(new Msg("s", "m" + i, ""));
            queue.addMsg(added.get(i));
        }
        // Makes the newest message 601,000 ms older, so with 600 as the age argument it is
        // expected to drop out while the fresh ones stay.
        added.get(149).msgTimeMillis -= 601_000;
        // Type 0 marks a message the queue is expected to leave out of its results.
        added.get(148).msgType = 0;
        // A limit of 4 takes the newest four kept messages (m146 to m149), and only then are the
        // aged m149 and the type-0 m148 removed, so two remain.
        assertEquals("[m146, m147]", texts(queue.getMsgQueue(4, 600)));
        List<Msg> all = queue.getMsgQueue(1000, 600);
        // 98 is the hundred newest (m50 to m149) minus the two excluded above, and m0 to m49 were
        // pushed out by the later adds.
        assertEquals(98, all.size());
        assertEquals("m50", all.get(0).msgContext);
        assertEquals("m147", all.get(97).msgContext);
    }

    @Test
    public void giftMsgQueueMergesRepeatsAndDropsExpired() {
        GiftMsgQueue queue = new GiftMsgQueue();
        GiftMsg tom = new GiftMsg(gift("1"), "tom");
        GiftMsg ann = new GiftMsg(gift("1"), "ann");
        queue.addGiftMsg(tom);
        queue.addGiftMsg(ann);
        queue.addGiftMsg(new GiftMsg(gift("1"), "tom"));
        queue.addGiftMsg(new GiftMsg(gift("2"), "tom"));
        // An empty sender is expected never to merge, so the two anonymous gifts of id 1 stay as
        // separate entries with count 1.
        queue.addGiftMsg(new GiftMsg(gift("1"), ""));
        queue.addGiftMsg(new GiftMsg(gift("1"), ""));
        // An empty gift id likewise blocks merging, even with the same sender.
        queue.addGiftMsg(new GiftMsg(gift(""), "tom"));
        queue.addGiftMsg(new GiftMsg(gift(""), "tom"));
        // Trace: tom's second gift 1 raises his entry to 2, and ann's stays separate because the
        // sender differs; each item reads id, sender, count.
        assertEquals("[1tom2, 1ann1, 2tom1, 11, 11, tom1, tom1]", gifts(queue.getGiftMsgList()));

        tom.msgTimeMillis -= 5000;
        // Merging into tom's entry is expected to raise its count to 3 and reset its timestamp on
        // the same object, which the next line checks.
        queue.addGiftMsg(new GiftMsg(gift("1"), "tom"));
        assertTrue(tom.msgTimeMillis > System.currentTimeMillis() - 1000);
        ann.msgTimeMillis -= 6001;
        // ann, now 6001 ms old, is expected to be gone when the list is read.
        assertEquals("[1tom3, 2tom1, 11, 11, tom1, tom1]", gifts(queue.getGiftMsgList()));
        queue.addGiftMsg(new GiftMsg(gift("1"), "ann"));
        // A new gift from ann starts a fresh entry with count 1 at the end; it does not revive the
        // expired one.
        assertEquals("[1tom3, 2tom1, 11, 11, tom1, tom1, 1ann1]", gifts(queue.getGiftMsgList()));
    }

    @Test
    public void msgIsTypeOneAndEachTypeHasItsText() {
        Msg empty = new Msg(null, null, "");
        assertEquals(1, empty.msgType);
        // With a null sender and null content, both are expected to render as empty text, not as
        // "null": only the font tag and the three spaces remain.
        assertEquals("<font color='#4169E1'>   </font>", empty.getFullContext());
        assertEquals("<font color='#4169E1'>tom   </font>hi", new Msg("tom", "hi", "").getFullContext());
        // Type 2 gives sender, two spaces and content, or "游客" alone when the sender is empty.
        // Type 3 gives the same with a sender, or the bracketed label before the content without
        // one. Type 0 gives empty text.
        assertEquals("tom  hi|游客|tom  hi|【系统消息】hi|",
                typed(2, "tom") + "|" + typed(2, "") + "|" + typed(3, "tom") + "|" + typed(3, "") + "|" + typed(0, "tom"));
    }

    @Test
    public void questionProgressCountsAnswersAndShowsTheGivenRate() {
        QuestionInfo.Result result = new QuestionInfo.Result();
        // With no pass_tips set, the progress line is expected to be empty.
        assertEquals("", result.getProgressText());
        result.pass_tips = new QuestionInfo.PassTips();
        result.pass_tips.yes = 3;
        result.pass_tips.no = 1;
        result.pass_tips.yes_tips = 75;
        // The correct count is yes (3), the total is yes plus no (4), then two tabs and yes_tips
        // as the percentage.
        assertEquals("3答对/4参与\t\t75%", result.getProgressText());
    }

    /**
     * Builds a message with content "hi" and forces its type after construction, overriding the
     * default type 1.
     */
    private static String typed(int type, String sender) {
        Msg msg = new Msg(sender, "hi", "");
        msg.msgType = type;
        return msg.getFullContext();
    }

    private static Gift gift(String id) {
        Gift gift = new Gift();
        gift.id = id;
        return gift;
    }

    private static String gifts(List<GiftMsg> list) {
        List<String> out = new ArrayList<>();
        // Each entry prints as gift id, sender and repeat count run together, such as "1tom2".
        for (GiftMsg m : list) out.add(m.gift.id + m.sender + m.repeatTimes);
        return out.toString();
    }

    private static String texts(List<Msg> list) {
        List<String> out = new ArrayList<>();
        for (Msg m : list) out.add(m.msgContext);
        return out.toString();
    }
}
