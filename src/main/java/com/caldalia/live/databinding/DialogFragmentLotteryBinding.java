/*
 * Binds the dialog_fragment_lottery layout to typed references for its FrameLayout root and 44
 * child views. Callers either go through one of the two inflate methods, which build the view tree
 * and pass it to bind, or call bind directly on a tree inflated elsewhere. bind looks up every
 * child by id in a fixed order and builds the holder only when all of them are present; otherwise
 * it reports the first id it could not find. The resulting object holds nothing but final view
 * references, so it never changes after construction.
 */
package com.caldalia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldalia.live.R;

/**
 * Fields are public and final, so callers read views straight off the holder. It keeps no other
 * state and has no way to be pointed at a different view tree.
 */
public final class DialogFragmentLotteryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCreate;

  @NonNull
  public final AppCompatButton btnList;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRewardCount;

  @NonNull
  public final EditText etRewardHint;

  @NonNull
  public final EditText etRewardName;

  @NonNull
  public final EditText etTotalMoney;

  @NonNull
  public final EditText etTotalRedEnvelopeCount;

  @NonNull
  public final FrameLayout flChooseEndTime;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivClose2;

  @NonNull
  public final ImageView ivClose3;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBack1;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llInput1;

  @NonNull
  public final LinearLayout llInput2;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llRedEnvelope;

  @NonNull
  public final RadioButton radio11;

  @NonNull
  public final RadioButton radio12;

  @NonNull
  public final RadioButton radio21;

  @NonNull
  public final RadioButton radio22;

  @NonNull
  public final RadioButton radio31;

  @NonNull
  public final RadioButton radio32;

  @NonNull
  public final RadioButton radio41;

  @NonNull
  public final RadioButton radio42;

  /**
   * The four groups are looked up by their own ids like any other view. Nothing in this class
   * links them to the radio11 to radio42 buttons; which button belongs to which group follows only
   * from the layout's nesting.
   */
  @NonNull
  public final RadioGroup radios1;

  @NonNull
  public final RadioGroup radios2;

  @NonNull
  public final RadioGroup radios3;

  @NonNull
  public final RadioGroup radios4;

  /**
   * Bound as a bare RecyclerView with no adapter attached here, so it shows no items until a
   * caller sets one.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLotteryInfo1;

  @NonNull
  public final TextView tvLotteryInfo2;

  @NonNull
  public final TextView tvLotteryInfo3;

  @NonNull
  public final TextView tvLotteryInfo4;

  @NonNull
  public final TextView tvLotteryInfo5;

  @NonNull
  public final TextView tvLotteryInfo6;

  @NonNull
  public final TextView tvRewardType;

  @NonNull
  public final TextView tvTotalTitle;

  /**
   * The constructor is private, so instances come only from bind. All 45 parameters are non-null
   * because bind returns before calling this whenever any lookup yields null.
   */
  private DialogFragmentLotteryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCreate, @NonNull AppCompatButton btnList,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etPassword,
      @NonNull EditText etRewardCount, @NonNull EditText etRewardHint,
      @NonNull EditText etRewardName, @NonNull EditText etTotalMoney,
      @NonNull EditText etTotalRedEnvelopeCount, @NonNull FrameLayout flChooseEndTime,
      @NonNull ImageView ivClose1, @NonNull ImageView ivClose2, @NonNull ImageView ivClose3,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBack1, @NonNull LinearLayout llCreate,
      @NonNull LinearLayout llDetail, @NonNull LinearLayout llInput1,
      @NonNull LinearLayout llInput2, @NonNull LinearLayout llList, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llRedEnvelope, @NonNull RadioButton radio11,
      @NonNull RadioButton radio12, @NonNull RadioButton radio21, @NonNull RadioButton radio22,
      @NonNull RadioButton radio31, @NonNull RadioButton radio32, @NonNull RadioButton radio41,
      @NonNull RadioButton radio42, @NonNull RadioGroup radios1, @NonNull RadioGroup radios2,
      @NonNull RadioGroup radios3, @NonNull RadioGroup radios4, @NonNull RecyclerView rvList,
      @NonNull TextView tvEndTime, @NonNull TextView tvLotteryInfo1,
      @NonNull TextView tvLotteryInfo2, @NonNull TextView tvLotteryInfo3,
      @NonNull TextView tvLotteryInfo4, @NonNull TextView tvLotteryInfo5,
      @NonNull TextView tvLotteryInfo6, @NonNull TextView tvRewardType,
      @NonNull TextView tvTotalTitle) {
    // These are plain assignments with no copying or checking; the constructor relies on bind for
    // every argument.
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnList = btnList;
    this.btnSubmit = btnSubmit;
    this.etPassword = etPassword;
    this.etRewardCount = etRewardCount;
    this.etRewardHint = etRewardHint;
    this.etRewardName = etRewardName;
    this.etTotalMoney = etTotalMoney;
    this.etTotalRedEnvelopeCount = etTotalRedEnvelopeCount;
    this.flChooseEndTime = flChooseEndTime;
    this.ivClose1 = ivClose1;
    this.ivClose2 = ivClose2;
    this.ivClose3 = ivClose3;
    this.llBack = llBack;
    this.llBack1 = llBack1;
    this.llCreate = llCreate;
    this.llDetail = llDetail;
    this.llInput1 = llInput1;
    this.llInput2 = llInput2;
    this.llList = llList;
    this.llPassword = llPassword;
    this.llRedEnvelope = llRedEnvelope;
    this.radio11 = radio11;
    this.radio12 = radio12;
    this.radio21 = radio21;
    this.radio22 = radio22;
    this.radio31 = radio31;
    this.radio32 = radio32;
    this.radio41 = radio41;
    this.radio42 = radio42;
    this.radios1 = radios1;
    this.radios2 = radios2;
    this.radios3 = radios3;
    this.radios4 = radios4;
    this.rvList = rvList;
    this.tvEndTime = tvEndTime;
    this.tvLotteryInfo1 = tvLotteryInfo1;
    this.tvLotteryInfo2 = tvLotteryInfo2;
    this.tvLotteryInfo3 = tvLotteryInfo3;
    this.tvLotteryInfo4 = tvLotteryInfo4;
    this.tvLotteryInfo5 = tvLotteryInfo5;
    this.tvLotteryInfo6 = tvLotteryInfo6;
    this.tvRewardType = tvRewardType;
    this.tvTotalTitle = tvTotalTitle;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent, the root's own
   * layout_ attributes are not turned into LayoutParams, so whoever adds the root later must
   * supply them.
   */
  @NonNull
  public static DialogFragmentLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates detached; a non-null parent only provides the LayoutParams for the
    // root. Attaching separately below keeps bind receiving this layout's own root, since
    // inflating with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_fragment_lottery, parent, false);
    // When attachToParent is true but parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any tree whose root is a FrameLayout containing all 44 ids. findViewById
   * searches the root and all its descendants, so a view may sit at any depth. If an id appears
   * twice, the first match in that search is bound.
   */
  @NonNull
  public static DialogFragmentLotteryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in field order and the block is left at the first null, so each call reports
    // only one missing id. For example, if both etPassword and rvList are absent, id still holds
    // R.id.etPassword when the break fires and the message names etPassword; rvList is never
    // searched.
    missingId: {
      id = R.id.btnCreate;
      // findViewById is generic, so a view that has this id but a different class passes the
      // lookup and fails with ClassCastException at this assignment, not through the missing-id
      // path. The same holds for every lookup below.
      AppCompatButton btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnList;
      AppCompatButton btnList = rootView.findViewById(id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRewardCount;
      EditText etRewardCount = rootView.findViewById(id);
      if (etRewardCount == null) {
        break missingId;
      }

      id = R.id.etRewardHint;
      EditText etRewardHint = rootView.findViewById(id);
      if (etRewardHint == null) {
        break missingId;
      }

      id = R.id.etRewardName;
      EditText etRewardName = rootView.findViewById(id);
      if (etRewardName == null) {
        break missingId;
      }

      id = R.id.etTotalMoney;
      EditText etTotalMoney = rootView.findViewById(id);
      if (etTotalMoney == null) {
        break missingId;
      }

      id = R.id.etTotalRedEnvelopeCount;
      EditText etTotalRedEnvelopeCount = rootView.findViewById(id);
      if (etTotalRedEnvelopeCount == null) {
        break missingId;
      }

      id = R.id.flChooseEndTime;
      FrameLayout flChooseEndTime = rootView.findViewById(id);
      if (flChooseEndTime == null) {
        break missingId;
      }

      id = R.id.ivClose1;
      ImageView ivClose1 = rootView.findViewById(id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.ivClose2;
      ImageView ivClose2 = rootView.findViewById(id);
      if (ivClose2 == null) {
        break missingId;
      }

      id = R.id.ivClose3;
      ImageView ivClose3 = rootView.findViewById(id);
      if (ivClose3 == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llBack1;
      LinearLayout llBack1 = rootView.findViewById(id);
      if (llBack1 == null) {
        break missingId;
      }

      id = R.id.llCreate;
      LinearLayout llCreate = rootView.findViewById(id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.llInput1;
      LinearLayout llInput1 = rootView.findViewById(id);
      if (llInput1 == null) {
        break missingId;
      }

      id = R.id.llInput2;
      LinearLayout llInput2 = rootView.findViewById(id);
      if (llInput2 == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout llList = rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.llRedEnvelope;
      LinearLayout llRedEnvelope = rootView.findViewById(id);
      if (llRedEnvelope == null) {
        break missingId;
      }

      // The radio buttons are found by id across the whole tree rather than through their groups,
      // so binding succeeds even if one sits outside any RadioGroup.
      id = R.id.radio11;
      RadioButton radio11 = rootView.findViewById(id);
      if (radio11 == null) {
        break missingId;
      }

      id = R.id.radio12;
      RadioButton radio12 = rootView.findViewById(id);
      if (radio12 == null) {
        break missingId;
      }

      id = R.id.radio21;
      RadioButton radio21 = rootView.findViewById(id);
      if (radio21 == null) {
        break missingId;
      }

      id = R.id.radio22;
      RadioButton radio22 = rootView.findViewById(id);
      if (radio22 == null) {
        break missingId;
      }

      id = R.id.radio31;
      RadioButton radio31 = rootView.findViewById(id);
      if (radio31 == null) {
        break missingId;
      }

      id = R.id.radio32;
      RadioButton radio32 = rootView.findViewById(id);
      if (radio32 == null) {
        break missingId;
      }

      id = R.id.radio41;
      RadioButton radio41 = rootView.findViewById(id);
      if (radio41 == null) {
        break missingId;
      }

      id = R.id.radio42;
      RadioButton radio42 = rootView.findViewById(id);
      if (radio42 == null) {
        break missingId;
      }

      id = R.id.radios1;
      RadioGroup radios1 = rootView.findViewById(id);
      if (radios1 == null) {
        break missingId;
      }

      id = R.id.radios2;
      RadioGroup radios2 = rootView.findViewById(id);
      if (radios2 == null) {
        break missingId;
      }

      id = R.id.radios3;
      RadioGroup radios3 = rootView.findViewById(id);
      if (radios3 == null) {
        break missingId;
      }

      id = R.id.radios4;
      RadioGroup radios4 = rootView.findViewById(id);
      if (radios4 == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvLotteryInfo1;
      TextView tvLotteryInfo1 = rootView.findViewById(id);
      if (tvLotteryInfo1 == null) {
        break missingId;
      }

      id = R.id.tvLotteryInfo2;
      TextView tvLotteryInfo2 = rootView.findViewById(id);
      if (tvLotteryInfo2 == null) {
        break missingId;
      }

      id = R.id.tvLotteryInfo3;
      TextView tvLotteryInfo3 = rootView.findViewById(id);
      if (tvLotteryInfo3 == null) {
        break missingId;
      }

      id = R.id.tvLotteryInfo4;
      TextView tvLotteryInfo4 = rootView.findViewById(id);
      if (tvLotteryInfo4 == null) {
        break missingId;
      }

      id = R.id.tvLotteryInfo5;
      TextView tvLotteryInfo5 = rootView.findViewById(id);
      if (tvLotteryInfo5 == null) {
        break missingId;
      }

      id = R.id.tvLotteryInfo6;
      TextView tvLotteryInfo6 = rootView.findViewById(id);
      if (tvLotteryInfo6 == null) {
        break missingId;
      }

      id = R.id.tvRewardType;
      TextView tvRewardType = rootView.findViewById(id);
      if (tvRewardType == null) {
        break missingId;
      }

      // This is the last lookup; getting past this check means all 44 ids resolved.
      id = R.id.tvTotalTitle;
      TextView tvTotalTitle = rootView.findViewById(id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      // The root cast is not checked until here. A tree whose top view is not a FrameLayout throws
      // ClassCastException even after every child was found.
      return new DialogFragmentLotteryBinding((FrameLayout) rootView, btnCreate, btnList, btnSubmit,
          etPassword, etRewardCount, etRewardHint, etRewardName, etTotalMoney,
          etTotalRedEnvelopeCount, flChooseEndTime, ivClose1, ivClose2, ivClose3, llBack, llBack1,
          llCreate, llDetail, llInput1, llInput2, llList, llPassword, llRedEnvelope, radio11,
          radio12, radio21, radio22, radio31, radio32, radio41, radio42, radios1, radios2, radios3,
          radios4, rvList, tvEndTime, tvLotteryInfo1, tvLotteryInfo2, tvLotteryInfo3, tvLotteryInfo4,
          tvLotteryInfo5, tvLotteryInfo6, tvRewardType, tvTotalTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the view's name instead of a raw number. This string local shares the label's name without
    // clashing, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a dedicated exception type,
    // so callers that catch it cannot tell it apart from other null dereferences by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
