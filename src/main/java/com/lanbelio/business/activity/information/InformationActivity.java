/*
 * Hosts an InformationFragment as its only content: onCreate runs the base setup and then hands
 * the fragment to setFragment, while the other BaseActivity hooks stay empty, so all behaviour
 * lives in the fragment.
 */
package com.lanbelio.business.activity.information;

import android.os.Bundle;
import android.view.View;

import com.lanbelio.business.activity.information.fragment.InformationFragment;
import com.lanbelio.frame.base.BaseActivity;

public class InformationActivity extends BaseActivity {
	private static InformationActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFragment(new InformationFragment());
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	public void onSingleClick(View v) {

	}

	@Override
	protected void reload() {

	}


	/**
	 * Closes the screen through finish(), for callers that hold this activity.
	 */
	public void finshThingRecordListActivity() {
		finish();
	}

	public static InformationActivity getInstance() {
		return instance;
	}
}
