/*
 * Hosts the notice screen. It sets the activity_notice layout and puts a NoticeFragment in place
 * through setFragment, which does all the visible work. The click, reload and view hooks required
 * by BaseActivity are left empty.
 */
package com.lanbelio.business.activity.mine.notice;

import android.os.Bundle;
import android.view.View;

import com.lanbelio.business.activity.mine.fragment.NoticeFragment;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

public class NoticeActivity extends BaseActivity {
	private static NoticeActivity instance;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		setFragment(new NoticeFragment());
		}

	@Override
	protected void setOnClickListener() {
		
	} 
	public static NoticeActivity getInstance() {
		return instance;
	}

	@Override
	public void onSingleClick(View v) {
		
	}

	@Override
	protected void reload() {
		
	}

	@Override
	protected void initView() {
		
	}

}
