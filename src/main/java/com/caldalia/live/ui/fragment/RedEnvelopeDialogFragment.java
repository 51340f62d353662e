/*
 * Bottom-sheet dialog for setting up a red envelope: it styles four option radios, closes on the
 * close icon and fills the start time from a date-time picker. Clicks from the close icon, the
 * submit button and the start-time field all go to onClick, which branches on view id.
 */
package com.caldalia.live.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.caldalia.live.R;
import com.caldalia.live.base.BaseBottomDialogFragment;
import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.callback.ChooseTimeCallback;
import com.caldalia.live.databinding.DialogFragmentRedEnvelopeBinding;
import com.caldalia.live.utils.Utils;

public class RedEnvelopeDialogFragment extends BaseBottomDialogFragment<BasePresenter,DialogFragmentRedEnvelopeBinding> {

    public static RedEnvelopeDialogFragment newInstance() {
        Bundle args = new Bundle();
        RedEnvelopeDialogFragment fragment = new RedEnvelopeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Each of the four radios gets the checkbox selector as its left drawable, sized through
        // the shared utility.
        Utils.setLeftDrawableWithBounds( binding.radio1, R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds( binding.radio2, R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds( binding.radio3, R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds( binding.radio4, R.drawable.selector_checkbox,18);
        binding.ivClose.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.flChooseStartTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            dismissAllowingStateLoss();
        } else if (id == R.id.flChooseStartTime) {
            // The chosen time arrives as text in this pattern and is shown unchanged in
            // tvStartTime.
            Utils.showChooseTimeDialog(getContext(), "yyyy-MM-dd HH:mm", new ChooseTimeCallback() {
                @Override
                public void onChooseTime(String time) {
                    binding.tvStartTime.setText(time);
                }
            });
        }
    }
}
