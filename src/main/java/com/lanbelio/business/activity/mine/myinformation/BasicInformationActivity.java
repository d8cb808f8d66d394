/*
 * Fetches one BasicInfoVo from /systemUser/myinfo with a GET and copies its fields into a fixed
 * set of text views. initView sets up the top bar, hides the extra-details section behind a button
 * and starts the request. The success callback stores the result in info and then calls
 * showInformation, which reads only that field. A tap on the button reveals the hidden section,
 * and nothing here hides it again. reload is empty, so the data is loaded only by the call in
 * initView.
 */
package com.lanbelio.business.activity.mine.myinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.humanResources.BasicInfoVo;
import com.lanbelio.suyuan.R;

import java.util.HashMap;

/**
 * Description: 基本信息
 */
public class BasicInformationActivity extends BaseActivity {

    /**
     * Button that reveals the moreInformation section; it is visible only until the first tap on
     * it.
     */
    @InjectView(id = R.id.more_btn)
    private Button moreBtn;
    /**
     * Container of the extra fields; initView hides it and onSingleClick shows it.
     */
    @InjectView(id = R.id.more_information)
    private LinearLayout moreInformation;
    @InjectView(id = R.id.name)
    private TextView name;// （姓名）
    @InjectView(id = R.id.sex)
    private TextView sex;// （性别）
    @InjectView(id = R.id.number)
    private TextView number;// （工号）
    @InjectView(id = R.id.idCard)
    private TextView idCard;//（身份证号码）
    @InjectView(id = R.id.phone)
    private TextView phone;// （手机）
    @InjectView(id = R.id.department)
    private TextView department;// （部门）
    @InjectView(id = R.id.job_level)
    private TextView job_level;// （职务等级）
    @InjectView(id = R.id.office_jobs)
    private TextView office_jobs;// （职务）
    @InjectView(id = R.id.entry_time)
    private TextView entry_time;// （入职时间）
    @InjectView(id = R.id.positive_time)
    private TextView positive_time;// （转正时间）
    @InjectView(id = R.id.seniority)
    private TextView seniority;// （工龄）
    @InjectView(id = R.id.age)
    private TextView age;// （年龄）
    @InjectView(id = R.id.major)
    private TextView major;// （专业）
    @InjectView(id = R.id.education)
    private TextView education;// （学位/学历）
    @InjectView(id = R.id.politics_status)
    private TextView politics_status;// （政治面貌）
    @InjectView(id = R.id.emergency_contact)
    private TextView emergency_contact;// （紧急联系人）
    @InjectView(id = R.id.ecPhone)
    private TextView ecPhone;// （联系人手机）
    @InjectView(id = R.id.birth_date)
    private TextView birth_date;// （出生年月）
    @InjectView(id = R.id.marital_status)
    private TextView marital_status;// （婚姻状况）
    @InjectView(id = R.id.recruitment_channel)
    private TextView recruitment_channel;// （招聘渠道）
    @InjectView(id = R.id.army_information)
    private TextView army_information;// （军转信息）
    @InjectView(id = R.id.vocational_information)
    private TextView vocational_information;// （工种信息）
    @InjectView(id = R.id.driving_information)
    private TextView driving_information;// （驾驶信息）
    /**
     * Last response body from /systemUser/myinfo. It stays null until a request succeeds with a
     * non-null object, and showInformation does nothing while it is null.
     */
    private BasicInfoVo info;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_basic_information);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("基本信息");
        // Start collapsed, with the button visible and the extra section gone, the reverse of what
        // onSingleClick sets.
        moreBtn.setVisibility(View.VISIBLE);
        moreInformation.setVisibility(View.GONE);
        // The views keep their current text until the success callback of this request fills them.
        getInformation();
    }

    @Override
    protected void setOnClickListener() {
        moreBtn.setOnClickListener(this);
    }

    /**
     * Left empty, so this screen never refetches; the only load is the one started in initView.
     */
    @Override
    protected void reload() {

    }

    @Override
    public void onSingleClick(View v) {
        // Only more_btn is registered in setOnClickListener, so no other id is handled here.
        switch (v.getId()) {
            case R.id.more_btn:
                // Swaps the button for the section, and there is no path back to the collapsed
                // state.
                moreBtn.setVisibility(View.GONE);
                moreInformation.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 获取基本信息
     */
    private void getInformation() {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        NetTool.getInstance().request(BasicInfoVo.class, "/systemUser/myinfo", params,
                new NetToolCallBackWithPreDeal<BasicInfoVo>(getActivity()) {
                    @Override
                    public void success(ConnResult<BasicInfoVo> connResult,
                                        NetTool.NetAsyncTask asy) {
                        try {
                            // A success with a null object leaves info and every view untouched.
                            if (connResult.getObj() != null) {
                                info = connResult.getObj();
                                // An exception while filling views is printed and dropped, so
                                // fields written before it keep their new text and later ones keep
                                // their old text.
                                showInformation();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ConnResult<BasicInfoVo> connResult,
                                     NetTool.NetAsyncTask asy) {
                        // Shows the server's message as a toast; info and the views keep their
                        // current values.
                        CommonToast.commonToast(BasicInformationActivity.this.getActivity(), connResult.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 显示基本资料信息
     */
    private void showInformation() {
        // Each field below is written only when its value is non-null, so a missing value leaves
        // that view with whatever text it already had.
        if (info != null) {
            //（姓名）
            if (info.getName() != null) {
                StringUtil.setTextForView(name, info.getName());
            }
            //（性别） 1为男，0为女
            if (info.getSex() != null) {
                // The sex code is unboxed and matched; any other value, say 2, matches neither
                // case and leaves the view unchanged.
                switch (info.getSex()) {
                    case 0:
                        StringUtil.setTextForView(sex, "女");
                        break;
                    case 1:
                        StringUtil.setTextForView(sex, "男");
                        break;
                }
            }
            //（工号）
            if (info.getJobNumber() != null) {
                StringUtil.setTextForView(number, info.getJobNumber());
            }
            //（身份证号码）
            if (info.getIdCard() != null) {
                StringUtil.setTextForView(idCard, info.getIdCard());
            }
            //（手机）
            if (info.getPhone() != null) {
                StringUtil.setTextForView(phone, info.getPhone());
            }
            //（部门）
            if (info.getDepartmentName() != null) {
                StringUtil.setTextForView(department, info.getDepartmentName());
            }
            //（职务等级）
            if (info.getPositionLevelName() != null) {
                StringUtil.setTextForView(job_level, info.getPositionLevelName());
            }
            //（职务）
            if (info.getPositionName() != null) {
                StringUtil.setTextForView(office_jobs, info.getPositionName());
            }
            //（入职时间）
            if (info.getEntryDate() != null) {
                // The entry, promotion and birth dates all pass through DateUtils.formatday, so
                // the three share one format.
                StringUtil.setTextForView(entry_time, DateUtils.formatday(info.getEntryDate()));
            }
            //（转正时间）
            if (info.getPromotionDate() != null) {
                StringUtil.setTextForView(positive_time, DateUtils.formatday(info.getPromotionDate()));
            }
            //（工龄）
            if (info.getEmployeeAge() != null) {
                // Service years and age are shown as the bare number from toString, with no unit
                // added.
                StringUtil.setTextForView(seniority, info.getEmployeeAge().toString());
            }
            //（年龄）
            if (info.getAge() != null) {
                StringUtil.setTextForView(age, info.getAge().toString());
            }
            //（专业）
            if (info.getMajor() != null) {
                StringUtil.setTextForView(major, info.getMajor());
            }
            //（学历）
            if (info.getEducationName() != null) {
                StringUtil.setTextForView(education, info.getEducationName());
            }
            //（政治面貌）
            if (info.getPoliticalName() != null) {
                StringUtil.setTextForView(politics_status, info.getPoliticalName());
            }
            //（联系人）
            if (info.getEmergencyContact() != null) {
                StringUtil.setTextForView(emergency_contact, info.getEmergencyContact());
            }
            //（联系人电话）
            if (info.getEcPhone() != null) {
                StringUtil.setTextForView(ecPhone, info.getEcPhone());
            }
            //（出生年月）
            if (info.getBirthday() != null) {
                StringUtil.setTextForView(birth_date, DateUtils.formatday(info.getBirthday()));
            }
            //（婚姻状态）
            if (info.getMaritalName() != null) {
                StringUtil.setTextForView(marital_status, info.getMaritalName());
            }
            //（招聘渠道）
            if (info.getRecruitmentName() != null) {
                StringUtil.setTextForView(recruitment_channel, info.getRecruitmentName());
            }
            // The army, trade and driving fields are shown as the strings received, with no
            // further formatting.
            if(info.getSojerInfo()!=null){
                StringUtil.setTextForView(army_information, info.getSojerInfo());
            }
            if(info.getWorkerInfo()!=null){
                StringUtil.setTextForView(vocational_information, info.getWorkerInfo());
            }
            if(info.getDriverInfo()!=null){
                StringUtil.setTextForView(driving_information, info.getDriverInfo());
            }
        }
    }
}
