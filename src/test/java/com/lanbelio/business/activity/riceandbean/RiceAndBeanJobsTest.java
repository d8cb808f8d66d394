package com.lanbelio.business.activity.riceandbean;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.riceandbean.dealer.DealerDownlineDetailActivity;
import com.lanbelio.business.activity.riceandbean.dealer.DealerDownlineListActivity;
import com.lanbelio.business.activity.riceandbean.dealer.DealerCouponDetailActivity;
import com.lanbelio.business.activity.riceandbean.dealer.DealerCouponListActivity;
import com.lanbelio.business.activity.riceandbean.dealer.DistributionTaskListActivity;
import com.lanbelio.business.activity.riceandbean.dealer.NewDealerProductLibrayActivity;
import com.lanbelio.business.activity.riceandbean.dealer.OrderDistributionDetailActivity;
import com.lanbelio.business.activity.riceandbean.dealer.OrderDistributionListActivity;
import com.lanbelio.business.activity.riceandbean.dealer.NewDealerProductLibrayDetailActivity;
import com.lanbelio.business.activity.riceandbean.dealer.NewDealerProductLibrayDetailEditActivity;
import com.lanbelio.business.activity.riceandbean.downline.DownlineOrderAppealActivity;
import com.lanbelio.business.activity.riceandbean.downline.DownlineOrderDetailActivity;
import com.lanbelio.business.activity.riceandbean.downline.DownlineOrderListActivity;
import com.lanbelio.business.activity.riceandbean.downline.MyCouponListActivity;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static com.lanbelio.TestSupport.next;
import static com.lanbelio.TestSupport.row;
import static com.lanbelio.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agricultural goods (riceandbean): buying, coupons, orders of customer and dealer, delivery. */
@RunWith(RobolectricTestRunner.class)
public class RiceAndBeanJobsTest {

    /** A customer orders 2 bags of 10公斤装 and 1 of 25公斤装 of the seeded dealer's rice; returns the order screen after submitting. */
    public static RiceAndBeanPurActivity placeOrder() {
        RiceAndBeanPurActivity order = TestSupport.openFromMenu("customer", R.id.riceAndBean_purchase, RiceAndBeanPurActivity.class);
        TextView address = order.findViewById(R.id.address);
        TestSupport.waitFor(() -> address.getText().length() > 0);
        TestSupport.click(order.findViewById(R.id.add_goods));
        Intent toShop = shadowOf(order).getNextStartedActivity();
        RiceAndBeanPurAddActivity shop = Robolectric.buildActivity(RiceAndBeanPurAddActivity.class, toShop).setup().get();
        TestSupport.waitFor(() -> rows(shop, R.id.goods_list) != null && rows(shop, R.id.goods_list).getCount() > 0);
        assertEquals(2, rows(shop, R.id.choose_dealer_list).getCount());
        for (int i = 0; i < 2; i++) {
            TextView dealer = row(shop, R.id.choose_dealer_list, i).findViewById(R.id.supplier_name);
            assertEquals(i == 0 ? "张记粮油" : "李记果行", dealer.getText().toString());
        }
        row(shop, R.id.goods_list, 0).performClick();
        Intent toFormats = shadowOf(shop).getNextStartedActivity();
        ChooseProductActivity formats = Robolectric.buildActivity(ChooseProductActivity.class, toFormats).setup().get();
        ListView formatList = formats.findViewById(R.id.listView_format);
        TestSupport.waitFor(() -> formatList.getAdapter().getCount() > 0);
        for (int i = 0; i < 2; i++) {
            android.view.View format = formatList.getAdapter().getView(i, null, formatList);
            format.performClick();
            ((EditText) format.findViewById(R.id.num)).setText(i == 0 ? "2" : "1");
        }
        TestSupport.click(formats.findViewById(R.id.save_change));
        TestSupport.back(shop, formats);
        TestSupport.back(order, shop);
        TestSupport.click(order.findViewById(R.id.time_layout));
        for (int dateThenTime = 0; dateThenTime < 2; dateThenTime++) {
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        ((EditText) order.findViewById(R.id.order_introduce)).setText("请上午送到");
        TestSupport.click(order.findViewById(R.id.save_change));
        TestSupport.waitFor(order::isFinishing);
        return order;
    }

    @Test
    public void customerBuysAgriculturalGoods() {
        RiceAndBeanPurActivity order = placeOrder();
        assertEquals("280", ((TextView) order.findViewById(R.id.totalMoney)).getText().toString());
        assertTrue(((TextView) order.findViewById(R.id.time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        ListView shown = order.findViewById(R.id.listView_goods);
        for (int i = 0; i < 2; i++) {
            android.view.View line = shown.getAdapter().getView(i, null, shown);
            assertEquals(i == 0 ? "10公斤装" : "25公斤装", ((TextView) line.findViewById(R.id.format_name)).getText().toString());
        }

        DealerDownlineListActivity orders = TestSupport.openFromMenu("dealer", R.id.riceAndBean_orderList, DealerDownlineListActivity.class);
        TestSupport.waitFor(() -> rows(orders, R.id.listview_order).getCount() > 0);
        android.view.View placed = row(orders, R.id.listview_order, 0);
        assertEquals("王客户", ((TextView) placed.findViewById(R.id.name)).getText().toString());
        placed.performClick();
        DealerDownlineDetailActivity detail = next(DealerDownlineDetailActivity.class);
        assertTrue(((TextView) detail.findViewById(R.id.order_num)).getText().toString().matches("NC\\d+"));
        assertEquals("李四", ((TextView) detail.findViewById(R.id.kehu_name)).getText().toString());
        assertEquals("13800000004", ((TextView) detail.findViewById(R.id.kehu_phone)).getText().toString());
        assertEquals("湖南省长沙市芙蓉区五一大道1号", ((TextView) detail.findViewById(R.id.address)).getText().toString());
        ListView lines = detail.findViewById(R.id.listView_orderDetail);
        TestSupport.waitFor(() -> lines.getAdapter() != null);
        assertEquals(2, lines.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            android.view.View line = lines.getAdapter().getView(i, null, lines);
            assertEquals("东北大米", ((TextView) line.findViewById(R.id.product_name)).getText().toString());
            assertEquals(i == 0 ? "10公斤装" : "25公斤装", ((TextView) line.findViewById(R.id.format_name)).getText().toString());
        }
    }

    /** A customer claims the platform coupon from the shop screen of an order. */
    public static void claimCoupon() {
        RiceAndBeanPurActivity order = TestSupport.openFromMenu("customer", R.id.riceAndBean_purchase, RiceAndBeanPurActivity.class);
        TestSupport.click(order.findViewById(R.id.add_goods));
        RiceAndBeanPurAddActivity shop = next(RiceAndBeanPurAddActivity.class);
        TestSupport.click(shop.findViewById(R.id.ok));
        GetDiscountCouponListActivity coupons = next(GetDiscountCouponListActivity.class);
        TestSupport.waitFor(() -> rows(coupons, R.id.listview_order).getCount() > 0);
        ShadowToast.reset();
        row(coupons, R.id.listview_order, 0).findViewById(R.id.state).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerClaimsPlatformCoupon() {
        claimCoupon();
    }

    @Test
    public void customerSeesOwnCoupons() {
        claimCoupon();
        com.lanbelio.business.activity.riceandbean.downline.MyCouponListActivity mine =
                TestSupport.openFromMenu("customer", R.id.my_coupon, com.lanbelio.business.activity.riceandbean.downline.MyCouponListActivity.class);
        TestSupport.waitFor(() -> rows(mine, R.id.listview_order).getCount() > 0);
        android.view.View coupon = row(mine, R.id.listview_order, 0);
        assertEquals("满100元可优惠10元", ((TextView) coupon.findViewById(R.id.full_value)).getText().toString());
        assertEquals("未使用", ((TextView) coupon.findViewById(R.id.state)).getText().toString());
    }

    /** Starts the screen that the last action on this one opened. */
    @Test
    public void customerCancelsAnOrderAndAppealsARefusedReturn() {
        placeOrder();
        DownlineOrderListActivity orders = TestSupport.openFromMenu("customer", R.id.riceAndBean_order, DownlineOrderListActivity.class);
        TestSupport.waitFor(() -> rows(orders, R.id.listview_order).getCount() > 0);
        row(orders, R.id.listview_order, 0).performClick();
        DownlineOrderDetailActivity placed = next(DownlineOrderDetailActivity.class);
        assertEquals("待支付", ((TextView) placed.findViewById(R.id.state)).getText().toString());
        TestSupport.click(placed.findViewById(R.id.deselect_btn));
        TestSupport.waitFor(placed::isFinishing);

        TestSupport.click(orders.findViewById(R.id.order_state_layout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(12);
        TestSupport.waitFor(() -> rows(orders, R.id.listview_order).getCount() == 1);
        row(orders, R.id.listview_order, 0).performClick();
        DownlineOrderDetailActivity refused = next(DownlineOrderDetailActivity.class);
        TestSupport.click(refused.findViewById(R.id.sure_complaints));
        DownlineOrderAppealActivity appeal = next(DownlineOrderAppealActivity.class);
        TestSupport.click(appeal.findViewById(R.id.save));
        assertEquals("请输入申诉描述", ShadowToast.getTextOfLatestToast());
        ((TextView) appeal.findViewById(R.id.complaints_content)).setText("大米受潮，要求退货");
        TestSupport.click(appeal.findViewById(R.id.save));
        TestSupport.waitFor(appeal::isFinishing);
        TestSupport.click(orders.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> "大米受潮，要求退货".equals(
                ((DownlineOrderManageVO) rows(orders, R.id.listview_order).getItem(0)).getAppealDetails()));
    }

    @Test
    public void dealerShipsAPaidOrder() {
        DealerDownlineListActivity orders = TestSupport.openFromMenu("dealer", R.id.riceAndBean_orderList, DealerDownlineListActivity.class);
        TestSupport.click(orders.findViewById(R.id.order_state_layout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestSupport.waitFor(() -> rows(orders, R.id.listview_order).getCount() == 1);
        row(orders, R.id.listview_order, 0).performClick();
        DealerDownlineDetailActivity detail = next(DealerDownlineDetailActivity.class);
        assertEquals("NC202601010001", ((TextView) detail.findViewById(R.id.order_num)).getText().toString());
        TestSupport.click(detail.findViewById(R.id.change_state));
        TestSupport.waitFor(detail::isFinishing);
        TestSupport.click(orders.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> rows(orders, R.id.listview_order).getCount() == 0);
    }

    @Test
    public void dealerRepricesAFormatInItsLibrary() {
        NewDealerProductLibrayActivity library = TestSupport.openFromMenu("dealer", R.id.rice_bean_libray, NewDealerProductLibrayActivity.class);
        TestSupport.waitFor(() -> rows(library, R.id.order_list).getCount() > 0);
        assertEquals(android.view.View.GONE, library.findViewById(R.id.add_product).getVisibility()); // nothing wires its +
        for (String newPrice : new String[] {"148", "150"}) { // then the seeded price again, which placeOrder's total holds
            row(library, R.id.order_list, 0).performClick();
            NewDealerProductLibrayDetailActivity product = next(NewDealerProductLibrayDetailActivity.class);
            ListView formats = product.findViewById(R.id.listView_dealer_library);
            TestSupport.waitFor(() -> formats.getAdapter() != null);
            formats.getAdapter().getView(1, null, formats).performClick();
            NewDealerProductLibrayDetailEditActivity edit = next(NewDealerProductLibrayDetailEditActivity.class);
            EditText price = edit.findViewById(R.id.new_price);
            price.setText("");
            TestSupport.click(edit.findViewById(R.id.save_change));
            assertEquals("售价不能为空！", ShadowToast.getTextOfLatestToast());
            price.setText(".");
            TestSupport.click(edit.findViewById(R.id.save_change));
            assertEquals("售价格式不正确！", ShadowToast.getTextOfLatestToast());
            assertEquals(false, edit.isFinishing());
            price.setText(newPrice);
            TestSupport.click(edit.findViewById(R.id.save_change));
            TestSupport.waitFor(edit::isFinishing);

            row(library, R.id.order_list, 0).performClick();
            NewDealerProductLibrayDetailActivity again = next(NewDealerProductLibrayDetailActivity.class);
            ListView after = again.findViewById(R.id.listView_dealer_library);
            TestSupport.waitFor(() -> after.getAdapter() != null);
            assertEquals(newPrice, ((TextView) after.getAdapter().getView(1, null, after).findViewById(R.id.price)).getText().toString());
        }
    }

    @Test
    public void dealerViewsItsIssuedCoupons() {
        DealerCouponListActivity coupons = TestSupport.openFromMenu("dealer", R.id.dealer_coupon, DealerCouponListActivity.class);
        TestSupport.waitFor(() -> rows(coupons, R.id.listview_order).getCount() > 0);
        row(coupons, R.id.listview_order, 0).performClick();
        DealerCouponDetailActivity detail = next(DealerCouponDetailActivity.class);
        assertEquals("张记店庆券", ((TextView) detail.findViewById(R.id.discount_name)).getText().toString());
        assertEquals("3", ((TextView) detail.findViewById(R.id.get_num)).getText().toString());
    }

    @Test
    public void dealerSeesOrdersToDeliverAndTheRoster() {
        TestSupport.tapMenu("dealer", R.id.order_distribution);
        java.util.Deque<Runnable> sent = new java.util.ArrayDeque<>();
        ShadowPausedAsyncTask.overrideExecutor(sent::add); // the screen's requests wait until the test answers them
        OrderDistributionListActivity orders = next(OrderDistributionListActivity.class);
        sent.pollFirst().run(); // the dealer check's user, then its delivery info, are answered before the first page
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sent.pollLast().run();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowPausedAsyncTask.overrideExecutor(null);
        while (!sent.isEmpty()) sent.pollFirst().run();
        TestSupport.waitFor(() -> rows(orders, R.id.listview_order).getCount() > 0);
        TestSupport.settle();
        java.util.Set<String> codes = new java.util.HashSet<>();
        for (int row = 0; row < rows(orders, R.id.listview_order).getCount(); row++) {
            String code = ((DownlineOrderManageVO) rows(orders, R.id.listview_order).getItem(row)).getCode();
            assertTrue(code + " listed twice", codes.add(code));
        }
        int i = 0;
        while (!"NC202601010001".equals(((DownlineOrderManageVO) rows(orders, R.id.listview_order).getItem(i)).getCode())) i++;
        row(orders, R.id.listview_order, i).performClick();
        OrderDistributionDetailActivity detail = next(OrderDistributionDetailActivity.class);
        assertEquals("NC202601010001", ((TextView) detail.findViewById(R.id.order_num)).getText().toString());
        TestSupport.click(orders.findViewById(R.id.ok));
        DistributionTaskListActivity roster = next(DistributionTaskListActivity.class);
        TestSupport.waitFor(() -> rows(roster, R.id.listview_order).getCount() > 0);
        assertEquals("王师傅", ((TextView) row(roster, R.id.listview_order, 0).findViewById(R.id.deliver_name)).getText().toString());
        OrderDistributionListActivity other = TestSupport.menu("dealer2", R.id.order_distribution, OrderDistributionListActivity.class);
        TestSupport.click(other.findViewById(R.id.ok));
        DistributionTaskListActivity otherRoster = next(DistributionTaskListActivity.class);
        TestSupport.settle();
        assertEquals(0, rows(otherRoster, R.id.listview_order).getCount()); // another dealer: its own schedule, none
    }

    /** Another customer and another dealer list none of the orders and coupons that the seeded ones list. */
    @Test
    public void otherUsersListNoneOfTheOrdersAndCoupons() {
        placeOrder();
        claimCoupon();
        assertEquals(0, TestSupport.listed("customer2", R.id.riceAndBean_order, DownlineOrderListActivity.class, R.id.listview_order));
        assertEquals(0, TestSupport.listed("customer2", R.id.my_coupon, MyCouponListActivity.class, R.id.listview_order));
        assertEquals(0, TestSupport.listed("dealer2", R.id.riceAndBean_orderList, DealerDownlineListActivity.class, R.id.listview_order));
        assertEquals(0, TestSupport.listed("dealer2", R.id.order_distribution, OrderDistributionListActivity.class, R.id.listview_order));
        assertEquals(0, TestSupport.listed("dealer2", R.id.dealer_coupon, DealerCouponListActivity.class, R.id.listview_order));
        assertTrue(TestSupport.listed("customer", R.id.riceAndBean_order, DownlineOrderListActivity.class, R.id.listview_order) > 0);
        assertTrue(TestSupport.listed("customer", R.id.my_coupon, MyCouponListActivity.class, R.id.listview_order) > 0);
        assertTrue(TestSupport.listed("dealer", R.id.riceAndBean_orderList, DealerDownlineListActivity.class, R.id.listview_order) > 0);
    }

    /** Each entry of these jobs lets in only its role: others get the code's own message and no screen. */
    @Test
    public void menuEntriesKeepOtherRolesOut() {
        TestSupport.keptOut("customer", R.id.riceAndBean_orderList, R.id.rice_bean_libray, R.id.order_distribution, R.id.sell_order, R.id.product_library, R.id.pay_order);
        TestSupport.keptOut("dealer", R.id.riceAndBean_purchase, R.id.riceAndBean_order, R.id.client_buy, R.id.buy_order, R.id.client_scan, R.id.meat_order);
    }
}
