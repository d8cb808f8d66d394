/*
 * Shows one EmpRecord passed in by the caller, its date and its content text, without any network
 * call.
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
import com.lanbelio.model.center.EmpRecord;
import com.lanbelio.suyuan.R;

/**
 * Description: 员工记录详情
 */
public class EmployeeRecordsDetilActivity extends BaseActivity {

    @InjectView(id = R.id.created_date)
    private TextView createdDate;// （创建日期）
    @InjectView(id = R.id.contend)
    private TextView contend;// （内容）
    private EmpRecord info;

    /**
     * 跳转至emp记录详细页面
     *
     * @param activity
     * @param record
     */
    public static void enterIn(Activity activity, EmpRecord record) {
        Intent intent = new Intent(activity, EmployeeRecordsDetilActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", record);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_employee_records_detil);
    }

    @Override
    protected void initView() {
        showTopBackRefresh();
        showTopTitle("记录详情");
        // getExtras() returns null when the activity is started without extras, so this screen
        // must be opened through enterIn or with an "info" extra.
        info = (EmpRecord) getIntent().getExtras().get("info");
        showInformation();
    }

    private void showInformation() {
        // A null record or a null field leaves the matching view unchanged.
        if (info != null) {
            //（创建日期）
            if (info.getrDate() != null) {
                // The record date goes through formatMinute, unlike the date fields of the other
                // screens, which use formatday.
                StringUtil.setTextForView(createdDate, DateUtils.formatMinute(info.getrDate()));
            }
            //（内容）
            if (info.getContext() != null) {
                StringUtil.setTextForView(contend, info.getContext());
            }
        }
    }

    /**
     * Left empty because the record is fixed for the life of the screen.
     */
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
