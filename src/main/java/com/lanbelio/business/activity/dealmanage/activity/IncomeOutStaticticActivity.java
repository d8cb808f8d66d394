/*
 * Shows the income_out_statistic layout with a back button and the 交易管理 title; it sets no
 * listeners, handles no clicks and loads no data.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.os.Bundle;
import android.view.View;

import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

public class IncomeOutStaticticActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_out_statistic);
    }

    @Override
    protected void initView() {
        showTopTitle("交易管理");
        showTopBack();
    }

    @Override
    protected void reload() {

    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    protected void setOnClickListener() {

    }
}
