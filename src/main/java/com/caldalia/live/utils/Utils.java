/*
 * Static helpers for screen sizing, drawables, list spacing, date and time pickers, duration text
 * and the common request parameters. getDefaultParams pulls the token from UserData and a device
 * id that getDeviceId creates once and keeps in SpUtil.
 */
package com.caldalia.live.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.live.BuildConfig;
import com.caldalia.live.base.BaseSpacesItemDecoration;
import com.caldalia.live.callback.ChooseTimeCallback;
import com.caldalia.live.common.AppConstant;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Utils {

    /**
     * 设计稿尺寸（pt）转像素：设计稿宽 AppConstant.DESIGN_SCREEN_WIDTH 对应屏幕宽。
     */
    public static int pt2px(Context context, float pt) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Scales by the real screen width: if the design width were 375 and the screen 1080 px
        // wide, 10 pt would give 28.8, rounded to 29.
        return Math.round(pt * dm.widthPixels / AppConstant.DESIGN_SCREEN_WIDTH);
    }

    /**
     * 设置左侧图标，宽高都是 sizePt（pt）。选择器图标随控件的选中状态变化。
     */
    public static void setLeftDrawableWithBounds(TextView textView, int drawableRes, int sizePt) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        int size = pt2px(textView.getContext(), sizePt);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have no size.
        drawable.setBounds(0, 0, size, size);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 列表间距：dimenRes 的大小。
     */
    public static RecyclerView.ItemDecoration getDefaultDivider(Context context, int dimenRes) {
        return new BaseSpacesItemDecoration(context.getResources().getDimensionPixelSize(dimenRes));
    }

    /**
     * 先选日期再选时间，结果按 pattern 格式化后交给 callback。
     */
    public static void showChooseTimeDialog(Context context, String pattern, ChooseTimeCallback callback) {
        Calendar calendar = Calendar.getInstance();
        // Both dialogs start at the current date and time and share one Calendar; cancelling
        // either dialog means callback is never called.
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            // DatePickerDialog reports a zero-based month, the same convention Calendar.set uses,
            // so it is passed unchanged.
            calendar.set(year, month, dayOfMonth);
            new TimePickerDialog(context, (timeView, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds are zeroed so the result is exactly the minute chosen.
                calendar.set(Calendar.SECOND, 0);
                callback.onChooseTime(DateUtils.date2String(calendar.getTimeInMillis(), pattern));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 直播时长，如 3723 秒 -> "01:02:03"。
     */
    public static String getLiveTime(int seconds) {
        // Hours are not capped at 24: 90000 s gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 结束页的直播时长，如 3723 秒 -> "1小时2分3秒"，65 秒 -> "1分5秒"。
     */
    public static String getLiveEndTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        // Minutes appear whenever there are hours, even at zero: 3605 s gives "1小时0分5秒", and 5 s
        // gives just "5秒".
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        return sb.append(seconds % 60).append("秒").toString();
    }

    public static String getUUid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 设备 id：第一次生成后存在 SpUtil 里，之后每次启动都一样。
     */
    public static String getDeviceId() {
        String deviceId = SpUtil.readString(AppConstant.DEIVCE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            // 32 hex characters with the dashes removed; after SpUtil.removeAll, a new id is made.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            SpUtil.writeString(AppConstant.DEIVCE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * 每个请求体都带的公共参数：平台、token、设备 id、版本。返回新的可修改的 map。
     */
    public static Map<String, Object> getDefaultParams() {
        // A fresh map on each call, so callers can add their own fields; token is "" when no user
        // is stored.
        Map<String, Object> params = new HashMap<>();
        params.put("platform", AppConstant.PLATFORM);
        params.put("token", UserData.getInstance().getToken());
        params.put("device_id", getDeviceId());
        params.put("version", BuildConfig.VERSION_NAME);
        return params;
    }
}
