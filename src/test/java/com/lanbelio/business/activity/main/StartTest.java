package com.lanbelio.business.activity.main;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.fruitSendProductNew.DealerSendOrderActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.suyuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: welcome, guide, sign-in per role, remember me, registration and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        TestSupport.startBackend();
    }

    private static String screen(Intent intent) {
        org.junit.Assert.assertNotNull("no screen opened; the toast says " + ShadowToast.getTextOfLatestToast(), intent);
        org.junit.Assert.assertNotNull("a start without a screen: " + intent, intent.getComponent());
        return intent.getComponent().getClassName();
    }

    private static Intent afterWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstRunGuideLeadsToLogin() {
        passGuide();
    }

    private static void passGuide() {
        assertEquals(GuideActivity.class.getName(), screen(afterWelcome()));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guidePages);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewById(R.id.to_login).performClick();
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(guide).getNextStartedActivity()));
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() {
        assertNull(TestSupport.signIn("", "123456", false));
        assertEquals("请输入您的账号！", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.signIn("dealer", "", false));
        assertEquals("请输入您的密码！", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.signIn("dealer", "654321", false));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    private static int tabsAfterSignIn(String account) {
        Intent main = TestSupport.signIn(account, "123456", false);
        assertEquals(MainActivity.class.getName(), screen(main));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        FragmentTabHost tabs = activity.findViewById(R.id.tabhost);
        int count = 0;
        while (shadowOf(tabs).getSpecByTag(String.valueOf(count)) != null) {
            count++;
        }
        return count;
    }

    @Test
    public void eachRoleLandsOnItsHome() {
        assertEquals(5, tabsAfterSignIn("dealer"));
        assertEquals(2, tabsAfterSignIn("customer"));
        assertEquals(DealerSendOrderActivity.class.getName(), screen(TestSupport.signIn("step", "123456", false)));
    }

    @Test
    public void rememberedUserArrivesSignedIn() {
        passGuide();
        TestSupport.signIn("supplier", "123456", true);
        WorkApplication.getmSpUtil().setToken(null);
        Intent next = afterWelcome();
        assertEquals(MainActivity.class.getName(), screen(next));
        assertEquals(6, WorkApplication.getUserType().intValue());
    }

    @Test
    public void registeredUserCanSignIn() {
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        form.findViewById(R.id.choose_user_type).performClick();
        TestSupport.pick("市场经营户");
        TestSupport.click(form.findViewById(R.id.choose_county));
        TestSupport.pick("芙蓉区");
        assertEquals("芙蓉区", ((TextView) form.findViewById(R.id.county)).getText().toString());
        ((EditText) form.findViewById(R.id.phone)).setText("13900000001");
        ((EditText) form.findViewById(R.id.name)).setText("王五");
        TestSupport.click(form.findViewById(R.id.start_registration));
        TestSupport.waitFor(form::isFinishing);

        Intent main = TestSupport.signIn("13900000001", "123456", false);
        assertEquals(MainActivity.class.getName(), screen(main));
        assertEquals(1, WorkApplication.getUserType().intValue());
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        Intent main = TestSupport.signIn("dealer", "123456", false);
        com.lanbelio.frame.core.network.HttpUtil.getInstance().putHeaderProperty("token", "expired");
        // The user has granted what the main screen asks for, so its permission request does not come first.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(com.lanbelio.frame.app.AppManager.PERMISSIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(activity).getNextStartedActivity()));
        // The main screen's other requests are still out: their answers belong to this test, not the next one's start.
        TestSupport.awaitAnswers();
    }
}
