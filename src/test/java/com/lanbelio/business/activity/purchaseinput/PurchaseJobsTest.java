package com.lanbelio.business.activity.purchaseinput;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.ManualInputOrderActivity;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.business.activity.product.activity.ProductBatchActivity;
import com.lanbelio.business.activity.purchaseinput.activity.AddFarmersActivity;
import com.lanbelio.business.activity.purchaseinput.activity.AllDealerActivity;
import com.lanbelio.business.activity.purchaseinput.activity.HistoryAddressActivity;
import com.lanbelio.business.activity.purchaseinput.activity.HistoryFarmersActivity;
import com.lanbelio.business.activity.purchaseinput.activity.AddUnitActivity;
import com.lanbelio.business.activity.purchaseinput.activity.MyUnitActivity;
import com.lanbelio.business.activity.purchaseinput.activity.ProductInfoInputActivity;
import com.lanbelio.business.activity.purchaseinput.activity.PurchaseInfoInputActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Purchase input: a purchase with its origin and products, seen again in the purchase history. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    /** The list once it holds at least that many records (newest first). */
    public static ListView rows(Activity screen, int listId, int records) {
        ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= records + 2);
        return list;
    }

    /** The newest row of the purchase history once the reloaded list shows that product there. */
    public static View newest(ProductBatchActivity history, String product) {
        ListView list = rows(history, R.id.listView_product_batch, 1);
        TestSupport.waitFor(() -> product.contentEquals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.batch_name)).getText()));
        return list.getAdapter().getView(1, null, list);
    }

    /** Records a purchase from the purchase history as a dealer; returns the history screen once it reloaded. */
    public static ProductBatchActivity recordPurchase(String supplier, String product) {
        return recordPurchase(supplier, product, null);
    }

    /** Records a purchase as a dealer, with a farmer of the product when one is named. */
    public static ProductBatchActivity recordPurchase(String supplier, String product, String farmer) {
        MainActivity main = TestSupport.mainTab("dealer", 0);
        TestSupport.click(main.findViewById(R.id.history_purchase));
        ProductBatchActivity history = Robolectric.buildActivity(ProductBatchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.click(history.findViewById(R.id.add_new));
        Intent inputIntent = shadowOf(history).getNextStartedActivity();
        PurchaseInfoInputActivity input = Robolectric.buildActivity(PurchaseInfoInputActivity.class, inputIntent).setup().get();
        TestSupport.click(input.findViewById(R.id.add_pro_info));
        assertEquals("请先填写供应商名称", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.field_info)).setText(supplier);
        TestSupport.click(input.findViewById(R.id.click_purchase_type));
        TestSupport.pick(com.lanbelio.frame.app.WorkApplication.getmSpUtil().getDictInfo().getPurchaseType().get(0).getLabel());
        TestSupport.waitFor(() -> "中国".contentEquals(((TextView) input.findViewById(R.id.country)).getText()));
        TestSupport.click(input.findViewById(R.id.choose_province));
        TestSupport.pick("湖南省");
        TestSupport.click(input.findViewById(R.id.choose_city));
        TestSupport.pick("长沙市");
        TestSupport.click(input.findViewById(R.id.add_pro_info));
        Intent productIntent = shadowOf(input).getNextStartedActivity();
        ProductInfoInputActivity productForm = Robolectric.buildActivity(ProductInfoInputActivity.class, productIntent).setup().get();
        TestSupport.click(productForm.findViewById(R.id.save_change));
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) productForm.findViewById(R.id.product_name)).setText(product);
        if (farmer != null) addFarmer(productForm, farmer);
        TestSupport.click(productForm.findViewById(R.id.save_change));
        TestSupport.back(input, productForm);
        save(input);
        TestSupport.back(history, input);
        return history;
    }

    /** Saves the purchase form and answers "否" to the question that follows (no entry registration now). */
    private static void save(PurchaseInfoInputActivity input) {
        TestSupport.click(input.findViewById(R.id.save_input));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null); // the question, not the progress dialog
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick(); // "否": no entry registration now
    }

    /** Records a farmer (phone 13700000021) for the product on its form. */
    private static void addFarmer(ProductInfoInputActivity product, String name) {
        TestSupport.click(product.findViewById(R.id.farmers));
        AddFarmersActivity farmers = TestSupport.next(AddFarmersActivity.class);
        ((EditText) farmers.findViewById(R.id.farmers_name)).setText(name);
        ((EditText) farmers.findViewById(R.id.farmers_phone)).setText("1370000");
        TestSupport.click(farmers.findViewById(R.id.add_farmer));
        assertEquals("农户电话不足11位", ShadowToast.getTextOfLatestToast());
        ((EditText) farmers.findViewById(R.id.farmers_phone)).setText("13700000021");
        TestSupport.click(farmers.findViewById(R.id.add_farmer));
        TestSupport.click(farmers.findViewById(R.id.save_farmers));
        TestSupport.back(product, farmers);
        assertEquals("已录1个", ((TextView) product.findViewById(R.id.farmers)).getText().toString());
    }

    @Test
    public void recordedPurchaseIsInHistory() {
        ProductBatchActivity history = recordPurchase("湘潭粮站", "早籼米");
        View row = newest(history, "早籼米");
        assertEquals("湘潭粮站", ((TextView) row.findViewById(R.id.producing_area)).getText().toString());
        String code = ((TextView) row.findViewById(R.id.batch_num)).getText().toString();
        assertEquals(true, code.startsWith("PC"));
        ListView list = rows(history, R.id.listView_product_batch, 1);
        // The state choices are the batch states but 作废; each lists its own batches (the new draft, the seeded one awaiting review).
        for (String[] state : new String[][]{{"草稿", "早籼米", "东北大米"}, {"待审核", "东北大米", "早籼米"}, {"全部", "早籼米"}}) {
            TestSupport.click(history.findViewById(R.id.product_batch_status));
            assertEquals("[草稿, 待审核, 审核驳回, 待核对, 核对不通过, 待称重缴费, 待抽检, 抽检不通过, 进场准入, 已入库, 全部]",
                    java.util.Arrays.toString(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getItems()));
            TestSupport.pick(state[0]);
            TestSupport.waitFor(() -> TestSupport.rowWith(list, state[1]) != null && (state.length < 3 || TestSupport.rowWith(list, state[2]) == null));
        }
        // Searched by code, the history lists the batch of that code only.
        EditText search = history.findViewById(R.id.search_batch_number);
        for (String[] batch : new String[][]{{"PC20261201", "东北大米"}, {code, "早籼米"}}) {
            search.setText(batch[0]);
            search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            TestSupport.waitFor(() -> list.getAdapter().getCount() == 3
                    && batch[1].contentEquals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.batch_name)).getText()));
        }
        // From today on, the batch bought on 2026-12-01 is not listed.
        search.setText("PC20261201");
        TestSupport.click(history.findViewById(R.id.batch_begin_time));
        java.util.Calendar today = java.util.Calendar.getInstance();
        TestSupport.pick(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        TestSupport.waitFor(() -> history.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void draftPurchaseCanBeDeleted() {
        ProductBatchActivity history = recordPurchase("株洲果园", "黄桃");
        View row = newest(history, "黄桃");
        ListView list = rows(history, R.id.listView_product_batch, 1);
        int before = list.getAdapter().getCount();
        row.findViewById(R.id.delete_pici).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getCount() == before - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** The product form of a new purchase, opened as a dealer from the purchase history. */
    private static ProductInfoInputActivity productForm(String supplier) {
        return productForm("dealer", supplier);
    }

    private static ProductInfoInputActivity productForm(String dealer, String supplier) {
        MainActivity main = TestSupport.mainTab(dealer, 0);
        TestSupport.click(main.findViewById(R.id.history_purchase));
        ProductBatchActivity history = Robolectric.buildActivity(ProductBatchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.click(history.findViewById(R.id.add_new));
        PurchaseInfoInputActivity input = Robolectric.buildActivity(PurchaseInfoInputActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.field_info)).setText(supplier);
        TestSupport.click(input.findViewById(R.id.add_pro_info));
        return Robolectric.buildActivity(ProductInfoInputActivity.class, shadowOf(input).getNextStartedActivity()).setup().get();
    }

    private static String unitNames(MyUnitActivity units) {
        ListView list = ((PullToRefreshListView) units.findViewById(R.id.unit_list)).getRefreshableView();
        StringBuilder names = new StringBuilder();
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.unit_name)).getText()).append(' ');
        }
        return names.toString();
    }

    @Test
    public void unitIsAddedAndDeleted() {
        ProductInfoInputActivity product = productForm("益阳竹器");
        TestSupport.click(product.findViewById(R.id.add_unit));
        MyUnitActivity units = Robolectric.buildActivity(MyUnitActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        rows(units, R.id.unit_list, 4);
        TestSupport.click(units.findViewById(R.id.add_unit));
        Intent addIntent = shadowOf(units).getNextStartedActivity();
        AddUnitActivity add = Robolectric.buildActivity(AddUnitActivity.class, addIntent).setup().get();
        TestSupport.click(add.findViewById(R.id.ensure));
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.specifica_name)).setText("筐");
        TestSupport.click(add.findViewById(R.id.ensure));
        TestSupport.waitFor(add::isFinishing);
        TestSupport.back(units, add);
        TestSupport.waitFor(() -> unitNames(units).startsWith("筐 "));
        ProductInfoInputActivity other = productForm("dealer2", "益阳竹器"); // another dealer: the seeded units only
        TestSupport.click(other.findViewById(R.id.add_unit));
        MyUnitActivity otherUnits = Robolectric.buildActivity(MyUnitActivity.class, shadowOf(other).getNextStartedActivity()).setup().get();
        rows(otherUnits, R.id.unit_list, 4);
        TestSupport.settle();
        assertEquals("公斤 斤 箱 袋 ", unitNames(otherUnits));
        TestSupport.signIn("dealer", "123456", false); // the dealer's screens again
        ListView list = ((PullToRefreshListView) units.findViewById(R.id.unit_list)).getRefreshableView();
        list.getAdapter().getView(1, null, list).findViewById(R.id.delete_unit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> !unitNames(units).contains("筐"));
    }

    @Test
    public void farmersAreRecordedForTheProduct() {
        recordPurchase("浏阳菜农合作社", "白菜", "周农户");
        // The next purchase's farmers offer 周农户 among the history farmers.
        ProductInfoInputActivity product = productForm("浏阳菜农合作社");
        TestSupport.click(product.findViewById(R.id.farmers));
        AddFarmersActivity farmers = TestSupport.next(AddFarmersActivity.class);
        TestSupport.click(farmers.findViewById(R.id.history_farmer));
        HistoryFarmersActivity past = TestSupport.next(HistoryFarmersActivity.class);
        ListView list = rows(past, R.id.listview_farmers, 1);
        assertEquals("13700000021", ((TextView) TestSupport.rowWith(list, "周农户").findViewById(R.id.phone)).getText().toString());
        EditText search = past.findViewById(R.id.search_info);
        search.setText("李农户");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> past.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pickedDealerIsHandedBack() {
        ManualInputOrderActivity order = TestSupport.menu("dealer", R.id.manual_input_order, ManualInputOrderActivity.class);
        TestSupport.click(order.findViewById(R.id.buyer_namel)); // buyer type 市场经营户: the dealer list
        AllDealerActivity dealers = TestSupport.next(AllDealerActivity.class);
        ListView list = rows(dealers, R.id.choose_dealer_list, 1);
        list.getAdapter().getView(1, null, list).performClick();
        TestSupport.back(order, dealers);
        assertEquals("张记粮油", ((TextView) order.findViewById(R.id.buyer_name)).getText().toString());
    }

    @Test
    public void earlierSupplierIsImported() {
        ProductBatchActivity history = recordPurchase("郴州果场", "脐橙");
        TestSupport.click(history.findViewById(R.id.add_new));
        Intent inputIntent = shadowOf(history).getNextStartedActivity();
        PurchaseInfoInputActivity input = Robolectric.buildActivity(PurchaseInfoInputActivity.class, inputIntent).setup().get();
        importPlace(input, "五常");
        assertEquals("黑龙江五常", ((EditText) input.findViewById(R.id.field_info)).getText().toString());
        assertEquals("黑龙江省 哈尔滨市", TestSupport.text(input, R.id.province) + " " + TestSupport.text(input, R.id.city));
        importPlace(input, "郴州");
        assertEquals("郴州果场", ((EditText) input.findViewById(R.id.field_info)).getText().toString());
        assertEquals(com.lanbelio.frame.app.WorkApplication.getmSpUtil().getDictInfo().getPurchaseType().get(0).getLabel(),
                ((TextView) input.findViewById(R.id.purchase_type)).getText().toString());
        assertEquals("湖南省 长沙市", TestSupport.text(input, R.id.province) + " " + TestSupport.text(input, R.id.city));
        // The imported place is saved with a product.
        TestSupport.click(input.findViewById(R.id.add_pro_info));
        ProductInfoInputActivity product = TestSupport.next(ProductInfoInputActivity.class);
        ((EditText) product.findViewById(R.id.product_name)).setText("冰糖橙");
        TestSupport.click(product.findViewById(R.id.save_change));
        TestSupport.back(input, product);
        save(input);
        TestSupport.back(history, input);
        assertEquals("郴州果场", ((TextView) newest(history, "冰糖橙").findViewById(R.id.producing_area)).getText().toString());
        // Two batches came from 郴州果场: the picker lists it once.
        TestSupport.click(history.findViewById(R.id.add_new));
        importPlace(TestSupport.next(PurchaseInfoInputActivity.class), "郴州");
    }

    /** Imports the first history place whose name holds the word into the purchase form. */
    private static void importPlace(PurchaseInfoInputActivity input, String word) {
        TestSupport.click(input.findViewById(R.id.history_address));
        HistoryAddressActivity places = TestSupport.next(HistoryAddressActivity.class);
        rows(places, R.id.history_address, 1); // the first page, loaded on open, comes back before the search is typed
        EditText search = places.findViewById(R.id.search_info);
        search.setText(word);
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ListView found = rows(places, R.id.history_address, 1);
        TestSupport.waitFor(() -> found.getAdapter().getCount() == 3);
        found.getAdapter().getView(1, null, found).performClick();
        TestSupport.back(input, places);
    }
}
