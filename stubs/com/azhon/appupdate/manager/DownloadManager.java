// Replacement for com.azhon.appupdate.manager.DownloadManager (AppUpdate, not served by Maven
// Central): downloads the APK over HTTP on a worker thread and reports to the configured listener.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download at a time, into the app's external cache folder (the internal cache when there is
 * none). The listener gets start, downloading(max, progress), then done(file), error(e) or
 * cancel(), all on the main thread.
 */
public final class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration;
    private Task task;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * Kept for the notification icon; this stand-in shows no notification.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * Starts downloading apkUrl to apkName, unless a download is already running.
     */
    public void download() {
        if (task != null && task.isAlive()) {
            return;
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        OnDownloadListener listener = configuration == null ? null : configuration.getOnDownloadListener();
        task = new Task(apkUrl, new File(dir, apkName), listener);
        task.start();
    }

    /**
     * Stops the running download; its listener then gets cancel().
     */
    public void cancel() {
        if (task != null) {
            task.cancelled = true;
        }
    }

    /**
     * Drops this manager (a later getInstance makes a new one); a running download stops
     * without reporting.
     */
    public void release() {
        if (task != null) {
            task.listener = null;
            task.cancelled = true;
        }
        synchronized (DownloadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private final class Task extends Thread {
        private final String url;
        private final File file;
        volatile OnDownloadListener listener;
        volatile boolean cancelled;

        Task(String url, File file, OnDownloadListener listener) {
            this.url = url;
            this.file = file;
            this.listener = listener;
        }

        @Override
        public void run() {
            post(OnDownloadListener::start);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                final int max = connection.getContentLength();
                boolean stopped = false;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int progress = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (cancelled) {
                            stopped = true;
                            break;
                        }
                        out.write(buffer, 0, read);
                        progress += read;
                        final int current = progress;
                        post(l -> l.downloading(max, current));
                    }
                }
                if (stopped) {
                    file.delete();
                    post(OnDownloadListener::cancel);
                } else {
                    post(l -> l.done(file));
                }
            } catch (final Exception e) {
                file.delete();
                post(l -> l.error(e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void post(final Event event) {
            mainHandler.post(() -> {
                OnDownloadListener l = listener;
                if (l != null) {
                    event.send(l);
                }
            });
        }
    }

    private interface Event {
        void send(OnDownloadListener listener);
    }
}
