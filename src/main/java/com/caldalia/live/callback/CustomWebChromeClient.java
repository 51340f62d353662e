/*
 * Forwards WebView chrome events to one WebProgressCallBack given at construction. Full load
 * progress becomes onPageFinish, received titles go to onGetTitle, and both file chooser entry
 * points hand their ValueCallback to the callback's chooser methods. The callback sits in a
 * protected field, so subclasses report to the same receiver.
 */
package com.caldalia.live.callback;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class CustomWebChromeClient extends WebChromeClient {
    protected WebProgressCallBack callBack;

    /**
     * 进度回调接口
     */
    public interface WebProgressCallBack {
        void onPageFinish();
        void onGetTitle(String title);
        //h5上传文件
        void openImagesChooserActivity(ValueCallback<Uri[]> uploadMsg);
        void openImageChooserActivity(ValueCallback<Uri> uploadMsg);
    }

    public CustomWebChromeClient(WebProgressCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Only the exact value 100 triggers onPageFinish; intermediate progress values are
        // ignored.
        if (newProgress == 100) {
            callBack.onPageFinish();//页面加载完成
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (callBack != null) {
            callBack.onGetTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
        callBack.openImagesChooserActivity(uploadMsg);
        // Returning true reports that the chooser is handled here, so whoever implements the
        // callback must answer uploadMsg.
        return true;
    }
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        super.openFileChooser(uploadMsg, acceptType, capture);
        callBack.openImageChooserActivity(uploadMsg);
    }
}
