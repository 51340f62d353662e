// Replacement for com.azhon.appupdate.listener.OnDownloadListener (AppUpdate, not served by Maven
// Central): the download events, delivered on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /**
     * @param max      the size of the file in bytes (-1 when the server does not say)
     * @param progress the bytes received so far
     */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
