/*
 * Resolves the launcher intent from the manifest, runs that activity through its full start-up and
 * checks that the login form's fields and button are shown.
 */
package com.talromex.newmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talromex.newmerchant.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its manifest on the login form, as the start command shows it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherShowsTheLoginForm() throws Exception {
        // Resets the app's static fields and points its host at a stub server; this test does not
        // extend AgainstStandInServer, so nothing waits for requests after it.
        AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof NewMerchantApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // Lets work posted during start-up run before the views are checked.
        AppTestSupport.settle();
        for (int id : new int[]{R.id.company, R.id.username, R.id.password}) {
            EditText field = login.findViewById(id);
            assertEquals(View.VISIBLE, field.getVisibility());
            assertTrue(field.getHint().length() > 0);
        }
        // isShown also requires every ancestor to be visible.
        assertTrue(login.findViewById(R.id.login).isShown());
    }
}
