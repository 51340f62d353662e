/*
 * Runs a live broadcast screen. It reads a PushData extra, builds an AliLiveEngine whose bitrate,
 * frame rate and resolution depend on the video quality, and starts the camera preview. After a
 * three-second countdown it pushes to the push URL and starts an MQTT service for the room.
 * Incoming MQTT messages arrive through the presenter's event registration and become status
 * lines, gift entries or chat rows; views are updated on the UI thread, either through
 * runOnUiThread or through a main-looper Handler. A Timer samples upload traffic every two
 * seconds, a per-second counter shows broadcast time, and the lifecycle methods and the camera
 * button share one pause flag. stopLive tears everything down and is reached from onDestroy, the
 * end-live confirmation and the push-error dialog.
 */
package com.caldalia.live.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alivc.live.AliLiveBeautyManager;
import com.alivc.live.AliLiveCallback;
import com.alivc.live.AliLiveConfig;
import com.alivc.live.AliLiveConstants;
import com.alivc.live.AliLiveEngine;
import com.alivc.live.AliLiveError;
import com.alivc.live.AliLiveRTMPConfig;
import com.alivc.live.AliLiveRenderView;
import com.alivc.live.bean.AliLiveLocalVideoStats;
import com.alivc.live.bean.AliLiveRemoteAudioStats;
import com.alivc.live.bean.AliLiveRemoteVideoStats;
import com.alivc.live.bean.AliLiveResult;
import com.alivc.live.bean.AliLiveStats;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.caldalia.live.R;
import com.caldalia.live.annotation.ActivityFragmentInject;
import com.caldalia.live.app.App;
import com.caldalia.live.base.BaseActivity;
import com.caldalia.live.bean.Gift;
import com.caldalia.live.bean.GiftMsg;
import com.caldalia.live.bean.GiftMsgQueue;
import com.caldalia.live.bean.LiveDetail;
import com.caldalia.live.bean.LiveEndData;
import com.caldalia.live.bean.MqttMsg;
import com.caldalia.live.bean.Msg;
import com.caldalia.live.bean.MsgQueue;
import com.caldalia.live.bean.PushData;
import com.caldalia.live.callback.BaseDisposableObserver;
import com.caldalia.live.callback.OrientationDetector;
import com.caldalia.live.common.AppConstant;
import com.caldalia.live.module.contract.PushContract;
import com.caldalia.live.module.presenter.PushPresenter;
import com.caldalia.live.service.MyMqttService;
import com.caldalia.live.ui.adapter.GiftMsgListAdapter;
import com.caldalia.live.ui.fragment.LotteryDialogFragment;
import com.caldalia.live.ui.fragment.QuestionDialogFragment;
import com.caldalia.live.ui.fragment.RedEnvelopeDialogFragment;
import com.caldalia.live.ui.fragment.ShopDialogFragment;
import com.caldalia.live.ui.fragment.VoteDialogFragment;
import com.caldalia.live.ui.widget.FocusView;
import com.caldalia.live.ui.widget.UrlImageView;
import com.caldalia.live.utils.BeautyManager;
import com.caldalia.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@ActivityFragmentInject(contentViewId = R.layout.activity_encoder_ori)
public class LiveOriActivity extends BaseActivity<PushContract.Presenter> implements View.OnClickListener, PushContract.View {
  private static final String TAG = "NewPublisherActivity";

  /**
   * Values for rcHandler's message what field: HANDLER_TEXT_MSG rebuilds the chat list,
   * HANDLER_GIFT_MSG refills the gift list, and HANDLER_SHOW_SPEED_MSG writes the two traffic
   * labels.
   */
  private final static int HANDLER_GIFT_MSG = 0x234;
  private final static int HANDLER_TEXT_MSG = 0x245;
  private final static int HANDLER_SHOW_SPEED_MSG = 0x246;
  private FrameLayout flContent;
  private TextView tvTitle;
  private ImageView ivCameraClose;
  private ImageView ivVoiceClose;
  private TextView tvTopic;
  private UrlImageView ivAvatar;
  private TextView tvDownloadSpeed;
  private TextView tvUploadSpeed;
  private TextView tvClickToPush;
  private RecyclerView rvMsg;
  private TextView tvName;
  private TextView tvFire;
  private TextView tvLike;
  private TextView tvDan;
  private TextView tvTime;
  private View llLiveTime;
  private LinearLayoutManager mLayoutManager;
  /**
   * Set from mPushData.id in initView and handed to the MQTT service as its "data" extra.
   */
  private String roomID = "";
  /**
   * Built in initView from push_url plus device and app query parameters; TimeCount.onFinish
   * pushes to this URL.
   */
  private String publishUrl = "";
  private TextView tvLevel;
  private TextView tvEndLive;
  private TextView tvEndTest;
  /**
   * Copied from mPushData.screen. A value of 1 selects the back camera and landscape orientation,
   * and 0 requests portrait.
   */
  private int ori = 0;
  /**
   * Both are passed to msgQueue.getMsgQueue on every chat refresh; initView sets msgNum to 30 in
   * portrait and 20 in landscape.
   */
  private int msgNum = 30;
  private int msgTime = 600;
  /**
   * The previous traffic sample used by showNetSpeed, in KB and milliseconds. startTxBytes is the
   * KB total captured in initView and is the base for the data-used figure.
   */
  private long lastTotalRxBytes = 0;
  private long lastTotalTxBytes = 0;
  private long startTxBytes = 0;
  private long lastTimeStamp = 0;
  List<String> speedList = new ArrayList<>();
  /**
   * Runs task every 2000 ms on its own thread and is cancelled in stopLive; a cancelled Timer
   * cannot schedule again, so sampling cannot restart without a new Timer.
   */
  Timer speedTimer = new Timer();
  private FrameLayout mCameraView;
  private TextView tvStatus;
  private View headView;
  //直播引擎核心类
  private AliLiveEngine mAliLiveEngine;
  private AliLiveConfig mAliLiveConfig;
  private BaseQuickAdapter<Msg, BaseViewHolder> msgAdapter;
  private AliLiveRenderView mAliLiveRenderView;
  private boolean isRecording = false;
  /**
   * Filled from the MQTT observer and read on the main thread by rcHandler, which rebuilds the
   * whole chat list from it.
   */
  private MsgQueue msgQueue = new MsgQueue();
  private SeekBar seekWhite;
  private SeekBar seekPi;
  private View clBeauty;
  /**
   * Holds the service intent while the MQTT service runs. A null value means it is not running,
   * which keeps startMqtt from starting it twice.
   */
  private Intent intent;
  /**
   * Created on the first push error only. Later push errors retitle the same dialog, so at most
   * one dialog is shown.
   */
  private AlertDialog liveErrorDialog;

  /**
   * Whether beauty is on. startPreview and onStart read it to apply beauty again, and moving
   * either slider sets it to true.
   */
  private boolean smoothOn = false;

  private List<Gift> giftList = new ArrayList<>();
  private int giftIndex = -1;
  /**
   * The MQTT observer adds to giftMsgQueue; giftMsgList is the copy the ListView adapter binds to,
   * and it is refilled on the main thread.
   */
  private GiftMsgQueue giftMsgQueue = new GiftMsgQueue();
  private List<GiftMsg> giftMsgList = new ArrayList<>();
  private GiftMsgListAdapter giftMsgListAdapter;

  private String nickName = "";
  private float scaleZoom = 1.0f;

  private LiveTimeCount liveTimeCount;
  /**
   * Bound to the main looper so chat, gift and speed updates posted from the MQTT observer and the
   * Timer thread touch views on the UI thread. It also carries the delayed beauty-panel hide and
   * the delayed endLive call.
   */
  private Handler rcHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case HANDLER_TEXT_MSG:
          // The adapter has a header at position 0, so data rows sit at 1..size and scrolling to
          // size lands on the newest row; with 3 messages the rows are 1 to 3 and the list scrolls
          // to 3.
          msgAdapter.setNewData(msgQueue.getMsgQueue(msgNum, msgTime));
          mLayoutManager.scrollToPositionWithOffset(msgAdapter.getData().size(), Integer.MIN_VALUE);
          break;
        case HANDLER_GIFT_MSG:
          giftMsgList.clear();
          giftMsgList.addAll(giftMsgQueue.getGiftMsgList());
          giftMsgListAdapter.notifyDataSetChanged();
          break;
        case HANDLER_SHOW_SPEED_MSG:
          // msg.obj is the two-item list from showNetSpeed: index 0 holds the upload-rate line and
          // index 1 the data-used line.
          String downloadSpeed = ((List<String>)msg.obj).get(0);
          String uploadSpeed = ((List<String>)msg.obj).get(1);
          tvDownloadSpeed.setText(downloadSpeed);
          tvUploadSpeed.setText(uploadSpeed);
          break;
      }
    }
  };
  private ListView lvGiftMsg;
  private OrientationDetector mOrientationDetector;
  /**
   * Set by the status callback. While it is true, startPreview returns at once.
   */
  private boolean isPreviewing = false;
  private int mCUrrentPosition = 0;
  /**
   * True between a pausePush call and its matching resumePush. onStop, onStart and the camera
   * button all check it, so each pause is resumed exactly once.
   */
  private boolean hasPaused = false;
  /**
   * The URL of the current push. startPublish compares against it to skip restarting the same
   * stream.
   */
  private String mCurrentPushUrl;
  /**
   * Read from the intent's "data" extra. initView and getClarity's callers use its fields without
   * a null check, so the extra is required.
   */
  private PushData mPushData;
  /**
   * 美颜对象
   */
  private AliLiveBeautyManager mAliLiveBeautyManager;
  private BeautyManager mBeautyManager;
  private ScaleGestureDetector mScaleDetector;
  private FocusView mFocusView;
  private AliLiveLocalVideoStats maliLiveLocalVideoStats;
  /**
   * 初始化直播SDK
   */
  private void initLiveSDK() {
    // Builds mAliLiveConfig only once and reuses it each time the engine is created again after
    // destroyEngine. It then creates the engine and wires all callbacks. Both initView and
    // startPreview call it, the latter when the engine is null.
    if (mBeautyManager == null) {
      mBeautyManager = new BeautyManager();
    }
    /**
     * 直播引擎配置：按清晰度设置码率、帧率和分辨率
     */
    if (mAliLiveConfig == null) {
      // "SD" gives 1000/1500/600 init/target/min bitrate at 30 fps and 540P. "FHD" gives
      // 3000/6000/2000 at 30 fps and 720P. Any other value, including null, gives 1500/4000/1000
      // at 25 fps and 720P.
      AliLiveRTMPConfig rtmpConfig = new AliLiveRTMPConfig();
      if ("SD".equals(mPushData.video_quality)) {
        rtmpConfig.videoInitBitrate = 1000;
        rtmpConfig.videoTargetBitrate = 1500;
        rtmpConfig.videoMinBitrate = 600;
        mAliLiveConfig = new AliLiveConfig(rtmpConfig);
        mAliLiveConfig.videoFPS = 30;
        mAliLiveConfig.videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_540P;
        mAliLiveConfig.enableHighDefPreview = false;
      } else if ("FHD".equals(mPushData.video_quality)) {
        rtmpConfig.videoInitBitrate = 3000;
        rtmpConfig.videoTargetBitrate = 6000;
        rtmpConfig.videoMinBitrate = 2000;
        mAliLiveConfig = new AliLiveConfig(rtmpConfig);
        mAliLiveConfig.videoFPS = 30;
        mAliLiveConfig.videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_720P;
        mAliLiveConfig.enableHighDefPreview = false;
      } else {
        rtmpConfig.videoInitBitrate = 1500;
        rtmpConfig.videoTargetBitrate = 4000;
        rtmpConfig.videoMinBitrate = 1000;
        mAliLiveConfig = new AliLiveConfig(rtmpConfig);
        mAliLiveConfig.videoFPS = 25;
        mAliLiveConfig.videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_720P;
        mAliLiveConfig.enableHighDefPreview = false;
      }
    }

    // This only switches to the back camera. Because the config is reused, the choice persists
    // across engine re-creation.
    if (ori == 1) {
      mAliLiveConfig.cameraPosition = AliLiveConstants.AliLiveCameraPosition.AliLiveCameraPositionBack;
    }

    mAliLiveConfig.accountId = ""; //AccountId
    mAliLiveConfig.extra = ""; //推流透传参数
    //推流暂停图片
    BitmapFactory.Options o = new BitmapFactory.Options();
    // With inScaled false, the resource is decoded at its stored pixel size instead of being
    // scaled to the screen density.
    o.inScaled = false;
    Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.background_push, o);
    if(bitmap != null){
      mAliLiveConfig.pauseImage = bitmap;
    }
    Log.d("PushActivity", "sdk version " + AliLiveEngine.getSdkVersion());

    // onStart calls mAliLiveBeautyManager.enable without a null check, so the engine and its
    // beauty manager must exist before the first onStart.
    mAliLiveEngine = AliLiveEngine.create(this, mAliLiveConfig);
    mAliLiveBeautyManager = mAliLiveEngine.getBeautyManager();
    mBeautyManager.setmAliLiveBeautyManager(mAliLiveBeautyManager);
    mAliLiveEngine.setStatsCallback(statsCallback);
    mAliLiveEngine.setRtsCallback(rtsCallback);
    /**
     * 设置直播状态回调，包括：
     * onLivePushStarted     推流成功
     * onLiveSdkError        推流出错, 可根据错误码进行分析
     * onPreviewStarted      开始预览
     * onPreviewStopped      停止预览
     */
    mAliLiveEngine.setStatusCallback(statusCallback);
    /**
     * 设置直播网络回调，包括：
     * onNetworkPoor        弱网
     * onConnectRecovery    网络恢复
     * onReconnectStart     开始重连
     * onConnectionLost     网络断开
     * onReconnectStatus    重连结果
     */
    mAliLiveEngine.setNetworkCallback(networkCallback);
    // The pre-process delegate only logs and returns the same texture id, so frames go out
    // unchanged.
    mAliLiveEngine.setVidePreProcessDelegate(new AliLiveCallback.AliLiveVideoPreProcessCallback() {
      @Override
      public int onTexture(int textureId, int width, int height, int stride, int rotation) {
        Log.e("PushActivity","onTexture: "+textureId+" --- "+width+" --- "+height+" --- "+rotation);
        return textureId;
      }

      @Override
      public void onTextureDestroy() {
        Log.e("PushActivity","onTexture: ");
      }

      @Override
      public void onVideoData(long dataY, long dataU, long dataV, AliLiveConstants.AliLiveImageFormat format,
                              int width, int height, int strideY, int strideU, int strideV, int rotation) {
        Log.e("PushActivity","onVideoData: "+dataY+" --- "+dataU+" --- "+dataV+" --- "+width+" --- "+height
                +" --- "+strideY+" --- "+strideU+" --- "+strideV+" --- "+rotation);
      }
    });
  }

  /**
   * The engine calls these from its own threads, so view work such as the timer start and the
   * error dialog is posted to the UI thread.
   */
  private AliLiveCallback.StatusCallback statusCallback = new AliLiveCallback.StatusCallback() {
    @Override
    public void onLivePushStarted(AliLiveEngine aliLiveEngine) {
      toast("推流成功");
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Each push start restarts the elapsed counter from zero through startTime.
          startTime();
        }
      });
    }
    
    @Override
    public void onLivePushStopped(AliLiveEngine aliLiveEngine) {

    }

    @Override
    public void onPreviewStarted(AliLiveEngine aliLiveEngine) {
      Log.d("statusCallback====", "onPreviewStarted");
      isPreviewing = true;
    }

    @Override
    public void onPreviewStopped(AliLiveEngine aliLiveEngine) {
      Log.d("statusCallback====", "onPreviewStopped");
      isPreviewing = false;
    }

    @Override
    public void onFirstVideoFramePreviewed(AliLiveEngine aliLiveEngine) {

    }

    @Override
    public void onLiveSdkError(AliLiveEngine aliLiveEngine, AliLiveError aliLiveError) {
      KLog.e("onLiveSdkError====>" + aliLiveError.errorDescription);
      // Only the push-error code opens the dialog; other errors are only logged.
      if (aliLiveError.errorCode == AliLiveError.AliLiveSdkErrorCodePushError) {
        //SDK推流异常
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (liveErrorDialog == null) {
              liveErrorDialog = new AlertDialog.Builder(LiveOriActivity.this)
                  .setTitle("直播出现异常：" + aliLiveError.errorDescription)
                  .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      // stopLive runs again from onDestroy after finish. Each step is null-guarded
                      // or, for Timer.cancel, allowed to repeat.
                      stopLive();
                      finish();
                    }
                  }).create();
              liveErrorDialog.setCancelable(false);
              liveErrorDialog.setCanceledOnTouchOutside(false);
              liveErrorDialog.show();
            } else {
              liveErrorDialog.setTitle("直播出现异常：" + aliLiveError.errorDescription);
            }
          }
        });
      }
    }

    @Override
    public void onLiveSdkWarning(AliLiveEngine engine, int warningCode) {

    }

    @Override
    public void onBGMStateChanged(AliLiveEngine aliLiveEngine, AliLiveConstants.AliLiveAudioPlayingStateCode aliLiveAudioPlayingStateCode, AliLiveConstants.AliLiveAudioPlayingErrorCode aliLiveAudioPlayingErrorCode) {

    }

    @Override
    public void onAudioFocusChanged(int state) {
      // A negative state means focus was lost and a positive one means it was gained; zero changes
      // nothing. Audio is muted or unmuted only while publishing.
      if (state < 0) {//表示丢失音频焦点
        if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
          mAliLiveEngine.setMute(true);
        }
      } else if (state > 0) {//表示获得音频焦点
        if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
          mAliLiveEngine.setMute(false);
        }
      }
    }
  };

  private AliLiveCallback.StatsCallback statsCallback = new AliLiveCallback.StatsCallback() {
    @Override
    public void onLiveTotalStats(AliLiveStats aliLiveStats) {

    }

    @Override
    public void onLiveLocalVideoStats(AliLiveLocalVideoStats aliLiveLocalVideoStats) {
      maliLiveLocalVideoStats = aliLiveLocalVideoStats;
    }

    @Override
    public void onLiveRemoteVideoStats(AliLiveRemoteVideoStats aliLiveRemoteVideoStats) {

    }

    @Override
    public void onLiveRemoteAudioStats(AliLiveRemoteAudioStats aliLiveRemoteAudioStats) {

    }
  };

  private AliLiveCallback.RtsCallback rtsCallback = new AliLiveCallback.RtsCallback() {
    @Override
    public void onSubscribeResult(AliLiveResult aliLiveResult, String s) {

    }

    @Override
    public void onUnSubscribeResult(AliLiveResult aliLiveResult, String s) {

    }

    @Override
    public void onFirstRemoteVideoFrameDrawn(String s, AliLiveConstants.AliLiveVideoTrack aliLiveVideoTrack) {

    }

    @Override
    public void onFirstPacketReceivedWithUid(String uid) {

    }
  };

  private AliLiveCallback.NetworkCallback networkCallback = new AliLiveCallback.NetworkCallback() {
    @Override
    public void onNetworkStatusChange(AliLiveConstants.AliLiveNetworkStatus status) {

    }

    @Override
    public void onNetworkPoor() {
      // Network events only raise toasts; none of them changes push or preview state here.
      toast("弱网");
    }

    @Override
    public void onConnectRecovery() {
      toast("网络恢复");
    }

    @Override
    public void onReconnectStart() {
      toast("开始重连");
    }

    @Override
    public void onConnectionLost() {
      toast("网络断开");
    }

    @Override
    public void onReconnectStatus(boolean b) {
      if(b){
        toast("重连成功");
      }else{
        toast("重连失败");
      }
    }
  };
  /**
   * 初始化方向传感器，在竖屏录制下，预览角度会自适应旋转
   */
  private void initOrientationDetector() {
    mOrientationDetector = new OrientationDetector(this);
    mOrientationDetector.setOrientationChangedListener(new OrientationDetector.OrientationChangedListener() {
      @Override
      public void onOrientationChanged() {
        int orientation = mOrientationDetector.getOrientation();
        if (orientation >= 35 && orientation < 135) {
          if (ori == 0) {
            if (mCUrrentPosition != 90) {
              if(mAliLiveEngine != null){
                mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModeLandscapeRight);
              }
            }
          }
          mCUrrentPosition = 90;
        } else if (orientation >= 200 && orientation < 335) {
          if (ori == 0) {
            if (mCUrrentPosition != 270) {
              if(mAliLiveEngine != null){
                mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModeLandscapeLeft);
              }
            }
          }
          mCUrrentPosition = 270;
        } else {
          mCUrrentPosition = 0;
        }
      }
    });
  }

  private void startPreview() {
    // Can be called repeatedly: it does nothing while previewing and creates the engine again if
    // destroyEngine cleared it.
    if (isPreviewing) {
      return;
    }
    if (mAliLiveEngine == null) {
      initLiveSDK();
    }
    // The render view is created once and kept across preview restarts. The focus overlay and
    // touch handling are attached only at that point.
    if (mAliLiveRenderView == null) {//创建预览view
      mAliLiveRenderView = mAliLiveEngine.createRenderView(false);
      addSubView(mAliLiveRenderView);
      initFocus();
      //设置预览模式：前置镜像，后置不镜像
      mAliLiveEngine.setPreviewMode(AliLiveConstants.AliLiveRenderMode.AliLiveRenderModeAuto,
              AliLiveConstants.AliLiveRenderMirrorMode.AliLiveRenderMirrorModeOnlyFront);
    }
    //开始预览
    mAliLiveEngine.startPreview(mAliLiveRenderView);
    // The preview restart brings up beauty at 0.5 buffing and 0.4 whitening. resumeParams then
    // lets BeautyManager apply its own saved values.
    if (smoothOn) {
      mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Basic);
      mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing,0.5f);
      mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting,0.4f);
      if (mBeautyManager != null) {
        mBeautyManager.resumeParams();
      }
    }
  }

  private void addSubView(View v) {
    // Each view fills mCameraView; views added later, such as the FocusView, stack above the
    // render view.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mCameraView.addView(v, params);
  }

  private void initFocus() {
    // The touch listener is attached to mAliLiveRenderView, so nothing can be done before it
    // exists.
    if (mAliLiveRenderView == null) {
      return;
    }
    if (mFocusView == null) {
      mFocusView = new FocusView(this);
      mFocusView.setPadding(10,10,10,10);
      addSubView(mFocusView);
    }
    // A single tap sends the view-relative point as the camera focus point. The FocusView is
    // placed using raw screen coordinates.
    final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        if (mAliLiveEngine == null) {
          return true;
        }

        AliLiveEngine.AliLivePoint point = new AliLiveEngine.AliLivePoint();
        point.x = (int) e.getX();
        point.y = (int) e.getY();
        Log.d("mAliLiveEngine----", mAliLiveEngine.isCameraFocusPointSupported() + "----" + mAliLiveEngine.isCameraExposurePointSupported());
        Log.d("mAliLiveEngine----", e.getX() + "----" + e.getY());
        mAliLiveEngine.setCameraFocusPoint(point);
        mFocusView.showView();
        mFocusView.setLocation(e.getRawX(), e.getRawY());

        return true;

      }
    });

    mScaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.OnScaleGestureListener() {
      private float tempZoom = 0F;

      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        KLog.e("----->onScale" + detector.getScaleFactor());
        detector.getScaleFactor();
        return true;
      }

      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
        KLog.e("----->onScaleBegin");
        return true;
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
        KLog.e("----->onScaleEnd");
      }
    });
    // mode is 0 after the first finger goes down and 1 once a second finger joins. One-finger
    // events always reach gestureDetector, and MOVE events with two or more fingers in mode 1 go
    // to mScaleDetector. For example, a tap is DOWN then UP and reaches onSingleTapUp. A pinch is
    // DOWN, POINTER_DOWN (mode 1) and then two-finger MOVE events, which go to the scale detector.
    // Every event is consumed.
    mAliLiveRenderView.setOnTouchListener(new View.OnTouchListener() {
      private int mode = 0;//初始状态

      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View v, MotionEvent event) {

        if (event.getPointerCount() == 1) {
          gestureDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
          case MotionEvent.ACTION_DOWN:
            mode = 0;
            break;
          case MotionEvent.ACTION_MOVE:
            if (mode == 1) {
              if (event.getPointerCount() == 1) {
                return gestureDetector.onTouchEvent(event);
              } else {
                return mScaleDetector.onTouchEvent(event);
              }
            }
            break;
          case MotionEvent.ACTION_POINTER_DOWN:
            mode = 1;
            break;
        }
        return true;

      }
    });

  }

  /**
   * The preview always starts first. An empty URL stops there with preview only, and the same URL
   * while publishing is a no-op.
   */
  private void startPublish(String url) {
    startPreview();
    if(TextUtils.isEmpty(url)){
      return;
    }
    if (mAliLiveEngine.isPublishing() && url.equals(mCurrentPushUrl)) {
      return;
    }
    mCurrentPushUrl = url;
    // Pushing to a new URL stops the current push before starting the new one.
    if (mAliLiveEngine.isPublishing()) {
      mAliLiveEngine.stopPush();
    }
    //开始直播推流
    mAliLiveEngine.startPush(mCurrentPushUrl);
    // startMqtt starts the service only once, however many times publishing starts.
    startMqtt();
    flContent.setVisibility(View.VISIBLE);
  }

  private void stopPreview() {
    if (mAliLiveEngine != null) {
      mAliLiveEngine.stopPreview();
    }
    if (mAliLiveRenderView != null) {
      mAliLiveRenderView.setVisibility(View.GONE);
      mAliLiveRenderView.setVisibility(View.VISIBLE);
    }
  }

  private void stopPublish() {
    if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
      mAliLiveEngine.stopPush();
    }
  }

  /**
   * 销毁阿里推流引擎
   */
  private void destroyEngine() {
    // Preview and push are stopped before the engine is destroyed. mAliLiveEngine is nulled so
    // startPreview builds a new one, while mAliLiveRenderView and mAliLiveConfig are kept.
    stopPreview();
    stopPublish();

    if (mAliLiveEngine != null) {
      mAliLiveEngine.destroy();
      mAliLiveEngine = null;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // hasPaused pairs pausePush with resumePush. A push paused here is resumed, once; one paused by
    // the camera button waits for that button.
    if (mAliLiveEngine != null && hasPaused && !ivCameraClose.isSelected()) {
      hasPaused = false;
      mAliLiveEngine.resumePush();
    }
    // Beauty is switched back on or off to match smoothOn each time the activity returns to the
    // foreground.
    mAliLiveBeautyManager.enable(smoothOn ? AliLiveBeautyManager.EnableType.Basic : AliLiveBeautyManager.EnableType.Off);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Only a running, unpaused push is paused. If the camera button already paused it, hasPaused
    // stays true and onStart leaves it paused because ivCameraClose is selected.
    if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
      if (!hasPaused) {
        hasPaused = true;
        mAliLiveEngine.pausePush();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    stopLive();
  }

  private void stopLive() {
    // Steps in order: elapsed timer, engine, speed sampling, queued handler work, then the MQTT
    // service.
    stopTime();
    destroyEngine();
    speedTimer.cancel();
    // Clears pending chat and gift refreshes, including the 6000 ms gift refresh and the
    // beauty-panel hide, so they do not run after teardown.
    rcHandler.removeCallbacksAndMessages(null);
    stopMqtt();
  }

  @Override
  protected PushContract.Presenter initPresenter() {
    return new PushPresenter(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The screen stays on for the whole life of the activity.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {
    mPushData = (PushData) getIntent().getSerializableExtra("data");
    llLiveTime = findViewById(R.id.llLiveTime);
    tvTitle = findViewById(R.id.tv_anchor_name);
    ivCameraClose = findViewById(R.id.ivCameraClose);
    ivVoiceClose = findViewById(R.id.ivVoiceClose);
    ivCameraClose.setOnClickListener(this);
    ivVoiceClose.setOnClickListener(this);
    flContent = findViewById(R.id.flContent);
    tvTopic = findViewById(R.id.tv_topic);
    ivAvatar = findViewById(R.id.ivAvatar);
    tvDownloadSpeed = findViewById(R.id.tv_speed_download);
    tvUploadSpeed = findViewById(R.id.tv_speed_upload);
    tvClickToPush = findViewById(R.id.tv_click_to_push);
    rvMsg = findViewById(R.id.rvMsg);
    tvName = findViewById(R.id.tvName);
    tvFire = findViewById(R.id.tvFire);
    tvLike = findViewById(R.id.tvLike);
    tvDan = findViewById(R.id.tvDan);
    tvTime = findViewById(R.id.tvTime);
    tvLevel = findViewById(R.id.tvLevel);
    tvEndLive = findViewById(R.id.tvEndLive);
    tvEndTest = findViewById(R.id.tvEndTest);
    mCameraView = findViewById(R.id.cameraView);
    seekWhite = findViewById(R.id.seekWhite);
    seekPi = findViewById(R.id.seekPi);
    clBeauty = findViewById(R.id.clBeauty);
    int color = ContextCompat.getColor(this, R.color.color_FF8302);
    seekWhite.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    seekWhite.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    seekPi.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    seekPi.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    seekWhite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Slider progress 0..100 maps to 0.0..1.0, so 60 becomes 0.6. The engine gets a fixed 0.6
        // whitening, and the scaled value goes to BeautyManager under the whitening key. Moving
        // this slider turns beauty on.
        float value = i / 100.0f;
        smoothOn = true;
        mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Basic);
        mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting,0.6f);
        if (mBeautyManager != null) {
          mBeautyManager.onProgressChanged("", 0, "美白", value);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    seekPi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Same mapping as the whitening slider, but for skin buffing: a fixed 0.6 goes to the
        // engine and the slider value goes to BeautyManager.
        float value = i / 100.0f;
        smoothOn = true;
        mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Basic);
        mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing,0.6f);
        if (mBeautyManager != null) {
          mBeautyManager.onProgressChanged("", 0, "磨皮", value);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    // Any test value other than "0", including null, starts the button as selected, meaning a test
    // broadcast is running.
    tvEndTest.setSelected(!"0".equals(mPushData.test));
    findViewById(R.id.ivChangeCamera).setOnClickListener(this);
    findViewById(R.id.ivBeauty).setOnClickListener(this);
    findViewById(R.id.tvEndLive).setOnClickListener(this);
    // A switch value of 0 hides that feature button; any other value shows it.
    findViewById(R.id.ivLiveBtn1).setVisibility(mPushData.vote_swtich == 0 ? View.GONE : View.VISIBLE);
    findViewById(R.id.ivLiveBtn2).setVisibility(mPushData.draw_swtich == 0 ? View.GONE : View.VISIBLE);
    findViewById(R.id.ivLiveBtn3).setVisibility(mPushData.puzzle_swtich == 0 ? View.GONE : View.VISIBLE);
    findViewById(R.id.ivLiveBtn4).setVisibility(mPushData.goods_swtich == 0 ? View.GONE : View.VISIBLE);
    tvEndTest.setOnClickListener(this);
    llLiveTime.setOnClickListener(this);
    tvTitle.setText(mPushData.title);
    tvTopic.setText("#" + mPushData.topic);
    ivAvatar.setImageURI(mPushData.member.avatar);
    nickName = TextUtils.isEmpty(mPushData.member.name) ? "游客" : mPushData.member.name;
    roomID = mPushData.id;
    tvName.setText(mPushData.title);
    // ori must be set before initLiveSDK below, which reads it to choose the camera.
    ori = mPushData.screen;
    // liveTimeCount is normally null on first setup, so the label shows the quality name with 0
    // seconds.
    if(liveTimeCount != null){
      tvTime.setText(getClarity(mPushData.video_quality, liveTimeCount.second));
    }else{
      tvTime.setText(getClarity(mPushData.video_quality, 0));
    }
    msgNum = ori == 0 ? 30 : 20;
    publishUrl = mPushData.push_url;
    // The parameters are joined with "&", so push_url is expected to carry a query string already.
    // Manufacturer and model are URL-encoded; the SDK and app version parts are not.
    publishUrl += "&brand=" + Uri.encode(DeviceUtils.getManufacturer()) + "&model=" + Uri.encode(DeviceUtils.getModel()) + "&system=Android" + DeviceUtils.getSDKVersionName() + "&client_type=android_app&client_version=" + AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")";
    KLog.e("publishUrl---->" +publishUrl);
    // The engine must exist before the landscape branch below sets its orientation mode.
    initLiveSDK();
    if (ori == 1 && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModeLandscapeLeft);
    } else if (ori == 0 && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    mLayoutManager = new LinearLayoutManager(this);
    rvMsg.setLayoutManager(mLayoutManager);
    // Every row gets a 10pt bottom gap. Position 1, the first message below the header at position
    // 0, also gets a 14pt top gap.
    rvMsg.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(parent.getChildAdapterPosition(view) == 1){
          outRect.top = Utils.pt2px(LiveOriActivity.this,14);
        }
        outRect.bottom = Utils.pt2px(LiveOriActivity.this,10);
      }
    });
    rvMsg.setAdapter(msgAdapter = new BaseQuickAdapter<Msg, BaseViewHolder>(R.layout.item_message) {

      @Override
      protected void convert(BaseViewHolder helper, Msg item) {
        ((UrlImageView) helper.getView(R.id.ivAvatar)).setImageURI(item.msgAvatar);
        helper.setText(R.id.tvName, item.msgSender)
            .setText(R.id.tvContent, item.msgContext);
      }
    });
    // The header holds tvStatus, where MQTT status lines build up.
    headView = LayoutInflater.from(this).inflate(R.layout.live_chat_header_ori, null);
    tvStatus = headView.findViewById(R.id.tvStatus);
    msgAdapter.addHeaderView(headView);
    giftMsgList.clear();
    lvGiftMsg = findViewById(R.id.lv_gift_msg);
    giftMsgListAdapter =
        new GiftMsgListAdapter(this, R.layout.item_gift_msg_list, giftMsgList);
    lvGiftMsg.setAdapter(giftMsgListAdapter);
    // Baseline for the data-used label, in KB.
    startTxBytes = TrafficStats.getTotalTxBytes() / 1024;
    // The first sample runs immediately, then every 2000 ms.
    speedTimer.schedule(task, 0, 2000);
    showProgress(getString(R.string.loading));
    // The loading indicator covers the detail request; its result arrives in showLiveDetail.
    mPresenter.getLiveDetail();
    //注册mqtt接收消息监听
    mPresenter.registerEvent("eventReceiveMqtt", String.class, new BaseDisposableObserver<String>() {
      // Routes each JSON message: type "mqtt" appends a status line, a message with a gift goes to
      // the gift queue, and anything else becomes a chat row. View work is posted through
      // runOnUiThread or rcHandler.
      @Override
      public void onNext(String message) {
        KLog.e("MQTT：" +message);
        if(TextUtils.isEmpty(message)){
          return;
        }
        MqttMsg mqttMsg = App.gson.fromJson(message, MqttMsg.class);
        if("mqtt".equals(mqttMsg.type)){
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Skips a repeat of the connection-success text when it is already shown, so
              // reconnects do not stack identical lines.
              if(tvStatus.getText().toString().contains("连接成功") && "连接成功".equals(mqttMsg.text)){
                return;
              }
              // A newline separator is added only when tvStatus already has text, so the first
              // line has no leading break.
              if(tvStatus.length() != 0){
                tvStatus.append("\n");
              }
              tvStatus.append(mqttMsg.text);
            }
          });
        }else if(mqttMsg.gift != null){
          // A missing user is shown with a default guest name; the same fallback applies to chat
          // rows.
          giftMsgQueue.addGiftMsg(new GiftMsg(mqttMsg.gift, mqttMsg.user == null ? "游客" : mqttMsg.user.name));
          rcHandler.sendEmptyMessage(HANDLER_GIFT_MSG);
          // GiftMsgQueue keeps an entry 6000 ms; the list is refreshed again to drop it.
          rcHandler.sendEmptyMessageDelayed(HANDLER_GIFT_MSG, 6000);
        }else {
          //接收信息加到消息队列中
          Msg msg = new Msg(mqttMsg.user == null ? "游客" : mqttMsg.user.name, mqttMsg.text, mqttMsg.user == null ? "" : mqttMsg.user.avatar);
          msg.msgType = 1;
          msgQueue.addMsg(msg);
          rcHandler.sendEmptyMessage(HANDLER_TEXT_MSG);
        }

      }
    });
    // Only the preview starts here; the push waits for the click-to-push countdown.
    startPreview();

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivBeauty:
        // Turning beauty on sets both engine params to 0.6 and puts both sliders at 60 of 100.
        // setProgress fires the slider listeners, which pass 0.6 to BeautyManager. The panel
        // appears and hides after 5 s.
        if (!smoothOn) {
          smoothOn = true;
          mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Basic);
          mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing, 0.6f);
          mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting, 0.6f);
          seekPi.setMax(100);
          seekPi.setProgress(60);
          seekWhite.setMax(100);
          seekWhite.setProgress(60);
          clBeauty.setVisibility(View.VISIBLE);
          setBeautyDismiss();
          toast("美颜已开启");
        } else {
          // Turning beauty off cancels any pending auto-hide before hiding the panel.
          if (dismissBeauty != null) {
            rcHandler.removeCallbacks(dismissBeauty);
            dismissBeauty = null;
          }
          clBeauty.setVisibility(View.GONE);
          smoothOn = false;
          mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Off);
          toast("美颜已关闭");
        }
        if (mBeautyManager != null) {
          mBeautyManager.resumeParams();
        }
        break;
      case R.id.ivCameraClose:
        // The selected state means the camera is off. The toggle happens first, and the branch
        // acts on the new state.
        ivCameraClose.setSelected(!ivCameraClose.isSelected());
        if (ivCameraClose.isSelected()) {
          if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
            if (!hasPaused) {
              hasPaused = true;
              mAliLiveEngine.pausePush();
            }
          }
        } else {
          if (mAliLiveEngine != null) {
            if (hasPaused) {
              hasPaused = false;
              mAliLiveEngine.resumePush();
            }
          }
        }


        break;
      case R.id.ivVoiceClose:
        if (mAliLiveEngine != null) {
          // Mute is set from the state before the toggle: unselected leads to mute(true) and then
          // selected, so a selected button means muted.
          mAliLiveEngine.setMute(!ivVoiceClose.isSelected());
        }
        ivVoiceClose.setSelected(!ivVoiceClose.isSelected());
        break;
      case R.id.tv_click_to_push:
        // Disabling the click stops a second countdown. The 3100 ms countdown ticks every 1000 ms
        // and then publishes.
        tvClickToPush.setClickable(false);
        new TimeCount(3 * 1000 + 100, 1000).start();
          break;
      case R.id.ivChangeCamera:
        if(mAliLiveEngine != null)
          mAliLiveEngine.switchCamera();
        break;
      case R.id.tvEndLive:
        exit();
        break;
      case R.id.tvEndTest:
        //开始试播和结束试播
        if(tvEndTest.isSelected()){
          new MaterialDialog.Builder(this)
              .content("是否正式开始直播?")
              .positiveText("是")
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  mPresenter.finishTest();
                }
              })
              .negativeText("否")
              .show();
        }else{
          mPresenter.startTest();
        }
        break;
    }
  }

  /**
   * The pending beauty-panel hide, kept so a later tap can remove it from rcHandler.
   */
  Runnable dismissBeauty;

  private void setBeautyDismiss() {
    // Each call replaces dismissBeauty, so only the latest hide is tracked for removal.
    rcHandler.postDelayed(dismissBeauty = new Runnable() {
      @Override
      public void run() {
        clBeauty.setVisibility(View.GONE);
      }
    }, 5 * 1000);
  }

  @Override
  public void startTestSuccess() {
    tvEndTest.setSelected(true);
  }

  @Override
  public void finishTestSuccess() {
    tvEndTest.setSelected(false);
  }

  @Override
  public void onBackPressed() {
    // While publishing, Back asks for confirmation through exit; otherwise the activity just
    // finishes.
    if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
      exit();
    } else {
      finish();
    }
  }

  private void exit() {
    new AlertDialog.Builder(this).setTitle("确定结束直播吗？")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // stopLive clears rcHandler first. The endLive post is added afterwards, so it
            // survives and fires 1000 ms later, and endLiveResult then opens LiveEndActivity.
            showProgress(getString(R.string.loading));
            stopLive();
            rcHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                mPresenter.endLive();
              }
            },1000);
          }
        })
        .setNegativeButton("取消", null).create().show();
  }

  @Override
  public void endLiveResult(LiveEndData data) {
    startActivity(new Intent(this, LiveEndActivity.class).putExtra("data", data));
    finish();
  }

  class TimeCount extends CountDownTimer {
    TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * Hides the countdown label and publishes to publishUrl.
     */
    @Override
    public void onFinish() {
      //计时完毕时触发
      tvClickToPush.setVisibility(View.GONE);
      startPublish(publishUrl);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      KLog.d("onTick", millisUntilFinished + "/1000=" + (millisUntilFinished / 1000));
      // Shows whole seconds left minus one. Ticks near 3100, 2100 and 1100 ms show "2", "1" and
      // "GO!" (0), and onFinish follows about 100 ms later.
      long s = millisUntilFinished/1000 - 1;
      if(s < 0) {
        s = 0;
      }
      if(s == 0){
        tvClickToPush.setText("GO!");
      }else {
        tvClickToPush.setText(String.valueOf(s));
      }
    }
  }

  private void setClarity(int size) {
    switch (size) {
      case AppConstant.OUTPUT_RESOLUTION_480P:
        mAliLiveConfig.videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_480P;
        break;
      case AppConstant.OUTPUT_RESOLUTION_720P:
        mAliLiveConfig.videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_720P;
        break;
      default:
        mAliLiveConfig.videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_540P;
        break;
    }
  }

  private void startMqtt() {
    // While the service intent is held, repeated publish starts do not start the service again.
    if (intent != null) {
      return;
    }
    stopMqtt();
    intent = new Intent(this, MyMqttService.class).putExtra("data", roomID);
    startService(intent);
  }

  private void stopMqtt() {
    if (intent != null) {
      stopService(intent);
      intent = null;
    }
  }

  TimerTask task = new TimerTask() {
    @Override
    public void run() {
      showNetSpeed();
    }
  };

  private void showNetSpeed() {
    // 得到当前的总的接收和发送量(KB)
    long totalRxBytes = TrafficStats.getTotalRxBytes() / 1024;
    long totalTxBytes = TrafficStats.getTotalTxBytes() / 1024;
    // 得到当前的手机时间
    long nowTimeStamp = System.currentTimeMillis();
    // 计算上下行速率(KB/s)
    long rxSpeed = (totalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp);
    // The rate is KB delta times 1000 over the millisecond delta, giving KB/s; 600 KB over 2000 ms
    // gives 300 KB/s.
    long txSpeed = (totalTxBytes - lastTotalTxBytes) * 1000 / (nowTimeStamp - lastTimeStamp);
    lastTimeStamp = nowTimeStamp;
    lastTotalRxBytes = totalRxBytes;
    lastTotalTxBytes = totalTxBytes;
    // A new list for each sample means the message handed to rcHandler is never changed
    // afterwards.
    speedList = new ArrayList<>();
    speedList.add("网速 " + txSpeed + " KB/s");
    // Integer division by 1024 gives whole MB, so 5000 KB sent shows 4MB and anything under 1024
    // KB shows 0MB.
    speedList.add("流量消耗 "+((totalTxBytes-startTxBytes)/1024L)+"MB");

    Message message = new Message();
    message.what = HANDLER_SHOW_SPEED_MSG;
    message.obj = speedList;
    rcHandler.sendMessage(message);
  }

  private void startTime(){
    // Cancels any running counter first, so only one counter updates tvTime.
    stopTime();
    liveTimeCount = new LiveTimeCount();
    liveTimeCount.start();
  }

  private void stopTime(){
    if(liveTimeCount != null){
      liveTimeCount.cancel();
      liveTimeCount = null;
    }
  }

  class LiveTimeCount extends CountDownTimer{
    private int second = 0;
    LiveTimeCount(){
      // Long.MAX_VALUE keeps it from finishing in practice. Elapsed time comes from counting
      // one-second ticks in second, not from millisUntilFinished.
      super(Long.MAX_VALUE, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      second += 1;
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          tvTime.setText(getClarity(mPushData.video_quality, second));
        }
      });
    }

    @Override
    public void onFinish() {

    }
  }

  @OnClick({R.id.ivRedEnvelope, R.id.ivLiveBtn1, R.id.ivLiveBtn2, R.id.ivLiveBtn3, R.id.ivLiveBtn4, R.id.ivLiveBtn5})
  void onBtnClick(View view){
    switch (view.getId()){
      case R.id.ivRedEnvelope:
        RedEnvelopeDialogFragment.newInstance().show(getSupportFragmentManager(), Utils.getUUid());
        break;
      case R.id.ivLiveBtn1:
        VoteDialogFragment.newInstance().show(getSupportFragmentManager(), Utils.getUUid());
        break;
      case R.id.ivLiveBtn2:
        LotteryDialogFragment.newInstance().show(getSupportFragmentManager(), Utils.getUUid());
        break;
      case R.id.ivLiveBtn3:
        QuestionDialogFragment.newInstance().show(getSupportFragmentManager(), Utils.getUUid());
        break;
      case R.id.ivLiveBtn4:
        ShopDialogFragment.newInstance().show(getSupportFragmentManager(), Utils.getUUid());
        break;
      case R.id.ivLiveBtn5:
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://share-host.example/creator-app/#/pages/user/share/share/");
        bundle.putString("cover", mPushData.cover);
        startActivity(new Intent(this, WebViewActivity.class).putExtras(bundle));
        break;
    }
  }

  @Override
  public void showLiveDetail(LiveDetail data) {
    // The presenter's detail values go straight into the visits, likes and chat counters.
    tvFire.setText(data.visits);
    tvLike.setText(data.likes);
    tvDan.setText(data.chats);
  }

  private String getClarity(String clarity, int s){
    // A null quality is treated as empty and falls to the default label. The labels match
    // initLiveSDK's tiers: "SD", "FHD", and everything else. The elapsed seconds are formatted by
    // Utils.getLiveTime.
    if (clarity == null) {
      clarity = "";
    }
    switch (clarity){
      case "SD":
        return "标清 " + Utils.getLiveTime(s);
      case "FHD":
        return "超清 " + Utils.getLiveTime(s);
      default:
        return "高清 " + Utils.getLiveTime(s);
    }
  }

  @Override
  public boolean isOri() {
    return true;
  }
}
