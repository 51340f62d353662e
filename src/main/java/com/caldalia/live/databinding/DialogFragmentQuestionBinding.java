/*
 * Wraps the views of the dialog_fragment_question layout in typed, final fields so callers can
 * reach them without their own lookups. The path is inflate → bind → private constructor: the two
 * inflate methods create the view tree, bind finds every required view under its root, and the
 * constructor stores them. Both inflate methods end in bind, and bind is the only caller of the
 * constructor, so an instance only exists once every required view has been found. getRoot then
 * hands back the FrameLayout at the top of the tree.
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
 * Holds one final reference per required view plus the root. No field is ever reassigned or null
 * after construction, so callers may use any of them without checks.
 */
public final class DialogFragmentQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAddQuestion;

  @NonNull
  public final AppCompatButton btnEnd;

  /**
   * 提交问题
   */
  @NonNull
  public final AppCompatButton btnSubmitQuestion;

  /**
   * 提交主题
   */
  @NonNull
  public final AppCompatButton btnSubmitTopic;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etMoney;

  /**
   * 主题
   */
  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flChooseEndTime;

  @NonNull
  public final FrameLayout flChooseStartTime;

  /**
   * 关闭提问界面
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivClose2;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llAddQuestion;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioGroup radios;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvInput;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private, so bind is the single entry point. The order of parameters must match the call in
   * bind. Many neighbouring parameters share a type, for example the four AppCompatButton ones, so
   * swapping two arguments there would still compile but wire the wrong view to a field.
   */
  private DialogFragmentQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAddQuestion, @NonNull AppCompatButton btnEnd,
      @NonNull AppCompatButton btnSubmitQuestion, @NonNull AppCompatButton btnSubmitTopic,
      @NonNull EditText etContent, @NonNull EditText etCount, @NonNull EditText etMoney,
      @NonNull EditText etTitle, @NonNull FrameLayout flChooseEndTime,
      @NonNull FrameLayout flChooseStartTime, @NonNull ImageView ivClose,
      @NonNull ImageView ivClose1, @NonNull ImageView ivClose2, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llAddQuestion, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llCreate, @NonNull LinearLayout llDetail, @NonNull RadioButton radio1,
      @NonNull RadioButton radio2, @NonNull RadioButton radio3, @NonNull RadioButton radio4,
      @NonNull RadioGroup radios, @NonNull RecyclerView rvContent, @NonNull RecyclerView rvInput,
      @NonNull TextView tvEmpty, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTime, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.btnAddQuestion = btnAddQuestion;
    this.btnEnd = btnEnd;
    this.btnSubmitQuestion = btnSubmitQuestion;
    this.btnSubmitTopic = btnSubmitTopic;
    this.etContent = etContent;
    this.etCount = etCount;
    this.etMoney = etMoney;
    this.etTitle = etTitle;
    this.flChooseEndTime = flChooseEndTime;
    this.flChooseStartTime = flChooseStartTime;
    this.ivClose = ivClose;
    this.ivClose1 = ivClose1;
    this.ivClose2 = ivClose2;
    this.llAdd = llAdd;
    this.llAddQuestion = llAddQuestion;
    this.llBack = llBack;
    this.llCreate = llCreate;
    this.llDetail = llDetail;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radios = radios;
    this.rvContent = rvContent;
    this.rvInput = rvInput;
    this.tvEmpty = tvEmpty;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
    this.tvTopic = tvTopic;
  }

  /**
   * Returns the same FrameLayout instance on every call, namely the view that bind was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root into a
   * window or view group itself.
   */
  @NonNull
  public static DialogFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater but attaching is done by hand afterwards. If
   * attachToParent is true, parent must be non-null, otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here matters. With attachToRoot set to true, LayoutInflater returns the parent
    // rather than the layout's own root, and bind would then search and cast the parent instead.
    // Attaching separately with addView keeps root pointing at the layout's top view.
    View root = inflater.inflate(R.layout.dialog_fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required ID in a fixed order under rootView, which may be any view whose subtree
   * holds them all. The first lookup that returns null ends the search, and the method throws
   * instead of returning a partly filled binding. Each findViewById result is cast to the local
   * variable's type, so a view of another class under one of these IDs fails with a
   * ClassCastException there.
   */
  @NonNull
  public static DialogFragmentQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below. id is set
    // before each lookup, so after a break it still holds the ID that was not found. For example,
    // if btnEnd is absent, the break at its check leaves id equal to R.id.btnEnd.
    missingId: {
      id = R.id.btnAddQuestion;
      AppCompatButton btnAddQuestion = rootView.findViewById(id);
      if (btnAddQuestion == null) {
        break missingId;
      }

      id = R.id.btnEnd;
      AppCompatButton btnEnd = rootView.findViewById(id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btnSubmitQuestion;
      AppCompatButton btnSubmitQuestion = rootView.findViewById(id);
      if (btnSubmitQuestion == null) {
        break missingId;
      }

      id = R.id.btnSubmitTopic;
      AppCompatButton btnSubmitTopic = rootView.findViewById(id);
      if (btnSubmitTopic == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etCount;
      EditText etCount = rootView.findViewById(id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.etMoney;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flChooseEndTime;
      FrameLayout flChooseEndTime = rootView.findViewById(id);
      if (flChooseEndTime == null) {
        break missingId;
      }

      id = R.id.flChooseStartTime;
      FrameLayout flChooseStartTime = rootView.findViewById(id);
      if (flChooseStartTime == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      id = R.id.llAdd;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llAddQuestion;
      LinearLayout llAddQuestion = rootView.findViewById(id);
      if (llAddQuestion == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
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

      // findViewById searches the whole subtree, so these radio buttons and the group below are
      // found wherever they sit in the layout, not only as direct children of the root.
      id = R.id.radio1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = rootView.findViewById(id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio4;
      RadioButton radio4 = rootView.findViewById(id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radios;
      RadioGroup radios = rootView.findViewById(id);
      if (radios == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvInput;
      RecyclerView rvInput = rootView.findViewById(id);
      if (rvInput == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast requires the root to be a
      // FrameLayout, otherwise a ClassCastException is thrown here rather than the missing-view
      // error.
      return new DialogFragmentQuestionBinding((FrameLayout) rootView, btnAddQuestion, btnEnd,
          btnSubmitQuestion, btnSubmitTopic, etContent, etCount, etMoney, etTitle, flChooseEndTime,
          flChooseStartTime, ivClose, ivClose1, ivClose2, llAdd, llAddQuestion, llBack, llCreate,
          llDetail, radio1, radio2, radio3, radio4, radios, rvContent, rvInput, tvEmpty, tvEndTime,
          tvStartTime, tvTime, tvTopic);
    }
    // Runs only after a break. The local name may match the label because Java keeps labels and
    // variables in separate namespaces. getResourceName gives a name of the form
    // package:type/entry, so a missing btnEnd produces a message ending in ":id/btnEnd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
