/*
 * Drives the two live screens, opened from the console's startLive and goLive bridge calls, down
 * to the streaming engine. It covers the room data shown on open, the countdown before publishing,
 * the beauty, camera, mute and traffic controls, push errors, test mode, ending at the end screen,
 * sharing, the red-envelope dialog, and the denied-permission path. startLive goes through
 * WebViewActivity, so the live screen gets the intent the app itself builds. The engine is read
 * from the screen's private mAliLiveEngine field, and assertions are made on it directly. reset()
 * restores the room settings after each test.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alivc.live.AliLiveBeautyManager;
import com.alivc.live.AliLiveBeautyManager.BeautyParam;
import com.alivc.live.AliLiveConstants;
import com.alivc.live.AliLiveEngine;
import com.alivc.live.AliLiveError;
import com.caldalia.live.bean.PushData;
import com.caldalia.live.ui.activity.LiveActivity;
import com.caldalia.live.ui.activity.LiveEndActivity;
import com.caldalia.live.ui.activity.LiveOriActivity;
import com.caldalia.live.ui.activity.WebViewActivity;
import com.caldalia.live.ui.fragment.RedEnvelopeDialogFragment;
import com.caldalia.live.ui.widget.jsbridge.BridgeWebView;
import com.blankj.utilcode.util.DeviceUtils;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

/** The live screens, the share button, the end screen and the red-envelope dialog. */
public class LiveScreenTest extends AppTestBase {
    /**
     * The console screen that started the live, kept so the portrait test can deliver the live
     * screen's result to it.
     */
    private Activity web;

    @After
    public void reset() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce re-enables clicks here
        // Restores the room values these tests change on the shared server.
        server.setRoom("screen", 0);
        server.setRoom("vote_swtich", 1);
        server.setRoom("goods_swtich", 1);
        server.setRoom("cover", "");
    }

    /** The console page as WebViewActivity shows it; the page then calls a bridge handler. */
    private static Activity callPage(String handler, String data) {
        Activity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app(), WebViewActivity.class).putExtra("url", server.getUrl() + "console")).setup().get();
        // Lets the page load before the bridge call is made.
        shadowOf(Looper.getMainLooper()).idle();
        ((BridgeWebView) web.findViewById(R.id.webview)).callFromPage(handler, data, "cb1");
        return web;
    }

    private <T extends Activity> T startLive(Class<T> type) {
        // Granted, so startLive goes to its request and the live screen with no prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        web = callPage("startLive", "{\"orientation\":0,\"teaser_id\":\"1\"}");
        // The live screen opens only after a server request answers, so the start is polled for.
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        T live = startNext(web, type);
        TextView fire = live.findViewById(R.id.tvFire);
        // A count of 326 means the room data has loaded, so the fields read next are filled. The
        // same 326 is the end screen's first count later.
        waitFor(() -> "326".equals(fire.getText().toString()));
        return live;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether a button's word shows anywhere on the screen (hidden views are not searched). */
    private static boolean wordShown(Activity a, int word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText skips views that are not shown, so a hidden button's word is not
        // found.
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(word), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static AliLiveEngine engine(Activity live) throws Exception {
        // getDeclaredField looks only at the exact runtime class, so each screen class must
        // declare mAliLiveEngine itself.
        java.lang.reflect.Field f = live.getClass().getDeclaredField("mAliLiveEngine");
        f.setAccessible(true);
        return (AliLiveEngine) f.get(live);
    }

    /** Once the live has ended the speed line, refreshed every 2 s while it ran, stays as it is. */
    private static void assertSpeedLineStopped(Activity live) throws InterruptedException {
        TextView speed = live.findViewById(R.id.tv_speed_download);
        // Cleared, then 2.5 seconds pass, which is more than one 2-second refresh. An empty line
        // afterwards means the refresh has stopped.
        speed.setText("");
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", speed.getText().toString());
    }

    private static void assertOpensRedEnvelope(FragmentActivity live) {
        live.findViewById(R.id.ivRedEnvelope).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment is taken to be the dialog the tap opened.
        DialogFragment f = (DialogFragment) live.getSupportFragmentManager().getFragments().get(0);
        assertTrue(f instanceof RedEnvelopeDialogFragment);
        assertTrue(f.getDialog().isShowing());
        // radio1 being present shows the dialog's content view was inflated.
        assertTrue(f.getDialog().findViewById(R.id.radio1) != null);
    }

    @Test
    public void portraitLiveShowsRoomCountsDownPushesTestsAndEnds() throws Exception {
        // With the vote switch off, the vote button and its word are hidden, as asserted below.
        server.setRoom("vote_swtich", 0);
        LiveActivity live = startLive(LiveActivity.class);
        assertEquals("春季新品直播间", text(live, R.id.tv_anchor_name));
        assertEquals("#春季新品", text(live, R.id.tv_topic));
        assertEquals("1088", text(live, R.id.tvLike));
        assertEquals("57", text(live, R.id.tvDan));
        assertEquals(View.GONE, live.findViewById(R.id.ivLiveBtn1).getVisibility());
        assertFalse(wordShown(live, R.string.btn_vote));
        assertEquals(View.VISIBLE, live.findViewById(R.id.ivLiveBtn4).getVisibility());
        assertTrue(wordShown(live, R.string.btn_shop));
        assertOpensRedEnvelope(live);

        live.findViewById(R.id.tv_click_to_push).performClick();
        // Each step is read, then the looper moves one second to the next step.
        for (String step : new String[]{"2", "1", "GO!"}) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(step, text(live, R.id.tv_click_to_push));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Three 1-second steps plus 200 ms end the countdown and start the push.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // 3100 ms in all
        assertEquals(View.GONE, live.findViewById(R.id.tv_click_to_push).getVisibility());
        AliLiveEngine engine = engine(live);
        assertTrue(engine.isPublishing());
        // The push URL is the room's address with the device's brand and model appended as query
        // parameters; the model value is not matched.
        assertTrue(engine.getPushUrl().startsWith("rtmp://127.0.0.1/live/room1001?auth_key=1001-501-7f3a9c&brand="
                + DeviceUtils.getManufacturer() + "&model="));
        // The chat service is started with the room id 1001.
        assertEquals("1001", shadowOf(app()).getNextStartedService().getStringExtra("data"));

        TextView test = live.findViewById(R.id.tvEndTest);
        // Turning test mode on takes one tap; turning it off below needs a confirmation dialog.
        test.performClick();
        waitFor(test::isSelected);
        // The server was told, so its test flag follows the button.
        assertTrue(server.isTest());
        test.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !test.isSelected());
        assertFalse(server.isTest());

        live.findViewById(R.id.tvEndLive).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the end stops publishing at once.
        assertFalse(engine.isPublishing());
        // The screen finishes only after a further second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(live::isFinishing);
        LiveEndActivity end = startNext(live, LiveEndActivity.class);
        RecyclerView rv = end.findViewById(R.id.rvContent);
        assertEquals("326", ((TextView) rv.getChildAt(0).findViewById(R.id.tvCount)).getText().toString());
        // The fourth row of the end screen shows income with two decimals.
        assertEquals("128.50", ((TextView) rv.getChildAt(3).findViewById(R.id.tvCount)).getText().toString());
        assertTrue(text(end, R.id.tvDesc).startsWith("标题：春季新品直播间\n时长："));
        // The console moved on meanwhile; when the live screen has closed it loads its page again.
        android.webkit.WebView page = (android.webkit.WebView) ((BridgeWebView) web.findViewById(R.id.webview)).getView();
        // Moves the console to a fragment URL, so the reload below can be seen.
        page.loadUrl(server.getUrl() + "console#/live");
        shadowOf(web).receiveResult(live.getIntent(), Activity.RESULT_CANCELED, null);
        // When the live screen's result arrives, the console loads its base URL, without the
        // fragment.
        assertEquals(server.getUrl() + "console", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void portraitControlsDriveTheEngineAndAPushErrorEndsTheLive() throws Exception {
        LiveActivity live = startLive(LiveActivity.class);
        AliLiveEngine engine = engine(live);
        live.findViewById(R.id.tv_click_to_push).performClick();
        // 3200 ms covers the 3-step countdown, so publishing has begun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertTrue(engine.isPublishing());

        AliLiveBeautyManager beauty = engine.getBeautyManager();
        View panel = live.findViewById(R.id.clBeauty);
        // The first tap turns on basic beauty and shows the panel.
        live.findViewById(R.id.ivBeauty).performClick();
        assertEquals(AliLiveBeautyManager.EnableType.Basic, beauty.getEnableType());
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((SeekBar) live.findViewById(R.id.seekWhite)).setProgress(80);
        ((SeekBar) live.findViewById(R.id.seekPi)).setProgress(30);
        // Slider progress is taken as a fraction of 100: 80 gives 0.8 and 30 gives 0.3.
        assertEquals(0.8f, beauty.getBeautyParam(BeautyParam.SkinWhiting_SkinWhiting), 1e-6);
        assertEquals(0.3f, beauty.getBeautyParam(BeautyParam.SkinBuffing_SkinBuffing), 1e-6);
        // Ten seconds without use hides the panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, panel.getVisibility());
        live.findViewById(R.id.ivBeauty).performClick();
        // A second tap turns beauty off.
        assertEquals(AliLiveBeautyManager.EnableType.Off, beauty.getEnableType());

        View camera = live.findViewById(R.id.ivCameraClose);
        camera.performClick();
        // Turning the camera off pauses the push.
        assertTrue(engine.isPushPaused());
        // The host leaves the app and comes back: the camera stays off until its button turns it on.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnStop(live);
        host.callActivityOnStart(live);
        // Stop and start, as when leaving and returning, do not resume a paused push.
        assertTrue(engine.isPushPaused());
        camera.performClick();
        assertFalse(engine.isPushPaused());
        live.findViewById(R.id.ivChangeCamera).performClick();
        // Switching the camera moves to the back one.
        assertEquals(AliLiveConstants.AliLiveCameraPosition.AliLiveCameraPositionBack, engine.getCameraPosition());
        View voice = live.findViewById(R.id.ivVoiceClose);
        voice.performClick();
        assertTrue(voice.isSelected() && engine.isMute());
        voice.performClick();
        assertFalse(engine.isMute());

        // 5 << 20 is 5,242,880 bytes, which is shown as 5MB.
        ShadowTrafficStats.setTotalTxBytes(5 << 20); // 5 MB sent since the screen opened
        waitFor(() -> "流量消耗 5MB".equals(text(live, R.id.tv_speed_upload)));
        // The download speed is a positive whole number of KB/s.
        assertTrue(text(live, R.id.tv_speed_download).matches("网速 [1-9]\\d* KB/s"));

        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        // A code one above the push error is only logged, so the latest dialog is still the same
        // one.
        engine.reportError(AliLiveError.AliLiveSdkErrorCodePushError + 1, "warn"); // only logged
        assertTrue(progress == ShadowDialog.getLatestDialog());
        // The push error code opens an alert whose title includes the SDK's message.
        engine.reportError(AliLiveError.AliLiveSdkErrorCodePushError, "断流");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("直播出现异常：断流", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the alert stops publishing and finishes the screen.
        assertFalse(engine.isPublishing());
        assertTrue(live.isFinishing());
        assertSpeedLineStopped(live);
    }

    @Test
    public void landscapeLiveFollowsGoodsSwitchAndShares() throws Exception {
        // A landscape room, with goods hidden and a cover image set.
        server.setRoom("screen", 1);
        server.setRoom("goods_swtich", 0);
        server.setRoom("cover", "http://127.0.0.1/cover.png");
        LiveOriActivity live = startLive(LiveOriActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        AliLiveEngine engine = engine(live);
        // The landscape screen starts on the back camera.
        assertEquals(AliLiveConstants.AliLiveCameraPosition.AliLiveCameraPositionBack, engine.getCameraPosition());
        View voice = live.findViewById(R.id.ivVoiceClose);
        voice.performClick();
        assertTrue(voice.isSelected() && engine.isMute());
        assertEquals(View.VISIBLE, live.findViewById(R.id.ivLiveBtn1).getVisibility());
        // With the goods switch off, button 4 and the shop word are hidden.
        assertEquals(View.GONE, live.findViewById(R.id.ivLiveBtn4).getVisibility());
        assertFalse(wordShown(live, R.string.btn_shop));
        assertOpensRedEnvelope(live);

        live.findViewById(R.id.ivLiveBtn5).performClick();
        // The share button opens a console screen on the share page, passing the room's cover.
        Intent share = shadowOf(live).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("url").endsWith("/#/pages/user/share/share/"));
        assertEquals("http://127.0.0.1/cover.png", share.getStringExtra("cover"));

        live.findViewById(R.id.tvEndLive).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSpeedLineStopped(live);
    }

    @Test
    public void deniedPermissionToastsAndOpensSettings() {
        // No permissions are granted here, so startLive asks for them.
        Activity web = callPage("startLive", "{}");
        waitFor(() -> shadowOf(web).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(web).getLastRequestedPermission();
        // Delivers a refusal of both straight to the callback, with no system screen.
        web.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(web).getNextStartedActivity().getAction());
    }

    @Test
    public void pageHandsOnItsPushDataAndEndData() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // goLive passes the page's own data: id 7 becomes the PushData extra, and screen 1 picks
        // the landscape screen.
        Activity web = callPage("goLive", "{\"id\":\"7\",\"screen\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent live = shadowOf(web).getNextStartedActivity();
        assertEquals(LiveOriActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("7", ((PushData) live.getSerializableExtra("data")).id);

        // openNewPage builds the end screen from the page's numbers. total_time 3725 seconds is
        // 3600 + 120 + 5, shown as 1 hour 2 minutes 5 seconds.
        web = callPage("openNewPage", "{\"title\":\"春游\",\"total_time\":3725,\"visits\":\"1\","
                + "\"online_max\":\"2\",\"members\":\"3\",\"income\":\"4\",\"chats\":\"5\",\"share\":\"6\"}");
        shadowOf(Looper.getMainLooper()).idle();
        LiveEndActivity end = startNext(web, LiveEndActivity.class);
        assertEquals("标题：春游\n时长：1小时2分5秒", text(end, R.id.tvDesc));
        RecyclerView rv = end.findViewById(R.id.rvContent);
        String[] titles = {"观看人数", "同时最大在线", "新增关注", "收益", "评论", "分享"};
        assertEquals(6, rv.getChildCount());
        // The six rows follow the order visits, online_max, members, income, chats, share, so they
        // show counts 1 to 6, each with an icon.
        for (int i = 0; i < 6; i++) {
            View item = rv.getChildAt(i);
            assertEquals(titles[i], ((TextView) item.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(String.valueOf(i + 1), ((TextView) item.findViewById(R.id.tvCount)).getText().toString());
            assertTrue(((android.widget.ImageView) item.findViewById(R.id.ivIcon)).getDrawable() != null);
        }
        end.findViewById(R.id.btnClose).performClick();
        // The close button finishes the end screen.
        assertTrue(end.isFinishing());
    }
}
