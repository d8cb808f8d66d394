package com.lanbelio;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanbelio.business.activity.main.LoginActivity;
import com.lanbelio.frame.network.UrlUtil;
import com.lanbelio.suyuan.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.lanbelio.standin.BackendStandIn;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The back-end stand-in on the address the app is set to, and waiting for its answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in on the port of the server address once; a second start in the same run finds it there. */
    public static void startBackend() {
        try {
            BackendStandIn.start(java.net.URI.create(UrlUtil.BASE_URL).getPort());
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this run
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs in through LoginActivity as a user does, against the stand-in (accounts in
     * stubs/backend/data/user.json, password 123456), and returns the screen it opens, or null
     * when it opens none (a toast then says why).
     */
    public static Intent signIn(String account, String password, boolean remember) {
        startBackend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_phone)).setText(account);
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.remenber_password)).setChecked(remember);
        ShadowToast.reset();
        shadowOf(login.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Signs in as the account, finds the main screen's tab that holds the menu entry, taps the entry as a user
     * does and starts the screen it opens (null when it opens none: a toast then says why).
     */
    public static <T extends android.app.Activity> T openFromMenu(String account, int entryId, Class<T> screen) {
        android.app.Activity home = tapMenu(account, entryId);
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Signs in as the account and taps the menu entry on the main screen's tab that holds it; returns the main screen. */
    public static android.app.Activity tapMenu(String account, int entryId) {
        Intent main = signIn(account, "123456", false);
        android.app.Activity home = Robolectric.buildActivity(com.lanbelio.business.activity.main.MainActivity.class, main).setup().get();
        android.widget.TabHost tabs = home.findViewById(R.id.tabhost);
        for (int i = 0; home.findViewById(entryId) == null && shadowOf(tabs).getSpecByTag(String.valueOf(i)) != null; i++) {
            tabs.setCurrentTabByTag(String.valueOf(i));
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(home.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
        click(home.findViewById(entryId));
        return home;
    }

    /** Clicks as a user does: screens ignore a second click that comes within 500 ms of the last. */
    public static void click(android.view.View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }

    /** Pulls a list down from its top and lets go, as a user refreshes it. */
    public static void pullDown(android.view.View list) {
        shadowOf(Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 400; y += 30) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** Runs the main looper until a request's answer has arrived and been handled. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}
