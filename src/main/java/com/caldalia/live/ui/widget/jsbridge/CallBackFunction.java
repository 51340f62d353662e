/*
 * A single-method callback, so handlers can answer with a lambda.
 */
package com.caldalia.live.ui.widget.jsbridge;

/**
 * handler 的应答：onCallBack 的字符串交回发起调用的页面。
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
