/*
 * UI callbacks a screen offers to request code: progress, loading views, toast and snake messages,
 * string lookup, and lifecycle binding.
 */
package com.caldalia.live.base;

public interface BaseView extends LifecycleProvider {

    void showProgress(String message);

    void hideProgress();

    void showLoadingView();

    void hideLoadingView();

    void toast(String message);

    void toast(int resId);

    void snake(String message);

    String getStr(int resId);
}
