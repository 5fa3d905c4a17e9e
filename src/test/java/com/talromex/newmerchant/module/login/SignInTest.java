/*
 * Checks sign-in outcomes through the login screen: the user data saved in the app's
 * DataRepository, the server's messages shown as toasts, and which activity starts next.
 * `repository()` reaches the repository through the application's component, so assertions read
 * the state the app itself keeps. Tests chain `signIn`, `next` and `toast`, and some sign in again
 * to check that a change persists on the server side.
 */
package com.talromex.newmerchant.module.login;

import static com.talromex.newmerchant.AppTestSupport.click;
import static com.talromex.newmerchant.AppTestSupport.clickText;
import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.settle;
import static com.talromex.newmerchant.AppTestSupport.signIn;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.toast;
import static com.talromex.newmerchant.AppTestSupport.type;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.rewardpoint.BindMemberActivity;
import com.talromex.newmerchant.module.system.ChangePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Signing in, binding a mobile, changing the password and signing out, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AgainstStandInServer {

    private static DataRepository repository() {
        // Fetched from the application singleton on each call, so it reads whatever repository the
        // app holds at that moment.
        return NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    @Test
    public void signInSavesTheLoginAndOpensTheMainScreen() throws Exception {
        signInAsManager();
        // Sign-in stores the user name, the user record returned by the server and the company
        // code.
        assertEquals("manager", repository().getUserName());
        assertEquals("王店长", repository().getUser().getRealName());
        assertEquals("demo001", repository().getCompanyCode());
    }

    @Test
    public void aWrongPasswordOrCompanyShowsTheServersMessage() throws Exception {
        // A failed sign-in starts no activity, and its toast carries the server's message.
        LoginActivity login = signIn("demo001", "manager", "bad");
        assertEquals("用户名或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        signIn("nope", "manager", "123456");
        assertEquals("商户编码不存在", toast());
        signIn("demo001", "former", "111111");
        assertEquals("该账号已被禁用", toast());
    }

    @Test
    public void anEmptyFieldShowsItsHintAndSendsNothing() throws Exception {
        // Each empty field gives its own hint, checked in the order user name, password, company.
        LoginActivity login = signIn("demo001", "", "123456");
        assertEquals(login.getString(R.string.hint_username), toast());
        login = signIn("demo001", "manager", "");
        assertEquals(login.getString(R.string.hint_password), toast());
        login = signIn("", "manager", "123456");
        assertEquals(login.getString(R.string.hint_company), toast());
        // Settling first lets any pending work run, so an activity started late would still be
        // caught.
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theSavedLoginSignsInAtStart() throws Exception {
        signInAsManager();
        // A fresh login screen with a plain intent uses the login saved by the earlier sign-in and
        // goes on to the main screen.
        LoginActivity restart = AppTestSupport.launch(LoginActivity.class, new Intent());
        next(restart, MainActivity.class);
    }

    @Test
    public void aClerkWithoutMobileBindsOneWithTheSmsCode() throws Exception {
        // A clerk with no mobile is sent to the bind screen instead of the main screen.
        BindMemberActivity bind = next(signIn("demo001", "clerk", "654321"), BindMemberActivity.class);
        type(bind, R.id.edt_login_phone, "13900000002");
        click(bind, R.id.btn_verification_code);
        // The code is read back from the server, which records the code it sends for each number.
        waitFor(() -> server.smsCode("13900000002") != null);
        TextView button = bind.findViewById(R.id.btn_verification_code);
        assertFalse(button.isEnabled());
        // Picks a value sure to differ from the sent code: 111111 if the code is 000000, otherwise
        // 000000.
        type(bind, R.id.edt_login_password, "000000".equals(server.smsCode("13900000002")) ? "111111" : "000000");
        click(bind, R.id.btn_confirm_bind);
        assertEquals("验证码错误", toast());
        type(bind, R.id.edt_login_password, server.smsCode("13900000002"));
        click(bind, R.id.btn_confirm_bind);
        next(bind, MainActivity.class);
        // Binding stores the mobile on the saved user.
        assertEquals("13900000002", repository().getUser().getMobile());
        // The server keeps the number: the next sign-in goes straight to the main screen.
        next(signIn("demo001", "clerk", "654321"), MainActivity.class);
    }

    @Test
    public void changingThePasswordMakesTheNewOneSignIn() throws Exception {
        MainActivity main = signInAsManager();
        click(main, R.id.txt_change_password);
        ChangePasswordActivity change = next(main, ChangePasswordActivity.class);
        type(change, R.id.edt_old_password, "123456");
        type(change, R.id.edt_new_password, "abc123");
        type(change, R.id.edt_confirm_password, "abc123");
        click(change, R.id.btn_confirm_change);
        // The change screen finishing shows that the server accepted the change.
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", toast());
        // The old password is refused after the change.
        signIn("demo001", "manager", "123456");
        assertEquals("用户名或密码错误", toast());
        next(signIn("demo001", "manager", "abc123"), MainActivity.class);
    }

    @Test
    public void signingOutClearsTheLoginAndReturnsToTheLoginScreen() throws Exception {
        MainActivity main = signInAsManager();
        click(main, R.id.btn_log_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "确定");
        LoginActivity login = next(main, LoginActivity.class);
        // With isOutLogin set and the user name cleared below, the login screen must not sign in
        // again on its own.
        assertTrue(login.getIntent().getBooleanExtra("isOutLogin", false));
        assertEquals("", repository().getUserName());
        settle();
        // No activity has started after settling, so the login screen stays put.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
