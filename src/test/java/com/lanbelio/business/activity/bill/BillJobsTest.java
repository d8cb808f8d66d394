package com.lanbelio.business.activity.bill;

import android.app.Activity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The dealer's water, electricity and property-fee bills: list and detail. */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {

    /** Taps the first bill of the list and returns the detail screen once its answer is shown. */
    private static <T extends Activity> T openFirst(Activity list, Class<T> detail) {
        TestSupport.settle();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView_complaint)).getRefreshableView();
        rows.getAdapter().getView(1, null, rows).performClick();
        T screen = TestSupport.next(detail);
        TestSupport.settle();
        return screen;
    }

    @Test
    public void waterBill() {
        TestSupport.keptOut("government", R.id.water_bill, R.id.elec_bill, R.id.pro_bill);
        WaterBillDetailActivity bill = openFirst(TestSupport.menu("dealer", R.id.water_bill, WaterBillListActivity.class),
                WaterBillDetailActivity.class);
        assertEquals("W202401", TestSupport.text(bill, R.id.number));
        assertEquals("12", TestSupport.text(bill, R.id.use_level));
        assertEquals("未缴费", TestSupport.text(bill, R.id.pay_state));
    }

    @Test
    public void electricityBill() {
        ElectricityBillDetailActivity bill = openFirst(TestSupport.menu("dealer", R.id.elec_bill, ElectricityBillListActivity.class),
                ElectricityBillDetailActivity.class);
        assertEquals("310", TestSupport.text(bill, R.id.use_level));
        assertEquals("已缴费", TestSupport.text(bill, R.id.pay_state));
    }

    @Test
    public void propertyFeeBill() {
        ProBillDetailActivity bill = openFirst(TestSupport.menu("dealer", R.id.pro_bill, ProBillListActivity.class),
                ProBillDetailActivity.class);
        assertEquals("F202401", TestSupport.text(bill, R.id.number));
        assertEquals("800", TestSupport.text(bill, R.id.money));
    }

    /** Another dealer lists none of the seeded dealer's bills, which the seeded dealer lists. */
    @Test
    public void anotherDealerListsNoneOfTheBills() {
        assertEquals(0, TestSupport.listed("dealer2", R.id.water_bill, WaterBillListActivity.class, R.id.listView_complaint));
        assertEquals(0, TestSupport.listed("dealer2", R.id.elec_bill, ElectricityBillListActivity.class, R.id.listView_complaint));
        assertEquals(0, TestSupport.listed("dealer2", R.id.pro_bill, ProBillListActivity.class, R.id.listView_complaint));
        assertEquals(1, TestSupport.listed("dealer", R.id.pro_bill, ProBillListActivity.class, R.id.listView_complaint));
    }
}
