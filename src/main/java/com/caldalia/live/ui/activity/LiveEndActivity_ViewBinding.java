/*
 * Fills the end screen's three view fields from the layout and routes the close button to
 * target.close through a debouncing listener. unbind nulls those fields, removes the listener and
 * throws if it is run twice.
 */
package com.caldalia.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.live.R;

public class LiveEndActivity_ViewBinding implements Unbinder {

    private LiveEndActivity target;
    private View viewClose;

    public LiveEndActivity_ViewBinding(LiveEndActivity target) {
        // Uses the decor view, so the content view must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public LiveEndActivity_ViewBinding(final LiveEndActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // not of the given class. The target fields are package-private so that these assignments
        // can reach them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    public void unbind() {
        LiveEndActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.rvContent = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
