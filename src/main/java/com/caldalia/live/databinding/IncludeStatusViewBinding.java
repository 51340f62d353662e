/*
 * Binds include_status_view, a layout with a single root View and no children to look up;
 * statusView and getRoot both refer to that same view.
 */
package com.caldalia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldalia.live.R;

public final class IncludeStatusViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View statusView;

  private IncludeStatusViewBinding(@NonNull View rootView, @NonNull View statusView) {
    this.rootView = rootView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStatusViewBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because bind performs no lookup or cast that would
    // otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same view, and with no cast, a root element of any type is accepted.
    return new IncludeStatusViewBinding(rootView, rootView);
  }
}
