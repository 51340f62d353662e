/*
 * Starts the app the way the launcher does, taking the launch activity from the package's manifest
 * entry. It checks that the splash screen counts down, finishes itself, and opens the console
 * screen with the console's URL.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldalia.live.ui.activity.SplashActivity;
import com.caldalia.live.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherCountsDownThenOpensTheConsole() throws Exception {
        // Taken from the package manager, so the test follows whatever the manifest marks as the
        // launcher; the cast fails if that is not SplashActivity.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
        TextView second = splash.findViewById(R.id.second);
        // The countdown text shows 3 before the splash screen finishes.
        waitFor(() -> second.getText().toString().contains("3"));
        waitFor(splash::isFinishing);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://console.example/creator-app/", web.getStringExtra("url"));
    }
}
