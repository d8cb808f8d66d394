/*
 * Exit-record screen that only sets the out_payment layout, a back button and its title. Its
 * click, reload and listener hooks have empty bodies, so the screen does nothing further.
 */
package com.lanbelio.business.activity.intoplay;

import android.os.Bundle;
import android.view.View;

import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

/**
 * 出场记录
 */
public class OutPaymentActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.out_payment);
    }

    @Override
    protected void setOnClickListener() {
        
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("出场记录");
    }

    @Override
    protected void reload() {
        
    }
    
    @Override
    public void onSingleClick(View v) {
        
    }

}
