package com.talromex.newmerchant;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.talromex.newmerchant.module.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Helpers for tests that run the app against the stand-in server, as the start command does. */
public final class AppTestSupport {

    private static StubServer server;

    private AppTestSupport() {
    }

    /**
     * A fresh stand-in server on loopback, with the app's host setting pointed at it (call from
     * @BeforeClass or @Before). Also forgets what the app keeps in static fields from an earlier
     * test (Robolectric gives each test a new Application, but keeps the classes).
     */
    public static StubServer startServer() throws Exception {
        setStatic("com.talromex.newmerchant.data.local.PreferencesManager", "mPreferencesManager", null);
        setStatic("com.talromex.newmerchant.utils.MyDialogUtils", "mLoadingDialog", null);
        setStatic("com.talromex.newmerchant.utils.MyDialogUtils", "mPhoneDialog", null);
        setStatic("com.talromex.gomorelibrary.utils.DialogUtils", "mDialog", null);
        setStatic("de.greenrobot.event.EventBus", "defaultInstance", null);
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        if (server != null) {
            server.stop();
        }
        server = new StubServer().start(0);
        System.setProperty("newmerchant.host", server.baseUrl());
        return server;
    }

    private static void setStatic(String type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while, for work that has nothing to wait on. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one started, launched. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        final Activity source = from;
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(source).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertTrue("started " + started[0].getComponent().getClassName(),
                started[0].getComponent().getClassName().equals(expected.getName()));
        return launch(expected, started[0]);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
    }

    /** Fills in the login form and presses login. */
    public static LoginActivity signIn(String company, String user, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("isOutLogin", true));
        settle();
        type(login, R.id.company, company);
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        click(login, R.id.login);
        return login;
    }

    /** Waits for a toast and returns its text; the next call waits for a newer one. */
    public static String toast() throws Exception {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }
}
