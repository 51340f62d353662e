/*
 * Drives the console page's JavaScript bridge from the page's side and checks two things: the
 * answer each handler sends back, and what it does in the host. The handlers covered are storage,
 * user info, system info, starting a live, permission denial, album saving, sharing, navigation
 * and the file chooser. Each test starts on a fresh WebViewActivity from openConsole. call() sends
 * one request under a new callback id, idles the main looper so the handler runs and answers, then
 * reads that answer back out of the page's last evaluated script. A test that changes the shared
 * server's room puts it back in finally, so later tests see the portrait room.
 */
package com.caldalia.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;

import com.caldalia.live.app.App;
import com.caldalia.live.ui.activity.LiveActivity;
import com.caldalia.live.ui.activity.LiveOriActivity;
import com.caldalia.live.ui.activity.WebViewActivity;
import com.caldalia.live.ui.widget.jsbridge.BridgeWebView;
import com.caldalia.live.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BridgeTest extends AppTestBase {
    private WebViewActivity screen;
    private BridgeWebView bridge;
    /**
     * Counts requests within one test so every callback id is new. It starts at 0, so the first id
     * is cb1.
     */
    private int calls;

    @Before
    public void openConsole() {
        screen = WebScreenTest.open(WebScreenTest.URL);
        bridge = screen.findViewById(R.id.webview);
    }

    /** The page's side: calls a handler and reads the answer given to its callback, null if none. */
    private String call(String handler, String data) throws Exception {
        // Only the last evaluated script is kept, so a distinct id per call is what lets the check
        // below tell this call's answer from an earlier one.
        String id = "cb" + ++calls;
        bridge.callFromPage(handler, data, id);
        // Runs the posted handler and its callback dispatch, which evaluates the answer in the
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(WebScreenTest.page(screen)).getLastEvaluatedJavascript();
        // A last script that does not name this id means this handler has not answered. Null is
        // returned instead of an earlier answer.
        if (js == null || !js.contains("\"" + id + "\",")) return null;
        // The answer is the JSON string literal after the id, its closing quote and its comma. For
        // a script whose last part reads ("cb3","{\"result\":true}"), the substring starts two
        // characters past the id and ends before the last parenthesis, and JSONTokener unescapes
        // it to {"result":true}.
        return (String) new JSONTokener(js.substring(js.indexOf(id) + id.length() + 2, js.lastIndexOf(")"))).nextValue();
    }

    @Test
    public void storageUserInfoAuthorizationAndSystemInfo() throws Exception {
        assertEquals("{\"result\":true}", call("saveData", "{\"shop\":\"7\"}"));
        // getData returns the value saveData stored under the same key.
        assertEquals("{\"result\":\"7\"}", call("getData", "{\"key\":\"shop\"}"));
        assertEquals("{\"result\":true}", call("removeData", "{\"key\":\"shop\"}"));
        // A removed key reads back as an empty string, not as null or a missing result.
        assertEquals("{\"result\":\"\"}", call("getData", "{\"key\":\"shop\"}"));
        call("saveData", "{\"shop\":\"7\"}");
        call("saveUserInfo", "{\"nickname\":\"主播\"}");
        assertEquals("{\"nickname\":\"主播\"}", call("getUserInfo", ""));
        // removeAllData clears the stored keys and the saved user info together, which the next
        // two answers show.
        assertEquals("{\"result\":true}", call("removeAllData", ""));
        assertEquals("{\"result\":\"\"}", call("getData", "{\"key\":\"shop\"}"));
        // With no saved user, getUserInfo answers a bare empty string, not an empty object.
        assertEquals("", call("getUserInfo", ""));

        // removeAllData signed the host out; the page signs in again and the next request carries it.
        call("refreshAuthorization", "{\"token\":\"" + server.getToken() + "\"}");
        Map<String, Object> info = Utils.getDefaultParams();
        info.put("data", "xxxxx");
        // Comparing as maps makes the answer's key order irrelevant. The expected map is the
        // default request parameters plus one data entry.
        assertEquals(info, App.gson.fromJson(call("getSystemInfo", ""), Map.class));
        // With both permissions granted, startLive goes straight to its request and the live
        // screen, with no system prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        call("startLive", "{\"orientation\":0}");
        // The live screen opens only after a server request answers, so the start is polled for,
        // not expected right after the call.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The request made before opening the live screen carried the token that
        // refreshAuthorization just handed over.
        assertEquals(server.getToken(), server.getLastToken());
        assertEquals(LiveActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startLiveOpensTheScreenByOrientationOrToastsWhenDenied() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A landscape room on the server; the finally below sets it back so other tests get
        // portrait.
        server.setRoom("screen", 1);
        try {
            call("startLive", "{\"orientation\":1}");
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        } finally {
            server.setRoom("screen", 0);
        }
        Intent live = shadowOf(screen).getNextStartedActivity();
        // The landscape room opens LiveOriActivity instead of LiveActivity.
        assertEquals(LiveOriActivity.class.getName(), live.getComponent().getClassName());
        shadowOf(screen).receiveResult(live, Activity.RESULT_OK, null); // the live ended

        // With the permissions denied, startLive asks for them, and the system's request screen
        // shows up as the next started activity.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        call("startLive", "{\"orientation\":0}");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The system's permission screen answers: both denied.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        // Delivers the denial to the permission callback, which shows the toast below and opens
        // the app's settings page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast());
        // Both permissions denied is treated as a permanent refusal, so the host opens this app's
        // details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void imageShareAndNavigationHandlers() throws Exception {
        // A real picture goes to the album as one PNG row.
        Bitmap picture = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        // The bitmap is encoded as real PNG bytes. NO_WRAP keeps the base64 on one line inside the
        // data URL.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        call("saveImage", "{\"imageBase64\":\"data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}");
        // The save finishes off the call path, so the success toast is polled for.
        waitFor(() -> "保存图片成功".equals(ShadowToast.getTextOfLatestToast()));
        try (Cursor album = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Exactly one album row means the image was inserted once.
            assertEquals(1, album.getCount());
        }
        // A payload that is not base64 makes the save fail, and the failure toast shows.
        call("saveImage", "{\"imageBase64\":\"data:image/png;base64,@@not base64@@\"}");
        waitFor(() -> "保存图片失败".equals(ShadowToast.getTextOfLatestToast()));
        // No WeChat on the device: the SDK refuses and nothing opens.
        shadowOf(app()).checkActivities(true);
        call("shareWebPageToWeixin", "{\"url\":\"http://console.example/p\",\"title\":\"t\",\"description\":\"d\"}");
        // Null means no activity was started for the share.
        assertNull(shadowOf(screen).getNextStartedActivity());

        call("navBack", ""); // nothing to go back to in the page (WebScreenTest goes back in it)
        // Going back with no page history finishes the screen.
        assertTrue(screen.isFinishing());

        // A second console screen is opened first, so exit can be seen to finish screens other
        // than the calling one.
        WebViewActivity other = WebScreenTest.open(WebScreenTest.URL + "share");
        screen = WebScreenTest.open(WebScreenTest.URL);
        bridge = screen.findViewById(R.id.webview);
        // exit finishes every open console screen, both the earlier one and this one.
        call("exit", "");
        assertTrue(other.isFinishing());
        assertTrue(screen.isFinishing());

        // The screen goes while the image is saved: the result is still told.
        ShadowToast.reset();
        // Sent directly because the answer is never read. The next line removes the screen's
        // fragment while the save is still running.
        bridge.callFromPage("saveImage", "{\"imageBase64\":\"data:image/png;base64,@@not base64@@\"}", "cb0");
        // commitNow removes the fragment at once, before the image save reports back.
        screen.getSupportFragmentManager().beginTransaction().remove(screen.getSupportFragmentManager().getFragments().get(0)).commitNow();
        // The failure toast still appears after the fragment is gone.
        waitFor(() -> "保存图片失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        android.webkit.WebView page = WebScreenTest.page(screen);
        // A one-element holder, because the callback lambda cannot assign a local variable.
        Uri[][] picked = new Uri[1][];
        // The file chooser params are null; the lambda stands for the page's callback and records
        // the URIs it receives.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> picked[0] = uris, null);
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The chooser started a picker activity. Answering it with an intent whose data is one
        // image URI completes the choice.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        // The page's callback gets that URI as a one-element array.
        assertArrayEquals(new Uri[]{image}, picked[0]);
    }
}
