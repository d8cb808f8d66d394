package com.lanbelio.frame.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.step.StepCallActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking a location on the map for the step call form (StepCallActivity's start address): the tapped place comes back. */
@RunWith(RobolectricTestRunner.class)
public class MapPickJobsTest {

    @Test
    public void tappedPlaceIsHandedBack() {
        TestSupport.tapMenu("dealer", R.id.add_step_order);
        StepCallActivity call = TestSupport.next(StepCallActivity.class);
        TestSupport.click(call.findViewById(R.id.to_map));
        CommonMapActivity map = Robolectric.buildActivity(CommonMapActivity.class, shadowOf(call).getNextStartedActivity()).setup().visible().get();
        TestSupport.click(map.findViewById(R.id.save));
        assertEquals("您还没有标记位置", ShadowToast.getTextOfLatestToast());
        View mapView = map.findViewById(R.id.common_mapView);
        long now = SystemClock.uptimeMillis();
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TextView address = map.findViewById(R.id.choose_address);
        TestSupport.waitFor(() -> address.getText().length() > 0);
        TestSupport.click(map.findViewById(R.id.save));
        TestSupport.back(call, map);
        assertEquals("28.114482, 113.022148", TestSupport.text(call, R.id.start_address));
    }
}
