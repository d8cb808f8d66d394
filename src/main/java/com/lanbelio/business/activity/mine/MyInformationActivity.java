/*
 * Shows a menu of nine personal-record entries and opens a separate screen for whichever one the
 * user taps. The nine layout rows are bound as fields, and setOnClickListener registers this
 * activity as the listener on each of them. onSingleClick then maps the tapped view id to its
 * target activity through openActivity. No data is loaded here, so reload has nothing to do.
 */
package com.lanbelio.business.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanbelio.business.activity.mine.myinformation.BasicInformationActivity;
import com.lanbelio.business.activity.mine.myinformation.EmployeeRecordsActivity;
import com.lanbelio.business.activity.mine.myinformation.FamilyInformationActivity;
import com.lanbelio.business.activity.mine.myinformation.InspectionActivity;
import com.lanbelio.business.activity.mine.myinformation.JobChangeActivity;
import com.lanbelio.business.activity.mine.myinformation.RewardsArchivesActivity;
import com.lanbelio.business.activity.mine.myinformation.TrainingActivity;
import com.lanbelio.business.activity.mine.myinformation.WorkSpaceActivity;
import com.lanbelio.business.activity.mine.notice.NoticeActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

public class MyInformationActivity extends BaseActivity {

	/**
	 * Each LinearLayout field below is bound to the layout row with the matching id through
	 * InjectView. setOnClickListener dereferences all nine, so every one must be bound before that
	 * method runs.
	 */
	@InjectView(id = R.id.basic_information)
	private LinearLayout basicInformation;

	@InjectView(id = R.id.family_information)
	private LinearLayout familyInformation;

	@InjectView(id = R.id.rewards_archives)
	private LinearLayout rewardsArchives;

	@InjectView(id = R.id.employee_records)
	private LinearLayout employeeRecords;

	@InjectView(id = R.id.job_change)
	private LinearLayout jobChange;

	@InjectView(id = R.id.work_space)
	private LinearLayout workSpace;

	@InjectView(id = R.id.training)
	private LinearLayout training;

	@InjectView(id = R.id.inspection)
	private LinearLayout inspection;

	@InjectView(id = R.id.notice)
	private LinearLayout notice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout set here must contain every id named in the InjectView annotations above.
		setContentView(R.layout.activity_my_information);
	}

	@Override
	protected void setOnClickListener() {
		basicInformation.setOnClickListener(this);
		familyInformation.setOnClickListener(this);
		rewardsArchives.setOnClickListener(this);
		employeeRecords.setOnClickListener(this);
		jobChange.setOnClickListener(this);
		workSpace.setOnClickListener(this);
		training.setOnClickListener(this);
		inspection.setOnClickListener(this);
		notice.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		// Dispatch is by view id, so a new row needs both a field registered in setOnClickListener
		// and a case here; with only one of the two, tapping the row does nothing.
		switch (v.getId()) {
		case R.id.basic_information:
			openActivity(BasicInformationActivity.class);
			break;

		case R.id.employee_records:
			openActivity(EmployeeRecordsActivity.class);
			break;

		case R.id.family_information:
			openActivity(FamilyInformationActivity.class);
			break;

		case R.id.inspection:
			openActivity(InspectionActivity.class);
			break;

		case R.id.job_change:
			openActivity(JobChangeActivity.class);
			break;
		case R.id.notice:
			openActivity(NoticeActivity.class);
			break;
		case R.id.rewards_archives:
			openActivity(RewardsArchivesActivity.class);
			break;
		case R.id.training:
			openActivity(TrainingActivity.class);
			break;
		case R.id.work_space:
			openActivity(WorkSpaceActivity.class);
			break;
		// Ids without a case fall through here and open nothing.
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// Only the back button and title are set, since the screen has no dynamic content to
		// prepare.
		showTopBack();
		showTopTitle("个人信息查看");
	}

	@Override
	protected void reload() {
	}

}
