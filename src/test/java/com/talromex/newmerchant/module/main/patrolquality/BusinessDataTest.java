/*
 * Robolectric tests of two main-screen tabs, the business-data page (PatrolQualityFragment) and
 * the store-patrol page (StorePatrolFragment). Each test signs in, waits for a tab's server-loaded
 * figures, then checks texts, taps period buttons and shortcuts, and reads which activity the app
 * asked to start. Small helpers flatten adapter data into strings so a whole list is compared in
 * one assertEquals, and drive NumberPicker dialogs by hand. setUp runs before each test, so the
 * scan screen always has camera permission.
 */
package com.talromex.newmerchant.module.main.patrolquality;

import static com.talromex.newmerchant.AppTestSupport.click;
import static com.talromex.newmerchant.AppTestSupport.fragment;
import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.signIn;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.text;
import static com.talromex.newmerchant.AppTestSupport.type;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static com.talromex.newmerchant.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.swagger.ProductListDTO;
import com.talromex.newmerchant.module.cashier.CashierActivity;
import com.talromex.newmerchant.module.cashierrecord.CashierRecordActivity;
import com.talromex.newmerchant.module.login.LoginActivity;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.main.patrolquality.adapter.GoodSealRankAdapter;
import com.talromex.newmerchant.module.main.storepatrol.StorePatrolFragment;
import com.talromex.newmerchant.module.qrcode.MipcaActivityCapture;
import com.talromex.newmerchant.module.rewardpoint.BindMemberActivity;
import com.talromex.newmerchant.module.waittaketotal.WaitTakeTotalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The business-data tab and the store-patrol tab, against the stand-in server's seeded sales. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDataTest extends AgainstStandInServer {

    @Before
    public void setUp() throws Exception {
        // Granting CAMERA up front lets the scan screen open directly when a shortcut starts it.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.CAMERA);
        // a silent phone: the scan screen plays no beep
        ((AudioManager) RuntimeEnvironment.application.getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * Looks up the fragment and waits until turnover, members and the goods ranking are all
     * loaded, so later assertions read loaded figures; a missing fragment fails at once.
     */
    private PatrolQualityFragment businessData(MainActivity main) throws Exception {
        PatrolQualityFragment page = fragment(main.getSupportFragmentManager(), PatrolQualityFragment.class);
        if (page == null) {
            throw new AssertionError("no business data tab");
        }
        waitFor(() -> page.turnover.getText().length() > 0 && page.members.getText().length() > 0
                && !rows(page).isEmpty());
        return page;
    }

    private static List<String> rows(PatrolQualityFragment page) {
        List<String> names = new ArrayList<>();
        // Formats each ranked product as "name count amount", with the count as an int and the
        // amount at two decimals, so 20 becomes "20.00". setScale(2) without a rounding mode
        // throws if an amount has more than two decimals.
        for (ProductListDTO p : ((GoodSealRankAdapter) page.good_seal_rank.getAdapter()).getData()) {
            names.add(p.getName() + " " + p.getSaleCount().intValue() + " " + p.getSaleAmount().setScale(2));
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static List<String> legend(PatrolQualityFragment page) {
        return ((BaseQuickAdapter<String, ?>) page.recycler_view_legend.getAdapter()).getData();
    }

    /**
     * Depth-first and in layout order, so the wheels list ends up with the year, month and day
     * pickers at indexes 0, 1 and 2, the order the date test relies on.
     */
    private static void collect(View root, List<NumberPicker> wheels) {
        if (root instanceof NumberPicker) {
            wheels.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), wheels);
            }
        }
    }

    /**
     * setValue does not notify the listener, so it is called by hand with the old and new value to
     * make the dialog take the change.
     */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * settle lets pending work run first; getNextStartedActivity then removes the intent it
     * returns, so each call reports only the next start, and null when nothing was started.
     */
    private static String started(Activity from) throws Exception {
        AppTestSupport.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void businessDataShowsTheServersFiguresForTheChosenPeriod() throws Exception {
        MainActivity main = signInAsManager();
        PatrolQualityFragment page = businessData(main);
        assertEquals("演示门店", text(page.store_name));
        assertEquals("营业", text(page.store_status));
        // yesterday: 29.00 + 9.90 + 21.60 in three orders, against 19.50 in one the day before
        assertEquals(Arrays.asList("60.50", "￥41.00", "3", "2", "20.17", "￥0.67"), Arrays.asList(text(page.turnover),
                text(page.turnovercontrast), text(page.orders), text(page.orderscontrast), text(page.averageprice),
                text(page.averagepricecontrast)));
        // Contrasts are this period minus the previous one: turnover 60.50 − 19.50 gives ￥41.00,
        // and 60.50 / 3 rounds to 20.17, 0.67 above the day before's 19.50.
        assertEquals(Arrays.asList("2", "1人", "2", "66.67%", "33.33%"), Arrays.asList(text(page.members),
                text(page.memberscontrast), text(page.membersorder), text(page.payrate), text(page.payratecontrast)));
        View header = page.turnover.getRootView();
        // The centre period shows 160.00 over 6 orders, and 160.00 / 6 rounds to the 26.67
        // average.
        header.findViewById(R.id.store_patrol_total_rb_center).performClick();
        assertEquals(Arrays.asList("160.00", "￥95.00", "6", "26.67", "￥38.33"), Arrays.asList(text(page.turnover),
                text(page.turnovercontrast), text(page.orders), text(page.averageprice), text(page.averagepricecontrast)));
        header.findViewById(R.id.store_patrol_total_rb_right).performClick();
        assertEquals("274.50", text(page.turnover));
        assertEquals("8", text(page.orders));
        // The pay rates here and above both equal member orders over orders: 5 / 6 gives 83.33%,
        // as 2 / 3 gave 66.67%.
        header.findViewById(R.id.customer_total_rb_center).performClick();
        assertEquals(Arrays.asList("3", "5", "83.33%"), Arrays.asList(text(page.members), text(page.membersorder),
                text(page.payrate)));

        // the goods ranking: yesterday by quantity, then by total, then the last 7 days paged by 10
        assertEquals(Arrays.asList("柠檬茶 5 20.00", "鲜牛奶 2 13.00", "薯片 2 17.60", "红富士苹果 1 9.90"), rows(page));
        // Ordering by total swaps 薯片 (17.60) above 鲜牛奶 (13.00); the wait is on row 1 because the
        // ranking is loaded again.
        header.findViewById(R.id.order_by_total).performClick();
        waitFor(() -> rows(page).get(1).startsWith("薯片"));
        assertEquals(Arrays.asList("柠檬茶 5 20.00", "薯片 2 17.60", "鲜牛奶 2 13.00", "红富士苹果 1 9.90"), rows(page));
        // The 7-day ranking comes 10 at a time; one load-more call appends the last 2, making 12.
        header.findViewById(R.id.good_rank_rb_center).performClick();
        waitFor(() -> rows(page).size() == 10);
        assertEquals("鲜牛奶 6 39.00", rows(page).get(0));
        page.onLoadMoreRequested();
        waitFor(() -> rows(page).size() == 12);
        assertEquals(Arrays.asList("原味酸奶 1 4.50", "可乐 1 3.00"), rows(page).subList(10, 12));

        // the cashier takings of today by pay method, then of the date picked
        waitFor(() -> page.recycler_view_legend.getAdapter() != null);
        assertEquals(Arrays.asList("微信 ￥31.50", "支付宝 ￥0.00", "储值 ￥0.00", "现金 ￥12.00"), legend(page));
        assertEquals(View.VISIBLE, page.mChartPie.getVisibility());
        // The date dialog holds three wheels; collect finds them in layout order.
        page.txt_cashier_date.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // The test takes the year wheel's values as years counted from 1990, the month wheel as
        // 0-based like Calendar.MONTH, and the day wheel as the day minus one, so the 5th is value
        // 4.
        turn(wheels.get(0), day.get(Calendar.YEAR) - 1990);
        turn(wheels.get(1), day.get(Calendar.MONTH));
        turn(wheels.get(2), day.get(Calendar.DAY_OF_MONTH) - 1);
        // Confirm is found by its string resource text, so the match follows the device locale's
        // string.
        withText(picker.getWindow().getDecorView(), main.getString(R.string.confirm)).performClick();
        // The wait is on the cash entry because the legend is loaded again after the new date is
        // picked.
        waitFor(() -> legend(page).get(3).equals("现金 ￥29.00"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime()),
                text(page.txt_cashier_date));
        assertEquals(Arrays.asList("微信 ￥9.90", "支付宝 ￥21.60", "储值 ￥0.00", "现金 ￥29.00"), legend(page));
    }

    @Test
    public void businessDataOpensCashierRecordsWaitingGoodsAndTheScannedPendingOrder() throws Exception {
        MainActivity main = signInAsManager();
        View header = businessData(main).turnover.getRootView();
        header.findViewById(R.id.layout_cashier_detail).performClick();
        assertEquals(CashierRecordActivity.class.getName(), started(main));
        header.findViewById(R.id.wait_take_layout).performClick();
        assertEquals(WaitTakeTotalActivity.class.getName(), started(main));
        header.findViewById(R.id.good_up_down_layout).performClick();
        // Matched by suffix because GoodManageActivity is not imported here.
        assertTrue(started(main).endsWith(".GoodManageActivity"));
        header.findViewById(R.id.layout_confirm_self_order).performClick();
        MipcaActivityCapture scan = next(main, MipcaActivityCapture.class);
        // handleDecode is called directly with a decoded QR result, so no camera frame is needed.
        scan.handleDecode(new Result("VM20261213001", null, null, BarcodeFormat.QR_CODE), null);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertTrue(search.getComponent().getClassName().endsWith(".SearchOrderBillActivity"));
        // The search screen receives the pending code without its VM prefix.
        assertEquals("20261213001", search.getStringExtra(IntentStart.SEARCH_ORDER_BILL_SCAN_CODE));
    }

    private StorePatrolFragment storePatrol(MainActivity main) throws Exception {
        return AppTestSupport.bottomTab(main, "门店管理", StorePatrolFragment.class);
    }

    /**
     * Reads a text view by id from the fragment's root view.
     */
    private static String shown(Fragment f, int id) {
        return text(f.getView(), id);
    }

    @Test
    public void storePatrolShowsTheStoreItsCountsAndOpensEachShortcut() throws Exception {
        MainActivity main = signInAsManager();
        StorePatrolFragment patrol = storePatrol(main);
        // Both product counts load from the server, so they are awaited before any equality
        // checks.
        waitFor(() -> shown(patrol, R.id.all).startsWith("全部商品(") && shown(patrol, R.id.up).startsWith("上架商品("));
        assertEquals("营业中", shown(patrol, R.id.store_status));
        assertEquals("到店自提,送货上门", shown(patrol, R.id.trans_method));
        assertEquals("全部商品(15)", shown(patrol, R.id.all));
        assertEquals("上架商品(9)", shown(patrol, R.id.up));
        waitFor(() -> shown(patrol, R.id.storage_unenough).startsWith("库存不足("));
        // the goods routes' own rules: 4 on sale under their stock line, 10 unsold in time
        assertEquals("库存不足(4)", shown(patrol, R.id.storage_unenough));
        waitFor(() -> shown(patrol, R.id.unsale_product).equals("滞销商品(10)"));

        // ids and screens are parallel arrays of 7: the click on ids[i] must start an activity
        // whose name ends with screens[i], so an entry added to one needs its pair in the other.
        int[] ids = {R.id.storage_unenough_layout, R.id.wait_take_layout, R.id.unseal_in_time_layout,
                R.id.return_goods_layout, R.id.cashier_layout, R.id.good_up_down_layout, R.id.person_manage_layout};
        String[] screens = {"StorageUnenoughActivity", "WaitTakeTotalActivity", "UnsealInTimeActivity",
                "ReturnGoodsActivity", CashierActivity.class.getSimpleName(), "GoodManageActivity", "PersonManageListActivity"};
        for (int i = 0; i < ids.length; i++) {
            patrol.getView().findViewById(ids[i]).performClick();
            // Each click's started intent is removed by started, so the next iteration only sees
            // its own click.
            String opened = started(main);
            assertTrue(screens[i] + " opened " + opened, opened != null && opened.endsWith("." + screens[i]));
        }
        patrol.getView().findViewById(R.id.coupon_use_layout).performClick();
        MipcaActivityCapture scan = next(main, MipcaActivityCapture.class);
        // Unlike the pending code above, the coupon code reaches CouponUseActivity unchanged.
        scan.handleDecode(new Result("CP0001", null, null, BarcodeFormat.QR_CODE), null);
        Intent coupon = shadowOf(main).getNextStartedActivity();
        assertTrue(coupon.getComponent().getClassName().endsWith(".CouponUseActivity"));
        assertEquals("CP0001", coupon.getStringExtra(IntentStart.COUPON_SCAN_CODE));
    }

    @Test
    public void aClerkSeesOnlyWhatItsPermissionsAllow() throws Exception {
        // the seed clerk has no mobile: it binds one with the SMS code before the main screen opens
        BindMemberActivity bind = next(signIn("demo001", "clerk", "654321"), BindMemberActivity.class);
        type(bind, R.id.edt_login_phone, "13900000002");
        click(bind, R.id.btn_verification_code);
        // The SMS code exists only once the server has handled the request, so it is awaited
        // before being typed.
        waitFor(() -> server.smsCode("13900000002") != null);
        type(bind, R.id.edt_login_password, server.smsCode("13900000002"));
        click(bind, R.id.btn_confirm_bind);
        MainActivity main = next(bind, MainActivity.class);
        StorePatrolFragment patrol = storePatrol(main);
        waitFor(() -> shown(patrol, R.id.up).equals("上架商品(9)"));
        // The clerk's permissions hide the store management and digit total sections but keep
        // goods management.
        assertEquals(View.GONE, patrol.getView().findViewById(R.id.store_manage_layout).getVisibility());
        assertEquals(View.GONE, patrol.getView().findViewById(R.id.digit_total_layout).getVisibility());
        assertEquals(View.VISIBLE, patrol.getView().findViewById(R.id.layout_store_patrol_good_manage).getVisibility());
        patrol.getView().findViewById(R.id.person_manage_layout).performClick();
        // A clerk without person-management permission gets a toast, and no activity is started.
        assertEquals(main.getString(R.string.no_permissions), AppTestSupport.toast());
        assertEquals(null, started(main));
    }

    @Test
    public void storeSettingsChangeTheStoreAndBothTabsShowThem() throws Exception {
        MainActivity main = signInAsManager();
        PatrolQualityFragment page = businessData(main);
        StorePatrolFragment patrol = storePatrol(main);
        waitFor(() -> shown(patrol, R.id.store_status).length() > 0);

        // In the state dialog, child 1 gives 休息 and child 2 gives 停业; the store-patrol tab shows
        // each with a trailing 中.
        patrol.getView().findViewById(R.id.store_status_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup states = dialog.findViewById(R.id.radioGroup);
        states.check(states.getChildAt(1).getId());
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> shown(patrol, R.id.store_status).equals("休息中"));
        // One state change shows on both tabs, each in its own wording.
        waitFor(() -> text(page.store_status).equals("休息"));

        patrol.getView().findViewById(R.id.trans_method_layout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Tapping the logistics option adds 物流配送 to the delivery methods after 到店自提.
        dialog.findViewById(R.id.txt_logistical).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> shown(patrol, R.id.trans_method).equals("到店自提,物流配送"));
        // the server keeps them: the tab opened afresh, in the app started again with the saved login, shows them
        MainActivity restarted = next(AppTestSupport.launch(LoginActivity.class, new Intent()), MainActivity.class);
        // A fresh MainActivity loads from the server, so the methods and state it shows prove the
        // server kept the changes.
        StorePatrolFragment reopened = storePatrol(restarted);
        waitFor(() -> shown(reopened, R.id.trans_method).equals("到店自提,物流配送"));
        assertEquals("休息中", shown(reopened, R.id.store_status));

        // the business-data head changes the state too
        AppTestSupport.bottomTab(main, "经营数据", PatrolQualityFragment.class);
        // The store state on the business-data head opens the same state dialog as the
        // store-patrol tab.
        page.store_status.performClick();
        dialog = ShadowDialog.getLatestDialog();
        states = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        states.check(states.getChildAt(2).getId());
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> text(page.store_status).equals("停业"));
        // The change made from the business-data head also reaches the store-patrol tab of the
        // same MainActivity.
        waitFor(() -> shown(patrol, R.id.store_status).equals("停业中"));
    }
}
