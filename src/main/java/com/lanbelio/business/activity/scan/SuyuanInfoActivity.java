/*
 * Serves as the traceability information hub: six rows on the suyuan_info layout each open one
 * detail screen. setOnClickListener registers this activity on every row, and onSingleClick maps
 * the tapped row's id to the activity class it passes to openActivity. Clicks from any other id do
 * nothing.
 */
package com.lanbelio.business.activity.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

/**
 * 溯源详情：溯源信息（跳转到6个详情界面）
 */
public class SuyuanInfoActivity extends BaseActivity {

    @InjectView(id = R.id.product_info)
    private LinearLayout product_info;
    @InjectView(id = R.id.dealer)
    private LinearLayout dealer;
    @InjectView(id = R.id.produce_field)
    private LinearLayout produce_field;
    @InjectView(id = R.id.product_logistics)
    private LinearLayout product_logistics;
    @InjectView(id = R.id.product_quarantine)
    private LinearLayout product_quarantine;
    @InjectView(id = R.id.relative_deal)
    private LinearLayout relative_deal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suyuan_info);
    }

    @Override
    protected void setOnClickListener() {
        // All six rows must be registered here; a row without this activity as its listener never
        // reaches onSingleClick.
        produce_field.setOnClickListener(this);
        dealer.setOnClickListener(this);
        product_info.setOnClickListener(this);
        product_logistics.setOnClickListener(this);
        product_quarantine.setOnClickListener(this);
        relative_deal.setOnClickListener(this);

    }

    @Override
    public void onSingleClick(View v) {
        // Each row id maps to the activity of the same subject, for example dealer to
        // DealerInfoActivity and relative_deal to RelativeDealActivity.
        switch (v.getId()) {
            case R.id.dealer:
                openActivity(DealerInfoActivity.class);
                break;
            case R.id.produce_field:
                openActivity(ProduceFieldActivity.class);
                break;
            case R.id.product_info:
                openActivity(ProductInfoActivity.class);
                break;
            case R.id.product_logistics:
                openActivity(ProductLogisticsActivity.class);
                break;
            case R.id.product_quarantine:
                openActivity(ProductQuarantineActivity.class);
                break;
            case R.id.relative_deal:
                openActivity(RelativeDealActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("溯源信息");
    }


    @Override
    protected void reload() {
    }
}
