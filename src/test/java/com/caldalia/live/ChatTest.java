/*
 * Runs the whole chat path against a real mosquitto broker. After the countdown, the live screen
 * starts the chat service, which connects over TLS websockets. While the broker or the network is
 * down, the service retries and reports each failure in the screen's status text. Messages
 * published by a plain MQTT client on the room's topic then appear as chat rows or as a gift row.
 * The main looper is paused, so until() advances it in 100 ms steps between polls; the service's
 * retries need looper time, and the gift queue's expiry also needs real time. The trust store
 * properties point the app at the broker's certificate and are cleared, with the broker stopped,
 * in finally.
 */
package com.caldalia.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.live.app.App;
import com.caldalia.live.bean.PushData;
import com.caldalia.live.service.MyMqttService;
import com.caldalia.live.ui.activity.LiveActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class ChatTest extends AppTestBase {

    @Test
    public void statusRetriesUntilBrokerIsUpThenMessageBecomesChatRow() throws Exception {
        // Built but not started, so the service's first connection attempts fail.
        Broker broker = new Broker();
        // The device trusts the broker's certificate; the app checks the chain against that.
        System.setProperty("javax.net.ssl.trustStore", broker.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        try {
            // The system restarting the sticky service brings no intent: no room to join, no crash.
            Robolectric.buildService(MyMqttService.class).create().get().onStartCommand(null, 0, 1);
            // Android's part: Paho's MqttService, bound when the app's client binds it.
            MqttService paho = Robolectric.buildService(MqttService.class).create().get();
            // Registers the Paho service's binder, so the app client's bindService resolves to it
            // in-process.
            shadowOf(app()).setComponentNameAndServiceForBindService(
                    new ComponentName(app(), MqttService.class), paho.onBind(new Intent()));
            // The intent WebViewFragment.showLiveData builds from livecontinue's PushData.
            PushData data = App.getApiService().liveContinue().blockingFirst().data;
            LiveActivity live = Robolectric.buildActivity(LiveActivity.class,
                    new Intent(app(), LiveActivity.class).putExtra("data", data)).setup().get();
            live.findViewById(R.id.tv_click_to_push).performClick();
            RecyclerView rv = live.findViewById(R.id.rvMsg);
            // After 2, 1, GO! the push starts and with it the chat service.
            until(() -> shadowOf(app()).peekNextStartedService() != null);

            Intent start = shadowOf(app()).getNextStartedService();
            // Built with the intent the live screen started it with, so the service reads the room
            // from that intent's extras.
            ServiceController<MyMqttService> chat = Robolectric.buildService(MyMqttService.class, start).create();
            // Set before startCommand, so the connection opened from it goes to the test broker.
            chat.get().HOST = broker.wssUrl();
            chat.startCommand(0, 1);
            TextView status = live.findViewById(R.id.tvStatus);
            // Nothing listens yet: the service posts the failure and retries every 3 s.
            until(() -> status.getText().toString().contains("连接失败，正在重试..."));
            broker.start();
            until(() -> status.getText().toString().contains("连接成功"));
            // The network goes, and the broker with it: the service retries, with no network too,
            // and is back when they are (the messages below reach it).
            ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
            NetworkInfo network = cm.getActiveNetworkInfo();
            // Retry lines accumulate in the status text; counting them shows whether new attempts
            // were made.
            long before = retries(status);
            shadowOf(cm).setActiveNetworkInfo(null);
            broker.kill();
            // A new retry line shows attempts go on while there is no network.
            until(() -> retries(status) > before);
            shadowOf(cm).setActiveNetworkInfo(network);
            broker.start();

            // The audience uses the broker's plain TCP listener; null persistence keeps no files.
            MqttClient audience = new MqttClient("tcp://127.0.0.1:" + broker.port, "audience", null);
            audience.connect();
            String content = "{\"type\":\"chat\",\"text\":\"主播好\",\"user\":{\"name\":\"小明\",\"avatar\":\"\"}}";
            // Retained, so it reaches the room whether or not the app's subscribe is in yet.
            audience.publish("caldalia_live_receive/" + data.id,
                    new JSONObject().put("content", content).toString().getBytes(), 1, true);
            // Position 1, because position 0 is the list's header.
            until(() -> rv.findViewHolderForAdapterPosition(1) != null);
            View row = rv.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("小明", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
            assertEquals("主播好", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());

            // Some 3 s of quiet, well inside the 20 s keep-alive: the connection stays, and the next
            // message is the next row, with no retry and no retained message again.
            long connected = retries(status);
            // 30 steps of 100 ms move both the real clock and the looper by about 3 seconds.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            audience.publish("caldalia_live_receive/" + data.id, new JSONObject().put("content",
                    content.replace("主播好", "还在吗")).toString().getBytes(), 1, false);
            until(() -> rv.findViewHolderForAdapterPosition(2) != null);
            assertEquals("还在吗", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.tvContent));
            // An unchanged retry count means the connection stayed up through the quiet.
            assertEquals(connected, retries(status));

            // The same gift twice from one sender: one gift row that counts it, and no chat line.
            String gift = "{\"type\":\"gift\",\"user\":{\"name\":\"小明\"},\"gift\":{\"id\":\"3\",\"giftName\":\"火箭\"}}";
            for (int i = 0; i < 2; i++) {
                audience.publish("caldalia_live_receive/" + data.id,
                        new JSONObject().put("content", gift).toString().getBytes(), 1, false);
            }
            // The synchronous client's QoS 1 publish returns once the broker has the message, so
            // disconnecting here loses neither gift.
            audience.disconnect();
            ListView gifts = live.findViewById(R.id.lv_gift_msg);
            // Waits until both gifts have merged into one row that counts two.
            until(() -> gifts.getChildCount() == 1 && "× 2".equals(text(gifts.getChildAt(0), R.id.tv_x_times)));
            assertEquals("小明", text(gifts.getChildAt(0), R.id.tv_sender));
            assertEquals("送出 火箭", text(gifts.getChildAt(0), R.id.tv_gift_name));
            assertEquals(3, rv.getAdapter().getItemCount()); // the header and the two chat lines
            // GiftMsgQueue keeps an entry 6000 ms by the real clock; the refresh runs on the looper.
            Thread.sleep(6000);
            // The looper is moved by the same 6000 ms the thread slept, so the refresh runs after
            // the entry's time is up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
            assertEquals(0, gifts.getChildCount());
        } finally {
            // Cleared so later tests in this JVM do not use a trust store that stop() deletes.
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            broker.stop();
        }
    }

    private static long retries(TextView status) {
        // Only whole lines equal to the retry text are counted, so other status lines do not
        // change the count.
        return status.getText().toString().lines().filter("连接失败，正在重试..."::equals).count();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** waitFor, with the main looper's clock running (the countdown, the service's retries). */
    private static void until(BooleanSupplier condition) {
        // Unlike plain waitFor, each poll first moves the looper 100 ms, so posted delays come
        // due.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
