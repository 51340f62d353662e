/*
 * Wraps the views of the dialog_fragment_red_envelope_detail layout in typed, final fields. Calls
 * flow from inflate to bind to the private constructor: bind checks each required ID in turn and
 * throws on the first one absent, so an instance always has all of its views. getRoot returns the
 * top FrameLayout.
 */
package com.caldalia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.caldalia.live.R;

public final class DialogFragmentRedEnvelopeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnEnd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvShowAllWinner;

  @NonNull
  public final TextView tvTotal;

  /**
   * Only bind calls this. Five TextView parameters sit side by side, so passing them in the wrong
   * order would compile and silently bind the wrong text views.
   */
  private DialogFragmentRedEnvelopeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnEnd, @NonNull ImageView ivClose, @NonNull TextView tvDivider,
      @NonNull TextView tvLast, @NonNull TextView tvMoney, @NonNull TextView tvShowAllWinner,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.ivClose = ivClose;
    this.tvDivider = tvDivider;
    this.tvLast = tvLast;
    this.tvMoney = tvMoney;
    this.tvShowAllWinner = tvShowAllWinner;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The caller adds the root to a container.
   */
  @NonNull
  public static DialogFragmentRedEnvelopeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static DialogFragmentRedEnvelopeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own top view. With true, the inflater
    // would return the parent, and bind would work on the wrong view.
    View root = inflater.inflate(R.layout.dialog_fragment_red_envelope_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRedEnvelopeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break leaves it on the failing ID. If tvLast is
    // missing, for instance, the checks for btnEnd, ivClose and tvDivider pass, and id is
    // R.id.tvLast at the throw.
    missingId: {
      id = R.id.btnEnd;
      AppCompatButton btnEnd = rootView.findViewById(id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvLast;
      TextView tvLast = rootView.findViewById(id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvShowAllWinner;
      TextView tvShowAllWinner = rootView.findViewById(id);
      if (tvShowAllWinner == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Only reached when all lookups succeed. The root must be a FrameLayout, or this cast throws
      // a ClassCastException.
      return new DialogFragmentRedEnvelopeDetailBinding((FrameLayout) rootView, btnEnd, ivClose,
          tvDivider, tvLast, tvMoney, tvShowAllWinner, tvTotal);
    }
    // getResourceName yields package:type/entry, so the message ends with the entry name, for
    // example ":id/tvLast".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
