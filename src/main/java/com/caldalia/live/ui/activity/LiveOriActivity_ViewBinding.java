/*
 * Connects the red envelope icon and five live buttons of its activity to one click handler,
 * target.onBtnClick, which receives the tapped view. Binding happens in the constructor and must
 * finish before any tap is expected. unbind must be called exactly once afterwards, because a
 * second call throws.
 */
package com.caldalia.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.live.R;

public class LiveOriActivity_ViewBinding implements Unbinder {

    /**
     * Doubles as the "already unbound" marker: unbind reads it, throws if it is null, then sets it
     * to null.
     */
    private LiveOriActivity target;
    private View viewRedEnvelope;
    private View viewLiveBtn1;
    private View viewLiveBtn2;
    private View viewLiveBtn3;
    private View viewLiveBtn4;
    private View viewLiveBtn5;

    /**
     * Takes the root from the window's decor view, so it only works after the activity's layout
     * has been set.
     */
    public LiveOriActivity_ViewBinding(LiveOriActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveOriActivity_ViewBinding(final LiveOriActivity target, View source) {
        this.target = target;

        View view;
        // If R.id.ivRedEnvelope is not under source, findRequiredView throws IllegalStateException
        // whose message includes "method 'onBtnClick'". The same holds for each lookup that
        // follows.
        view = Utils.findRequiredView(source, R.id.ivRedEnvelope, "method 'onBtnClick'");
        viewRedEnvelope = view;
        // Each listener is a debouncing one, so rapid repeated taps on a button collapse into one
        // call. Because all six call the same method, the handler has to switch on the view's id.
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
     * After the target is cleared, each view's listener is set to null and the field dropped, so
     * nothing here keeps the activity reachable once unbinding is done.
     */
    public void unbind() {
        LiveOriActivity target = this.target;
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
