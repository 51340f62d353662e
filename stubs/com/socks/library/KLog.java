// Replacement for com.socks.library.KLog (KLog, not served by Maven Central): the d/i/e forms the
// app calls, written to android.util.Log.
package com.socks.library;

import android.util.Log;

/**
 * Log shortcuts. Messages are printed with String.valueOf, so null prints "null".
 */
public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    /**
     * Prints the message as given, without the caller's class, line and method that KLog adds.
     */
    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }
}
