/*
 * A FrameLayout with no behavior of its own; both constructors pass straight through, so it can be
 * built in code or inflated from XML.
 */
package com.caldalia.live.slideback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout a slide-back page lives in; OnInternalStateListener names it as a parameter type.
 */
public class SlideBackLayout extends FrameLayout {

    public SlideBackLayout(Context context) {
        super(context);
    }

    public SlideBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
