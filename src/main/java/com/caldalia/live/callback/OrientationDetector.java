/*
 * Records each orientation angle the system reports, then notifies an optional listener; the
 * listener gets no argument and reads the angle back through getOrientation.
 */
package com.caldalia.live.callback;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {

    /**
     * Last reported angle in degrees, or ORIENTATION_UNKNOWN (-1) when the device lies flat; 0
     * before any event arrives.
     */
    int Orientation;
    private OrientationChangedListener listener;

    public void setOrientationChangedListener(OrientationChangedListener listener) {
        this.listener = listener;
    }

    public interface OrientationChangedListener {
        void onOrientationChanged();
    }

    public OrientationDetector(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.Orientation = orientation;
        if (listener != null) {
            listener.onOrientationChanged();
        }
    }

    public int getOrientation() {
        return Orientation;
    }
}
