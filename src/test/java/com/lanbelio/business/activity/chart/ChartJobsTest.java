package com.lanbelio.business.activity.chart;

import com.lanbelio.TestSupport;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;

/** Chart: the monthly income and expense chart of the signed-in dealer's account. */
@RunWith(RobolectricTestRunner.class)
public class ChartJobsTest {

    /**
     * No code opens the chart: it is started here for the signed-in dealer. It opens on this month, refuses a month
     * to come, and goes back to January 2024, where the account's seeded top-up (10000) and payment (1999.5) are.
     */
    @Test
    public void monthlyIncomeAndExpense() {
        ChartActivity chart = TestSupport.startSignedIn("dealer", ChartActivity.class);
        TestSupport.settle();
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), TestSupport.text(chart, R.id.chart_months));
        assertEquals("0.0万元", TestSupport.text(chart, R.id.income_sum));
        ShadowToast.reset();
        TestSupport.click(chart.findViewById(R.id.months_up));
        assertEquals("您点击查看的时间尚未到来", ShadowToast.getTextOfLatestToast());
        for (int year = now.get(Calendar.YEAR); year > 2024; year--) {
            TestSupport.click(chart.findViewById(R.id.years_down));
            TestSupport.settle();
        }
        for (int month = now.get(Calendar.MONTH) + 1; month > 1; month--) {
            TestSupport.click(chart.findViewById(R.id.months_down));
            TestSupport.settle();
        }
        assertEquals("2024", TestSupport.text(chart, R.id.chart_years));
        assertEquals("1", TestSupport.text(chart, R.id.chart_months));
        assertEquals("10000.0万元", TestSupport.text(chart, R.id.income_sum));
        assertEquals("1999.5万元", TestSupport.text(chart, R.id.expenditure_sum));
        assertEquals("10000.0万元", TestSupport.text(chart, R.id.income_highest));
        LineChartView line = chart.findViewById(R.id.linechart);
        assertEquals(31, line.getLineChartData().getLines().get(0).getValues().size());
        assertEquals(10000f, line.getLineChartData().getLines().get(0).getValues().get(1).getY(), 0f);
    }
}
