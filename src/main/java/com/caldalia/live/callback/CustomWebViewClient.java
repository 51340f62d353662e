/*
 * Extends the JS bridge client so that each finished page load copies the token from UserData and
 * the saved user data into the page's localStorage under 'token' and 'user'. Page start and finish
 * are reported to an optional LoadCallBack; finish is reported only after both storage scripts
 * have been issued.
 */
package com.caldalia.live.callback;

import android.graphics.Bitmap;
import android.os.Build;

import com.socks.library.KLog;
import com.tencent.smtt.sdk.WebView;
import com.caldalia.live.app.App;
import com.caldalia.live.common.AppConstant;
import com.caldalia.live.ui.widget.jsbridge.BridgeWebView;
import com.caldalia.live.ui.widget.jsbridge.BridgeWebViewClient;
import com.caldalia.live.utils.SpUtil;
import com.caldalia.live.utils.UserData;
import com.caldalia.live.utils.Utils;

import java.util.Map;

public class CustomWebViewClient extends BridgeWebViewClient {

    private LoadCallBack mLoadCallBack;

    public CustomWebViewClient(BridgeWebView webView,LoadCallBack callBack) {
        super(webView);
        this.mLoadCallBack = callBack;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        if(mLoadCallBack != null){
            mLoadCallBack.onPageStarted();
        }
    }

    /**
     * 加载完成
     */
    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);

        String token = UserData.getInstance().getToken();
        // The token goes into the default parameter map under data, so the stored 'token' item is
        // a whole JSON object rather than the bare token.
        Map<String,Object> params = Utils.getDefaultParams();
        params.put("data",token);
        String tokenJson = App.gson.toJson(params);
        String userData = SpUtil.readString(AppConstant.USER_DATA);
        KLog.e("userData--->"+userData);

        // Values are written as escaped JS string literals
        String tokenLiteral = App.gson.toJson(tokenJson);
        // gson.toJson on a String yields a quoted, escaped literal: for a map holding only
        // data=abc, tokenJson {"data":"abc"} becomes "{\"data\":\"abc\"}" and drops into the
        // script as is; a null userData becomes the bare literal null.
        String userDataLiteral = App.gson.toJson(userData);

        // evaluateJavascript exists from API 19 (KitKat); older devices run the same setItem calls
        // through javascript: URLs instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js = "window.localStorage.setItem('token',"+tokenLiteral+");";
            // evaluateJavascript runs asynchronously, so the writes may not have finished when
            // mLoadCallBack.onPageFinished is called.
            webView.evaluateJavascript(js, null);
            String js2 = "window.localStorage.setItem('user',"+userDataLiteral+");";
            webView.evaluateJavascript(js2, null);
        } else {
            String js = "javascript:(function(){" +
                    "window.localStorage.setItem('token',"+tokenLiteral+")" +
                    "})()";
            webView.loadUrl(js);

            String js2 = "javascript:(function(){" +
                    "window.localStorage.setItem('user',"+userDataLiteral+")" +
                    "})()";
            webView.loadUrl(js2);
        }
        if(mLoadCallBack != null){
            mLoadCallBack.onPageFinished();
        }
    }

    public interface LoadCallBack{
        void onPageStarted();
        void onPageFinished();
    }
}
