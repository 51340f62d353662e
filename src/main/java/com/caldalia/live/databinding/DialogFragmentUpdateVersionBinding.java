/*
 * Wraps the views of the dialog_fragment_update_version layout in typed, final fields, including a
 * nested IncludeDialogTitleBinding built from the view found under titleView. inflate creates the
 * tree and passes its root to bind. bind finds each required view or throws naming the first
 * missing one, then calls the private constructor. getRoot returns the top FrameLayout.
 */
package com.caldalia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.caldalia.live.R;

public final class DialogFragmentUpdateVersionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AppCompatTextView despite the btn prefix, so only text view methods are available on
   * it.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnUpdate;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds a binding object for the titleView subtree rather than the view itself. Its fields come
   * from IncludeDialogTitleBinding.bind.
   */
  @NonNull
  public final IncludeDialogTitleBinding titleView;

  @NonNull
  public final AppCompatTextView tvTips;

  private DialogFragmentUpdateVersionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnUpdate,
      @NonNull ProgressBar progressBar, @NonNull IncludeDialogTitleBinding titleView,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static DialogFragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's own top view, not the parent, before
    // bind searches and casts it.
    View root = inflater.inflate(R.layout.dialog_fragment_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUpdateVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource IDs here use underscores (btn_cancel, btn_update, tv_tips), while the fields
      // are camelCase. Renaming an ID in the layout means changing the R.id reference here, not
      // the field name.
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_update;
      AppCompatTextView btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Fetched as a plain View because it is handed to another binding's bind instead of being
      // stored directly.
      id = R.id.titleView;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      // The nested binding is built before tv_tips is checked. Any exception thrown inside
      // IncludeDialogTitleBinding.bind leaves this method directly and bypasses the missing-view
      // message below.
      IncludeDialogTitleBinding binding_titleView = IncludeDialogTitleBinding.bind(titleView);

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException once all lookups
      // have passed.
      return new DialogFragmentUpdateVersionBinding((FrameLayout) rootView, btnCancel, btnUpdate,
          progressBar, binding_titleView, tvTips);
    }
    // Only reached by a break. id holds the failing ID, so a missing tv_tips gives a message
    // ending in ":id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
