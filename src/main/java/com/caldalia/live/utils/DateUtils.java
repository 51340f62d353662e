/*
 * Builds a new SimpleDateFormat on every call, so concurrent callers never share one formatter; an
 * invalid pattern makes its constructor throw.
 */
package com.caldalia.live.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {

    /**
     * 毫秒时间戳按 pattern（如 "yyyy-MM-dd HH:mm"）格式化为本地时间文本。
     */
    public static String date2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
