/*
 * Shows one FamilyInfo that enterIn hands over under the key "info". It fills the name,
 * relationship, position, work unit, political status and birth date, each only when present.
 * There is no network call and no click handling.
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
import com.lanbelio.model.center.FamilyInfo;
import com.lanbelio.suyuan.R;

/**
 * Description: 家庭信息详情
 */
public class FamilyInformationDetilActivity extends BaseActivity {

    @InjectView(id = R.id.name)
    private TextView name;// （姓名）
    @InjectView(id = R.id.concern)
    private TextView concern;// （关系）
    @InjectView(id = R.id.duty)
    private TextView duty;// （职务）
    @InjectView(id = R.id.birth_date)
    private TextView birth_date;
    @InjectView(id = R.id.work_unit)
    private TextView work_unit;// （工作单位）
    @InjectView(id = R.id.politics_status)
    private TextView politics_status;// （政治面貌）
    @InjectView(id = R.id.comment)
    private TextView comment;// （备注）
    /**
     * Read from the intent in initView; it is null only if the stored extra was null.
     */
    private FamilyInfo familyInfo;

    /**
     * putSerializable stores the FamilyInfo as a Serializable, and initView reads it back under
     * the same "info" key.
     */
    public static void enterIn(Activity activity, FamilyInfo info) {
        Intent intent = new Intent(activity, FamilyInformationDetilActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_family_information_detil);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("家庭信息");
        // getExtras() is null when no extras were given, so opening this screen other than through
        // enterIn can throw here.
        familyInfo =  (FamilyInfo) getIntent().getExtras().get("info");
        showInformation();
    }

    /**
     * 数据展示
     */
    private void showInformation(){
        // Each view is written only for a non-null value, so missing data keeps the text the view
        // already had.
        if(familyInfo != null){
            if (familyInfo.getBirthday() != null) {
                // The birth date goes through DateUtils.formatday, the same call the
                // basic-information screen uses for its dates.
                StringUtil.setTextForView(birth_date, DateUtils.formatday(familyInfo.getBirthday()));
            }
            if (familyInfo.getRelativesName() != null) {
                StringUtil.setTextForView(name, familyInfo.getRelativesName());
            }
            if (familyInfo.getOrgPosition() != null) {
                // getOrgPosition fills the view named duty, and getOrganization fills the
                // work-unit view.
                StringUtil.setTextForView(duty, familyInfo.getOrgPosition());
            }
            if (familyInfo.getOrganization() != null) {
                StringUtil.setTextForView(work_unit, familyInfo.getOrganization());
            }
            if (familyInfo.getPoliticalStatusDesc() != null) {
                StringUtil.setTextForView(politics_status, familyInfo.getPoliticalStatusDesc());
            }
            if (familyInfo.getRelationshipDesc() != null) {
                // The relationship is shown from its description text, so no code-to-label mapping
                // is needed here.
                StringUtil.setTextForView(concern, familyInfo.getRelationshipDesc());
            }

        }
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View v) {

    }

}
