package com.lanbelio.business.activity.dealerproductlibrary;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderDetailActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderListActivity;
import com.lanbelio.business.activity.product.ProductJobsTest;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.modelVO.dealerSellOrder.DealerSellOrderVO;
import com.lanbelio.model.supplierproduct.SupplierOrderInfo;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lanbelio.TestSupport.next;
import static com.lanbelio.TestSupport.row;
import static com.lanbelio.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Dealer product library: customers' purchase orders, the dealer's library, sales and purchase orders, product change. */
@RunWith(RobolectricTestRunner.class)
public class DealerProductLibraryJobsTest {

    /** Unit price of the format last bought by buyFromDealer, as the format screen showed it. */
    static String unitPrice;

    /** A customer orders 3 cans of the seeded dealer's oil, with a memo; returns the order screen after submitting. */
    static ClientCreateOrderActivity buyFromDealer() {
        ClientCreateOrderActivity order = TestSupport.openFromMenu("customer", R.id.client_buy, ClientCreateOrderActivity.class);
        TestSupport.click(order.findViewById(R.id.save_change));
        assertEquals("您还没有添加商品", ShadowToast.getTextOfLatestToast());
        TestSupport.click(order.findViewById(R.id.add_goods));
        Intent toShop = shadowOf(order).getNextStartedActivity();
        ClientBuyProductActivity shop = Robolectric.buildActivity(ClientBuyProductActivity.class, toShop).setup().get();
        TestSupport.waitFor(() -> rows(shop, R.id.goods_list) != null && rows(shop, R.id.goods_list).getCount() > 0);
        row(shop, R.id.goods_list, 0).performClick();
        Intent toFormats = shadowOf(shop).getNextStartedActivity();
        ClientChooseFormatActivity formats = Robolectric.buildActivity(ClientChooseFormatActivity.class, toFormats).setup().get();
        ListView formatList = formats.findViewById(R.id.listView_format);
        TestSupport.waitFor(() -> formatList.getAdapter().getCount() > 0);
        android.view.View first = formatList.getAdapter().getView(0, null, formatList);
        first.performClick();
        ((EditText) first.findViewById(R.id.num)).setText("3");
        unitPrice = ((TextView) first.findViewById(R.id.price)).getText().toString();
        TestSupport.click(formats.findViewById(R.id.save_change));
        TestSupport.back(shop, formats);
        TestSupport.back(order, shop);
        ((EditText) order.findViewById(R.id.order_introduce)).setText("下午送到");
        TestSupport.click(order.findViewById(R.id.save_change));
        TestSupport.waitFor(order::isFinishing);
        return order;
    }

    @Test
    public void customerPlacesAPurchaseOrderWithADealer() {
        ClientCreateOrderActivity order = buyFromDealer();
        assertEquals(new java.math.BigDecimal(unitPrice).multiply(new java.math.BigDecimal(3)).toString(),
                ((TextView) order.findViewById(R.id.totalMoney)).getText().toString());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dealerRepricesAProductInItsLibrary() {
        DealerProductLibraryActivity library = TestSupport.openFromMenu("dealer", R.id.product_library, DealerProductLibraryActivity.class);
        ListView formats = firstFormats(library);
        formats.getAdapter().getView(0, null, formats).performClick();
        DealerProductLibraryEditActivity edit = next(DealerProductLibraryEditActivity.class);
        ((EditText) edit.findViewById(R.id.new_price)).setText("");
        TestSupport.click(edit.findViewById(R.id.save_change));
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.new_price)).setText("78");
        TestSupport.click(edit.findViewById(R.id.save_change));
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        ListView after = firstFormats(library);
        assertEquals("78", ((TextView) after.getAdapter().getView(0, null, after).findViewById(R.id.sell_price)).getText().toString());
    }

    /** The dealer filters its product library by a product type, then lists all types again. */
    @Test
    public void dealerFiltersItsLibraryByProductType() {
        DealerProductLibraryActivity library = TestSupport.openFromMenu("dealer", R.id.product_library, DealerProductLibraryActivity.class);
        TestSupport.waitFor(() -> rows(library, R.id.order_list).getCount() > 0);
        TestSupport.click(library.findViewById(R.id.product_type_layout));
        ProductJobsTest.pickType(library, shadowOf(library).getNextStartedActivity(), "水果", "苹果");
        assertEquals("苹果", TestSupport.text(library, R.id.product_type));
        ProductTypeActivity types = next(library.findViewById(R.id.product_type_layout), ProductTypeActivity.class);
        TestSupport.click(types.findViewById(R.id.look_all));
        TestSupport.back(library, types);
        assertEquals("全部", TestSupport.text(library, R.id.product_type));
        TestSupport.waitFor(() -> rows(library, R.id.order_list).getCount() > 0);
    }

    /** The formats of the library's first product, opened from the list, once they are listed. */
    private static ListView firstFormats(DealerProductLibraryActivity library) {
        TestSupport.waitFor(() -> rows(library, R.id.order_list).getCount() > 0);
        row(library, R.id.order_list, 0).performClick();
        ListView formats = next(DealerProductDetailActivity.class).findViewById(R.id.listView_dealer_library);
        TestSupport.waitFor(() -> formats.getAdapter() != null && formats.getAdapter().getCount() > 0);
        return formats;
    }

    private static int rowOf(Activity orders, String code) {
        TestSupport.waitFor(() -> rows(orders, R.id.listview_order).getCount() > 0);
        int i = 0;
        while (!code.equals(((DealerSellOrderVO) rows(orders, R.id.listview_order).getItem(i)).getCode())) i++;
        return i;
    }

    @Test
    public void customerPaysAPurchaseOrderAndTheDealerSeesItPaid() {
        buyFromDealer();
        SellOrderActivity bought = TestSupport.openFromMenu("customer", R.id.buy_order, SellOrderActivity.class);
        TestSupport.waitFor(() -> rows(bought, R.id.listview_order).getCount() > 0);
        DealerSellOrderVO placed = (DealerSellOrderVO) rows(bought, R.id.listview_order).getItem(0);
        assertEquals(0, new java.math.BigDecimal(unitPrice).multiply(new java.math.BigDecimal(3)).compareTo(placed.getAmount()));
        assertEquals("张记粮油", TestSupport.text(row(bought, R.id.listview_order, 0), R.id.name)); // the customer sees the dealer
        row(bought, R.id.listview_order, 0).performClick();
        SellOrderDetailActivity detail = next(SellOrderDetailActivity.class);
        assertEquals("张记粮油", TestSupport.text(detail, R.id.name));
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.state)).getText().toString());
        assertEquals(placed.getCode(), ((TextView) detail.findViewById(R.id.order_num)).getText().toString());
        assertEquals("下午送到", ((TextView) detail.findViewById(R.id.order_introduce)).getText().toString());
        TestSupport.click(detail.findViewById(R.id.change_state));
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        SellOrderActivity sold = TestSupport.openFromMenu("dealer", R.id.sell_order, SellOrderActivity.class);
        assertEquals("王客户", TestSupport.text(row(sold, R.id.listview_order, rowOf(sold, placed.getCode())), R.id.name)); // the dealer sees the customer
        row(sold, R.id.listview_order, rowOf(sold, placed.getCode())).performClick();
        SellOrderDetailActivity seen = next(SellOrderDetailActivity.class);
        assertEquals("王客户", TestSupport.text(seen, R.id.name));
        assertEquals("已支付", ((TextView) seen.findViewById(R.id.state)).getText().toString());
        for (String other : new String[]{"customer2", "dealer2"}) { // another customer, another dealer
            assertEquals(0, TestSupport.listed(other, other.equals("dealer2") ? R.id.sell_order : R.id.buy_order, SellOrderActivity.class, R.id.listview_order));
        }
    }

    /** The received supplier order of the dealer's purchase records, opened from 合同订单 (or the menu entry given). */
    private static CallSupplierOrderDetailActivity receivedOrder() {
        return receivedOrder(R.id.procurement_order, "JH202601030001");
    }

    private static CallSupplierOrderDetailActivity receivedOrder(int entry, String code) {
        CallSupplierOrderListActivity orders = TestSupport.openFromMenu("dealer", entry, CallSupplierOrderListActivity.class);
        TestSupport.waitFor(() -> rows(orders, R.id.listview_order).getCount() > 0);
        int i = 0;
        while (!code.equals(((SupplierOrderInfo) rows(orders, R.id.listview_order).getItem(i)).getOrderCode())) i++;
        row(orders, R.id.listview_order, i).performClick();
        CallSupplierOrderDetailActivity detail = next(CallSupplierOrderDetailActivity.class);
        TestSupport.waitFor(() -> "已收货".equals(((TextView) detail.findViewById(R.id.state)).getText().toString()));
        return detail;
    }

    @Test
    public void dealerConvertsReceivedGoodsIntoOwnProducts() {
        CallSupplierOrderDetailActivity detail = receivedOrder();
        TestSupport.click(detail.findViewById(R.id.change_state));
        ProductChangeActivity change = next(ProductChangeActivity.class);
        TestSupport.click(change.findViewById(R.id.change));
        assertEquals("您还没有选择商品", ShadowToast.getTextOfLatestToast());
        ListView goods = change.findViewById(R.id.detail);
        android.view.View line = goods.getAdapter().getView(0, null, goods);
        line.performClick();
        TestSupport.click(change.findViewById(R.id.change));
        assertEquals("请补全已选商品信息后再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) line.findViewById(R.id.num)).setText("."); // a number only begun counts as none
        ((EditText) line.findViewById(R.id.new_price)).setText("-");
        ShadowToast.reset();
        TestSupport.click(change.findViewById(R.id.change));
        assertEquals("请补全已选商品信息后再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) line.findViewById(R.id.num)).setText("20");
        ((EditText) line.findViewById(R.id.new_price)).setText("75");
        android.view.View redrawn = goods.getAdapter().getView(0, null, goods); // the line drawn anew shows what it holds
        assertEquals("20 75 true", TestSupport.text(redrawn, R.id.num) + " " + TestSupport.text(redrawn, R.id.new_price)
                + " " + ((android.widget.CheckBox) redrawn.findViewById(R.id.checkbox)).isChecked());
        TestSupport.click(change.findViewById(R.id.change));
        TestSupport.waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        CallSupplierOrderDetailActivity converted = receivedOrder();
        assertEquals(android.view.View.GONE, converted.findViewById(R.id.change_state).getVisibility());
        // The order keeps its line; the library's one row of that format (stock 100 shown) adds the 20 and takes the new price.
        ListView lines = converted.findViewById(R.id.listView_format);
        TestSupport.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
        assertEquals("600", TestSupport.text(lines.getAdapter().getView(0, null, lines), R.id.initAmount));
        DealerProductLibraryActivity library = TestSupport.openFromMenu("dealer", R.id.product_library, DealerProductLibraryActivity.class);
        ListView formats = firstFormats(library);
        assertEquals(1, rows(library, R.id.order_list).getCount());
        android.view.View format = formats.getAdapter().getView(0, null, formats);
        assertEquals("菜籽油 5升装 120 75", TestSupport.text(formats.getRootView(), R.id.product_name) + " " + TestSupport.text(format, R.id.format_name)
                + " " + TestSupport.text(format, R.id.library_num) + " " + TestSupport.text(format, R.id.sell_price));
        // Received fruit of a format the library does not hold becomes a new product showing its type.
        TestSupport.click(receivedOrder(R.id.fruit_order, "CG20251220001").findViewById(R.id.change_state));
        ProductChangeActivity fruit = next(ProductChangeActivity.class);
        ListView fruits = fruit.findViewById(R.id.detail);
        android.view.View orange = fruits.getAdapter().getView(0, null, fruits);
        orange.performClick();
        ((EditText) orange.findViewById(R.id.num)).setText("8");
        ((EditText) orange.findViewById(R.id.new_price)).setText("60");
        TestSupport.click(fruit.findViewById(R.id.change));
        TestSupport.waitFor(fruit::isFinishing);
        DealerProductLibraryActivity after = TestSupport.openFromMenu("dealer", R.id.product_library, DealerProductLibraryActivity.class);
        TestSupport.waitFor(() -> rows(after, R.id.order_list).getCount() == 2);
        assertEquals("麻阳冰糖橙 柑橘", TestSupport.text(row(after, R.id.order_list, 0), R.id.product_name) + " "
                + TestSupport.text(row(after, R.id.order_list, 0), R.id.produc_describe));
    }
}
