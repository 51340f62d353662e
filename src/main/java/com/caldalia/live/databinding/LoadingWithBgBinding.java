/*
 * View binding for the loading_with_bg layout, whose root view is itself the
 * ThreePointLoadingView. Both inflate overloads build the view tree and pass it to bind, so
 * rootView and loading always hold the same object.
 */
package com.caldalia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldalia.live.R;
import com.caldalia.live.ui.widget.ThreePointLoadingView;

public final class LoadingWithBgBinding implements ViewBinding {
  @NonNull
  private final ThreePointLoadingView rootView;

  @NonNull
  public final ThreePointLoadingView loading;

  private LoadingWithBgBinding(@NonNull ThreePointLoadingView rootView,
      @NonNull ThreePointLoadingView loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ThreePointLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWithBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingWithBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind receives the layout root rather than the parent,
    // then attaches it by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.loading_with_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingWithBgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the loading view, so it is cast rather than looked up by id; any other
    // view type throws ClassCastException.
    ThreePointLoadingView loading = (ThreePointLoadingView) rootView;

    return new LoadingWithBgBinding((ThreePointLoadingView) rootView, loading);
  }
}
