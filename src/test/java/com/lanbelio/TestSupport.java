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

    /** Signs in as a user does and shows the main screen on the given tab (0 home ... 4 mine). */
    public static com.lanbelio.business.activity.main.MainActivity mainTab(String account, int tab) {
        Intent signedIn = signIn(account, "123456", false);
        com.lanbelio.business.activity.main.MainActivity main =
                Robolectric.buildActivity(com.lanbelio.business.activity.main.MainActivity.class, signedIn).setup().get();
        ((android.widget.TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Hands the result a finished screen set back to the screen that started it with that intent. */
    public static void returnResult(android.app.Activity caller, Intent started, android.app.Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Waits for the list dialog that offers the item and taps it. */
    public static void pick(String item) {
        TestSupport.waitFor(() -> {
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && d.getListView() != null && d.getListView().getAdapter() != null
                    && java.util.Arrays.asList(shadowOf(d).getItems()).contains(item);
        });
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(java.util.Arrays.asList(shadowOf(d).getItems()).indexOf(item));
    }

    /** Types a plate on ChooseCarInfoActivity's plate keyboard, taps 完成 and waits for the screen to close. */
    public static void typePlate(android.app.Activity plateScreen, String plate) {
        android.view.View keyboard = plateScreen.findViewById(android.R.id.content);
        for (int i = 0; i <= plate.length(); i++) {
            press(keyboard, i < plate.length() ? plate.substring(i, i + 1) : "完成");
        }
        waitFor(plateScreen::isFinishing);
    }

    private static boolean press(android.view.View view, String key) {
        if (view instanceof android.widget.TextView && !(view instanceof EditText) && view.hasOnClickListeners()
                && key.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (press(group.getChildAt(i), key)) {
                    return true;
                }
            }
        }
        return false;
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
