package com.lanbelio.business.activity.stepbussiness;

import android.app.Activity;
import android.content.Intent;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.fruitSendProductNew.DealerSendOrderActivity;
import com.lanbelio.business.activity.mine.AccountSafeActivity;
import com.lanbelio.frame.activity.ImageDetailActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.lanbelio.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The step's personal centre, opened from its home. (The step home itself is driven by FruitJobsTest's pickup and delivery-list tests.) */
@RunWith(RobolectricTestRunner.class)
public class StepMineTest {

    @Test
    public void stepPersonalCentreKnowsItsUser() {
        Activity home = Robolectric.buildActivity(DealerSendOrderActivity.class, TestSupport.signIn("step", "123456", false)).setup().get();
        TestSupport.click(home.findViewById(R.id.user_center));
        StepMineActivity mine = next(StepMineActivity.class);
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("孙客户经理", TestSupport.text(mine, R.id.user_nick_name));
        assertEquals(mine.getResources().getDisplayMetrics().widthPixels / 3, // the pager is a third of the screen's width high
                mine.findViewById(R.id.viewPagerContainer).getLayoutParams().height);
        TestSupport.click(mine.findViewById(R.id.account_safe));
        Intent safe = shadowOf(mine).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), safe.getComponent().getClassName());
        assertEquals(7, safe.getIntExtra("userId", 0));
        TestSupport.click(mine.findViewById(R.id.my_user_picture));
        assertEquals(ImageDetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
