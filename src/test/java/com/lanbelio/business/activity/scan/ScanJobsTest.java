package com.lanbelio.business.activity.scan;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.TestSupport;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Scan: a product's traceability details (SuyuanInfoActivity and its six detail screens). */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    /**
     * No code opens the hub (a scan opens the scanned page instead): it is started here for the signed-in dealer.
     * Each row opens its detail screen; the trade screen switches between its tabs.
     */
    @Test
    public void readTraceabilityDetails() {
        SuyuanInfoActivity hub = TestSupport.startSignedIn("dealer", SuyuanInfoActivity.class);
        assertEquals("溯源信息", ((TextView) hub.findViewById(R.id.title)).getText().toString());
        int[] rows = {R.id.product_info, R.id.dealer, R.id.produce_field, R.id.product_logistics, R.id.product_quarantine,
                R.id.relative_deal};
        Class<?>[] screens = {ProductInfoActivity.class, DealerInfoActivity.class, ProduceFieldActivity.class,
                ProductLogisticsActivity.class, ProductQuarantineActivity.class, RelativeDealActivity.class};
        String[] titles = {"产品信息", "经销商信息", "产地信息", "产品物流", "产品检疫", "产品交易"};
        Activity detail = null;
        for (int i = 0; i < rows.length; i++) {
            TestSupport.click(hub.findViewById(rows[i]));
            detail = TestSupport.next(screens[i].asSubclass(Activity.class));
            assertEquals(titles[i], ((TextView) detail.findViewById(R.id.title)).getText().toString());
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.all_line).getVisibility());
        TestSupport.click(detail.findViewById(R.id.court_outside));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.outside_line).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.all_line).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.inside_line).getVisibility());
    }
}
