package com.lanbelio.business.activity.porktraceability;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.porktraceability.dealer.DealerPorkAddActivity;
import com.lanbelio.business.activity.porktraceability.dealer.DealerPorklistActivity;
import com.lanbelio.model.dealerProduct.SalerProductStore;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pork traceability: dealer and supplier pork batches, the supplier's in/out records and online orders. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PorkJobsTest {

    private static ListView rows(android.app.Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.order_list)).getRefreshableView();
    }

    @Test
    public void dealerRecordsPorkBatch() {
        DealerPorklistActivity list = TestSupport.menu("dealer", R.id.dealer_meatProducts, DealerPorklistActivity.class);
        TestSupport.settle();
        TestSupport.click(list.findViewById(R.id.content_add));
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        DealerPorkAddActivity add = Robolectric.buildActivity(DealerPorkAddActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.pork_weight)).setText("12.5");
        ((TextView) add.findViewById(R.id.supp_name)).setText("张三肉联");
        ((TextView) add.findViewById(R.id.supp_phoneNumber)).setText("13800000000");
        TestSupport.click(add.findViewById(R.id.save));
        assertEquals("请添加供应商三证照片", ShadowToast.getTextOfLatestToast());
        TestSupport.pickPhoto(add, add.findViewById(R.id.shop_image));
        TestSupport.settle();
        TestSupport.click(add.findViewById(R.id.save));
        TestSupport.waitFor(add::isFinishing);
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
        TestSupport.settle();
        SalerProductStore saved = (SalerProductStore) rows(list).getAdapter().getItem(1);
        assertEquals("张三肉联", saved.getSupplierName());
        assertEquals(12.5, saved.getWeight().doubleValue(), 0.001);
    }
}
