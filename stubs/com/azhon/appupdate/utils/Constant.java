// Replacement for com.azhon.appupdate.utils.Constant (AppUpdate, not served by Maven Central): the
// FileProvider authority the APK install uses; the app's manifest declares a FileProvider under it.
package com.azhon.appupdate.utils;

public final class Constant {
    public static final String AUTHORITIES = "com.caldalia.live.fileProvider";

    private Constant() {
    }
}
