/*
 * Tests the main screen after a manager sign-in: the drawer's store, clerk and back-cash figures,
 * the bottom tabs, and how a push selects the orders tab. It also covers the store status dialog,
 * the version check with its download and install, and the application-wide values loaded at
 * start. `setUp` removes the version record at index 1, so no update is offered unless `publish`
 * adds one. `shareBack` restores the static `Constant.CAN_SHARE`, which one test turns off, so the
 * change cannot leak into later tests. Several tests relaunch the login screen to check that state
 * survives a new start with the saved session.
 */
package com.talromex.newmerchant.module.main;

import static com.talromex.newmerchant.AppTestSupport.click;
import static com.talromex.newmerchant.AppTestSupport.clickText;
import static com.talromex.newmerchant.AppTestSupport.launch;
import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.settle;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.sweetDialog;
import static com.talromex.newmerchant.AppTestSupport.text;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.swagger.BackCashDetailsDTO;
import com.talromex.newmerchant.module.login.LoginActivity;
import com.talromex.newmerchant.module.main.ordermanage.OrderManageFragment;
import com.talromex.newmerchant.module.main.patrolquality.PatrolQualityFragment;
import com.talromex.newmerchant.module.main.storepatrol.StorePatrolFragment;
import com.talromex.newmerchant.module.system.PermissionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;


/** The main screen's drawer, tabs, store status, version update and start-up loads. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AgainstStandInServer {

    @Before
    public void setUp() throws Exception {
        // no newer version than the installed one unless a test publishes one
        versions().remove(1);
    }

    @After
    public void shareBack() {
        Constant.CAN_SHARE = true;
    }

    private JsonArray versions() throws Exception {
        // The app-version records in the server's data; changes made here decide what the version
        // check finds.
        return server.data().getAsJsonArray("appVersions");
    }

    private void publish(String code, String name, boolean force) throws Exception {
        // Copies the first record so a published version has all its fields, then overrides the
        // id, code, name, forced flag and size.
        JsonObject v = versions().get(0).getAsJsonObject().deepCopy();
        // The code string is used as both the record id and the version code, e.g. 112400 for
        // 1.12.400.
        v.addProperty("id", Long.parseLong(code));
        v.addProperty("versionCode", Long.parseLong(code));
        v.addProperty("versionName", name);
        v.addProperty("forceUpdate", force);
        // The download test checks for exactly this many bytes in the saved file.
        v.addProperty("size", 100000);
        versions().add(v);
    }

    @Test
    public void drawerShowsStoreClerkVersionAndBackCashAndTheEyeIsRemembered() throws Exception {
        MainActivity main = signInAsManager();
        // the store and clerk names come with the business-data tab's store answer
        waitFor(() -> "演示门店".equals(text(main.store_name)));
        assertEquals("演示门店", text(main.store_name));
        // The assertion message shows the actual name if the check fails.
        assertTrue(text(main.userName), text(main.userName).contains("王店长"));
        assertEquals("13800000001", text(main.txt_member_mobile));
        assertEquals("1.12.312", text(main.version));
        assertNotNull(main.img_store_head_portrait.getDrawable());

        // Opens the drawer without animation, so its views are in place at once.
        main.layoutDrawer.openDrawer(main.leftDrawerLayout, false);
        // The back-cash figures arrive with a later answer, so the test waits for the waiting
        // amount before reading the others.
        waitFor(() -> "36.20".equals(text(main.txt_stayBackCash)));
        assertEquals("128.50", text(main.txt_usable_amount));
        assertEquals("464.70", text(main.txt_backCashTotal));

        // The eye button hides the usable amount as ***.
        click(main, R.id.img_eyes_visible);
        assertEquals("***", text(main.txt_usable_amount));
        // the app is opened again from the launcher: the login screen goes on with the saved session
        MainActivity again = next(launch(LoginActivity.class, new Intent()), MainActivity.class);
        again.layoutDrawer.openDrawer(again.leftDrawerLayout, false);
        waitFor(() -> "36.20".equals(text(again.txt_stayBackCash)));
        // The hidden state survives the relaunch, so it is kept outside the activity.
        assertEquals("***", text(again.txt_usable_amount));
        again.img_eyes_visible.performClick();
        assertEquals("128.50", text(again.txt_usable_amount));
    }

    private static Fragment current(MainActivity main) {
        // Tests read the current page as the fragment that the pager's adapter gives for the
        // current item.
        return ((android.support.v4.app.FragmentPagerAdapter) main.pageView.getAdapter()).getItem(main.pageView.getCurrentItem());
    }

    @Test
    public void tabsFollowTheProjectAndPermissionsAndAPushSelectsOrders() throws Exception {
        MainActivity main = signInAsManager();
        // With sharing allowed, the manager gets four tabs, each backed by one pager page.
        assertEquals(4, main.bottomTabView.getChildCount());
        assertEquals(4, main.pageView.getAdapter().getCount());
        // Tab 2 selects pager page 2, the store-patrol page.
        main.bottomTabView.getChildAt(2).performClick();
        waitFor(() -> main.pageView.getCurrentItem() == 2);
        assertTrue(current(main) instanceof StorePatrolFragment);
        assertTrue(main.bottomTabView.getChildAt(2).isSelected());

        // without sharing there is no marketing tab; a push opens the orders tab at start ...
        Constant.CAN_SHARE = false;
        // Launching with the notification intent must open the orders page, which is index 2 of
        // the three tabs.
        MainActivity pushed = launch(MainActivity.class, AppTestSupport.notificationOpened());
        waitFor(() -> current(pushed) instanceof OrderManageFragment);
        assertEquals(3, pushed.bottomTabView.getChildCount());
        assertEquals(2, pushed.pageView.getCurrentItem());
        assertTrue(current(pushed) instanceof OrderManageFragment);
        assertTrue(pushed.bottomTabView.getChildAt(2).isSelected());
        // with today's orders on its 全部 tab, as when the tab is tapped
        RecyclerView orders = current(pushed).getView().findViewById(R.id.order_bill_list);
        // The orders tab's adapter must hold nine orders, the count for today's 全部 tab in the
        // server data.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() == 9);

        // ... and when it arrives while the screen is open
        pushed.bottomTabView.getChildAt(0).performClick();
        assertTrue(current(pushed) instanceof PatrolQualityFragment);
        // Calling onNewIntent directly hands the push to the running screen, which must switch
        // from page 0 to the orders page.
        pushed.onNewIntent(AppTestSupport.notificationOpened());
        waitFor(() -> current(pushed) instanceof OrderManageFragment);
    }

    @Test
    public void drawerItemsOpenWhatTheyName() throws Exception {
        MainActivity main = signInAsManager();
        main.layoutDrawer.openDrawer(main.leftDrawerLayout, false);
        // The cashier entry first opens the permission screen; an OK result from it then opens the
        // cashier scan screen.
        click(main, R.id.txt_to_cashier);
        Activity permissions = next(main, PermissionsActivity.class);
        assertNotNull(permissions);
        // receiveResult delivers an OK result to the main screen as if the permission screen had
        // returned it.
        shadowOf(main).receiveResult(new Intent(main, PermissionsActivity.class), Activity.RESULT_OK, null);
        assertEquals(com.talromex.newmerchant.module.cashierscan.CashierScanActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Waits for the back-cash details, loaded from the server, before the drawer items are
        // tapped.
        waitFor(() -> main.mBackCashAccountDetails != null);
        // Each pair is a drawer view id and the activity that its tap must start.
        Object[][] items = {
                {R.id.txt_immediate_use, com.talromex.newmerchant.module.rewardpoint.RewardPointUsedActivity2.class},
                {R.id.read_detail_all, com.talromex.newmerchant.module.rewardpoint.RewardPointActivity.class},
                {R.id.read_detail_wait, com.talromex.newmerchant.module.rewardpoint.RewardPointActivity.class},
                {R.id.txt_reward_record, com.talromex.newmerchant.module.rewardpoint.RewardRecordActivity.class},
                {R.id.txt_bind_member, com.talromex.newmerchant.module.rewardpoint.BindMemberActivity.class},
                {R.id.txt_change_password, com.talromex.newmerchant.module.system.ChangePasswordActivity.class},
                {R.id.input_package_message, com.talromex.newmerchant.module.inputpackagemessage.InputPackageMessageActivity.class},
        };
        for (Object[] item : items) {
            click(main, (Integer) item[0]);
            @SuppressWarnings("unchecked")
            Activity opened = next(main, (Class<Activity>) item[1]);
            // Settling lets the opened screen run its start-up work, so a screen that finishes
            // itself at once fails the check below.
            settle();
            assertFalse(item[1].toString(), opened.isFinishing());
            // Only the waiting-detail entry passes a status: STAYBACK under the BackCashStatus
            // key.
            if ((Integer) item[0] == R.id.read_detail_wait) {
                assertEquals(BackCashDetailsDTO.StatusEnum.STAYBACK, opened.getIntent().getSerializableExtra("BackCashStatus"));
            }
        }
    }

    @Test
    public void theStatusDialogChangesTheStoreStateEverywhereItShows() throws Exception {
        MainActivity main = signInAsManager();
        PatrolQualityFragment page = (PatrolQualityFragment) current(main);
        TextView status = page.getView().findViewById(R.id.store_status);
        // The status text is filled from the server's store answer, so 营业 must show before the
        // dialog is opened.
        waitFor(() -> "营业".equals(text(status)));
        status.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.radioGroup);
        // Radio buttons are matched by their label, not by position.
        for (int i = 0; i < group.getChildCount(); i++) {
            if ("休息".equals(((RadioButton) group.getChildAt(i)).getText().toString())) {
                group.getChildAt(i).performClick();
            }
        }
        dialog.findViewById(R.id.confirm).performClick();
        // Both the server's store status and the page's text must change.
        waitFor(() -> "INACTIVE".equals(server.data().getAsJsonObject("store").get("status").getAsString()));
        waitFor(() -> "休息".equals(text(status)));

        // A relaunch reloads the status, so 休息 must show on the new screen too.
        MainActivity reopened = next(launch(LoginActivity.class, new Intent()), MainActivity.class);
        // The page's view may not exist right after the relaunch, so the test waits before looking
        // up the status view.
        waitFor(() -> current(reopened).getView() != null);
        TextView shown = current(reopened).getView().findViewById(R.id.store_status);
        waitFor(() -> "休息".equals(text(shown)));
        assertEquals("演示门店", text(reopened.store_name));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Code 112400 is newer than the installed version and is not forced.
        publish("112400", "1.12.400", false);
        MainActivity main = signInAsManager();
        SweetAlertDialog offer = sweetDialog();
        // An optional update can be dismissed.
        assertTrue(shadowOf(offer).isCancelable());
        assertTrue(clickText(offer.getWindow().getDecorView(), main.getString(com.talromex.gomorelibrary.R.string.update_checker_commit)));
        // The single-slot array lets the lambda keep the intent it found.
        Intent[] install = new Intent[1];
        // Started intents are polled until an ACTION_VIEW one appears; any others started
        // meanwhile are consumed and skipped.
        waitFor(() -> (install[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        Uri uri = install[0].getData();
        // The APK is passed through the app's content provider authority with the package-archive
        // MIME type.
        assertEquals("com.talromex.newmerchant.versionProvider", uri.getAuthority());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The download is saved as apk/update.apk under the external cache directory.
        byte[] got = Files.readAllBytes(new File(new File(main.getExternalCacheDir(), "apk"), "update.apk").toPath());
        assertEquals(100000, got.length);
        // The first 30 bytes cover the 25-character prefix "newmerchant-1.12.400.apk;", which
        // names the version that was downloaded.
        assertTrue(new String(got, 0, 30, "UTF-8").startsWith("newmerchant-1.12.400.apk;"));
    }

    @Test
    public void aDownloadAnsweredWithAnErrorOffersARetryAndInstallsNothing() throws Exception {
        publish("112400", "1.12.400", false);
        // Every download request now fails, while the version check still offers 1.12.400.
        server.openRoute("GET", "sys/app/download", r -> {
            throw new IllegalStateException("the file store is down"); // answered 500
        });
        MainActivity main = signInAsManager();
        SweetAlertDialog offer = sweetDialog();
        assertTrue(clickText(offer.getWindow().getDecorView(), main.getString(com.talromex.gomorelibrary.R.string.update_checker_commit)));
        // After the update is accepted, the newest dialog is the download progress; its closing
        // marks the end of the attempt.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // Drains every started intent and fails if any of them is an install.
        for (Intent started; (started = shadowOf(main.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse("installer started", Intent.ACTION_VIEW.equals(started.getAction()));
        }
        // A new sweet dialog must show the download-failed text.
        assertNotNull(AppTestSupport.withText(sweetDialog().getWindow().getDecorView(), main.getString(com.talromex.gomorelibrary.R.string.update_checker_download_fail)));
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndNoNewerVersionSaysSo() throws Exception {
        MainActivity main = signInAsManager();
        click(main, R.id.txt_check_version);
        // late answers to an earlier test's screens may toast first: wait for this toast itself
        waitFor(() -> ShadowToast.showedToast(main.getString(R.string.no_update)));

        // A forced 1.12.500 replaces the no-update answer on the next check.
        publish("112500", "1.12.500", true);
        click(main, R.id.txt_check_version);
        SweetAlertDialog forced = sweetDialog();
        assertFalse(shadowOf(forced).isCancelable());
        // Back is ignored, and the dialog offers no cancel button.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        assertFalse(clickText(forced.getWindow().getDecorView(), main.getString(com.talromex.gomorelibrary.R.string.update_checker_cancel)));
    }

    @Test
    public void storeOptionsMerchantCentreAndVipGradeAreLoadedAtStart() throws Exception {
        // These application-wide statics may still hold values from earlier tests; clearing them
        // makes the wait below prove that this sign-in loaded them.
        NewMerchantApplication.storeSupportPayMethod = null;
        NewMerchantApplication.memberVipDTO = null;
        NewMerchantApplication.merchantCenterDTO = null;
        signInAsManager();
        waitFor(() -> NewMerchantApplication.storeSupportPayMethod != null
                && NewMerchantApplication.memberVipDTO != null && NewMerchantApplication.merchantCenterDTO != null);
        assertEquals("alipay,wxpay,cashpay", NewMerchantApplication.storeSupportPayMethod);
        assertTrue(NewMerchantApplication.memberVipDTO.isOpenMemberPrice());
        assertEquals("会员价", NewMerchantApplication.memberVipDTO.getPriceLabel());
    }
}
