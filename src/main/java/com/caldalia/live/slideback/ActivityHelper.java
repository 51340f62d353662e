/*
 * Tracks open activities through the application lifecycle callbacks: each one is pushed when
 * created and removed when destroyed, so the stack holds the activities still alive, and
 * finishAllActivity asks each of them to close.
 */
package com.caldalia.live.slideback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open activities, oldest first: added when created, removed when destroyed.
 */
public class ActivityHelper implements Application.ActivityLifecycleCallbacks {

    private final Stack<Activity> mActivityStack = new Stack<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // push appends at the end, which keeps the oldest activity at the bottom of the stack.
        mActivityStack.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * Finishes every open activity; each leaves the stack when it is destroyed.
     */
    public void finishAllActivity() {
        // Iterates over a copy so the loop does not depend on the stack shrinking as finished
        // activities are destroyed.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            activity.finish();
        }
    }
}
