/*
 * Drives the lottery dialog opened from the live screen's second button. Each test creates a
 * lottery from the form, checks the detail texts, then draws or voids it. Every test enters the
 * create form through form(), because the dialog can open on a finished lottery left by an earlier
 * test. In the detail view, btnCreate and btnList then act on the current lottery.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalia.live.ui.fragment.LotteryDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LotteryDialogTest extends DialogTestBase {
    private LotteryDialogFragment dialog;

    /** The create form; a finished lottery is left through its "创建新抽奖" button. */
    private void form() {
        dialog = open(R.id.ivLiveBtn2, LotteryDialogFragment.class);
        if (shown(R.id.llDetail)) click(R.id.btnCreate);
    }

    @Test
    public void redEnvelopeIsDrawnAfterConfirmAndListsWinners() {
        form();
        type(R.id.etTotalMoney, "6");
        type(R.id.etTotalRedEnvelopeCount, "3");
        // radio21 picks equal split, so 6 over 3 envelopes is expected later as 2.00 for each
        // winner.
        click(R.id.radio21);
        click(R.id.btnSubmit);
        assertEquals("红包总金额：6元", text(R.id.tvLotteryInfo1));
        assertEquals("分配方式：平均分配", text(R.id.tvLotteryInfo3));
        assertEquals("开奖", text(R.id.btnCreate));

        // Drawing asks for confirmation first, and the positive button of the newest
        // MaterialDialog confirms it. The draw then finishes asynchronously, which is why the test
        // waits for the button to offer a new lottery.
        click(R.id.btnCreate);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> text(R.id.btnCreate).equals("创建新抽奖"));
        assertEquals("已领取：3个", text(R.id.tvLotteryInfo4));
        // The winner list from drawlist, through LotteryPresenter.getList -> showList.
        ((BaseQuickAdapter<?, ?>) ((RecyclerView) v(R.id.rvList)).getAdapter()).setNewData(null);
        // The adapter was emptied just above, so the winner row read next can only come from the
        // reload. Row 2 is the third winner, holding 6 / 3 = 2.00.
        click(R.id.btnList);
        assertEquals("2.00元", text(row(R.id.rvList, 2), R.id.tvContent));
    }

    @Test
    public void passcodeMoneyAndObjectPrizesAreCreatedAndVoided() {
        form();
        click(R.id.radio11);
        type(R.id.etPassword, "芝麻开门");
        type(R.id.etTotalMoney, "0.5");
        type(R.id.etTotalRedEnvelopeCount, "2");
        click(R.id.btnSubmit);
        assertEquals("奖品名称：口令红包", text(R.id.tvLotteryInfo1));
        assertEquals("抽奖口令：芝麻开门", text(R.id.tvLotteryInfo4));
        // On a lottery that has not been drawn, btnList voids it and the dialog returns to the
        // create form, which the wait below relies on.
        click(R.id.btnList);
        waitFor(() -> shown(R.id.llCreate));

        click(R.id.radio11);
        click(R.id.radio31);
        click(R.id.radio42);
        type(R.id.etPassword, "保温杯");
        type(R.id.etRewardName, "保温杯");
        type(R.id.etRewardHint, "私信客服领取");
        type(R.id.etRewardCount, "1");
        // An object prize takes an end time, and the picked text is read back so the detail line
        // can be compared with exactly that text.
        pickTime(R.id.flChooseEndTime);
        String time = text(R.id.tvEndTime);
        assertFalse(time.isEmpty());
        click(R.id.btnSubmit);
        assertEquals("领奖说明：私信客服领取", text(R.id.tvLotteryInfo3));
        assertEquals("开奖时间：" + time, text(R.id.tvLotteryInfo5));
        assertEquals("提前开奖", text(R.id.btnCreate));
        click(R.id.btnList);
        waitFor(() -> shown(R.id.llCreate));
    }

    @Test
    public void emptyTotalMoneyToastsItsHint() {
        form();
        click(R.id.btnSubmit);
        assertEquals(((TextView) v(R.id.etTotalMoney)).getHint().toString(), toast());
    }
}
