package com.caldalia.live.ui.widget.jsbridge;

/**
 * 页面按名字调用的 handler，在主线程运行。
 */
public interface BridgeHandler {
    /**
     * @param data     页面传来的字符串
     * @param function 把应答交回页面
     */
    void handler(String data, CallBackFunction function);
}
