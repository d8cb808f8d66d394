package com.lanbelio.business.activity.supplierOrderAudit;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The supplier checks the weight audits of its orders; other roles are turned away. */
@RunWith(RobolectricTestRunner.class)
public class SupplierOrderAuditJobsTest {

    @Test
    public void supplierChecksWeightAudit() {
        TestSupport.menu("dealer", R.id.supplier_order_audit, null);
        assertEquals("否", ShadowToast.getTextOfLatestToast());
        SupplierOrderWeightAuditActivity list = TestSupport.menu("supplier", R.id.supplier_order_audit,
                SupplierOrderWeightAuditActivity.class);
        TestSupport.settle();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview_supplier_order_audit)).getRefreshableView();
        rows.getAdapter().getView(1, null, rows).performClick();
        SupplierOrderWeightAuditDetailActivity detail = TestSupport.next(SupplierOrderWeightAuditDetailActivity.class);
        TestSupport.settle();
        assertEquals("待结算", TestSupport.text(detail, R.id.supplier_order_weight_audit_detail_state));
        assertEquals("996", TestSupport.text(detail, R.id.supplier_order_weigth_audit_detail_nweight));
        assertEquals("35", TestSupport.text(detail, R.id.supplier_order_weight_audit_detail_allfee));
        assertEquals(0, TestSupport.listed("supplier2", R.id.supplier_order_audit, SupplierOrderWeightAuditActivity.class,
                R.id.listview_supplier_order_audit)); // another supplier lists none of them
    }
}
