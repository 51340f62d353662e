/*
 * Runs the update prompt end to end. The splash screen receives a newer version from the test
 * server and shows its notes. A download whose target path is blocked fails, and a second download
 * succeeds. The package goes to the installer, and cancel opens the web screen and finishes the
 * splash. The @After hook restores the server's version settings so other tests don't start with
 * this prompt.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldalia.live.ui.activity.SplashActivity;
import com.caldalia.live.ui.activity.WebViewActivity;
import com.caldalia.live.ui.fragment.UpdateVersionDialogFragment;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends AppTestBase {

    @After
    public void noUpdate() {
        server.setAppVersion(45, 0, "");
    }

    @Test
    public void updateDownloadsRetriesInstallsAndCancelOpensTheConsole() {
        server.setAppVersion(46, 1, "修复若干问题");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> !splash.getSupportFragmentManager().getFragments().isEmpty());
        // The prompt is the splash screen's only fragment once the version check returns, so the
        // first fragment is taken as the dialog.
        UpdateVersionDialogFragment dialog = (UpdateVersionDialogFragment) splash.getSupportFragmentManager().getFragments().get(0);
        TextView tips = dialog.requireView().findViewById(R.id.tv_tips);
        TextView update = dialog.requireView().findViewById(R.id.btn_update);
        ProgressBar progress = dialog.requireView().findViewById(R.id.progressBar);
        assertEquals("修复若干问题", tips.getText().toString());
        // Progress counts bytes: 100 of a larger file leaves the prompt open.
        dialog.downloading(6 * 1024, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        // The download cannot be written (a folder holds its place): toast, and Update again.
        File dir = app().getExternalCacheDir() != null ? app().getExternalCacheDir() : app().getCacheDir();
        // The folder only blocks the download if this directory and file name match where the
        // package is written.
        File apk = new File(dir, "cash46.apk");
        assertTrue(apk.mkdirs());
        update.performClick();
        waitFor(() -> splash.getString(R.string.download_error).equals(ShadowToast.getTextOfLatestToast()));
        // A failed download puts the button back to Update, so the same button retries.
        assertEquals(splash.getString(R.string.update), update.getText().toString());

        apk.delete();
        update.performClick();
        waitFor(() -> splash.getString(R.string.install).equals(update.getText().toString()));
        // After a full download the bar stands at the file's size in bytes, 6 KiB here, matching
        // the file on disk.
        assertEquals(6 * 1024, progress.getProgress());
        assertEquals(6 * 1024, apk.length());

        update.performClick();
        // Installing goes through a content URI from the app's file provider, with the package
        // archive MIME type.
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.caldalia.live.fileProvider", install.getData().getAuthority());

        dialog.requireView().findViewById(R.id.btn_cancel).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
