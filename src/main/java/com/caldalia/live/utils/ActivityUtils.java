/*
 * A singleton that forwards to the App's ActivityHelper, so finishAll reaches only the activities
 * that helper recorded through its lifecycle callbacks.
 */
package com.caldalia.live.utils;

import com.caldalia.live.app.App;

/**
 * Acts on the open activities, which App's ActivityHelper keeps.
 */
public class ActivityUtils {

    private static final ActivityUtils INSTANCE = new ActivityUtils();

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes every open activity.
     */
    public void finishAll() {
        App.getContext().getActivityHelper().finishAllActivity();
    }
}
