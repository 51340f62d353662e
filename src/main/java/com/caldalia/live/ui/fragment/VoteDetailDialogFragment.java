/*
 * Sets up a bottom sheet with a spaced list of vote rows, each inflated from item_vote, and a
 * close icon that dismisses it.
 */
package com.caldalia.live.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalia.live.R;
import com.caldalia.live.base.BaseBottomDialogFragment;
import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.bean.VoteInfo;
import com.caldalia.live.databinding.DialogFragmentVoteDetailBinding;
import com.caldalia.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoteDetailDialogFragment extends BaseBottomDialogFragment<BasePresenter, DialogFragmentVoteDetailBinding> {

    private BaseQuickAdapter<VoteInfo, BaseViewHolder> mAdapter;
    private List<String> mChoices;

    public static VoteDetailDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        VoteDetailDialogFragment fragment = new VoteDetailDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mChoices = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.choices)));

        binding.ivClose.setOnClickListener(this);
        binding.btnEnd.setOnClickListener(this);

        // 15pt is converted to pixels once, and the decoration below captures that value.
        final int divider = Utils.pt2px(getContext(), 15f);
        binding.rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets no top gap and every row gets a bottom gap, so adjacent rows
                // sit two gaps apart; if 15pt converts to 45px, rows are 90px apart and the last
                // row ends with 45px.
                outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : divider;
                outRect.bottom = divider;
            }
        });
        binding.rvContent.setAdapter(mAdapter = new BaseQuickAdapter<VoteInfo, BaseViewHolder>(R.layout.item_vote) {
            @Override
            protected void convert(BaseViewHolder helper, VoteInfo item) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the close icon has an action here; dismissAllowingStateLoss closes the sheet even
        // after state has been saved, and any other id reaches default and does nothing.
        switch (view.getId()) {
            case R.id.ivClose:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
