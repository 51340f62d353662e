/*
 * Puts the dialog window at the bottom, as wide as the screen and as tall as its content.
 */
package com.caldalia.live.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

/**
 * A BaseDialogFragment shown at the bottom of the screen across its full width.
 */
public abstract class BaseBottomDialogFragment<P extends BasePresenter, B extends ViewBinding> extends BaseDialogFragment<P, B> {

    @Override
    public void onStart() {
        // The window is sized in onStart, after super.onStart has shown the dialog; getDialog is
        // null when the fragment shows no dialog.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // A plain background has no insets, so the content reaches both edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
