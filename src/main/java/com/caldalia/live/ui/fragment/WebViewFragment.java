/*
 * Hosts a BridgeWebView that loads the URL from the fragment arguments and gives the page named
 * JavaScript bridge handlers for native actions. initView sets up the web view and registers every
 * handler before loadUrl, so the handlers exist before the page can call them. Handlers parse the
 * page's JSON with App.gson and then work with SpUtil storage, ShareUtil sharing, activity
 * navigation, or the presenter, which answers back through showLiveData. onActivityResult closes
 * two loops: request code 1000 hands a picked image to the page's pending upload callback, and
 * 1001 reloads the page when a live activity returns.
 */
package com.caldalia.live.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.caldalia.live.R;
import com.caldalia.live.annotation.ActivityFragmentInject;
import com.caldalia.live.app.App;
import com.caldalia.live.base.BaseFragment;
import com.caldalia.live.bean.LiveEndData;
import com.caldalia.live.bean.LiveJsData;
import com.caldalia.live.bean.PushData;
import com.caldalia.live.bean.UserInfo;
import com.caldalia.live.callback.CustomWebChromeClient;
import com.caldalia.live.callback.CustomWebViewClient;
import com.caldalia.live.module.contract.WebViewContract;
import com.caldalia.live.module.presenter.WebViewPresenter;
import com.caldalia.live.ui.activity.LiveActivity;
import com.caldalia.live.ui.activity.LiveEndActivity;
import com.caldalia.live.ui.activity.LiveOriActivity;
import com.caldalia.live.ui.widget.jsbridge.BridgeWebView;
import com.caldalia.live.ui.widget.jsbridge.CallBackFunction;
import com.caldalia.live.utils.ActivityUtils;
import com.caldalia.live.utils.ImageUtil;
import com.caldalia.live.utils.ShareUtil;
import com.caldalia.live.utils.SpUtil;
import com.caldalia.live.utils.UserData;
import com.caldalia.live.utils.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * The layout comes from contentViewId in the annotation, and SwipeRefreshLayout refreshes go to
 * onRefresh, which reloads the argument URL.
 */
@ActivityFragmentInject(
        contentViewId = R.layout.fragment_webview,
        isShowTitle = true, isShowLeftBtn = false
)
public class WebViewFragment extends BaseFragment<WebViewContract.Presenter>
        implements SwipeRefreshLayout.OnRefreshListener, WebViewContract.View {

    private String cover;

    @BindView(R.id.webview)
    BridgeWebView mWebView;
    @BindView(R.id.title_bar)
    View mTitleBar;

    @BindView(R.id.status_view)
    View mStatusView; //透明view

    @BindView(R.id.toolbar)
    View mToolbar;//标题栏

    @BindView(R.id.title)
    TextView mTitle; //标题栏标题

    private WebViewCallBack mWebViewCallBack;

    /**
     * These hold the page's pending file-chooser callbacks between starting the picker and its
     * result; onActivityResult answers one of them and clears it, so each request is answered at
     * most once.
     */
    private ValueCallback<Uri> uploadImageCallback;
    private ValueCallback<Uri[]> uploadImagesCallback;

    public interface WebViewCallBack {

    }

    @Override
    protected WebViewContract.Presenter initPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only if it implements WebViewCallBack; otherwise the field stays null.
        if (context instanceof WebViewCallBack) {
            mWebViewCallBack = (WebViewCallBack) context;
        }
    }

    /**
     * All the overloads end in the Bundle version; an omitted title becomes "", and the "url" and
     * "title" keys are the ones that initView, loadUrl and onRefresh read back.
     */
    public static WebViewFragment newInstance(String url) {
        return newInstance(url, "");
    }

    public static WebViewFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        return newInstance(bundle);
    }

    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each name must match exactly what the page calls, and each handler receives the page's raw
     * data string and a callback for replying; showNavBack is reached through two registered
     * names.
     */
    private void registerHandler() {
        mWebView.registerHandler("saveData", this::saveData);
        mWebView.registerHandler("getData", this::getData);
        mWebView.registerHandler("removeData", this::removeData);
        mWebView.registerHandler("removeAllData", this::removeAllData);
        mWebView.registerHandler("openNewPage", this::openNewPage);
        mWebView.registerHandler("goLive", this::goLive);
        mWebView.registerHandler("getSystemInfo", this::getSystemInfo);
        mWebView.registerHandler("getLocation", this::getLocation);
        mWebView.registerHandler("goShare", this::goShare);
        mWebView.registerHandler("showShareBtn", this::showShareBtn);
        mWebView.registerHandler("closePop", this::closePop); // 关闭弹窗
        mWebView.registerHandler("navBack", this::navBack);// 后退事件
        mWebView.registerHandler("navRoot", this::navRoot); // 回到根目录
        mWebView.registerHandler("showNavBar", this::showNavBar);
        mWebView.registerHandler("showWebBack ", this::showNavBack);
        mWebView.registerHandler("showNavClose", this::showNavClose);
        mWebView.registerHandler("showNavBack", this::showNavBack);
        mWebView.registerHandler("showWebRefresh", this::showWebRefresh);
        mWebView.registerHandler("goPage", this::goPage);
        mWebView.registerHandler("refreshAuthorization", this::refreshAuthorization);//刷新授权状态
        mWebView.registerHandler("startLive", this::startLive);
        mWebView.registerHandler("getUserInfo", this::getUserInfo);
        mWebView.registerHandler("saveUserInfo",this::saveUserInfo);
        mWebView.registerHandler("shareMiniAppToWeixin",this::shareMiniAppToWeixin);
        mWebView.registerHandler("shareWebPageToWeixin",this::shareWebPageToWeixin);
        mWebView.registerHandler("saveImage",this::saveImage);
        mWebView.registerHandler("exit",this::exit);
    }

    @Override
    protected void initView() {
        mToolbar.setVisibility(View.GONE);
        if (getArguments() != null) {
            setToolbarTitle(getArguments().getString("title"));
        }
        // The loading view stays up until the chrome client reports onPageFinish in initWebView.
        showLoadingView();
        initWebView();
        registerHandler();
        loadUrl();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * work posted from the saveImage worker thread or from navRoot runs there.
     */
    private Handler handler = new Handler();

    /**
     * 保存用户信息
     */
    private void saveUserInfo(String data,CallBackFunction function){
        KLog.e(data);
        // The raw JSON is stored under "userData", and getUserInfo returns that same string, so
        // the two handlers round-trip the page's data unchanged; nothing is sent back here.
        SpUtil.writeString("userData",data);
    }

    /**
     * 分享小程序
     */
    private void shareMiniAppToWeixin(String data,CallBackFunction function) {
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> map = App.gson.fromJson(data, type);
        String cover =  map.get("cover");
        // A cover missing from the page's JSON falls back to the "cover" fragment argument, for
        // example {"url":"u","title":"t"} shares with getArguments().getString("cover").
        if (TextUtils.isEmpty(cover) && getArguments() != null){
            cover = getArguments().getString("cover");
        }
        // This shares to the session scene, while shareWebPageToWeixin uses the timeline scene.
        ShareUtil.shareWxMiniApp(SendMessageToWX.Req.WXSceneSession, map.get("url"), map.get("title"),
                map.get("description"), cover);

    }


    /**
     * 分享网页
     */
    private void shareWebPageToWeixin(String data,CallBackFunction function){
        Type type = new TypeToken<Map<String,String>>(){}.getType();
        Map<String,String> map = App.gson.fromJson(data,type);
        ShareUtil.shareWx(SendMessageToWX.Req.WXSceneTimeline,map.get("url"),map.get("title"),map.get("description"));
    }

    /**
     * 保存图片
     */
    private void saveImage(String data,CallBackFunction function){
        KLog.e(data);
        // Empty data returns without any reply or toast.
        if (TextUtils.isEmpty(data)){
            return;
        }
        Type type = new TypeToken<Map<String,String>>(){}.getType();
        Map<String,String> map = App.gson.fromJson(data,type);
        // Only the text after the first comma is kept, so a data URL like
        // "data:image/png;base64,iVBOR" passes just "iVBOR" on for decoding.
        String imageBase64 = map.get("imageBase64").split(",")[1];
        // Decoding and writing to the album run on a pool thread, and the result is posted back
        // through handler because toast touches the UI.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
               boolean result =  ImageUtil.savePictureToAlbum(App.getContext(),imageBase64);
               handler.post(new Runnable() {
                   @Override
                   public void run() {
                       if (result){
                           toast("保存图片成功");
                       }else {
                           toast("保存图片失败");
                       }
                   }
               });
            }
        });
    }

    /**
     * 退出应用
     */
    private void exit(String data,CallBackFunction function){
        ActivityUtils.getInstance().finishAll();
    }


    /**
     * 开始直播
     */
    private void startLive(String data,CallBackFunction callback) {
        KLog.e(data);
        if (TextUtils.isEmpty(data)){
            return;
        }
        // The parsed request goes to the presenter, which calls showLiveData once the push data is
        // ready.
        LiveJsData liveJsData = App.gson.fromJson(data,LiveJsData.class);
        mPresenter.getLiveData(liveJsData);
    }

    @Override
    public void showLiveData(PushData data) {
        // Camera and microphone are requested together before any live activity opens; both
        // launches use request code 1001, so that on return onActivityResult reloads the page.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A screen value of 1 opens LiveOriActivity; any other value opens
                        // LiveActivity.
                        if (data.screen == 1) {
                            startActivityForResult(new Intent(getContext(), LiveOriActivity.class)
                                    .putExtra("data", data), 1001);
                        } else {
                            startActivityForResult(new Intent(getContext(), LiveActivity.class)
                                    .putExtra("data", data), 1001);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When never is true the user has permanently denied the permission, so
                        // the system settings page is opened, because asking again would not show
                        // a dialog.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getContext(), permissions);
                        } else {
                            toast("权限被拒绝无法开启直播");
                        }
                    }
                });
    }

    /**
     * 显示刷新按钮
     */
    private void showWebRefresh(String data,CallBackFunction function){
        KLog.e(data);
        toast("showWebRefresh");
    }

    /**
     * 再导航是否显示返回按钮
     */
    private void showNavBack(String data,CallBackFunction function){
        KLog.e(data);
        // The data is only logged; any call shows the left button.
        setShowLeftBtn(true);
    }

    /**
     * 显示标题栏
     */
    private void showNavBar(String data,CallBackFunction function){
        KLog.e(data);
        mTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * 显示导航栏上关闭按钮
     */
    private void showNavClose(String data,CallBackFunction function){
        KLog.e(data);
        // This has the same effect as showNavBack, showing the left button without reading data.
        setShowLeftBtn(true);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String data,CallBackFunction function){
        KLog.e(data);
        // The reply is whatever saveUserInfo last stored under "userData".
        function.onCallBack(SpUtil.readString("userData"));
    }

    /**
     * 页面跳转
     */
    private void goPage(String data,CallBackFunction function){
        KLog.e(data);
    }

    /**
     * 刷新用户授权状态
     */
    private void refreshAuthorization(String data,CallBackFunction function){
        KLog.e(data);
        // An empty string leaves the stored user info unchanged.
        if (!TextUtils.isEmpty(data)) {
            UserInfo userInfo = App.gson.fromJson(data, UserInfo.class);
            UserData.getInstance().saveUserInfo(userInfo);
        }
    }

    /**
     * 回到根页面并重新加载
     */
    private void navRoot(String data, CallBackFunction function) {
        KLog.e(data);
        toast("navRoot");
        // The reset runs through handler, and it undoes showNavBar and showNavBack before
        // reloading the starting URL, not the page now shown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mTitleBar.setVisibility(View.GONE);
                setShowLeftBtn(false);
                onRefresh();
            }
        });
    }

    /**
     * 后退事件 类似于返回键
     */
    private void navBack(String data, CallBackFunction function) {
        KLog.e(data);
        // onBack steps back through the web history first and finishes the activity only when no
        // history remains.
        onBack();
    }

    /**
     * 关闭弹窗
     */
    private void closePop(String data, CallBackFunction function) {
        KLog.e(data);
        toast("closePop");
    }

    /**
     * 显示分享按钮
     */
    private void showShareBtn(String data, CallBackFunction function) {
        KLog.e(data);
        toast("showShareBtn");
    }

    /**
     * 分享
     */
    private void goShare(String data, CallBackFunction function) {
        KLog.e(data);
        toast("goShare");
    }

    /**
     * 获取定位
     */
    private void getLocation(String data, CallBackFunction function) {
        KLog.e(data);
        // The reply is Utils' default parameters plus a fixed "data" entry, serialized as JSON.
        Map<String,Object> map = Utils.getDefaultParams();
        map.put("data","xxxxx");
        function.onCallBack(App.gson.toJson(map));
    }

    /**
     * getSystemInfo
     * 获取系统信息
     */
    private void getSystemInfo(String data, CallBackFunction function) {
        KLog.e(data);
        // This builds the same reply as getLocation: the default parameters plus a fixed "data"
        // entry.
        Map<String,Object> map = Utils.getDefaultParams();
        map.put("data","xxxxx");
        function.onCallBack(App.gson.toJson(map));
    }

    /**
     * loginSuccess
     * 登录成功
     */
    private void loginSuccess(String data, CallBackFunction function) {
        KLog.e(data);
    }

    private void goLive(String data, CallBackFunction function) {
        toast("goLive");
        // Unlike startLive, the page supplies the PushData itself, so the presenter is skipped and
        // the permission flow starts at once.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        PushData liveData = App.gson.fromJson(data, PushData.class);
        showLiveData(liveData);
    }

    /**
     * reloadWebView
     * 重新加载webview
     */
    private void reloadWebView(String data, CallBackFunction function) {
        mWebView.loadUrl("originUrl");
    }

    /**
     * openNewPage
     * 打开直播结束页面
     */
    private void openNewPage(String data, CallBackFunction function) {
        // The page's JSON is parsed straight into LiveEndData and passed as the "data" extra.
        startActivity(new Intent(getContext(),LiveEndActivity.class).putExtra("data", App.gson.fromJson(data, LiveEndData.class)));
    }

    /**
     * getData
     * 获取存在数据
     */
    private void getData(String data, CallBackFunction function) {
        // Empty data returns without calling the callback, so the page gets no reply; removeData
        // and saveData do the same.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Map<String, Object> userData = App.gson.fromJson(data, Map.class);
        // The key goes through String.valueOf, so {"key":"token"} reads "token" and replies
        // {"result":<stored>}, while a missing key looks up the literal "null".
        String result = SpUtil.readString(String.valueOf(userData.get("key")));
        Map<String, Object> map = new HashMap<>();
        map.put("result", result);
        function.onCallBack(App.gson.toJson(map));
    }

    /**
     * removeAllData
     * 清除所有key数据
     */
    private void removeAllData(String data, CallBackFunction function) {
        Map<String, Object> map = new HashMap<>();
        // The reply is {"result":true} unless SpUtil throws, in which case it is {"result":false};
        // removeData reports the same way.
        try {
            SpUtil.removeAll();
            map.put("result", true);
            function.onCallBack(App.gson.toJson(map));
        } catch (Exception e) {
            map.put("result", false);
            function.onCallBack(App.gson.toJson(map));
        }
    }

    /**
     * removeData
     * 清除指定key数据
     */
    private void removeData(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Map<String, Object> userData = App.gson.fromJson(data, Map.class);
        // Only the "key" entry is read; other entries in the JSON are ignored.
        String key = (String) userData.get("key");
        Map<String, Object> map = new HashMap<>();
        try {
            SpUtil.remove(key);
            map.put("result", true);
            function.onCallBack(App.gson.toJson(map));
        } catch (Exception e) {
            map.put("result", false);
            function.onCallBack(App.gson.toJson(map));
        }
    }

    /**
     * 保存数据
     */
    private void saveData(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // Parsing into Map.class gives Gson's untyped values, so numbers arrive as Double:
            // {"count":3} is stored as "3.0" and {"a":null} as "", while nested objects are stored
            // as their Map string form.
            Map<String, Object> userData = App.gson.fromJson(data, Map.class);
            Set<String> keys = userData.keySet();
            for (String key : keys) {
                SpUtil.writeString(key, userData.get(key) != null ? String.valueOf(userData.get(key)) : "");
            }
            Map<String, Object> map = new HashMap<>();
            map.put("result", true);
            function.onCallBack(App.gson.toJson(map));
        } catch (Exception e) {
            Map<String, Object> map = new HashMap<>();
            map.put("result", false);
            function.onCallBack(App.gson.toJson(map));
        }
    }


    private void loadUrl() {
        // Missing arguments or an empty URL leave the web view unloaded.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void initWebView() {
        // This is a static switch, so it enables remote debugging for every web view in the
        // process, not only this one.
        BridgeWebView.setWebContentsDebuggingEnabled(true);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(App.getContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Page completion hides the loading view, and both chooser callbacks start the same
        // single-image picker with request code 1000, keeping the page's callback for
        // onActivityResult.
        mWebView.setWebChromeClient(new CustomWebChromeClient(new CustomWebChromeClient.WebProgressCallBack() {
            @Override
            public void onGetTitle(String title) {
            }

            @Override
            public void onPageFinish() {
                hideLoadingView();
            }

            @Override
            public void openImageChooserActivity(ValueCallback<Uri> valueCallback) {
                uploadImageCallback = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择图片"), 1000);
            }

            @Override
            public void openImagesChooserActivity(ValueCallback<Uri[]> valueCallback) {
                uploadImagesCallback = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择图片"), 1000);
            }
        }));
        mWebView.setWebViewClient(new CustomWebViewClient(mWebView, null));
    }

    /**
     * navBack calls this method, and it is public so other code can route a back press through the
     * web history the same way.
     */
    public void onBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1000) {
            Uri result = intent == null ? null : intent.getData();
            if (uploadImagesCallback != null) {
                uploadImagesCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                uploadImagesCallback = null;
            } else if (uploadImageCallback != null) {
                uploadImageCallback.onReceiveValue(result);
                uploadImageCallback = null;
            }
        } else if (requestCode == 1001) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // This reloads the original argument URL rather than the current page; swipe refresh,
        // navRoot and live-activity results (1001) all land here.
        mWebView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy, while the bound field still refers to
        // it.
        mWebView.destroy();
        super.onDestroy();
    }
}
