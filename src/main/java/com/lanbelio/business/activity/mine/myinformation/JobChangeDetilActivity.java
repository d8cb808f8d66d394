/*
 * Displays one JobChange record passed in as a Serializable intent extra under "info". enterIn
 * packs the record and starts the activity. initView reads it back, and showInformation writes
 * each non-null field into its TextView, with dates formatted by DateUtils.formatday. The
 * field-to-view mapping is not one-to-one by name: getCodeNumber fills number, getOrgPosition
 * fills jobName, getApprovalOrg fills units and getMemo fills comment.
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
import com.lanbelio.model.center.JobChange;
import com.lanbelio.suyuan.R;

public class JobChangeDetilActivity extends BaseActivity {
    @InjectView(id = R.id.number)
    private TextView number;
    @InjectView(id = R.id.name)
    private TextView name;
    @InjectView(id = R.id.start_time)
    private TextView startTime;
    @InjectView(id = R.id.end_time)
    private TextView endTime;
    @InjectView(id = R.id.job_name)
    private TextView jobName;
    @InjectView(id = R.id.units)
    private TextView units;
    @InjectView(id = R.id.comment)
    private TextView comment;
    private JobChange info;
    /**
     * Stores the record under "info", the key initView reads back.
     */
    public static void enterIn(Activity activity, JobChange info) {
        Intent intent = new Intent(activity, JobChangeDetilActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_change_detil);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("职务详情");
        // Needs the extras that enterIn sets; the cast expects a JobChange under "info".
        info=(JobChange) getIntent().getExtras().get("info");
        showInformation();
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
    private void showInformation(){
        // With no record, every view keeps its layout text.
        if (info!=null){
            if (info.getCodeNumber()!=null){
                StringUtil.setTextForView(number, info.getCodeNumber());
            }
            if (info.getName()!=null){
                StringUtil.setTextForView(name, info.getName());
            }
            // Each field is checked before use, so a null date never reaches DateUtils.formatday.
            if (info.getStartTime()!=null){
                StringUtil.setTextForView(startTime, DateUtils.formatday(info.getStartTime()));
            }
            if (info.getEndTime()!=null){
                StringUtil.setTextForView(endTime,DateUtils.formatday(info.getEndTime()));
            }
            if (info.getOrgPosition()!=null){
                StringUtil.setTextForView(jobName, info.getOrgPosition());
            }
            if (info.getApprovalOrg()!=null){
                StringUtil.setTextForView(units, info.getApprovalOrg());
            }
            if (info.getMemo()!=null){
                StringUtil.setTextForView(comment, info.getMemo());
            }
        }

    }
}
