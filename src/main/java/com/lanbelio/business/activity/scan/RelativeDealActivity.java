/*
 * Shows the product transactions screen with three tabs and keeps one of them highlighted. Each
 * tab row is registered with this activity as its click listener, and onSingleClick maps the
 * tapped row's id to that tab's underline view. changeView then shows that underline, hides the
 * other two, gives the matching label the theme color and turns the other labels black. initView
 * selects the all tab, so the screen opens with it highlighted.
 */
package com.lanbelio.business.activity.scan;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

/**
 * 溯源详情：产品交易（全部、场内、场外 三个标签切换）
 */
public class RelativeDealActivity extends BaseActivity {

    /**
     * Tab rows that receive clicks; onSingleClick matches their ids.
     */
    @InjectView(id = R.id.all)
    private LinearLayout all;
    @InjectView(id = R.id.court_inside)
    private LinearLayout courtInside;
    @InjectView(id = R.id.court_outside)
    private LinearLayout courtOutside;
    /**
     * Underline views, one per tab; changeView branches on which one it is passed.
     */
    @InjectView(id = R.id.all_line)
    private View allLine;
    @InjectView(id = R.id.inside_line)
    private View insideLine;
    @InjectView(id = R.id.outside_line)
    private View outsideLine;
    /**
     * Tab labels that changeView recolors, theme color for the selected tab and black for the
     * rest.
     */
    @InjectView(id = R.id.all_text)
    private TextView allText;
    @InjectView(id = R.id.inside_text)
    private TextView insideText;
    @InjectView(id = R.id.outside_text)
    private TextView outsideText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_deal);
    }

    @Override
    protected void setOnClickListener() {
        all.setOnClickListener(this);
        courtInside.setOnClickListener(this);
        courtOutside.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        // For example, tapping court_inside passes insideLine, which leaves insideLine visible,
        // allLine and outsideLine gone, and insideText in the theme color.
        switch (v.getId()) {
            case R.id.all:
                changeView(allLine);
                break;
            case R.id.court_inside:
                changeView(insideLine);
                break;
            case R.id.court_outside:
                changeView(outsideLine);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品交易");
        changeView(allLine);
    }

    /**
     * The view should be one of the three underline views. Any other view is only made visible and
     * nothing else changes, because the switch falls through to default.
     */
    public void changeView(View view) {
        // Made visible before the switch so that each case only has to hide the other two lines.
        view.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.all_line:
                insideLine.setVisibility(View.GONE);
                outsideLine.setVisibility(View.GONE);
                allText.setTextColor(ContextCompat.getColor(this, R.color.common_theme));
                insideText.setTextColor(ContextCompat.getColor(this, R.color.common_text_black));
                outsideText.setTextColor(ContextCompat.getColor(this, R.color.common_text_black));
                break;
            case R.id.inside_line:
                allLine.setVisibility(View.GONE);
                outsideLine.setVisibility(View.GONE);
                insideText.setTextColor(ContextCompat.getColor(this, R.color.common_theme));
                allText.setTextColor(ContextCompat.getColor(this, R.color.common_text_black));
                outsideText.setTextColor(ContextCompat.getColor(this, R.color.common_text_black));
                break;
            case R.id.outside_line:
                allLine.setVisibility(View.GONE);
                insideLine.setVisibility(View.GONE);
                outsideText.setTextColor(ContextCompat.getColor(this, R.color.common_theme));
                allText.setTextColor(ContextCompat.getColor(this, R.color.common_text_black));
                insideText.setTextColor(ContextCompat.getColor(this, R.color.common_text_black));
                break;
            default:
                break;
        }
    }


    @Override
    protected void reload() {
    }
}
