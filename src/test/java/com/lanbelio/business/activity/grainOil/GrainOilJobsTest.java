package com.lanbelio.business.activity.grainOil;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.model.grain.GrainInOrder;
import com.lanbelio.model.grain.GrainLibrary;
import com.lanbelio.model.grain.GrainOutOrder;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Grain and oil: stock-in, stock-out within stock, and the purchase, sale and stock lists. */
@RunWith(RobolectricTestRunner.class)
public class GrainOilJobsTest {

    private static ListView rows(GrainOilActivity home, int page) {
        return ((PullToRefreshListView) home.findViewById(page)).getRefreshableView();
    }

    private static View line(ListView form) {
        return form.getAdapter().getView(0, null, form);
    }

    /** Taps the category of that name in the tree: a parent opens, a leaf is picked. */
    static void tap(ListView tree, String name, boolean leaf) {
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            View node = tree.getAdapter().getView(i, null, tree);
            if (name.equals(((TextView) node.findViewById(R.id.id_treenode_label)).getText().toString())) {
                if (leaf) {
                    node.performClick();
                } else {
                    tree.performItemClick(node, i, i);
                }
                return;
            }
        }
    }

    /** The stock tab's row of that product, or null. */
    private static GrainLibrary stock(GrainOilActivity home, String product) {
        TestSupport.click(home.findViewById(R.id.grain_oil_menu_stock_layout));
        TestSupport.settle();
        ListView shown = rows(home, R.id.listview_grain_oil_stock);
        for (int i = 0; i < shown.getAdapter().getCount(); i++) {
            Object row = shown.getAdapter().getItem(i);
            if (row instanceof GrainLibrary && product.equals(((GrainLibrary) row).getProductName())) return (GrainLibrary) row;
        }
        return null;
    }

    @Test
    public void recordStockIn() {
        TestSupport.keptOut("government", R.id.grain_oil);
        GrainOilActivity home = TestSupport.menu("dealer", R.id.grain_oil, GrainOilActivity.class);
        TestSupport.settle();
        TestSupport.click(home.findViewById(R.id.content_add));
        GrainInActivity in = TestSupport.next(GrainInActivity.class);
        TestSupport.click(in.findViewById(R.id.save_input));
        assertEquals("请填写供应商名称", ShadowToast.getTextOfLatestToast());
        ((EditText) in.findViewById(R.id.supplier_name)).setText("益海粮油");
        ((EditText) in.findViewById(R.id.supplier_phone)).setText("13900000023");
        ((EditText) in.findViewById(R.id.detail_address_proverty)).setText("长沙");
        ListView form = in.findViewById(R.id.listView_size);
        line(form).findViewById(R.id.product_type).performClick();
        ProductTypeActivity types = TestSupport.next(ProductTypeActivity.class);
        TestSupport.settle();
        ListView tree = types.findViewById(R.id.type_list);
        tap(tree, "粮油", false);
        tap(tree, "食用油", true);
        TestSupport.back(in, types);
        line(form).findViewById(R.id.product_name).performClick();
        TestSupport.settle();
        TestSupport.pick("菜籽油");
        View row = line(form);
        ((EditText) row.findViewById(R.id.product_weight)).setText("80");
        ((EditText) row.findViewById(R.id.money)).setText("520");
        TestSupport.click(in.findViewById(R.id.save_input));
        TestSupport.waitFor(in::isFinishing);
        TestSupport.back(home, in);
        TestSupport.settle();
        GrainInOrder saved = (GrainInOrder) rows(home, R.id.listview_grain_oil_in).getAdapter().getItem(1);
        assertEquals("益海粮油", saved.getSupplierName());
        assertEquals(520, saved.getTotalMoney().intValue());
        assertEquals(80, stock(home, "菜籽油").getWeight().intValue());
        assertEquals("食用油", stock(home, "菜籽油").getTypeName());
        GrainOilActivity other = TestSupport.menu("dealer2", R.id.grain_oil, GrainOilActivity.class); // another dealer
        TestSupport.settle();
        assertEquals(0, TestSupport.rows(other, R.id.listview_grain_oil_in).getCount());
        assertEquals(null, stock(other, "菜籽油"));
        TestSupport.click(other.findViewById(R.id.grain_oil_menu_out_layout));
        TestSupport.settle();
        assertEquals(0, TestSupport.rows(other, R.id.listview_grain_oil_out).getCount());
    }

    @Test
    public void recordStockOutWithinStock() {
        GrainOilActivity home = TestSupport.menu("dealer", R.id.grain_oil, GrainOilActivity.class);
        TestSupport.settle();
        TestSupport.click(home.findViewById(R.id.grain_oil_menu_out_layout));
        TestSupport.settle();
        TestSupport.click(home.findViewById(R.id.content_add));
        GrainOutActivity out = TestSupport.next(GrainOutActivity.class);
        ((EditText) out.findViewById(R.id.supplier_name)).setText("食堂乙");
        ((EditText) out.findViewById(R.id.supplier_phone)).setText("13900000024");
        ((EditText) out.findViewById(R.id.detail_address_proverty)).setText("株洲");
        ListView form = out.findViewById(R.id.listView_size);
        line(form).findViewById(R.id.product_name).performClick();
        TestSupport.settle();
        TestSupport.pick("东北大米");
        View row = line(form);
        ((EditText) row.findViewById(R.id.product_weight)).setText("40");
        TestSupport.click(out.findViewById(R.id.save_input)); // no money typed
        assertEquals("请补全产品金额", ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.product_weight)).setText("600");
        ((EditText) row.findViewById(R.id.money)).setText("3000");
        TestSupport.click(out.findViewById(R.id.save_input));
        assertEquals("东北大米重量超标,最多录入500KG", ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.product_weight)).setText("40");
        TestSupport.click(out.findViewById(R.id.save_input));
        TestSupport.waitFor(out::isFinishing);
        TestSupport.back(home, out);
        TestSupport.settle();
        GrainOutOrder saved = (GrainOutOrder) rows(home, R.id.listview_grain_oil_out).getAdapter().getItem(1);
        assertEquals("食堂乙", saved.getCustomerName());
        assertEquals(40, saved.getTotalWeight().intValue());
        assertEquals(460, stock(home, "东北大米").getWeight().intValue());
    }

    private static <T extends android.app.Activity> T openLast(ListView list, int row, Class<T> screen) {
        list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list).findViewById(row).performClick();
        T detail = TestSupport.next(screen);
        TestSupport.settle();
        return detail;
    }

    @Test
    public void browsePurchasesSalesAndStock() {
        GrainOilActivity home = TestSupport.menu("dealer", R.id.grain_oil, GrainOilActivity.class);
        TestSupport.settle();
        GrainInOrderDetailActivity in = openLast(rows(home, R.id.listview_grain_oil_in), R.id.grain_oil_in_item_main,
                GrainInOrderDetailActivity.class);
        assertEquals("五常米业", ((TextView) in.findViewById(R.id.name)).getText().toString());
        assertEquals(1, ((ListView) in.findViewById(R.id.listView_format)).getAdapter().getCount());

        TestSupport.click(home.findViewById(R.id.grain_oil_menu_out_layout));
        TestSupport.settle();
        GrainOutOrderDetailActivity out = openLast(rows(home, R.id.listview_grain_oil_out), R.id.grain_oil_out_item_main,
                GrainOutOrderDetailActivity.class);
        assertEquals("食堂甲", ((TextView) out.findViewById(R.id.name)).getText().toString());
        assertEquals(1, ((ListView) out.findViewById(R.id.listView_format)).getAdapter().getCount());

        assertEquals("大米", stock(home, "东北大米").getTypeName());
    }
}
