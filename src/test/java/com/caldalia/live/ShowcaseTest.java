/*
 * Covers the showcase dialog from the live screen's fourth button. Goods are added through the
 * separate ShopListActivity picker, and the added good is put on and off screen, then deleted.
 * Robolectric neither starts the picker nor returns its result. The test therefore builds the
 * activity from the captured intent, feeds its result back by hand, and switches root between the
 * two windows.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.live.ui.activity.ShopListActivity;
import com.caldalia.live.ui.fragment.ShopDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ShowcaseTest extends DialogTestBase {

    @Test
    public void goodsPickedFromTheSearchArePutOnAndOffScreenAndRemoved() {
        open(R.id.ivLiveBtn4, ShopDialogFragment.class);
        // The dialog's view tree is kept so that lookups can return to it after the picker closes.
        View showcase = root;
        assertTrue(shown(R.id.tvEmpty));

        click(R.id.btnAdd);
        Intent pick = shadowOf(live).getNextStartedActivityForResult().intent;
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, pick).setup().get();
        root = list.getWindow().getDecorView();
        RecyclerView rv = v(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        click(R.id.tvAdd);
        assertEquals("请选择商品", toast());
        // The query is padded with spaces and is still expected to narrow the eight goods to two.
        type(R.id.etSearch, " T恤 ");
        click(R.id.tvSearch);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("帆布T恤包", text(row(R.id.rvList, 1), R.id.tvName));
        // The check icon toggles its row as a tap on the row does.
        row(R.id.rvList, 1).findViewById(R.id.ivCheck).performClick();
        waitFor(() -> row(R.id.rvList, 1).findViewById(R.id.ivCheck).isSelected());
        row(R.id.rvList, 1).findViewById(R.id.ivCheck).performClick();
        waitFor(() -> !row(R.id.rvList, 1).findViewById(R.id.ivCheck).isSelected());
        row(R.id.rvList, 0).performClick();
        waitFor(() -> row(R.id.rvList, 0).findViewById(R.id.ivCheck).isSelected());
        click(R.id.tvAdd);
        waitFor(list::isFinishing);
        assertEquals("添加成功", toast());

        ShadowActivity result = shadowOf(list);
        // Delivers the picker's result code and intent to the live activity, as the system would
        // when the picker returns.
        shadowOf(live).receiveResult(pick, result.getResultCode(), result.getResultIntent());
        root = showcase;
        settle();
        assertEquals("纯棉T恤", text(row(R.id.rvContent, 0), R.id.tvName));
        assertEquals("上屏", text(row(R.id.rvContent, 0), R.id.tvAdd));
        row(R.id.rvContent, 0).findViewById(R.id.tvAdd).performClick();
        waitFor(() -> "取消上屏".equals(text(row(R.id.rvContent, 0), R.id.tvAdd)));
        // While a good is on screen its delete action is hidden; it is clickable again once the
        // good is taken off screen.
        assertEquals(View.GONE, row(R.id.rvContent, 0).findViewById(R.id.tvDelete).getVisibility());
        row(R.id.rvContent, 0).findViewById(R.id.tvAdd).performClick();
        waitFor(() -> "上屏".equals(text(row(R.id.rvContent, 0), R.id.tvAdd)));
        row(R.id.rvContent, 0).findViewById(R.id.tvDelete).performClick();
        waitFor(() -> shown(R.id.tvEmpty));
    }
}
