/*
 * Drives the clerk-management screens through Robolectric against the inherited `server`, then
 * checks both what the screens show and the records StaffRoutes reads back from that server.
 * Before every test, signedIn signs in as manager and grants camera and storage permissions. The
 * tests then reach the clerk list through clerks(). editClerk finds a clerk by id in the adapter's
 * data and opens its edit screen. row forces measure and layout on each poll until a position has
 * a bound view holder. Several tests end by signing in again to show that a saved change really
 * took effect.
 */
package com.talromex.newmerchant.module.personmanage;

import static com.talromex.newmerchant.AppTestSupport.click;
import static com.talromex.newmerchant.AppTestSupport.clickTitleRight;
import static com.talromex.newmerchant.AppTestSupport.confirmSweet;
import static com.talromex.newmerchant.AppTestSupport.fromTitleBar;
import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.settle;
import static com.talromex.newmerchant.AppTestSupport.signIn;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.text;
import static com.talromex.newmerchant.AppTestSupport.toast;
import static com.talromex.newmerchant.AppTestSupport.type;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static com.talromex.newmerchant.AppTestSupport.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.UserDTO;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.rewardpoint.BindMemberActivity;
import com.talromex.newmerchant.module.personmanage.forbidenlist.ForbidenListActivity;
import com.talromex.newmerchant.module.personmanage.newperson.NewPersonActivity;
import com.talromex.newmerchant.module.personmanage.personmanagelist.PersonManageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import stubserver.StaffRoutes;

/** The clerk list, new and edited clerks, disabling, enabling and password reset, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends AgainstStandInServer {

    /**
     * Main screen from the manager sign-in, set anew before each test; clerks() starts from it.
     */
    private MainActivity main;

    @Before
    public void signedIn() throws Exception {
        main = signInAsManager();
        // Granted up front, so any screen that asks for these permissions already has them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static RecyclerView list(Activity a) {
        // The clerk list and the disabled-clerk list both use the storer_list id, so this one
        // lookup serves both screens.
        return (RecyclerView) a.findViewById(R.id.storer_list);
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // Scrolling first makes the next layout bind the wanted position.
        list.scrollToPosition(position);
        waitFor(() -> {
            // Measures exactly 1080x4000 and lays out on every poll, so rows within range get
            // bound. Polling also covers data that arrives later; the wait ends once the holder
            // exists.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again because the lambda only reports whether it exists.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the role field and picks the named role in the label window. */
    private static void pickRole(Activity a, String role) throws Exception {
        click(a, R.id.player);
        // popupWith returns the window that holds a confirm button. The wait below holds until a
        // view with the role's text is in it; the confirm tap then applies the choice.
        View window = AppTestSupport.popupWith(R.id.confirm);
        waitFor(() -> withText(window, role) != null);
        withText(window, role).performClick();
        window.findViewById(R.id.confirm).performClick();
    }

    /** The clerk list, reached by the 人员管理 entry of the main screen's 门店管理 tab. */
    private PersonManageListActivity clerks() throws Exception {
        // storeEntry taps the main-screen entry with this id; next then picks up the activity that
        // was started.
        AppTestSupport.storeEntry(main, R.id.person_manage_layout);
        return next(main, PersonManageListActivity.class);
    }

    /** Taps 编辑 on the clerk's row of the list and returns the screen that opens. */
    private static NewPersonActivity editClerk(PersonManageListActivity clerks, String id) throws Exception {
        // Waits for at least one loaded row, otherwise the id search below would find nothing and
        // the assertion would fail.
        waitFor(() -> countRows(clerks) > 0);
        List<?> clerkRows = ((com.chad.library.adapter.base.BaseQuickAdapter) list(clerks).getAdapter()).getData();
        // Stays -1 when no row's UserDTO id matches. The loop never breaks, so with duplicate ids
        // the last match wins.
        int position = -1;
        for (int i = 0; i < clerkRows.size(); i++) {
            if (id.equals(((UserDTO) clerkRows.get(i)).getId())) {
                position = i;
            }
        }
        assertTrue("no clerk " + id, position >= 0);
        // Taps the row's own edit control; tapping the whole row, as the paging test does, also
        // opens the edit screen.
        row(list(clerks), position).findViewById(R.id.txt_edit).performClick();
        return next(clerks, NewPersonActivity.class);
    }

    @Test
    public void theClerkListPagesAndAClerkOpensForEditing() throws Exception {
        PersonManageListActivity clerks = clerks();
        RecyclerView list = list(clerks);
        // The first page alone must supply at least 15 rows.
        waitFor(() -> list.getAdapter().getItemCount() >= 15);
        assertTrue(text(row(list, 0), R.id.name).contains("王店长"));
        assertEquals("13800000001", text(row(list, 0), R.id.mobile));
        // the 16th active clerk comes with the second page, when the list is scrolled to its end
        row(list, 14);
        // Counts data rows through countRows instead of getItemCount, which the adapter may pad
        // with extra non-data views.
        waitFor(() -> countRows(clerks) == 16);
        // Row 1 is the second clerk; a plain row tap opens the edit screen as well.
        row(list, 1).performClick();
        NewPersonActivity edit = next(clerks, NewPersonActivity.class);
        // The edit screen fills its fields after opening, so the role text is awaited before the
        // other fields are read.
        waitFor(() -> "店员".equals(text(edit, R.id.player)));
        assertEquals("李店员", text(edit, R.id.name));
        assertEquals("A002", text(edit, R.id.user_code));
    }

    /**
     * Size of the adapter's backing data list, which holds only clerks.
     */
    private static int countRows(PersonManageListActivity clerks) {
        com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) list(clerks).getAdapter();
        return adapter.getData().size();
    }

    @Test
    public void aNewClerkWithCodeRolesAndPictureIsCreatedAndSignsIn() throws Exception {
        PersonManageListActivity clerks = clerks();
        NewPersonActivity add = fromTitleBar(clerks, NewPersonActivity.class);
        // Saving the empty form first; each later clickTitleRight checks the next rule in turn:
        // name, SMS code, matching passwords, then role.
        clickTitleRight(add);
        assertEquals(add.getString(R.string.hint_name), toast());
        type(add, R.id.name, "钱新人");
        type(add, R.id.mobile, "13700000009");
        click(add, R.id.get_message_password);
        // The server records the code it sent to this mobile; the test reads it back and types it
        // in below.
        waitFor(() -> server.smsCode("13700000009") != null);
        // After sending, the button label turns into a countdown ending in 秒后重新获取.
        assertTrue(text(add, R.id.get_message_password), text(add, R.id.get_message_password).endsWith("秒后重新获取"));
        clickTitleRight(add);
        assertEquals(add.getString(R.string.hint_message_password), toast());
        type(add, R.id.message_password, server.smsCode("13700000009"));
        type(add, R.id.login_password, "246810");
        // Deliberately different from the login password, to trigger the mismatch toast.
        type(add, R.id.sure_password, "246811");
        clickTitleRight(add);
        assertEquals(add.getString(R.string.password_not_same), toast());
        type(add, R.id.sure_password, "246810");
        clickTitleRight(add);
        assertEquals(add.getString(R.string.hint_player), toast());
        pickRole(add, "店员");
        assertEquals("店员", text(add, R.id.player));

        // the head picture: the gallery hands back a picture, which is uploaded on save
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // An 8x8 red PNG is written to the cache, so the uploaded bytes can be compared byte for
        // byte after saving.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(add, R.id.roundedImageView);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser must open the gallery, as the ACTION_GET_CONTENT check below
        // confirms.
        shadowOf(choose).clickOnItem(1);
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Hands the screen a file Uri, as a gallery result would.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The screen's private uploadUrl holds the chosen file's path. Waiting on it ensures the
        // result was handled before saving.
        waitFor(() -> picture.getAbsolutePath().equals(ReflectionHelpers.getField(add, "uploadUrl")));

        clickTitleRight(add);
        // confirmSweet accepts the save confirmation.
        confirmSweet();
        waitFor(add::isFinishing);
        JsonObject created = StaffRoutes.byUsername(server, "13700000009");
        assertNotNull(created);
        assertEquals("钱新人", created.get("realName").getAsString());
        // Picking 店员 is expected to store role id R2 as the first role.
        assertEquals("R2", created.getAsJsonArray("roles").get(0).getAsString());
        // avatar names a stored file whose bytes must equal the PNG written above.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), StaffRoutes.file(created.get("avatar").getAsString()));
        // the list reloads and the clerk signs in with the password set here
        waitFor(() -> countRows(clerks) == 15);
        signIn("demo001", "13700000009", "246810");
        // Sign-in counts as done when the repository's user carries the new clerk's real name.
        waitFor(() -> NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository().getUser() != null
                && "钱新人".equals(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository().getUser().getRealName()));
    }

    @Test
    public void editingLoadsTheClerkAndSavesNameAndRoles() throws Exception {
        // 10002 is the id of the clerk shown in row 1 of the list.
        NewPersonActivity edit = editClerk(clerks(), "10002");
        waitFor(() -> "店员".equals(text(edit, R.id.player)));
        // An existing clerk's mobile cannot be edited.
        assertFalse(edit.findViewById(R.id.mobile).isEnabled());
        type(edit, R.id.name, "李主管");
        pickRole(edit, "店长");
        clickTitleRight(edit);
        confirmSweet();
        waitFor(edit::isFinishing);
        JsonObject clerk = StaffRoutes.clerk(server, "10002");
        assertEquals("李主管", clerk.get("realName").getAsString());
        // Switching to 店长 stores role id R1. The next check shows the saved permissions follow the
        // new role.
        assertEquals("R1", clerk.getAsJsonArray("roles").get(0).getAsString());
        assertTrue(clerk.getAsJsonArray("permissions").toString().contains("mall:store_clerk:create"));
    }

    @Test
    public void aDisabledClerkCannotSignInUntilEnabledFromTheDisabledList() throws Exception {
        PersonManageListActivity clerks = clerks();
        NewPersonActivity edit = editClerk(clerks, "10002");
        waitFor(() -> "李店员".equals(text(edit, R.id.name)));
        // On an active clerk, buttom_option disables; the same control reads useful for a disabled
        // clerk, as checked later.
        click(edit, R.id.buttom_option);
        confirmSweet();
        waitFor(edit::isFinishing);
        assertTrue(StaffRoutes.clerk(server, "10002").get("disabled").getAsBoolean());
        // signIn takes store code, username and password; a disabled account gets the 该账号已被禁用
        // toast instead of signing in.
        signIn("demo001", "clerk", "654321");
        waitFor(() -> "该账号已被禁用".equals(ShadowToast.getTextOfLatestToast()));

        // The clerk list is still open underneath and leads to the disabled list.
        click(clerks, R.id.check_forbidden_storer);
        ForbidenListActivity disabled = next(clerks, ForbidenListActivity.class);
        RecyclerView list = list(disabled);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        View row = row(list, 0);
        assertTrue(text(row, R.id.name).contains("李店员"));
        // The status marker is visible on disabled rows.
        assertEquals(View.VISIBLE, row.findViewById(R.id.status).getVisibility());
        row.findViewById(R.id.txt_edit).performClick();
        NewPersonActivity enable = next(disabled, NewPersonActivity.class);
        waitFor(() -> "李店员".equals(text(enable, R.id.name)));
        assertEquals(enable.getString(R.string.useful), text(enable, R.id.buttom_option));
        click(enable, R.id.buttom_option);
        confirmSweet();
        waitFor(enable::isFinishing);
        // After enabling, the flag on the server is cleared and the same credentials sign in
        // again.
        assertFalse(StaffRoutes.clerk(server, "10002").get("disabled").getAsBoolean());
        // A clerk's sign-in is expected to land on BindMemberActivity.
        next(signIn("demo001", "clerk", "654321"), BindMemberActivity.class);
    }

    @Test
    public void aResetPasswordIsTheOneTheClerkThenSignsInWith() throws Exception {
        NewPersonActivity edit = editClerk(clerks(), "10002");
        waitFor(() -> "李店员".equals(text(edit, R.id.name)));
        click(edit, R.id.reset_password);
        View window = AppTestSupport.popupWith(R.id.message);
        // The popup shows the new password, which the server fixes at StaffRoutes.RESET_PASSWORD.
        assertEquals(StaffRoutes.RESET_PASSWORD, text(window, R.id.message));
        window.findViewById(R.id.confirm).performClick();
        assertEquals("重置密码成功", toast());
        // Lets pending work finish before the session is replaced by the clerk's sign-in.
        settle();
        next(signIn("demo001", "clerk", StaffRoutes.RESET_PASSWORD), BindMemberActivity.class);
    }
}
