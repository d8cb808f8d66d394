/*
 * Shows one education or training record in read-only form. A caller opens the screen through
 * enterIn, which packs the record into the launch intent. initView reads the record back under the
 * same "info" key and passes it to showInformaition, which fills the start date, end date,
 * institution, certificate and memo views. The click, reload and listener hooks are empty, so
 * nothing on the screen reacts to taps or refreshes.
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
import com.lanbelio.model.center.Education;
import com.lanbelio.suyuan.R;

/**
 * 教育培训经历 详情
 */
public class TrainingDetilActivity extends BaseActivity {
	@InjectView(id = R.id.start_time)
	private TextView startTime;
	@InjectView(id = R.id.end_time)
	private TextView endTime;
	@InjectView(id = R.id.trainingInstitutions)
	private TextView trainingInstitutions;
	@InjectView(id = R.id.certificate)
	private TextView certificate;
	@InjectView(id = R.id.memo)
	private TextView memo;
	
	private Education info;
	/**
	 * Puts the record into the intent extras as a Serializable under the key "info". initView
	 * reads it back under that key, so the two must stay the same.
	 */
	public static void enterIn (Activity activity,Education info) {
		Intent intent = new Intent(activity,TrainingDetilActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", info);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_detil);
	}
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("个人履历");
		// Assumes the activity was started through enterIn. If it was started with no extras at
		// all, getExtras() returns null and this line throws.
		info = (Education) getIntent().getExtras().get("info");
		showInformaition();
	}

	@Override
	public void onSingleClick(View v) {
		
	}
	
	@Override
	protected void reload() {
		
	}
/**
 * Writes a field only when it is non-null. A missing value leaves that view with whatever text the
 * layout gives it. Dates are shown through DateUtils.formatday.
 */
private void showInformaition() {
	if (info != null) {
		if (info.getStartTime() != null) {
			StringUtil.setTextForView(startTime, DateUtils.formatday(info.getStartTime()));
		}
		if (info.getEndTime() != null) {
			StringUtil.setTextForView(endTime, DateUtils.formatday(info.getEndTime()));
		}
		if (info.getTrainingInstitutions() != null) {
			StringUtil.setTextForView(trainingInstitutions, info.getTrainingInstitutions());
		}
		if (info.getCertificate() != null) {
			StringUtil.setTextForView(certificate, info.getCertificate());
		}
		if (info.getMemo() != null) {
			StringUtil.setTextForView(memo, info.getMemo());
		}
	}
}
	@Override
	protected void setOnClickListener() {
		
	}

}
