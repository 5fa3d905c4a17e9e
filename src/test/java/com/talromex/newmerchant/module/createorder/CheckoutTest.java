/*
 * UI tests for checkout, run under Robolectric against the server that the base class provides.
 * They fill the app-wide cart, open the order screen, apply a member's points and a coupon, then
 * pay by cash or by a scanned pay code. Direct payment is reached from the main screen's drawer,
 * and the cashier records are opened from the business-data tab. The helpers cover the steps that
 * Robolectric does not do on its own: laying out lists, fetching started activities and finding
 * pop-ups. Each result is checked both on screen and in the server's orders, members, coupons and
 * sales records.
 */
package com.talromex.newmerchant.module.createorder;

import static com.talromex.newmerchant.AppTestSupport.click;
import static com.talromex.newmerchant.AppTestSupport.launch;
import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.scan;
import static com.talromex.newmerchant.AppTestSupport.signIn;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.text;
import static com.talromex.newmerchant.AppTestSupport.toast;
import static com.talromex.newmerchant.AppTestSupport.type;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.cashierrecord.CashierRecordActivity;
import com.talromex.newmerchant.module.cashierscan.CashierScanActivity;
import com.talromex.newmerchant.module.directlypay.DirectlyPayActivity;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.main.patrolquality.PatrolQualityFragment;
import com.talromex.newmerchant.module.orderstatus.OrderStatusFailedActivity;
import com.talromex.newmerchant.module.orderstatus.OrderStatusQueryActivity;
import com.talromex.newmerchant.module.orderstatus.OrderStatusSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** Checkout: order from the cart with member, coupon and points, pay, direct payment, cashier records. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AgainstStandInServer {

    /**
     * These values are static fields of the application, and they survive from one test to the
     * next. Resetting them keeps a member, product, pay-method list or cart from an earlier test
     * out of this one.
     */
    @Before
    public void setUp() throws Exception {
        NewMerchantApplication.fictitiousMemberId = null;
        NewMerchantApplication.fictitiousProductId = null;
        NewMerchantApplication.storeSupportPayMethod = null;
        NewMerchantApplication.shoppingCarProductList.clear();
    }

    /** 4 x 鲜牛奶 at 6.50 and 2 x 原味酸奶 at 4.50: 35.00 in the cart. */
    private void fillCart() {
        NewMerchantApplication.shoppingCarProductList.add(product("P001", "6.5", 4));
        NewMerchantApplication.shoppingCarProductList.add(product("P002", "4.5", 2));
    }

    /**
     * Only the id, sell price and count are set; the count is stored as a BigDecimal.
     */
    private static StoreProductDTO product(String id, String price, int count) {
        StoreProductDTO p = new StoreProductDTO();
        p.setId(id);
        p.setSellPrice(new BigDecimal(price));
        p.setProductNum(new BigDecimal(count));
        return p;
    }

    /** Signs in, for the order screen that the tests open by itself: no screen of the app opens it. */
    private static void signInForTheOrderScreen() throws Exception {
        // The login screen starts its next screen only after signing in has finished, so waiting
        // for that start means the session is ready.
        Activity login = signIn("demo001", "manager", "123456");
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    /** From the main screen: 扫码开单 in its drawer, then 直接收银 on the scan screen that opens. */
    private static DirectlyPayActivity directlyPay(MainActivity main) throws Exception {
        // ringer on silent, so the scan screen loads no beep; the camera is allowed, so 扫码开单 asks nothing
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The camera permission is granted up front, so the scan screen opened from the drawer
        // asks for nothing.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppTestSupport.openDrawer(main);
        // The drawer's txt_to_cashier entry opens the cashier scan screen, and its
        // layout_directly_cashier opens the direct-payment form.
        click(main, R.id.txt_to_cashier);
        CashierScanActivity cashier = next(main, CashierScanActivity.class);
        click(cashier, R.id.layout_directly_cashier);
        return next(cashier, DirectlyPayActivity.class);
    }

    /** The camera capture screen was opened for a scan (its result is posted below, as it would). */
    private static void scanScreenOpened(Activity from) throws Exception {
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // hands out each intent once, so the intent must be held at the moment it appears.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The capture screen is matched by its class name, taken from the started intent's
        // component.
        assertEquals("com.talromex.newmerchant.module.qrcode.MipcaActivityCapture", started[0].getComponent().getClassName());
    }

    /**
     * Robolectric lays nothing out by itself. Measuring and laying out the list at exactly 1080 by
     * 4000 makes the RecyclerView bind its view holders, so the holder at position is found. A
     * position that does not fit in that height would give null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a pay method in the pop-up (shown once the order is created): 0 支付宝, 1 微信, 2 现金. */
    private static void payWith(int position) throws Exception {
        // Finds the showing pop-up that holds the pay-method list. The order must already be
        // created, or no such pop-up exists.
        View popup = AppTestSupport.popupWith(R.id.pay_method_list);
        row((RecyclerView) popup.findViewById(R.id.pay_method_list), position).performClick();
    }

    @Test
    public void ordersTheCartWithMemberCouponAndPointsAndPaysCash() throws Exception {
        signInForTheOrderScreen();
        fillCart();
        CreateOrderActivity order = launch(CreateOrderActivity.class, new Intent());
        // 满20减2 applies to 35.00
        waitFor(() -> text(order, R.id.txt_order_price).equals("￥33.00"));
        // The 2.00 cash discount is shown on its own line. The coupon-discount line stays hidden
        // until a coupon is chosen.
        assertEquals("-￥2.00", text(order, R.id.txt_cash_discount));
        assertEquals(View.GONE, order.findViewById(R.id.layout_coupon_discount).getVisibility());

        // member 13912345678 has 1500 points: 100 points a yuan, at most half of 33.00 -> 15.00
        scan(ScanType.MEMBER, "13912345678");
        // 1500 points at 100 a yuan give 15.00, and half of 33.00 is 16.50, so 15.00 is deducted:
        // 33.00 - 15.00 = 18.00.
        waitFor(() -> text(order, R.id.txt_score_amount).equals("15.00"));
        assertEquals("13912345678", text(order, R.id.txt_member));
        assertEquals("￥18.00", text(order, R.id.txt_order_price));

        // the 满30减5 and 9折 coupons are usable on 33.00, the 满200减30 one is not
        click(order, R.id.layout_right);
        OrderSelectCouponActivity coupons = next(order, OrderSelectCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        // Only the two usable coupons are listed. Row 0 is the one worth 5.00, as the discount
        // line shows after confirming.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        click(coupons, R.id.btn_confirm);
        // 18.00 - 5.00 = 13.00 once the coupon is applied on top of the points.
        waitFor(() -> text(order, R.id.txt_order_price).equals("￥13.00"));
        assertEquals("-￥5.00", text(order, R.id.txt_coupon_discount));

        click(order, R.id.txt_go_to_settlement);
        payWith(2);
        CashPayMethodActivity cash = next(order, CashPayMethodActivity.class);
        assertEquals("13.00", text(cash, R.id.txt_should_amount));
        // 10 is less than the 13.00 due, so confirming is refused with a toast and no order is
        // paid.
        type(cash, R.id.edt_real_amount, "10");
        click(cash, R.id.btn_confirm);
        assertEquals("实收金额不能少于应收金额", toast());
        type(cash, R.id.edt_real_amount, "20");
        // The change updates as the amount is typed: 20 - 13.00 = 7.00.
        assertEquals("7.00", text(cash, R.id.txt_diff_amount));
        click(cash, R.id.btn_confirm);
        // Paying asks for confirmation; txt_right in the dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        OrderStatusSuccessActivity done = next(cash, OrderStatusSuccessActivity.class);
        assertEquals("￥20.00", text(done, R.id.txt_real_pay_amount));
        assertEquals("￥13.00", text(done, R.id.txt_should_pay_amount));
        assertEquals("￥7.00", text(done, R.id.txt_diff_amount));
        // A successful payment empties the app-wide cart.
        assertTrue(NewMerchantApplication.shoppingCarProductList.isEmpty());

        // the server holds the paid order, spent the points and the coupon
        JsonObject paid = lastOrder();
        assertEquals("FINISHED", paid.get("status").getAsString());
        // compareTo ignores scale, so 13 and 13.00 count as equal, where equals would not.
        assertEquals(0, new BigDecimal("13").compareTo(paid.get("cashTotal").getAsBigDecimal()));
        // All 1500 points were spent on the 15.00 deduction, leaving 0.
        assertEquals(0, server.find("members", "M01").get("score").getAsInt());
        assertEquals("USED", server.find("memberCoupons", "CP01").get("status").getAsString());
    }

    @Test
    public void pointsLeftUnusedAreNeitherDeductedNorSpent() throws Exception {
        signInForTheOrderScreen();
        fillCart();
        CreateOrderActivity order = launch(CreateOrderActivity.class, new Intent());
        waitFor(() -> text(order, R.id.txt_order_price).equals("￥33.00"));
        scan(ScanType.MEMBER, "13912345678");
        waitFor(() -> text(order, R.id.txt_order_price).equals("￥18.00"));
        // Unticking the points box drops the 15.00 deduction, so the price goes back to 33.00.
        click(order, R.id.score_check_box);
        assertEquals("￥33.00", text(order, R.id.txt_order_price));
        click(order, R.id.txt_go_to_settlement);
        payWith(2);
        CashPayMethodActivity cash = next(order, CashPayMethodActivity.class);
        assertEquals("33.00", text(cash, R.id.txt_should_amount));
        // The received amount is confirmed without typing anything, and the order is still
        // accepted for 33.00.
        click(cash, R.id.btn_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        next(cash, OrderStatusSuccessActivity.class);
        // The member keeps all 1500 points, because none were deducted.
        assertEquals(1500, server.find("members", "M01").get("score").getAsInt());
    }

    /**
     * Walks the whole orders array and keeps its last element, the most recently added order. It
     * returns null if there are no orders.
     */
    private JsonObject lastOrder() {
        JsonObject last = null;
        for (JsonElement e : server.array("orders")) {
            last = e.getAsJsonObject();
        }
        return last;
    }

    @Test
    public void scannedCodePaymentIsPolledUntilPaid() throws Exception {
        signInForTheOrderScreen();
        fillCart();
        CreateOrderActivity order = launch(CreateOrderActivity.class, new Intent());
        waitFor(() -> text(order, R.id.txt_order_price).equals("￥33.00"));
        click(order, R.id.txt_go_to_settlement);
        // Position 1 (微信) opens the camera capture screen instead of a pay form. The scan helper
        // then posts the customer's pay code.
        payWith(1);
        scanScreenOpened(order);
        // this customer's code asks for the password on the phone: the first query finds it unpaid
        scan(ScanType.PAY_CODE, "134567891111111111");
        OrderStatusQueryActivity query = next(order, OrderStatusQueryActivity.class);
        // the first query's answer (still unpaid) has come back when the next query is scheduled
        Handler handler = ReflectionHelpers.getField(query, "mHandler");
        Runnable nextQuery = ReflectionHelpers.getField(query, "queryTask");
        waitFor(() -> handler.hasCallbacks(nextQuery));
        assertEquals("￥33.00", text(query, R.id.txt_should_pay_amount));
        assertEquals("等待顾客支付...", text(query, R.id.txt_query_status));
        // While the customer has not yet paid, the server's order stays CREATED.
        assertEquals("CREATED", lastOrder().get("status").getAsString());
        // Idling the main looper for 3 seconds runs the queued query. This time the query finds
        // the order paid and opens the success screen.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        OrderStatusSuccessActivity done = next(query, OrderStatusSuccessActivity.class);
        assertEquals("FINISHED", lastOrder().get("status").getAsString());
        assertTrue(NewMerchantApplication.shoppingCarProductList.isEmpty());
        assertEquals("￥33.00", text(done, R.id.txt_should_pay_amount));
    }

    @Test
    public void directPaymentWithDeclinedCodeEndsOnFailureScreen() throws Exception {
        DirectlyPayActivity pay = directlyPay(signInAsManager());
        type(pay, R.id.edt_amount, "12.5");
        click(pay, R.id.txt_scan_pay);
        scanScreenOpened(pay);
        // This code is declined. The query screen gives up and opens the failure screen instead of
        // polling on.
        scan(ScanType.PAY_CODE, "134567890000000000");
        OrderStatusQueryActivity query = next(pay, OrderStatusQueryActivity.class);
        next(query, OrderStatusFailedActivity.class);
        JsonObject failed = lastOrder();
        assertEquals("CREATED", failed.get("status").getAsString()); // still to be paid
        // No member was scanned, yet the order carries member id M00.
        assertEquals("M00", failed.get("memberId").getAsString());
        assertEquals(0, new BigDecimal("12.5").compareTo(failed.get("cashTotal").getAsBigDecimal()));
    }

    @Test
    public void directCashPaymentForAMember() throws Exception {
        DirectlyPayActivity pay = directlyPay(signInAsManager());
        scan(ScanType.MEMBER, "13987654321");
        waitFor(() -> text(pay, R.id.txt_member).equals("13987654321"));
        // An amount of 0 is refused with a toast, and no cash screen opens.
        type(pay, R.id.edt_amount, "0");
        click(pay, R.id.txt_cash_pay);
        assertEquals("请输入正确的收款金额", toast());
        type(pay, R.id.edt_amount, "10.1");
        click(pay, R.id.txt_cash_pay);
        CashPayMethodActivity cash = next(pay, CashPayMethodActivity.class);
        // 10.1 is shown as 10.10, so amounts are displayed with two decimals.
        assertEquals("10.10", text(cash, R.id.txt_should_amount));
        type(cash, R.id.edt_real_amount, "50");
        // 50 - 10.10 = 39.90 in change.
        assertEquals("39.90", text(cash, R.id.txt_diff_amount));
        click(cash, R.id.btn_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        next(cash, OrderStatusSuccessActivity.class);
        JsonObject paid = lastOrder();
        // The order belongs to M02, the member found by the scanned phone number.
        assertEquals("M02", paid.get("memberId").getAsString());
        assertEquals("FINISHED", paid.get("status").getAsString());
    }

    @Test
    public void exactCashReceivedIsAccepted() throws Exception {
        DirectlyPayActivity pay = directlyPay(signInAsManager());
        type(pay, R.id.edt_amount, "10.1");
        click(pay, R.id.txt_cash_pay);
        CashPayMethodActivity cash = next(pay, CashPayMethodActivity.class);
        type(cash, R.id.edt_real_amount, "10.1");
        click(cash, R.id.btn_confirm);
        // When the received amount equals the amount due, no refusal toast is shown, and the
        // confirm dialog follows.
        assertFalse(ShadowToast.showedToast("实收金额不能少于应收金额"));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        next(cash, OrderStatusSuccessActivity.class);
    }

    @Test
    public void cashierRecordsOfTheMonthByDealMethodWithTotal() throws Exception {
        // a cash payment taken now joins this month's records
        MainActivity main = signInAsManager();
        DirectlyPayActivity pay = directlyPay(main);
        type(pay, R.id.edt_amount, "8.8");
        click(pay, R.id.txt_cash_pay);
        CashPayMethodActivity cash = next(pay, CashPayMethodActivity.class);
        click(cash, R.id.btn_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        next(cash, OrderStatusSuccessActivity.class);

        Calendar now = Calendar.getInstance();
        // Builds the year-month prefix that sale times start with. Calendar months start at 0, so
        // the month index 2 becomes 03.
        String month = String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        String store = lastOrder().get("storeId").getAsString();
        int all = 0;
        int cashRows = 0;
        BigDecimal allTotal = BigDecimal.ZERO;
        BigDecimal cashTotal = BigDecimal.ZERO;
        // Counts this store's ORDER entries of the month, and their total, from the server's sales
        // records. The cash entries are counted and summed again separately. This gives the
        // figures the records screen should show, including the payment made above.
        for (JsonElement e : server.array("reportSales")) {
            JsonObject sale = e.getAsJsonObject();
            if (sale.get("time").getAsString().startsWith(month) && store.equals(sale.get("storeId").getAsString())
                    && "ORDER".equals(sale.get("entry").getAsString())) {
                all++;
                allTotal = allTotal.add(sale.get("total").getAsBigDecimal());
                if ("CASHPAY".equals(sale.get("payMethod").getAsString())) {
                    cashRows++;
                    cashTotal = cashTotal.add(sale.get("total").getAsBigDecimal());
                }
            }
        }
        PatrolQualityFragment businessData = AppTestSupport.bottomTab(main, "经营数据", PatrolQualityFragment.class);
        // The tab's view is filled in asynchronously, so the cashier-detail entry is waited for
        // before it is tapped.
        waitFor(() -> businessData.getView().findViewById(R.id.layout_cashier_detail) != null);
        businessData.getView().findViewById(R.id.layout_cashier_detail).performClick();
        CashierRecordActivity records = next(main, CashierRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.record_list);
        // The test expects up to 15 rows on the first load, whatever the month holds.
        final int expected = Math.min(all, 15);
        // setScale(2) writes the sum to two decimals, e.g. 8.8 as 8.80, to match the label.
        final String total = "￥" + allTotal.setScale(2);
        waitFor(() -> text(records, R.id.txt_amount_total).equals(total));
        assertEquals(total, text(records, R.id.txt_amount_total));
        waitFor(() -> list.getAdapter().getItemCount() >= expected);
        // Row 0 is the 8.80 cash payment just made.
        assertTrue(text(row(list, 0), R.id.img_pay_amount).equals("+￥8.80"));

        click(records, R.id.txt_deal_type);
        View popup = AppTestSupport.popupWith(R.id.deal_method_list);
        row((RecyclerView) popup.findViewById(R.id.deal_method_list), 4).performClick(); // 现金收款
        // After the cash filter, the total shows only the cash payments.
        final String cashSum = "￥" + cashTotal.setScale(2);
        waitFor(() -> text(records, R.id.txt_amount_total).equals(cashSum));
        final int cashExpected = Math.min(cashRows, 15);
        // The adapter is cast to BaseQuickAdapter to compare its data size. Its item count can
        // also include header, footer or load-more views.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == cashExpected);
    }
}
