/*
 * Shows a live vote in a bottom dialog: either the current vote's topic, time window and
 * per-option results, or a form for creating a new vote. initView wires every click to onClick,
 * sets up the option-input list and the result list, then asks the presenter for the current vote.
 * showLiveVoteInfo receives that vote and picks which panel is visible from its null-ness and
 * state. Option texts live in the Input items of mCreateAdapter, which the submit branch reads,
 * validates and sends through liveVoteBegin. Ending a vote calls cancel, and cancelSuccess reloads
 * the vote so the panel refreshes.
 */
package com.caldalia.live.ui.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalia.live.R;
import com.caldalia.live.base.BaseBottomDialogFragment;
import com.caldalia.live.bean.Input;
import com.caldalia.live.bean.VoteInfo;
import com.caldalia.live.callback.ChooseTimeCallback;
import com.caldalia.live.databinding.DialogFragmentVoteBinding;
import com.caldalia.live.module.contract.VoteContract;
import com.caldalia.live.module.presenter.VotePresenter;
import com.caldalia.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoteDialogFragment extends BaseBottomDialogFragment<VoteContract.Presenter,
        DialogFragmentVoteBinding> implements VoteContract.View {

    private BaseQuickAdapter<Input, BaseViewHolder> mCreateAdapter;
    private BaseQuickAdapter<VoteInfo.Result, BaseViewHolder> mVoteAdapter;
    /**
     * Last vote passed to showLiveVoteInfo, null when none; the End button reads its id, so it
     * does nothing before a vote has loaded.
     */
    private VoteInfo mVoteInfo;

    /**
     * The Bundle is empty; none of the shown code reads arguments from it.
     */
    public static VoteDialogFragment newInstance() {
        Bundle args = new Bundle();

        VoteDialogFragment fragment = new VoteDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public VoteContract.Presenter initPresenter() {
        return new VotePresenter(this);
    }

    @Override
    protected void initView() {
        Utils.setLeftDrawableWithBounds(binding.radio1, R.drawable.selector_checkbox, 18);
        Utils.setLeftDrawableWithBounds(binding.radio2, R.drawable.selector_checkbox, 18);
        binding.ivClose1.setOnClickListener(this);
        binding.ivClose2.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.flChooseStartTime.setOnClickListener(this);
        binding.flChooseEndTime.setOnClickListener(this);
        binding.btnCreate.setOnClickListener(this);
        binding.btnEnd.setOnClickListener(this);
        binding.llBack.setOnClickListener(this);
        binding.rvInput.addItemDecoration(Utils.getDefaultDivider(getContext(), R.dimen.divider));
        // Each row edits one vote option; its title and hint number are adapter position plus one,
        // so the first row reads 选项1.
        binding.rvInput.setAdapter(mCreateAdapter = new BaseQuickAdapter<Input, BaseViewHolder>(R.layout.item_input) {
            @Override
            protected void convert(BaseViewHolder helper, Input item) {
                int position = helper.getAdapterPosition() + 1;
                helper.setText(R.id.tvTitle, "选项" + position);
                final EditText editText = helper.getView(R.id.etInput);
                editText.setHint("请输入选项" + position);
                // Drop the watcher of a previously bound item before the text is reset
                if (editText.getTag() != null) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                // The text is restored before the new watcher is attached, and the watcher is kept
                // in the tag so the next bind of this recycled view can detach it; otherwise an
                // old watcher would keep writing into an item no longer shown.
                editText.setText(item.content);
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Copies the whole field into the bound item on every change, so the
                        // submit branch sees the latest text without reading the views.
                        item.content = editText.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.addTextChangedListener(textWatcher);
                editText.setTag(textWatcher);
                helper.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by object and refreshes the whole list so every row renumbers;
                        // deleting option 2 of 3 makes the old option 3 show as 选项2.
                        mCreateAdapter.getData().remove(item);
                        mCreateAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        binding.llAdd.setOnClickListener(this);
        // Converted to pixels once and captured by the decoration below.
        final int divider = Utils.pt2px(getContext(), 15f);
        binding.rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets no top gap and every item gets a bottom gap, so adjacent
                // items end up twice the divider apart.
                outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : divider;
                outRect.bottom = divider;
            }
        });
        binding.rvContent.setAdapter(mVoteAdapter = new BaseQuickAdapter<VoteInfo.Result, BaseViewHolder>(R.layout.item_vote) {
            @Override
            protected void convert(BaseViewHolder helper, VoteInfo.Result item) {
                ProgressBar progressBar = helper.getView(R.id.progressBar);
                // With a maximum of 100 the server's percent is used directly as progress; 40
                // fills 40 percent of the bar.
                progressBar.setMax(100);
                progressBar.setProgress(item.percent);
                helper.setText(R.id.tvName, item.title)
                        .setText(R.id.tvProgress, item.vote + "票 " + item.percent + "%");
            }
        });
        // Runs last, after both adapters exist, because showLiveVoteInfo fills them.
        mPresenter.getLiveVoteInfo();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void showProgress(String message) {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose1:
            case R.id.ivClose2:
                dismissAllowingStateLoss();
                break;
            case R.id.btnSubmit:
                // The checks below run in this order and the first failure toasts and returns, so
                // nothing is sent until all pass.
                String content = binding.etContent.getText().toString().trim();
                String voteCount = binding.etVoteCount.getText().toString().trim();
                String startTime = binding.tvStartTime.getText().toString();
                String endTime = binding.tvEndTime.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    toast("请输入投票内容");
                    return;
                }
                // Fewer than two options is rejected, and a single blank option aborts the whole
                // submit.
                if (mCreateAdapter.getData().size() < 2) {
                    toast("投票选项至少2个");
                    return;
                }
                List<String> voteList = new ArrayList<>();
                for (Input input : mCreateAdapter.getData()) {
                    if (TextUtils.isEmpty(input.content)) {
                        toast("请填写选项内容");
                        return;
                    }
                    voteList.add(input.content);
                }
                if (TextUtils.isEmpty(voteCount)) {
                    toast("请输入每用户可投票数");
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    toast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    toast("请选择结束时间");
                    return;
                }
                // vote_all is 0 when radio1 is checked and 1 for any other choice, including none.
                int voteAll = binding.radios.getCheckedRadioButtonId() == R.id.radio1 ? 0 : 1;
                Map<String, Object> params = Utils.getDefaultParams();
                params.put("title", content);
                // Sent as the trimmed string from the field, not parsed to a number.
                params.put("limitcount", voteCount);
                params.put("vote_list", voteList);
                params.put("hs_time", startTime);
                params.put("he_time", endTime);
                params.put("vote_all", voteAll);
                mPresenter.liveVoteBegin(params);
                break;
            case R.id.flChooseStartTime:
                // The chosen time is written into tvStartTime, which the submit branch reads back
                // as hs_time.
                Utils.showChooseTimeDialog(getContext(), "yyyy-MM-dd HH:mm", new ChooseTimeCallback() {
                    @Override
                    public void onChooseTime(String date) {
                        binding.tvStartTime.setText(date);
                    }
                });
                break;
            case R.id.flChooseEndTime:
                // Same picker and format as the start time; the result becomes he_time on submit.
                Utils.showChooseTimeDialog(getContext(), "yyyy-MM-dd HH:mm", new ChooseTimeCallback() {
                    @Override
                    public void onChooseTime(String date) {
                        binding.tvEndTime.setText(date);
                    }
                });
                break;
            case R.id.btnCreate:
                // Clears the form to its defaults (no options, one vote per user, radio1, no
                // times) and shows the back button so the user can return to the detail panel.
                binding.llBack.setVisibility(View.VISIBLE);
                binding.etContent.setText("");
                mCreateAdapter.setNewData(null);
                binding.etVoteCount.setText("1");
                binding.radios.check(R.id.radio1);
                binding.tvStartTime.setText("");
                binding.tvEndTime.setText("");
                binding.llDetail.setVisibility(View.GONE);
                binding.llCreate.setVisibility(View.VISIBLE);
                break;
            case R.id.llAdd:
                // Appends a blank option; the new row's watcher fills its content as the user
                // types.
                mCreateAdapter.addData(new Input());
                break;
            case R.id.btnEnd:
                if (mVoteInfo != null) {
                    // Only runs once a vote has been loaded, since the request needs its id.
                    mPresenter.cancel("3", mVoteInfo.id);
                }
                break;
            case R.id.llBack:
                // Switches back to the detail panel without clearing the form.
                binding.llDetail.setVisibility(View.VISIBLE);
                binding.llCreate.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showLiveVoteInfo(VoteInfo data) {
        mVoteInfo = data;
        // No vote means the create form is shown with the back button hidden, as there is no
        // detail panel to return to.
        if (data == null) {
            binding.llBack.setVisibility(View.GONE);
            binding.etContent.setText("");
            mCreateAdapter.setNewData(null);
            binding.etVoteCount.setText("1");
            binding.radios.check(R.id.radio1);
            binding.tvStartTime.setText("");
            binding.tvEndTime.setText("");
            binding.llDetail.setVisibility(View.GONE);
            binding.llCreate.setVisibility(View.VISIBLE);
        } else if(data.state == 0){
            binding.btnCreate.setVisibility(View.GONE);
            binding.llCreate.setVisibility(View.GONE);
            binding.llDetail.setVisibility(View.VISIBLE);
            binding.etTopic.setText(data.title);
            binding.tvTime.setText("开始时间：" + data.hs_time + "\n结束时间：" + data.he_time);
            mVoteAdapter.setNewData(data.result);
        } else if(data.state == 1) {
            binding.btnCreate.setVisibility(View.VISIBLE);
            binding.llCreate.setVisibility(View.GONE);
            binding.llDetail.setVisibility(View.VISIBLE);
            binding.etTopic.setText(data.title);
            binding.tvTime.setText("开始时间：" + data.hs_time + "\n结束时间：" + data.he_time);
            mVoteAdapter.setNewData(data.result);
        }
    }

    @Override
    public void cancelSuccess() {
        // Reloads the vote after a successful end so showLiveVoteInfo redraws the panels from the
        // new state.
        toast("关闭成功");
        mPresenter.getLiveVoteInfo();
    }
}
