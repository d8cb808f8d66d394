/*
 * Displays the withdraw_manage layout and nothing else; every lifecycle hook and the click handler
 * are empty, so the screen registers no listeners and loads no data.
 */
package com.lanbelio.business.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

public class WithdrawManageActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdraw_manage);
	}

	@Override
	protected void setOnClickListener() {
		
	}

	@Override
	protected void initView() {
		
	}
	
	@Override
	protected void reload() {
		
	}
	
	@Override
	public void onSingleClick(View v) {
		
	}
}
