/*
 * Tests WebViewActivity. It refuses to start without a url extra and loads the given url. It shows
 * a stored error once in a dialog and steps back through page history before closing. When a page
 * finishes it writes the token and the stored user into the page's localStorage. The page lives
 * inside a BridgeWebView, so page() unwraps the WebView that Robolectric shadows.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalia.live.ui.activity.WebViewActivity;
import com.caldalia.live.ui.widget.jsbridge.BridgeWebView;
import com.caldalia.live.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebScreenTest extends AppTestBase {
    static final String URL = "http://console.example/creator-app/";

    /** The page's JS engine: keeps every script the app runs in it. */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        /**
         * The list is static so the test can read it without reaching the shadow instance. It is
         * shared across tests, so a test clears it before acting.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Still calls the default shadow so recording changes nothing else.
            super.evaluateJavascript(script, callback);
        }
    }

    static WebViewActivity open(String url) {
        return Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app(), WebViewActivity.class).putExtra("url", url)).setup().get();
    }

    static WebView page(WebViewActivity screen) {
        return (WebView) ((BridgeWebView) screen.findViewById(R.id.webview)).getView();
    }

    @Test
    public void withoutAUrlTheScreenRefusesToOpen() {
        // The url extra is required: setup fails with IllegalArgumentException instead of opening
        // an empty page.
        assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(WebViewActivity.class).setup());
    }

    @Test
    public void loadsTheUrlShowsTheStoredErrorAndBackGoesBackThenCloses() {
        SpUtil.writeString("error", "java.lang.NullPointerException");
        WebViewActivity screen = open(URL);
        WebView page = page(screen);
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());
        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("java.lang.NullPointerException", error.getContentView().getText().toString());
        open(URL);
        assertTrue(ShadowDialog.getLatestDialog() == error); // shown once only

        shadowOf(page).pushEntryToHistory(URL); // the page loaded, then followed a link
        shadowOf(page).pushEntryToHistory(URL + "live");
        // With two history entries, the first back goes back once and leaves the screen open. The
        // second back finds no history left and finishes the screen.
        screen.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(shadows = PageShadow.class)
    public void pageFinishedPutsTokenAndUserIntoLocalStorage() {
        SpUtil.writeString("userData", "{\"nickname\":\"主播\"}");
        WebViewActivity screen = open(URL);
        WebView page = page(screen);
        // Setup may already have evaluated scripts, so the list is cleared so that indexes 0 and 1
        // come only from this onPageFinished call.
        PageShadow.scripts.clear();
        shadowOf(page).getWebViewClient().onPageFinished(page, URL);
        String token = PageShadow.scripts.get(0), user = PageShadow.scripts.get(1);
        assertTrue(token, token.startsWith("window.localStorage.setItem('token',"));
        // The token is stored as JSON with a data field and passed inside a JavaScript string
        // literal, hence the backslash before each quote.
        assertTrue(token, token.contains("\\\"data\\\":\\\"" + server.getToken() + "\\\""));
        // The stored user JSON is written unchanged, wrapped in one escaped string literal.
        assertEquals("window.localStorage.setItem('user',\"{\\\"nickname\\\":\\\"主播\\\"}\");", user);
    }
}
