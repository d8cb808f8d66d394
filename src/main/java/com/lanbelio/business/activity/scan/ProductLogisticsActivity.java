/*
 * Shows the product logistics screen. onCreate sets the product_logistics layout and initView adds
 * a back button and the title; clicks and reload do nothing here.
 */
package com.lanbelio.business.activity.scan;

import android.os.Bundle;
import android.view.View;

import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

/**
 * 溯源详情：产品物流
 */
public class ProductLogisticsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_logistics);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品物流");
    }


    @Override
    protected void reload() {
    }
}
