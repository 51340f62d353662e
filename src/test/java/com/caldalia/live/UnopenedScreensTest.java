/*
 * Opens screens and an adapter that no flow of the app reaches and checks that they build from
 * their resources. PushActivity must be declared so the package manager resolves it. It must also
 * show its push text and host the vote detail dialog, whose close icon dismisses it. MsgAdapter is
 * driven directly to check how each message type picks a layout and a colour.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.live.bean.Msg;
import com.caldalia.live.ui.activity.PushActivity;
import com.caldalia.live.ui.adapter.MsgAdapter;
import com.caldalia.live.ui.fragment.VoteDetailDialogFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Screens nothing else opens still open with their resources. */
public class UnopenedScreensTest extends AppTestBase {

    @Test
    public void pushActivityAndVoteDetailOpen() {
        Intent intent = new Intent(app(), PushActivity.class);
        assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
        PushActivity push = Robolectric.buildActivity(PushActivity.class, intent).setup().get();
        assertEquals(app().getString(R.string.click_to_push),
                ((TextView) push.findViewById(R.id.tv_click_to_push)).getText().toString());

        VoteDetailDialogFragment.newInstance().show(push.getSupportFragmentManager(), "detail");
        // show() commits the fragment transaction asynchronously, so the main looper is idled
        // before the dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((VoteDetailDialogFragment) push.getSupportFragmentManager().findFragmentByTag("detail")).getDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((RecyclerView) dialog.findViewById(R.id.rvContent)).getAdapter());
        dialog.findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void msgAdapterShowsOneColouredRowByType() {
        // A message left at its default type renders in the grey layout. Its bold tag is expected
        // to be stripped, with sender and content joined by one space.
        Msg grey = new Msg("小北", "<b>你好</b>", "");
        Msg white = new Msg("李雨", "来了", "");
        white.msgType = 2;
        // Type 3 is drawn as a system message: no sender, but a fixed bracketed prefix in front of
        // the content.
        Msg yellow = new Msg("", "开播啦", "");
        yellow.msgType = 3;
        MsgAdapter adapter = new MsgAdapter(app(), R.layout.item_msg_list, Arrays.asList(white, grey, yellow));
        ListView list = new ListView(app());
        list.setAdapter(adapter);
        // Each entry holds a row's layout id, its text view id and the colour resource its text
        // must use. Entry i belongs to the i-th message in the adapter.
        int[][] rows = {{R.id.lyt_msg_white, R.id.tv_content_white, R.color.white},
                {R.id.lyt_msg_grey, R.id.tv_content_grey, R.color.chat_grey},
                {R.id.lyt_msg_yellow, R.id.tv_content_yellow, R.color.chat_yellow}};
        String[] texts = {"李雨  来了", "小北 你好", "【系统消息】开播啦"};
        View row = null;
        for (int i = 0; i < 3; i++) {
            row = adapter.getView(i, row, list); // each row reuses the last, as a ListView does
            for (int[] r : rows) {
                // Only the layout of the current type may be visible, so a reused row must hide
                // the layout its previous message showed.
                assertEquals(r == rows[i] ? View.VISIBLE : View.GONE, row.findViewById(r[0]).getVisibility());
            }
            TextView text = row.findViewById(rows[i][1]);
            assertEquals(texts[i], text.getText().toString());
            assertEquals(ContextCompat.getColor(app(), rows[i][2]), text.getCurrentTextColor());
        }
    }
}
