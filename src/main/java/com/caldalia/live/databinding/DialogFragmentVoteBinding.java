/*
 * Wraps the views of the dialog_fragment_vote layout so callers reach its twenty-two named
 * children through typed final fields instead of repeated findViewById calls. Control enters
 * through inflate, which builds the view tree from the layout resource and hands its root to bind.
 * Callers can also call bind directly on a tree inflated elsewhere. bind resolves every child by
 * ID and calls the private constructor only when all are found, so a returned binding never holds
 * a null field. The root is kept private and reached through getRoot.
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

public final class DialogFragmentVoteBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to FrameLayout, so a layout whose top element is
   * another type fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCreate;

  @NonNull
  public final AppCompatButton btnEnd;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etContent;

  /**
   * Typed as TextView despite the et prefix, so only TextView methods are available here without a
   * further cast.
   */
  @NonNull
  public final TextView etTopic;

  @NonNull
  public final EditText etVoteCount;

  @NonNull
  public final FrameLayout flChooseEndTime;

  @NonNull
  public final FrameLayout flChooseStartTime;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivClose2;

  @NonNull
  public final LinearLayout llAdd;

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
  public final RadioGroup radios;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvInput;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every argument has been found non-null, so the fields need no
   * later null checks.
   */
  private DialogFragmentVoteBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCreate, @NonNull AppCompatButton btnEnd,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etContent, @NonNull TextView etTopic,
      @NonNull EditText etVoteCount, @NonNull FrameLayout flChooseEndTime,
      @NonNull FrameLayout flChooseStartTime, @NonNull ImageView ivClose1,
      @NonNull ImageView ivClose2, @NonNull LinearLayout llAdd, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llCreate, @NonNull LinearLayout llDetail,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioGroup radios,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvInput, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnEnd = btnEnd;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.etTopic = etTopic;
    this.etVoteCount = etVoteCount;
    this.flChooseEndTime = flChooseEndTime;
    this.flChooseStartTime = flChooseStartTime;
    this.ivClose1 = ivClose1;
    this.ivClose2 = ivClose2;
    this.llAdd = llAdd;
    this.llBack = llBack;
    this.llCreate = llCreate;
    this.llDetail = llDetail;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radios = radios;
    this.rvContent = rvContent;
    this.rvInput = rvInput;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same FrameLayout that bind received, typed as FrameLayout rather than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until some
   * container adds the view.
   */
  @NonNull
  public static DialogFragmentVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's layout parameters; attachToParent then decides
   * whether the root is also added to it. Passing true with a null parent fails at addView, so a
   * parent is required whenever attachment is asked for.
   */
  @NonNull
  public static DialogFragmentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout's own root rather than parent,
    // which bind needs to cast and search below.
    View root = inflater.inflate(R.layout.dialog_fragment_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first child ID not found, or ClassCastException if the
   * root or a found child is of another type than declared.
   */
  @NonNull
  public static DialogFragmentVoteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves this labelled block, skipping the constructor, with id still holding the
    // lookup that failed; for example, if btnCreate and btnEnd are found but btnSubmit is not, id
    // equals R.id.btnSubmit when the block exits.
    missingId: {
      id = R.id.btnCreate;
      AppCompatButton btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnEnd;
      AppCompatButton btnEnd = rootView.findViewById(id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTopic;
      TextView etTopic = rootView.findViewById(id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.etVoteCount;
      EditText etVoteCount = rootView.findViewById(id);
      if (etVoteCount == null) {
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

      // Reached only when every lookup above succeeded.
      return new DialogFragmentVoteBinding((FrameLayout) rootView, btnCreate, btnEnd, btnSubmit,
          etContent, etTopic, etVoteCount, flChooseEndTime, flChooseStartTime, ivClose1, ivClose2,
          llAdd, llBack, llCreate, llDetail, radio1, radio2, radios, rvContent, rvInput, tvEndTime,
          tvStartTime, tvTime);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message names
    // the view rather than a bare integer; an ID unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
