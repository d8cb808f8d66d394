/*
 * Displays one Assessment passed in as a Serializable intent extra under the key "info". enterIn
 * packs the record and starts the activity. initView reads the record back, and showInformaition
 * copies each non-null field into its TextView, formatting both dates with DateUtils.formatday and
 * turning the numeric result into a text label. A null field leaves that view with whatever text
 * the layout gave it.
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
import com.lanbelio.model.center.Assessment;
import com.lanbelio.suyuan.R;

public class InspectionDetilActivity extends BaseActivity {
    @InjectView(id = R.id.start_time)
    private TextView startTime;
    @InjectView(id = R.id.end_time)
    private TextView endTime;
    @InjectView(id = R.id.assessmentName)
    private TextView assessmentName;
    @InjectView(id = R.id.assessmentOrg)
    private TextView assessmentOrg;
    @InjectView(id = R.id.resultDesc)
    private TextView resultDesc;
    @InjectView(id = R.id.memo)
    private TextView memo;
    private Assessment info;

    /**
     * Stores the record under "info", the key initView reads back, so callers should open this
     * screen through here.
     */
    public static void enterIn(Activity activity, Assessment info) {
        Intent intent = new Intent(activity, InspectionDetilActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_detil);
    }
    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("考核详情");
        // Needs the extras that enterIn puts on the intent; the cast expects an Assessment under
        // "info".
        info=(Assessment) getIntent().getExtras().get("info");
        showInformaition();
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
    private void showInformaition(){
       // With no record, none of the views are filled.
       if (info!=null){
          if (info.getStartTime()!=null){
              StringUtil.setTextForView(startTime, DateUtils.formatday(info.getStartTime()));
          }
           if (info.getEndTime()!=null){
               StringUtil.setTextForView(endTime, DateUtils.formatday(info.getEndTime()));
           }
           if (info.getAssessmentName()!=null){
               StringUtil.setTextForView(assessmentName, info.getAssessmentName());
           }
           if (info.getAssessmentOrg()!=null){
               StringUtil.setTextForView(assessmentOrg, info.getAssessmentOrg());
           }
           // Checked for null first so that the == comparisons, which unbox the value, cannot
           // fail.
           if (info.getResult()!=null){
               // Only 1 and 2 produce a label; any other value, for example 0 or 3, leaves
               // resultDesc unchanged.
               if (info.getResult()==1){
                   StringUtil.setTextForView(resultDesc, "通过");
               }
               if (info.getResult()==2){
                   StringUtil.setTextForView(resultDesc, "未通过");
               }
           }
           if (info.getMemo()!=null){
               StringUtil.setTextForView(memo, info.getMemo());
           }
       }

    }
}
