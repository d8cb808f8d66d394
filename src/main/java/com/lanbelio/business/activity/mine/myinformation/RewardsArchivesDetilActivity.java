/*
 * Displays one RewardAndPuni record passed in as a Serializable intent extra under "info". enterIn
 * packs the record and starts the activity. initView reads it back with getSerializableExtra, and
 * showInformation writes the organization, the formatted date, a label chosen from the category
 * and the memo into their views, skipping null fields.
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
import com.lanbelio.model.center.RewardAndPuni;
import com.lanbelio.suyuan.R;

public class RewardsArchivesDetilActivity extends BaseActivity {
    @InjectView(id = R.id.organization)
    private TextView organization;
    @InjectView(id = R.id.time)
    private TextView time;
    @InjectView(id = R.id.type)
    private TextView type;
    @InjectView(id = R.id.comment)
    private TextView comment;
    private RewardAndPuni info;
    /**
     * Stores the record under "info", the key initView reads back.
     */
    public static void enterIn(Activity activity, RewardAndPuni info) {
        Intent intent = new Intent(activity, RewardsArchivesDetilActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_archives_detil);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("惩奖详情");
        // getSerializableExtra returns null when the key is absent, and showInformation then fills
        // nothing.
        info=(RewardAndPuni) getIntent().getSerializableExtra("info");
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
        if (info!=null){
                if (info.getOrganization()!=null){
                    StringUtil.setTextForView(organization, info.getOrganization());
                }
                if (info.getRpDate()!=null){
                    // Only a non-null date is passed to DateUtils.formatday.
                    StringUtil.setTextForView(time, DateUtils.formatday(info.getRpDate()));
                }
                if (info.getCategory()!=null){
                    // Comparing the toString form works for a numeric or string category. 1 gives
                    // the first label, and every other non-null value, for example 0 or 2, gives
                    // the second.
                    if (info.getCategory().toString().equals("1")){
                        StringUtil.setTextForView(type, "奖励");
                    }else{
                        StringUtil.setTextForView(type, "惩罚");
                    }
                }
                if (info.getMemo()!=null){
                    StringUtil.setTextForView(comment, info.getMemo());
                }
            }
        }
}
