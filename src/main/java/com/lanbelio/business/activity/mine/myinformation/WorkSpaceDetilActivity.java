/*
 * Shows one work-experience record in read-only form. enterIn stores the record in the launch
 * intent under "info", initView reads it back, and showInformation copies the set fields into the
 * injected text views. The click, reload and listener hooks are empty, so the screen only displays
 * data.
 */
package com.lanbelio.business.activity.mine.myinformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.center.WorkExperience;
import com.lanbelio.suyuan.R;

/**
 * 工作履历详情
 */
public class WorkSpaceDetilActivity extends BaseActivity {
	@InjectView(id = R.id.job_unit)
	private TextView jobUnit;
	@InjectView(id = R.id.job_department)
	private TextView jobDepartment;
	@InjectView(id = R.id.job_name)
	private TextView jobName;
	@InjectView(id = R.id.number)
	private TextView number;
	@InjectView(id = R.id.start_time)
	private TextView startTime;
	@InjectView(id = R.id.end_time)
	private TextView endTime;
	@InjectView(id = R.id.name)
	private TextView name;
	@InjectView(id = R.id.certifier)
	private TextView certifier;
	@InjectView(id = R.id.certifier_phone)
	private TextView certifierPhone;
	private WorkExperience info;

	/**
	 * Puts the record into the extras as a Serializable under "info". initView reads it with the
	 * same key, so the two must match.
	 */
	public static void enterIn (Activity activity, WorkExperience info) {
		Intent intent = new Intent(activity,WorkSpaceDetilActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", info);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_space_detil);
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("个人履历");
		// Relies on the activity being launched through enterIn. With no extras at all,
		// getExtras() is null and this line throws.
		info = (WorkExperience) getIntent().getExtras().get("info");
		showInformation();
	}

	@Override
	public void onSingleClick(View v) {
	
	}
	
	@Override
	protected void reload() {
		
	}

	@Override
	protected void setOnClickListener() {
	
	}
	
	/**
	 * Each view is written only when its field is non-null, and the dates go through
	 * DateUtils.formatday. Organization goes to jobUnit, department to jobDepartment, and the
	 * reference name and phone go to the certifier views.
	 */
	private void showInformation() {
		if (info != null) {
			if (info.getStartTime() != null) {
				StringUtil.setTextForView(startTime, DateUtils.formatday(info.getStartTime()));
			}
			if (info.getEndTime() != null) {
				StringUtil.setTextForView(endTime, DateUtils.formatday(info.getEndTime()));
			}
			if (info.getOrganization() != null) {
				StringUtil.setTextForView(jobUnit, info.getOrganization());
			}
			if (info.getDepartment() != null) {
				StringUtil.setTextForView(jobDepartment, info.getDepartment());
			}
			
			// The org-level value is the one shown in the job-name view.
			if (info.getOrgLevel() != null) {
				StringUtil.setTextForView(jobName, info.getOrgLevel());
			}
			if (info.getReference() != null) {
				StringUtil.setTextForView(certifier, info.getReference());
			}
			if (info.getReferencePhone() != null) {
				StringUtil.setTextForView(certifierPhone, info.getReferencePhone());
			}
		}
	}
}
