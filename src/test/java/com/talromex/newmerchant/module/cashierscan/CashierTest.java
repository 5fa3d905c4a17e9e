/*
 * Drives the cashier screens end to end under Robolectric, with signed-in sessions and a server
 * whose data the tests read and change. Static helpers reach each screen the way a clerk does
 * (drawer, store tab, title bar) and feed it codes three ways: typed into the search box, sent as
 * a device scanner broadcast, or drawn as a barcode into a synthetic camera preview frame. All
 * cashier screens fill the one static cart in NewMerchantApplication, so tests assert on that list
 * as well as on the totals shown. setUp must run first, because the cart persists between tests
 * and the capture screens need the camera permission.
 */
package com.talromex.newmerchant.module.cashierscan;

import static com.talromex.newmerchant.AppTestSupport.confirmSweet;
import static com.talromex.newmerchant.AppTestSupport.scan;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.text;
import static com.talromex.newmerchant.AppTestSupport.toast;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.content.Context;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.cashier.CashierActivity;
import com.talromex.newmerchant.module.cashier.ReturnGoodsActivity;
import com.talromex.newmerchant.module.category.AllProductCategoryActivity;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.main.storepatrol.StorePatrolFragment;
import com.talromex.newmerchant.module.orderstatus.OrderStatusQueryActivity;
import com.talromex.newmerchant.module.qrcode.MipcaActivityCapture;
import com.talromex.newmerchant.module.searchproduct.SearchProductActivity;
import com.talromex.newmerchant.utils.sunmi.BluetoothUtil;
import com.talromex.newmerchant.module.qrcode.BaseActivityCapture;
import com.talromex.newmerchant.utils.zxing.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stubserver.CashierRoutes;

/** The cashier: scanning and searching goods into the cart, the device scanners, the offline cart and returns. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest extends AgainstStandInServer {

    /**
     * These codes are typed, broadcast and drawn into camera frames, and each lookup of them
     * yields one line at the given price. Most totals below are sums of these two prices, for
     * example 6.50 + 3.00 = 9.50.
     */
    static final String MILK = "6901234560011";   // 鲜牛奶 6.50
    static final String COLA = "6901234560035";   // 可乐 3.00

    @Before
    public void setUp() throws Exception {
        // Ringer on silent: the scan screens then only vibrate. (Loading the beep closes an asset
        // descriptor, which this JVM refuses without --add-opens java.base/java.io.)
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Without this grant the capture screens would not reach the camera that openCamera reads
        // back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The cart is a static list that outlives each test, so without clearing it the counts
        // asserted below would include lines left by an earlier test.
        NewMerchantApplication.shoppingCarProductList.clear();
    }

    /** Opens the main screen's drawer and taps 扫码开单 there, which opens this device's cashier screen. */
    static void toCashier(MainActivity main) throws Exception {
        AppTestSupport.openDrawer(main);
        click(main, R.id.txt_to_cashier);
    }

    /** Signs in and taps 扫码开单: the camera scan screen that opens on a device without a scanner. */
    static CashierScanActivity cashierScan() throws Exception {
        MainActivity main = signInAsManager();
        toCashier(main);
        // next(main, type) yields the screen the tap started, as the given class; this path
        // expects CashierScanActivity, not the device screen that the Newland and alps brands get
        // below.
        return AppTestSupport.next(main, CashierScanActivity.class);
    }

    /** Signs in, opens the 门店管理 tab, waits for the store it shows and taps the view there; returns the main screen. */
    static MainActivity fromStoreTab(int id) throws Exception {
        MainActivity main = signInAsManager();
        StorePatrolFragment store = AppTestSupport.bottomTab(main, "门店管理", StorePatrolFragment.class);
        // The tap is made only after the fragment has loaded and shown its store status; tapping
        // earlier could act on a screen that has nothing loaded yet.
        waitFor(() -> !text(store.getView(), R.id.store_status).isEmpty());
        store.getView().findViewById(id).performClick();
        return main;
    }

    static List<StoreProductDTO> cart() {
        // Returns the live shared list, not a copy, so waitFor conditions on it see additions made
        // by the screens as they happen.
        return NewMerchantApplication.shoppingCarProductList;
    }

    /** Opens the camera of a capture screen as its preview surface appears. */
    static Camera openCamera(BaseActivityCapture screen) {
        SurfaceView preview = screen.findViewById(R.id.preview_view);
        // The preview surface is never created for real in this environment, so the test calls the
        // screen's own SurfaceHolder callback to start the camera.
        screen.surfaceCreated(preview.getHolder());
        // The opened camera lives in a private field of the CameraManager singleton; the preview
        // callback can only be invoked on that instance.
        return ReflectionHelpers.getField(CameraManager.get(), "camera");
    }

    /** A preview frame (NV21) of the camera's size that shows the given barcode, as the camera delivers it. */
    static void showToCamera(Camera camera, String code, BarcodeFormat format) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // The barcode takes three quarters of the frame's width and half its height, so a quiet
        // zone of white is left around it. For a 640 by 480 preview a 480 by 240 matrix is asked
        // for, but the writer may return a larger one, which is why the centring below uses the
        // matrix's real size.
        BitMatrix matrix = new MultiFormatWriter().encode(code, format, w * 3 / 4, h / 2);
        // NV21 is a full-size luminance plane of w*h bytes followed by interleaved chroma at a
        // quarter resolution, w*h/2 bytes, hence w*h*3/2 in total: 460800 bytes for 640 by 480.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // (mx, my) is the pixel's position in the matrix once it is centred; with the
                // numbers above the offsets are (640-480)/2 = 80 and (480-240)/2 = 120.
                int mx = x - (w - matrix.getWidth()) / 2, my = y - (h - matrix.getHeight()) / 2;
                // Pixels outside the matrix, including those with a negative offset when the
                // matrix is larger than the frame, stay white.
                boolean black = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                frame[y * w + x] = (byte) (black ? 0 : 255);
            }
        }
        for (int i = w * h; i < frame.length; i++) {
            // 128 is the neutral chroma value, so the frame carries no colour and the decoder sees
            // only the black and white luminance.
            frame[i] = (byte) 128;
        }
        // This hands the frame to the preview callback the screen registered, as the camera would,
        // so the screen's own decoding path runs.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void cameraScanLooksUpTheProductAndPutsItInTheCart() throws Exception {
        CashierScanActivity screen = cashierScan();
        Camera camera = openCamera(screen);
        showToCamera(camera, MILK, BarcodeFormat.CODE_128);
        // Decoding and the product lookup run off the main thread, so the test waits for the cart
        // instead of asserting straight away.
        waitFor(() -> cart().size() == 1);
        assertEquals("鲜牛奶", text(screen, R.id.title));
        assertEquals("1", text(screen, R.id.txt_all_num));
        assertEquals("6.50", text(screen, R.id.txt_total));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_current_add_product).getVisibility());
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        // setUp silenced the ringer, so the scan feedback is the vibration alone, and its length
        // is what is checked.
        assertEquals(200L, shadowOf(vibrator).getMilliseconds());
    }

    /** Clicks a view and lets the main looper run (which also re-arms butterknife's click debounce). */
    static void click(Activity a, int id) {
        AppTestSupport.click(a, id);
        // Without idling, a second click on the same screen could be dropped by the debounce, as
        // in the three button_sub clicks in cartRulesDuplicateScanQuantitiesAndSubtotal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a code into the scan screen's box and presses search, as a keyboard or wedge scanner does. */
    static void typeCode(Activity screen, String code) {
        EditText box = screen.findViewById(R.id.edt_search);
        box.setText(code);
        // The search action is what the screen listens for; setting the text alone starts no
        // lookup.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Runs the main looper with its clock moving, for work posted with a delay (the offline cart's
     * polling), until the condition holds; for at most thirty seconds, as AppTestSupport.waitFor.
     */
    static void waitWithClock(Callable<Boolean> condition) throws Exception {
        // The limit is measured in wall time, not in the shadow clock this loop advances.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            // Each pass moves the looper's clock on by half a second, so delayed polls come due,
            // and the short sleep gives background threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a timeout fails with this message
        // instead of passing silently.
        assertTrue("timed out waiting", condition.call());
    }

    /** Clicks the view clickId of the list row whose view textId shows text. */
    static void clickRow(RecyclerView list, int textId, String text, int clickId) throws Exception {
        // The row is found again after the wait rather than kept from the lambda, because the
        // condition only reports whether it exists.
        waitFor(() -> row(list, textId, text) != null);
        row(list, textId, text).findViewById(clickId).performClick();
    }

    static View row(RecyclerView list, int textId, String text) {
        // An unmeasured RecyclerView has no child views; exact specs of 1080 by 5000 force a
        // layout tall enough for every row these tests use to be bound. Only bound children are
        // searched, so a row beyond that height would be reported as missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // contentEquals compares against any CharSequence, so styled text in the TextView
            // still matches the plain string.
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        // null means no laid-out row matched; clickRow waits until this stops being null.
        return null;
    }

    /** The activity on top, as the device scan receivers ask the system before they take a result. */
    static void onTop(Activity screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(screen, screen.getClass());
        // This replaces the whole task list, so it must be called again for each new screen, as
        // the two-brand test does for the iData screen after the Newland one.
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * greenrobot EventBus finds onEventMainThread by its name and calls it on the main thread; the
     * class and method are public so the bus can reach them.
     */
    public static class ScanCatcher {
        /**
         * Holds only the latest event and stays null until one arrives, which is what
         * scanScreenHandsTheDecodedCodeBackByScanType waits on.
         */
        public EventScanCode last;

        public void onEventMainThread(EventScanCode event) {
            last = event;
        }
    }

    @Test
    public void typedUnknownCodeAndScannedWeightCode() throws Exception {
        CashierScanActivity screen = cashierScan();
        typeCode(screen, "6900000000000");
        // An unknown code leaves the cart untouched and only the toast reports it.
        assertEquals("未查询到该商品", toast());
        assertEquals(0, cart().size());
        // a scale label: 2100001 is the apples' weight code, 01234 g
        showToCamera(openCamera(screen), "2100001012348", BarcodeFormat.CODE_128);
        waitFor(() -> cart().size() == 1);
        assertEquals("红富士苹果", text(screen, R.id.title));
        // compareTo ignores the BigDecimal's scale, so 1.234 and 1.2340 both pass, where equals
        // would fail.
        assertEquals(0, new BigDecimal("1.234").compareTo(cart().get(0).getProductNum()));
        assertEquals("12.22", text(screen, R.id.txt_total));
    }

    @Test
    public void cartRulesDuplicateScanQuantitiesAndSubtotal() throws Exception {
        CashierScanActivity screen = cashierScan();
        typeCode(screen, MILK);
        waitFor(() -> cart().size() == 1);
        typeCode(screen, COLA);
        waitFor(() -> cart().size() == 2);
        // The newest line goes to the top of the cart, so the cola, scanned second, is at index 0.
        assertEquals("可乐", cart().get(0).getName());
        // scanning milk again asks first, then raises its count and brings it to the top
        typeCode(screen, MILK);
        confirmSweet();
        waitFor(() -> "鲜牛奶".equals(cart().get(0).getName()));
        assertEquals(2, cart().size());
        assertEquals("2", text(screen, R.id.number));
        assertEquals("3", text(screen, R.id.txt_all_num));
        // Two milks and a cola: 2 × 6.50 + 3.00 = 16.00, over 3 items.
        assertEquals("16.00", text(screen, R.id.txt_total));
        click(screen, R.id.button_add);
        assertEquals("3", text(screen, R.id.number));
        // The add button acts on the milk just brought to the top: 3 × 6.50 + 3.00 = 22.50.
        assertEquals("22.50", text(screen, R.id.txt_total));
        click(screen, R.id.button_sub);
        click(screen, R.id.button_sub);
        click(screen, R.id.button_sub);
        // Three subtractions take the milk from 3 to 0, and a line at zero leaves the cart,
        // leaving only the cola's 3.00.
        assertEquals(1, cart().size());
        assertEquals("可乐", text(screen, R.id.title));
        assertEquals("3.00", text(screen, R.id.txt_total));
        // the lines are in the cart list behind the cart icon
        click(screen, R.id.img_shopping_car);
        RecyclerView lines = screen.findViewById(R.id.shopping_car_recycler_view);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_shopping_car_list).getVisibility());
        assertTrue(row(lines, R.id.title, "可乐") != null);
    }

    @Test
    public void browseByCategoryAndSearchIntoTheSameCart() throws Exception {
        CashierScanActivity cashier = cashierScan();
        click(cashier, R.id.txt_all_product);
        AllProductCategoryActivity menu = AppTestSupport.next(cashier, AllProductCategoryActivity.class);
        clickRow((RecyclerView) menu.findViewById(R.id.category_recycle_right), R.id.goods_name, "鲜牛奶", R.id.item);
        waitFor(() -> "1".equals(text(menu, R.id.txt_all_num)));
        // The category screen adds to the same cart as the scan screen and shows the same total,
        // 6.50 for one milk.
        assertEquals("6.50", text(menu, R.id.txt_total));
        SearchProductActivity search = AppTestSupport.fromTitleBar(menu, SearchProductActivity.class);
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("薯片");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        clickRow((RecyclerView) search.findViewById(R.id.goods_list), R.id.name, "薯片", R.id.item);
        waitFor(() -> "2".equals(text(search, R.id.txt_all_num)));
        // 15.30 less the milk's 6.50 puts the chips at 8.80.
        assertEquals("15.30", text(search, R.id.txt_total));
        waitFor(() -> "2".equals(text(menu, R.id.txt_all_num)));
        // The category screen behind the search screen also shows the new count, since both read
        // the shared cart.
        assertEquals("2", text(menu, R.id.txt_all_num));
        assertEquals(2, cart().size());
    }

    /** The search screen opened from the cashier scan screen's 全部商品, with the keyword searched. */
    private SearchProductActivity searchFromCashierScan(String keyword) throws Exception {
        CashierScanActivity cashier = cashierScan();
        click(cashier, R.id.txt_all_product);
        AllProductCategoryActivity menu = AppTestSupport.next(cashier, AllProductCategoryActivity.class);
        SearchProductActivity search = AppTestSupport.fromTitleBar(menu, SearchProductActivity.class);
        EditText box = search.findViewById(R.id.edt_search);
        box.setText(keyword);
        // Like typeCode, but the search screen has its own box and the result is a list of rows
        // rather than a cart line.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void clearingTheCartOnTheSearchScreenEmptiesTheRowsShown() throws Exception {
        SearchProductActivity search = searchFromCashierScan("可乐");
        RecyclerView goods = search.findViewById(R.id.goods_list);
        clickRow(goods, R.id.name, "可乐", R.id.item);
        clickRow(goods, R.id.name, "可乐", R.id.item);
        assertEquals("2", text(search, R.id.txt_all_num));
        click(search, R.id.img_shopping_car);
        click(search, R.id.clear);
        confirmSweet();
        // The sweet dialog's confirm is what empties the cart; the clear tap alone only asks.
        assertTrue(cart().isEmpty());
        // the row counts from zero again
        clickRow(goods, R.id.name, "可乐", R.id.item);
        assertEquals("1", text(search, R.id.txt_all_num));
        assertEquals("3.00", text(search, R.id.txt_total));
        // The row's count restarted from the emptied cart: one cola at 3.00, not a third added to
        // the two from before the clear.
        assertEquals(0, BigDecimal.ONE.compareTo(cart().get(0).getProductNum()));
    }

    @Test
    public void newLandAndIDataScanBroadcastsReachTheLookup() throws Exception {
        // The brand picks which cashier screen the drawer opens; "Newland" and "alps" both get
        // CashierDeviceActivity.
        ShadowBuild.setBrand("Newland");
        MainActivity main = signInAsManager();
        toCashier(main);
        CashierDeviceActivity newLand = AppTestSupport.next(main, CashierDeviceActivity.class);
        onTop(newLand);
        // The Newland receiver reads the state and the code from these extras; onTop had to run
        // first, or the receiver would not take the result.
        newLand.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_STATE", "ok").putExtra("SCAN_BARCODE1", MILK));
        waitFor(() -> cart().size() == 1);
        assertEquals("6.50", text(newLand, R.id.txt_total));
        // The first screen is finished before the brand changes, and the cart is not cleared, so
        // the cola below adds to the milk.
        newLand.finish();
        ShadowBuild.setBrand("alps");
        toCashier(main);
        CashierDeviceActivity iData = AppTestSupport.next(main, CashierDeviceActivity.class);
        onTop(iData);
        iData.sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", COLA));
        waitFor(() -> cart().size() == 2);
        // The cart now holds the milk from the first screen and the cola from this one: 6.50 +
        // 3.00 = 9.50.
        assertEquals("9.50", text(iData, R.id.txt_total));
    }

    @Test
    public void aClosedIDataCashierTakesNoMoreScans() throws Exception {
        ShadowBuild.setBrand("alps");
        MainActivity main = signInAsManager();
        toCashier(main);
        // the screen the tap opened, built here rather than by next(): the test keeps its controller to close it
        ActivityController<CashierDeviceActivity> closed = Robolectric.buildActivity(CashierDeviceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        closed.get().finish();
        // Driving the lifecycle through destroy is what should unregister the closed screen's scan
        // receiver.
        closed.pause().stop().destroy();
        toCashier(main);
        CashierDeviceActivity iData = AppTestSupport.next(main, CashierDeviceActivity.class);
        onTop(iData);
        iData.sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", COLA));
        waitFor(() -> cart().size() == 1);
        AppTestSupport.noRequestLeftOut();
        // one scan, one cola: the closed screen took no part
        assertEquals(0, BigDecimal.ONE.compareTo(cart().get(0).getProductNum()));
        assertEquals("3.00", text(iData, R.id.txt_total));
    }

    @Test
    public void theTitleBarGivesTheWholeOrderADiscountOnceTheCartHasGoods() throws Exception {
        ShadowBuild.setBrand("Newland");
        MainActivity main = signInAsManager();
        toCashier(main);
        CashierDeviceActivity screen = AppTestSupport.next(main, CashierDeviceActivity.class);
        AppTestSupport.clickTitleRight(screen);
        // The discount is refused while the cart is empty, with a toast.
        assertEquals(screen.getString(R.string.please_add_product), toast());
        typeCode(screen, MILK);
        waitFor(() -> cart().size() == 1);
        typeCode(screen, COLA);
        waitFor(() -> "9.50".equals(text(screen, R.id.txt_total)));
        AppTestSupport.clickTitleRight(screen);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.radio_percentage) != null);
        Dialog discount = ShadowDialog.getLatestDialog();
        // The dialog opens on the current total, the 9.50 of milk plus cola.
        assertEquals("9.50", text(discount.findViewById(R.id.txt_should_pay_amount)));
        ((RadioButton) discount.findViewById(R.id.radio_percentage)).setChecked(true);
        ((EditText) discount.findViewById(R.id.edt_percentage)).setText("80");
        // The dialog computes as the text changes: 80 percent of 9.50 is 7.60.
        waitFor(() -> "7.60".equals(text(discount.findViewById(R.id.txt_total_amount))));
        discount.findViewById(R.id.confirm).performClick();
        assertEquals("7.60", text(screen, R.id.txt_total));
        // The input amount is the money taken off: 9.50 - 7.60 = 1.90.
        assertEquals(0, new BigDecimal("1.90").compareTo(screen.getInputAmount()));
    }

    @Test
    public void aCartChangeDropsTheWholeOrderDiscountGivenBefore() throws Exception {
        CashierScanActivity screen = cashierScan();
        typeCode(screen, MILK);
        waitFor(() -> cart().size() == 1);
        typeCode(screen, COLA);
        waitFor(() -> "9.50".equals(text(screen, R.id.txt_total)));
        click(screen, R.id.txt_discounts);
        // Here the dialog is opened from the screen's own discount view, not from the title bar.
        Dialog discount = AppTestSupport.dialogWith(R.id.radio_percentage);
        ((RadioButton) discount.findViewById(R.id.radio_percentage)).setChecked(true);
        ((EditText) discount.findViewById(R.id.edt_percentage)).setText("80");
        waitFor(() -> "7.60".equals(text(discount.findViewById(R.id.txt_total_amount))));
        discount.findViewById(R.id.confirm).performClick();
        assertEquals("7.60", text(screen, R.id.txt_total));
        // one more cola: 12.50, and the 1.90 off the old 9.50 no longer holds
        click(screen, R.id.button_add);
        assertEquals("12.50", text(screen, R.id.txt_total));
        showToCamera(openCamera(screen), "88000000001", BarcodeFormat.QR_CODE);
        OrderStatusQueryActivity query = AppTestSupport.next(screen, OrderStatusQueryActivity.class);
        // The payment screen asks for the full 12.50, not 12.50 - 1.90 = 10.60, so the change in
        // the cart dropped the discount.
        assertEquals("￥12.50", text(query, R.id.txt_should_pay_amount));
    }

    @Test
    public void scanScreenHandsTheDecodedCodeBackByScanType() throws Exception {
        ScanCatcher catcher = new ScanCatcher();
        // The catcher is unregistered in finally, so a failing assertion does not leave it on the
        // default bus for later tests.
        EventBus.getDefault().register(catcher);
        try {
            MainActivity main = fromStoreTab(R.id.coupon_use_layout);
            MipcaActivityCapture scan = AppTestSupport.next(main, MipcaActivityCapture.class);
            assertEquals("券码", text(scan, R.id.txt_scan_title));
            showToCamera(openCamera(scan), "CP20260001", BarcodeFormat.QR_CODE);
            waitFor(() -> catcher.last != null);
            assertEquals("CP20260001", catcher.last.getScanCode());
            assertEquals(ScanType.COUPON_CODE, catcher.last.getScanType());
            // Once it has handed the code on, the capture screen finishes itself.
            assertTrue(scan.isFinishing());
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    @Test
    public void offlineCartForAScannedMemberIsPaidAndTheReceiptPrinted() throws Exception {
        // The printing path is chosen from this system property, while the other tests change only
        // Build's brand.
        ShadowSystemProperties.override("ro.product.brand", "SUNMI");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        // A paired, enabled adapter gives the receipt code a printer to connect to; the socket it
        // opens is read at the end.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        CashierActivity cashier = AppTestSupport.next(fromStoreTab(R.id.cashier_layout), CashierActivity.class);
        click(cashier, R.id.txt_confirm);
        // Confirming with an empty cart stops at a toast and opens no member scan.
        assertEquals(cashier.getString(R.string.please_add_product), toast());
        click(cashier, R.id.img_scan_product_code);
        MipcaActivityCapture scanProduct = AppTestSupport.next(cashier, MipcaActivityCapture.class);
        showToCamera(openCamera(scanProduct), MILK, BarcodeFormat.CODE_128);
        waitFor(() -> cart().size() == 1);
        assertEquals("6.50", text(cashier, R.id.txt_total));
        assertEquals("1", text(cashier, R.id.txt_all_num));

        scan(ScanType.MEMBER, "12345");
        // A code like this one is rejected with a toast before any offline cart is made.
        assertEquals("请扫描正确的会员码!", toast());
        click(cashier, R.id.txt_confirm);
        MipcaActivityCapture scanMember = AppTestSupport.next(cashier, MipcaActivityCapture.class);
        assertEquals("会员扫码", text(scanMember, R.id.txt_scan_title));
        showToCamera(openCamera(scanMember), "13900000001", BarcodeFormat.QR_CODE);
        // The member scan creates an offline cart on the server keyed by the scanned code; the
        // test waits for it to appear there.
        waitFor(() -> CashierRoutes.offlineCar(server, "13900000001") != null);
        JsonObjectCheck car = new JsonObjectCheck(CashierRoutes.offlineCar(server, "13900000001"));
        assertEquals("CREATED", car.str("status"));
        // The cart is recorded under the signed-in user's working store.
        assertEquals(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository().getUser().getWorkingOrg().getId(), car.str("storeId"));
        assertEquals("P001", car.line(0, "productId"));
        assertEquals("1", car.line(0, "count"));

        CashierRoutes.memberPays(server, "13900000001");
        // Payment is noticed by a poll posted with a delay, so only waitWithClock, which moves the
        // clock, lets it run; afterwards the local cart is empty and the server no longer has the
        // offline cart.
        waitWithClock(() -> cart().isEmpty() && CashierRoutes.offlineCar(server, "13900000001") == null);
        assertEquals("0.00", text(cashier, R.id.txt_total));
        BluetoothSocket socket = ReflectionHelpers.getStaticField(BluetoothUtil.class, "bluetoothSocket");
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream receipt = new ByteArrayOutputStream();
        // The sink is drained only as far as the bytes already written, which is the whole receipt
        // once payment has been handled.
        while (sink.available() > 0) {
            receipt.write(sink.read());
        }
        // The receipt begins with 0x1B, the ASCII escape byte, a printer command byte rather than
        // text.
        assertEquals(0x1B, receipt.toByteArray()[0]);
        // The text is decoded as GBK, the charset the assertion expects the receipt in.
        assertTrue(new String(receipt.toByteArray(), "GBK").contains("合计"));
    }

    @Test
    public void paidOfflineCartOnOtherDevicesSaysPrintingIsNotSupported() throws Exception {
        CashierActivity cashier = AppTestSupport.next(fromStoreTab(R.id.cashier_layout), CashierActivity.class);
        scan(ScanType.PRODUCT, COLA);
        waitFor(() -> cart().size() == 1);
        scan(ScanType.MEMBER, "13900000002");
        waitFor(() -> CashierRoutes.offlineCar(server, "13900000002") != null);
        CashierRoutes.memberPays(server, "13900000002");
        waitWithClock(() -> cart().isEmpty());
        // Without the SUNMI property the paid cart still empties, but the receipt is refused with
        // this toast.
        assertEquals("该设备暂不支持打印小票", toast());
    }

    @Test
    public void leavingTheCashierStopsWaitingForTheOfflineCartsPayment() throws Exception {
        Intent opened = shadowOf(fromStoreTab(R.id.cashier_layout)).getNextStartedActivity();
        // the screen the tap opened, built here rather than by next(): the test keeps its controller to end it
        ActivityController<CashierActivity> c = Robolectric.buildActivity(CashierActivity.class, opened).setup();
        CashierActivity cashier = c.get();
        scan(ScanType.PRODUCT, COLA);
        waitFor(() -> cart().size() == 1);
        scan(ScanType.MEMBER, "13900000002");
        waitFor(() -> CashierRoutes.offlineCar(server, "13900000002") != null);
        AppTestSupport.noRequestLeftOut();
        // the clerk leaves: back closes the waiting dialog, back again the screen
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back closes the dialog that waits for payment, the second finishes the screen.
        cashier.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        cashier.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(cashier.isFinishing());
        // Destroying the screen is what should cancel the pending poll.
        c.pause().stop().destroy();
        // then the member pays, and the poll's second passes: nobody asks any more
        CashierRoutes.memberPays(server, "13900000002");
        // One second of clock is enough for the next poll to come due; noRequestLeftOut then
        // confirms that none was made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.noRequestLeftOut();
        // The cart keeps its cola because the payment was never taken up by the closed screen.
        assertEquals(1, cart().size());
    }

    @Test
    public void returnGoodsScansTheMemberAndTheProducts() throws Exception {
        ReturnGoodsActivity returns = AppTestSupport.next(fromStoreTab(R.id.return_goods_layout), ReturnGoodsActivity.class);
        click(returns, R.id.txt_confirm);
        // In returns the confirm button opens the member scan, titled as it is in the cashier.
        MipcaActivityCapture member = AppTestSupport.next(returns, MipcaActivityCapture.class);
        assertEquals("会员扫码", text(member, R.id.txt_scan_title));
        // The product scan is started from the returns screen while the member scan is still open;
        // next() returns the newest screen started.
        click(returns, R.id.img_scan_product_code);
        MipcaActivityCapture product = AppTestSupport.next(returns, MipcaActivityCapture.class);
        showToCamera(openCamera(product), COLA, BarcodeFormat.CODE_128);
        waitFor(() -> cart().size() == 1);
        assertEquals("可乐", cart().get(0).getName());
        assertEquals("3.00", text(returns, R.id.txt_total));
    }

    @Test
    public void settleTakesTheCartToCashPayment() throws Exception {
        SearchProductActivity search = searchFromCashierScan("可乐");
        clickRow((RecyclerView) search.findViewById(R.id.goods_list), R.id.name, "可乐", R.id.item);
        waitFor(() -> cart().size() == 1);
        click(search, R.id.txt_go_to_settlement);
        CashierScanActivity scan = AppTestSupport.next(search, CashierScanActivity.class);
        click(scan, R.id.txt_go_to_settlement);
        // The pay-method popup is held in a private field, so it is read by reflection to tap its
        // cash option.
        PopupWindow payMethods = ReflectionHelpers.getField(scan, "popupWindow");
        payMethods.getContentView().findViewById(R.id.layout_cash_pay).performClick();
        AppTestSupport.next(scan, com.talromex.newmerchant.module.createorder.CashPayMethodActivity.class);
        // Going to cash payment leaves the cart as it was.
        assertEquals(1, cart().size());
    }

    static class JsonObjectCheck {
        /**
         * Holds the offline cart as the server reports it.
         */
        final com.google.gson.JsonObject o;

        JsonObjectCheck(com.google.gson.JsonObject o) {
            this.o = o;
        }

        String str(String name) {
            // getAsString also turns numbers into text, so count comes back as "1"; a missing name
            // makes get return null and the call then throws.
            return o.get(name).getAsString();
        }

        String line(int i, String name) {
            // Reads field name of the i-th element of the products array.
            return o.getAsJsonArray("products").get(i).getAsJsonObject().get(name).getAsString();
        }
    }
}
