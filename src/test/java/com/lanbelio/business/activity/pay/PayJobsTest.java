package com.lanbelio.business.activity.pay;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.riceandbean.downline.DownlineOrderDetailActivity;
import com.lanbelio.business.activity.riceandbean.downline.DownlineOrderListActivity;
import com.lanbelio.business.activity.riceandbean.downline.MyCouponListActivity;
import com.lanbelio.modelVO.beanProducts.DownlineDiscountDetailVO;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;
import com.lanbelio.suyuan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lanbelio.TestSupport.next;
import static com.lanbelio.TestSupport.row;
import static com.lanbelio.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** WeChat Pay is billing: with no WeChat here the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Test
    public void weChatPayLeavesTheOrderUnpaid() {
        com.lanbelio.business.activity.riceandbean.RiceAndBeanJobsTest.claimCoupon();
        com.lanbelio.business.activity.riceandbean.RiceAndBeanJobsTest.placeOrder();
        DownlineOrderListActivity orders = TestSupport.openFromMenu("customer", R.id.riceAndBean_order, DownlineOrderListActivity.class);
        DownlineOrderDetailActivity detail = openWithOwnCoupon(orders);
        assertEquals("折后价格:270元", ((TextView) detail.findViewById(R.id.new_totalAmount)).getText().toString());

        TestSupport.click(detail.findViewById(R.id.change_state));
        ChoosePayWayActivity payWay = next(ChoosePayWayActivity.class);
        TextView description = payWay.findViewById(R.id.order_description);
        TestSupport.waitFor(() -> description.getText().length() > 0);
        assertEquals(((TextView) detail.findViewById(R.id.order_num)).getText().toString(), description.getText().toString());
        assertEquals("280", ((TextView) payWay.findViewById(R.id.order_money)).getText().toString());
        assertEquals("270", ((TextView) payWay.findViewById(R.id.order_real)).getText().toString());
        TestSupport.click(payWay.findViewById(R.id.pay));
        assertEquals("请选择支付方式!", ShadowToast.getTextOfLatestToast());
        ((CheckBox) payWay.findViewById(R.id.wx_pay)).setChecked(true);
        ShadowToast.reset();
        TestSupport.click(payWay.findViewById(R.id.pay));
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("微信支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        TestSupport.click(orders.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> Short.valueOf((short) 0).equals(((DownlineOrderManageVO) rows(orders, R.id.listview_order).getItem(0)).getState()));
    }

    /** A coupon the bill does not reach, chosen after one it does, leaves the order to be paid in full. */
    @Test
    public void aCouponOverTheBillDropsTheOneChosenBefore() {
        com.lanbelio.business.activity.riceandbean.RiceAndBeanJobsTest.claimCoupon();
        com.lanbelio.business.activity.riceandbean.RiceAndBeanJobsTest.placeOrder();
        DownlineOrderDetailActivity detail = openWithOwnCoupon(TestSupport.openFromMenu("customer", R.id.riceAndBean_order, DownlineOrderListActivity.class));
        Long historyId = ((DownlineOrderManageVO) detail.getIntent().getSerializableExtra("orderInfo")).getHistoryId();
        assertEquals("折后价格:270元", ((TextView) detail.findViewById(R.id.new_totalAmount)).getText().toString());
        chooseCoupon(detail, 500, 50);
        assertEquals("订单金额还未达到使用条件", ShadowToast.getTextOfLatestToast());

        TestSupport.click(detail.findViewById(R.id.change_state));
        ChoosePayWayActivity payWay = next(ChoosePayWayActivity.class);
        DownlineOrderManageVO paid = (DownlineOrderManageVO) payWay.getIntent().getBundleExtra("info").getSerializable("value");
        assertEquals(historyId, paid.getHistoryId());
        TextView real = payWay.findViewById(R.id.order_real);
        TestSupport.waitFor(() -> real.getText().length() > 0);
        assertEquals("280", real.getText().toString());
    }

    /** Opens the first order on the list and takes the first coupon from the customer's own coupon list. */
    private static DownlineOrderDetailActivity openWithOwnCoupon(DownlineOrderListActivity orders) {
        TestSupport.waitFor(() -> rows(orders, R.id.listview_order).getCount() > 0);
        row(orders, R.id.listview_order, 0).performClick();
        DownlineOrderDetailActivity detail = next(DownlineOrderDetailActivity.class);
        TestSupport.click(detail.findViewById(R.id.use_coupon));
        MyCouponListActivity coupons = Robolectric.buildActivity(MyCouponListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> rows(coupons, R.id.listview_order).getCount() > 0);
        row(coupons, R.id.listview_order, 0).performClick();
        TestSupport.back(detail, coupons);
        return detail;
    }

    /** Taps 使用优惠券 on the order and has the coupon list hand back a coupon that no seeded one matches. */
    private static void chooseCoupon(DownlineOrderDetailActivity detail, int fullUser, int discountValue) {
        TestSupport.click(detail.findViewById(R.id.use_coupon));
        DownlineDiscountDetailVO coupon = new DownlineDiscountDetailVO();
        coupon.setDiscountId(999L);
        coupon.setDiscountName("满" + fullUser + "减" + discountValue);
        coupon.setFullUser(new java.math.BigDecimal(fullUser));
        coupon.setDiscountValue(new java.math.BigDecimal(discountValue));
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("discountDetail", coupon));
    }

    /** WeChat's own "paid" answer (set here by the test alone) is greeted and leads back to the order list. */
    @Test
    public void paidAnswerFromWeChatReturnsToTheOrders() {
        TestSupport.signIn("customer", "123456", false);
        com.lanbelio.frame.app.WorkApplication.getmSpUtil().setOrderType("1");
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(DownlineOrderListActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
