/*
 * Base class for tests of the live screen's dialogs. open() builds LiveActivity from the server's
 * livecontinue PushData, taps a button, waits for the dialog fragment to be added, and keeps the
 * fragment's view in root. The other helpers all read and drive views inside root, so open must
 * run first. Helpers that tap call settle(), which waits until the root's last child is no longer
 * the loading view. This means a request started by a tap has answered before the test reads the
 * result.
 */
package com.caldalia.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.live.app.App;
import com.caldalia.live.bean.PushData;
import com.caldalia.live.ui.activity.LiveActivity;
import com.caldalia.live.ui.widget.ThreePointLoadingView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The live screen opened with the intent WebViewFragment.showLiveData builds from livecontinue's
 * PushData, one of its buttons tapped, and the dialog it opens driven as a user would.
 */
public abstract class DialogTestBase extends AppTestBase {
    /**
     * Set by open.
     */
    protected LiveActivity live;
    /**
     * The opened dialog fragment's view; every lookup below searches only inside it.
     */
    protected View root;

    protected <T extends DialogFragment> T open(int button, Class<T> type) {
        PushData data = App.getApiService().liveContinue().blockingFirst().data;
        live = Robolectric.buildActivity(LiveActivity.class,
                new Intent(app(), LiveActivity.class).putExtra("data", data)).setup().get();
        live.findViewById(button).performClick();
        // The fragment is added after the click returns, so this waits until one is present.
        waitFor(() -> !live.getSupportFragmentManager().getFragments().isEmpty());
        // The first fragment is taken to be the dialog; the cast fails if another fragment comes
        // first.
        T f = type.cast(live.getSupportFragmentManager().getFragments().get(0));
        root = f.requireView();
        settle();
        return f;
    }

    /** Idles until the dialog's loading view (shown while a request runs) is gone. */
    protected void settle() {
        ViewGroup g = (ViewGroup) root;
        // Only the last child is checked, since the loading view sits on top. An empty root counts
        // as settled, because getChildAt(-1) gives null.
        waitFor(() -> !(g.getChildAt(g.getChildCount() - 1) instanceof ThreePointLoadingView));
    }

    protected <V extends View> V v(int id) {
        return root.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return v(id).getVisibility() == View.VISIBLE;
    }

    protected void click(int id) {
        // Tapping may start a request, so settle() waits for its loading view to go before
        // returning.
        v(id).performClick();
        settle();
    }

    /**
     * Sets the text directly, with no key events; listeners attached to the text still see the
     * change.
     */
    protected void type(int id, String text) {
        ((TextView) v(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the time field and confirms the date, then the time picker. */
    protected void pickTime(int field) {
        // The field opens a date dialog; confirming it opens a time dialog, so the loop confirms
        // the latest dialog twice.
        click(field);
        for (int i = 0; i < 2; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> true);
        }
    }

    /** The row at position of a list, once laid out. */
    protected View row(int list, int position) {
        RecyclerView rv = v(list);
        // The list lays out its rows after the data arrives, so this waits until the row has a
        // holder.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
