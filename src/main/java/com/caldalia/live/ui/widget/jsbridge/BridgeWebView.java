/*
 * Injects one object into the page, whose call method hands every request to callFromPage. That
 * method switches to the main thread, looks up the handler registered under the given name, and
 * gives it a CallBackFunction that returns the answer by evaluating script in the page.
 */
package com.caldalia.live.ui.widget.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.socks.library.KLog;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面与 App 之间的桥。
 * 页面调用：window.AppBridge.call(handlerName, data, callbackId)；
 * App 应答：window.AppBridgeAnswer(callbackId, answer)（由页面定义）。
 * handler 在主线程运行。
 */
public class BridgeWebView extends WebView {

    /** 注入页面的对象名 */
    public static final String BRIDGE_NAME = "AppBridge";
    /** 页面接收应答的函数 */
    public static final String ANSWER_FUNCTION = "window.AppBridgeAnswer";

    /**
     * A plain HashMap that callFromPage reads on the main thread, so handlers should be registered
     * from the main thread too.
     */
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only methods marked @JavascriptInterface are visible to the page, so call is its sole
        // entry point.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(String handlerName, String data, String callbackId) {
                callFromPage(handlerName, data, callbackId);
            }
        }, BRIDGE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // Registering a second handler under the same name replaces the first.
        mHandlers.put(handlerName, handler);
    }

    /**
     * 页面的调用入口（window.AppBridge.call 转到这里，来自 JS 线程），
     * 在主线程交给名为 handlerName 的 handler，其应答带着 callbackId 交回页面。
     */
    public void callFromPage(String handlerName, String data, String callbackId) {
        mMainHandler.post(() -> {
            BridgeHandler handler = mHandlers.get(handlerName);
            if (handler == null) {
                // An unknown name is only logged; the page gets no answer for that callbackId.
                KLog.e("BridgeWebView: no handler " + handlerName);
                return;
            }
            // JSONObject.quote turns both values into escaped JS string literals, so callbackId 7
            // and answer ok give window.AppBridgeAnswer && window.AppBridgeAnswer("7","ok"); the
            // && guard skips the call when the page has not defined the function.
            handler.handler(data, answer -> evaluateJavascript(ANSWER_FUNCTION + " && "
                    + ANSWER_FUNCTION + "(" + JSONObject.quote(callbackId) + ","
                    + JSONObject.quote(answer) + ");", null));
        });
    }
}
