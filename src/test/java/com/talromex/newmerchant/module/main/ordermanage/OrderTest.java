/*
 * Robolectric tests that sign in as a manager, open the orders tab and drive it through taps,
 * scans, dialogs and pull-downs. Each test then checks two things: the list the fragment holds,
 * and the order records the server fixture keeps. Every helper reads the fields main and orders,
 * which openOrders sets, so each test calls openOrders before tab, loadMore, row, shown or
 * indexOf. Loading is asynchronous, so every action is followed by a waitFor on server state or
 * list size rather than read at once.
 */
package com.talromex.newmerchant.module.main.ordermanage;

import static com.talromex.newmerchant.AppTestSupport.clickText;
import static com.talromex.newmerchant.AppTestSupport.confirmSweet;
import static com.talromex.newmerchant.AppTestSupport.dialogWith;
import static com.talromex.newmerchant.AppTestSupport.launch;
import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.scan;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.text;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.swagger.OrderListDTO;
import com.talromex.newmerchant.module.displaypicture.ImageViewerActivity;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.main.ordermanage.searchorderbill.SearchOrderBillActivity;
import com.talromex.newmerchant.module.orderstatus.OrderStatusFailedActivity;
import com.talromex.newmerchant.module.orderstatus.OrderStatusQueryActivity;
import com.talromex.newmerchant.module.qrcode.MipcaActivityCapture;
import com.talromex.newmerchant.module.orderstatus.OrderStatusSuccessActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The orders tab and order search against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AgainstStandInServer {

    /**
     * Set by openOrders and used as the starting screen for next(...) whenever a test expects a
     * new activity, such as the pay status screens or the search screen.
     */
    private MainActivity main;
    /**
     * The fragment under test; it stays null until openOrders runs, and every helper that calls
     * orders.getView() depends on that order of calls.
     */
    private OrderManageFragment orders;

    /** Signs in and taps the orders tab, which opens on 全部 with today's orders. */
    private void openOrders() throws Exception {
        main = signInAsManager();
        orders = AppTestSupport.bottomTab(main, "订单管理", OrderManageFragment.class);
        // Every test starts from this nine-order list, so the counts other tests wait for, such as
        // 10 after one added order, are measured against it.
        waitFor(() -> shown().size() == 9);
    }

    /** Taps a tab and waits for the list to show the given number of orders. */
    private void tab(int id, int count) throws Exception {
        // The click makes the fragment load that tab's orders; the count is compared with the
        // whole adapter data, not with the rows on screen.
        orders.getView().findViewById(id).performClick();
        waitFor(() -> shown().size() == count);
    }

    /** Asks for the next page and waits for the list to show the given number of orders. */
    private void loadMore(int count) throws Exception {
        // Calls the fragment's load-more callback directly instead of scrolling, so count is the
        // total after appending: on the finish tab 15 becomes 21 after one more page.
        orders.onLoadMoreRequested();
        waitFor(() -> shown().size() == count);
    }

    /**
     * Reads the fragment's private orderBillAdapter field by reflection and returns its data list.
     * A missing field or denied access becomes an AssertionError, so the test fails instead of
     * throwing a checked exception; renaming that field breaks every test here.
     */
    private List<OrderListDTO> shown() {
        try {
            java.lang.reflect.Field f = OrderManageFragment.class.getDeclaredField("orderBillAdapter");
            f.setAccessible(true);
            return ((com.talromex.newmerchant.module.main.ordermanage.adapter.OrderBillAdapter) f.get(orders)).getData();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A RecyclerView only has views for bound positions, so this finds the order's index, scrolls
     * there and waits for a holder. An id not in the list fails at once, with the id in the
     * message.
     */
    private View row(String orderId) throws Exception {
        RecyclerView list = orders.getView().findViewById(R.id.order_bill_list);
        int i = indexOf(orderId);
        if (i < 0) {
            throw new AssertionError("no row " + orderId);
        }
        list.scrollToPosition(i);
        // findViewHolderForAdapterPosition stays null until the layout pass after scrollToPosition
        // has bound that position, hence the wait before reading it.
        waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Returns the server fixture's JSON record for an order id. Tests change it before openOrders
     * to shape what the app loads, as with removing shipmentType, and read it after an action to
     * see what the app sent.
     */
    private JsonObject order(String id) {
        return server.find("orders", id);
    }

    /**
     * Depth-first search that tests the root before its children and the children left to right,
     * returning the first view of the given type or null. In the date test the first NumberPicker
     * found this way is the one treated as the year.
     */
    private static <T> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsByTypeAndDateAndPages() throws Exception {
        openOrders();
        View first = row("2026009");
        assertTrue(text(first, R.id.order_bill_number).contains("2026009"));
        assertEquals("待自提", text(first, R.id.status));
        assertEquals("【预约自提】", text(first, R.id.shippment));
        assertEquals("￥ 50.00", text(row("2026001"), R.id.cash_total));
        // The cancel/return tab holds a single order, checked to be in RETURNING state.
        tab(R.id.cancel_return, 1);
        assertEquals(OrderListDTO.StatusEnum.RETURNING, shown().get(0).getStatus());
        // The finish tab's first load shows 15 orders; loadMore must append to reach 21, so a page
        // that replaced the list would fail here.
        tab(R.id.finish, 15);
        loadMore(21);
        // The date picker: the range starts a year back, so the all tab also shows earlier days.
        tab(R.id.all, 9);
        // Opens the range dialog; its decor view is kept in range so its confirm can still be
        // clicked after the date picker closes.
        orders.getView().findViewById(R.id.date_select).performClick();
        View range = dialogWith(R.id.start_time).getWindow().getDecorView();
        range.findViewById(R.id.start_time).performClick();
        // The latest dialog stops having a start_time view once the date picker has opened on top
        // of the range dialog; that is the signal to read it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.start_time) == null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.NumberPicker year = firstOf(picker, android.widget.NumberPicker.class);
        // NumberPicker.setValue does not notify its listener, so the next line calls the listener
        // by hand with the old value (one higher) and the new one; without that call the dialog
        // would not see the year change.
        year.setValue(year.getValue() - 1);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() + 1, year.getValue());
        clickText(picker, "确定");
        range.findViewById(R.id.confirm).performClick();
        waitFor(() -> shown().size() == 15); // 9 of today, 19 of yesterday, 1 of three days ago, paged
        // 29 is the 9 + 19 + 1 orders of the widened range, so this second page completes it, and
        // the last row is checked to be 2026010.
        loadMore(29);
        assertEquals("2026010", shown().get(28).getId());
    }

    @Test
    public void listsAnOrderWithoutAShipmentType() throws Exception {
        // The field is removed before openOrders, so the app loads the order without a shipment
        // type and the row must show its fallback label.
        order("2026009").remove("shipmentType");
        openOrders();
        assertEquals("【暂无】", text(row("2026009"), R.id.shippment));
    }

    @Test
    public void aPullDownOnTheOpenedTabLoadsTheListAgain() throws Exception {
        openOrders();
        // deepCopy gives a separate object; changing the id on the original would rename 2026009
        // instead of adding an order.
        JsonObject added = order("2026009").deepCopy();
        added.addProperty("id", "2026099");
        server.array("orders").add(added);
        pullDown();
        waitFor(() -> indexOf("2026099") >= 0);
        // 10 is the 9 first shown plus the added one; had the refresh appended rather than
        // replaced, the count would be 19.
        assertEquals(10, shown().size());
    }

    /**
     * Setting both close durations to zero and passing 0 to autoRefresh start the refresh without
     * waiting on header animations, so the reload runs within the test's waits.
     */
    private void pullDown() {
        PtrFrameLayout pull = orders.getView().findViewById(R.id.jdly_pull_up);
        pull.setDurationToClose(0);
        pull.setDurationToCloseHeader(0);
        pull.autoRefresh(true, 0);
    }

    @Test
    public void showsGoodsOfMallAndCateringOrders() throws Exception {
        openOrders();
        // Expanding an order fetches its details; the wait is on the DTO in the adapter data, not
        // on the view.
        row("2026007").findViewById(R.id.good_expand).performClick();
        waitFor(() -> shown().get(indexOf("2026007")).getOrderDetailsDTO() != null);
        // The row is looked up again after the details arrive, since the item view can be rebound
        // when the adapter data changes.
        RecyclerView goods = (RecyclerView) row("2026007").findViewById(R.id.good_list);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        // Viewing tracking fetches the tracking list for 2026004, checked through the first
        // entry's number.
        row("2026004").findViewById(R.id.txt_view_tracking).performClick();
        waitFor(() -> shown().get(indexOf("2026004")).getOrderTrackingList() != null);
        assertEquals("SF1234567890", shown().get(indexOf("2026004")).getOrderTrackingList().get(0).getTrackingNumber());
    }

    /**
     * Linear scan by id over shown(), which repeats the reflective read on every step. It returns
     * -1 when absent; row turns that into a failure, and the pull-down tests wait until it turns
     * non-negative.
     */
    private int indexOf(String id) {
        for (int i = 0; i < shown().size(); i++) {
            if (shown().get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void merchantDeliveryShipsTheOrder() throws Exception {
        openOrders();
        row("2026002").findViewById(R.id.txt_merchant_Distribution).performClick();
        // The server record is checked first, then the list, which settles to a single order: the
        // shipped one, now labelled 配送中.
        waitFor(() -> "SHIPPED".equals(order("2026002").get("status").getAsString()));
        waitFor(() -> shown().size() == 1);
        assertEquals("配送中", text(row("2026002"), R.id.status));
        // The courier recorded is the signed-in manager's name, the same name the guide-assignment
        // test expects.
        assertEquals("王店长", order("2026002").get("courierName").getAsString());
    }

    @Test
    public void completesTrackingWithTheLookedUpCompany() throws Exception {
        openOrders();
        row("2026003").findViewById(R.id.txt_input_tracking).performClick();
        View dialog = dialogWith(R.id.txt_tracking_company).getWindow().getDecorView();
        // Scanning an order-type code fills the tracking number; the company is looked up from
        // that number, so the test waits for its name rather than reading it at once.
        scan(ScanType.ORDER, "SF5550001");
        waitFor(() -> "顺丰".equals(text(dialog, R.id.txt_tracking_company)));
        assertEquals("SF5550001", ((EditText) dialog.findViewById(R.id.edt_tracking_number)).getText().toString());
        dialog.findViewById(R.id.txt_confirm).performClick();
        waitFor(() -> "SHIPPED".equals(order("2026003").get("status").getAsString()));
        JsonObject tracking = order("2026003").getAsJsonArray("trackings").get(0).getAsJsonObject();
        // The dialog shows the company name 顺丰, but the server receives its code SHUNFENG.
        assertEquals("SHUNFENG", tracking.get("trackingCompany").getAsString());
        assertEquals("SF5550001", tracking.get("trackingNumber").getAsString());
    }

    @Test
    public void assignsAFinishedPickupOrderToTheGuide() throws Exception {
        openOrders();
        row("2026006").findViewById(R.id.assign_order).performClick();
        // Assignment is seen on the server as a guideName on the order; once assigned, the row
        // shows the guide and hides its assign button.
        waitFor(() -> order("2026006").has("guideName"));
        waitFor(() -> shown().size() == 1);
        assertEquals("王店长", text(row("2026006"), R.id.txt_guides));
        assertEquals(View.GONE, row("2026006").findViewById(R.id.assign_order).getVisibility());
    }

    @Test
    public void rejectsARefundWithAReason() throws Exception {
        openOrders();
        row("2026005").findViewById(R.id.reject_refund).performClick();
        View dialog = dialogWith(R.id.edit_number).getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edit_number)).setText("已出库");
        // Rejecting with a reason sets canRefund back to true on the order and stores the refund
        // with state REJECT and the typed reason.
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> order("2026005").get("canRefund").getAsBoolean());
        JsonObject refund = server.data().getAsJsonArray("refunds").get(0).getAsJsonObject();
        assertEquals("REJECT", refund.get("state").getAsString());
        assertEquals("已出库", refund.get("rejectReason").getAsString());
        waitFor(() -> "已付款".equals(text(row("2026005"), R.id.status))); // the list is loaded again
    }

    @Test
    public void refundDetailOpensItsPicturesInTheViewer() throws Exception {
        openOrders();
        row("2026005").findViewById(R.id.return_detail).performClick();
        View dialog = dialogWith(R.id.reason).getWindow().getDecorView();
        assertEquals("买错了", text(dialog, R.id.reason));
        RecyclerView pictures = dialog.findViewById(R.id.recyclerView);
        // The second picture's holder must be bound before it is clicked; clicking position 1
        // opens the viewer on item 1 of 2.
        waitFor(() -> pictures.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, pictures.getAdapter().getItemCount());
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImageViewerActivity viewer = next(main, ImageViewerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Setting the pager to 0 checks that the viewer can move back to the first picture.
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void paysAnOfflineOrderByScannedCodeAgainAfterADeclinedOne() throws Exception {
        openOrders();
        // the customer's first code is declined: the failure screen, and back to the tab
        payOfflineOrder("28000000000000000");
        // A declined code first opens the status query screen, which then hands off to the failure
        // screen.
        OrderStatusQueryActivity declined = next(main, OrderStatusQueryActivity.class);
        OrderStatusFailedActivity failed = next(declined, OrderStatusFailedActivity.class);
        failed.findViewById(R.id.btn_back).performClick();
        // a pull-down lists today's orders again, the declined one still to be paid
        OrderListDTO before = shown().get(indexOf("2026008"));
        pullDown();
        waitFor(() -> indexOf("2026008") >= 0 && shown().get(indexOf("2026008")) != before);
        // Still 9 after the refresh: the list was loaded again, not appended to.
        assertEquals(9, shown().size());
        assertEquals("待付款", text(row("2026008"), R.id.status));
        payOfflineOrder("281234567890");
        OrderStatusQueryActivity query = next(main, OrderStatusQueryActivity.class);
        // The second code pays the order: the server marks it FINISHED, and the query screen moves
        // on to the success screen.
        waitFor(() -> "FINISHED".equals(order("2026008").get("status").getAsString()));
        next(query, OrderStatusSuccessActivity.class);
    }

    /** Taps the 去收款 of the offline order, which must be shown, and pays with the scanned code by 支付宝. */
    private void payOfflineOrder(String payCode) throws Exception {
        View pay = row("2026008").findViewById(R.id.txt_offline_cashier);
        // isShown is true only when the view and all its ancestors are visible, so a hidden
        // cashier button fails here rather than on the click.
        assertTrue(pay.isShown());
        pay.performClick();
        View popup = AppTestSupport.popupWith(R.id.pay_method_list);
        RecyclerView methods = popup.findViewById(R.id.pay_method_list);
        waitFor(() -> methods.findViewHolderForAdapterPosition(0) != null);
        methods.findViewHolderForAdapterPosition(0).itemView.performClick(); // 支付宝
        // the scan screen opens for the customer's pay code, which it hands back
        Intent[] scanScreen = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept on the first
        // non-null call; a second call would return the next one.
        waitFor(() -> (scanScreen[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(MipcaActivityCapture.class.getName(), scanScreen[0].getComponent().getClassName());
        // The scan screen is not run; scan delivers the pay code as if the capture screen had
        // handed it back.
        scan(ScanType.PAY_CODE, payCode);
    }

    @Test
    public void searchesByKeywordAndByScannedPickupCode() throws Exception {
        openOrders();
        // Scanning a pending-pickup code from the orders tab opens the search screen, which lists
        // exactly one matching order.
        scan(ScanType.PENDING_CODE, "VM2026009");
        SearchOrderBillActivity search = next(main, SearchOrderBillActivity.class);
        RecyclerView list = search.findViewById(R.id.order_bill_list);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        EditText key = search.findViewById(R.id.edt_search);
        key.setText("202601");
        // 3 is the value of EditorInfo.IME_ACTION_SEARCH, sent as if the keyboard's search key
        // were pressed after typing the keyword.
        key.onEditorAction(3);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 10); // 2026010..2026019

    }

    @Test
    public void confirmsAPickupFromTheList() throws Exception {
        openOrders();
        row("2026009").findViewById(R.id.txt_confirm_order).performClick();
        confirmSweet();
        waitFor(() -> "FINISHED".equals(order("2026009").get("status").getAsString()));
        waitFor(() -> shown().size() == 1);
        assertEquals("已完成", text(row("2026009"), R.id.status));
    }

    @Test
    public void stocksUpAPaidOrderOnlyWhenTheStoreSwitchIsOn() throws Exception {
        // isStockUp is a static field on the application class, so it is reset here and at the end
        // to keep it from carrying over between tests.
        com.talromex.newmerchant.NewMerchantApplication.isStockUp = false;
        openOrders();
        assertEquals(View.GONE, row("2026001").findViewById(R.id.txt_order_stock).getVisibility()); // no isStockUp option
        JsonObject on = new JsonObject();
        on.addProperty("key", "isStockUp");
        on.addProperty("value", "true");
        // The option is added to the server data, and openOrders then signs in again so the app
        // loads options afresh and shows the stock-up button.
        server.data().getAsJsonArray("options").add(on);
        openOrders();
        View stock = row("2026001").findViewById(R.id.txt_order_stock);
        assertEquals(View.VISIBLE, stock.getVisibility());
        stock.performClick();
        waitFor(() -> order("2026001").has("stockUp"));
        assertEquals("PENDING", order("2026001").get("status").getAsString()); // a pickup order
        waitFor(() -> shown().size() == 1);
        assertEquals(View.GONE, row("2026001").findViewById(R.id.txt_order_stock).getVisibility());
        com.talromex.newmerchant.NewMerchantApplication.isStockUp = false;
    }

    @Test
    public void pushesAnExpressOrderToTheThirdPartyAgain() throws Exception {
        openOrders();
        row("2026002").findViewById(R.id.txt_pushThirdAgain).performClick();
        // Pushing again adds a delivery record on the server, and the reloaded list shows the
        // order waiting for dispatch.
        waitFor(() -> order("2026002").has("deliveryStatus"));
        waitFor(() -> shown().size() == 1);
        assertEquals(com.talromex.newmerchant.model.swagger.DeliveryStatusEnum.WAITDISPATCH, shown().get(0).getDeliveryStatus());
        assertEquals(1, order("2026002").getAsJsonArray("deliveries").size());
    }

    @Test
    public void claimsAGuidePickedFromTheStoreClerks() throws Exception {
        openOrders();
        row("2026006").findViewById(R.id.claim_guide).performClick();
        View guides = dialogWith(R.id.layout_select_guides).getWindow().getDecorView();
        guides.findViewById(R.id.layout_select_guides).performClick();
        RecyclerView clerks = dialogWith(R.id.list_view).findViewById(R.id.list_view);
        waitFor(() -> clerks.getAdapter().getItemCount() == 16); // the store's clerks, not the disabled one
        waitFor(() -> clerks.findViewHolderForAdapterPosition(1) != null);
        // Position 1 of the clerk list is 李店员; the server must receive that clerk's id, 10002, as
        // the guide.
        clerks.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("李店员", text(guides, R.id.txt_select_guides));
        guides.findViewById(R.id.txt_confirm).performClick();
        waitFor(() -> order("2026006").has("guideId"));
        assertEquals("10002", order("2026006").get("guideId").getAsString());
        waitFor(() -> shown().size() == 1);
        assertEquals("李店员", text(row("2026006"), R.id.txt_guides));
    }

    @Test
    public void passesARefund() throws Exception {
        openOrders();
        row("2026005").findViewById(R.id.pass_refund).performClick();
        confirmSweet();
        // Passing the refund sets the order status to REJECTED and the refund's state to PASS; the
        // row then shows 已退款.
        waitFor(() -> "REJECTED".equals(order("2026005").get("status").getAsString()));
        assertEquals("PASS", server.data().getAsJsonArray("refunds").get(0).getAsJsonObject().get("state").getAsString());
        waitFor(() -> "已退款".equals(text(row("2026005"), R.id.status))); // the list is loaded again
    }

    @Test
    public void submitsAFullRefund() throws Exception {
        openOrders();
        row("2026001").findViewById(R.id.all_return_cash).performClick();
        View dialog = dialogWith(R.id.edit_number).getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edit_number)).setText("顾客不要了");
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> "REJECTED".equals(order("2026001").get("status").getAsString()));
        // Index 1 because refunds already holds an entry at index 0, the one on 2026005 that the
        // refund tests above act on; the new full refund is stored after it.
        JsonObject refund = server.data().getAsJsonArray("refunds").get(1).getAsJsonObject();
        assertEquals("2026001", refund.get("orderId").getAsString());
        assertEquals("顾客不要了", refund.get("applyReason").getAsString());
        assertEquals("PASS", refund.get("state").getAsString());
        waitFor(() -> "已退款".equals(text(row("2026001"), R.id.status))); // the list is loaded again
    }

    @Test
    public void stateRulesDecideTheActions() throws Exception {
        openOrders();
        assertEquals(View.VISIBLE, row("2026005").findViewById(R.id.do_option_refund).getVisibility());
        assertEquals(View.VISIBLE, row("2026008").findViewById(R.id.txt_offline_cashier).getVisibility());
        assertEquals(View.GONE, row("2026008").findViewById(R.id.root_refund_layout).getVisibility());
        assertEquals(View.VISIBLE, row("2026002").findViewById(R.id.txt_pushThirdAgain).getVisibility());
        assertEquals(View.GONE, row("2026001").findViewById(R.id.txt_pushThirdAgain).getVisibility());
        assertEquals(View.VISIBLE, row("2026001").findViewById(R.id.all_return_cash).getVisibility());
    }
}
