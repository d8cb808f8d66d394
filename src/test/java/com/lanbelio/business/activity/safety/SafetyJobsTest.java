package com.lanbelio.business.activity.safety;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.market.ShopsActivity;
import com.lanbelio.model.safety.SafetyRisk;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Food-safety risk inspections: recording one (static and dynamic risks) and approving one. */
@RunWith(RobolectricTestRunner.class)
public class SafetyJobsTest {

    private static ListView rows(SafetyRiskListActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listView_risk)).getRefreshableView();
    }

    /**
     * Hands a finished screen's result back as a device does: its extras go through a Parcel, so the caller gets
     * copies of what the screen returned (Robolectric would hand over the very objects).
     */
    private static void backParcelled(android.app.Activity caller, android.app.Activity finished) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        shadowOf(finished).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(true, finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), copy);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void recordRiskInspection() {
        SafetyRiskListActivity list = TestSupport.menu("manager", R.id.food_safety, SafetyRiskListActivity.class);
        TestSupport.settle();
        TestSupport.click(list.findViewById(R.id.add_safety_risk));
        SafetyRiskAddActivity form = TestSupport.next(SafetyRiskAddActivity.class);
        TestSupport.settle();
        TestSupport.click(form.findViewById(R.id.button_save));
        assertEquals("请选择门面", ShadowToast.getTextOfLatestToast());

        TestSupport.click(form.findViewById(R.id.choose_store));
        ShopsActivity shops = TestSupport.next(ShopsActivity.class);
        TestSupport.settle();
        ListView shopRows = ((PullToRefreshListView) shops.findViewById(R.id.listview_shops)).getRefreshableView();
        shopRows.getAdapter().getView(1, null, shopRows).findViewById(R.id.all_layout).performClick();
        TestSupport.back(form, shops);
        assertEquals("张记粮油", ((TextView) form.findViewById(R.id.dealer)).getText().toString());
        TestSupport.click(form.findViewById(R.id.button_save));
        assertEquals("您还没有进行静态风险评估", ShadowToast.getTextOfLatestToast());

        TestSupport.click(form.findViewById(R.id.risk_static));
        SafetyStaticRiskActivity risks = TestSupport.next(SafetyStaticRiskActivity.class);
        ListView values = risks.findViewById(R.id.static_list);
        values.getAdapter().getView(1, null, values).performClick();
        values = risks.findViewById(R.id.static_list);
        values.getAdapter().getView(0, null, values).performClick();
        backParcelled(form, risks);
        assertEquals("3分", ((TextView) form.findViewById(R.id.static_rank)).getText().toString());
        assertEquals("A级", ((TextView) form.findViewById(R.id.rank_leavel)).getText().toString());
        ListView others = form.findViewById(R.id.default_risk_listView);
        others.getAdapter().getView(0, null, others).performClick(); // 无证经营
        ((RadioButton) form.findViewById(R.id.radio_null)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.leavel_a)).setChecked(true);
        TestSupport.click(form.findViewById(R.id.button_save));
        TestSupport.waitFor(form::isFinishing);
        TestSupport.back(list, form);
        TestSupport.settle();
        SafetyRisk saved = (SafetyRisk) rows(list).getAdapter().getItem(1);
        assertEquals(411, saved.getStoreId().intValue());
        assertEquals(3, saved.getTotalRank().intValue());
        android.view.View row = rows(list).getAdapter().getView(1, null, rows(list));
        assertEquals("张记粮油", TestSupport.text(row, R.id.dealer_name));
        assertEquals("A1-01", TestSupport.text(row, R.id.store_num));
        assertEquals(true, TestSupport.text(row, R.id.create_date).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        row.performClick(); // its author may edit it
        SafetyRiskAddActivity reopened = TestSupport.next(SafetyRiskAddActivity.class);
        assertEquals(android.view.View.VISIBLE, reopened.findViewById(R.id.button_save).getVisibility());
        TestSupport.settle();
        ListView kept = reopened.findViewById(R.id.default_risk_listView);
        assertEquals(android.view.View.VISIBLE, kept.getAdapter().getView(0, null, kept).findViewById(R.id.has_choose).getVisibility());
    }

    @Test
    public void approveRiskInspection() {
        SafetyRiskListActivity list = TestSupport.menu("employee", R.id.food_safety, SafetyRiskListActivity.class);
        TestSupport.settle();
        ListView records = rows(list);
        records.getAdapter().getView(records.getAdapter().getCount() - 2, null, records).performClick();
        SafetyRiskAddActivity form = TestSupport.next(SafetyRiskAddActivity.class);
        TestSupport.settle();
        assertEquals("审核通过", ((TextView) form.findViewById(R.id.button_save)).getText().toString());
        assertEquals("A1-01", ((TextView) form.findViewById(R.id.store)).getText().toString());
        TestSupport.click(form.findViewById(R.id.button_save));
        TestSupport.waitFor(form::isFinishing);
        TestSupport.back(list, form);
        TestSupport.settle();
        records = rows(list);
        SafetyRisk approved = (SafetyRisk) records.getAdapter().getItem(records.getAdapter().getCount() - 2);
        assertEquals(2, approved.getState().intValue());
    }
}
