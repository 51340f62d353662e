/*
 * Holds typed references to the views of the activity_encoder_ori layout, so callers reach them
 * without doing their own lookups. An instance comes only from inflate or bind. Each inflate
 * overload inflates the layout and passes its root to bind. bind looks up all forty child views by
 * ID, throws on the first one absent, and hands the root and every view to the private
 * constructor. The instance keeps no state beyond these final references, which are fixed when
 * bind runs.
 */
package com.caldalia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldalia.live.R;
import com.caldalia.live.ui.widget.UrlImageView;

/**
 * Implements ViewBinding so code written against that interface can call getRoot. The root here
 * must be a ConstraintLayout; if it is not, bind ends in a ClassCastException.
 */
public final class ActivityEncoderOriBinding implements ViewBinding {

  /**
   * The inflated top-level view. It is kept private and returned by getRoot, typed as
   * ConstraintLayout rather than the plain View the interface declares.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from bind's results, so none
   * is null on a constructed instance. The declared type is the one bind assigns findViewById's
   * result to, so a view of another type under that ID fails with ClassCastException at that
   * assignment.
   */
  @NonNull public final UrlImageView ivAvatar;
  @NonNull public final TextView tvAnchorName;
  @NonNull public final TextView tvClickToPush;
  @NonNull public final ImageView ivRedEnvelope;
  /**
   * ivLiveBtn5 through ivLiveBtn1 are declared, and taken by the constructor, in descending order,
   * while bind looks them up in ascending order. This works because each variable reaches the
   * parameter of the same name.
   */
  @NonNull public final ImageView ivLiveBtn5;
  @NonNull public final ImageView ivLiveBtn4;
  @NonNull public final ImageView ivLiveBtn3;
  @NonNull public final ImageView ivLiveBtn2;
  @NonNull public final ImageView ivLiveBtn1;
  @NonNull public final ImageView ivVoiceClose;
  @NonNull public final ImageView ivFire;
  @NonNull public final TextView tvFire;
  @NonNull public final ImageView ivLike;
  @NonNull public final TextView tvLike;
  @NonNull public final ImageView ivDan;
  @NonNull public final TextView tvDan;
  @NonNull public final FrameLayout flContent;
  @NonNull public final FrameLayout cameraView;
  @NonNull public final RecyclerView rvMsg;
  @NonNull public final ListView lvGiftMsg;
  @NonNull public final LinearLayout llMenu;
  @NonNull public final TextView tvPi;
  @NonNull public final SeekBar seekPi;
  @NonNull public final TextView tvWhite;
  @NonNull public final SeekBar seekWhite;
  @NonNull public final RelativeLayout lytAvatarTitleTopic;
  @NonNull public final AppCompatTextView tvTime;
  @NonNull public final AppCompatTextView tvLevel;
  @NonNull public final AppCompatTextView tvName;
  @NonNull public final TextView tvEndTest;
  @NonNull public final ImageView ivCameraClose;
  @NonNull public final TextView tvTopic;
  @NonNull public final ImageView ivBeauty;
  @NonNull public final ImageView ivChangeCamera;
  @NonNull public final TextView tvEndLive;
  @NonNull public final TextView tvSpeedUpload;
  @NonNull public final TextView tvSpeedDownload;
  @NonNull public final ConstraintLayout clBeauty;
  @NonNull public final ConstraintLayout clUserInfo;
  @NonNull public final LinearLayout llLiveTime;

  /**
   * Private, so every instance goes through bind, which has already rejected null views. Arguments
   * are positional and many share a type (FrameLayout, ImageView, TextView), so two same-typed
   * arguments swapped in the call at the end of bind would compile and quietly bind each field to
   * the other's view.
   */
  private ActivityEncoderOriBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull UrlImageView ivAvatar,
      @NonNull TextView tvAnchorName,
      @NonNull TextView tvClickToPush,
      @NonNull ImageView ivRedEnvelope,
      @NonNull ImageView ivLiveBtn5,
      @NonNull ImageView ivLiveBtn4,
      @NonNull ImageView ivLiveBtn3,
      @NonNull ImageView ivLiveBtn2,
      @NonNull ImageView ivLiveBtn1,
      @NonNull ImageView ivVoiceClose,
      @NonNull ImageView ivFire,
      @NonNull TextView tvFire,
      @NonNull ImageView ivLike,
      @NonNull TextView tvLike,
      @NonNull ImageView ivDan,
      @NonNull TextView tvDan,
      @NonNull FrameLayout flContent,
      @NonNull FrameLayout cameraView,
      @NonNull RecyclerView rvMsg,
      @NonNull ListView lvGiftMsg,
      @NonNull LinearLayout llMenu,
      @NonNull TextView tvPi,
      @NonNull SeekBar seekPi,
      @NonNull TextView tvWhite,
      @NonNull SeekBar seekWhite,
      @NonNull RelativeLayout lytAvatarTitleTopic,
      @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvLevel,
      @NonNull AppCompatTextView tvName,
      @NonNull TextView tvEndTest,
      @NonNull ImageView ivCameraClose,
      @NonNull TextView tvTopic,
      @NonNull ImageView ivBeauty,
      @NonNull ImageView ivChangeCamera,
      @NonNull TextView tvEndLive,
      @NonNull TextView tvSpeedUpload,
      @NonNull TextView tvSpeedDownload,
      @NonNull ConstraintLayout clBeauty,
      @NonNull ConstraintLayout clUserInfo,
      @NonNull LinearLayout llLiveTime) {
    // Plain assignments with no checks of their own; non-null values depend on bind having thrown
    // for any missing view.
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAnchorName = tvAnchorName;
    this.tvClickToPush = tvClickToPush;
    this.ivRedEnvelope = ivRedEnvelope;
    this.ivLiveBtn5 = ivLiveBtn5;
    this.ivLiveBtn4 = ivLiveBtn4;
    this.ivLiveBtn3 = ivLiveBtn3;
    this.ivLiveBtn2 = ivLiveBtn2;
    this.ivLiveBtn1 = ivLiveBtn1;
    this.ivVoiceClose = ivVoiceClose;
    this.ivFire = ivFire;
    this.tvFire = tvFire;
    this.ivLike = ivLike;
    this.tvLike = tvLike;
    this.ivDan = ivDan;
    this.tvDan = tvDan;
    this.flContent = flContent;
    this.cameraView = cameraView;
    this.rvMsg = rvMsg;
    this.lvGiftMsg = lvGiftMsg;
    this.llMenu = llMenu;
    this.tvPi = tvPi;
    this.seekPi = seekPi;
    this.tvWhite = tvWhite;
    this.seekWhite = seekWhite;
    this.lytAvatarTitleTopic = lytAvatarTitleTopic;
    this.tvTime = tvTime;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvEndTest = tvEndTest;
    this.ivCameraClose = ivCameraClose;
    this.tvTopic = tvTopic;
    this.ivBeauty = ivBeauty;
    this.ivChangeCamera = ivChangeCamera;
    this.tvEndLive = tvEndLive;
    this.tvSpeedUpload = tvSpeedUpload;
    this.tvSpeedDownload = tvSpeedDownload;
    this.clBeauty = clBeauty;
    this.clUserInfo = clUserInfo;
    this.llLiveTime = llLiveTime;
  }

  /**
   * Returns the same root passed to the constructor on every call; it never re-inflates.
   */
  @NonNull @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to build LayoutParams
   * from, and nothing is attached.
   */
  @NonNull
  public static ActivityEncoderOriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws NullPointerException.
   */
  @NonNull
  public static ActivityEncoderOriBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // while leaving attachment to the next step. The returned view is therefore the layout's own
    // root rather than parent, which bind's cast to ConstraintLayout needs.
    View view = inflater.inflate(R.layout.activity_encoder_ori, parent, false);
    if (attachToParent) {
      // addView keeps the LayoutParams made during inflation, so the view is sized inside parent
      // as the layout file declares.
      parent.addView(view);
    }
    // Binding runs after attachment, so if a required view is missing the exception is thrown with
    // the view already added to parent.
    return bind(view);
  }

  /**
   * Accepts any view whose hierarchy holds these IDs, not only one produced by inflate here.
   * findViewById searches the view it is called on as well as all its descendants.
   */
  @NonNull
  public static ActivityEncoderOriBinding bind(@NonNull View view) {
    // Holds the ID being looked up so the failure message can name it; it is reassigned before
    // each lookup.
    int id;

    // Lookups run in a fixed order unrelated to the constructor's order, and only the first absent
    // view is reported. If both cameraView and tvWhite were missing, the message would name
    // cameraView and tvWhite would never be checked.
    id = R.id.cameraView;
    FrameLayout cameraView = view.findViewById(id);
    if (cameraView == null) {
      // getResourceName turns the numeric ID into a name of the form package:id/cameraView, so the
      // message shows a readable name instead of an integer.
      String missingId = view.getResources().getResourceName(id);
      // Throwing here, rather than building a binding with a null field, is what lets callers use
      // every field without null checks.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // clBeauty and clUserInfo share the ConstraintLayout type with the root. Because the search
    // includes the view bind is called on, the root itself would be returned if it carried one of
    // these IDs.
    id = R.id.clBeauty;
    ConstraintLayout clBeauty = view.findViewById(id);
    if (clBeauty == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.clUserInfo;
    ConstraintLayout clUserInfo = view.findViewById(id);
    if (clUserInfo == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.flContent;
    FrameLayout flContent = view.findViewById(id);
    if (flContent == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Assigned as UrlImageView, so the view under this ID must be that class or a subclass. A
    // plain ImageView here fails with ClassCastException before the null check is reached.
    id = R.id.ivAvatar;
    UrlImageView ivAvatar = view.findViewById(id);
    if (ivAvatar == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivBeauty;
    ImageView ivBeauty = view.findViewById(id);
    if (ivBeauty == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivCameraClose;
    ImageView ivCameraClose = view.findViewById(id);
    if (ivCameraClose == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivChangeCamera;
    ImageView ivChangeCamera = view.findViewById(id);
    if (ivChangeCamera == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivDan;
    ImageView ivDan = view.findViewById(id);
    if (ivDan == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivFire;
    ImageView ivFire = view.findViewById(id);
    if (ivFire == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivLike;
    ImageView ivLike = view.findViewById(id);
    if (ivLike == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The five ivLiveBtn views are checked from one to five, so a layout missing both ivLiveBtn2
    // and ivLiveBtn4 reports ivLiveBtn2.
    id = R.id.ivLiveBtn1;
    ImageView ivLiveBtn1 = view.findViewById(id);
    if (ivLiveBtn1 == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivLiveBtn2;
    ImageView ivLiveBtn2 = view.findViewById(id);
    if (ivLiveBtn2 == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivLiveBtn3;
    ImageView ivLiveBtn3 = view.findViewById(id);
    if (ivLiveBtn3 == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivLiveBtn4;
    ImageView ivLiveBtn4 = view.findViewById(id);
    if (ivLiveBtn4 == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivLiveBtn5;
    ImageView ivLiveBtn5 = view.findViewById(id);
    if (ivLiveBtn5 == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivRedEnvelope;
    ImageView ivRedEnvelope = view.findViewById(id);
    if (ivRedEnvelope == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ivVoiceClose;
    ImageView ivVoiceClose = view.findViewById(id);
    if (ivVoiceClose == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // llLiveTime is the constructor's last argument but is checked partway through. The order of
    // the checks only decides which absent view gets reported.
    id = R.id.llLiveTime;
    LinearLayout llLiveTime = view.findViewById(id);
    if (llLiveTime == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.llMenu;
    LinearLayout llMenu = view.findViewById(id);
    if (llMenu == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout ID is lv_gift_msg while the field is lvGiftMsg, so searching for the field name
    // will not find the ID. The same split holds for lyt_avatar_title_topic, tv_anchor_name,
    // tv_click_to_push, tv_speed_download, tv_speed_upload and tv_topic.
    id = R.id.lv_gift_msg;
    ListView lvGiftMsg = view.findViewById(id);
    if (lvGiftMsg == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.lyt_avatar_title_topic;
    RelativeLayout lytAvatarTitleTopic = view.findViewById(id);
    if (lytAvatarTitleTopic == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.rvMsg;
    RecyclerView rvMsg = view.findViewById(id);
    if (rvMsg == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // seekPi and seekWhite are both SeekBar. The binding only stores them; it attaches no
    // listeners and does not link them to tvPi or tvWhite.
    id = R.id.seekPi;
    SeekBar seekPi = view.findViewById(id);
    if (seekPi == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.seekWhite;
    SeekBar seekWhite = view.findViewById(id);
    if (seekWhite == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_anchor_name;
    TextView tvAnchorName = view.findViewById(id);
    if (tvAnchorName == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_click_to_push;
    TextView tvClickToPush = view.findViewById(id);
    if (tvClickToPush == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvDan;
    TextView tvDan = view.findViewById(id);
    if (tvDan == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvEndLive;
    TextView tvEndLive = view.findViewById(id);
    if (tvEndLive == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvEndTest;
    TextView tvEndTest = view.findViewById(id);
    if (tvEndTest == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvFire;
    TextView tvFire = view.findViewById(id);
    if (tvFire == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // tvLevel, tvName and tvTime are assigned as AppCompatTextView, unlike the other text views
    // typed TextView. The layout must supply that class or a subclass under these three IDs.
    id = R.id.tvLevel;
    AppCompatTextView tvLevel = view.findViewById(id);
    if (tvLevel == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvLike;
    TextView tvLike = view.findViewById(id);
    if (tvLike == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvName;
    AppCompatTextView tvName = view.findViewById(id);
    if (tvName == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvPi;
    TextView tvPi = view.findViewById(id);
    if (tvPi == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // tv_speed_download is looked up before tv_speed_upload, but the constructor takes
    // tvSpeedUpload first. Both are TextView, so mixing up their positions in the call below would
    // not be caught at compile time.
    id = R.id.tv_speed_download;
    TextView tvSpeedDownload = view.findViewById(id);
    if (tvSpeedDownload == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_speed_upload;
    TextView tvSpeedUpload = view.findViewById(id);
    if (tvSpeedUpload == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvTime;
    AppCompatTextView tvTime = view.findViewById(id);
    if (tvTime == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_topic;
    TextView tvTopic = view.findViewById(id);
    if (tvTopic == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvWhite;
    TextView tvWhite = view.findViewById(id);
    if (tvWhite == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after every child has been found, so a layout missing a child reports
    // that child. A layout with all children but a root that is not a ConstraintLayout throws
    // ClassCastException here instead.
    return new ActivityEncoderOriBinding(
        (ConstraintLayout) view,
        ivAvatar,
        tvAnchorName,
        tvClickToPush,
        ivRedEnvelope,
        ivLiveBtn5,
        ivLiveBtn4,
        ivLiveBtn3,
        ivLiveBtn2,
        ivLiveBtn1,
        ivVoiceClose,
        ivFire,
        tvFire,
        ivLike,
        tvLike,
        ivDan,
        tvDan,
        flContent,
        cameraView,
        rvMsg,
        lvGiftMsg,
        llMenu,
        tvPi,
        seekPi,
        tvWhite,
        seekWhite,
        lytAvatarTitleTopic,
        tvTime,
        tvLevel,
        tvName,
        tvEndTest,
        ivCameraClose,
        tvTopic,
        ivBeauty,
        ivChangeCamera,
        tvEndLive,
        tvSpeedUpload,
        tvSpeedDownload,
        clBeauty,
        clUserInfo,
        llLiveTime);
  }
}
