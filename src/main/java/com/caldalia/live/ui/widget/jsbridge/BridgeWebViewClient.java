/*
 * A WebViewClient that keeps the BridgeWebView it serves, so subclasses can reach the bridge
 * through mWebView.
 */
package com.caldalia.live.ui.widget.jsbridge;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * BridgeWebView 的 WebViewClient。桥的通道由 BridgeWebView 注入的对象承担，
 * 页面事件（onPageStarted/onPageFinished）照常交给子类处理。
 */
public class BridgeWebViewClient extends WebViewClient {

    protected final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.mWebView = webView;
    }
}
