package com.lanbelio.business.activity.riceandbean;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agricultural goods (riceandbean): buying, coupons, orders of customer and dealer, delivery. */
@RunWith(RobolectricTestRunner.class)
public class RiceAndBeanJobsTest {

    /** The first row of a pulled list, as the screen shows it. */
    static android.view.View row(Activity screen, int listId, int position) {
        ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** A customer orders 2 bags of the seeded dealer's rice; returns the order screen after submitting. */
    static RiceAndBeanPurActivity placeOrder() {
        RiceAndBeanPurActivity order = TestSupport.openFromMenu("customer", R.id.riceAndBean_purchase, RiceAndBeanPurActivity.class);
        TextView address = order.findViewById(R.id.address);
        TestSupport.waitFor(() -> address.getText().length() > 0);
        TestSupport.click(order.findViewById(R.id.add_goods));
        Intent toShop = shadowOf(order).getNextStartedActivity();
        RiceAndBeanPurAddActivity shop = Robolectric.buildActivity(RiceAndBeanPurAddActivity.class, toShop).setup().get();
        ListView goods = ((PullToRefreshListView) shop.findViewById(R.id.goods_list)).getRefreshableView();
        TestSupport.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        row(shop, R.id.goods_list, 0).performClick();
        Intent toFormats = shadowOf(shop).getNextStartedActivity();
        ChooseProductActivity formats = Robolectric.buildActivity(ChooseProductActivity.class, toFormats).setup().get();
        ListView formatList = formats.findViewById(R.id.listView_format);
        TestSupport.waitFor(() -> formatList.getAdapter().getCount() > 0);
        android.view.View first = formatList.getAdapter().getView(0, null, formatList);
        first.performClick();
        ((EditText) first.findViewById(R.id.num)).setText("2");
        TestSupport.click(formats.findViewById(R.id.save_change));
        shadowOf(shop).receiveResult(toFormats, Activity.RESULT_OK, shadowOf(formats).getResultIntent());
        shadowOf(order).receiveResult(toShop, Activity.RESULT_OK, shadowOf(shop).getResultIntent());
        ((EditText) order.findViewById(R.id.order_introduce)).setText("请上午送到");
        TestSupport.click(order.findViewById(R.id.save_change));
        TestSupport.waitFor(order::isFinishing);
        return order;
    }

    @Test
    public void customerBuysAgriculturalGoods() {
        RiceAndBeanPurActivity order = placeOrder();
        assertEquals("130", ((TextView) order.findViewById(R.id.totalMoney)).getText().toString());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }
}
