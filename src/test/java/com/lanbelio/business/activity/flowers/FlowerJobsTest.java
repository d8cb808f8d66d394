package com.lanbelio.business.activity.flowers;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.model.flower.FlowerInOrder;
import com.lanbelio.model.flower.FlowerLibrary;
import com.lanbelio.model.flower.FlowerOutOrder;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flowers: purchases (with labels), sales from stock, and the purchase, sale and stock lists. */
@RunWith(RobolectricTestRunner.class)
public class FlowerJobsTest {

    private static ListView rows(android.view.View page) {
        return ((PullToRefreshListView) page).getRefreshableView();
    }

    /** The stock that the stock tab shows of that product. */
    private static int stock(FlowersActivity home, String product) {
        TestSupport.click(home.findViewById(R.id.flower_home_menu_stock));
        TestSupport.settle();
        ListView shown = rows(home.findViewById(R.id.listview_flower_stock));
        for (int i = 0; i < shown.getAdapter().getCount(); i++) {
            Object row = shown.getAdapter().getItem(i);
            if (row instanceof FlowerLibrary && product.equals(((FlowerLibrary) row).getProductName())) return ((FlowerLibrary) row).getLibraryNum();
        }
        return 0;
    }

    /** Whether the list shows no record (only its pull-to-refresh header and footer). */
    private static boolean empty(android.view.View page) {
        ListView shown = rows(page);
        return shown.getAdapter().getCount() == shown.getHeaderViewsCount() + shown.getFooterViewsCount();
    }

    /** Adds a line of 红玫瑰 with the label detail at that place of the first label's choices (0 is 空). */
    private static void addLine(FlowerInActivity in, int choice, String num, String money) {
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
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        ((EditText) line.findViewById(R.id.product_num)).setText(num);
        ((EditText) line.findViewById(R.id.product_money)).setText(money);
        TestSupport.click(line.findViewById(R.id.save_choose));
        TestSupport.back(in, line);
    }

    /** The label that a purchase detail's line shows. */
    private static String label(FlowerInDetailActivity detail, int line) {
        ListView shown = detail.findViewById(R.id.flower_in_detail_listView);
        android.widget.GridView grid = shown.getAdapter().getView(line, null, shown).findViewById(R.id.flower_in_detail_item_gridView);
        String text = ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString();
        return text.substring(text.indexOf('：') + 1);
    }

    /** Saving once the session has run out: the server's refusal is shown and the form stays open; then signed in again. */
    private static void refusedWhenSignedOut(android.app.Activity form, int save) {
        String token = WorkApplication.getmSpUtil().getToken();
        WorkApplication.getmSpUtil().setToken("expired");
        TestSupport.click(form.findViewById(save));
        TestSupport.waitFor(() -> "登录超时，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        WorkApplication.getmSpUtil().setToken(token);
    }

    @Test
    public void recordFlowerPurchaseWithLabel() {
        TestSupport.keptOut("government", R.id.flower_in_out_stock);
        FlowersActivity home = TestSupport.menu("dealer", R.id.flower_in_out_stock, FlowersActivity.class);
        TestSupport.settle();
        int before = stock(home, "红玫瑰");
        TestSupport.click(home.findViewById(R.id.flower_home_menu_in));
        TestSupport.click(home.findViewById(R.id.content_add));
        FlowerInActivity in = TestSupport.next(FlowerInActivity.class);
        TestSupport.click(in.findViewById(R.id.flower_procurement_save));
        assertEquals("请填写供应商信息", ShadowToast.getTextOfLatestToast());
        ((EditText) in.findViewById(R.id.flower_procurement_supplier_name)).setText("斗南花市");
        ((EditText) in.findViewById(R.id.flower_procurement_supplier_phone)).setText("13900000009");

        addLine(in, 1, "20", "60");
        addLine(in, 2, "5", "15");
        assertEquals("25", ((TextView) in.findViewById(R.id.total_num)).getText().toString());
        refusedWhenSignedOut(in, R.id.flower_procurement_save);

        TestSupport.click(in.findViewById(R.id.flower_procurement_save));
        TestSupport.waitFor(in::isFinishing);
        TestSupport.back(home, in);
        TestSupport.settle();
        FlowerInOrder saved = (FlowerInOrder) rows(home.findViewById(R.id.listview_flower_in)).getAdapter().getItem(1);
        assertEquals("斗南花市", saved.getSupplierName());
        assertEquals(75, saved.getTotalMoney().intValue());
        assertEquals(before + 25, stock(home, "红玫瑰"));
        ListView lines = rows(home.findViewById(R.id.listview_flower_in));
        lines.getAdapter().getView(1, null, lines).findViewById(R.id.flower_in_item_layout).performClick();
        FlowerInDetailActivity detail = TestSupport.next(FlowerInDetailActivity.class);
        TestSupport.settle();
        assertEquals("云南", label(detail, 0));
        assertEquals("湖南", label(detail, 1));
        FlowersActivity other = TestSupport.menu("dealer2", R.id.flower_in_out_stock, FlowersActivity.class); // another dealer
        TestSupport.settle();
        assertTrue(empty(other.findViewById(R.id.listview_flower_in)));
        assertEquals(0, stock(other, "红玫瑰"));
    }

    @Test
    public void recordFlowerSaleFromStock() {
        FlowersActivity home = TestSupport.menu("dealer", R.id.flower_in_out_stock, FlowersActivity.class);
        TestSupport.settle();
        int before = stock(home, "红玫瑰");
        TestSupport.click(home.findViewById(R.id.flower_home_menu_out));
        TestSupport.settle();
        TestSupport.click(home.findViewById(R.id.content_add));
        FlowerOutActivity out = TestSupport.next(FlowerOutActivity.class);
        TestSupport.click(out.findViewById(R.id.flower_sell_submit));
        assertEquals("下线客户名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) out.findViewById(R.id.flower_sell_offlineName)).setText("花店乙");
        ((EditText) out.findViewById(R.id.flower_sell_offlinePhone)).setText("13900000013");
        TestSupport.click(out.findViewById(R.id.flower_sell_add_product));
        FlowerOutChooseProductActivity none = TestSupport.next(FlowerOutChooseProductActivity.class);
        TestSupport.settle();
        TestSupport.click(none.findViewById(R.id.flower_sell_choose_submit)); // no row ticked
        TestSupport.back(out, none);
        TestSupport.click(out.findViewById(R.id.flower_sell_submit));
        assertEquals("请添加要出库的产品信息", ShadowToast.getTextOfLatestToast());

        TestSupport.click(out.findViewById(R.id.flower_sell_add_product));
        FlowerOutChooseProductActivity stock = TestSupport.next(FlowerOutChooseProductActivity.class);
        TestSupport.settle();
        ListView lines = rows(stock.findViewById(R.id.listview_flower_sell_choose));
        android.view.View line = lines.getAdapter().getView(1, null, lines);
        line.performClick();
        ((EditText) line.findViewById(R.id.flower_sell_choose_item_num)).setText("200");
        ((EditText) line.findViewById(R.id.flower_sell_choose_item_price)).setText("90");
        TestSupport.click(stock.findViewById(R.id.flower_sell_choose_submit));
        assertEquals("第1行的数量超标", ShadowToast.getTextOfLatestToast());
        ((EditText) line.findViewById(R.id.flower_sell_choose_item_num)).setText("30");
        TestSupport.click(stock.findViewById(R.id.flower_sell_choose_submit));
        TestSupport.back(out, stock);
        assertEquals("90", ((TextView) out.findViewById(R.id.flower_sell_allMoney)).getText().toString());
        refusedWhenSignedOut(out, R.id.flower_sell_submit);

        TestSupport.click(out.findViewById(R.id.flower_sell_submit));
        TestSupport.waitFor(out::isFinishing);
        TestSupport.back(home, out);
        TestSupport.settle();
        FlowerOutOrder saved = (FlowerOutOrder) rows(home.findViewById(R.id.listview_flower_out)).getAdapter().getItem(1);
        assertEquals("花店乙", saved.getClientName());
        assertEquals(30, saved.getTotalNum().intValue());
        assertEquals(before - 30, stock(home, "红玫瑰"));
        FlowersActivity other = TestSupport.menu("dealer2", R.id.flower_in_out_stock, FlowersActivity.class); // another dealer
        TestSupport.click(other.findViewById(R.id.flower_home_menu_out));
        TestSupport.settle();
        assertTrue(empty(other.findViewById(R.id.listview_flower_out)));
    }

    private static <T extends android.app.Activity> T openLast(android.view.View page, int row, Class<T> screen) {
        ListView list = rows(page);
        list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list).findViewById(row).performClick();
        return TestSupport.next(screen);
    }

    @Test
    public void browseFlowerPurchasesSalesAndStock() {
        FlowersActivity home = TestSupport.menu("dealer", R.id.flower_in_out_stock, FlowersActivity.class);
        TestSupport.settle();
        FlowerInDetailActivity inDetail = openLast(home.findViewById(R.id.listview_flower_in), R.id.flower_in_item_layout, FlowerInDetailActivity.class);
        TestSupport.settle();
        assertEquals("昆明花卉基地", ((TextView) inDetail.findViewById(R.id.flower_in_detail_supplierName)).getText().toString());
        assertEquals(1, ((ListView) inDetail.findViewById(R.id.flower_in_detail_listView)).getAdapter().getCount());
        assertEquals("云南", label(inDetail, 0));

        TestSupport.click(home.findViewById(R.id.flower_home_menu_out));
        TestSupport.settle();
        FlowerOutDetailActivity outDetail = openLast(home.findViewById(R.id.listview_flower_out), R.id.flower_out_item_layout, FlowerOutDetailActivity.class);
        TestSupport.settle();
        assertEquals("花店甲", ((TextView) outDetail.findViewById(R.id.flower_out_detail_offlineName)).getText().toString());
        ListView sold = outDetail.findViewById(R.id.flower_out_detail_listView);
        TextView product = sold.getAdapter().getView(0, null, sold).findViewById(R.id.flower_in_detail_item_productName);
        assertEquals("红玫瑰", product.getText().toString());

        TestSupport.click(home.findViewById(R.id.flower_home_menu_stock));
        TestSupport.settle();
        FlowerLibrary stock = (FlowerLibrary) rows(home.findViewById(R.id.listview_flower_stock)).getAdapter().getItem(1);
        assertEquals("红玫瑰", stock.getProductName());
        assertEquals(1, stock.getLabelList().size());
    }
}
