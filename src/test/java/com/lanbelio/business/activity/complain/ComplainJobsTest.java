package com.lanbelio.business.activity.complain;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.model.supplierproduct.SupplierComplain;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Complaints about suppliers: the dealer files one with photos; the supplier replies and the dealer rejects. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplainJobsTest {

    private static ListView rows(ComplainSupplierListActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listView_complaint)).getRefreshableView();
    }

    private static ComplainSupplierDetailActivity open(ComplainSupplierListActivity list, int row) {
        rows(list).getAdapter().getView(row, null, rows(list)).performClick();
        ComplainSupplierDetailActivity detail = TestSupport.next(ComplainSupplierDetailActivity.class);
        TestSupport.settle();
        return detail;
    }

    private static SupplierComplain last(ComplainSupplierListActivity list) {
        return (SupplierComplain) rows(list).getAdapter().getItem(rows(list).getAdapter().getCount() - 2);
    }

    @Test
    public void dealerComplainsWithPhoto() {
        TestSupport.keptOut("government", R.id.dealer_complaint, R.id.supplier_complaint);
        ComplainSupplierListActivity list = TestSupport.menu("dealer", R.id.dealer_complaint, ComplainSupplierListActivity.class);
        TestSupport.settle();
        TestSupport.click(list.findViewById(R.id.content_add));
        ComplainSupplierActivity form = TestSupport.next(ComplainSupplierActivity.class);
        TestSupport.click(form.findViewById(R.id.submit));
        assertEquals("请选择厂家", ShadowToast.getTextOfLatestToast());
        TestSupport.click(form.findViewById(R.id.supplier_layout));
        TestSupport.settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) form.findViewById(R.id.complaints_content)).setText("菜籽油漏桶");
        TestSupport.addAnnex(form, R.id.exception_pic);
        TestSupport.click(form.findViewById(R.id.submit));
        TestSupport.waitFor(form::isFinishing);
        TestSupport.back(list, form);
        TestSupport.settle();
        assertEquals("菜籽油漏桶", ((SupplierComplain) rows(list).getAdapter().getItem(1)).getException());
        ComplainSupplierDetailActivity detail = open(list, 1);
        GridView photos = detail.findViewById(R.id.complain_annex).findViewById(R.id.grid);
        assertEquals(1, photos.getAdapter().getCount());
        // Another dealer and another supplier list none of the complaints; the dealer who filed it and the supplier complained of do.
        assertEquals("", complaints("dealer2", R.id.dealer_complaint) + complaints("supplier2", R.id.supplier_complaint));
        assertEquals(true, complaints("dealer", R.id.dealer_complaint).contains("菜籽油漏桶"));
        assertEquals(true, complaints("supplier", R.id.supplier_complaint).contains("菜籽油漏桶"));
    }

    /** What the complaints the account's complaint list (its menu entry) shows are about. */
    private static String complaints(String account, int entry) {
        ComplainSupplierListActivity list = TestSupport.menu(account, entry, ComplainSupplierListActivity.class);
        TestSupport.settle();
        StringBuilder about = new StringBuilder();
        android.widget.Adapter shown = TestSupport.rows(list, R.id.listView_complaint);
        for (int i = 0; i < shown.getCount(); i++) about.append(((SupplierComplain) shown.getItem(i)).getException()).append(' ');
        return about.toString();
    }

    @Test
    public void supplierRepliesThenDealerRejects() {
        ComplainSupplierListActivity list = TestSupport.menu("supplier", R.id.supplier_complaint, ComplainSupplierListActivity.class);
        TestSupport.settle();
        ComplainSupplierDetailActivity detail = open(list, rows(list).getAdapter().getCount() - 2);
        TestSupport.click(detail.findViewById(R.id.complain_detail_push_button));
        assertEquals("反馈信息不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.complain_detail_supplier_back_content)).setText("已安排换货");
        TestSupport.click(detail.findViewById(R.id.complain_detail_push_button));
        TestSupport.waitFor(detail::isFinishing);
        TestSupport.back(list, detail);
        TestSupport.settle();
        assertEquals(1, last(list).getState().intValue());

        list = TestSupport.menu("dealer", R.id.dealer_complaint, ComplainSupplierListActivity.class);
        TestSupport.settle();
        detail = open(list, rows(list).getAdapter().getCount() - 2);
        TestSupport.click(detail.findViewById(R.id.complain_detail_check_no));
        TestSupport.click(detail.findViewById(R.id.complain_detail_push_button));
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.complain_detail_dealer_reason_content)).setText("至今未换");
        TestSupport.click(detail.findViewById(R.id.complain_detail_push_button));
        TestSupport.waitFor(detail::isFinishing);
        TestSupport.back(list, detail);
        TestSupport.settle();
        assertEquals(3, last(list).getState().intValue());
        assertEquals("已安排换货", last(list).getFeedback());
    }
}
