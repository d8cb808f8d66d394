package com.lanbelio.business.activity.qrcodedeal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.frame.activity.CommonQrCodeActivity;
import com.lanbelio.frame.activity.CustomScanActivity;
import com.lanbelio.model.supplierOrderManage.MeatDealRecord;
import com.lanbelio.modelVO.offlineCustomer.OfflineOrderVo;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanbelio.TestSupport.next;
import static com.lanbelio.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR-code meat deals: the supplier's "scan me to pay" order, its list, paying by scan, the offline-order history. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeDealJobsTest {

    /** A time as the rows show it (yyyy-MM-dd HH:mm). */
    static final String MINUTE = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";

    /** A supplier enters a sale of 50 kg for 1200 yuan; returns the QR screen's intent. */
    static Intent sellByQrCode() {
        QrCodeDealListActivity deals = TestSupport.openFromMenu("supplier", R.id.meat_order, QrCodeDealListActivity.class);
        TestSupport.click(deals.findViewById(R.id.add_deal));
        QrCodeDealOrderInputActivity input = next(QrCodeDealOrderInputActivity.class);
        TestSupport.click(input.findViewById(R.id.submit));
        assertEquals("请输入订单重量", ShadowToast.getTextOfLatestToast());
        TestSupport.click(input.findViewById(R.id.product_typeLine));
        Intent toTypes = shadowOf(input).getNextStartedActivity();
        assertEquals(ProductTypeActivity.class.getName(), toTypes.getComponent().getClassName());
        shadowOf(input).receiveResult(toTypes, Activity.RESULT_OK, new Intent().putExtra("type", "猪肉").putExtra("id", 102L));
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
        QrcodeDealDetailActivity detail = next(QrcodeDealDetailActivity.class);
        assertEquals("待付款", ((TextView) detail.findViewById(R.id.state)).getText().toString());
        assertEquals("猪肉", ((TextView) detail.findViewById(R.id.type_name)).getText().toString());
        TestSupport.click(detail.findViewById(R.id.change_state));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(detail::isFinishing);
        TestSupport.click(deals.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> Short.valueOf((short) 3).equals(
                ((MeatDealRecord) rows(deals, R.id.listview_order).getItem(0)).getOrderState()));
    }

    /** The scanner is a camera: the test hands the main screen what it read from the picture. */
    static Activity scanned(Activity home, String content) {
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", content));
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return home;
    }

    @Test
    public void dealerScansAQrCodeAndPays() {
        sellByQrCode();
        QrCodeDealListActivity deals = TestSupport.openFromMenu("supplier", R.id.meat_order, QrCodeDealListActivity.class);
        TestSupport.waitFor(() -> rows(deals, R.id.listview_order).getCount() > 0);
        String code = ((MeatDealRecord) rows(deals, R.id.listview_order).getItem(0)).getQrCode();
        // A deal nobody has paid is in no dealer's 支付记录.
        QrCodeDealListActivity others = TestSupport.openFromMenu("dealer2", R.id.pay_history, QrCodeDealListActivity.class);
        TestSupport.settle();
        assertEquals(0, rows(others, R.id.listview_order).getCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanned(TestSupport.tapMenu("dealer", R.id.pay_order), code);
        PayPageOfQrcodeActivity pay = next(PayPageOfQrcodeActivity.class);
        assertEquals("100斤", ((TextView) pay.findViewById(R.id.weight)).getText().toString());
        assertEquals("湘丰食品供应商", ((TextView) pay.findViewById(R.id.supplier_name)).getText().toString());
        TestSupport.click(pay.findViewById(R.id.pay));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        TestSupport.click(deals.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> Short.valueOf((short) 1).equals(((MeatDealRecord) rows(deals, R.id.listview_order).getItem(0)).getOrderState()));
        // The payer is the deal's dealer: on the supplier's row (at the deal's time) and detail, and in its own 支付记录 (at the pay time).
        QrCodeDealListActivity sold = TestSupport.openFromMenu("supplier", R.id.meat_order, QrCodeDealListActivity.class);
        TestSupport.waitFor(() -> rows(sold, R.id.listview_order).getCount() > 0);
        android.view.View row = TestSupport.row(sold, R.id.listview_order, 0);
        assertEquals("张记粮油 13800000002", TestSupport.text(row, R.id.name) + " " + TestSupport.text(row, R.id.phone));
        assertTrue(TestSupport.text(row, R.id.time).matches(MINUTE));
        row.performClick();
        assertEquals("张记粮油", TestSupport.text(next(QrcodeDealDetailActivity.class), R.id.name));
        QrCodeDealListActivity paid = TestSupport.openFromMenu("dealer", R.id.pay_history, QrCodeDealListActivity.class);
        TestSupport.waitFor(() -> rows(paid, R.id.listview_order).getCount() > 0);
        assertEquals(code, ((MeatDealRecord) rows(paid, R.id.listview_order).getItem(0)).getQrCode());
        assertTrue(TestSupport.text(TestSupport.row(paid, R.id.listview_order, 0), R.id.time).matches(MINUTE));
    }

    @Test
    public void customerScansAnOfflineOrderAndPays() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanned(TestSupport.tapMenu("customer", R.id.client_scan), "offlineOrder:582");
        PayPageOfQrcodeActivity pay = next(PayPageOfQrcodeActivity.class);
        assertEquals("48元", ((TextView) pay.findViewById(R.id.money)).getText().toString());
        TestSupport.click(pay.findViewById(R.id.pay));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The payer is the order's customer, at its pay time; each dealer lists only its own orders.
        assertTrue(TestSupport.text(order(offlineOrders("customer"), 582), R.id.time).matches(MINUTE));
        android.widget.Adapter dealers = offlineOrders("dealer");
        assertEquals("王客户", TestSupport.text(order(dealers, 582), R.id.name));
        assertEquals("王客户", TestSupport.text(order(dealers, 581), R.id.name)); // the seeded paid order names its customer
        assertEquals(0, offlineOrders("dealer2").getCount());
    }

    /** The user's 肉业二维码订单管理 (ClientQrcodeDealActivity) as loaded. */
    static android.widget.Adapter offlineOrders(String account) {
        ClientQrcodeDealActivity orders = TestSupport.openFromMenu(account, R.id.client_scan_order, ClientQrcodeDealActivity.class);
        TestSupport.settle();
        return rows(orders, R.id.client_pay_order);
    }

    /** The row showing the offline order of that id. */
    static android.view.View order(android.widget.Adapter orders, long id) {
        int i = 0;
        while (((OfflineOrderVo) orders.getItem(i)).getId() != id) i++;
        return orders.getView(i, null, null);
    }

    @Test
    public void customerReadsItsQrOrderHistory() {
        ClientQrcodeDealActivity orders = TestSupport.openFromMenu("customer", R.id.client_scan_order, ClientQrcodeDealActivity.class);
        TestSupport.waitFor(() -> rows(orders, R.id.client_pay_order).getCount() > 0);
        int paid = 0;
        while (((OfflineOrderVo) rows(orders, R.id.client_pay_order).getItem(paid)).getState() != 1) paid++;
        rows(orders, R.id.client_pay_order).getView(paid, null, null).performClick();
        HistoryOrderDetailActivity detail = next(HistoryOrderDetailActivity.class);
        android.widget.ListView lines = detail.findViewById(R.id.listview);
        TestSupport.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0);
        assertEquals("五花肉", ((TextView) lines.getAdapter().getView(0, null, lines).findViewById(R.id.orderName)).getText().toString());
    }
}
