package com.lanbelio.business.activity.enquirySystem;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Market price enquiry: collecting a price, reporting a new product, batch collection with warnings. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryJobsTest {

    /** Taps the row of a pull-to-refresh list whose view shows that text. */
    private static void tapRow(android.app.Activity screen, int list, int label, String text) {
        ListView rows = ((PullToRefreshListView) screen.findViewById(list)).getRefreshableView();
        for (int i = 1; i < rows.getAdapter().getCount() - 1; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (text.equals(((TextView) row.findViewById(label)).getText().toString())) {
                row.performClick();
                return;
            }
        }
    }

    private static void chooseRice(EnquiryInfoNewActivity form) {
        TestSupport.click(form.findViewById(R.id.choose_product_library));
        EnquiryChooseProductLibraryActivity types = TestSupport.next(EnquiryChooseProductLibraryActivity.class);
        TestSupport.settle();
        tapRow(types, R.id.listview_choose, R.id.product_labrary, "大米");
        TestSupport.back(form, types);
        TestSupport.click(form.findViewById(R.id.choose_productName));
        EnquiryChooseActivity products = TestSupport.next(EnquiryChooseActivity.class);
        TestSupport.settle();
        tapRow(products, R.id.listview_choose, R.id.product_name, "东北大米");
        TestSupport.back(form, products);
        TestSupport.settle();
    }

    @Test
    public void collectMarketPrice() {
        EnquiryInfoNewActivity form = TestSupport.menu("employee", R.id.enquiry, EnquiryInfoNewActivity.class);
        TestSupport.settle();
        TestSupport.click(form.findViewById(R.id.add_finish));
        assertEquals("请选择采集产品", ShadowToast.getTextOfLatestToast());
        chooseRice(form);
        assertEquals("五常", ((TextView) form.findViewById(R.id.brand)).getText().toString());
        ((EditText) form.findViewById(R.id.price)).setText("5.8");
        TestSupport.click(form.findViewById(R.id.add_finish));
        TestSupport.settle();
        assertEquals("采集成功", ShadowToast.getTextOfLatestToast());
        chooseRice(form);
        ListView history = form.findViewById(R.id.history_record);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("5.8", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.enquiry_price)).getText().toString());
    }
}
