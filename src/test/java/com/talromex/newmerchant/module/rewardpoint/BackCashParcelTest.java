/*
 * Exercises the back-cash screens, member selection, parcel entry and the phone-number camera
 * scanner against the inherited `server`. Tests seed its data() JSON before signing in and read it
 * back after actions. Paging tests add copies of an existing record under fresh ids so a second
 * page exists. They then call onLoadMoreRequested directly and wait on the adapter's data size
 * through rows(). Some screens are launched straight from intents rather than by navigation. The
 * scanner test builds NV21 frames by hand and feeds them through the shadow camera's preview
 * callback.
 */
package com.talromex.newmerchant.module.rewardpoint;

import static com.talromex.newmerchant.AppTestSupport.click;
import static com.talromex.newmerchant.AppTestSupport.confirmSweet;
import static com.talromex.newmerchant.AppTestSupport.fromTitleBar;
import static com.talromex.newmerchant.AppTestSupport.launch;
import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.settle;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.text;
import static com.talromex.newmerchant.AppTestSupport.toast;
import static com.talromex.newmerchant.AppTestSupport.type;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.BackCashAccountDetails;
import com.talromex.newmerchant.model.swagger.BackCashDetailsDTO;
import com.talromex.newmerchant.model.swagger.MemberDTO;
import com.talromex.newmerchant.module.bankcard.BindingBankCardActivity;
import com.talromex.newmerchant.module.bankcard.SelectBankCardActivity;
import com.talromex.newmerchant.module.inputpackagemessage.InputPackageMessageActivity;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.member.SelectMemberActivity;
import com.talromex.newmerchant.module.newmemberrank.NewMemberRankActivity;
import com.talromex.newmerchant.module.packagerecord.PackageRecordActivity;
import com.talromex.newmerchant.module.scanphonenumber.ScanPhoneNumberActivity;
import com.talromex.newmerchant.view.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/** Back cash, members, parcels and the phone-number scanner. */
@RunWith(RobolectricTestRunner.class)
public class BackCashParcelTest extends AgainstStandInServer {

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Activity a, int listId) {
        // Returns the BaseQuickAdapter's backing data list, so footer views are not counted. The
        // unchecked cast relies on the caller's T matching the list's element type.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData();
    }

    @Test
    public void waitingDetailsFromTheDrawerArePagedAndFilteredByStatus() throws Exception {
        JsonArray details = server.data().getAsJsonArray("backCashDetails");
        // Copies of the third detail under ids BDX0 to BDX14 add 15 waiting records.
        for (int i = 0; i < 15; i++) {
            JsonObject d = details.get(2).getAsJsonObject().deepCopy();
            d.addProperty("id", "BDX" + i);
            details.add(d);
        }
        MainActivity main = signInAsManager();
        AppTestSupport.openDrawer(main);
        click(main, R.id.read_detail_wait);
        RewardPointActivity wait = next(main, RewardPointActivity.class);
        // A page holds 15 rows.
        waitFor(() -> rows(wait, R.id.reward_point_list).size() == 15);
        assertEquals("待返明细", text(wait, R.id.txt_title));
        // Load-more is triggered directly instead of by scrolling. The 17 waiting rows are the 15
        // copies plus 2 existing waiting details.
        wait.onLoadMoreRequested();
        waitFor(() -> rows(wait, R.id.reward_point_list).size() == 17);
        // The waiting view must hold only STAYBACK details, originals and copies alike.
        for (Object d : rows(wait, R.id.reward_point_list)) {
            assertEquals(BackCashDetailsDTO.StatusEnum.STAYBACK, ((BackCashDetailsDTO) d).getStatus());
        }
        AppTestSupport.openDrawer(main);
        // Same activity without the status filter: 19 rows means 4 existing details plus the 15
        // copies.
        click(main, R.id.read_detail_all);
        RewardPointActivity all = next(main, RewardPointActivity.class);
        waitFor(() -> rows(all, R.id.reward_point_list).size() == 15);
        all.onLoadMoreRequested();
        waitFor(() -> rows(all, R.id.reward_point_list).size() == 19);
    }

    @Test
    public void recordsFromTheDrawerArePaged() throws Exception {
        JsonArray records = server.data().getAsJsonArray("backCashRequisitions");
        // Fifteen copies of the first requisition; the second page brings the total to 16, so one
        // requisition existed before.
        for (int i = 0; i < 15; i++) {
            JsonObject r = records.get(0).getAsJsonObject().deepCopy();
            r.addProperty("id", "BRX" + i);
            records.add(r);
        }
        MainActivity main = signInAsManager();
        AppTestSupport.openDrawer(main);
        click(main, R.id.txt_reward_record);
        RewardRecordActivity page = next(main, RewardRecordActivity.class);
        waitFor(() -> rows(page, R.id.reward_record_list).size() == 15);
        page.onLoadMoreRequested();
        waitFor(() -> rows(page, R.id.reward_record_list).size() == 16);
    }

    @Test
    public void exchangeToTheWechatWalletNeedsTheBindingThenCreatesTheRequisition() throws Exception {
        MainActivity main = signInAsManager();
        AppTestSupport.openDrawer(main);
        // The drawer shows the usable amount once the account has loaded.
        waitFor(() -> "128.50".equals(text(main, R.id.txt_usable_amount)));
        click(main, R.id.txt_immediate_use);
        // Takes the started intent itself, so the screen can be built with a controller that stays
        // in the test's hands.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardPointUsedActivity2.class.getName(), opened.getComponent().getClassName());
        // the screen the tap opened, built here rather than by next(): the test keeps its controller to bring it back
        ActivityController<RewardPointUsedActivity2> c = Robolectric.buildActivity(RewardPointUsedActivity2.class, opened).setup();
        RewardPointUsedActivity2 used = c.get();
        // the layout already reads 未认证: the arrow the not-bound answer adds shows the check came back
        waitFor(() -> ((TextView) used.findViewById(R.id.txt_bind_status)).getCompoundDrawables()[2] != null);
        assertEquals("未认证", text(used, R.id.txt_bind_status));
        assertEquals("兑换到微信钱包", text(used, R.id.btn_confirm));
        click(used, R.id.btn_confirm);
        // While unbound, the confirm is refused with a toast and no dialog.
        assertEquals("请先进行认证", toast());

        // the clerk confirms the wallet in the mini program, then comes back
        JsonObject binding = new JsonObject();
        // A binding for the manager's mobile is added directly to the server data.
        binding.addProperty("mobile", "13800000001");
        binding.addProperty("nickname", "wang_wx");
        server.data().getAsJsonArray("wxBindings").add(binding);
        // A full pause-to-resume round trip makes the screen check again; only then is the new
        // binding seen.
        c.pause().stop().restart().start().resume();
        waitFor(() -> "已认证".equals(text(used, R.id.txt_bind_status)));
        assertEquals("微信号：wang_wx", text(used, R.id.txt_wx_nickname));
        click(used, R.id.btn_confirm);
        // txt_right on the confirmation dialog accepts the exchange.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        assertEquals("提现成功", toast());
        assertTrue(used.isFinishing());
        JsonArray requisitions = server.data().getAsJsonArray("backCashRequisitions");
        // made counts the requisitions after creation; the new one is last.
        int made = requisitions.size();
        JsonObject created = requisitions.get(made - 1).getAsJsonObject();
        // BigDecimal equality depends on scale, so the stored amount must read exactly 128.5: the
        // whole usable 128.50 is requested.
        assertEquals(new BigDecimal("128.5"), created.get("backCash").getAsBigDecimal());
        assertEquals("INITIALIZED", created.get("state").getAsString());
        // signum ignores scale, so this holds for any zero the account stores.
        assertEquals(0, server.data().getAsJsonObject("backCashAccount").get("canBackCash").getAsBigDecimal().signum());

        // the account shows it; now under the minimum the confirm is refused
        AppTestSupport.openDrawer(main);
        waitFor(() -> "0.00".equals(text(main, R.id.txt_usable_amount)));
        click(main, R.id.txt_immediate_use);
        RewardPointUsedActivity2 again = next(main, RewardPointUsedActivity2.class);
        waitFor(() -> "已认证".equals(text(again, R.id.txt_bind_status)));
        click(again, R.id.btn_confirm);
        // A balance of 0.00 is under the 10.00 minimum, so the confirm is refused.
        assertEquals("提现金额不能低于10.00", toast());
        // An unchanged count shows no requisition was sent.
        assertEquals(made, server.data().getAsJsonArray("backCashRequisitions").size());
    }

    @Test
    public void rewardPointUsedShowsTheOptionAndExchanges() throws Exception {
        signInAsManager();
        // The account is built with Gson from the server JSON and passed under the extra key this
        // screen reads.
        BackCashAccountDetails account = new com.google.gson.Gson().fromJson(server.data().getAsJsonObject("backCashAccount"), BackCashAccountDetails.class);
        RewardPointUsedActivity used = launch(RewardPointUsedActivity.class, new Intent().putExtra("BackCashAccountDetails", account));
        waitFor(() -> "兑换到微信钱包".equals(text(used, R.id.btn_confirm)));
        assertEquals("128.50", text(used, R.id.txt_canBackCash));
        click(used, R.id.btn_confirm);
        confirmSweet();
        assertEquals("提现成功", toast());
        // One existing requisition plus the new one gives 2.
        assertEquals(2, server.data().getAsJsonArray("backCashRequisitions").size());
    }

    /**
     * EventBus subscriber: this EventBus dispatches to public onEvent methods by parameter type,
     * so got collects each MemberDTO posted while registered.
     */
    public static class MemberCatcher {
        final List<MemberDTO> got = new ArrayList<>();

        public void onEvent(MemberDTO member) {
            got.add(member);
        }
    }

    @Test
    public void membersAreFoundByNicknamePagedAndTheTappedOneIsPostedBack() throws Exception {
        JsonArray members = server.data().getAsJsonArray("members");
        for (int i = 0; i < 16; i++) {
            // Sixteen copies of the second member, each with a numbered 团购会员 nickname. Each mobile
            // ends in its index padded to four digits, e.g. 7 gives 0007.
            JsonObject m = members.get(1).getAsJsonObject().deepCopy();
            m.addProperty("id", "MX" + i);
            m.addProperty("nickName", "团购会员" + i);
            m.addProperty("mobile", "1390000" + String.format("%04d", i));
            members.add(m);
        }
        signInAsManager();
        SelectMemberActivity select = launch(SelectMemberActivity.class, new Intent());
        type(select, R.id.edt_search, "团购");
        ((EditText) select.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the copies match 团购: 15 on the first page, the sixteenth after load-more.
        waitFor(() -> rows(select, R.id.member_list).size() == 15);
        select.onLoadMoreRequested();
        waitFor(() -> rows(select, R.id.member_list).size() == 16);

        type(select, R.id.edt_search, "13912345678");
        ((EditText) select.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching by a full mobile narrows the list to one member.
        waitFor(() -> rows(select, R.id.member_list).size() == 1);
        MemberCatcher catcher = new MemberCatcher();
        // Registered before the tap so the posted member is caught, and unregistered in finally so
        // it cannot receive events in later tests.
        EventBus.getDefault().register(catcher);
        try {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) select.findViewById(R.id.member_list)).getAdapter();
            // The item listener is read from the adapter's private field and called with a null
            // view for position 0, so no row needs to be laid out.
            Field f = BaseQuickAdapter.class.getDeclaredField("mOnItemClickListener");
            f.setAccessible(true);
            ((BaseQuickAdapter.OnItemClickListener) f.get(adapter)).onItemClick(adapter, null, 0);
            assertEquals("陈会员", catcher.got.get(0).getNickName());
            assertTrue(select.isFinishing());
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    /** A preview frame (NV21) of the camera's size whose middle shows the text dark on light, upright once the portrait preview turns it. */
    private static byte[] frameShowing(Camera camera, String text) {
        // Builds a landscape w by h frame whose middle shows the text dark on light, upright once
        // the portrait preview turns it.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // Portrait h by w picture, white, with black text centred; the +15 lowers the baseline so
        // the glyphs sit near the middle.
        Bitmap upright = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        upright.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(upright).drawText(text, h / 2f, w / 2f + 15, paint);
        int[] pixels = new int[w * h];
        // Pixels are read row by row with stride h, the upright picture's width.
        upright.getPixels(pixels, 0, h, 0, 0, h, w);
        // NV21 holds w*h luma bytes followed by w*h/2 interleaved chroma bytes; setting all chroma
        // to 128 leaves a grey-only image.
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, w * h, frame.length, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Frame pixel (x, y) takes upright pixel row x, column h-1-y, so turning the frame
                // a quarter turn clockwise restores the picture. With 800x480, frame byte 0 comes
                // from upright row 0, column 479. The red channel serves as luma because black,
                // white and antialiased greys have equal channels.
                frame[y * w + x] = (byte) Color.red(pixels[x * h + (h - 1 - y)]);
            }
        }
        return frame;
    }

    /**
     * Native graphics mode makes Canvas really rasterise the text into pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScannerReadsAMobileNumberFromTheCameraIntoTheParcelForm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = signInAsManager();
        AppTestSupport.openDrawer(main);
        click(main, R.id.input_package_message);
        InputPackageMessageActivity form = next(main, InputPackageMessageActivity.class);
        click(form, R.id.phone_number_im);
        ScanPhoneNumberActivity scanner = next(form, ScanPhoneNumberActivity.class);
        CameraView view = scanner.findViewById(R.id.camera_view);
        // Calling surfaceCreated directly stands for the preview surface appearing, which makes
        // the view open its camera.
        view.surfaceCreated(view.getHolder()); // the preview surface appears
        Camera camera = ReflectionHelpers.getField(view, "camera");
        Camera.Parameters p = camera.getParameters();
        // The preview size is set to 800x480 before building frames, since frameShowing reads the
        // size back.
        p.setPreviewSize(800, 480);
        camera.setParameters(p);
        // no number in sight: nothing is filled and the scanner reads on
        shadowOf(camera).invokePreviewCallback(frameShowing(camera, "NO PHONE HERE"));
        // The view's translating flag is cleared once recognition of a frame has finished.
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(view, "translating"));
        assertFalse(scanner.isFinishing());
        // No number was read, so the form field stays empty and the scanner stays open.
        assertEquals("", text(form, R.id.phone_number_ed));
        shadowOf(camera).invokePreviewCallback(frameShowing(camera, "15907312468"));
        // Reading a number closes the scanner and fills the form's phone field.
        waitFor(scanner::isFinishing);
        assertEquals("15907312468", text(form, R.id.phone_number_ed));
    }

    @Test
    public void aParcelIsEnteredWithItsCompanyLookedUpAndListedByStatus() throws Exception {
        MainActivity main = signInAsManager();
        AppTestSupport.openDrawer(main);
        click(main, R.id.input_package_message);
        InputPackageMessageActivity form = next(main, InputPackageMessageActivity.class);
        settle();
        EditText number = form.findViewById(R.id.package_number_ed);
        number.setText("SF2026121300");
        // The focus-loss listener is called directly; it looks up the company for the typed
        // tracking number.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        waitFor(() -> "顺丰".equals(text(form, R.id.txt_package_company)));
        type(form, R.id.phone_number_ed, "13912345678");
        // The pickup code shown on the form must be the takeCode that gets saved.
        String code = text(form, R.id.get_package_number);
        click(form, R.id.submit);
        confirmSweet();
        assertEquals("包裹消息录入成功", toast());
        JsonArray parcels = server.data().getAsJsonArray("parcels");
        JsonObject saved = parcels.get(parcels.size() - 1).getAsJsonObject();
        // The company is stored as the code SHUNFENG, and the store id the form sends is checked
        // as well.
        assertEquals("SHUNFENG", saved.get("trackingCompany").getAsString());
        assertEquals(code, saved.get("takeCode").getAsString());
        assertEquals("1001", saved.get("storeId").getAsString());

        PackageRecordActivity records = fromTitleBar(form, PackageRecordActivity.class);
        // The default record list shows 2 parcels; the already_take filter leaves 1.
        waitFor(() -> rows(records, R.id.record_list).size() == 2);
        click(records, R.id.already_take);
        waitFor(() -> rows(records, R.id.record_list).size() == 1);
    }

    @Test
    public void screensNothingOpensShowWhatTheirCodeGives() throws Exception {
        // No sign-in precedes these launches; the checks pin the rank text, the head count and the
        // five card rows the screens show.
        NewMemberRankActivity rank = launch(NewMemberRankActivity.class, new Intent());
        settle();
        assertEquals("31", text(rank, R.id.rank_text));
        assertEquals("1244人", text(rank, R.id.person_number));
        SelectBankCardActivity cards = launch(SelectBankCardActivity.class, new Intent());
        assertEquals(5, rows(cards, R.id.bank_card_list).size());
        BindingBankCardActivity binding = launch(BindingBankCardActivity.class, new Intent());
        // The binding screen is only checked to have inflated its content.
        assertTrue(binding.findViewById(android.R.id.content) != null);
    }
}
