/*
 * Builds a WeChat share request, either a web page or a mini program card, and passes it to send,
 * which stamps a transaction id and the scene and sends it through a freshly registered IWXAPI.
 * The mini program path first downloads and shrinks a cover image, so it runs on its own thread
 * and only logs the outcome.
 */
package com.caldalia.live.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.caldalia.live.app.App;
import com.caldalia.live.common.AppConstant;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 微信分享。scene 为 SendMessageToWX.Req 的场景：0 会话，1 朋友圈。
 */
public class ShareUtil {

    /** 缩略图最大宽高（px），小程序卡片是 5:4 */
    private static final int THUMB_WIDTH = 300;
    private static final int THUMB_HEIGHT = 240;

    private static IWXAPI getApi() {
        // A new API object is created and registered with the app id on every send.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), AppConstant.WX_APPID, false);
        api.registerApp(AppConstant.WX_APPID);
        return api;
    }

    /**
     * 分享网页。返回 SDK 是否发出了请求（没有安装微信时为 false）。
     */
    public static boolean shareWx(int scene, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        return send(scene, "webpage", msg);
    }

    /**
     * 分享小程序卡片，cover 为封面图地址。封面要先下载，所以在子线程里发送，结果写日志。
     */
    public static void shareWxMiniApp(int scene, String url, String title, String description, String cover) {
        // A plain new thread per share, because loadThumb opens a network connection.
        new Thread(() -> {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            // 低版本微信打开的网页
            miniProgram.webpageUrl = url;
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            miniProgram.userName = AppConstant.WXMINI_APPID;
            // The same url serves as both the mini program page path and the fallback web page.
            miniProgram.path = url;
            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = title;
            msg.description = description;
            msg.thumbData = loadThumb(cover);
            KLog.d("share", "shareWxMiniApp: " + send(scene, "miniProgram", msg));
        }).start();
    }

    private static boolean send(int scene, String type, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type name followed by the current time in millis, so the transaction id shows
        // whether it was a webpage or a miniProgram share.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return getApi().sendReq(req);
    }

    /**
     * 下载封面并压成小于 SDK 上限的 JPEG 缩略图；没有封面或下载失败返回 null（不带缩略图分享）。
     */
    private static byte[] loadThumb(String cover) {
        if (TextUtils.isEmpty(cover)) {
            return null;
        }
        Bitmap bitmap;
        // new URL throws MalformedURLException, which is an IOException, for a bad address, so
        // that case also shares without a thumbnail.
        try (InputStream in = new URL(cover).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            KLog.e("share", e);
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // The scale fits the image into 300 by 240 without enlarging it: 1200 by 800 gives
        // min(0.25, 0.3) = 0.25 and a 300 by 200 thumb, while 200 by 100 keeps scale 1.
        float scale = Math.min(1f, Math.min((float) THUMB_WIDTH / bitmap.getWidth(),
                (float) THUMB_HEIGHT / bitmap.getHeight()));
        // Math.max keeps each side at least 1 px for very thin images: 10000 by 2 scales by 0.03,
        // and the height would otherwise round to 0.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the byte array small.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
