package com.talromex.newmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.data.remote.retrofit.RetrofitManager;
import com.talromex.newmerchant.data.remote.retrofit.WxRetrofitManager;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.module.login.LoginActivity;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.main.storepatrol.StorePatrolFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

/** Helpers for tests that run the app against the stand-in server, as the start command does. */
public final class AppTestSupport {

    /**
     * The one running server; starting another stops this one first, so only one listens at a
     * time.
     */
    private static StubServer server;

    private AppTestSupport() {
    }

    /**
     * A fresh stand-in server on loopback, with the app's host setting pointed at it (tests get it
     * from {@link AgainstStandInServer}). Also forgets what the app keeps in static fields from an earlier
     * test (Robolectric gives each test a new Application, but keeps the classes).
     */
    public static StubServer startServer() throws Exception {
        return startServer(0);
    }

    /** As {@link #startServer()}, on the given port (0: any free one). */
    public static StubServer startServer(int port) throws Exception {
        // Clears singletons and cached dialogs that would otherwise still hold an earlier test's
        // Application or views.
        setStatic("com.talromex.newmerchant.data.local.PreferencesManager", "mPreferencesManager", null);
        setStatic("com.talromex.newmerchant.utils.MyDialogUtils", "mLoadingDialog", null);
        setStatic("com.talromex.newmerchant.utils.MyDialogUtils", "mPhoneDialog", null);
        setStatic("com.talromex.gomorelibrary.utils.DialogUtils", "mDialog", null);
        // A fresh default EventBus, so subscribers registered by an earlier test's screens receive
        // nothing.
        setStatic("de.greenrobot.event.EventBus", "defaultInstance", null);
        // Re-enables ButterKnife's click debounce flag, which a click in an earlier test may have
        // left false.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the system choose a free port; baseUrl then carries the chosen one.
        server = new StubServer().start(port);
        System.setProperty("newmerchant.host", server.baseUrl());
        return server;
    }

    /**
     * Waits for the requests that the test's screens still have out to be answered (the app's HTTP
     * client is shared by all tests), so that none is answered, or sent with the next test's login,
     * during the next test. {@link AgainstStandInServer} calls it after each test.
     */
    public static void noRequestLeftOut() throws Exception {
        // Both managers' OkHttp clients are checked. They live in singletons, so they outlast the
        // test.
        Dispatcher[] clients = {((OkHttpClient) ReflectionHelpers.getField(RetrofitManager.getInstance(), "mOkHttpClient")).dispatcher(),
                ((OkHttpClient) ReflectionHelpers.getField(WxRetrofitManager.getInstance(), "mOkHttpClient")).dispatcher()};
        // A one-element array so the lambda can keep the count between polls.
        int[] quiet = {0};
        // several times in a row: an answer that the main looper has just handed on may start another request
        waitFor(() -> {
            int out = 0;
            for (Dispatcher calls : clients) {
                out += calls.runningCallsCount() + calls.queuedCallsCount();
            }
            // Counts polls in a row with nothing running or queued; any request out resets the
            // count to 0. Three quiet polls are needed, with 20 ms sleeps between them.
            quiet[0] = out == 0 ? quiet[0] + 1 : 0;
            return quiet[0] > 2;
        });
    }

    private static void setStatic(String type, String name, Object value) throws Exception {
        // Finds a field declared in that exact class, private ones included. A renamed field
        // throws NoSuchFieldException.
        java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        // The null receiver is there because the field is static.
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds (machines are shared and at times slow). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall time rather than SystemClock, which Robolectric controls.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs queued main-thread work before each check, including answers posted from OkHttp
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The condition is checked once more after the deadline passes, before the test fails.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while, for work that has nothing to wait on. */
    public static void settle() throws Exception {
        // 25 rounds of idling and a 20 ms sleep, about half a second plus the work itself.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its views are laid
     * out.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one started, launched. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the assignment inside keeps the one that
        // was found.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertTrue("started " + started[0].getComponent().getClassName(),
                started[0].getComponent().getClassName().equals(expected.getName()));
        // Robolectric only records the started intent; the target is built here from it.
        return launch(expected, started[0]);
    }

    /** Taps the right side of the screen's title bar, which must be shown. */
    public static void clickTitleRight(Activity activity) {
        View bar = activity.findViewById(R.id.action_bar_title);
        assertNotNull("no title bar", bar);
        // Under a quarter of the root's height, so a title bar stretched over the whole screen
        // fails here.
        assertTrue("title bar covers the screen", bar.getHeight() < bar.getRootView().getHeight() / 4);
        View right = bar.findViewById(R.id.layout_right);
        assertTrue("title bar's right side not shown", right.isShown());
        right.performClick();
    }

    /** Taps the right side of the title bar and returns the screen that it opens, launched. */
    public static <T extends Activity> T fromTitleBar(Activity from, Class<T> expected) throws Exception {
        clickTitleRight(from);
        return next(from, expected);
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
        // Reset so that the next call waits for a toast shown after this one.
        ShadowToast.reset();
        return text;
    }

    /** Signs in as the seed data's manager and returns the main screen that opens. */
    public static MainActivity signInAsManager() throws Exception {
        return next(signIn("demo001", "manager", "123456"), MainActivity.class);
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    public static String text(View root, int id) {
        return text((TextView) root.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return text((TextView) activity.findViewById(id));
    }

    /** The first shown TextView under root (itself included) whose text is the caption, or null. */
    public static TextView withText(View root, String caption) {
        // contentEquals matches spanned text by its characters. isShown also requires every
        // ancestor to be visible.
        if (root instanceof TextView && caption.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order; the first match found wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), caption);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks {@link #withText}; false if there is no such view (or it takes no clicks). */
    public static boolean clickText(View root, String caption) {
        TextView view = withText(root, caption);
        // performClick returns false when the view has no click listener.
        return view != null && view.performClick();
    }

    /** The newest SweetAlertDialog still showing, waited for. */
    public static SweetAlertDialog sweetDialog() throws Exception {
        SweetAlertDialog[] found = new SweetAlertDialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches from the newest dialog down, skipping those already dismissed.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i) instanceof SweetAlertDialog && shown.get(i).isShowing()) {
                    found[0] = (SweetAlertDialog) shown.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The newest dialog still showing that holds the view (the app may open loading dialogs after it), waited for. */
    public static Dialog dialogWith(int viewId) throws Exception {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The content of the newest pop-up window, once it shows and holds the view. */
    public static View popupWith(int viewId) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Requires the view inside as well, since the latest window may be some other popup.
        waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing()
                && app.getLatestPopupWindow().getContentView().findViewById(viewId) != null);
        return app.getLatestPopupWindow().getContentView();
    }

    /** Presses the confirm button of the newest SweetAlertDialog still showing. */
    public static void confirmSweet() throws Exception {
        ((View) ReflectionHelpers.getField(sweetDialog(), "mConfirmButton")).performClick();
    }

    /** Posts a scanned code, as the scan screen hands it back. */
    public static void scan(ScanType type, String code) {
        EventScanCode event = new EventScanCode();
        event.setScanType(type);
        event.setScanCode(code);
        // Posted on the default bus that startServer resets, so only subscribers from this test
        // receive it.
        EventBus.getDefault().post(event);
    }

    /** A finger's tap on the view inside the list. */
    public static void tap(RecyclerView list, View child) {
        // getLeft and getTop are already in the list's coordinates, which is what
        // dispatchTouchEvent expects.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point, 50 ms apart, so the list sees a tap rather than a drag
        // or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A push notification is opened: the intent that the app's push receiver starts (the main screen). */
    public static Intent notificationOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same action the push library broadcasts; the app's receiver must answer it by
        // starting the main screen.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Taps the main screen's bottom tab with the given title and returns its page, once that page shows. */
    public static <T extends Fragment> T bottomTab(MainActivity main, String title, Class<T> type) throws Exception {
        ViewGroup tabs = main.findViewById(R.id.bottomTabView);
        View tab = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // If several tabs hold the title, the last one wins.
            if (withText(tabs.getChildAt(i), title) != null) {
                tab = tabs.getChildAt(i);
            }
        }
        assertNotNull("no tab " + title, tab);
        tab.performClick();
        ViewPager pages = main.findViewById(R.id.viewPager);
        // Waits until the current page is of the expected type and its view exists, so the caller
        // can search it at once.
        waitFor(() -> type.isInstance(((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()))
                && ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView() != null);
        return type.cast(((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()));
    }

    /** Taps an entry of the main screen's 门店管理 tab, which must be shown. */
    public static void storeEntry(MainActivity main, int id) throws Exception {
        // The entry is looked up only within the page of the 门店管理 tab.
        View entry = bottomTab(main, "门店管理", StorePatrolFragment.class).getView().findViewById(id);
        assertTrue("entry not shown", entry.isShown());
        entry.performClick();
    }

    /** Opens the main screen's left drawer (afresh: opening asks for the back-cash account again) and waits until it is open. */
    public static void openDrawer(MainActivity main) throws Exception {
        DrawerLayout drawer = ReflectionHelpers.getField(main, "layoutDrawer");
        View left = ReflectionHelpers.getField(main, "leftDrawerLayout");
        // Closed first, without animation, so the open that follows is a real opening that makes
        // its request even if the drawer was already open.
        drawer.closeDrawer(left, false);
        drawer.openDrawer(left, false);
        waitFor(() -> drawer.isDrawerOpen(left));
    }

    /** The fragment of the given class among those the manager holds, or null. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Only fragments held by this manager are searched, not fragments nested inside them.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
