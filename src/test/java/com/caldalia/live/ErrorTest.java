/*
 * Checks three ways a server answer becomes an error on screen. An HTTP failure shows the
 * server-error string. A refusal with code 0 shows the server's msg. Code -401 clears the saved
 * sign-in, finishes every console screen and restarts at the splash screen. All three share one
 * console screen in this order, because the last one finishes it.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldalia.live.bean.UserInfo;
import com.caldalia.live.ui.activity.SplashActivity;
import com.caldalia.live.ui.activity.WebViewActivity;
import com.caldalia.live.ui.fragment.VoteDialogFragment;
import com.caldalia.live.ui.widget.jsbridge.BridgeWebView;
import com.caldalia.live.utils.UserData;
import com.caldalia.live.utils.Utils;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ErrorTest extends AppTestBase {

    @Test
    public void httpErrorRefusalAndExpiredSignIn() {
        // Opened first, so the -401 case can show that screens other than the caller close too.
        WebViewActivity other = WebScreenTest.open(WebScreenTest.URL + "goods");
        WebViewActivity screen = WebScreenTest.open(WebScreenTest.URL);
        BridgeWebView bridge = screen.findViewById(R.id.webview);
        // The server answers the next request with HTTP 500.
        server.failNext(500);
        bridge.callFromPage("startLive", "{\"orientation\":0}", "cb1");
        waitFor(() -> screen.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));

        // code 0: the server refuses a vote without a title, and its msg is shown.
        VoteDialogFragment vote = VoteDialogFragment.newInstance();
        vote.show(screen.getSupportFragmentManager(), "vote");
        // Lets the dialog be created before its presenter is called.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> params = Utils.getDefaultParams();
        params.put("title", "");
        // Calls the presenter directly with an empty title, skipping the dialog's own input.
        vote.initPresenter().liveVoteBegin(params);
        waitFor(() -> "请输入投票内容".equals(ShadowToast.getTextOfLatestToast()));

        // code -401: the saved sign-in has expired.
        UserInfo expired = new UserInfo();
        expired.token = "expired";
        // Saves a token the server does not accept, so the next request comes back with -401.
        UserData.getInstance().saveUserInfo(expired);
        bridge.callFromPage("startLive", "{\"orientation\":0}", "cb2");
        waitFor(screen::isFinishing);
        assertTrue(other.isFinishing());
        // The sign-out cleared the saved token to an empty string.
        assertEquals("", UserData.getInstance().getToken());
        assertEquals(SplashActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
