/*
 * Binds one row of the item_gift_msg_list layout: a LinearLayout root holding a UrlImageView and
 * three TextViews, each found by ID. inflate builds the row, and bind resolves the four children
 * in a fixed order. bind throws on the first one absent, so a returned binding has no null fields.
 */
package com.caldalia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldalia.live.R;
import com.caldalia.live.ui.widget.UrlImageView;

public final class ItemGiftMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * UrlImageView is a widget class from the ui.widget package, and findViewById's result is cast
   * to it on assignment, so a plain ImageView with this ID would throw ClassCastException.
   */
  @NonNull
  public final UrlImageView nivGiftIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvXTimes;

  private ItemGiftMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull UrlImageView nivGiftIcon, @NonNull TextView tvGiftName, @NonNull TextView tvSender,
      @NonNull TextView tvXTimes) {
    this.rootView = rootView;
    this.nivGiftIcon = nivGiftIcon;
    this.tvGiftName = tvGiftName;
    this.tvSender = tvSender;
    this.tvXTimes = tvXTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the row layout parameters from that
    // parent without adding it.
    View root = inflater.inflate(R.layout.item_gift_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftMsgListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookup order only decides which failure is reported. With niv_gift_icon present and both
    // tv_gift_name and tv_sender absent, id stops at R.id.tv_gift_name and only that name appears
    // in the message.
    missingId: {
      id = R.id.niv_gift_icon;
      UrlImageView nivGiftIcon = rootView.findViewById(id);
      if (nivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = rootView.findViewById(id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_x_times;
      TextView tvXTimes = rootView.findViewById(id);
      if (tvXTimes == null) {
        break missingId;
      }

      return new ItemGiftMsgListBinding((LinearLayout) rootView, nivGiftIcon, tvGiftName, tvSender,
          tvXTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
