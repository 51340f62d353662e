/*
 * Runs a broadcaster's live-push screen. initView reads a PushData extra, builds the live engine
 * from its video_quality and starts a camera preview, and pushing begins only when the tap-to-push
 * countdown in TimeCount ends. startPublish then starts an MQTT service for the room, and each
 * message relayed through the presenter's "eventReceiveMqtt" event is posted through rcHandler on
 * the main thread into the status header, gift list or chat list. A Timer samples TrafficStats
 * every 2 s, and LiveTimeCount shows elapsed time once the engine reports the push has started.
 * The flags hasPaused, smoothOn and isPreviewing tie lifecycle pausing, beauty and preview
 * together, and stopLive tears all of it down.
 */
package com.caldalia.live.ui.activity;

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

// 推流Activity
@ActivityFragmentInject(
        contentViewId = R.layout.activity_encoder
)
public class LiveActivity extends BaseActivity<PushContract.Presenter> implements View.OnClickListener, PushContract.View {

    /**
     * Message codes understood by rcHandler; the three values only need to differ from each other.
     */
    private static final int HANDLER_TEXT_MSG = 581; // 刷新聊天消息
    private ListView lvGiftMsg;
    private static final int HANDLER_SHOW_SPEED_MSG = 582;
    private static final String TAG = "NewPublisherActivity";
    private static final int HANDLER_GIFT_MSG = 564;
    /**
     * roomID comes from mPushData.id and is handed to the MQTT service, while publishUrl is
     * push_url with device query parameters appended in initView.
     */
    private String roomID = "", publishUrl = "";
    private PushData mPushData;
    /**
     * Copied from mPushData.screen: 1 makes initView request landscape, 0 requests portrait and
     * enables the orientation-based engine updates.
     */
    private int ori = 0;
    /**
     * Intent of the running MQTT service; non-null means the service was started, which startMqtt
     * uses as its guard and stopMqtt clears.
     */
    private Intent intent;
    private RecyclerView rvMsg;
    private TextView tvDownloadSpeed, tvEndTest, tvUploadSpeed, tvTitle, tvName, tvFire, tvLike, tvDan, tvTopic, tvTime, tvLevel, tvEndLive, tvClickToPush;
    private FrameLayout flContent;
    private UrlImageView ivAvatar;
    /**
     * Passed as the two arguments of msgQueue.getMsgQueue on every chat refresh; initView resets
     * msgNum to 30 in portrait and 20 in landscape.
     */
    private int msgNum = 30;
    private int msgTime = 600;
    /**
     * Previous TrafficStats samples in KB and the time of that sample, updated by each
     * showNetSpeed call; they start at 0, so the first reading is taken against zero baselines.
     */
    private long lastTotalRxBytes = 0;
    private long lastTotalTxBytes = 0;
    /**
     * Transmitted KB at the time initView ran; showNetSpeed subtracts it to report traffic used
     * during this screen.
     */
    private long startTxBytes = 0;
    private long lastTimeStamp = 0;
    /**
     * Replaced with a fresh two-element list on every sample and handed to rcHandler as msg.obj,
     * so the main thread never reads a list the timer thread is still filling.
     */
    List<String> speedList = new ArrayList<>();
    /**
     * Runs the speed TimerTask on its own background thread; stopLive cancels it, and a cancelled
     * Timer cannot schedule again.
     */
    Timer speedTimer = new Timer();
    private LinearLayoutManager mLayoutManager;
    private boolean isRecording = false;
    private BaseQuickAdapter<Msg, BaseViewHolder> msgAdapter;
    /**
     * Filled from the MQTT observer and read on the main thread when HANDLER_TEXT_MSG is handled.
     */
    private MsgQueue msgQueue = new MsgQueue();
    private OrientationDetector mOrientationDetector;
    /**
     * True while beauty is on; startPreview and onStart read it to re-apply or turn off beauty
     * after a restart.
     */
    private boolean smoothOn = false;
    /**
     * Elapsed-time counter; null until the engine reports the push started and again after
     * stopTime.
     */
    private LiveTimeCount liveTimeCount;
    private View headView;
    private List<Gift> giftList = new ArrayList<>();
    private int giftIndex = -1;
    /**
     * Created on the first push error only; later errors just retitle the dialog already shown.
     */
    private AlertDialog liveErrorDialog;

    private FrameLayout mCameraView;
    private SeekBar seekWhite;
    private SeekBar seekPi;
    private View clBeauty;
    private ImageView ivCameraClose;
    private ImageView ivVoiceClose;
    /**
     * The queue holds incoming gift entries, while giftMsgList is the very list object the
     * ListView adapter was built with and is refilled from the queue.
     */
    private GiftMsgQueue giftMsgQueue = new GiftMsgQueue();
    private GiftMsgListAdapter giftMsgListAdapter;
    private List<GiftMsg> giftMsgList = new ArrayList<>();
    private TextView tvStatus;
    private String nickName = "";
    private View llLiveTime;

    /**
     * Bound to the main looper so the MQTT observer and the speed Timer, which run elsewhere, can
     * change views by posting messages; it also carries the beauty auto-hide runnable and the
     * delayed endLive call.
     */
    private Handler rcHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_TEXT_MSG:
                    // Replaces the chat data with the queue's current snapshot; the header view
                    // sits at adapter position 0, so the data size is the adapter position of the
                    // newest message.
                    msgAdapter.setNewData(msgQueue.getMsgQueue(msgNum, msgTime));
                    mLayoutManager.scrollToPositionWithOffset(msgAdapter.getData().size(), Integer.MIN_VALUE);
                    break;
                case HANDLER_SHOW_SPEED_MSG:
                    // obj is the list built by showNetSpeed: index 0 is shown in tvDownloadSpeed
                    // and index 1 in tvUploadSpeed.
                    String downloadSpeed = ((List<String>) msg.obj).get(0);
                    String uploadSpeed = ((List<String>) msg.obj).get(1);
                    tvDownloadSpeed.setText(downloadSpeed);
                    tvUploadSpeed.setText(uploadSpeed);
                    break;
                case HANDLER_GIFT_MSG:
                    // Cleared and refilled in place rather than reassigned, because the adapter
                    // keeps a reference to this exact list.
                    giftMsgList.clear();
                    giftMsgList.addAll(giftMsgQueue.getGiftMsgList());
                    giftMsgListAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 直播SDK提供了一系列的接口，封装在AliLiveEngine中，您可以通过AliLiveEngine实现直播需要的功能。
     */
    private AliLiveEngine mAliLiveEngine;

    /**
     * 美颜管理接口，该接口用来控制美颜效果，包括设置磨皮/美白效果等。
     * 您可以通过AliLiveEngine里面的 getBeautyManager()方法获取。
     */
    private AliLiveBeautyManager mAliLiveBeautyManager;

    /**
     * SDK配置接口，可用来设置推流编码的码率，分辨率，视频方向等参数。
     * 您需要在创建AliLiveEngine的时候，通过AliLiveEngine.create方法设置SDK的配置。
     */
    private AliLiveConfig mAliLiveConfig;
    /**
     * Latest local video statistics stored by statsCallback.
     */
    private AliLiveLocalVideoStats maliLiveLocalVideoStats;
    private BeautyManager mBeautyManager;

    /**
     * 直播渲染视图控件，该视图可用来显示预览视频和直播视频数据。
     */
    private AliLiveRenderView mAliLiveRenderView;
    /**
     * Focus indicator drawn over the preview; created once in initFocus and reused when the render
     * view is kept.
     */
    private FocusView mFocusView;
    private ScaleGestureDetector mScaleDetector;
    /**
     * mCurrentPushUrl is the URL last handed to startPush, and startPublish compares against it to
     * skip a repeated push to the same address.
     */
    private float scaleZoom = 1.0f;
    private String mCurrentPushUrl;
    /**
     * Set and cleared only by statusCallback, so it reflects what the engine reported rather than
     * what startPreview asked for.
     */
    private boolean isPreviewing = false;
    /**
     * Last orientation bucket seen by the detector: 0, 90 or 270.
     */
    private int mCUrrentPosition = 0;
    /**
     * True only while a pause was issued here (onStop or the camera toggle), so resume is called
     * once per pause and never for a push that was not paused.
     */
    private boolean hasPaused = false;
    /**
     * Creates the engine from mPushData, so it must run after initView has read the extra; the
     * config is built only when mAliLiveConfig is null, so a later call reuses the earlier quality
     * settings.
     */
    private void initLiveSDK() {

        //创建BeautyManager
        if (mBeautyManager == null) {
            mBeautyManager = new BeautyManager();
        }
        if (mAliLiveConfig == null) {
            AliLiveRTMPConfig rtmpConfig = new AliLiveRTMPConfig();
            // Comparing against the literal keeps a null video_quality from throwing; null or any
            // unknown value falls to the 720P branch below.
            if ("SD".equals(mPushData.video_quality)) {
                // 标清
                rtmpConfig.videoInitBitrate = 1000;
                // SD: starts at 1000, aims for 1500, and may drop to 600, at 30 fps and 540P.
                rtmpConfig.videoTargetBitrate = 1500;
                rtmpConfig.videoMinBitrate = 600;
                mAliLiveConfig = new AliLiveConfig(rtmpConfig);
                mAliLiveConfig.videoFPS = 30;
                mAliLiveConfig.videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_540P;
                mAliLiveConfig.enableHighDefPreview = false;
            } else if ("FHD".equals(mPushData.video_quality)) {
                // 超清1080
                rtmpConfig.videoInitBitrate = 3000;
                // FHD: starts at 3000, aims for 4800, and may drop to 2600, at 30 fps and 1080P.
                rtmpConfig.videoTargetBitrate = 4800;
                rtmpConfig.videoMinBitrate = 2600;
                mAliLiveConfig = new AliLiveConfig(rtmpConfig);
                mAliLiveConfig.videoFPS = 30;
                mAliLiveConfig.videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_1080P;
                mAliLiveConfig.enableHighDefPreview = false;
            } else {
                //高清 720
                rtmpConfig.videoInitBitrate = 2000;
                // Default: starts at 2000, aims for 3200, and may drop to 1800, at 30 fps and
                // 720P.
                rtmpConfig.videoTargetBitrate = 3200;
                rtmpConfig.videoMinBitrate = 1800;
                mAliLiveConfig = new AliLiveConfig(rtmpConfig);
                mAliLiveConfig.videoFPS = 30;
                mAliLiveConfig.videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_720P;
                mAliLiveConfig.enableHighDefPreview = false;
            }
        }
        // These two fields are written on every call, including when the config object is reused.
        mAliLiveConfig.accountId = "";
        mAliLiveConfig.extra = "";
        // 暂停推流时显示的图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the bitmap at its stored pixel size instead of scaling it to the screen density.
        options.inScaled = false;
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.background_push, options);
        // The pause image is set only when the decode succeeded, so a failed decode leaves any
        // previous image in place.
        if (mBitmap != null) {
            mAliLiveConfig.pauseImage = mBitmap;
        }
        Log.d("PushActivity", "sdk version " + AliLiveEngine.getSdkVersion());
        // The callbacks below are registered right after creation so no status, stats or network
        // event is missed.
        mAliLiveEngine = AliLiveEngine.create(this, mAliLiveConfig);
        mAliLiveBeautyManager = mAliLiveEngine.getBeautyManager();
        // Slider changes go through mBeautyManager, which needs the engine's beauty manager before
        // it can apply anything.
        mBeautyManager.setmAliLiveBeautyManager(mAliLiveBeautyManager);
        //设置推流统计回调
        mAliLiveEngine.setStatsCallback(statsCallback);

        // 设置实时流回调
        mAliLiveEngine.setRtsCallback(rtsCallback);
        // 设置直播状态回调
        mAliLiveEngine.setStatusCallback(statusCallback);
        // 设置网络状态回调
        mAliLiveEngine.setNetworkCallback(networkCallback);
        // 设置前处理回调
        mAliLiveEngine.setVidePreProcessDelegate(new AliLiveCallback.AliLiveVideoPreProcessCallback() {
            @Override
            public int onTexture(int i, int i1, int i2, int i3, int i4) {
                Log.e("PushActivity", "onTexture: " + i + " --- " + i1 + " --- " + i2 + " --- " + i4);
                return i;
            }

            @Override
            public void onTextureDestroy() {
                Log.e("PushActivity", "onTexture: ");
            }

            @Override
            public void onVideoData(long l, long l1, long l2, AliLiveConstants.AliLiveImageFormat aliLiveImageFormat, int i, int i1, int i2, int i3, int i4, int i5) {
                Log.e("PushActivity", "onVideoData: " + l + " --- " + l1 + " --- " + l2 + " --- " + i + " --- " + i1 + " --- " + i2 + " --- " + i3 + " --- " + i4 + " --- " + i5);
            }
        });
    }

    /**
     * 根据陀螺仪变化 修改预览方向
     */
    private void initOrientationDetector() {
        // Maps raw sensor angles to three buckets and only updates the engine when the layout is
        // portrait.
        mOrientationDetector = new OrientationDetector(this);
        mOrientationDetector.setOrientationChangedListener(new OrientationDetector.OrientationChangedListener() {
            @Override
            public void onOrientationChanged() {
                int orientation = mOrientationDetector.getOrientation();
                // Buckets: 35 to 134 is 90, 200 to 334 is 270, anything else (including 135 to 199
                // and 335 up) is 0. Example: a reading of 100 after bucket 0 calls LandscapeRight
                // once; a following 110 finds the bucket already 90 and makes no call.
                if (orientation >= 35 && orientation < 135) {
                    //+90
                    if (ori == 0 && mCUrrentPosition != 90 && mAliLiveEngine != null) {
                        mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModeLandscapeRight);
                    }
                    mCUrrentPosition = 90;
                } else if (orientation >= 200 && orientation < 335) {
                    //-90
                    if (ori == 0 && mCUrrentPosition != 270 && mAliLiveEngine != null) {
                        mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModeLandscapeLeft);
                    }
                    mCUrrentPosition = 270;
                } else {
                    mCUrrentPosition = 0;
                }
            }
        });
    }

    /**
     * The isPreviewing guard depends on onPreviewStarted having fired, so a second call before
     * that callback still reaches startPreview on the engine.
     */
    private void startPreview() {
        if (isPreviewing) {
            return;
        }
        // Rebuilds the engine when destroyEngine has cleared it; the render view below is kept
        // from the first run.
        if (mAliLiveEngine == null) {
            initLiveSDK();
        }

        if (mAliLiveRenderView == null) {
            // 推流模式下 画面预览的渲染View。
            mAliLiveRenderView = mAliLiveEngine.createRenderView(false);
            addSubView(mAliLiveRenderView);
            initFocus();
            mAliLiveEngine.setPreviewMode(AliLiveConstants.AliLiveRenderMode.AliLiveRenderModeAuto, AliLiveConstants.AliLiveRenderMirrorMode.AliLiveRenderMirrorModeOnlyFront);
        }
        // 开始预览
        mAliLiveEngine.startPreview(mAliLiveRenderView);
        // When beauty is on, basic values are applied first and then resumeParams restores
        // whatever mBeautyManager holds.
        if (smoothOn) {
            mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Basic);
            mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing, 0.5f);
            mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting, 0.4f);
            if (mBeautyManager != null) {
                mBeautyManager.resumeParams();
            }
        }
    }

    /**
     * Children fill mCameraView; later children are drawn on top, which keeps the focus view above
     * the preview.
     */
    private void addSubView(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCameraView.addView(view, params);
    }

    // 手动聚焦和缩放手势
    private void initFocus() {
        // Requires the render view, because the touch listener is attached to it.
        if (mAliLiveRenderView == null) {
            return;
        }
        if (mFocusView == null) {
            mFocusView = new FocusView(this);
            mFocusView.setPadding(10, 10, 10, 10);
            addSubView(mFocusView);
        }
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mAliLiveEngine == null) {
                    return true;
                }
                AliLiveEngine.AliLivePoint mAliLivePoint = new AliLiveEngine.AliLivePoint();
                // The engine receives view-local coordinates, while the focus indicator is
                // positioned with raw screen coordinates.
                mAliLivePoint.x = (int) e.getX();
                mAliLivePoint.y = (int) e.getY();
                Log.d("mAliLiveEngine----", mAliLiveEngine.isCameraFocusPointSupported() + "----" + mAliLiveEngine.isCameraExposurePointSupported());
                Log.d("mAliLiveEngine----", e.getX() + "----" + e.getY());
                mAliLiveEngine.setCameraFocusPoint(mAliLivePoint);
                // 显示对焦view动画
                mFocusView.showView();
                mFocusView.setLocation(e.getRawX(), e.getRawY());
                return true;
            }
        });
        // The scale listener only logs the factor; scaleZoom and tempZoom are not changed, so
        // pinching does not zoom.
        mScaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.OnScaleGestureListener() {
            private float tempZoom = 0;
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

        // mode becomes 1 once a second finger goes down; after that, move events go to the scale
        // detector while two or more pointers are down and to the tap detector otherwise.
        mAliLiveRenderView.setOnTouchListener(new View.OnTouchListener() {
            private int mode = 0; // 初始状态
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every single-pointer event reaches the tap detector, which is how onSingleTapUp
                // fires for a normal tap.
                if (event.getPointerCount() == 1) {
                    gestureDetector.onTouchEvent(event);
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mode = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = 1;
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

                }
                // Returning true consumes every event so the view keeps receiving the rest of the
                // gesture.
                return true;
            }
        });
    }

    /**
     * Ensures a preview first, then ignores an empty URL; a push already running to the same URL
     * is left alone, while a different URL stops the old push before starting the new one.
     */
    private void startPublish(String publishUrl) {
        startPreview();

        if (TextUtils.isEmpty(publishUrl)) {
            return;
        }

        if (mAliLiveEngine.isPublishing() && publishUrl.equals(mCurrentPushUrl)) {
            return;
        }
        mCurrentPushUrl = publishUrl;
        if (mAliLiveEngine.isPublishing()) {
            mAliLiveEngine.stopPush();
        }
        mAliLiveEngine.startPush(mCurrentPushUrl);
        // MQTT starts only once pushing has been requested, and the content overlay becomes
        // visible at the same moment.
        startMqtt();
        flContent.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the engine preview; the render view stays attached to mCameraView and ends up visible.
     */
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
     * Preview and push are stopped before destroy, and the field is nulled so a later startPreview
     * builds a new engine through initLiveSDK.
     */
    private void destroyEngine() {
        stopPreview();
        stopPublish();
        if (mAliLiveEngine != null) {
            mAliLiveEngine.destroy();
            mAliLiveEngine = null;
        }
    }

    /**
     * Resumes only a push that was paused here and only while the camera-off toggle is not
     * selected, so a stream the user paused stays paused after returning; mAliLiveBeautyManager is
     * used without a null check, so initLiveSDK must have run before onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mAliLiveEngine != null && hasPaused && !ivCameraClose.isSelected()) {
            hasPaused = false;
            mAliLiveEngine.resumePush();
        }
        mAliLiveBeautyManager.enable(smoothOn ? AliLiveBeautyManager.EnableType.Basic : AliLiveBeautyManager.EnableType.Off);
    }

    /**
     * Pauses only a running push that is not already paused, sharing hasPaused with the camera
     * toggle so the two paths never pause twice.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAliLiveEngine != null && mAliLiveEngine.isPublishing() && !hasPaused) {
            hasPaused = true;
            mAliLiveEngine.pausePush();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLive();
    }

    /**
     * Each step checks its own state or tolerates a repeat call, so exit followed by onDestroy can
     * run it twice; clearing rcHandler drops pending chat, gift and speed updates.
     */
    private void stopLive() {
        stopTime();
        destroyEngine();
        speedTimer.cancel();
        rcHandler.removeCallbacksAndMessages(null);
        stopMqtt();
    }

    @Override
    protected PushContract.Presenter initPresenter() {
        return new PushPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate so the window has it from the
        // start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Every line below dereferences mPushData and mPushData.member, so the "data" extra must
        // be present.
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
        // Tints the thumb and track of both sliders with the same color.
        int fillColor = ContextCompat.getColor(this, R.color.color_FF8302);
        seekWhite.getThumb().setColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP);
        seekWhite.getProgressDrawable().setColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP);
        seekPi.getThumb().setColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP);
        seekPi.getProgressDrawable().setColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP);
        seekWhite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With max 100, progress maps to 0.0 to 1.0, for example 60 gives 0.6; the engine
                // gets a fixed 0.6 whitening and the slider value is then passed to mBeautyManager
                // under the label 美白.
                float beautyValue = (progress / 100f);
                smoothOn = true;
                mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Basic);
                mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting, 0.6f);
                if (mBeautyManager != null) {
                    mBeautyManager.onProgressChanged("", 0, "美白", beautyValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending auto-hide while the user is dragging so the panel cannot
                // vanish mid-drag.
                if (dismissBeauty != null) {
                    rcHandler.removeCallbacks(dismissBeauty);
                    dismissBeauty = null;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Restarts the 10-second auto-hide once the finger lifts.
                setBeautyDismiss();
            }
        });
        seekPi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as the whitening slider: the engine gets a fixed 0.6 smoothing and
                // the slider value goes to mBeautyManager under 磨皮.
                float beautyValue = progress / 100f;
                smoothOn = true;
                mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Basic);
                mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing, 0.6f);
                if (mBeautyManager != null) {
                    mBeautyManager.onProgressChanged("", 0, "磨皮", beautyValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (dismissBeauty != null) {
                    rcHandler.removeCallbacks(dismissBeauty);
                    dismissBeauty = null;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setBeautyDismiss();
            }
        });
        // Selected means test mode is active: any value other than "0", null included, starts the
        // button selected, and onClick uses that state to choose between finishing and starting a
        // test.
        tvEndTest.setSelected(!"0".equals(mPushData.test));
        findViewById(R.id.ivChangeCamera).setOnClickListener(this);
        findViewById(R.id.ivBeauty).setOnClickListener(this);
        findViewById(R.id.tvEndLive).setOnClickListener(this);
        // Each feature button is hidden when its switch value is 0 and shown otherwise.
        findViewById(R.id.ivLiveBtn1).setVisibility(mPushData.vote_swtich == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.ivLiveBtn2).setVisibility(mPushData.draw_swtich == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.ivLiveBtn3).setVisibility(mPushData.puzzle_swtich == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.ivLiveBtn4).setVisibility(mPushData.goods_swtich == 0 ? View.GONE : View.VISIBLE);
        tvEndTest.setOnClickListener(this);
        llLiveTime.setOnClickListener(this);

        tvTitle.setText(mPushData.title);
        tvTopic.setText("#" + mPushData.topic);
        ivAvatar.setImageURI(mPushData.member.avatar);
        // Falls back to 游客 when the member has no name.
        nickName = TextUtils.isEmpty(mPushData.member.name) ? "游客" : mPushData.member.name;
        roomID = mPushData.id;

        tvName.setText(mPushData.title);
        ori = mPushData.screen;
        // liveTimeCount is still null on the first pass, so the label starts at 0 seconds.
        if (liveTimeCount != null) {
            tvTime.setText(getClarity(mPushData.video_quality, liveTimeCount.second));
        } else {
            tvTime.setText(getClarity(mPushData.video_quality, 0));
        }
        msgNum = ori == 0 ? 30 : 20;
        publishUrl = mPushData.push_url;
        // Parameters are joined with "&", so push_url must already carry a query string;
        // manufacturer and model are Uri-encoded, the other values are appended as they are.
        publishUrl = publishUrl + "&brand=" + Uri.encode(DeviceUtils.getManufacturer()) + "&model=" + Uri.encode(DeviceUtils.getModel()) + "&system=" + "Android" + DeviceUtils.getSDKVersionName() + "&client_type=" + "android_app" + "&client_version=" + AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")";
        KLog.e("publishUrl---->" + publishUrl);
        // The engine is created before the orientation request because the landscape branch calls
        // into it.
        initLiveSDK();

        // ori 1 forces landscape and sets the engine to LandscapeLeft; ori 0 forces portrait;
        // other values request neither.
        if (ori == 1 && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModeLandscapeLeft);
        } else if (ori == 0 && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mLayoutManager = new LinearLayoutManager(this);
        rvMsg.setLayoutManager(mLayoutManager);
        // The first message after the header (adapter position 1) gets 14pt of extra top space,
        // and every item gets 10pt below it.
        rvMsg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 1) {
                    outRect.top = Utils.pt2px(LiveActivity.this, 14);
                }
                outRect.bottom = Utils.pt2px(LiveActivity.this, 10);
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

        // The header sits at position 0 of the chat list and holds tvStatus, which collects the
        // MQTT status lines.
        headView = LayoutInflater.from(this).inflate(R.layout.live_chat_header, null);
        tvStatus = headView.findViewById(R.id.tvStatus);
        msgAdapter.addHeaderView(headView);
        giftMsgList.clear();
        lvGiftMsg = findViewById(R.id.lv_gift_msg);
        giftMsgListAdapter = new GiftMsgListAdapter(this, R.layout.item_gift_msg_list, giftMsgList);
        lvGiftMsg.setAdapter(giftMsgListAdapter);
        // Baseline for the traffic total, in KB.
        startTxBytes = TrafficStats.getTotalTxBytes() / 1024;
        // The first sample runs immediately, then every 2000 ms on the Timer's thread.
        speedTimer.schedule(task, 0, 2000);

        showProgress(getString(R.string.loading));
        mPresenter.getLiveDetail();
        // Views are never touched directly here: status text goes through runOnUiThread and list
        // updates through rcHandler messages.
        mPresenter.registerEvent("eventReceiveMqtt", String.class, new BaseDisposableObserver<String>() {
            @Override
            public void onNext(final String s) {
                KLog.e("MQTT：" + s);
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // A message goes three ways: type "mqtt" updates the status header, a non-null
                // gift goes to the gift list, anything else becomes a chat line.
                final MqttMsg mqttMsg = App.gson.fromJson(s, MqttMsg.class);
                if ("mqtt".equals(mqttMsg.type)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Suppresses a repeated 连接成功: if the header already contains it and
                            // the new text is the same, nothing is appended.
                            if (tvStatus.getText().toString().contains("连接成功") && "连接成功".equals(mqttMsg.text)) {
                                return;
                            }
                            // A newline goes in only between entries, so the first status line has
                            // none before it.
                            if (tvStatus.length() != 0) {
                                tvStatus.append("\n");
                            }
                            tvStatus.append(mqttMsg.text);
                        }
                    });
                } else if (mqttMsg.gift != null) {
                    giftMsgQueue.addGiftMsg(new GiftMsg(mqttMsg.gift, mqttMsg.user == null ? "游客" : mqttMsg.user.name));
                    // One refresh shows the new gift now.
                    rcHandler.sendEmptyMessage(HANDLER_GIFT_MSG);
                    // GiftMsgQueue keeps an entry 6000 ms; the list is refreshed again to drop it.
                    rcHandler.sendEmptyMessageDelayed(HANDLER_GIFT_MSG, 6000);
                } else {
                    // Any other message becomes a chat line; with no user it shows as a guest
                    // with an empty avatar.
                    Msg msg = new Msg(mqttMsg.user == null ? "游客" : mqttMsg.user.name, mqttMsg.text, mqttMsg.user == null ? "" : mqttMsg.user.avatar);
                    // Chat lines from MQTT are tagged with type 1 before going into the queue.
                    msg.msgType = 1;
                    msgQueue.addMsg(msg);
                    rcHandler.sendEmptyMessage(HANDLER_TEXT_MSG);
                }
            }
        });
        // Preview starts as soon as the screen is built; in landscape the camera is switched once
        // right after.
        startPreview();
        if (ori == 1) {
            mAliLiveEngine.switchCamera();
        }
    }

    /**
     * The pending auto-hide for the beauty panel, or null when none is scheduled; every path
     * cancels the old one before replacing or clearing it.
     */
    Runnable dismissBeauty;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBeauty:
                // Turning on sets both effects to 0.6 and the sliders to 60 of 100; setProgress
                // fires the slider listeners when the value changes, which forward 0.6 to
                // mBeautyManager.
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
                    // Turning off cancels the auto-hide and hides the panel at once.
                    if (dismissBeauty != null) {
                        rcHandler.removeCallbacks(dismissBeauty);
                        dismissBeauty = null;
                    }
                    clBeauty.setVisibility(View.GONE);
                    smoothOn = false;
                    mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Off);
                    toast("美颜已关闭");
                }
                // Runs after either branch so mBeautyManager re-applies its stored values.
                if (mBeautyManager != null) {
                    mBeautyManager.resumeParams();
                }
                break;
            case R.id.ivCameraClose:
                // Selected means the camera is off: selecting pauses a running push, deselecting
                // resumes only a push paused through hasPaused.
                ivCameraClose.setSelected(!ivCameraClose.isSelected());
                if (ivCameraClose.isSelected()) {
                    if (mAliLiveEngine != null && mAliLiveEngine.isPublishing() && !hasPaused) {
                        hasPaused = true;
                        mAliLiveEngine.pausePush();
                    }
                } else {
                    if (mAliLiveEngine != null && hasPaused) {
                        hasPaused = false;
                        mAliLiveEngine.resumePush();
                    }
                }
                break;
            case R.id.ivChangeCamera:
                if (mAliLiveEngine != null) {
                    mAliLiveEngine.switchCamera();
                }
                break;
            case R.id.ivVoiceClose:
                if (mAliLiveEngine != null) {
                    // Selected means muted: the engine gets the state the toggle below moves to.
                    mAliLiveEngine.setMute(!ivVoiceClose.isSelected());
                }
                ivVoiceClose.setSelected(!ivVoiceClose.isSelected());
                break;
            case R.id.tvEndLive:
                exit();
                break;
            case R.id.tvEndTest:
                // In test mode the user must confirm before finishTest is sent; otherwise
                // startTest is sent at once, and the success callbacks flip the button state.
                if (tvEndTest.isSelected()) {
                    new MaterialDialog.Builder(LiveActivity.this)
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
                } else {
                    mPresenter.startTest();
                }
                break;
            case R.id.tv_click_to_push:
                // Disabled so a second tap cannot start another countdown; 3100 ms with 1000 ms
                // steps yields three ticks before onFinish.
                tvClickToPush.setClickable(false);
                new TimeCount(3100, 1000).start();
                break;
        }
    }

    /**
     * Only one hide is ever pending: any earlier runnable is removed before a new 10000 ms one is
     * posted.
     */
    private void setBeautyDismiss() {
        if (dismissBeauty != null) {
            rcHandler.removeCallbacks(dismissBeauty);
            dismissBeauty = null;
        }
        rcHandler.postDelayed(dismissBeauty = new Runnable() {
            @Override
            public void run() {
                clBeauty.setVisibility(View.GONE);
            }
        }, 10000);
    }

    @Override
    public void startTestSuccess() {
        tvEndTest.setSelected(true);
    }

    @Override
    public void finishTestSuccess() {
        tvEndTest.setSelected(false);
    }

    /**
     * Tap-to-push countdown; onFinish hides the label and starts publishing.
     */
    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tvClickToPush.setVisibility(View.GONE);
            startPublish(publishUrl);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            KLog.d("onTick", millisUntilFinished + "/1000=" + millisUntilFinished / 1000);
            // Shows one less than the whole seconds left: a tick near 3099 ms gives 2, near 2099
            // gives 1, near 1099 gives 0 and the label reads GO!; the clamp keeps a late tick from
            // going negative.
            long second = millisUntilFinished / 1000 - 1;
            if (second < 0) {
                second = 0;
            }
            if (second == 0) {
                tvClickToPush.setText("GO!");
            } else {
                tvClickToPush.setText(String.valueOf(second));
            }
        }
    }

    /**
     * While publishing, back asks for confirmation through exit; otherwise the screen closes at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
            exit();
        } else {
            finish();
        }
    }

    /**
     * On confirm, stopLive runs first and endLive is posted 1000 ms later; the post comes after
     * stopLive clears rcHandler's queue, so it survives that clear.
     */
    private void exit() {
        new AlertDialog.Builder(this)
                .setTitle("确定结束直播吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress(getString(R.string.loading));
                        stopLive();
                        rcHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.endLive();
                            }
                        }, 1000);
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    @Override
    public void endLiveResult(LiveEndData data) {
        // The end data is passed on as the "data" extra, and this screen finishes.
        startActivity(new Intent(this, LiveEndActivity.class).putExtra("data", data));
        finish();
    }


    /**
     * Only writes mAliLiveConfig; the 480P and 720P constants pick their profiles and any other
     * value picks 540P.
     */
    private void setClarity(int clarity) {
        switch (clarity) {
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

    /**
     * Does nothing when a service intent is already held, so repeated startPublish calls start the
     * service once; roomID travels as the "data" extra.
     */
    private void startMqtt() {
        if (intent != null) {
            return;
        }
        stopMqtt();
        startService(intent = new Intent(this, MyMqttService.class).putExtra("data", roomID));
    }

    private void stopMqtt() {
        if (intent != null) {
            stopService(intent);
            intent = null;
        }
    }

    // 直播状态回调
    private AliLiveCallback.StatusCallback statusCallback = new AliLiveCallback.StatusCallback() {

        // The preview flag follows the engine's reports, which is what startPreview's guard relies
        // on.
        @Override
        public void onPreviewStarted(AliLiveEngine mAliLiveEngine) {
            Log.d("statusCallback====", "onPreviewStarted");
            isPreviewing = true;
        }

        @Override
        public void onPreviewStopped(AliLiveEngine mAliLiveEngine) {
            Log.d("statusCallback====", "onPreviewStopped");
            isPreviewing = false;
        }

        // The timer is started on the UI thread because a CountDownTimer needs a Looper on the
        // thread that creates it.
        @Override
        public void onLivePushStarted(AliLiveEngine mAliLiveEngine) {
            toast("推流成功");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startTime();
                }
            });
        }

        @Override
        public void onLivePushStopped(AliLiveEngine mAliLiveEngine) {

        }

        @Override
        public void onLiveSdkError(AliLiveEngine mAliLiveEngine, final AliLiveError aliLiveError) {
            KLog.e("onLiveSdkError====>" + aliLiveError.errorDescription);
            // Only push errors raise the dialog; any other SDK error is only logged.
            if (aliLiveError.errorCode == AliLiveError.AliLiveSdkErrorCodePushError) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog cannot be cancelled, so the user must press OK, which stops
                        // the live and closes the screen.
                        if (liveErrorDialog == null) {
                            liveErrorDialog = new AlertDialog.Builder(LiveActivity.this)
                                    .setTitle("直播出现异常：" + aliLiveError.errorDescription)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            stopLive();
                                            finish();
                                        }
                                    })
                                    .create();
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
        public void onLiveSdkWarning(AliLiveEngine mAliLiveEngine, int i) {
        }

        @Override
        public void onBGMStateChanged(AliLiveEngine aliLiveEngine, AliLiveConstants.AliLiveAudioPlayingStateCode aliLiveAudioPlayingStateCode, AliLiveConstants.AliLiveAudioPlayingErrorCode aliLiveAudioPlayingErrorCode) {
        }

        @Override
        public void onFirstVideoFramePreviewed(AliLiveEngine aliLiveEngine) {
        }

        // A negative value mutes and a positive value unmutes, each only while publishing; zero
        // changes nothing.
        @Override
        public void onAudioFocusChanged(int i) {
            if (i < 0) {//丢失音频焦点
                if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
                    mAliLiveEngine.setMute(true);
                }

            } else if (i > 0) { //获得音频焦点
                if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
                    mAliLiveEngine.setMute(false);
                }

            }
        }
    };

    /**
     * Runs on the Timer thread; values are KB. Example: TX going from 10240 to 10740 over 2000 ms
     * gives (500*1000)/2000 = 250 KB/s, and 3072 KB since startTxBytes shows as 3MB after integer
     * division.
     */
    private void showNetSpeed() {
        long nowTxBytes = TrafficStats.getTotalTxBytes() / 1024;
        long nowRxByte = TrafficStats.getTotalRxBytes() / 1024;
        long nowTimeStamp = System.currentTimeMillis();
        long spendTime = nowTimeStamp - lastTimeStamp;
        long speedRx = ((nowRxByte - lastTotalRxBytes) * 1000) / spendTime;
        long speedTx = ((nowTxBytes - lastTotalTxBytes) * 1000) / spendTime;
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowRxByte;
        lastTotalTxBytes = nowTxBytes;
        speedList = new ArrayList<>();
        speedList.add("网速 " + speedTx + " KB/s");
        speedList.add("流量消耗 " + ((nowTxBytes - startTxBytes) / 1024) + "MB");
        // Handed to rcHandler so the labels are set on the main thread.
        Message message = new Message();
        message.what = HANDLER_SHOW_SPEED_MSG;
        message.obj = speedList;
        rcHandler.sendMessage(message);
    }

    /**
     * Any earlier counter is cancelled first, so a restart counts again from 0.
     */
    private void startTime() {
        stopTime();
        liveTimeCount = new LiveTimeCount();
        liveTimeCount.start();
    }

    private void stopTime() {
        if (liveTimeCount != null) {
            liveTimeCount.cancel();
            liveTimeCount = null;
        }
    }

    /**
     * Counts ticks rather than reading the remaining time: each tick, about 1000 ms apart, adds
     * one second, and the label is rebuilt with the quality prefix.
     */
    class LiveTimeCount extends CountDownTimer {
        private int second = 0;

        LiveTimeCount() {
            // Long.MAX_VALUE makes the countdown effectively endless; it stops only through cancel
            // in stopTime.
            super(Long.MAX_VALUE, 1000);
        }

        @Override
        public void onTick(long l) {
            second++;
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

    /**
     * Bound through the OnClick annotation rather than the onClick listener; each dialog fragment
     * is shown with a tag from Utils.getUUid.
     */
    @OnClick({R.id.ivRedEnvelope, R.id.ivLiveBtn1, R.id.ivLiveBtn2, R.id.ivLiveBtn3, R.id.ivLiveBtn4, R.id.ivLiveBtn5})
    void onBtnClick(View view) {
        switch (view.getId()) {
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

            // 分享
            case R.id.ivLiveBtn5:
                // Opens the share page in WebViewActivity with the cover image passed alongside
                // the URL.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://api.example/creator-app/#/pages/user/share/share/");
                bundle.putString("cover", mPushData.cover);
                startActivity(new Intent(LiveActivity.this, WebViewActivity.class).putExtras(bundle));
                break;
        }
    }

    @Override
    public void showLiveDetail(LiveDetail data) {
        // Fills the visits, likes and chats counters from the presenter's live detail.
        tvFire.setText(data.visits);
        tvLike.setText(data.likes);
        tvDan.setText(data.chats);
    }

    /**
     * Uses the same quality mapping as initLiveSDK: FHD, SD, and anything else including null as
     * 高清; the time part comes from Utils.getLiveTime.
     */
    private String getClarity(String clarity, int time) {
        switch (clarity != null ? clarity : "") {
            case "FHD":
                return "超清 " + Utils.getLiveTime(time);
            case "SD":
                return "标清 " + Utils.getLiveTime(time);
            default:
                return "高清 " + Utils.getLiveTime(time);
        }
    }
    /**
     * Runs on the Timer's background thread, which is why showNetSpeed reports through rcHandler.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            showNetSpeed();
        }

    };
    /**
     * Network events only show toasts; status changes are ignored.
     */
    private AliLiveCallback.NetworkCallback networkCallback = new AliLiveCallback.NetworkCallback() {
        @Override
        public void onNetworkStatusChange(AliLiveConstants.AliLiveNetworkStatus aliLiveNetworkStatus) {

        }

        @Override
        public void onNetworkPoor() {
            toast("弱网");
        }

        @Override
        public void onConnectionLost() {
            toast("网络断开");
        }

        @Override
        public void onReconnectStart() {
            toast("开始重连");
        }

        @Override
        public void onReconnectStatus(boolean isSuccess) {
            if (isSuccess) {
                toast("重连成功");
            } else {
                toast("重连失败");
            }
        }

        @Override
        public void onConnectRecovery() {
            toast("网络恢复");
        }

    };

    /**
     * 直播推流信息回调接口
     */
    private AliLiveCallback.StatsCallback statsCallback = new AliLiveCallback.StatsCallback() {
        @Override
        public void onLiveTotalStats(AliLiveStats aliLiveStats) {
        }

        @Override
        public void onLiveLocalVideoStats(AliLiveLocalVideoStats aliLiveLocalVideoStats) {
            // Keeps the latest local video stats; the other stats callbacks ignore their data.
            maliLiveLocalVideoStats = aliLiveLocalVideoStats;
        }

        @Override
        public void onLiveRemoteVideoStats(AliLiveRemoteVideoStats aliLiveRemoteVideoStats) {
        }

        @Override
        public void onLiveRemoteAudioStats(AliLiveRemoteAudioStats aliLiveRemoteAudioStats) {
        }
    };

    /**
     * 连麦信息回调接口
     */
    private AliLiveCallback.RtsCallback rtsCallback = new AliLiveCallback.RtsCallback() {
        // Registered in initLiveSDK, but every handler here is empty.
        @Override
        public void onSubscribeResult(AliLiveResult aliLiveResult, final String uid) {

        }

        @Override
        public void onFirstRemoteVideoFrameDrawn(final String uid, AliLiveConstants.AliLiveVideoTrack aliLiveVideoTrack) {

        }

        @Override
        public void onUnSubscribeResult(AliLiveResult aliLiveResult, final String uid) {

        }

        @Override
        public void onFirstPacketReceivedWithUid(final String uid) {

        }
    };
}
