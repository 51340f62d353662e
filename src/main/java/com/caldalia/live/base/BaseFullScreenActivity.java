/*
 * Extends BaseActivity's onCreate: the no-title feature is requested before super.onCreate sets
 * the content. Afterwards, the window is laid out under the status bar, and the annotation picks
 * the icon shade and the bar colour.
 */
package com.caldalia.live.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.caldalia.live.annotation.ActivityFragmentInject;

/**
 * A BaseActivity without a title bar, drawn under the status bar, which takes the annotation's
 * statusBackground colour and dark or light icons (isShowDarkStatusBarIcon).
 */
public abstract class BaseFullScreenActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content is set, which happens inside
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityFragmentInject inject = getClass().getAnnotation(ActivityFragmentInject.class);
        Window window = getWindow();
        // Translucent status must be off and bar backgrounds drawn by the window, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN draws the layout behind the status bar; LAYOUT_STABLE keeps the insets
        // fixed when bars show or hide.
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (inject.isShowDarkStatusBarIcon()) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(visibility);
        // -1 gives a transparent bar; any other value is resolved as a colour resource.
        window.setStatusBarColor(inject.statusBackground() == -1
                ? Color.TRANSPARENT : ContextCompat.getColor(this, inject.statusBackground()));
    }
}
