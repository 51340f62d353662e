/*
 * The base for Robolectric tests. Before each test it makes sure LiveApiServer is running with
 * RetrofitManager pointed at it, then stores a UserInfo carrying the server's token; after each
 * test it drains the main looper. Subclasses use waitFor to let network answers arrive and
 * startNext to follow activity launches.
 */
package com.caldalia.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.caldalia.live.app.App;
import com.caldalia.live.bean.UserInfo;
import com.caldalia.live.http.ApiService;
import com.caldalia.live.http.retrofit.RetrofitManager;
import com.caldalia.live.stub.LiveApiServer;
import com.caldalia.live.utils.UserData;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part for the tests: the API stand-in on 127.0.0.1, the app pointed at it and signed in
 * with the stand-in's token, and waiting on the main looper for answers from the IO threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static LiveApiServer server;

    @Before
    public void pointAppAtStandIn() {
        if (server == null) {
            server = LiveApiServer.start(0);
            RetrofitManager.getInstance().getService(server.getUrl(), ApiService.class);
        }
        // Saved fresh before every test, replacing any stored user, so each test begins signed in.
        UserInfo user = new UserInfo();
        user.token = server.getToken();
        UserData.getInstance().saveUserInfo(user);
    }

    /** Runs what a test's last click posted (ButterKnife re-enables clicks from a posted task). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs work already posted, so a condition that holds at once returns
            // without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Timing out throws AssertionError, which fails the test instead of hanging it.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The 20 ms pause lets IO threads post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the last startActivity asked for, as Android would. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivity also consumes the intent, so each launch is seen by only one
        // call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return type.cast(Robolectric.buildActivity(type, intent).setup().get());
    }

    protected static App app() {
        return App.getContext();
    }
}
