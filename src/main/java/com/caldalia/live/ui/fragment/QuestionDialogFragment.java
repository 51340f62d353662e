/*
 * Bottom-sheet dialog that lets a host manage a quiz topic: it shows one of three panels (create
 * topic, topic detail with its question list, add question) depending on whether the presenter
 * reports an existing topic. initView wires the views and asks the presenter for the topic, and
 * each result comes back through showQuestionInfo, which switches panels. The create and add
 * success callbacks fetch the topic again, so the detail panel refreshes. Drafted answer options
 * live in mCreateAdapter as Input objects, and initRadios keeps the radio group that picks the
 * correct answer in step with their count. Ending a topic needs one to be loaded, and its success
 * closes the dialog.
 */
package com.caldalia.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalia.live.R;
import com.caldalia.live.base.BaseBottomDialogFragment;
import com.caldalia.live.bean.Input;
import com.caldalia.live.bean.QuestionInfo;
import com.caldalia.live.callback.ChooseTimeCallback;
import com.caldalia.live.databinding.DialogFragmentQuestionBinding;
import com.caldalia.live.module.contract.QuestionContract;
import com.caldalia.live.module.presenter.QuestionPresenter;
import com.caldalia.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class QuestionDialogFragment extends BaseBottomDialogFragment<QuestionContract.Presenter, DialogFragmentQuestionBinding> implements QuestionContract.View {

    /**
     * Holds the answer options being drafted in the add-question panel; submit reads this list,
     * not the EditText views.
     */
    private BaseQuickAdapter<Input,BaseViewHolder> mCreateAdapter;
    /**
     * Lists the questions of the loaded topic in the detail panel.
     */
    private BaseQuickAdapter<QuestionInfo.Result,BaseViewHolder> mAdapter;

    public static QuestionDialogFragment newInstance() {
        Bundle args = new Bundle();
        QuestionDialogFragment fragment = new QuestionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public QuestionContract.Presenter initPresenter() {
        return new QuestionPresenter(this);
    }

    /**
     * Labels for option rows, looked up by adapter position, so the array needs at least four
     * entries, the most options llAdd allows.
     */
    private List<String> mChoices;

    @Override
    protected void initView() {
        mChoices = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.choices)));
        // Gives each of the four answer radios the checkbox selector as its left drawable.
        Utils.setLeftDrawableWithBounds( binding.radio1, R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds( binding.radio2, R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds( binding.radio3, R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds( binding.radio4, R.drawable.selector_checkbox,18);
        // All clickable views share this fragment's onClick, which branches on view id.
        binding.ivClose.setOnClickListener(this);
        binding.ivClose1.setOnClickListener(this);
        binding.ivClose2.setOnClickListener(this);
        binding.btnSubmitTopic.setOnClickListener(this);
        binding.btnSubmitQuestion.setOnClickListener(this);
        binding.flChooseStartTime.setOnClickListener(this);
        binding.flChooseEndTime.setOnClickListener(this);
        binding.btnAddQuestion.setOnClickListener(this);
        binding.btnEnd.setOnClickListener(this);
        binding.llBack.setOnClickListener(this);

        binding.rvInput.addItemDecoration(Utils.getDefaultDivider(getContext(), R.dimen.divider));
        binding.rvInput.setAdapter(mCreateAdapter = new BaseQuickAdapter<Input,BaseViewHolder>(R.layout.item_input) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Input item) {
                // Row position picks the label, so after a delete the remaining rows take new
                // labels; that is why the delete handler refreshes the whole list.
                String title = mChoices.get(helper.getAdapterPosition());
                helper.setText(R.id.tvTitle,title);

                EditText editText = helper.getView(R.id.etInput);
                editText.setHint("请输入"+title);

                // drop the watcher of the previously bound item before changing the text
                if (editText.getTag()!=null)
                    editText.removeTextChangedListener((TextWatcher)editText.getTag());

                editText.setText(item.content);

                // Each bind creates a fresh watcher tied to this row's item, so typed text lands
                // in the Input currently shown.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Copies the whole text on every change, so item.content stays current for
                        // submit even after the row scrolls away and its view is reused.
                        item.content = editText.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.addTextChangedListener(watcher);
                // Stored on the view so the next bind of this recycled EditText can find and
                // detach it; otherwise setText for a new item would fire the old watcher and
                // overwrite the previous item's content.
                editText.setTag(watcher);

                helper.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by object, refreshes every row so labels follow the new
                        // positions, then calls initRadios, which hides the surplus radio and
                        // moves the answer back to the first option.
                        mCreateAdapter.getData().remove(item);
                        mCreateAdapter.notifyDataSetChanged();
                        initRadios();
                    }
                });
            }
        });
        binding.llAdd.setOnClickListener(this);

        binding.rvContent.addItemDecoration(Utils.getDefaultDivider(getContext(), R.dimen.divider));
        binding.rvContent.setAdapter(mAdapter = new BaseQuickAdapter<QuestionInfo.Result,BaseViewHolder>(R.layout.item_question) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, QuestionInfo.Result item) {
                ProgressBar progressBar = helper.getView(R.id.progressBar);
                // yes_tips is drawn as a share of 100.
                progressBar.setMax(100);
                progressBar.setProgress(item.pass_tips.yes_tips);

                // Looks up the correct option's text in body using pass; TextUtils.isEmpty also
                // catches null, so a missing entry shows an empty answer.
                String answer = item.body.get(item.pass);
                if (TextUtils.isEmpty(answer)) answer = "";
                helper.setText(R.id.tvTitle,item.title)
                        .setText(R.id.tvAnswer,"答案："+answer)
                        .setText(R.id.tvProgress,item.getProgressText());

                // Registers the toggle for the child-click listener below, which is where its
                // click is handled.
                helper.addOnClickListener(R.id.tvUpScreen);
                AppCompatTextView tvUpScreen = helper.getView(R.id.tvUpScreen);
                // Status 1 shows the button selected with the take-down label; any other value
                // shows the put-on-screen label.
                tvUpScreen.setSelected(item.status == 1);
                tvUpScreen.setText(item.status == 1 ? "下屏":"上屏");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionInfo.Result item = mAdapter.getItem(position);
                if (item == null) return;

                int id = view.getId();
                if (id == R.id.tvUpScreen) {
                    // What publishing does is left to the presenter; publishSuccess only redraws
                    // the list.
                    mPresenter.publishQuestionInfo(item);
                }
            }
        });

        // First load; showQuestionInfo picks the panel from the result.
        mPresenter.getQuestionInfo();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void showProgress(String title) {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose || id == R.id.ivClose1 || id == R.id.ivClose2) {
            dismissAllowingStateLoss();
        } else if (id == R.id.flChooseStartTime) {
            // The picker returns the time as text in this pattern, and it is stored unparsed, so
            // submit sends start and end exactly as shown.
            Utils.showChooseTimeDialog(getContext(), "yyyy-MM-dd HH:mm", new ChooseTimeCallback() {
                @Override
                public void onChooseTime(String time) {
                    binding.tvStartTime.setText(time);
                }
            });
        } else if (id == R.id.flChooseEndTime) {
            Utils.showChooseTimeDialog(getContext(), "yyyy-MM-dd HH:mm", new ChooseTimeCallback() {
                @Override
                public void onChooseTime(String time) {
                    binding.tvEndTime.setText(time);
                }
            });
        } else if (id == R.id.btnSubmitTopic) {
            String title = binding.etTitle.getText().toString().trim();
            String startTime = binding.tvStartTime.getText().toString();
            String endTime = binding.tvEndTime.getText().toString();
            // Each empty field shows its own hint as the toast and stops; the checks run title,
            // start, end, so only the first missing one is reported.
            if (TextUtils.isEmpty(title)) {
                toast(binding.etTitle.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(startTime)) {
                toast(binding.tvStartTime.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                toast(binding.tvEndTime.getHint().toString());
                return;
            }
            // Topic fields are added to the shared default params; hs_time and he_time carry the
            // picker text.
            Map<String,Object> params = Utils.getDefaultParams();
            params.put("title",title);
            params.put("hs_time",startTime);
            params.put("he_time",endTime);
            mPresenter.createQuestionTopic(params);
        } else if (id == R.id.btnSubmitQuestion) {
            String content = binding.etContent.getText().toString().trim();
            String price = binding.etMoney.getText().toString().trim();
            String count = binding.etCount.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                toast(binding.etContent.getHint().toString());
                return;
            }
            // Checks run question text, option count, each option's text, price, then count, so
            // only the first problem is reported.
            if (mCreateAdapter.getData().size()==0) {
                toast("请添加选项");
                return;
            }

            StringBuilder bodyList = new StringBuilder();
            for (Input input : mCreateAdapter.getData()) {
               // Any empty option aborts the whole submit before price and count are checked.
               if (TextUtils.isEmpty(input.content)) {
                   toast("请填写选项内容");
                   return;
               }
               bodyList.append(input.content).append("|");
            }

            if (TextUtils.isEmpty(price)) {
                toast(binding.etMoney.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(count)) {
                toast(binding.etCount.getHint().toString());
                return;
            }
            // Drops the trailing bar: options "red" and "blue" build "red|blue|" and send
            // "red|blue"; the checks above guarantee at least one non-empty option, so the builder
            // is never empty here.
            String body_list = bodyList.substring(0,bodyList.length()-1);
            String pass;
            // Maps the checked radio to the letter of the option in the same position; with no
            // radio checked, pass is sent empty.
            switch (binding.radios.getCheckedRadioButtonId()) {
                case R.id.radio1:
                    pass = "A";
                    break;
                case R.id.radio2:
                    pass = "B";
                    break;
                case R.id.radio3:
                    pass = "C";
                    break;
                case R.id.radio4:
                    pass = "D";
                    break;
                default:
                    pass = "";
                    break;
            }

            Map<String,Object> params = Utils.getDefaultParams();
            params.put("title",content);
            params.put("body_list",body_list);
            params.put("pass",pass);
            params.put("redpack_price",price);
            params.put("redpack_total",count);
            mPresenter.addQuestion(params);
        } else if (id == R.id.btnAddQuestion) {
            binding.llAddQuestion.setVisibility(View.VISIBLE);
            binding.llCreate.setVisibility(View.GONE);
            binding.llDetail.setVisibility(View.GONE);
        } else if (id == R.id.llAdd) {
            // Caps options at four, matching the four radios and letters A to D, which keeps
            // initRadios within the sizes it handles.
            if (mCreateAdapter.getData().size() == 4) {
                toast("最多只能添加4个选项");
                return;
            }
            // Appends a blank option; initRadios then shows one more radio and resets the answer
            // to the first option.
            mCreateAdapter.addData(new Input());
            initRadios();
        } else if (id == R.id.btnEnd) {
            // Does nothing until a topic is loaded; otherwise passes "2" and the topic id to the
            // presenter's cancel.
            if (mQuestionInfo != null)
                mPresenter.cancel("2",mQuestionInfo.id);
        } else if (id == R.id.llBack) {
            binding.llAddQuestion.setVisibility(View.GONE);
            binding.llCreate.setVisibility(View.GONE);
            binding.llDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows as many radios as there are options (radio n for option n) and checks the first
     * whenever any exist, so each add or delete resets the chosen answer to A; with none, every
     * radio is hidden and unchecked. Sizes above four match no case and change nothing.
     */
    private void initRadios() {
        switch (mCreateAdapter.getData().size()) {
            case 0:
                binding.radio1.setVisibility(View.GONE);
                binding.radio2.setVisibility(View.GONE);
                binding.radio3.setVisibility(View.GONE);
                binding.radio4.setVisibility(View.GONE);
                binding.radio1.setChecked(false);
                binding.radio2.setChecked(false);
                binding.radio3.setChecked(false);
                binding.radio4.setChecked(false);
                break;
            case 1:
                binding.radio1.setVisibility(View.VISIBLE);
                binding.radio2.setVisibility(View.GONE);
                binding.radio3.setVisibility(View.GONE);
                binding.radio4.setVisibility(View.GONE);
                binding.radio1.setChecked(true);
                binding.radio2.setChecked(false);
                binding.radio3.setChecked(false);
                binding.radio4.setChecked(false);
                break;
            case 2:
                binding.radio1.setVisibility(View.VISIBLE);
                binding.radio2.setVisibility(View.VISIBLE);
                binding.radio3.setVisibility(View.GONE);
                binding.radio4.setVisibility(View.GONE);
                binding.radios.check(R.id.radio1);
                binding.radio1.setChecked(true);
                binding.radio2.setChecked(false);
                binding.radio3.setChecked(false);
                binding.radio4.setChecked(false);
                break;
            case 3:
                binding.radio1.setVisibility(View.VISIBLE);
                binding.radio2.setVisibility(View.VISIBLE);
                binding.radio3.setVisibility(View.VISIBLE);
                binding.radio4.setVisibility(View.GONE);
                binding.radios.check(R.id.radio1);
                binding.radio1.setChecked(true);
                binding.radio2.setChecked(false);
                binding.radio3.setChecked(false);
                binding.radio4.setChecked(false);
                break;
            case 4:
                binding.radio1.setVisibility(View.VISIBLE);
                binding.radio2.setVisibility(View.VISIBLE);
                binding.radio3.setVisibility(View.VISIBLE);
                binding.radio4.setVisibility(View.VISIBLE);
                binding.radios.check(R.id.radio1);
                binding.radio1.setChecked(true);
                binding.radio2.setChecked(false);
                binding.radio3.setChecked(false);
                binding.radio4.setChecked(false);
                break;
        }
    }

    /**
     * Topic last returned by the presenter; null shows the create panel and makes the end button
     * do nothing.
     */
    private QuestionInfo mQuestionInfo;
    @Override
    public void showQuestionInfo(QuestionInfo info) {
        mQuestionInfo = info;
        // Null clears the drafts (question text, options and both times), then shows only the
        // create panel.
        if (mQuestionInfo == null) {
            binding.etContent.setText("");
            mCreateAdapter.setNewData(null);
            binding.tvStartTime.setText("");
            binding.tvEndTime.setText("");
            binding.llDetail.setVisibility(View.GONE);
            binding.llAddQuestion.setVisibility(View.GONE);
            binding.llCreate.setVisibility(View.VISIBLE);
        } else {
            binding.llDetail.setVisibility(View.VISIBLE);
            binding.llAddQuestion.setVisibility(View.GONE);
            binding.llCreate.setVisibility(View.GONE);
            binding.tvTopic.setText(mQuestionInfo.title);
            binding.tvStartTime.setText(mQuestionInfo.title);
            binding.tvTopic.setText(mQuestionInfo.title);
            binding.tvTime.setText("开始时间："+mQuestionInfo.hs_time+"\n结束时间："+mQuestionInfo.he_time);
            mAdapter.setNewData(mQuestionInfo.result);
            // An empty question list swaps the list for the empty-state view.
            if (mAdapter.getData().isEmpty()) {
                binding.rvContent.setVisibility(View.GONE);
                binding.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.rvContent.setVisibility(View.VISIBLE);
                binding.tvEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void createSuccess() {
        // Refetches so showQuestionInfo switches to the detail panel for the new topic.
        mPresenter.getQuestionInfo();
    }

    @Override
    public void addQuestionSuccess() {
        // Returns to the detail panel and refetches so the new question appears; the draft fields
        // keep what was typed.
        binding.llDetail.setVisibility(View.VISIBLE);
        binding.llAddQuestion.setVisibility(View.GONE);
        binding.llCreate.setVisibility(View.GONE);
        mPresenter.getQuestionInfo();
    }

    @Override
    public void publishSuccess() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelSuccess() {
        toast("关闭成功");
        // Dismissing with state loss allowed lets this run even if the callback arrives after the
        // fragment's state is saved.
        dismissAllowingStateLoss();
    }

}
