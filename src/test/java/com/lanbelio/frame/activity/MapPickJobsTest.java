package com.lanbelio.frame.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.TestSupport;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking a location on the map (as StepCallActivity asks for one): the tapped place comes back. */
@RunWith(RobolectricTestRunner.class)
public class MapPickJobsTest {

    @Test
    public void tappedPlaceIsHandedBack() {
        TestSupport.signIn("step", "123456", false);
        CommonMapActivity map = Robolectric.buildActivity(CommonMapActivity.class).setup().visible().get();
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
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals(address.getText().toString(), shadowOf(map).getResultIntent().getStringExtra("address"));
        assertEquals("28.114482, 113.022148", address.getText().toString());
    }
}
