/*
 * A Fresco image view whose string setImageURI treats a null or empty address as a request to
 * clear, sending it to the Uri overload with null; other strings go to Fresco unchanged.
 */
package com.caldalia.live.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 网络图片控件，用 Fresco 加载地址（App 中已初始化 Fresco）。
 */
public class UrlImageView extends SimpleDraweeView {

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 地址为空时清除图片，显示占位图。
     */
    @Override
    public void setImageURI(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            setImageURI((Uri) null);
        } else {
            super.setImageURI(uriString);
        }
    }
}
