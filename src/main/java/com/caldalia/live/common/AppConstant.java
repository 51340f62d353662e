/*
 * Central set of compile-time constants: intent extra and JSON field names, storage keys, the
 * server base URL, network timeouts, the design screen size and stream output resolutions. Nested
 * H5Method names the calls a web page can make to native code, and Event names what native code
 * sends to the page. All members are static final; CustomWebViewClient, for example, reads saved
 * user data with USER_DATA as the storage key.
 */
package com.caldalia.live.common;

/**
 * The primitive and String fields are constant expressions that javac inlines into callers, so
 * changing a value requires recompiling every class that uses it.
 */
public class AppConstant {
    /**调试模式*/
    public static final boolean isDebug = true;
    /**APP名*/
    public static final String APP_NAME = "CFY";
    /**是否可以返回*/
    public static final String CAN_GOBACK = "canGoback";
    /**是否显示返回按钮*/
    public static final String IS_SHOW_BACK_BTN= "isShowBackBtn";
    /**跳转url*/
    public static final String URL = "url";
    /**页面标题*/
    public static final String TITLE = "title";
    /**返回码名称*/
    public static final String RETURN_CODE = "return_code";
    /**返回消息名称*/
    public static final String RETURN_MSG = "return_msg";
    /**返回码*/
    public static final String RESULT = "result";
    /**手机号*/
    public static final String MOBILE = "mobile";
    /**头像*/
    public static final String COVER = "cover";
    /**二维码地址*/
    public static final String INPUT_QR_CODE = "INPUT_QR_CODE";
    final public static String WX_APPID = "WX_APP_ID_PLACEHOLDER";//微信的APPID
    final public static String WXMINI_APPID = "WX_MINI_APP_ID_PLACEHOLDER";//微信小程序的APPID

    /**返回码*/
    public static final String CODE = "code";
    /**返回数据*/
    public static final String DATA = "data";
    /**接口基地址*/
    public static final String BASE_URL = "http://api.streaming.example/";
    /**
     * Like the other key constants, AUTHORIZATION is only a name string and carries no credential
     * value.
     */
    public static final String AUTHORIZATION = "Authorization";
    /**
     * TOKEN has the same text as the localStorage key that CustomWebViewClient writes as a
     * literal, so editing one does not change the other.
     */
    public static final String TOKEN = "token";
    /**设备id*/
    public static final String DEIVCE_ID = "DEIVCE_ID";
    /**手机号码 用于临时保存数据*/
    public static final String MOBILE_NO = "mobileNo";
    /**二维码*/
    public static final String QR_CODE = "qr_code";
    /**连接超时时间*/
    public static final long CONNECT_TIME_OUT = 30*1000;
    /**读取超时时间*/
    public static final long READ_TIME_OUT = 30*1000;
    /** 用户信息*/
    public static final String USER_INFO = "USER_INFO";
    /** sp 用户信息*/
    public static final String USER_DATA = "userData";
    /**是否禁用滑动返回*/
    public static final String DISABLE_SLIDE = "disableSlide";

    public static final String PLATFORM = "android";

    // 设计稿尺寸
    public static final int DESIGN_SCREEN_WIDTH  = 375;
    /**
     * Together with DESIGN_SCREEN_WIDTH this describes a 375 by 750 design, a width-to-height
     * ratio of 1:2.
     */
    public static final int DESIGN_SCREEN_HEIGHT = 750;

    public static final String H5_CACHE_CONFIG = "H5_CACHE_CONFIG";

    //用户配置
    public static final String USER_CACHE_CONFIG = "H5_CACHE_CONFIG";

    /**
     * H5接口方法
     */
    public static final class H5Method{
        /**************************************H5接口调用方法************************************/
        /**重新加载并跳转到对应 H5 页面*/
        public static final String OPEN_NEW_PAGE = "openNewPage";
        /**退出页面或应用*/
        public static final String EXIT = "exit";
        /**刷新权限*/
        public static final String REFRESH_AUTHORIZATION = "refreshAuthorization";
        /**保存数据*/
        public static final String SAVE_DATA= "saveData";
        /**获取数据*/
        public static final String GET_DATA = "getData";
        /**删除指定数据*/
        public static final String REMOVE_DATA = "removeData";
        /**删除所有数据*/
        public static final String REMOVE_ALL_DATA = "removeAllData";
        /**开始推流*/
        public static final String START_PUSH = "startPush";
        /**重新加载当前 H5，页面栈不变*/
        public static final String RELOAD_WEBVIEW = "reloadWebview";
    }

    /**
     *  native发出函数
     */
    public static final class Event{
        /**receive MQTT update状态*/
        public static final String EVENT_RECEIVE_MQTT ="eventReceiveMqtt";
    }

    /**************************************H5接口调用方法************************************/

    /** ************************************推流基本信息************************************* */
    public static final String HTTP_DNS_ACCOUNT_ID = "";
    public static final String LIVE_EXTRA_INFO = "";
    /**
     * Resolution presets are given by their line count: 720 stands for 720P, conventionally 1280
     * by 720 in landscape.
     */
    public static final int OUTPUT_RESOLUTION_720P = 720;       ///分辨率720P
    public static final int OUTPUT_RESOLUTION_540P = 540;       ///分辨率540P
    /**
     * 480 is the lowest preset; none of these constants selects which preset is used.
     */
    public static final int OUTPUT_RESOLUTION_480P = 480;
    /** ************************************推流基本信息************************************* */
    public static final String CHANNEL_KEY = "TD_CHANNEL_ID";
}
