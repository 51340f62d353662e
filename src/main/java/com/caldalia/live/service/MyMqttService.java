/*
 * Runs an MQTT chat client for one live room as a started service. The first start command that
 * carries an intent builds the room topic from its "data" extra, and init then opens a TLS
 * WebSocket connection. On connect the client subscribes to the topic at QoS 2, and each incoming
 * JSON message's "content" is forwarded over RxBus as "eventReceiveMqtt", next to status texts the
 * service posts itself. A lost link, a failed connect or a missing network all queue the same
 * retry runnable every 3 seconds until it connects or the client is cleared.
 */
package com.caldalia.live.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.caldalia.live.app.App;
import com.caldalia.live.bean.MqttMsg;
import com.caldalia.live.utils.RxBus;
import com.caldalia.live.utils.Utils;

import java.lang.ref.SoftReference;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

public class MyMqttService extends Service {

    public String HOST = "wss://message.live.example:8084/mqtt";
    public String USERNAME = "YOUR_MQTT_USERNAME";
    public String PASSWORD = "YOUR_MQTT_PASSWORD";
    private MqttAndroidClient mqttAndroidClient;
    public String topic;
    private MqttConnectOptions mMqttConnectOptions;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private MyHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new MyHandler(this);
    }

    /**
     * A new connection is built only when no topic is set yet or the client has been cleared, so
     * repeated start commands do not create a second client.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 系统重启粘性服务时 intent 为 null，没有房间号可连
        if (intent != null && (TextUtils.isEmpty(topic) || mqttAndroidClient == null)) {
            MqttMsg msg = new MqttMsg();
            msg.type = "mqtt";
            msg.text = "正在连接直播间聊天室...";
            RxBus.get().post("eventReceiveMqtt", App.gson.toJson(msg));

            topic = "caldalia_live_receive/" + intent.getStringExtra("data");
            init();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Publishes to the room topic at QoS 2 without retain, using the platform default charset; the
     * client must already exist, so this is valid only after init and before stopMqtt.
     */
    public void publish(String content) {
        String topic = MyMqttService.this.topic;
        Integer qos = 2;
        Boolean retained = false;
        try {
            mqttAndroidClient.publish(topic, content.getBytes(), qos, retained);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same publish to the same topic; client exceptions are only logged.
     */
    public void response(String content) {
        Boolean retained = false;
        try {
            mqttAndroidClient.publish(topic, content.getBytes(), 2, retained);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new client keyed by the device id, with a clean session, a 10 s connect
     * timeout and a 20 s keep-alive. It sets a will on the topic with an empty payload, which the
     * broker publishes if the client drops without disconnecting. If setting the will throws, no
     * connect is attempted here and the failure listener's retry path takes over.
     */
    private void init() {
        String serverUri = HOST;
        String clientId = Utils.getDeviceId();
        mqttAndroidClient = new MqttAndroidClient(MyMqttService.this, serverUri, clientId);
        mqttAndroidClient.setCallback(mqttCallback);
        mMqttConnectOptions = new MqttConnectOptions();
        mMqttConnectOptions.setCleanSession(true);
        mMqttConnectOptions.setSocketFactory(getSSLSocketFactory());
        mMqttConnectOptions.setConnectionTimeout(10);
        mMqttConnectOptions.setKeepAliveInterval(20);
        mMqttConnectOptions.setUserName(USERNAME);
        mMqttConnectOptions.setPassword(PASSWORD.toCharArray());
        boolean doConnect = true;
        if (!"".equals(topic)) {
            try {
                mMqttConnectOptions.setWill(topic, "".getBytes(), 2, false);
            } catch (Exception e) {
                KLog.e("Exception Occured", e);
                doConnect = false;
                iMqttActionListener.onFailure(null, e);
            }
        }
        if (doConnect) {
            doClientConnection();
        }
    }

    /**
     * @return 按系统信任的证书校验证书链的 SSLSocketFactory，创建失败时返回 null
     */
    private SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty payloads and JSON without a non-empty "content" are dropped, and only the content
     * string is posted. A payload that is not valid JSON makes the JSONObject constructor throw
     * out of this callback.
     */
    private MqttCallback mqttCallback = new MqttCallback() {

        @Override
        public void messageArrived(String topicName, MqttMessage msg) throws Exception {

            String data = new String(msg.getPayload());
            if (TextUtils.isEmpty(data)) return;
            KLog.e("收到消息： " + data);
            JSONObject json = new JSONObject(data);
            String content = json.optString("content");
            if (TextUtils.isEmpty(content)) {
                return;
            }
            RxBus.get().post("eventReceiveMqtt", content);
        }

        @Override
        public void connectionLost(Throwable cause) {
            KLog.e("连接断开 ");
            // Waits 3 s and goes through the shared runnable rather than reconnecting inside the
            // callback.
            handler.postDelayed(runnable, 3000);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };

    // MQTT是否连接成功
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {

        // The subscription is made again after every successful connect, because a clean session
        // does not keep subscriptions across reconnects.
        @Override
        public void onSuccess(IMqttToken token) {
            try {
                MqttMsg msg = new MqttMsg();
                msg.type = "mqtt";
                msg.text = "连接成功";
                RxBus.get().post("eventReceiveMqtt", App.gson.toJson(msg));
                mqttAndroidClient.subscribe(topic, 2);
                KLog.e("连接成功 ");
            } catch (MqttException e) {
                e.printStackTrace();
                KLog.e("------>" + e.toString());
            }
        }

        @Override
        public void onFailure(IMqttToken token, Throwable exception) {
            // init calls this with a null token, so only the exception may be used here.
            exception.printStackTrace();
            // 连接失败，重连
            KLog.e("连接失败 ");
            handler.postDelayed(runnable, 3000);
        }
    };

    //自动重连
    Runnable runnable = new Runnable() {
        // If the handler's soft reference has been cleared, the runnable drops pending retries and
        // releases the client instead of reconnecting.
        @Override
        public void run() {
            if (handler.getService() == null) {
                handler.removeCallbacks(this);
                stopMqtt();
                return;
            }

            MqttMsg msg = new MqttMsg();
            msg.type = "mqtt";
            msg.text = "连接失败，正在重试...";
            RxBus.get().post("eventReceiveMqtt", App.gson.toJson(msg));
            doClientConnection();//连接
        }
    };

    /**
     * When already connected, nothing is scheduled. When there is no active network, it polls
     * again in 3 s, and the loop ends once stopMqtt has cleared the client.
     */
    private void doClientConnection() {
        // 服务已停止时客户端为 null，不再重连
        if (mqttAndroidClient != null && !mqttAndroidClient.isConnected() && isConnectIsNomarl()) {
            try {
                mqttAndroidClient.connect(mMqttConnectOptions, null, iMqttActionListener);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else if (mqttAndroidClient != null && !mqttAndroidClient.isConnected()) {
            // 没有网络，稍后再试
            handler.postDelayed(runnable, 3000);
        }
    }

    // 判断网络是否连接
    private boolean isConnectIsNomarl() {
        // Only the active network's availability decides the result; its type name is logged but
        // not checked.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            KLog.e("当前网络名称：" + name);
            return true;
        } else {
            KLog.e( "没有可用网络");
            return false;
        }
    }

    @Override
    public void onDestroy() {
        KLog.e("mqtt onDestroy");
        // Clearing queued retries first keeps a pending runnable from reconnecting after the
        // client is released.
        handler.removeCallbacks(runnable);
        stopMqtt();
        super.onDestroy();
    }

    private void stopMqtt() {
        try {
            if (mqttAndroidClient != null) {
                mqttAndroidClient.disconnect();
                mqttAndroidClient.unregisterResources();
                mqttAndroidClient = null;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the main looper and holds the service only by a soft reference, so getService
     * returning null means the service is gone.
     */
    private static class MyHandler extends Handler {

        private SoftReference<MyMqttService> service;

        public MyHandler(MyMqttService service) {
            super(Looper.getMainLooper());
            this.service = new SoftReference<>(service);
        }

        public MyMqttService getService() {
            return this.service.get();
        }
    }
}
