/*
 * Wraps the views of the dialog_fragment_shop layout, a button, a close image, a RecyclerView and
 * a TextView, in typed, final fields. inflate builds the tree and hands its root to bind. bind
 * looks up each required ID and either builds the binding through the private constructor or
 * throws naming the first missing view. getRoot returns the top FrameLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldalia.live.R;

/**
 * 店铺
 */
public final class DialogFragmentShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind calls this, and only once all four views are found, so no field is ever null.
   */
  private DialogFragmentShopBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnAdd,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvContent, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DialogFragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent. bind needs that root to cast it and search it.
    View root = inflater.inflate(R.layout.dialog_fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view. For example, a
    // layout without rvContent stops at R.id.rvContent.
    missingId: {
      id = R.id.btnAdd;
      AppCompatButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout. A different root type throws a ClassCastException here,
      // after the lookups.
      return new DialogFragmentShopBinding((FrameLayout) rootView, btnAdd, ivClose, rvContent,
          tvEmpty);
    }
    // getResourceName gives package:type/entry, so a missing rvContent yields a message ending in
    // ":id/rvContent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
