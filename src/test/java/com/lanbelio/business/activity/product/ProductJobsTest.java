package com.lanbelio.business.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.business.activity.main.RegistrationActivity;
import com.lanbelio.business.activity.myproduct.MyProductActivity;
import com.lanbelio.business.activity.product.activity.ProductDetailsActivity;
import com.lanbelio.business.activity.product.activity.ProductSearchActivity;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Market products: by category, search, my products. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /** The list once it holds that many records (the pulled list adds a header and a footer). */
    static ListView rows(Activity screen, int listId, int records) {
        ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == records + 2);
        return list;
    }

    /** Picks a category in the type tree: opens its parent, then taps the leaf; returns what the picker hands back. */
    public static ProductTypeActivity pickType(Activity from, Intent started, String parent, String leaf) {
        ProductTypeActivity tree = Robolectric.buildActivity(ProductTypeActivity.class, started).setup().get();
        ListView nodes = tree.findViewById(R.id.type_list);
        TestSupport.waitFor(() -> nodes.getAdapter() != null);
        for (String name : new String[]{parent, leaf}) {
            for (int i = 0; i < nodes.getAdapter().getCount(); i++) {
                View node = nodes.getAdapter().getView(i, null, nodes);
                if (name.contentEquals(((TextView) node.findViewById(R.id.id_treenode_label)).getText())) {
                    if (name.equals(leaf)) {
                        node.performClick();
                    } else {
                        nodes.performItemClick(node, i, i);
                    }
                    break;
                }
            }
        }
        TestSupport.back(from, tree);
        return tree;
    }

    @Test
    public void productsByCategoryOpenDetail() {
        MainActivity main = TestSupport.mainTab("dealer", 1);
        rows(main, R.id.listview_product, 4);
        TestSupport.click(main.findViewById(R.id.filter_not_head));
        pickType(main, shadowOf(main).getNextStartedActivity(), "粮油", "大米");
        assertEquals("大米", ((TextView) main.findViewById(R.id.type)).getText().toString());
        ListView rice = rows(main, R.id.listview_product, 2);
        ProductDetailsActivity detail = TestSupport.next(rice.getAdapter().getView(2, null, rice).findViewById(R.id.all_layout), ProductDetailsActivity.class);
        assertEquals("泰国香米", ((TextView) detail.findViewById(R.id.product_name)).getText().toString());
        assertEquals("进口", ((TextView) detail.findViewById(R.id.product_own)).getText().toString());
    }

    @Test
    public void searchFindsProductByName() {
        MainActivity main = TestSupport.mainTab("dealer", 1);
        ProductSearchActivity search = TestSupport.next(main.findViewById(R.id.search), ProductSearchActivity.class);
        EditText keyword = search.findViewById(R.id.keyword);
        keyword.setText("菜籽");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ListView found = rows(search, R.id.listview_product_search, 1);
        assertEquals("菜籽油", ((TextView) found.getAdapter().getView(1, null, found).findViewById(R.id.info_name)).getText().toString());
    }

    @Test
    public void myProductsOnlyForDealers() {
        MainActivity employee = TestSupport.mainTab("employee", 0);
        TestSupport.click(employee.findViewById(R.id.my_product));
        assertEquals("您没有权限使用该功能", ShadowToast.getTextOfLatestToast());
        MainActivity dealer = TestSupport.mainTab("dealer", 0);
        MyProductActivity mine = TestSupport.next(dealer.findViewById(R.id.my_product), MyProductActivity.class);
        rows(mine, R.id.listview_myproduct, 4);
        // The category filters the dealer's products: two kinds of rice, no cut flowers.
        TestSupport.click(mine.findViewById(R.id.filter_not_head));
        pickType(mine, shadowOf(mine).getNextStartedActivity(), "粮油", "大米");
        rows(mine, R.id.listview_myproduct, 2);
        TestSupport.click(mine.findViewById(R.id.filter_not_head));
        pickType(mine, shadowOf(mine).getNextStartedActivity(), "花卉", "鲜切花");
        TestSupport.waitFor(() -> mine.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);

        // A dealer who has just registered has no products yet.
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        form.findViewById(R.id.choose_user_type).performClick();
        TestSupport.pick("市场经营户");
        TestSupport.click(form.findViewById(R.id.choose_county));
        TestSupport.pick("芙蓉区");
        ((EditText) form.findViewById(R.id.phone)).setText("13900000021");
        ((EditText) form.findViewById(R.id.name)).setText("刘记粮油");
        TestSupport.click(form.findViewById(R.id.start_registration));
        TestSupport.waitFor(form::isFinishing);
        MainActivity other = TestSupport.mainTab("13900000021", 0);
        MyProductActivity theirs = TestSupport.next(other.findViewById(R.id.my_product), MyProductActivity.class);
        TestSupport.waitFor(() -> theirs.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }
}
