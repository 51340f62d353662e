/*
 * Decodes a base64 image, inserts a new PNG entry into MediaStore images and writes the bitmap
 * into it, returning whether the whole chain succeeded; an entry whose write fails is deleted
 * again.
 */
package com.caldalia.live.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.IOException;
import java.io.OutputStream;

public class ImageUtil {

    /**
     * 把 base64 图片（可带 "data:image/...;base64," 前缀）存到系统相册。
     * 数据无法解码或写入失败返回 false。会做 IO，不要在主线程调用。
     */
    public static boolean savePictureToAlbum(Context context, String base64) {
        if (base64 == null) {
            return false;
        }
        int comma = base64.indexOf(',');
        // Only a "data:" prefix is stripped: "data:image/png;base64,AAAA" becomes "AAAA", while
        // plain base64 is passed on whole.
        if (base64.startsWith("data:") && comma >= 0) {
            base64 = base64.substring(comma + 1);
        }
        Bitmap bitmap;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null when the bytes are not an image; both cases return
            // false.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps display names distinct between saves.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists only from Android Q, so older devices get MediaStore's default
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // A null stream or a failed compress falls through to the delete below, as does an
            // IOException.
            if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return true;
            }
        } catch (IOException e) {
            // 写入失败，下面删掉这条空记录
        }
        resolver.delete(uri, null, null);
        return false;
    }
}
