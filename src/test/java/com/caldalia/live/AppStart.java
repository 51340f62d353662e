/*
 * Starts LiveApiServer, points RetrofitManager at it, then walks the screens. Each activity is
 * built from an intent, and the main looper is idled until the screen starts another activity or
 * goes 3 s without its visible text changing; each new text is printed. The walk ends when a
 * screen starts nothing.
 */
package com.caldalia.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldalia.live.http.ApiService;
import com.caldalia.live.http.retrofit.RetrofitManager;
import com.caldalia.live.stub.LiveApiServer;
import com.caldalia.live.ui.widget.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): runs the app as Android would, in Robolectric. The API stand-in
 * starts on 127.0.0.1 and the app is pointed at it; the launcher activity from the manifest opens,
 * and each screen reached is printed with its visible text. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LiveApiServer server = LiveApiServer.start(0);
        // Called for its effect of pointing RetrofitManager at the server's URL.
        RetrofitManager.getInstance().getService(server.getUrl(), ApiService.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String shown = "";
        while (intent != null) {
            // setup drives the activity through create, start and resume, as Android would on
            // launch.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            intent = null;
            // A screen is left when it opens the next one, or after 3 s without a change.
            for (long quiet = System.currentTimeMillis() + 3000; intent == null && System.currentTimeMillis() < quiet; ) {
                // Idling runs posted main-thread work, including answers handed over from IO
                // threads, before the screen is read.
                shadowOf(Looper.getMainLooper()).idle();
                String text = screen.getClass().getSimpleName() + ": " + visibleText(screen.getWindow().getDecorView());
                if (!text.equals(shown)) {
                    System.out.println(shown = text);
                    // Any change restarts the 3 s quiet window.
                    quiet = System.currentTimeMillis() + 3000;
                }
                // Reading the next started intent also consumes it, and a non-null one ends this
                // loop so the outer loop builds that screen.
                intent = shadowOf(screen).getNextStartedActivity();
                // The short sleep gives IO threads time to finish requests between idles.
                Thread.sleep(50);
            }
        }
        server.stop();
    }

    private static String visibleText(View view) {
        // A hidden view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Checked before the ViewGroup case, so the bridge view is reported by the URL its inner
        // WebView last loaded instead of by its child views.
        if (view instanceof BridgeWebView) {
            return "[page " + shadowOf((android.webkit.WebView) ((BridgeWebView) view).getView()).getLastLoadedUrl() + "] ";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Buttons are TextViews too, so their labels appear; empty text adds nothing.
            return text.length() == 0 ? "" : "[" + text + "] ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
