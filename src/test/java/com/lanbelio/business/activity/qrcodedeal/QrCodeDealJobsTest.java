package com.lanbelio.business.activity.qrcodedeal;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.frame.activity.CommonQrCodeActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** QR-code meat deals: the supplier's "scan me to pay" order, its list, paying by scan, the offline-order history. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeDealJobsTest {

    static android.widget.Adapter rows(Activity screen, int listId) {
        android.widget.Adapter a = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView().getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** A supplier enters a sale of 50 kg for 1200 yuan; returns the QR screen's intent. */
    static Intent sellByQrCode() {
        QrCodeDealListActivity deals = TestSupport.openFromMenu("supplier", R.id.meat_order, QrCodeDealListActivity.class);
        TestSupport.click(deals.findViewById(R.id.add_deal));
        QrCodeDealOrderInputActivity input = next(deals, QrCodeDealOrderInputActivity.class);
        TestSupport.click(input.findViewById(R.id.submit));
        assertEquals("请输入订单重量", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.total_weight)).setText("50");
        ((EditText) input.findViewById(R.id.total_money)).setText("1200");
        TestSupport.click(input.findViewById(R.id.submit));
        TestSupport.waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        return shadowOf(input).getNextStartedActivity();
    }

    @Test
    public void supplierCreatesAQrPaySale() {
        Intent qr = sellByQrCode();
        assertEquals(CommonQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("扫我付款", qr.getStringExtra("title"));
        assertEquals(true, qr.getStringExtra("picpath").matches("\\d+"));
    }

    @Test
    public void supplierCancelsAPendingQrDeal() {
        sellByQrCode();
        QrCodeDealListActivity deals = TestSupport.openFromMenu("supplier", R.id.meat_order, QrCodeDealListActivity.class);
        TestSupport.waitFor(() -> rows(deals, R.id.listview_order).getCount() > 0);
        rows(deals, R.id.listview_order).getView(0, null, null).performClick();
        QrcodeDealDetailActivity detail = next(deals, QrcodeDealDetailActivity.class);
        assertEquals("待付款", ((TextView) detail.findViewById(R.id.state)).getText().toString());
        TestSupport.click(detail.findViewById(R.id.change_state));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(detail::isFinishing);
        TestSupport.click(deals.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> Short.valueOf((short) 3).equals(
                ((com.lanbelio.model.supplierOrderManage.MeatDealRecord) rows(deals, R.id.listview_order).getItem(0)).getOrderState()));
    }
}
