package com.lanbelio.business.activity.dealmanage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.dealmanage.activity.AddGoodsInfoActivity;
import com.lanbelio.business.activity.dealmanage.activity.AddProductGoActivity;
import com.lanbelio.business.activity.dealmanage.activity.AllSupplierInfoActivity;
import com.lanbelio.business.activity.dealmanage.activity.CreditActivity;
import com.lanbelio.business.activity.dealmanage.activity.CreditDetailActivity;
import com.lanbelio.business.activity.dealmanage.activity.EditGoodsInfoActivity;
import com.lanbelio.business.activity.dealmanage.activity.EditStoreActivity;
import com.lanbelio.business.activity.dealmanage.activity.IncomeOutStaticticActivity;
import com.lanbelio.business.activity.dealmanage.activity.OtherBuyerActivity;
import com.lanbelio.business.activity.dealmanage.activity.ProductFlowDetailActivity;
import com.lanbelio.business.activity.dealmanage.activity.ProductGoListActivity;
import com.lanbelio.business.activity.dealmanage.activity.StoreListActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderDetailActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderListActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.ChooseProductFormatActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.ManualInputOrderActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.MeatDownOrderListActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.MeatGoodDeatilInfoActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.MeatUpOrderListActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.NewSupplierGoodsActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.OrderListActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.OrderListDetailActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.OrderStaticsActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.RejectDealReasonActivity;
import com.lanbelio.business.activity.dealmanage.activity.supplier.NewSProductPostActivity;
import com.lanbelio.business.activity.dealmanage.activity.supplier.SProductFormatInputActivity;
import com.lanbelio.business.activity.dealmanage.activity.supplier.SProductPostActivity;
import com.lanbelio.business.activity.dealmanage.activity.supplier.SupplierProductActivity;
import com.lanbelio.business.activity.dealmanage.activity.supplier.SupplierProductDetailActivity;
import com.lanbelio.business.activity.dealmanage.activity.supplier.SupplyInformationListActivity;
import com.lanbelio.business.activity.dealmanage.wuyebaoxiu.ProManagementActivity;
import com.lanbelio.business.activity.dealmanage.wuyebaoxiu.ProManagementAddActivity;
import com.lanbelio.business.activity.dealmanage.wuyebaoxiu.ProManagementDetailActivity;
import com.lanbelio.business.activity.dealmanage.wuyebaoxiu.ProManagementEditActivity;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.business.activity.purchaseinput.activity.AllDealerActivity;
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.suyuan.R;

import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanbelio.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deal-management jobs, each from the DealManageFragment menu of the signed-in role. */
@RunWith(RobolectricTestRunner.class)
public class DealManageJobsTest {

    /** Picks item i of the list dialog a tap on the view shows, tapping again until its list has loaded. */
    static void pick(View view, int i) {
        TestSupport.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            boolean showing = d != null && d.isShowing();
            if (showing && d.getListView() != null && d.getListView().getCount() > i) return true;
            if (showing && d.getListView() != null) d.dismiss();
            if (!showing || d.getListView() != null) TestSupport.click(view);
            return false;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
    }

    /** How many records a list shows. */
    static int count(View list) {
        ListView lv = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Row i of a list (a pull-to-refresh list counts from below its header), laid out. */
    static View row(View list, int i) {
        ListView lv = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
        shadowOf(lv).populateItems();
        return lv.getChildAt(lv.getHeaderViewsCount() + i);
    }

    /** The row of a list whose view shows the text (orders posted by other jobs may be listed too). */
    static View rowWith(View list, int id, String shown) {
        for (int i = 0; i < count(list); i++) {
            if (shown.equals(text(row(list, i), id))) return row(list, i);
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Shows a list after it has loaded rows from the stand-in. */
    static View loaded(Activity screen, int listId) {
        View list = screen.findViewById(listId);
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE && count(list) > 0 && row(list, 0) != null);
        return list;
    }

    /** Taps a date field and accepts the date (and time) pickers it shows. */
    static void pickDate(View view) {
        TestSupport.click(view);
        for (Dialog d = ShadowDialog.getLatestDialog(); d != null && d.isShowing()
                && (d instanceof DatePickerDialog || d instanceof TimePickerDialog); d = ShadowDialog.getLatestDialog()) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** Taps a date field and picks the day (yyyy-MM-dd) in the date picker it shows. */
    static void pickDay(View view, String day) {
        TestSupport.click(view);
        String[] ymd = day.split("-");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    /** Types a search word into the field and sends it with the keyboard's search key. */
    static void search(Activity screen, int field, String word) {
        ((EditText) screen.findViewById(field)).setText(word);
        ((EditText) screen.findViewById(field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle();
    }

    /** Adds one goods line through AddGoodsInfoActivity: the first batch and format, the quantity (and price). */
    static void addGoods(Activity from, String price, String num) {
        AddGoodsInfoActivity goods = TestSupport.next(from.findViewById(R.id.add_product_byHand), AddGoodsInfoActivity.class);
        TestSupport.click(goods.findViewById(R.id.choose_specification));
        assertEquals("请先选择产品批次号", ShadowToast.getTextOfLatestToast());
        pick(goods.findViewById(R.id.batch_code_line), 0);
        pick(goods.findViewById(R.id.choose_specification), 0);
        ((EditText) goods.findViewById(R.id.util_price)).setText(price);
        ((EditText) goods.findViewById(R.id.goods_num)).setText(num);
        TestSupport.click(goods.findViewById(R.id.determine));
        TestSupport.back(from, goods);
    }

    @Test
    public void d1ManualSalesOrder() {
        ManualInputOrderActivity order = TestSupport.menu("dealer", R.id.manual_input_order, ManualInputOrderActivity.class);
        TestSupport.click(order.findViewById(R.id.submit));
        assertEquals("请添加商品信息", ShadowToast.getTextOfLatestToast());
        addGoods(order, "2.5", "4");
        assertEquals("10.0", ((TextView) order.findViewById(R.id.accounts_receivable)).getText().toString());

        shadowOf(order.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestSupport.click(order.findViewById(R.id.add_product_byScan));
        Intent scan = shadowOf(order).getNextStartedActivity();
        shadowOf(order).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "batch:501"));
        TestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        AddGoodsInfoActivity scanned = TestSupport.next(AddGoodsInfoActivity.class);
        assertEquals("PC20261201", ((TextView) scanned.findViewById(R.id.batch_code)).getText().toString());
        ((EditText) scanned.findViewById(R.id.util_price)).setText("3");
        ((EditText) scanned.findViewById(R.id.goods_num)).setText("1");
        TestSupport.click(scanned.findViewById(R.id.determine));
        TestSupport.back(order, scanned);
        assertEquals("13.0", ((TextView) order.findViewById(R.id.accounts_receivable)).getText().toString());
        ListView lines = order.findViewById(R.id.listView_size);
        shadowOf(lines).populateItems();
        EditGoodsInfoActivity edit = TestSupport.next(lines.getChildAt(0).findViewById(R.id.edit), EditGoodsInfoActivity.class);
        TestSupport.waitFor(() -> "25kg/袋".equals(((TextView) edit.findViewById(R.id.specification)).getText().toString()));
        ((EditText) edit.findViewById(R.id.goods_num)).setText("6");
        TestSupport.click(edit.findViewById(R.id.determine));
        TestSupport.back(order, edit);
        assertEquals("18.0", ((TextView) order.findViewById(R.id.accounts_receivable)).getText().toString());

        pick(order.findViewById(R.id.buyerTypeLine), 2);
        OtherBuyerActivity buyer = TestSupport.next(order.findViewById(R.id.buyer_namel), OtherBuyerActivity.class);
        ((EditText) buyer.findViewById(R.id.buyer_name)).setText("路人甲");
        ((EditText) buyer.findViewById(R.id.buyer_phone)).setText("13900000099");
        ((EditText) buyer.findViewById(R.id.buyer_address)).setText("五一广场");
        TestSupport.click(buyer.findViewById(R.id.buyer_save));
        TestSupport.back(order, buyer);
        pick(order.findViewById(R.id.buyerTypeLine), 0); // then a market dealer after all
        AllDealerActivity dealers = TestSupport.next(order.findViewById(R.id.buyer_namel), AllDealerActivity.class);
        TestSupport.click(rowWith(loaded(dealers, R.id.choose_dealer_list), R.id.dealer_name, "李记果行"));
        TestSupport.back(order, dealers);
        ((EditText) order.findViewById(R.id.fact_receivable)).setText("30");
        TestSupport.click(order.findViewById(R.id.submit));
        assertEquals("赊账额不得大于应收金额", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.fact_receivable)).setText("8");
        TestSupport.click(order.findViewById(R.id.submit));
        TestSupport.waitFor(order::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestSupport.listed("dealer2", R.id.history_order, OrderListActivity.class, R.id.order_list)); // another dealer
        assertEquals(0, TestSupport.listed("dealer2", R.id.credit_manage, CreditActivity.class, R.id.order_list));
        View history = loaded(TestSupport.menu("dealer", R.id.history_order, OrderListActivity.class), R.id.order_list);
        ListView goods = rowWith(history, R.id.total_money, "总金额：18.0元").findViewById(R.id.listview_goods);
        assertEquals(2, count(goods));
        goods.performItemClick(null, 0, 0);
        OrderListDetailActivity detail = TestSupport.next(OrderListDetailActivity.class);
        TestSupport.waitFor(() -> text(detail, R.id.order_id).matches("DD\\d+"));
        // Put on credit, it shows the dealer bought, without the phone and address typed for 路人甲.
        pick(detail.findViewById(R.id.order_state), 3);
        TestSupport.click(detail.findViewById(R.id.submit));
        TestSupport.waitFor(detail::isFinishing);
        CreditActivity credits = TestSupport.menu("dealer", R.id.credit_manage, CreditActivity.class);
        TestSupport.click(rowWith(loaded(credits, R.id.order_list), R.id.credit_name, "李记果行"));
        CreditDetailActivity credit = TestSupport.next(CreditDetailActivity.class);
        assertEquals("李记果行||", text(credit, R.id.credit_name) + "|" + text(credit, R.id.credit_phone) + "|" + text(credit, R.id.credit_address));
        ((RadioButton) credit.findViewById(R.id.radioClear)).setChecked(true); // settled: the credit list is as seeded again
        TestSupport.click(credit.findViewById(R.id.submit));
        TestSupport.waitFor(credit::isFinishing);
    }

    @Test
    public void d2SalesOrderHistory() {
        OrderListActivity orders = TestSupport.menu("dealer", R.id.history_order, OrderListActivity.class);
        View list = loaded(orders, R.id.order_list);
        search(orders, R.id.search_order_number, "DD20261201001");
        ListView goods = rowWith(list, R.id.total_money, "总金额：50.0元").findViewById(R.id.listview_goods);
        goods.performItemClick(null, 0, 0);
        OrderListDetailActivity detail = TestSupport.next(OrderListDetailActivity.class);
        TestSupport.waitFor(() -> "DD20261201001".equals(text(detail, R.id.order_id)));
        ((EditText) detail.findViewById(R.id.total_money)).setText("");
        TestSupport.click(detail.findViewById(R.id.submit));
        assertEquals("请输入总价格", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.total_money)).setText("45");
        pick(detail.findViewById(R.id.order_state), 1);
        TestSupport.click(detail.findViewById(R.id.submit));
        TestSupport.waitFor(detail::isFinishing);
        TestSupport.back(orders, detail);
        TestSupport.settle();
        rowWith(list, R.id.total_money, "总金额：45.0元");
        search(orders, R.id.search_order_number, "");
        pickDay(orders.findViewById(R.id.end_time), "2025-12-01");
        assertEquals(3, count(list));
        pick(orders.findViewById(R.id.order_status), 2);
        TestSupport.settle();
        assertEquals(1, count(list));
        assertEquals("已取消", text(row(list, 0), R.id.state));
    }

    @Test
    public void d3CreditSales() {
        CreditActivity credits = TestSupport.menu("dealer", R.id.credit_manage, CreditActivity.class);
        View list = loaded(credits, R.id.order_list);
        assertEquals("王五", text(row(list, 0), R.id.credit_name));
        search(credits, R.id.search_name, "赵六");
        assertEquals(1, count(list));
        assertEquals("赵六", text(row(list, 0), R.id.credit_name));
        search(credits, R.id.search_name, "");
        pickDay(credits.findViewById(R.id.begin_time), "2025-12-01");
        assertEquals(1, count(list));
        assertEquals("王五", text(row(list, 0), R.id.credit_name));
        TestSupport.click(row(list, 0));
        CreditDetailActivity detail = TestSupport.next(CreditDetailActivity.class);
        assertEquals("30", text(detail, R.id.credit_money));
        ((EditText) detail.findViewById(R.id.credit_money)).setText("");
        TestSupport.click(detail.findViewById(R.id.submit));
        assertEquals("请输入正确的赊账额", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        ((EditText) detail.findViewById(R.id.credit_money)).setText("90");
        TestSupport.click(detail.findViewById(R.id.submit));
        assertEquals("赊账额超出交易总额，请重新输入", ShadowToast.getTextOfLatestToast());
        ((RadioButton) detail.findViewById(R.id.radioClear)).setChecked(true);
        TestSupport.click(detail.findViewById(R.id.submit));
        TestSupport.waitFor(detail::isFinishing);
        TestSupport.back(credits, detail);
        TestSupport.waitFor(() -> list.getVisibility() == View.GONE);
    }

    @Test
    public void d4ProductFlow() {
        TestSupport.menu("supplier", R.id.product_go, null);
        assertEquals("您没有权限使用该功能", ShadowToast.getTextOfLatestToast());
        ProductGoListActivity flows = TestSupport.menu("dealer", R.id.product_go, ProductGoListActivity.class);
        AddProductGoActivity add = TestSupport.next(flows.findViewById(R.id.add_product_go), AddProductGoActivity.class);
        TestSupport.click(add.findViewById(R.id.add_product_go));
        assertEquals("您还没有选择商铺", ShadowToast.getTextOfLatestToast());
        StoreListActivity stores = TestSupport.next(add.findViewById(R.id.store_info), StoreListActivity.class);
        TestSupport.click(row(loaded(stores, R.id.listview_farmers), 0));
        TestSupport.back(add, stores);
        addGoods(add, "", "3");
        TestSupport.click(add.findViewById(R.id.add_product_go));
        assertEquals("您还没有选择发货时间", ShadowToast.getTextOfLatestToast());
        pickDate(add.findViewById(R.id.start_time));
        TestSupport.click(add.findViewById(R.id.add_product_go));
        TestSupport.waitFor(add::isFinishing);
        TestSupport.back(flows, add);
        View list = loaded(flows, R.id.listview_productgo);
        assertEquals("芙蓉路门店", text(row(list, 0), R.id.store_name));
        TestSupport.click(row(list, 0));
        ProductFlowDetailActivity detail = TestSupport.next(ProductFlowDetailActivity.class);
        assertEquals("芙蓉路门店", text(detail, R.id.store_info));
        assertEquals(1, count(detail.findViewById(R.id.listview_product)));
    }

    @Test
    public void d5OwnStores() {
        ProductGoListActivity flows = TestSupport.menu("dealer", R.id.product_go, ProductGoListActivity.class);
        AddProductGoActivity add = TestSupport.next(flows.findViewById(R.id.add_product_go), AddProductGoActivity.class);
        StoreListActivity stores = TestSupport.next(add.findViewById(R.id.store_info), StoreListActivity.class);
        View list = loaded(stores, R.id.listview_farmers);
        EditStoreActivity edit = TestSupport.next(stores.findViewById(R.id.add_store), EditStoreActivity.class);
        ((EditText) edit.findViewById(R.id.store_name)).setText("五一路门店");
        ((EditText) edit.findViewById(R.id.store_phone)).setText("1390000");
        TestSupport.click(edit.findViewById(R.id.store_save));
        assertEquals("请输入11位电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.store_phone)).setText("13900000005");
        TestSupport.click(edit.findViewById(R.id.store_save));
        TestSupport.waitFor(edit::isFinishing);
        TestSupport.back(stores, edit);
        TestSupport.waitFor(() -> "五一路门店".equals(text(row(list, 0), R.id.store_name)));
        EditStoreActivity change = TestSupport.next(row(list, 0).findViewById(R.id.edit_store), EditStoreActivity.class);
        ((EditText) change.findViewById(R.id.store_address)).setText("五一路8号");
        TestSupport.click(change.findViewById(R.id.store_save));
        TestSupport.waitFor(change::isFinishing);
        TestSupport.back(stores, change);
        TestSupport.waitFor(() -> "五一路8号".equals(text(row(list, 0), R.id.store_address)));
        EditStoreActivity gone = TestSupport.next(row(list, 0).findViewById(R.id.edit_store), EditStoreActivity.class);
        TestSupport.click(gone.findViewById(R.id.delete_store));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(gone::isFinishing);
        TestSupport.back(stores, gone);
        TestSupport.waitFor(() -> "芙蓉路门店".equals(text(row(list, 0), R.id.store_name)));
    }

    @Test
    public void d6FruitPurchaseOrder() {
        // The supplier first adds a format to the product in its catalogue.
        SupplierProductActivity products = TestSupport.menu("supplier", R.id.supplier_product, SupplierProductActivity.class);
        TestSupport.click(rowWith(loaded(products, R.id.order_list), R.id.product_name, "麻阳冰糖橙"));
        SupplierProductDetailActivity catalogue = TestSupport.next(SupplierProductDetailActivity.class);
        TestSupport.settle();
        SProductFormatInputActivity added = TestSupport.next(catalogue.findViewById(R.id.add_specification), SProductFormatInputActivity.class);
        ((EditText) added.findViewById(R.id.specification_name)).setText("5斤/箱");
        ((EditText) added.findViewById(R.id.unit_price)).setText("30");
        ((EditText) added.findViewById(R.id.weight_conversion)).setText("2.5");
        TestSupport.click(added.findViewById(R.id.ensure));
        TestSupport.back(catalogue, added);
        TestSupport.click(catalogue.findViewById(R.id.save_change));
        TestSupport.waitFor(catalogue::isFinishing);
        CallSupplierOrderActivity order = TestSupport.menu("dealer", R.id.fruit_layout, CallSupplierOrderActivity.class);
        TestSupport.click(order.findViewById(R.id.save_change));
        assertEquals("您还没有添加商品", ShadowToast.getTextOfLatestToast());
        NewSupplierGoodsActivity goods = TestSupport.next(order.findViewById(R.id.add_goods), NewSupplierGoodsActivity.class);
        TestSupport.click(row(loaded(goods, R.id.goods_list), 0));
        ChooseProductFormatActivity formats = TestSupport.next(ChooseProductFormatActivity.class);
        View format = row(loaded(formats, R.id.listView_format), 0);
        format.performClick();
        ((EditText) format.findViewById(R.id.num)).setText("3");
        View addedFormat = rowWith(formats.findViewById(R.id.listView_format), R.id.format_name, "5斤/箱");
        addedFormat.performClick();
        ((EditText) addedFormat.findViewById(R.id.num)).setText("2");
        TestSupport.click(formats.findViewById(R.id.save_change));
        TestSupport.back(goods, formats);
        TestSupport.back(order, goods);
        assertEquals("210.00", text(order, R.id.totalMoney));
        pickDate(order.findViewById(R.id.time_layout));
        TestSupport.click(order.findViewById(R.id.save_change));
        assertEquals("请填写车牌", ShadowToast.getTextOfLatestToast());
        pick(order.findViewById(R.id.add_driver), 0);
        assertEquals("钱司机", text(order, R.id.driver_name));
        TestSupport.click(order.findViewById(R.id.save_change));
        TestSupport.waitFor(order::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Today's purchase statistics count it under the dealer's name.
        View today = loaded(TestSupport.menu("employee", R.id.employee_order_look, OrderStaticsActivity.class), R.id.listview_order);
        assertEquals("张记粮油", ((TextView) ((ViewGroup) row(today, 0)).getChildAt(0)).getText().toString());
        CallSupplierOrderListActivity orders = TestSupport.menu("dealer", R.id.fruit_order, CallSupplierOrderListActivity.class);
        View placed = loaded(orders, R.id.listview_order);
        assertEquals("待确认", text(row(placed, 0), R.id.state));
        pick(orders.findViewById(R.id.order_state_layout), 5);
        TestSupport.waitFor(() -> count(placed) == 1 && "已收货".equals(text(row(placed, 0), R.id.state)));
        pick(orders.findViewById(R.id.order_state_layout), 1);
        TestSupport.waitFor(() -> "待确认".equals(text(row(placed, 0), R.id.state)));
        TestSupport.click(row(placed, 0));
        CallSupplierOrderDetailActivity detail = TestSupport.next(CallSupplierOrderDetailActivity.class);
        TestSupport.waitFor(() -> !text(detail, R.id.order_num).isEmpty());
        assertEquals("210", text(detail, R.id.total_amount));
        assertEquals("40", text(detail, R.id.total_weight));
        assertEquals("麻阳冰糖橙", text(rowWith(detail.findViewById(R.id.listView_format), R.id.format_name, "5斤/箱"), R.id.product_name));
        assertEquals("确认下单", text(detail, R.id.change_state));
        // Confirmed, it is not among the grain-and-oil orders; shipped and received, it names both sides and can be converted.
        String code = text(detail, R.id.order_num);
        TestSupport.click(detail.findViewById(R.id.change_state));
        TestSupport.waitFor(detail::isFinishing);
        CallSupplierOrderListActivity grainOil = TestSupport.menu("dealer", R.id.procurement_order, CallSupplierOrderListActivity.class);
        loaded(grainOil, R.id.listview_order);
        ((EditText) grainOil.findViewById(R.id.key)).setText(code);
        TestSupport.click(grainOil.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> grainOil.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);

        CallSupplierOrderDetailActivity shipping = supplierOrder("supplier", R.id.supplier_fruit_order, code);
        assertEquals("张记粮油", text(shipping, R.id.name));
        TestSupport.click(shipping.findViewById(R.id.change_state));
        TestSupport.waitFor(shipping::isFinishing);
        CallSupplierOrderDetailActivity arriving = supplierOrder("dealer", R.id.fruit_order, code);
        assertEquals("湘丰食品供应商", text(arriving, R.id.name));
        TestSupport.click(arriving.findViewById(R.id.change_state));
        TestSupport.waitFor(arriving::isFinishing);
        CallSupplierOrderDetailActivity received = supplierOrder("dealer", R.id.fruit_order, code);
        assertEquals("已收货", text(received, R.id.state));
        assertEquals("产品转换", text(received, R.id.change_state));
        CallSupplierOrderActivity other = TestSupport.menu("dealer2", R.id.fruit_layout, CallSupplierOrderActivity.class);
        TestSupport.click(other.findViewById(R.id.add_driver)); // another dealer has no vehicle of its own
        TestSupport.waitFor(() -> "暂无登记车辆，请手动录入".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the order list from the menu, finds the order by its code as keyword and opens its detail once loaded. */
    static CallSupplierOrderDetailActivity supplierOrder(String account, int entry, String code) {
        CallSupplierOrderListActivity orders = TestSupport.menu(account, entry, CallSupplierOrderListActivity.class);
        View list = loaded(orders, R.id.listview_order);
        ((EditText) orders.findViewById(R.id.key)).setText(code);
        TestSupport.click(orders.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> count(list) == 1);
        TestSupport.click(row(list, 0));
        CallSupplierOrderDetailActivity detail = TestSupport.next(CallSupplierOrderDetailActivity.class);
        TestSupport.waitFor(() -> !text(detail, R.id.order_num).isEmpty());
        return detail;
    }

    @Test
    @Config(shadows = TestSupport.LegacyStorageRequest.class)
    public void d7SupplierOrders() throws Exception {
        CallSupplierOrderDetailActivity order = supplierOrder("dealer", R.id.procurement_order, "CG20261201001");
        assertEquals("待支付", text(order, R.id.state));
        TestSupport.click(order.findViewById(R.id.download_order));
        ZipFile sheet = new ZipFile(TestSupport.download(order));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        org.w3c.dom.NodeList cells = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(sheet.getInputStream(sheet.getEntry("xl/sharedStrings.xml"))).getElementsByTagName("t");
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < cells.getLength(); i++) texts.add(cells.item(i).getTextContent());
        assertTrue(texts.contains("CG20261201001") && texts.contains("湘丰食品供应商") && !texts.contains("JH202601030001"));
        TestSupport.click(order.findViewById(R.id.download_order));
        assertEquals("该文件已存在，请查看手机", ShadowToast.getTextOfLatestToast());
        TestSupport.click(order.findViewById(R.id.change_state));
        TestSupport.waitFor(order::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        CallSupplierOrderDetailActivity shipping = supplierOrder("supplier", R.id.supplier_order, "CG20261201001");
        assertEquals("已支付", text(shipping, R.id.state));
        TestSupport.click(shipping.findViewById(R.id.change_state));
        TestSupport.waitFor(shipping::isFinishing);

        CallSupplierOrderDetailActivity received = supplierOrder("dealer", R.id.procurement_order, "CG20261201001");
        assertEquals("已发货", text(received, R.id.state));
        RejectDealReasonActivity reason = TestSupport.next(received.findViewById(R.id.tuihuo), RejectDealReasonActivity.class);
        TestSupport.click(reason.findViewById(R.id.submit));
        assertEquals("请填写拒收理由", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.reject_reason)).setText("油桶破损");
        TestSupport.click(reason.findViewById(R.id.submit));
        TestSupport.waitFor(reason::isFinishing);
        TestSupport.back(received, reason);
        assertTrue(received.isFinishing());
        CallSupplierOrderDetailActivity returned = supplierOrder("dealer", R.id.procurement_order, "CG20261201001");
        assertEquals("退货", text(returned, R.id.state));
        assertEquals("油桶破损", text(returned, R.id.reject_detail));
    }

    @Test
    public void d7SupplierRefusesDealerCancels() {
        CallSupplierOrderDetailActivity paid = supplierOrder("supplier", R.id.supplier_order, "CG20261201002");
        assertEquals("已支付", text(paid, R.id.state));
        assertEquals("拒接发货", text(paid, R.id.reject_send));
        TestSupport.click(paid.findViewById(R.id.reject_send));
        TestSupport.waitFor(paid::isFinishing);
        assertEquals("拒接发货", text(supplierOrder("supplier", R.id.supplier_order, "CG20261201002"), R.id.state));

        CallSupplierOrderDetailActivity placed = supplierOrder("dealer", R.id.procurement_order, "CG20261201003");
        assertEquals("待支付", text(placed, R.id.state));
        TestSupport.click(placed.findViewById(R.id.reject_send));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(placed::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        CallSupplierOrderListActivity orders = TestSupport.menu("dealer", R.id.procurement_order, CallSupplierOrderListActivity.class);
        loaded(orders, R.id.listview_order);
        ((EditText) orders.findViewById(R.id.key)).setText("CG20261201003");
        TestSupport.click(orders.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> orders.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void d8PurchaseStatistics() {
        TestSupport.menu("dealer", R.id.employee_order_look, null);
        assertEquals("您没有权限使用该功能", ShadowToast.getTextOfLatestToast());
        OrderStaticsActivity statistics = TestSupport.menu("employee", R.id.employee_order_look, OrderStaticsActivity.class);
        View list = statistics.findViewById(R.id.listview_order);
        pickDay(statistics.findViewById(R.id.begin_time), "2026-01-03");
        pickDay(statistics.findViewById(R.id.end_time), "2026-01-03");
        assertEquals(1, count(list));
        ViewGroup cells = (ViewGroup) row(list, 0);
        String[] shown = new String[cells.getChildCount()];
        for (int i = 0; i < shown.length; i++) shown[i] = ((TextView) cells.getChildAt(i)).getText().toString();
        assertEquals("[张记粮油, 1, 600, 46]", java.util.Arrays.toString(shown));
        TestSupport.click(statistics.findViewById(R.id.clear_time));
        TestSupport.settle();
        assertEquals("", text(statistics, R.id.begin_time));
    }

    /** Searches a meat order list, taps the first good of the first order and returns the detail it opens. */
    static MeatGoodDeatilInfoActivity meatGood(Activity orders, String search) {
        View list = loaded(orders, R.id.order_list);
        search(orders, R.id.search_order_number, search);
        assertEquals(1, count(list));
        TestSupport.click(row(row(list, 0).findViewById(R.id.listview_goods), 0));
        return TestSupport.next(MeatGoodDeatilInfoActivity.class);
    }

    @Test
    public void d9MeatOnlineOrders() {
        MeatUpOrderListActivity orders = TestSupport.menu("dealer", R.id.meat_online_order, MeatUpOrderListActivity.class);
        View list = loaded(orders, R.id.order_list);
        assertEquals(2, count(list));
        pickDay(orders.findViewById(R.id.end_time), "2025-12-16");
        assertEquals(1, count(list));
        MeatGoodDeatilInfoActivity good = meatGood(orders, "MO20261216001");
        assertEquals("MO20261216001", text(good, R.id.code_text));
        assertEquals("猪肉", text(good, R.id.product_name));
        assertEquals("湘丰食品供应商", text(good, R.id.name_text));
        assertEquals("SY0001", text(good, R.id.product_batch));
        assertEquals("批次号:SY0001", text(row(row(list, 0).findViewById(R.id.listview_goods), 0), R.id.good_name));
    }

    @Test
    public void d10MeatOfflineOrders() {
        MeatDownOrderListActivity orders = TestSupport.menu("dealer", R.id.meat_down_order, MeatDownOrderListActivity.class);
        loaded(orders, R.id.order_list);
        pick(orders.findViewById(R.id.order_status), 0); // 待处理: the one offline order is done, so none is listed
        TestSupport.waitFor(() -> orders.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        pick(orders.findViewById(R.id.order_status), 1);
        TestSupport.settle();
        assertEquals("已完成", text(orders, R.id.order_states));
        MeatGoodDeatilInfoActivity good = meatGood(orders, "XS20261201001");
        assertEquals("XS20261201001", text(good, R.id.code_text));
        assertEquals("猪后腿肉", text(good, R.id.product_name));
        assertEquals("430元", text(good, R.id.product_money));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void d11SupplierPublishesProduct() {
        TestSupport.menu("dealer", R.id.supplier_product_input, null);
        assertEquals("您没有权限使用该功能", ShadowToast.getTextOfLatestToast());
        SProductPostActivity post = TestSupport.menu("supplier", R.id.supplier_product_input, SProductPostActivity.class);
        TestSupport.click(post.findViewById(R.id.save_change));
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.product_name)).setText("湘丰菜籽油");
        TestSupport.click(post.findViewById(R.id.save_change));
        assertEquals("请添加产品规格", ShadowToast.getTextOfLatestToast());
        TestSupport.click(post.findViewById(R.id.add_specification));
        assertEquals("请先选择产品类别", ShadowToast.getTextOfLatestToast());
        ProductTypeActivity types = TestSupport.next(post.findViewById(R.id.more_type), ProductTypeActivity.class);
        TestSupport.settle();
        ListView tree = types.findViewById(R.id.type_list);
        tree.performItemClick(null, 1, 1);
        View rice = tree.getAdapter().getView(2, null, tree);
        assertEquals("大米", text(rice, R.id.id_treenode_label));
        rice.performClick();
        TestSupport.back(post, types);
        assertEquals("大米", text(post, R.id.product_type));
        SProductFormatInputActivity format = TestSupport.next(post.findViewById(R.id.add_specification), SProductFormatInputActivity.class);
        TestSupport.click(format.findViewById(R.id.ensure));
        assertEquals("请输入规格名称", ShadowToast.getTextOfLatestToast());
        assertFalse(format.isFinishing());
        ((EditText) format.findViewById(R.id.specification_name)).setText("5L/桶");
        ((EditText) format.findViewById(R.id.unit_price)).setText("98");
        ((EditText) format.findViewById(R.id.weight_conversion)).setText("4.6");
        TestSupport.click(format.findViewById(R.id.ensure));
        TestSupport.back(post, format);
        assertEquals(1, count(post.findViewById(R.id.listView_format)));
        TestSupport.pickPhoto(post, post.findViewById(R.id.product_image));
        TestSupport.settle();
        TestSupport.click(post.findViewById(R.id.save_change));
        TestSupport.waitFor(post::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // In the catalogue its format opens as on sale.
        SupplierProductActivity products = TestSupport.menu("supplier", R.id.supplier_product, SupplierProductActivity.class);
        TestSupport.click(rowWith(loaded(products, R.id.order_list), R.id.product_name, "湘丰菜籽油"));
        SupplierProductDetailActivity detail = TestSupport.next(SupplierProductDetailActivity.class);
        TestSupport.settle();
        TestSupport.click(row(detail.findViewById(R.id.listView_format), 0));
        assertTrue(((RadioButton) TestSupport.next(SProductFormatInputActivity.class).findViewById(R.id.radioUp)).isChecked());
        // A dealer finds it among the grain-and-oil goods (大米), not among the fruit, and can order its format.
        CallSupplierOrderActivity fruit = TestSupport.menu("dealer", R.id.fruit_layout, CallSupplierOrderActivity.class);
        View fruits = loaded(TestSupport.next(fruit.findViewById(R.id.add_goods), NewSupplierGoodsActivity.class), R.id.goods_list);
        assertEquals(1, count(fruits));
        assertEquals("麻阳冰糖橙", text(row(fruits, 0), R.id.product_name));
        CallSupplierOrderActivity grain = TestSupport.menu("dealer", R.id.add_procurement_order, CallSupplierOrderActivity.class);
        NewSupplierGoodsActivity goods = TestSupport.next(grain.findViewById(R.id.add_goods), NewSupplierGoodsActivity.class);
        TestSupport.click(rowWith(loaded(goods, R.id.goods_list), R.id.product_name, "湘丰菜籽油"));
        ChooseProductFormatActivity formats = TestSupport.next(ChooseProductFormatActivity.class);
        assertEquals("5L/桶", text(row(loaded(formats, R.id.listView_format), 0), R.id.format_name));
    }

    @Test
    public void d12SupplierCatalogue() {
        SupplierProductActivity products = TestSupport.menu("supplier", R.id.supplier_product, SupplierProductActivity.class);
        View list = loaded(products, R.id.order_list);
        ProductTypeActivity types = TestSupport.next(products.findViewById(R.id.product_type_layout), ProductTypeActivity.class);
        TestSupport.settle();
        ListView tree = types.findViewById(R.id.type_list);
        tree.performItemClick(null, 1, 1);
        tree.getAdapter().getView(3, null, tree).performClick();
        TestSupport.back(products, types);
        TestSupport.settle();
        assertEquals("食用油", text(products, R.id.product_type));
        assertEquals(1, count(list));
        search(products, R.id.search_product_name, "金龙鱼");
        TestSupport.click(rowWith(list, R.id.product_name, "金龙鱼花生油"));
        SupplierProductDetailActivity detail = TestSupport.next(SupplierProductDetailActivity.class);
        TestSupport.settle();
        TestSupport.click(row(detail.findViewById(R.id.listView_format), 0));
        SProductFormatInputActivity format = TestSupport.next(SProductFormatInputActivity.class);
        ((EditText) format.findViewById(R.id.unit_price)).setText("");
        TestSupport.click(format.findViewById(R.id.ensure));
        assertEquals("请输入规格单价", ShadowToast.getTextOfLatestToast());
        ((EditText) format.findViewById(R.id.unit_price)).setText("125");
        TestSupport.click(format.findViewById(R.id.ensure));
        TestSupport.back(detail, format);
        ((RadioButton) detail.findViewById(R.id.radioPDown)).setChecked(true);
        TestSupport.click(detail.findViewById(R.id.save_change));
        TestSupport.waitFor(detail::isFinishing);
        TestSupport.back(products, detail);
        TestSupport.settle();
        pick(products.findViewById(R.id.product_state_layout), 2);
        TestSupport.waitFor(() -> list.getVisibility() == View.GONE);
        pick(products.findViewById(R.id.product_state_layout), 1);
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("已下架", text(rowWith(list, R.id.product_name, "金龙鱼花生油"), R.id.product_state));
    }

    @Test
    public void d13TodaysSupply() {
        SupplyInformationListActivity supplies = TestSupport.menu("supplier", R.id.delivery_information, SupplyInformationListActivity.class);
        TestSupport.settle();
        NewSProductPostActivity post = TestSupport.next(supplies.findViewById(R.id.add_deal), NewSProductPostActivity.class);
        TestSupport.click(post.findViewById(R.id.more_product_name));
        assertEquals("请先选择产品类别", ShadowToast.getTextOfLatestToast());
        ProductTypeActivity types = TestSupport.next(post.findViewById(R.id.more_type), ProductTypeActivity.class);
        TestSupport.settle();
        ListView tree = types.findViewById(R.id.type_list);
        tree.performItemClick(null, 0, 0);
        tree.getAdapter().getView(1, null, tree).performClick();
        TestSupport.back(post, types);
        assertEquals("猪肉", text(post, R.id.product_type));
        pick(post.findViewById(R.id.more_product_name), 0);
        assertEquals("猪后腿肉", text(post, R.id.product_name));
        TestSupport.click(post.findViewById(R.id.save_change));
        assertEquals("请填写产品边数", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.harf_num)).setText("2");
        ((EditText) post.findViewById(R.id.weight_kg)).setText("50");
        TestSupport.click(post.findViewById(R.id.save_change));
        TestSupport.waitFor(post::isFinishing);
        TestSupport.back(supplies, post);
        View list = loaded(supplies, R.id.listview_order);
        assertEquals("2边50KG", text(row(list, 0), R.id.product_info));
        assertEquals("猪肉", text(row(list, 0), R.id.product_type));
        TestSupport.click(row(list, 0));
        NewSProductPostActivity edit = TestSupport.next(NewSProductPostActivity.class);
        assertEquals("猪肉", text(edit, R.id.product_type));
        ((EditText) edit.findViewById(R.id.weight_kg)).setText("60");
        TestSupport.click(edit.findViewById(R.id.save_change));
        TestSupport.waitFor(edit::isFinishing);
        TestSupport.back(supplies, edit);
        TestSupport.settle();
        assertEquals("2边60KG", text(row(list, 0), R.id.product_info));
        assertEquals(0, TestSupport.listed("supplier2", R.id.delivery_information, SupplyInformationListActivity.class, R.id.listview_order));
    }

    @Test
    public void d14PropertyRepairs() {
        ProManagementActivity repairs = TestSupport.menu("dealer", R.id.pm_service, ProManagementActivity.class);
        View list = loaded(repairs, R.id.listView_complaint);
        TestSupport.click(rowWith(list, R.id.state, "已处理").findViewById(R.id.all_layout));
        ProManagementDetailActivity done = TestSupport.next(ProManagementDetailActivity.class);
        TestSupport.settle();
        assertEquals("已更换灯管", text(done, R.id.reason_content));
        ProManagementAddActivity add = TestSupport.next(repairs.findViewById(R.id.content_add), ProManagementAddActivity.class);
        TestSupport.click(add.findViewById(R.id.submit));
        assertEquals("请输入异常描述", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.content)).setText("卫生间漏水");
        GridView photos = add.findViewById(R.id.exception_pic).findViewById(R.id.grid);
        photos.getAdapter().getView(0, null, photos).performClick();
        TestSupport.pickPhoto(add, ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera));
        TestSupport.waitFor(() -> ((AnnexesView) add.findViewById(R.id.exception_pic)).getFileList().size() == 1);
        TestSupport.click(add.findViewById(R.id.submit));
        TestSupport.waitFor(add::isFinishing);
        TestSupport.back(repairs, add);
        TestSupport.settle();
        assertEquals(0, TestSupport.listed("dealer2", R.id.pm_service, ProManagementActivity.class, R.id.listView_complaint)); // another dealer
        TestSupport.signIn("dealer", "123456", false); // the dealer's screens again
        TestSupport.click(rowWith(list, R.id.state, "未处理").findViewById(R.id.all_layout));
        ProManagementEditActivity edit = TestSupport.next(ProManagementEditActivity.class);
        TestSupport.settle();
        assertEquals("卫生间漏水", text(edit, R.id.content));
        assertEquals(1, ((GridView) edit.findViewById(R.id.exception_pic).findViewById(R.id.grid)).getAdapter().getCount());
        ((EditText) edit.findViewById(R.id.content)).setText("卫生间漏水两天了");
        TestSupport.click(edit.findViewById(R.id.submit));
        TestSupport.waitFor(edit::isFinishing);
        TestSupport.back(repairs, edit);
        TestSupport.settle();
        TestSupport.click(rowWith(list, R.id.state, "未处理").findViewById(R.id.all_layout));
        assertEquals("卫生间漏水两天了", text(TestSupport.next(ProManagementEditActivity.class), R.id.content));
        TestSupport.click(rowWith(list, R.id.state, "未处理").findViewById(R.id.delete_unit));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.settle();
        assertEquals(1, count(list));
    }

    @Test
    public void d15PickSupplier() {
        AllSupplierInfoActivity suppliers = TestSupport.startSignedIn("dealer", AllSupplierInfoActivity.class);
        View list = loaded(suppliers, R.id.choose_dealer_list);
        ((EditText) suppliers.findViewById(R.id.search_content)).setText("湘丰");
        ((EditText) suppliers.findViewById(R.id.search_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle();
        TestSupport.click(rowWith(list, R.id.supplier_name, "湘丰食品供应商"));
        assertTrue(suppliers.isFinishing());
        assertEquals(8L, shadowOf(suppliers).getResultIntent().getLongExtra("supplierId", 0));
    }

    @Test
    public void d16IncomeExpensePage() {
        IncomeOutStaticticActivity page = TestSupport.startSignedIn("dealer", IncomeOutStaticticActivity.class);
        assertEquals("交易管理", text(page, R.id.title));
        TestSupport.click(page.findViewById(R.id.btn_back));
        assertTrue(page.isFinishing());
    }
}
