/*
 * Bottom-sheet screen for setting up a lottery, viewing the current one, drawing or voiding it,
 * and browsing its winners. initView wires three radio groups that swap input panels and clear
 * fields, then asks the presenter for the current lottery. The presenter answers through
 * showLotteryInfo, which shows the creation form when there is no lottery and otherwise a detail
 * panel chosen by the lottery's state. onClick checks the form and sends a parameter map to
 * beginLottery, and routes btnList and btnCreate by their current captions, which showLotteryInfo
 * sets, so the captions double as mode state. After a successful draw or void the info is fetched
 * again, redrawing the panel.
 */
package com.caldalia.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalia.live.R;
import com.caldalia.live.base.BaseBottomDialogFragment;
import com.caldalia.live.bean.LotteryInfo;
import com.caldalia.live.bean.LotteryUser;
import com.caldalia.live.callback.ChooseTimeCallback;
import com.caldalia.live.databinding.DialogFragmentLotteryBinding;
import com.caldalia.live.module.contract.LotteryContract;
import com.caldalia.live.module.presenter.LotteryPresenter;
import com.caldalia.live.utils.DateUtils;
import com.caldalia.live.utils.Utils;

import java.util.List;
import java.util.Map;

public class LotteryDialogFragment extends BaseBottomDialogFragment<LotteryContract.Presenter,DialogFragmentLotteryBinding>
                                   implements LotteryContract.View{
    /**
     * Latest lottery from the presenter, or null when there is none; setContent and the void
     * action on btnList both read it.
     */
    private LotteryInfo                                  mLotteryInfo;
    /**
     * One adapter serves two sources: the result list of a finished lottery set in
     * showLotteryInfo, and the list delivered by showList.
     */
    private BaseQuickAdapter<LotteryUser,BaseViewHolder> mAdapter;

    /**
     * Attaches an empty arguments bundle; the fragment reads nothing from it.
     */
    public static LotteryDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        LotteryDialogFragment fragment = new LotteryDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a LotteryPresenter with this fragment as its contract view.
     */
    @Override
    public LotteryContract.Presenter initPresenter() { return new LotteryPresenter(this); }

    @Override
    protected void initView() {
        // Every option and tvRewardType get the same selector drawable at size 18; tvRewardType is
        // then marked selected at once.
        Utils.setLeftDrawableWithBounds(binding.radio11,R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds(binding.radio12,R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds(binding.radio21,R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds(binding.radio22,R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds(binding.radio31,R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds(binding.radio32,R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds(binding.radio41,R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds(binding.radio42,R.drawable.selector_checkbox,18);
        Utils.setLeftDrawableWithBounds(binding.tvRewardType,R.drawable.selector_checkbox,18);
        binding.tvRewardType.setSelected(true);
        binding.ivClose1.setOnClickListener(this);
        binding.ivClose2.setOnClickListener(this);
        binding.ivClose3.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.btnCreate.setOnClickListener(this);
        binding.btnList.setOnClickListener(this);
        binding.llBack.setOnClickListener(this);
        binding.llBack1.setOnClickListener(this);
        binding.flChooseEndTime.setOnClickListener(this);
        // In radios1, radio11 is the passcode mode (lotteryType 0 in onClick, needs etPassword);
        // any other choice shows the red-envelope panel and relabels etTotalMoney as a total.
        // Every change wipes the inputs and end time, then forces the other groups to their
        // defaults. RadioGroup.check fires a group's listener only when the selection really
        // changes.
        binding.radios1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.radio11) {
                    binding.llPassword.setVisibility(View.VISIBLE);
                    binding.llRedEnvelope.setVisibility(View.GONE);
                    binding.tvTotalTitle.setText("单个红包金额");
                    binding.etTotalMoney.setHint("单个红包最小0.3元");
                } else {
                    binding.llPassword.setVisibility(View.GONE);
                    binding.llRedEnvelope.setVisibility(View.VISIBLE);
                    binding.tvTotalTitle.setText("红包总金额");
                    binding.etTotalMoney.setHint("请输入红包总金额");
                }
                // etTotalMoney is used as the single amount in passcode mode and as the total
                // otherwise, so clearing it keeps one mode's number from being sent as the
                // other's.
                binding.etTotalMoney.setText("");
                binding.etTotalRedEnvelopeCount.setText("");
                binding.etTotalMoney.setText("");
                binding.etRewardName.setText("");
                binding.etRewardHint.setText("");
                binding.etRewardCount.setText("");
                binding.tvEndTime.setText("");
                binding.llInput1.setVisibility(View.VISIBLE);
                binding.llInput2.setVisibility(View.GONE);
                binding.radios3.check(R.id.radio32);
                binding.radios4.check(R.id.radio41);
                binding.radios2.check(R.id.radio22);
            }
        });
        // In radios3, radio31 means a physical prize ("object" in onClick) with name, hint and
        // count in llInput2; the other choice shows llInput1. Amounts and counts are cleared; the
        // passcode and end time are kept.
        binding.radios3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.radio31) {
                    binding.llInput1.setVisibility(View.GONE);
                    binding.llInput2.setVisibility(View.VISIBLE);
                } else {
                    binding.llInput1.setVisibility(View.VISIBLE);
                    binding.llInput2.setVisibility(View.GONE);
                }
                binding.etTotalRedEnvelopeCount.setText("");
                binding.etTotalMoney.setText("");
                binding.etRewardName.setText("");
                binding.etRewardHint.setText("");
                binding.etRewardCount.setText("");
            }
        });
        // In radios4, radio41 means openType 0, which needs no end time, so the picker is hidden.
        // The end time is cleared on each change so a stale pick is not submitted.
        binding.radios4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.radio41) {
                    binding.flChooseEndTime.setVisibility(View.GONE);
                } else { binding.flChooseEndTime.setVisibility(View.VISIBLE); }
                binding.tvEndTime.setText("");
            }
        });
        // Each row shows the user's name and over_status.
        binding.rvList.addItemDecoration(Utils.getDefaultDivider(getContext(),R.dimen.divider));
        binding.rvList.setAdapter(mAdapter = new BaseQuickAdapter<LotteryUser,BaseViewHolder>(R.layout.item_lottery_user) {
            @Override
            protected void convert(BaseViewHolder holder,LotteryUser user) {
                holder.setText(R.id.tvTitle,user.uname).setText(R.id.tvContent,user.over_status);
            }
        });
        // Startup fetch; the reply arrives through showLotteryInfo, which decides which panel is
        // visible.
        mPresenter.getLotteryInfo();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Progress calls map onto the base class loading view; the message text is not shown.
     */
    @Override
    public void showProgress(String message) { showLoadingView(); }

    @Override
    public void hideProgress() { hideLoadingView(); }

    @Override
    public void onClick(View v) {
        // Fields a mode does not fill stay "", so every key in the request map gets a string
        // rather than null.
        String title = "",name = "",desc = "",count = "",totalMoney = "",singleMoney = "",endTime = "";
        String prizeType;
        int lotteryType;
        int openType;
        int type;
        switch (v.getId()) {
            case R.id.ivClose1:
            case R.id.ivClose2:
            case R.id.ivClose3:
                dismissAllowingStateLoss();
                break;
            case R.id.btnSubmit:
                // Radio state becomes integers: radio11 gives lotteryType 0 and else 1, radio41
                // gives openType 0 and else 1, radio21 gives type 0 and else 1.
                if (binding.radios1.getCheckedRadioButtonId() == R.id.radio11) { lotteryType = 0; }
                else { lotteryType = 1; }
                if (binding.radios4.getCheckedRadioButtonId() == R.id.radio41) { openType = 0; }
                else { openType = 1; }
                // The start time is always the moment of submit, with seconds. A picked end time
                // uses the minute-only format from the picker.
                String startTime = DateUtils.date2String(System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss");
                if (binding.radios2.getCheckedRadioButtonId() == R.id.radio21) { type = 0; }
                else { type = 1; }
                // Red-envelope mode needs a total amount and a count. The first empty one toasts
                // that field's hint and aborts. No end time is read here, so he_time is sent as
                // "".
                if (lotteryType == 1) {
                    totalMoney = binding.etTotalMoney.getText().toString().trim();
                    count = binding.etTotalRedEnvelopeCount.getText().toString().trim();
                    if (TextUtils.isEmpty(totalMoney)) {
                        toast(binding.etTotalMoney.getHint().toString());
                        return;
                    } else if (TextUtils.isEmpty(count)) {
                        toast(binding.etTotalRedEnvelopeCount.getHint().toString());
                        return;
                    }
                    prizeType = "";
                } else {
                    // Passcode mode requires the passcode, sent as title. The single amount is
                    // read from etTotalMoney, which the radios1 listener relabelled for this mode.
                    title = binding.etPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        toast(binding.etPassword.getHint().toString());
                        return;
                    }
                    singleMoney = binding.etTotalMoney.getText().toString().trim();
                    if (binding.radios3.getCheckedRadioButtonId() == R.id.radio31) {
                        prizeType = "object";
                    } else { prizeType = "virtual"; }
                    // Physical prize: name, description and count are checked in that order, and
                    // only the first empty one is reported. singleMoney is not checked on this
                    // path and may be sent as "".
                    if ("object".equals(prizeType)) {
                        count = binding.etRewardCount.getText().toString().trim();
                        name = binding.etRewardName.getText().toString().trim();
                        desc = binding.etRewardHint.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            toast(binding.etRewardName.getHint().toString());
                            return;
                        } else if (TextUtils.isEmpty(desc)) {
                            toast(binding.etRewardHint.getHint().toString());
                            return;
                        } else if (TextUtils.isEmpty(count)) {
                            toast(binding.etRewardCount.getHint().toString());
                            return;
                        }
                    } else {
                        // Virtual prize: the count comes from the red-envelope count field and the
                        // single amount is required.
                        count = binding.etTotalRedEnvelopeCount.getText().toString().trim();
                        if (TextUtils.isEmpty(singleMoney)) {
                            toast("请输入单个红包金额");
                            return;
                        } else if (TextUtils.isEmpty(count)) {
                            toast(binding.etTotalRedEnvelopeCount.getHint().toString());
                            return;
                        }
                    }
                    // openType 1 requires an end time chosen through flChooseEndTime; an empty
                    // tvEndTime toasts its hint.
                    if (openType == 1) {
                        endTime = binding.tvEndTime.getText().toString();
                        if (TextUtils.isEmpty(endTime)) {
                            toast(binding.tvEndTime.getHint().toString());
                            return;
                        }
                    }
                }
                // Example: radio11, radio32, radio41 and radio22 give lottery_type 0, prizeType
                // "virtual", open_type 0, type 1, he_time "" and total_sum "", with price and
                // total from the form.
                Map<String,Object> params = Utils.getDefaultParams();
                params.put("title",title);
                params.put("lottery_type",lotteryType);
                params.put("open_type",openType);
                params.put("hs_time",startTime);
                params.put("he_time",endTime);
                params.put("desc",desc);
                params.put("name",name);
                params.put("prizeType",prizeType);
                params.put("price",singleMoney);
                params.put("total",count);
                params.put("type",type);
                params.put("total_sum",totalMoney);
                mPresenter.beginLottery(params);
                break;
            case R.id.flChooseEndTime:
                // The chosen time goes into tvEndTime, which the submit branch reads back as
                // he_time.
                Utils.showChooseTimeDialog(getContext(),"yyyy-MM-dd HH:mm",new ChooseTimeCallback() {
                    @Override
                    public void onChooseTime(String time) {
                        binding.tvEndTime.setText(time);
                    }
                });
                break;
            case R.id.btnList:
                // showLotteryInfo sets this caption for a running lottery; it then voids the
                // current lottery by id with "1" and does nothing when no info is held. Under any
                // other caption the button opens the list panel and fetches the list.
                if ("作废抽奖".equals(binding.btnList.getText().toString())) {
                    if (mLotteryInfo != null) { mPresenter.cancel("1",mLotteryInfo.id); }
                    return;
                }
                binding.llDetail.setVisibility(View.GONE);
                binding.llCreate.setVisibility(View.GONE);
                binding.llList.setVisibility(View.VISIBLE);
                mPresenter.getList();
                break;
            case R.id.btnCreate:
                // A running lottery shows one of the two draw captions, and the draw needs
                // confirming first. A finished lottery shows the create caption, which resets the
                // form as showLotteryInfo(null) does but keeps llBack visible so the user can
                // return to the detail.
                if ("开奖".equals(binding.btnCreate.getText().toString()) ||
                    "提前开奖".equals(binding.btnCreate.getText().toString())) {
                    // openLottery runs only on the positive button; cancelling just closes the
                    // prompt.
                    new MaterialDialog.Builder(getContext()).title("提示").content("确认开奖？").positiveText(
                            "确定").positiveColorRes(R.color.color_FF8300).negativeText("取消").negativeColorRes(
                            R.color.color_333333).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog,DialogAction which) {
                            mPresenter.openLottery();
                            dialog.dismiss();
                        }
                    }).show();
                } else if ("创建新抽奖".equals(binding.btnCreate.getText().toString())) {
                    // These check calls may fire the listeners that clear fields; the explicit
                    // resets below still apply when a group already held its default and no
                    // listener ran.
                    binding.radios1.check(R.id.radio12);
                    binding.radios2.check(R.id.radio22);
                    binding.radios3.check(R.id.radio32);
                    binding.radios4.check(R.id.radio41);
                    binding.llPassword.setVisibility(View.GONE);
                    binding.llRedEnvelope.setVisibility(View.VISIBLE);
                    binding.llInput1.setVisibility(View.VISIBLE);
                    binding.llInput2.setVisibility(View.GONE);
                    binding.etTotalMoney.setText("");
                    binding.etTotalRedEnvelopeCount.setText("");
                    binding.etPassword.setText("");
                    binding.etRewardName.setText("");
                    binding.etRewardHint.setText("");
                    binding.etRewardCount.setText("");
                    binding.llCreate.setVisibility(View.VISIBLE);
                    binding.llBack.setVisibility(View.VISIBLE);
                    binding.llList.setVisibility(View.GONE);
                    binding.llDetail.setVisibility(View.GONE);
                }
                break;
            // Both back links return from the create or list panel to the detail panel.
            case R.id.llBack:
            case R.id.llBack1:
                binding.llDetail.setVisibility(View.VISIBLE);
                binding.llCreate.setVisibility(View.GONE);
                binding.llList.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * No lottery shows the bare creation form without a back link, since there is no detail to
     * return to. State 0 is a running lottery and state 1 a finished one. For any other state only
     * the field is updated and the panels stay as they were.
     */
    @Override
    public void showLotteryInfo(LotteryInfo lotteryInfo) {
        mLotteryInfo = lotteryInfo;
        if (lotteryInfo == null) {
            binding.llBack.setVisibility(View.GONE);
            binding.radios1.check(R.id.radio12);
            binding.radios2.check(R.id.radio22);
            binding.radios3.check(R.id.radio32);
            binding.radios4.check(R.id.radio41);
            binding.llPassword.setVisibility(View.GONE);
            binding.llRedEnvelope.setVisibility(View.VISIBLE);
            binding.llInput1.setVisibility(View.VISIBLE);
            binding.llInput2.setVisibility(View.GONE);
            binding.etTotalMoney.setText("");
            binding.etTotalRedEnvelopeCount.setText("");
            binding.etPassword.setText("");
            binding.etRewardName.setText("");
            binding.etRewardHint.setText("");
            binding.etRewardCount.setText("");
            binding.llCreate.setVisibility(View.VISIBLE);
            binding.llBack.setVisibility(View.GONE);
            binding.llList.setVisibility(View.GONE);
            binding.llDetail.setVisibility(View.GONE);
        } else {
            // Running: the draw caption depends on open_type, and btnList turns into the void
            // action.
            if (lotteryInfo.state == 0) {
                binding.btnList.setVisibility(View.GONE);
                binding.btnCreate.setVisibility(View.GONE);
                binding.llCreate.setVisibility(View.GONE);
                binding.llDetail.setVisibility(View.VISIBLE);
                if (lotteryInfo.open_type == 0) {
                    binding.btnCreate.setText("开奖");
                } else {
                    binding.btnCreate.setText("提前开奖");
                }
                binding.btnCreate.setVisibility(View.VISIBLE);
                binding.btnList.setText("作废抽奖");
                binding.btnList.setVisibility(View.VISIBLE);
                setContent();
            } else if (lotteryInfo.state == 1) {
                binding.btnCreate.setText("创建新抽奖");
                binding.btnList.setText("中奖列表");
                binding.btnCreate.setVisibility(View.VISIBLE);
                binding.btnList.setVisibility(View.VISIBLE);
                binding.llCreate.setVisibility(View.GONE);
                binding.llList.setVisibility(View.GONE);
                binding.llDetail.setVisibility(View.VISIBLE);
                mAdapter.setNewData(lotteryInfo.result);
                setContent();
            }
        }
    }

    /**
     * Fills six info lines from the first award object found non-null, checking instant_red_award,
     * then passcode_red_award, then passcode_object_award. If all three are null the lines keep
     * their earlier text.
     */
    private void setContent() {
        if (mLotteryInfo == null) {
            return;
        }
        if (mLotteryInfo.instant_red_award != null) {
            // Claimed count is total minus left. For total "10" and left "3" it shows 7;
            // non-numeric text leaves it at 0.
            int count = 0;
            try {
                count = Integer.parseInt(
                        mLotteryInfo.instant_red_award.total) - Integer.parseInt(
                        mLotteryInfo.instant_red_award.left);
            } catch (Exception e) {}
            binding.tvLotteryInfo1.setText(getString(R.string.lottery_info1,
                    mLotteryInfo.instant_red_award.price));
            binding.tvLotteryInfo2.setText(getString(R.string.lottery_info2,
                    mLotteryInfo.instant_red_award.left,mLotteryInfo.instant_red_award.total));
            binding.tvLotteryInfo3.setText(getString(R.string.lottery_info3,
                    mLotteryInfo.instant_red_award.price_type == 0 ? "平均分配" : "随机分配"));
            binding.tvLotteryInfo4.setText(getString(R.string.lottery_info4,String.valueOf(count)));
            binding.tvLotteryInfo5.setVisibility(View.GONE);
            binding.tvLotteryInfo6.setVisibility(View.GONE);
        } else if (mLotteryInfo.passcode_red_award != null) {
            binding.tvLotteryInfo1.setText("奖品名称：" + mLotteryInfo.passcode_red_award.name);
            binding.tvLotteryInfo2.setText("单个金额：" + mLotteryInfo.passcode_red_award.price);
            binding.tvLotteryInfo3.setText(
                    "红包个数：" + mLotteryInfo.passcode_red_award.left + "/" + mLotteryInfo.passcode_red_award.total);
            binding.tvLotteryInfo4.setText("抽奖口令：" + mLotteryInfo.passcode);
            binding.tvLotteryInfo5.setText("参与人数：" + mLotteryInfo.total_user);
            binding.tvLotteryInfo5.setVisibility(View.VISIBLE);
            binding.tvLotteryInfo6.setVisibility(View.GONE);
        } else if (mLotteryInfo.passcode_object_award != null) {
            binding.tvLotteryInfo1.setText("奖品名称：" + mLotteryInfo.passcode_object_award.name);
            binding.tvLotteryInfo2.setText(
                    "奖品个数：" + mLotteryInfo.passcode_object_award.left + "/" + mLotteryInfo.passcode_object_award.total);
            binding.tvLotteryInfo3.setText("领奖说明：" + mLotteryInfo.passcode_object_award.desc);
            binding.tvLotteryInfo4.setText("抽奖口令：" + mLotteryInfo.passcode);
            if (TextUtils.isEmpty(mLotteryInfo.he_time)) {
                binding.tvLotteryInfo5.setVisibility(View.GONE);
            } else {
                binding.tvLotteryInfo5.setText("开奖时间：" + mLotteryInfo.he_time);
                binding.tvLotteryInfo5.setVisibility(View.VISIBLE);
            }
            binding.tvLotteryInfo6.setText("参与人数：" + mLotteryInfo.total_user);
            binding.tvLotteryInfo6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * llList itself is made visible by the btnList click before the fetch; this hides the other
     * panels and replaces the adapter data with the new list.
     */
    @Override
    public void showList(List<LotteryUser> lotteryUsers) {
        binding.btnList.setVisibility(View.VISIBLE);
        binding.llDetail.setVisibility(View.GONE);
        binding.llCreate.setVisibility(View.GONE);
        mAdapter.setNewData(lotteryUsers);
    }

    /**
     * Fetches again after a draw so showLotteryInfo redraws with the new state.
     */
    @Override
    public void openLotterySuccess() { mPresenter.getLotteryInfo(); }

    /**
     * Fetches again after a void so the panels reflect whatever the server now reports.
     */
    @Override
    public void cancelSuccess() { mPresenter.getLotteryInfo(); }
}
