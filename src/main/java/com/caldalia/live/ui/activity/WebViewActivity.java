/*
 * Hosts a web page fragment built from the launching intent's extras. On start it also shows any
 * saved error log in a dialog. The back key is handed to the fragment instead of closing the
 * activity directly.
 */
package com.caldalia.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalia.live.R;
import com.caldalia.live.annotation.ActivityFragmentInject;
import com.caldalia.live.base.BaseActivity;
import com.caldalia.live.ui.fragment.WebViewFragment;
import com.caldalia.live.utils.SpUtil;

@ActivityFragmentInject(contentViewId = R.layout.activity_webview)
public class WebViewActivity extends BaseActivity implements WebViewFragment.WebViewCallBack {

    private WebViewFragment mWebViewFragment;

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or an empty "url" entry aborts start-up with IllegalArgumentException,
        // so every caller must supply a non-empty "url" extra.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("url"))) {
            throw new IllegalArgumentException(getString(R.string.url_empty_error));
        }
        mWebViewFragment = WebViewFragment.newInstance(bundle);
        replaceFragment(R.id.content, mWebViewFragment);
        // The stored "error" text is shown once, then cleared.
        String error = SpUtil.readString("error");
        if (!TextUtils.isEmpty(error)) {
            SpUtil.remove("error");
            new MaterialDialog.Builder(this)
                    .title("异常日志")
                    .content(error)
                    .positiveText("确定")
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Whether back ever closes the activity depends on the fragment's onBack, because this
        // override does not call the superclass.
        mWebViewFragment.onBack();
    }
}
