/*
 * Binds the include_base_title layout, whose root view is itself the title bar. The titleBar field
 * and getRoot return the same LinearLayout, so no child lookup by ID is needed.
 */
package com.caldalia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldalia.live.R;

/**
 * A view binding for {@code include_base_title.xml} layout.
 */
public final class IncludeBaseTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Root: LinearLayout
   */
  @NonNull
  public final LinearLayout titleBar;

  private IncludeBaseTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBaseTitleBinding bind(@NonNull View rootView) {
    // bind makes no findViewById call that would reject a null root first, and casting null does
    // not throw, so without this check a null root would be stored unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView, held under two names.
    LinearLayout titleBar = (LinearLayout) rootView;

    return new IncludeBaseTitleBinding((LinearLayout) rootView, titleBar);
  }
}
