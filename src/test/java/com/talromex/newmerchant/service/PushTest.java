/*
 * Robolectric tests of how the app handles push broadcasts: custom messages end up spoken one at a
 * time, read back from the log, and an opened notification brings the main screen back to its
 * orders tab, which reloads its list from the test server. Each test sends Intents with the push
 * client's action names through the Application, so they reach whatever receiver the manifest
 * registers.
 */
package com.talromex.newmerchant.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.main.ordermanage.OrderManageFragment;
import com.talromex.newmerchant.module.main.storepatrol.StorePatrolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Push messages reach the manifest's receiver as the JPush client broadcasts them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AgainstStandInServer {

    /**
     * Collects, in log order, the text after the first "] " of each "SpeechSynthesizer" log entry
     * that starts with "speak"; for example, "speak[1] hi" gives "hi". An entry without "] " keeps
     * everything but its first character, because indexOf gives -1 and -1 + 2 is 1.
     */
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
        // Runs two queued main-looper tasks, one for each broadcast; only one text is spoken by
        // then, which shows the second message waits for the first to finish.
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        assertEquals(1, spoken().size());
        AppTestSupport.waitFor(() -> spoken().size() >= 2);
        assertEquals("[您有新的订单, 您有退款申请]", spoken().toString());
        // A message sent after the queue has emptied is still spoken, and the count of exactly 3
        // shows neither earlier text was spoken again.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "又一单"));
        AppTestSupport.waitFor(() -> spoken().size() >= 3);
        assertEquals(3, spoken().size());
    }

    @Test
    public void anOpenedNotificationOpensTheOrdersTabWithTheNewOrderListed() throws Exception {
        // signed in, the orders tab loaded once, then the 门店管理 tab shown
        MainActivity main = AppTestSupport.signInAsManager();
        OrderManageFragment orders = AppTestSupport.bottomTab(main, "订单管理", OrderManageFragment.class);
        RecyclerView list = orders.getView().findViewById(R.id.order_bill_list);
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 9);
        AppTestSupport.bottomTab(main, "门店管理", StorePatrolFragment.class);
        // Adds a copy of order 2026009 under a new id to the server's orders, so that the next
        // reload gives 10 rows instead of 9; deepCopy leaves the stored original unchanged.
        JsonObject added = server.find("orders", "2026009").deepCopy();
        added.addProperty("id", "2026099");
        server.array("orders").add(added);

        Intent started = AppTestSupport.notificationOpened();
        assertNotNull(started.getSerializableExtra("jPushReceiverBean"));
        // the main screen is on top, so the intent (single top) reaches it again
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, started));
        ViewPager pages = main.findViewById(R.id.viewPager);
        // assertSame requires the current page to be the same fragment instance that loaded
        // earlier, not a newly made one.
        assertSame(orders, ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()));
        // Reaching 10 rows shows the orders tab reloaded after the intent arrived.
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
    }
}
