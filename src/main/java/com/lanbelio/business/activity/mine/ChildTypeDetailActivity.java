/*
 * A read-only screen that shows a child account type's name, introduction and permissions from the
 * intent extras "type", "intruduce" and "power". It handles no clicks, and reload does nothing.
 */
package com.lanbelio.business.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

/**
 * 子账号类型详情
 * 
 */
public class ChildTypeDetailActivity extends BaseActivity {
	
	@InjectView(id=R.id.detail_type)
	private TextView detail_type;
	
	@InjectView(id=R.id.detail_intruduce)
	private TextView detail_intruduce;
	
	@InjectView(id=R.id.detail_power)
	private TextView detail_power;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_type_detail);
	}

	@Override
	protected void setOnClickListener() {
		
	}

	@Override
	public void onSingleClick(View v) {
		
	}

	@Override
	protected void initView() {
		showTopTitle("子账号类型详情");
		showTopBack();
		Intent intent = getIntent();
		// A missing extra makes getStringExtra return null, which setText shows as empty text.
		if(intent!=null){
			detail_type.setText(intent.getStringExtra("type"));
			detail_intruduce.setText(intent.getStringExtra("intruduce"));
			detail_power.setText(intent.getStringExtra("power"));
		}
	}

	@Override
	protected void reload() {
		
	}

}
