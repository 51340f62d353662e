/*
 * Checks the vote dialog from the live screen's first button. A vote with two options is created,
 * shown with zero votes, and then ended back to the form. Submitting refuses an empty title with
 * its hint, and a single option with a toast.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.caldalia.live.ui.fragment.VoteDialogFragment;

import org.junit.Test;

public class VoteDialogTest extends DialogTestBase {

    @Test
    public void createShowsResultsThenEnds() {
        open(R.id.ivLiveBtn1, VoteDialogFragment.class);
        type(R.id.etContent, "今晚先讲哪款？");
        click(R.id.llAdd);
        click(R.id.llAdd);
        ((EditText) row(R.id.rvInput, 0).findViewById(R.id.etInput)).setText("耳机");
        ((EditText) row(R.id.rvInput, 1).findViewById(R.id.etInput)).setText("音箱");
        pickTime(R.id.flChooseStartTime);
        pickTime(R.id.flChooseEndTime);
        click(R.id.radio2);
        click(R.id.btnSubmit);
        waitFor(() -> shown(R.id.llDetail));
        assertEquals("今晚先讲哪款？", text(R.id.etTopic));
        assertEquals("音箱", text(row(R.id.rvContent, 1), R.id.tvName));
        // No votes are cast yet, so the first option shows a zero count and zero percentage.
        assertEquals("0票 0%", text(row(R.id.rvContent, 0), R.id.tvProgress));

        click(R.id.btnEnd);
        waitFor(() -> shown(R.id.llCreate));
        assertEquals("关闭成功", toast());
    }

    @Test
    public void submitValidatesTitleAndOptions() {
        open(R.id.ivLiveBtn1, VoteDialogFragment.class);
        click(R.id.btnSubmit);
        assertEquals(((EditText) v(R.id.etContent)).getHint().toString(), toast());
        type(R.id.etContent, "选哪个");
        // One llAdd gives a single option, below the two-option minimum.
        click(R.id.llAdd);
        click(R.id.btnSubmit);
        assertEquals("投票选项至少2个", toast());
    }
}
