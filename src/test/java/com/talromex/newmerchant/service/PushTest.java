package com.talromex.newmerchant.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Push messages reach the manifest's receiver as the JPush client broadcasts them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static List<String> spoken() {
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            if (item.msg.startsWith("speak")) {
                texts.add(item.msg.substring(item.msg.indexOf("] ") + 2));
            }
        }
        return texts;
    }

    @Test
    public void messagesAreSpokenOneAfterAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "您有新的订单"));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "您有退款申请"));
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        assertEquals(1, spoken().size());
        AppTestSupport.waitFor(() -> spoken().size() >= 2);
        assertEquals("[您有新的订单, 您有退款申请]", spoken().toString());
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "又一单"));
        AppTestSupport.waitFor(() -> spoken().size() >= 3);
        assertEquals(3, spoken().size());
    }

    @Test
    public void anOpenedNotificationOpensTheOrdersTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getSerializableExtra("jPushReceiverBean"));
    }
}
