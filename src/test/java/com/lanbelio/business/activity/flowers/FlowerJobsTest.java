package com.lanbelio.business.activity.flowers;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.model.flower.FlowerInOrder;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Flowers: purchases (with labels), sales from stock, and the purchase, sale and stock lists. */
@RunWith(RobolectricTestRunner.class)
public class FlowerJobsTest {

    private static ListView rows(android.view.View page) {
        return ((PullToRefreshListView) page).getRefreshableView();
    }

    @Test
    public void recordFlowerPurchaseWithLabel() {
        FlowersActivity home = TestSupport.menu("dealer", R.id.flower_in_out_stock, FlowersActivity.class);
        TestSupport.settle();
        TestSupport.click(home.findViewById(R.id.content_add));
        FlowerInActivity in = TestSupport.next(FlowerInActivity.class);
        TestSupport.click(in.findViewById(R.id.flower_procurement_save));
        assertEquals("请填写供应商信息", ShadowToast.getTextOfLatestToast());
        ((EditText) in.findViewById(R.id.flower_procurement_supplier_name)).setText("斗南花市");
        ((EditText) in.findViewById(R.id.flower_procurement_supplier_phone)).setText("13900000009");

        TestSupport.click(in.findViewById(R.id.flower_procurement_add_product));
        ChooseProductAndLabelActivity line = TestSupport.next(ChooseProductAndLabelActivity.class);
        TestSupport.settle();
        TestSupport.click(line.findViewById(R.id.product_type));
        ProductTypeActivity types = TestSupport.next(ProductTypeActivity.class);
        TestSupport.settle();
        ListView tree = types.findViewById(R.id.type_list);
        tree.getAdapter().getView(0, null, tree).performClick();
        TestSupport.back(line, types);
        assertEquals("鲜切花", ((TextView) line.findViewById(R.id.product_type)).getText().toString());
        TestSupport.click(line.findViewById(R.id.product_name));
        ChooseProductActivity products = TestSupport.next(ChooseProductActivity.class);
        TestSupport.settle();
        ((EditText) products.findViewById(R.id.flower_choose_product_layout_content)).setText("玫瑰");
        TestSupport.settle();
        ListView found = rows(products.findViewById(R.id.flower_choose_product_listView));
        found.getAdapter().getView(1, null, found).findViewById(R.id.flower_choose_product_item_layout).performClick();
        TestSupport.back(line, products);
        ListView labels = line.findViewById(R.id.label_view);
        labels.getAdapter().getView(0, null, labels).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) line.findViewById(R.id.product_num)).setText("20");
        ((EditText) line.findViewById(R.id.product_money)).setText("60");
        TestSupport.click(line.findViewById(R.id.save_choose));
        TestSupport.back(in, line);
        assertEquals("20", ((TextView) in.findViewById(R.id.total_num)).getText().toString());

        TestSupport.click(in.findViewById(R.id.flower_procurement_save));
        TestSupport.waitFor(in::isFinishing);
        TestSupport.back(home, in);
        TestSupport.settle();
        FlowerInOrder saved = (FlowerInOrder) rows(home.findViewById(R.id.listview_flower_in)).getAdapter().getItem(1);
        assertEquals("斗南花市", saved.getSupplierName());
        assertEquals(60, saved.getTotalMoney().intValue());
    }
}
