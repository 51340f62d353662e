/*
 * Wraps the views of the dialog_fragment_red_envelope layout in typed, final fields. The path is
 * the same as in the other bindings: inflate creates the tree, bind finds each required view under
 * the root or throws, and the private constructor stores the results. getRoot returns the top
 * FrameLayout. Two separate RadioGroup fields and four RadioButton fields are looked up on their
 * own, with no link between them made in this code.
 */
package com.caldalia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.caldalia.live.R;

/**
 * Every field is final and non-null once bind returns, because bind alone builds instances and
 * only after all lookups succeed.
 */
public final class DialogFragmentRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final FrameLayout flChooseStartTime;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioGroup radios1;

  @NonNull
  public final RadioGroup radios2;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private and reached only from bind. Several adjacent parameters share a type (etCount and
   * etMoney, radio1 to radio4, radios1 and radios2), so a swapped argument in bind's call would
   * compile silently.
   */
  private DialogFragmentRedEnvelopeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etCount, @NonNull EditText etMoney,
      @NonNull FrameLayout flChooseStartTime, @NonNull ImageView ivClose,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull RadioButton radio4, @NonNull RadioGroup radios1, @NonNull RadioGroup radios2,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCount = etCount;
    this.etMoney = etMoney;
    this.flChooseStartTime = flChooseStartTime;
    this.ivClose = ivClose;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radios1 = radios1;
    this.radios2 = radios2;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static DialogFragmentRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogFragmentRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view. With true, the
    // inflater would return the parent, and bind would search and cast that instead.
    View root = inflater.inflate(R.layout.dialog_fragment_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRedEnvelopeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a check breaks out of the block, id names the
    // view that was missing. For example, if radios2 is absent, id equals R.id.radios2 when the
    // error is built.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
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

      // Both groups are found by ID anywhere in the subtree. Nothing here relates them to radio1
      // through radio4.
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

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout. It is checked only after all lookups pass, so
      // a wrong root type surfaces as a ClassCastException, not as the missing-view error.
      return new DialogFragmentRedEnvelopeBinding((FrameLayout) rootView, btnSubmit, etCount,
          etMoney, flChooseStartTime, ivClose, radio1, radio2, radio3, radio4, radios1, radios2,
          tvStartTime);
    }
    // Only reached by a break. getResourceName returns package:type/entry, so the message ends
    // with something like ":id/radios2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
