// Stand-in for androidx.databinding:viewbinding (not served by Maven Central): the interface the
// generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of a layout: gives its root view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
