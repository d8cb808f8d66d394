package com.lanbelio.business.activity.porktraceability;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.porktraceability.dealer.DealerPorkAddActivity;
import com.lanbelio.business.activity.porktraceability.dealer.DealerPorkEditActivity;
import com.lanbelio.business.activity.porktraceability.dealer.DealerPorklistActivity;
import com.lanbelio.business.activity.porktraceability.supplier.MeatOnlineOrdersDetailActivity;
import com.lanbelio.business.activity.porktraceability.supplier.MeatOnlineOrdersListActivity;
import com.lanbelio.business.activity.porktraceability.supplier.SupplierInOrOutDetailActivity;
import com.lanbelio.business.activity.porktraceability.supplier.SupplierInOrOutListActivity;
import com.lanbelio.business.activity.porktraceability.supplier.SupplierPorkAddActivity;
import com.lanbelio.business.activity.porktraceability.supplier.SupplierPorkEditActivity;
import com.lanbelio.business.activity.porktraceability.supplier.SupplierPorkListActivity;
import com.lanbelio.model.dealerProduct.SalerProductStore;
import com.lanbelio.model.supplierproduct.SupplierBatch;
import com.lanbelio.modelVO.meatSupplier.MeatInOutRecordVO;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
    public void dealerRecordsPorkBatch() throws Exception {
        TestSupport.keptOut("government", R.id.dealer_meatProducts, R.id.meat_products, R.id.in_or_out, R.id.meat_online_orders);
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
        saveWhileUploading(add, R.id.product_image);
        TestSupport.click(add.findViewById(R.id.save));
        TestSupport.waitFor(add::isFinishing);
        TestSupport.back(list, add);
        TestSupport.settle();
        SalerProductStore saved = (SalerProductStore) rows(list).getAdapter().getItem(1);
        assertEquals("张三肉联", saved.getSupplierName());
        assertEquals(true, saved.getQuarantinePhoto() != null);
        assertEquals(12.5, saved.getWeight().doubleValue(), 0.001);
        assertEquals(true, TestSupport.text(rows(list).getAdapter().getView(1, null, rows(list)), R.id.batch_number).matches("DP\\d+"));
        // Each channel lists its own batches: the new one is private (私有渠道), the seeded 湘潭肉联厂 official.
        for (String[] channel : new String[][]{{"官方渠道", "张三肉联"}, {"私有渠道", "湘潭肉联厂"}}) {
            TestSupport.click(list.findViewById(R.id.type));
            TestSupport.pick(channel[0]);
            TestSupport.settle();
            assertEquals(false, suppliers(list).contains(channel[1]));
        }
        assertEquals(true, suppliers(list).contains("张三肉联"));
        // Another dealer lists none of this dealer's pork batches and meat orders (上架, 下架); this dealer still does.
        int[] lists = {R.id.dealer_meatProducts, R.id.meat_online_order, R.id.meat_down_order};
        assertEquals("000", listed("dealer2", lists));
        assertEquals("111", listed("dealer", lists));
    }

    /** Which of the menu's lists (1: some rows, 0: none) show the account any record. */
    private static String listed(String account, int... entries) throws ClassNotFoundException {
        android.app.Activity home = TestSupport.tapMenu(account, entries[0]);
        StringBuilder shown = new StringBuilder();
        for (int entry : entries) {
            TestSupport.click(home.findViewById(entry));
            Intent next = shadowOf(home).getNextStartedActivity();
            android.app.Activity list = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get();
            TestSupport.settle();
            shown.append(TestSupport.rows(list, R.id.order_list).getCount() > 0 ? 1 : 0);
        }
        return shown.toString();
    }

    /** The suppliers of the pork batches the list shows. */
    private static String suppliers(android.app.Activity list) {
        StringBuilder names = new StringBuilder();
        android.widget.Adapter shown = TestSupport.rows(list, R.id.order_list);
        for (int i = 0; i < shown.getCount(); i++) names.append(((SalerProductStore) shown.getItem(i)).getSupplierName()).append(' ');
        return names.toString();
    }

    /** Picks a photo, closes its upload's loading dialog with back and taps save at once: the save waits for the upload. */
    private static void saveWhileUploading(android.app.Activity form, int photo) {
        TestSupport.pickPhotoBy(form, () -> TestSupport.click(form.findViewById(photo)), () -> {
            ShadowDialog.getLatestDialog().onBackPressed();
            TestSupport.click(form.findViewById(R.id.save));
        });
        assertEquals("照片尚未上传完成", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
    }

    /** Taps row n of a pull-to-refresh list (its adapter's row view carries the click) and opens the screen it starts. */
    static <T extends android.app.Activity> T openRow(android.app.Activity list, int n, Class<T> screen) {
        ListView view = rows(list);
        view.getAdapter().getView(n + 1, null, view).performClick();
        return Robolectric.buildActivity(screen, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Opens the first row, deletes it (confirming) and hands the result back: the list then shows its no-data view. */
    static void deleteFirstRow(android.app.Activity list, Class<? extends android.app.Activity> screen) {
        android.app.Activity again = openRow(list, 0, screen);
        TestSupport.settle();
        TestSupport.click(again.findViewById(R.id.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(again::isFinishing);
        TestSupport.back(list, again);
        TestSupport.settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void dealerEditsAndDeletesPorkBatch() {
        DealerPorklistActivity list = TestSupport.menu("dealer", R.id.dealer_meatProducts, DealerPorklistActivity.class);
        TestSupport.settle();
        EditText key = list.findViewById(R.id.search_order_number);
        key.setText("湘潭肉联厂");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle();
        DealerPorkEditActivity edit = openRow(list, 0, DealerPorkEditActivity.class);
        TestSupport.settle();
        EditText weight = edit.findViewById(R.id.pork_weight);
        assertEquals("80.5", weight.getText().toString());
        weight.setText("");
        TestSupport.click(edit.findViewById(R.id.save));
        assertEquals("请输入产品重量", ShadowToast.getTextOfLatestToast());
        weight.setText("75");
        saveWhileUploading(edit, R.id.shop_image);
        TestSupport.click(edit.findViewById(R.id.save));
        TestSupport.waitFor(edit::isFinishing);
        TestSupport.back(list, edit);
        TestSupport.settle();
        assertEquals(75, ((SalerProductStore) rows(list).getAdapter().getItem(1)).getWeight().intValue());

        deleteFirstRow(list, DealerPorkEditActivity.class);
    }

    @Test
    public void supplierRecordsPorkBatch() throws Exception {
        SupplierPorkListActivity list = TestSupport.menu("supplier", R.id.meat_products, SupplierPorkListActivity.class);
        TestSupport.settle();
        TestSupport.click(list.findViewById(R.id.content_add));
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        SupplierPorkAddActivity add = Robolectric.buildActivity(SupplierPorkAddActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.product_name)).setText("");
        TestSupport.click(add.findViewById(R.id.save));
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.product_name)).setText("五花肉");
        ((EditText) add.findViewById(R.id.pork_weight)).setText("40");
        saveWhileUploading(add, R.id.product_image);
        TestSupport.click(add.findViewById(R.id.save));
        TestSupport.waitFor(add::isFinishing);
        TestSupport.back(list, add);
        TestSupport.settle();
        assertEquals("五花肉", ((SupplierBatch) rows(list).getAdapter().getItem(1)).getName());
        assertEquals(true, ((SupplierBatch) rows(list).getAdapter().getItem(1)).getQuarantinePhoto() != null);
        assertEquals(true, TestSupport.text(rows(list).getAdapter().getView(1, null, rows(list)), R.id.batch_number).matches("SP\\d+"));
        // Another supplier lists none of this supplier's pork batches, in/out records and online orders; this one still does.
        int[] lists = {R.id.meat_products, R.id.in_or_out, R.id.meat_online_orders};
        assertEquals("000", listed("supplier2", lists));
        assertEquals("111", listed("supplier", lists));
    }

    @Test
    public void supplierEditsAndDeletesPorkBatch() {
        SupplierPorkListActivity list = TestSupport.menu("supplier", R.id.meat_products, SupplierPorkListActivity.class);
        EditText key = list.findViewById(R.id.search_order_number);
        key.setText("白条猪");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle();
        SupplierPorkEditActivity edit = openRow(list, 0, SupplierPorkEditActivity.class);
        TestSupport.settle();
        ((EditText) edit.findViewById(R.id.pork_weight)).setText("280");
        saveWhileUploading(edit, R.id.product_image);
        TestSupport.click(edit.findViewById(R.id.save));
        TestSupport.waitFor(edit::isFinishing);
        TestSupport.back(list, edit);
        TestSupport.settle();
        assertEquals(280, ((SupplierBatch) rows(list).getAdapter().getItem(1)).getWeight().intValue());

        deleteFirstRow(list, SupplierPorkEditActivity.class);
    }

    @Test
    public void supplierSeesMeatInOutRecord() {
        SupplierInOrOutListActivity list = TestSupport.menu("supplier", R.id.in_or_out, SupplierInOrOutListActivity.class);
        TestSupport.settle();
        SupplierInOrOutDetailActivity detail = openRow(list, 0, SupplierInOrOutDetailActivity.class);
        TestSupport.settle();
        assertEquals("湘A12345", ((TextView) detail.findViewById(R.id.car_number)).getText().toString());
        assertEquals("4300", ((TextView) detail.findViewById(R.id.net_weight)).getText().toString());

        TestSupport.click(list.findViewById(R.id.status));
        TestSupport.pick("未支付");
        TestSupport.settle();
        assertEquals("湘A67890", plates(list));
        TestSupport.click(list.findViewById(R.id.status));
        TestSupport.pick("已支付");
        TestSupport.settle();
        assertEquals("湘A12345", plates(list));
        TestSupport.click(list.findViewById(R.id.status));
        TestSupport.pick("全部");
        TestSupport.settle();
        assertEquals("湘A12345 湘A67890", plates(list));
        TestSupport.click(list.findViewById(R.id.begin_time));
        TestSupport.pick(2026, 0, 1);
        TestSupport.settle();
        assertEquals("湘A67890", plates(list));
        TestSupport.click(list.findViewById(R.id.end_time));
        TestSupport.pick(2026, 0, 8);
        TestSupport.settle();
        assertEquals("", plates(list));
    }

    /** The plates of the in/out records the list shows. */
    private static String plates(android.app.Activity list) {
        StringBuilder plates = new StringBuilder();
        android.widget.Adapter shown = TestSupport.rows(list, R.id.order_list);
        for (int i = 0; i < shown.getCount(); i++) plates.append(' ').append(((MeatInOutRecordVO) shown.getItem(i)).getLicense());
        return plates.toString().trim();
    }

    @Test
    public void supplierSeesOnlineMeatOrder() {
        MeatOnlineOrdersListActivity list = TestSupport.menu("supplier", R.id.meat_online_orders, MeatOnlineOrdersListActivity.class);
        TestSupport.settle();
        MeatOnlineOrdersDetailActivity detail = openRow(list, 0, MeatOnlineOrdersDetailActivity.class);
        TestSupport.settle();
        assertEquals("MO20261216001", ((TextView) detail.findViewById(R.id.order_num)).getText().toString());
        assertEquals("已支付", ((TextView) detail.findViewById(R.id.state)).getText().toString());
    }
}
