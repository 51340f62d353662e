/*
 * Gives typed, non-null access to the 40 views of the activity_encoder layout. inflate creates the
 * view tree and passes its root to bind. bind looks up each view by id in alphabetical field order
 * and, only when all are found, hands them to the private constructor, which stores them in final
 * public fields. A missing view aborts the whole bind with a NullPointerException naming that id,
 * so a binding object never holds a partial set. The layout root must be a ConstraintLayout,
 * exposed through getRoot.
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
 * Final and built only through bind, so each instance mirrors one inflated view tree.
 */
public final class ActivityEncoderBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot with the narrower ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public view fields are final and assigned once in the constructor, each named as the
     * camel-case form of its layout id.
     */
    @NonNull
    public final FrameLayout cameraView;

    @NonNull
    public final ConstraintLayout clBeauty;

    @NonNull
    public final ConstraintLayout clUserInfo;

    @NonNull
    public final FrameLayout flContent;

    /**
     * Typed as the app's UrlImageView, so the layout element with id ivAvatar must be that class
     * or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final UrlImageView ivAvatar;

    @NonNull
    public final ImageView ivBeauty;

    @NonNull
    public final ImageView ivCameraClose;

    @NonNull
    public final ImageView ivChangeCamera;

    @NonNull
    public final ImageView ivDan;

    @NonNull
    public final ImageView ivFire;

    @NonNull
    public final ImageView ivLike;

    /**
     * ivLiveBtn1 to ivLiveBtn5 are five separate ids, each checked on its own in bind.
     */
    @NonNull
    public final ImageView ivLiveBtn1;

    @NonNull
    public final ImageView ivLiveBtn2;

    @NonNull
    public final ImageView ivLiveBtn3;

    @NonNull
    public final ImageView ivLiveBtn4;

    @NonNull
    public final ImageView ivLiveBtn5;

    @NonNull
    public final ImageView ivRedEnvelope;

    @NonNull
    public final ImageView ivVoiceClose;

    @NonNull
    public final LinearLayout llLiveTime;

    @NonNull
    public final LinearLayout llMenu;

    /**
     * Id lv_gift_msg in the layout; underscores are dropped and the following letters capitalized
     * to form the field name.
     */
    @NonNull
    public final ListView lvGiftMsg;

    /**
     * From id lyt_avatar_title_topic, converted the same way.
     */
    @NonNull
    public final RelativeLayout lytAvatarTitleTopic;

    /**
     * rvMsg is a RecyclerView and lvGiftMsg a ListView; bind attaches no adapter to either.
     */
    @NonNull
    public final RecyclerView rvMsg;

    /**
     * seekPi and seekWhite are the only SeekBar fields in this binding.
     */
    @NonNull
    public final SeekBar seekPi;

    @NonNull
    public final SeekBar seekWhite;

    @NonNull
    public final TextView tvAnchorName;

    @NonNull
    public final TextView tvClickToPush;

    @NonNull
    public final TextView tvDan;

    @NonNull
    public final TextView tvEndLive;

    @NonNull
    public final TextView tvEndTest;

    @NonNull
    public final TextView tvFire;

    /**
     * tvLevel, tvName and tvTime are declared as AppCompatTextView, a narrower type than the other
     * text fields, so the layout must supply that class for them.
     */
    @NonNull
    public final AppCompatTextView tvLevel;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final TextView tvPi;

    /**
     * From id tv_speed_download; tvSpeedUpload below comes from tv_speed_upload.
     */
    @NonNull
    public final TextView tvSpeedDownload;

    @NonNull
    public final TextView tvSpeedUpload;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final TextView tvTopic;

    @NonNull
    public final TextView tvWhite;

    /**
     * Arguments are positional and many share a type, so swapping two ImageViews here or in the
     * call from bind compiles but binds the wrong views.
     */
    private ActivityEncoderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cameraView,
            @NonNull ConstraintLayout clBeauty, @NonNull ConstraintLayout clUserInfo,
            @NonNull FrameLayout flContent, @NonNull UrlImageView ivAvatar, @NonNull ImageView ivBeauty,
            @NonNull ImageView ivCameraClose, @NonNull ImageView ivChangeCamera, @NonNull ImageView ivDan,
            @NonNull ImageView ivFire, @NonNull ImageView ivLike, @NonNull ImageView ivLiveBtn1,
            @NonNull ImageView ivLiveBtn2, @NonNull ImageView ivLiveBtn3, @NonNull ImageView ivLiveBtn4,
            @NonNull ImageView ivLiveBtn5, @NonNull ImageView ivRedEnvelope, @NonNull ImageView ivVoiceClose,
            @NonNull LinearLayout llLiveTime, @NonNull LinearLayout llMenu, @NonNull ListView lvGiftMsg,
            @NonNull RelativeLayout lytAvatarTitleTopic, @NonNull RecyclerView rvMsg, @NonNull SeekBar seekPi,
            @NonNull SeekBar seekWhite, @NonNull TextView tvAnchorName, @NonNull TextView tvClickToPush,
            @NonNull TextView tvDan, @NonNull TextView tvEndLive, @NonNull TextView tvEndTest,
            @NonNull TextView tvFire, @NonNull AppCompatTextView tvLevel, @NonNull TextView tvLike,
            @NonNull AppCompatTextView tvName, @NonNull TextView tvPi, @NonNull TextView tvSpeedDownload,
            @NonNull TextView tvSpeedUpload, @NonNull AppCompatTextView tvTime, @NonNull TextView tvTopic,
            @NonNull TextView tvWhite) {
        // Only stores references; no view is checked or changed, because bind has already
        // confirmed that all are non-null.
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.clBeauty = clBeauty;
        this.clUserInfo = clUserInfo;
        this.flContent = flContent;
        this.ivAvatar = ivAvatar;
        this.ivBeauty = ivBeauty;
        this.ivCameraClose = ivCameraClose;
        this.ivChangeCamera = ivChangeCamera;
        this.ivDan = ivDan;
        this.ivFire = ivFire;
        this.ivLike = ivLike;
        this.ivLiveBtn1 = ivLiveBtn1;
        this.ivLiveBtn2 = ivLiveBtn2;
        this.ivLiveBtn3 = ivLiveBtn3;
        this.ivLiveBtn4 = ivLiveBtn4;
        this.ivLiveBtn5 = ivLiveBtn5;
        this.ivRedEnvelope = ivRedEnvelope;
        this.ivVoiceClose = ivVoiceClose;
        this.llLiveTime = llLiveTime;
        this.llMenu = llMenu;
        this.lvGiftMsg = lvGiftMsg;
        this.lytAvatarTitleTopic = lytAvatarTitleTopic;
        this.rvMsg = rvMsg;
        this.seekPi = seekPi;
        this.seekWhite = seekWhite;
        this.tvAnchorName = tvAnchorName;
        this.tvClickToPush = tvClickToPush;
        this.tvDan = tvDan;
        this.tvEndLive = tvEndLive;
        this.tvEndTest = tvEndTest;
        this.tvFire = tvFire;
        this.tvLevel = tvLevel;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvPi = tvPi;
        this.tvSpeedDownload = tvSpeedDownload;
        this.tvSpeedUpload = tvSpeedUpload;
        this.tvTime = tvTime;
        this.tvTopic = tvTopic;
        // Last of 41 assignments, one per constructor argument including the root.
        this.tvWhite = tvWhite;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root that was given to bind, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityEncoderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes get no LayoutParams until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEncoderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false and adds the root manually below; a non-null parent
        // still lets the inflater build LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_encoder, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // A freshly inflated tree goes through the same checks as any other root passed to bind.
        return bind(root);
    }

    /**
     * rootView must contain the activity_encoder views and must itself be a ConstraintLayout;
     * otherwise the cast at the end throws ClassCastException, after all lookups have succeeded.
     */
    @NonNull
    public static ActivityEncoderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // missingId labels a plain block, not a loop: break leaves it and skips the return, so
        // control reaches only the throw, and the local id is what carries the failed id out.
        missingId: {
            // Lookups run in alphabetical field order, so when several views are missing only the
            // first in that order is reported.
            id = R.id.cameraView;
            // findViewById checks the root itself and its descendants and returns the first match,
            // so a repeated id in the layout binds the first view found.
            FrameLayout cameraView = rootView.findViewById(id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.clBeauty;
            ConstraintLayout clBeauty = rootView.findViewById(id);
            if (clBeauty == null) {
                break missingId;
            }

            id = R.id.clUserInfo;
            ConstraintLayout clUserInfo = rootView.findViewById(id);
            if (clUserInfo == null) {
                break missingId;
            }

            id = R.id.flContent;
            FrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            // The assignment casts the found view to UrlImageView; a plain ImageView with this id
            // throws ClassCastException here instead of the missing-view error.
            id = R.id.ivAvatar;
            UrlImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBeauty;
            ImageView ivBeauty = rootView.findViewById(id);
            if (ivBeauty == null) {
                break missingId;
            }

            id = R.id.ivCameraClose;
            ImageView ivCameraClose = rootView.findViewById(id);
            if (ivCameraClose == null) {
                break missingId;
            }

            id = R.id.ivChangeCamera;
            ImageView ivChangeCamera = rootView.findViewById(id);
            if (ivChangeCamera == null) {
                break missingId;
            }

            id = R.id.ivDan;
            ImageView ivDan = rootView.findViewById(id);
            if (ivDan == null) {
                break missingId;
            }

            id = R.id.ivFire;
            ImageView ivFire = rootView.findViewById(id);
            if (ivFire == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = rootView.findViewById(id);
            if (ivLike == null) {
                break missingId;
            }

            // Example: if only ivLiveBtn1 were absent, id would hold R.id.ivLiveBtn1 at the break,
            // and the message would name that id.
            id = R.id.ivLiveBtn1;
            ImageView ivLiveBtn1 = rootView.findViewById(id);
            if (ivLiveBtn1 == null) {
                break missingId;
            }

            id = R.id.ivLiveBtn2;
            ImageView ivLiveBtn2 = rootView.findViewById(id);
            if (ivLiveBtn2 == null) {
                break missingId;
            }

            id = R.id.ivLiveBtn3;
            ImageView ivLiveBtn3 = rootView.findViewById(id);
            if (ivLiveBtn3 == null) {
                break missingId;
            }

            id = R.id.ivLiveBtn4;
            ImageView ivLiveBtn4 = rootView.findViewById(id);
            if (ivLiveBtn4 == null) {
                break missingId;
            }

            id = R.id.ivLiveBtn5;
            ImageView ivLiveBtn5 = rootView.findViewById(id);
            if (ivLiveBtn5 == null) {
                break missingId;
            }

            id = R.id.ivRedEnvelope;
            ImageView ivRedEnvelope = rootView.findViewById(id);
            if (ivRedEnvelope == null) {
                break missingId;
            }

            id = R.id.ivVoiceClose;
            ImageView ivVoiceClose = rootView.findViewById(id);
            if (ivVoiceClose == null) {
                break missingId;
            }

            id = R.id.llLiveTime;
            LinearLayout llLiveTime = rootView.findViewById(id);
            if (llLiveTime == null) {
                break missingId;
            }

            id = R.id.llMenu;
            LinearLayout llMenu = rootView.findViewById(id);
            if (llMenu == null) {
                break missingId;
            }

            // Snake-case ids such as lv_gift_msg are looked up by their R name, while the local
            // variable uses the field name.
            id = R.id.lv_gift_msg;
            ListView lvGiftMsg = rootView.findViewById(id);
            if (lvGiftMsg == null) {
                break missingId;
            }

            id = R.id.lyt_avatar_title_topic;
            RelativeLayout lytAvatarTitleTopic = rootView.findViewById(id);
            if (lytAvatarTitleTopic == null) {
                break missingId;
            }

            id = R.id.rvMsg;
            RecyclerView rvMsg = rootView.findViewById(id);
            if (rvMsg == null) {
                break missingId;
            }

            // seekPi and seekWhite are plain SeekBar lookups; bind sets no range or listener on
            // them.
            id = R.id.seekPi;
            SeekBar seekPi = rootView.findViewById(id);
            if (seekPi == null) {
                break missingId;
            }

            id = R.id.seekWhite;
            SeekBar seekWhite = rootView.findViewById(id);
            if (seekWhite == null) {
                break missingId;
            }

            // The ids for tvAnchorName and tvClickToPush are tv_anchor_name and tv_click_to_push.
            id = R.id.tv_anchor_name;
            TextView tvAnchorName = rootView.findViewById(id);
            if (tvAnchorName == null) {
                break missingId;
            }

            id = R.id.tv_click_to_push;
            TextView tvClickToPush = rootView.findViewById(id);
            if (tvClickToPush == null) {
                break missingId;
            }

            id = R.id.tvDan;
            TextView tvDan = rootView.findViewById(id);
            if (tvDan == null) {
                break missingId;
            }

            id = R.id.tvEndLive;
            TextView tvEndLive = rootView.findViewById(id);
            if (tvEndLive == null) {
                break missingId;
            }

            id = R.id.tvEndTest;
            TextView tvEndTest = rootView.findViewById(id);
            if (tvEndTest == null) {
                break missingId;
            }

            id = R.id.tvFire;
            TextView tvFire = rootView.findViewById(id);
            if (tvFire == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            // Cast to AppCompatTextView; a view of another class with this id fails here with
            // ClassCastException.
            AppCompatTextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvLike;
            TextView tvLike = rootView.findViewById(id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPi;
            TextView tvPi = rootView.findViewById(id);
            if (tvPi == null) {
                break missingId;
            }

            id = R.id.tv_speed_download;
            TextView tvSpeedDownload = rootView.findViewById(id);
            if (tvSpeedDownload == null) {
                break missingId;
            }

            // tv_speed_download and tv_speed_upload map to the two speed fields; both are checked
            // before tvTime.
            id = R.id.tv_speed_upload;
            TextView tvSpeedUpload = rootView.findViewById(id);
            if (tvSpeedUpload == null) {
                break missingId;
            }

            id = R.id.tvTime;
            // tvTime is the third AppCompatTextView check, after tvLevel and tvName.
            AppCompatTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_topic;
            TextView tvTopic = rootView.findViewById(id);
            if (tvTopic == null) {
                break missingId;
            }

            // Last lookup; getting past it means all 40 views exist.
            id = R.id.tvWhite;
            TextView tvWhite = rootView.findViewById(id);
            if (tvWhite == null) {
                break missingId;
            }

            // The root is cast only here, after every child is found; the argument order must
            // match the constructor exactly.
            return new ActivityEncoderBinding((ConstraintLayout) rootView, cameraView, clBeauty, clUserInfo,
                    flContent, ivAvatar, ivBeauty, ivCameraClose, ivChangeCamera, ivDan, ivFire, ivLike, ivLiveBtn1,
                    ivLiveBtn2, ivLiveBtn3, ivLiveBtn4, ivLiveBtn5, ivRedEnvelope, ivVoiceClose, llLiveTime, llMenu,
                    lvGiftMsg, lytAvatarTitleTopic, rvMsg, seekPi, seekWhite, tvAnchorName, tvClickToPush, tvDan,
                    tvEndLive, tvEndTest, tvFire, tvLevel, tvLike, tvName, tvPi, tvSpeedDownload, tvSpeedUpload,
                    tvTime, tvTopic, tvWhite);
        }
        // getResourceName gives the full package:type/entry form, for example a name ending in
        // id/tvWhite if the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with unset
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
