package com.talromex.newmerchant.module.main.saleactivity;

import static com.talromex.newmerchant.AppTestSupport.fragment;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.toast;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.event.EventShareOrderReportRefresh;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.main.saleactivity.advancesell.AdvanceSellFragment;
import com.talromex.newmerchant.module.main.saleactivity.couponcenter.CouponCenterFragment;
import com.talromex.newmerchant.module.main.saleactivity.groupsecondkill.GroupAndSecondKillFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The marketing tab: its report, its pages from the server's marketing types, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest extends AgainstStandInServer {

    private MainActivity main;
    private SaleActivityFragment sale;

    /**
     * Signs in as the manager and switches to the marketing tab; returns the tab
     * (GuideProductsAndShareIncomeTest opens its pages with this, {@link #choose} and {@link #page}).
     */
    static SaleActivityFragment marketingTab() throws Exception {
        MainActivity main = signInAsManager();
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(1).performClick();
        SaleActivityFragment sale = fragment(main.getSupportFragmentManager(), SaleActivityFragment.class);
        assertNotNull(sale);
        waitFor(() -> ((RadioGroup) sale.getView().findViewById(R.id.radio_group)).getChildCount() > 0);
        return sale;
    }

    /** The tab's page of the given class, once it is there. */
    static <T extends Fragment> T page(SaleActivityFragment sale, Class<T> type) throws Exception {
        waitFor(() -> fragment(sale.getChildFragmentManager(), type) != null);
        return fragment(sale.getChildFragmentManager(), type);
    }

    /** Checks the tab's radio button with the given caption, as the user taps it. */
    static void choose(SaleActivityFragment sale, String caption) throws Exception {
        RadioGroup group = sale.getView().findViewById(R.id.radio_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton b = (RadioButton) group.getChildAt(i);
            if (b.getText().toString().equals(caption)) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + caption);
    }

    /** Opens the marketing tab, keeping it and its main screen. */
    private void openTab() throws Exception {
        sale = marketingTab();
        main = (MainActivity) sale.getActivity();
    }

    private View view(int id) {
        return sale.getView().findViewById(id);
    }

    private String text(int id) {
        return AppTestSupport.text(sale.getView(), id);
    }

    private List<String> captions() {
        RadioGroup group = (RadioGroup) view(R.id.radio_group);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((RadioButton) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** Lays the list out so its rows exist, and returns the text of one view in row i. */
    private static String rowText(RecyclerView list, int i, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return AppTestSupport.text(list.getLayoutManager().findViewByPosition(i), id);
    }

    /** Opens the tab's 发券 page and waits for its three coupon activities. */
    private CouponCenterFragment couponPage() throws Exception {
        openTab();
        choose(sale, "发券");
        CouponCenterFragment coupons = page(sale, CouponCenterFragment.class);
        waitFor(() -> ((RecyclerView) coupons.getView().findViewById(R.id.coupon_center)).getAdapter().getItemCount() == 3);
        return coupons;
    }

    /** Pulls the page's list down to reload it; the clock stands still here, so without its scroll animations. */
    private static void pullToRefresh(Fragment page) {
        PtrFrameLayout pull = page.getView().findViewById(R.id.jdly_pull_up);
        pull.setDurationToClose(0);
        pull.setDurationToCloseHeader(0);
        pull.autoRefresh(true, 0);
    }

    private int shares() {
        return server.array("shares").size();
    }

    @Test
    public void tabShowsReportAndThePagesTheServerEnables() throws Exception {
        JsonArray types = new JsonArray();
        types.add("SEND_COUPON");
        types.add("PROMOTION_ACTIVITY");
        types.add("ADVANCE_SELL");
        server.data().getAsJsonObject("uiConfig").add("marketingTypes", types);
        openTab();
        waitFor(() -> text(R.id.total_number).equals("100.00"));
        assertEquals("2", text(R.id.share_number));
        assertEquals("2", text(R.id.order_number));
        List<String> expected = new ArrayList<>();
        expected.add("发券");
        expected.add("促销活动");
        expected.add("预售商品");
        assertEquals(expected, captions());

        // a share recorded elsewhere, then the refresh event reloads the report
        JsonObject share = new JsonObject();
        share.addProperty("storeId", "1001");
        server.array("shares").add(share);
        EventBus.getDefault().post(new EventShareOrderReportRefresh(true));
        waitFor(() -> text(R.id.share_number).equals("3"));
    }

    @Test
    public void promotionActivitiesListTeamBuyingAndGrabProductsAndShare() throws Exception {
        openTab();
        choose(sale, "促销活动");
        GroupAndSecondKillFragment promo = page(sale, GroupAndSecondKillFragment.class);
        RecyclerView list = promo.getView().findViewById(R.id.second_kill);
        RecyclerView groups = promo.getView().findViewById(R.id.group_share);
        // both lists filled: the team buying and the grab products
        waitFor(() -> promo.getView().findViewById(R.id.group_top_layout).getVisibility() == View.VISIBLE
                && promo.getView().findViewById(R.id.second_kill_top_layout).getVisibility() == View.VISIBLE
                && groups.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() > 1);
        // one started team buying (the finished one is not served), two products of the started grab
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals(3, list.getAdapter().getItemCount()); // header + 2 products
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View first = list.getLayoutManager().findViewByPosition(1);
        assertTrue(AppTestSupport.text(first, R.id.goods_name).contains("有机大米5kg"));

        // the server gains a grab product; pulling to refresh shows it
        server.array("grabActivities").get(0).getAsJsonObject().getAsJsonArray("products")
                .add(new JsonParser().parse("{\"productId\":\"P904\",\"productName\":\"新品\",\"price\":1}"));
        pullToRefresh(promo);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // share one: WeChat is not installed here, and the page says so
        first.findViewById(R.id.btn_snap_up).performClick();
        assertEquals(main.getString(R.string.not_installed_wx), toast());
    }

    @Test
    public void couponsToSendListTheStoresAndTheExternalCouponActivities() throws Exception {
        CouponCenterFragment coupons = couponPage();
        RecyclerView list = coupons.getView().findViewById(R.id.coupon_center);
        // the store's two activities, then the external one
        assertEquals("新会员满50减10", rowText(list, 0, R.id.txt_name));
        assertEquals("全场8.5折", rowText(list, 1, R.id.txt_name));
        assertEquals("到店免配送费", rowText(list, 2, R.id.txt_name));
        // share one: WeChat is not installed here, and the page says so
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.layout_no_receive).performClick();
        assertEquals(main.getString(R.string.not_installed_wx), toast());
    }

    @Test
    public void aFreeShippingRowReusedForADiscountCouponDropsItsLabel() throws Exception {
        CouponCenterFragment coupons = couponPage();
        RecyclerView list = coupons.getView().findViewById(R.id.coupon_center);
        assertEquals("到店免配送费", rowText(list, 2, R.id.txt_name));
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.txt_free_ship).getVisibility());
        // the free-shipping activity becomes a 9折 one, and a pull shows it in the same rows
        JsonObject freeShip = server.find("couponActivities", "CA03");
        freeShip.addProperty("function", "DISCOUNT");
        freeShip.addProperty("rate", 0.9);
        pullToRefresh(coupons);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && rowText(list, 2, R.id.txt_discount).equals("9.0折"));
        assertEquals(View.INVISIBLE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.txt_free_ship).getVisibility());
    }

    @Test
    public void preSaleProductsArePaged() throws Exception {
        JsonArray sells = server.array("advanceSells");
        for (int i = 0; i < 15; i++) {
            sells.add(new JsonParser().parse("{\"id\":\"B" + i + "\",\"productId\":\"Q" + i
                    + "\",\"productName\":\"预售" + i + "\",\"sellPrice\":10,\"backCashRate\":0.05,"
                    + "\"status\":\"STARTED\",\"enable\":true}"));
        }
        openTab();
        choose(sale, "预售商品");
        AdvanceSellFragment advance = page(sale, AdvanceSellFragment.class);
        RecyclerView list = advance.getView().findViewById(R.id.advance_sell_list);
        // a page of 15, highest back-cash rate first; the disabled and the unstarted ones are not served
        waitFor(() -> list.getAdapter().getItemCount() >= 15);
        assertEquals("新年礼盒", rowText(list, 0, R.id.productName));
        assertEquals("16.80", rowText(list, 0, R.id.in_come_price)); // a rate of 0.10 on 168.00
        // the laid-out list reaches its end, and the next page is asked for
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 17);
    }

    @Test
    public void shareCreatesItsSceneAndHandsThePictureToWeChat() throws Exception {
        CouponCenterFragment coupons = couponPage();
        int before = shares();
        coupons.getView().findViewById(R.id.share_immediately).performClick();
        AppTestSupport.popupWith(R.id.tv_wechart_frends_circle).findViewById(R.id.tv_wechart_frends_circle).performClick();
        // the scene is made on the server, the code image fetched and merged, the picture handed
        // to the WeChat SDK (which has no WeChat to open here) and the share counted
        waitFor(() -> shares() == before + 1);
        JsonObject scene = server.array("wxaScenes").get(0).getAsJsonObject();
        assertEquals("shareId=10001", scene.get("scene").getAsString());
    }
}
