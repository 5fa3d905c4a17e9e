/*
 * UI tests for the coupon screens, run under Robolectric against the server that the base class
 * sets up. Each test signs in as the manager and drives screens through the AppTestSupport
 * helpers. next fetches the activity that a screen started, and waitFor polls until the
 * asynchronous answers have been drawn. Results are checked both in the shown texts and in the
 * server's records. scanOnStorePatrol is shared by the two coupon-use tests: it reaches the coupon
 * screen by feeding a decoded code straight to the capture screen.
 */
package com.talromex.newmerchant.module.coupon;

import static com.talromex.newmerchant.AppTestSupport.click;
import static com.talromex.newmerchant.AppTestSupport.launch;
import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.settle;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.text;
import static com.talromex.newmerchant.AppTestSupport.toast;
import static com.talromex.newmerchant.AppTestSupport.type;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.swagger.CouponDTO;
import com.talromex.newmerchant.model.swagger.FunctionEnum;
import com.talromex.newmerchant.module.coupondetail.CouponDetailActivity;
import com.talromex.newmerchant.module.couponuse.CouponUseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.qrcode.MipcaActivityCapture;
import com.talromex.newmerchant.module.newcoupon.NewCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/** Coupons: the activity tabs, a new coupon of a kind, an activity's or coupon's detail, and using a coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AgainstStandInServer {

    /**
     * Reads a coupon record from the server's coupons collection by id, so a test can see what a
     * screen's action changed there.
     */
    private JsonObject coupon(String id) {
        return server.find("coupons", id);
    }

    private static View firstRow(RecyclerView list) throws Exception {
        // Rows exist only after the adapter's data has loaded and been laid out. Reading child 0
        // earlier would give null.
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void theTwoTabsSwitchThePagerAndANewActivityOpensTheFormOfItsKind() throws Exception {
        signInAsManager();
        CouponActivity coupons = launch(CouponActivity.class, new Intent());
        settle();
        // The pager opens on the first tab, which lists the kinds of activity that can be created.
        assertEquals(0, coupons.home_viewpager.getCurrentItem());
        RecyclerView kinds = coupons.newActivityFragment.getView().findViewById(R.id.coupon_list);
        // There are four kinds of activity; the first row's name and description come from the
        // first kind.
        assertEquals(4, kinds.getAdapter().getItemCount());
        View row = firstRow(kinds);
        assertEquals("新会员发券", text(row, R.id.name));
        assertEquals("趁热打铁,提升转化", text(row, R.id.description));

        // The received_bill tab moves the pager to page 1, and unstart, a few lines below, moves
        // it back to page 0.
        click(coupons, R.id.received_bill);
        settle();
        assertEquals(1, coupons.home_viewpager.getCurrentItem());
        RecyclerView created = coupons.hadCreateActivityFragment.getView().findViewById(R.id.coupon_list);
        // The created tab lists eight activities. A row in state 进行中 shows its deliver button.
        assertEquals(8, created.getAdapter().getItemCount());
        assertEquals("进行中", text(firstRow(created), R.id.state));
        assertEquals(View.VISIBLE, firstRow(created).findViewById(R.id.deliver).getVisibility());
        click(coupons, R.id.unstart);
        assertEquals(0, coupons.home_viewpager.getCurrentItem());

        // job 2: the create button of the second kind opens the new-coupon form titled by that kind
        kinds.getChildAt(1).findViewById(R.id.create).performClick();
        // The form is the activity that the coupon screen started, and its title names the kind
        // whose create button was tapped.
        NewCouponActivity form = next(coupons, NewCouponActivity.class);
        settle();
        assertEquals("新建下单返券", text(form, R.id.tv_title));
    }

    @Test
    public void detailShowsAnActivityByIdAndACouponWithItsActivitysDescription() throws Exception {
        MainActivity main = signInAsManager();
        // Passing an activity id with no coupon opens the activity detail: its title is 优惠券活动详情,
        // and it shows no validity row.
        IntentStart.getInstance().startCouponDetailActivity(main, "CA02", null);
        CouponDetailActivity activity = next(main, CouponDetailActivity.class);
        // The discount text appears only once the server's answer for CA02 has been drawn, so the
        // later assertions read loaded data.
        waitFor(() -> "8.5折".equals(text(activity, R.id.txt_discount)));
        assertEquals("优惠券活动详情", text(activity, R.id.tv_title));
        assertEquals("折扣券", text(activity, R.id.couponTypeName));
        assertEquals("全场8.5折", text(activity, R.id.txt_description));
        assertEquals("全场商品8.5折, 秒杀拼团商品除外", text(activity, R.id.txt_detail));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_useful_time).getVisibility());

        // The coupon is built here instead of being fetched. Only its activity id, CA01, ties it
        // to server data, and the detail text of that activity must come from the server.
        CouponDTO coupon = new CouponDTO();
        coupon.setCouponActivityId("CA01");
        coupon.setCouponActivityName("新会员满50减10");
        coupon.setCouponTypeName("代金券");
        coupon.setFunction(FunctionEnum.CASH);
        coupon.setFaceValue(new BigDecimal("10"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        coupon.setBytimeStart(f.parse("2019-01-01 00:00:00"));
        coupon.setBytimeEnd(f.parse("2099-12-31 23:59:59"));
        // A null id with a coupon opens the coupon detail, titled 优惠券详情, instead of the activity
        // detail.
        IntentStart.getInstance().startCouponDetailActivity(main, null, coupon);
        CouponDetailActivity detail = next(main, CouponDetailActivity.class);
        // Waits for the description of activity CA01 to arrive; the other fields come from the
        // coupon object itself.
        waitFor(() -> text(detail, R.id.txt_detail).startsWith("新会员注册即送"));
        assertEquals("优惠券详情", text(detail, R.id.tv_title));
        assertEquals("10", text(detail, R.id.txt_face_value));
        assertEquals("新会员满50减10", text(detail, R.id.txt_description));
        // The validity shows dates only, joined by " ~ ", even though the coupon's times carry
        // clocks.
        assertEquals("2019-01-01 ~ 2099-12-31", text(detail, R.id.useful_time));
    }

    /** Signs in as the manager, taps the store-patrol tab's coupon entry and scans the code; returns the coupon screen. */
    private static CouponUseActivity scanOnStorePatrol(String code) throws Exception {
        MainActivity main = signInAsManager();
        // The camera permission is granted so the capture screen asks for nothing. The ringer is
        // silenced so the capture screen loads no beep.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.CAMERA);
        ((AudioManager) RuntimeEnvironment.application.getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        AppTestSupport.storeEntry(main, R.id.coupon_use_layout);
        MipcaActivityCapture capture = next(main, MipcaActivityCapture.class);
        // Calls the capture screen's decode handler directly with a QR result, in place of a
        // camera decode. This opens the coupon screen for the given code.
        capture.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        return next(main, CouponUseActivity.class);
    }

    @Test
    public void aCouponScannedOnStorePatrolIsShownWithItsValidityAndUsed() throws Exception {
        // The scanned code is GM20190001, while the record checked at the end of this test has id
        // 20190001.
        CouponUseActivity use = scanOnStorePatrol("GM20190001");
        waitFor(() -> "新会员满50减10".equals(text(use, R.id.txt_couponActivityName)));
        assertEquals(View.GONE, use.findViewById(R.id.layout_no_data).getVisibility());
        // Validity times are shown to the minute, as yyyy-MM-dd HH:mm.
        assertEquals("2019-01-01 00:00", text(use, R.id.txt_bytimeStart));
        assertEquals("2099-12-31 23:59", text(use, R.id.txt_bytimeEnd));
        assertEquals("满50元可用, 每单限用一张", text(use, R.id.txt_useRule));
        assertEquals("该优惠券对全部商品(不包括秒杀/拼团等促销商品)适用", text(use, R.id.txt_coupon_type_des));
        // A valid, unused coupon shows the use button.
        assertEquals(View.VISIBLE, use.findViewById(R.id.btn_use).getVisibility());

        click(use, R.id.btn_use);
        // Using the coupon asks for confirmation first; txt_right in the dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        assertEquals("核销成功", toast());
        // On success the screen shows 核销成功 and closes itself.
        assertTrue(use.isFinishing());
        // The server now holds the coupon as USED, so scanning the same code again would not show
        // it as usable.
        assertEquals("USED", coupon("20190001").get("status").getAsString());
    }

    @Test
    public void aTypedCodeThatIsUsedOrUnknownShowsTheServersMessageAndHidesTheCoupon() throws Exception {
        // the coupon screen, opened by a scan on store patrol, then codes typed into it
        CouponUseActivity use = scanOnStorePatrol("GM20190001");
        waitFor(() -> "新会员满50减10".equals(text(use, R.id.txt_couponActivityName)));
        // Codes are typed into this field, and the search action on the keyboard triggers each
        // lookup.
        EditText input = use.findViewById(R.id.edt_input_coupon);

        // an expired coupon is shown, but cannot be used
        type(use, R.id.edt_input_coupon, "GM20190003");
        // Sends the search action as the keyboard would; this starts the lookup of the typed code.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "全场8.5折".equals(text(use, R.id.txt_couponActivityName)));
        // An expired coupon shows its end time in txt_bytimeEnd2 and hides the use button.
        assertEquals("2019-06-30 23:59", text(use, R.id.txt_bytimeEnd2));
        assertEquals(View.GONE, use.findViewById(R.id.btn_use).getVisibility());

        type(use, R.id.edt_input_coupon, "GM20190002");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A code already used brings the server's message as a toast, and the no-data layout
        // replaces the coupon.
        assertEquals("该优惠券已使用", toast());
        assertEquals(View.VISIBLE, use.findViewById(R.id.layout_no_data).getVisibility());

        type(use, R.id.edt_input_coupon, "GM404");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unknown code is handled the same way, with the server's own message.
        assertEquals("优惠券不存在", toast());
        assertEquals(View.VISIBLE, use.findViewById(R.id.layout_no_data).getVisibility());
    }
}
