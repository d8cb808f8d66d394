/*
 * Shows daily income and expenditure for one chosen year and month as a two-line chart, together
 * with the month's totals and its highest day. initView reads the current year, month and dealer
 * id, then reload sends a GET request with the month text and the user id. On success the day list
 * flows through getAxisXLables, which builds the day labels and calls createIncomeAndExpend, which
 * fills dailyAmounts and calls initLineChart; countSetData then fills the sum and highest fields.
 * The arrow buttons move mYear and mMonth, refresh the shown time through changeTime and reload,
 * and refuse any step past the current month.
 */
package com.lanbelio.business.activity.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.deal.DealMoneyForDay;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 收支统计类
 */

public class ChartActivity extends BaseActivity {

    private static final int CIRCLEOFR = 3;
    private static final int YEAR_CHANGE_ONE = 1;
    private static final int MONTH_CHANGE_ONE = 1;
    private static final int MONTH_CHANGE_ELEVEN = 11;
    private static final int INIT_ZERO = 0;
    private static final int INIT_ONE = 1;
    private static final int INIT_LENGTH = 0;
    private static final int DECEMBER = 12;
    private static final int JANUARY = 1;
    private static final int TEXT_SIZE = 12;
    private static final int MONTHS_MOST_DAY = 31;
    public static final String MONEY_UNIT = "万元";

    @InjectView(id = R.id.years_up)
    private ImageView yearsUp;
    @InjectView(id = R.id.years_down)
    private ImageView yearsDown;
    @InjectView(id = R.id.chart_years)
    private TextView chartYears;
    @InjectView(id = R.id.months_up)
    private ImageView monthsUp;
    @InjectView(id = R.id.months_down)
    private ImageView monthsDown;
    @InjectView(id = R.id.chart_months)
    private TextView chartMonths;
    private float incomeSum = INIT_SUM;
    private float expenditureSum = INIT_SUM;
    /**
     * Sized for the longest month; countSetData writes one entry per returned day, so a list
     * longer than 31 entries throws, and the exception is caught and only logged in the request
     * callback.
     */
    private float[] incomeDaily = new float[MONTHS_MOST_DAY];
    private float[] expenditureDaily = new float[MONTHS_MOST_DAY];
    @InjectView(id = R.id.income_sum)
    private TextView incomeSumInfo;
    @InjectView(id = R.id.income_highest)
    private TextView incomeHighest;
    @InjectView(id = R.id.expenditure_sum)
    private TextView expenditureSumInfo;
    @InjectView(id = R.id.expenditure_highest)
    private TextView expenditureHighest;

    private static final int NUMOFLINE = 2;
    private int currentYear; //当前系统时间的年
    private int currentMonth; //当前系统时间的月
    /**
     * Holds the request month as year, a dash and the month with no zero padding, so March adds
     * "-3"; changeTime rebuilds it on every move.
     */
    StringBuilder timeStringBuilder = new StringBuilder();
    /**
     * The year and 1-based month being viewed; they start at the current ones and only the arrow
     * buttons change them.
     */
    private int mYear;
    private int mMonth;

    private static final int STROKE_WITH = 2; //the with of the stroke
    private static final int NUMBER_OF_LINSES = 2; // 默认2条线段
    private static final float INIT_SUM = 0.0F; // 初始化收支总额
    private int numberOfPoints;

    @InjectView(id = R.id.linechart)
    private LineChartView lineChart;

    private List<PointValue> mPointIncome = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();

    private List<DealMoneyForDay> list = new ArrayList<DealMoneyForDay>();

    private Integer userId;//当前登录用户的id

    private static final int SCAL = 4; //最大缩放比例

    /**
     * Row 0 holds each day's income and row 1 each day's expenditure, indexed by the position of
     * the day in the returned list.
     */
    float[][] dailyAmounts;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_chat_layout);
    }

    @Override
    protected void setOnClickListener() {
        yearsUp.setOnClickListener(this);
        yearsDown.setOnClickListener(this);
        monthsUp.setOnClickListener(this);
        monthsDown.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {

            // January wraps to December of the previous year (1 + 11 = 12); there is no lower
            // bound on how far back the user can go.
            case R.id.months_down:
                if (mMonth == JANUARY) {
                    mMonth = mMonth + MONTH_CHANGE_ELEVEN;
                    mYear = mYear - YEAR_CHANGE_ONE;
                } else {
                    mMonth = mMonth - MONTH_CHANGE_ONE;
                }
                changeTime();
                reload();
                break;

            case R.id.months_up:
                // December of a past year wraps to January of the next year (12 - 11 = 1).
                // Otherwise the month moves forward only while the result stays at or before the
                // current month: with current month 5 of the current year, mMonth 4 moves to 5,
                // and mMonth 5 shows the toast.
                if (mMonth == DECEMBER && mYear < currentYear) {
                    mMonth = mMonth - MONTH_CHANGE_ELEVEN;
                    mYear = mYear + YEAR_CHANGE_ONE;
                    changeTime();
                    reload();
                } else if ((mMonth != DECEMBER && mYear < currentYear) || (mMonth < currentMonth && mYear == currentYear)) {
                    mMonth = mMonth + MONTH_CHANGE_ONE;
                    changeTime();
                    reload();
                } else {
                    CommonToast.commonToast(getActivity(), "您点击查看的时间尚未到来");
                }
                break;

            // Moving a year back has no bound.
            case R.id.years_down:
                mYear--;
                changeTime();
                reload();
                break;

            case R.id.years_up:
                // Allowed only if the target year and month do not pass today: with current year Y
                // and month 6, Y-1 and month 6 moves to Y and 6, while Y-1 and month 7 shows the
                // toast and skips the reload.
                if (mYear < currentYear - YEAR_CHANGE_ONE || (mYear == currentYear - YEAR_CHANGE_ONE && mMonth <= currentMonth)) {
                    mYear = mYear + YEAR_CHANGE_ONE;
                } else {
                    CommonToast.commonToast(getActivity(), "您点击查看的时间尚未到来");
                    break;
                }
                changeTime();
                reload();
                break;
            default:
        }

    }

    @Override
    protected void initView() {
        showTopTitle("收支统计");
        showTopBack();
        // The dealer id is turned into text and parsed, so a value that is not a whole number
        // makes Integer.valueOf throw.
        userId = Integer.valueOf(WorkApplication.getDealerId()+"");
        getCurrentTime(); //获取当前系统的年与月
        reload();
    }

    @Override
    protected void reload() {
        getmonthInfo();
    }

    /**
     * 获取当前系统的年与月
     */
    private void getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get a 1-based month; YEAR_CHANGE_ONE is
        // used here only as the value 1.
        currentMonth = calendar.get(Calendar.MONTH) + YEAR_CHANGE_ONE;
        mYear = currentYear;
        mMonth = currentMonth;
        // Runs before the first reload so the request's month text is already filled in.
        changeTime();
    }

    /**
     * 初始化时间
     */
    private void changeTime() {
        chartYears.setText(mYear + "");
        chartMonths.setText(mMonth + "");
        if (timeStringBuilder != null) {
            timeStringBuilder.setLength(0);
            try {
                timeStringBuilder.append(mYear + "");
                timeStringBuilder.append("-");
                timeStringBuilder.append(mMonth + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 初始化折线图的一些东西
     */
    private void initLineChart() {
        List<Line> lines = new ArrayList<Line>();
        // Builds two lines from dailyAmounts: index 0 is income in error_stroke_color and index 1
        // is expenditure in blue.
        for (int i = 0; i < NUMBER_OF_LINSES; ++i) {
            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < numberOfPoints; ++j) {
                values.add(new PointValue(j, dailyAmounts[i][j]));
            }
            Line line = new Line(values);
            line.setShape(ValueShape.CIRCLE);
            line.setCubic(false);
            line.setStrokeWidth(STROKE_WITH);
            line.setFilled(false);
            line.setHasLabels(false);
            // Value labels appear only for a touched point and are formatted with one decimal
            // digit.
            line.setHasLabelsOnlyForSelected(true);
            line.setHasLines(true);
            line.setHasPoints(true);
            line.setFormatter(new SimpleLineChartValueFormatter(1));
            line.setPointRadius(CIRCLEOFR);
            if (i == 0) {
                line.setColor(getResources().getColor(R.color.error_stroke_color));
            } else {
                line.setColor(getResources().getColor(R.color.blue));
            }
            lines.add(line);
        }

        LineChartData linesData = new LineChartData(lines);

        Axis axisX = new Axis();  //x 轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.parseColor("#363636"));
        axisX.setTextSize(TEXT_SIZE);
        axisX.setValues(mAxisXValues);
        linesData.setAxisXBottom(axisX);


        axisX.setHasLines(true); //x轴分割线
        axisX.setLineColor(Color.parseColor("#363636"));  // 设置轴线的颜色


        Axis axisY = new Axis();  // y轴
        axisY.setTextColor(Color.parseColor("#363636"));
        axisY.setTextSize(TEXT_SIZE);
        axisY.setHasSeparationLine(true);
        axisY.setHasLines(true);
        axisY.setLineColor(Color.parseColor("#363636"));  // 设置轴线的颜色

        linesData.setAxisYLeft(axisY);


        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom((float) SCAL);

        lineChart.setLineChartData(linesData);
        lineChart.setVisibility(View.VISIBLE);

        // Shows the whole month: for 30 days the x range runs from 0 to 29. An empty result gives
        // a right edge of -1.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;
        v.right = numberOfPoints - INIT_ONE;

        lineChart.setCurrentViewport(v);
        lineChart.setValueSelectionEnabled(true); //点的触控


    }

    /**
     * check时间，获取x轴的坐标
     */
    private void getAxisXLables() {
        // Day labels count from 1, so the point at x 0 is labelled "1" and x 29 is labelled "30".
        int i = INIT_ZERO;

        if (mAxisXValues != null) {
            mAxisXValues.clear();
            for (i = INIT_ZERO; i < list.size(); i++) {
                mAxisXValues.add(new AxisValue(i).setLabel(String.valueOf(i + INIT_ONE)));
            }
        }
        // Continues the chain that fills dailyAmounts and then draws the chart, so the labels are
        // ready before the axis is built.
        createIncomeAndExpend();

    }

    /**
     * 获得当月的信息
     */
    public void getmonthInfo() {

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("month", timeStringBuilder);
        params.put("userId", userId);

        // The response is parsed by JsonParseDemo's parseIncomeAndExpend into DealMoneyForDay
        // items; fail does nothing, so the chart and totals from the previous load stay on screen.
        NetTool.getInstance().request(List.class, "/dealStatisticsController", params, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> connResult, NetTool.NetAsyncTask task) {
                try {
                    if (list != null) {
                        list.clear();
                    }
                    list = connResult.getObj();
                    // numberOfPoints must be set before getAxisXLables, because dailyAmounts
                    // and the viewport are sized from it. Any exception here, such as from a null
                    // list, is caught and only logged.
                    numberOfPoints = list.size();
                    getAxisXLables();
                    countSetData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask task) {
            }
        }, JsonParseDemo.class, "parseIncomeAndExpend", HttpUtil.HsltHttpRequestMethod.GET);
    }


    /**
     * 通过服务器传来的数据创造收入所用数组与支出所用数组
     */
    private void createIncomeAndExpend() {

        // The row count is fixed at 2 to match NUMBER_OF_LINSES, and the width comes from
        // numberOfPoints, which success sets first.
        dailyAmounts = new float[2][numberOfPoints];
        for (int i = 0; i < NUMBER_OF_LINSES; i++) {
            for (int j = 0; j < numberOfPoints; j++) {
                if (i == 0) {
                    dailyAmounts[i][j] = list.get(j).getIncome();

                } else {
                    dailyAmounts[i][j] = list.get(j).getExpenditure();
                }
            }
        }
        initLineChart();
    }

    /**
     * count数据，并且把数据对应在View上
     */
    private void countSetData() {
        // 清除上一个月份留下的每日数据
        Arrays.fill(incomeDaily, INIT_SUM);
        // getArrayMax scans all 31 slots, so days left over from a longer month would otherwise
        // count toward the highest value.
        Arrays.fill(expenditureDaily, INIT_SUM);

        for (int i = 0; i < list.size(); i++) {
            // The sums add onto the fields and are reset only after they are shown, so they must
            // start at zero for each load.
            incomeSum += list.get(i).getIncome();
            incomeDaily[i] = list.get(i).getIncome(); //每日收入
        }
        for (int i = 0; i < list.size(); i++) {
            expenditureSum += list.get(i).getExpenditure();
            expenditureDaily[i] = list.get(i).getExpenditure(); //每日支出
        }
        StringUtil.setTextForView(incomeSumInfo, incomeSum + MONEY_UNIT);
        // Unused slots stay 0, so the highest value is never below 0: if every returned day were
        // negative it would still show 0.
        StringUtil.setTextForView(incomeHighest, getArrayMax(incomeDaily) + MONEY_UNIT);

        StringUtil.setTextForView(expenditureSumInfo, expenditureSum + MONEY_UNIT);
        StringUtil.setTextForView(expenditureHighest, getArrayMax(expenditureDaily) + MONEY_UNIT);

        // Reset here so the next month's load starts counting from zero.
        incomeSum = 0; //收入清零
        expenditureSum = 0; //支出清零
    }

    /**
     * 数组中最大值
     */
    private static float getArrayMax(float[] num) {
        // Expects a non-empty array; both arrays passed in always have 31 entries.
        float max = num[0];
        for (int i = 1; i < num.length; i++) {
            if (num[i] > max) {
                max = num[i];
            }
        }
        return max;
    }
}
