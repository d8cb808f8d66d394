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
        assertEquals("2", TestSupport.text(form, R.id.all_product));
        TestSupport.click(form.findViewById(R.id.add_finish));
        assertEquals("请选择采集产品", ShadowToast.getTextOfLatestToast());
        chooseRice(form);
        assertEquals("五常", ((TextView) form.findViewById(R.id.brand)).getText().toString());
        ((EditText) form.findViewById(R.id.price)).setText("5.8");
        TestSupport.click(form.findViewById(R.id.add_finish));
        TestSupport.settle();
        assertEquals("采集成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", TestSupport.text(form, R.id.have_product));
        assertEquals("1", TestSupport.text(form, R.id.no_product));
        chooseRice(form);
        ListView history = form.findViewById(R.id.history_record);
        assertEquals("5.8", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.enquiry_price)).getText().toString());
    }

    @Test
    public void reportNewProduct() {
        TestSupport.menu("dealer", R.id.enquiry_new_product_send, null);
        assertEquals("您没有权限使用该功能", ShadowToast.getTextOfLatestToast());
        EnquirySendProductActivity form = TestSupport.menu("employee", R.id.enquiry_new_product_send, EnquirySendProductActivity.class);
        TestSupport.click(form.findViewById(R.id.send_product));
        assertEquals("请填写产品名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.product_name)).setText("富硒米");
        ((EditText) form.findViewById(R.id.product_brand)).setText("金健");
        ((EditText) form.findViewById(R.id.product_specification)).setText("5kg");
        ((EditText) form.findViewById(R.id.product_unit)).setText("袋");
        ((EditText) form.findViewById(R.id.product_address)).setText("常德");
        TestSupport.click(form.findViewById(R.id.send_product));
        TestSupport.waitFor(form::isFinishing);
        assertEquals("报送成功", ShadowToast.getTextOfLatestToast());
    }

    /** No menu opens the older batch screen (EnquiryInfoActivity): it is started here for the signed-in employee. */
    @Test
    public void batchCollectionAsksForWarningInfo() {
        EnquiryInfoActivity batch = TestSupport.startSignedIn("employee", EnquiryInfoActivity.class);
        TestSupport.settle();
        ListView rows = ((PullToRefreshListView) batch.findViewById(R.id.listView)).getRefreshableView();
        View rice = rows.getAdapter().getView(1, null, rows);
        for (String typed : new String[]{"0", "0.", "0.5"}) { // typed key by key
            ((EditText) rice.findViewById(R.id.product_price)).setText(typed);
        }
        TestSupport.click(batch.findViewById(R.id.add_finish));
        assertEquals("请补全东北大米-五常-一级-公斤的预警信息并重新提交！", ShadowToast.getTextOfLatestToast());
        rice = rows.getAdapter().getView(1, null, rows);
        assertEquals(View.VISIBLE, rice.findViewById(R.id.product_warn_layout).getVisibility());
        ((EditText) rice.findViewById(R.id.product_warn)).setText("促销价");
        TestSupport.click(batch.findViewById(R.id.add_finish));
        TestSupport.waitFor(batch::isFinishing);
        assertEquals("采集成功", ShadowToast.getTextOfLatestToast());
    }

    /** A price typed too high and then corrected is kept as corrected and sent without asking for warning info. */
    @Test
    public void batchCollectionTakesCorrectedPrice() {
        EnquiryInfoActivity batch = TestSupport.startSignedIn("employee", EnquiryInfoActivity.class);
        TestSupport.settle();
        ListView rows = ((PullToRefreshListView) batch.findViewById(R.id.listView)).getRefreshableView();
        EditText price = rows.getAdapter().getView(1, null, rows).findViewById(R.id.product_price);
        price.setText("0.5");
        price.setText("0.4");
        View rice = rows.getAdapter().getView(1, null, rows);
        assertEquals("0.4", TestSupport.text(rice, R.id.product_price));
        assertEquals(View.GONE, rice.findViewById(R.id.product_warn_layout).getVisibility());
        TestSupport.click(batch.findViewById(R.id.add_finish));
        TestSupport.waitFor(batch::isFinishing);
        assertEquals("采集成功", ShadowToast.getTextOfLatestToast());
    }
}
