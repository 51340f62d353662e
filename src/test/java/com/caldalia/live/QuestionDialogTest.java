/*
 * Walks the question dialog, opened from the live screen's third button, through several steps. A
 * topic is created, a question with options is added, the question is put on and off screen, and
 * ending the topic closes the dialog with a toast. A second test checks that an empty title is
 * refused with the field's own hint as the toast.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldalia.live.ui.fragment.QuestionDialogFragment;

import org.junit.Test;

public class QuestionDialogTest extends DialogTestBase {

    @Test
    public void topicGetsAQuestionPutOnAndOffScreenThenEnds() {
        QuestionDialogFragment dialog = open(R.id.ivLiveBtn3, QuestionDialogFragment.class);
        type(R.id.etTitle, "春季好物问答");
        pickTime(R.id.flChooseStartTime);
        pickTime(R.id.flChooseEndTime);
        click(R.id.btnSubmitTopic);
        waitFor(() -> shown(R.id.llDetail));
        assertEquals("春季好物问答", text(R.id.tvTopic));
        assertTrue(shown(R.id.tvEmpty));

        click(R.id.btnAddQuestion);
        type(R.id.etContent, "哪件是纯棉的？");
        // Each llAdd tap adds one option row to rvInput, so two taps give rows 0 and 1 to fill.
        click(R.id.llAdd);
        click(R.id.llAdd);
        ((EditText) row(R.id.rvInput, 0).findViewById(R.id.etInput)).setText("跑鞋");
        ((EditText) row(R.id.rvInput, 1).findViewById(R.id.etInput)).setText("T恤");
        // radio2 marks the second option as the answer, which is why the question row shows the
        // second input's text.
        click(R.id.radio2);
        type(R.id.etMoney, "1");
        type(R.id.etCount, "5");
        click(R.id.btnSubmitQuestion);
        waitFor(() -> shown(R.id.rvContent));
        View question = row(R.id.rvContent, 0);
        assertEquals("哪件是纯棉的？", text(question, R.id.tvTitle));
        assertEquals("答案：T恤", text(question, R.id.tvAnswer));

        TextView screen = question.findViewById(R.id.tvUpScreen);
        assertEquals("上屏", screen.getText().toString());
        screen.performClick();
        // Rows are looked up again after each tap because the list rebinds them once the on-screen
        // state changes.
        waitFor(() -> "下屏".equals(text(row(R.id.rvContent, 0), R.id.tvUpScreen)));
        row(R.id.rvContent, 0).findViewById(R.id.tvUpScreen).performClick();
        waitFor(() -> "上屏".equals(text(row(R.id.rvContent, 0), R.id.tvUpScreen)));

        click(R.id.btnEnd);
        waitFor(() -> !dialog.isAdded());
        assertEquals("关闭成功", toast());
    }

    @Test
    public void emptyTopicTitleToastsItsHint() {
        open(R.id.ivLiveBtn3, QuestionDialogFragment.class);
        click(R.id.btnSubmitTopic);
        assertEquals(((TextView) v(R.id.etTitle)).getHint().toString(), toast());
    }
}
