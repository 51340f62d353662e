/*
 * Attaches click handling to six views of a live activity's layout and detaches it again. The
 * two-argument constructor finds each view by id under the given root, keeps it in a field and
 * gives it a debouncing listener that passes the tapped view to target.onBtnClick. That single
 * handler must therefore tell the buttons apart by the view it receives.
 */
package com.caldalia.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.live.R;

public class LiveActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, and the null check there uses this to reject a second call.
     */
    private LiveActivity target;
    private View viewRedEnvelope;
    private View viewLiveBtn1;
    private View viewLiveBtn2;
    private View viewLiveBtn3;
    private View viewLiveBtn4;
    private View viewLiveBtn5;

    /**
     * Searches the window's decor view, so the activity's content view must already be set or
     * every lookup below fails.
     */
    public LiveActivity_ViewBinding(LiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description when the id is
        // absent under source, so a layout missing any of the six ids fails at bind time rather
        // than on click.
        view = Utils.findRequiredView(source, R.id.ivRedEnvelope, "method 'onBtnClick'");
        viewRedEnvelope = view;
        // The debouncing base class drops taps that arrive while one is still being handled, so a
        // quick double tap runs onBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLiveBtn1, "method 'onBtnClick'");
        viewLiveBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLiveBtn2, "method 'onBtnClick'");
        viewLiveBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLiveBtn3, "method 'onBtnClick'");
        viewLiveBtn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLiveBtn4, "method 'onBtnClick'");
        viewLiveBtn4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLiveBtn5, "method 'onBtnClick'");
        viewLiveBtn5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    /**
     * Clears the target first, then removes each listener so the views stop holding anonymous
     * classes that reference the activity.
     */
    public void unbind() {
        LiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewRedEnvelope.setOnClickListener(null);
        viewRedEnvelope = null;
        viewLiveBtn1.setOnClickListener(null);
        viewLiveBtn1 = null;
        viewLiveBtn2.setOnClickListener(null);
        viewLiveBtn2 = null;
        viewLiveBtn3.setOnClickListener(null);
        viewLiveBtn3 = null;
        viewLiveBtn4.setOnClickListener(null);
        viewLiveBtn4 = null;
        viewLiveBtn5.setOnClickListener(null);
        viewLiveBtn5 = null;
    }
}
