/*
 * Collects the details of a new sub-account, validates them and posts them as a JSON body to
 * create it. initView fills the two type labels, and chooseType turns the user's pick into a
 * numeric type. checkInfo validates the form and copies it into the shared info object, and
 * sendInfo posts that object. A type must be chosen first, because typeValue starts at 0 and
 * checkInfo rejects 0. On success the screen finishes with a refresh signal for the screen that
 * launched it through enterIn.
 */
package com.lanbelio.business.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DESEncryption;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.dealerManage.DealerChildAccount;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddChildAccountActivity extends BaseActivity {


    @InjectView(id = R.id.name)
    private EditText name;
    @InjectView(id = R.id.phone)
    private EditText phone;
    @InjectView(id = R.id.password)
    private EditText password;
    @InjectView(id = R.id.confirm_password)
    private EditText confirm_password;

    @InjectView(id = R.id.edit_child)
    private Button edit_child;
    @InjectView(id = R.id.account)
    private EditText account;
    @InjectView(id = R.id.choose_type)
    private LinearLayout chooseType;

    @InjectView(id = R.id.account_type)
    private TextView account_type;

    /**
     * Labels for the type dialog; the index of each label plus one is the type code that is sent.
     */
    List<String> list = new ArrayList<>();
    /**
     * 0 means no type has been chosen yet; a pick sets it to 1 or 2.
     */
    private long typeValue;


    /**
     * One object reused across submissions; checkInfo overwrites its fields before each send.
     */
    DealerChildAccount info = new DealerChildAccount();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_child_account);
    }

    @Override
    protected void setOnClickListener() {
        edit_child.setOnClickListener(this);
        chooseType.setOnClickListener(this);
    }

    /**
     * Starts this screen for a result with request code 9001, with a FLAG_ID extra present but
     * holding null.
     */
    public static void enterIn(Activity activity){
        Intent i = new Intent(activity,AddChildAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FLAG_ID",null);
        i.putExtras(bundle);
        activity.startActivityForResult(i , 9001);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId())
        {
            case R.id.edit_child:{
                checkInfo();
                break;
            }
            case R.id.choose_type:{
                chooseType();
                break;
            }
        }
    }


    @Override
    protected void initView() {
        // The list is cleared first, so calling initView again does not append the two labels a
        // second time.
        if(list!=null){
            list.clear();
            list.add("采购工");
            list.add("司机");
        }

        showTopBack();
        showTopTitle("新增子账号");
    }

    /**
     * Checks stop at the first failure, so only one toast shows. The phone must pass
     * StringUtil.isMobileNO and also be exactly ConstantsFlag.PHONELENGTH characters long.
     */
    public void checkInfo(){

        String name_str = name.getText().toString().trim();
        String phoneStr = phone.getText().toString().trim();
        String passwordStr = password.getText().toString().trim();
        String confirm_passwordStr = confirm_password.getText().toString().trim();
        if(typeValue==0){
            CommonToast.commonToast(this,"请选择子账号类型");
        }
        else if("".equals(name_str)||name_str==null){
            CommonToast.commonToast(this,"请输入姓名");
        }else if("".equals(phoneStr)||phoneStr==null){
            CommonToast.commonToast(this,"请输入电话");
        }else if(!StringUtil.isMobileNO(phoneStr)||phoneStr.length()!=ConstantsFlag.PHONELENGTH){
            CommonToast.commonToast(this,"请输入合法电话");
        }else if(StringUtil.isNull(passwordStr)){
            CommonToast.commonToast(this,"请输入密码");
        }else if(StringUtil.isNull(confirm_passwordStr)){
            CommonToast.commonToast(this,"请确认密码");
        }else if(!passwordStr.equals(confirm_passwordStr)){
            CommonToast.commonToast(this,"两次密码输入不一致");
        }else{
            info.setName(name_str);
            info.setPhone(phoneStr);

            try {
                // The password is passed to DESEncryption.encrypt with the phone number as the
                // second argument, and the result is what is stored on info.
                String desPassword = DESEncryption.encrypt(passwordStr,phoneStr);
                info.setPwd(desPassword);
            }catch (Exception e){
                e.printStackTrace();
            }
            info.setType(typeValue);
            // New sub-accounts are created with state 1 and linked to the current dealer id held
            // by the application.
            info.setState((short)1);
            info.setDealerId(WorkApplication.getDealerId());
            sendInfo();
        }

    }

    public void sendInfo(){
        Map<String,Object> map = new HashMap<>();
        // The JSON content type is set on the shared HttpUtil instance before posting, and the
        // whole info object goes under the "body" key.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        map.put("body", info);
        NetTool.getInstance().request(String.class, "/dealerChildAccount", map, new NetToolCallBackWithPreDeal<String>(this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask what) {
                CommonToast.commonToast(AddChildAccountActivity.this,result.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask what) {

            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }
    public void chooseType(){
        ListDialogUtil.showMsgDialog("子账号类型", list, this, new ListDialogListener() {
            @Override
            public void click(int positon) {
                try {
                    account_type.setText(list.get(positon));
                    // Dialog positions start at 0, so the type code is position plus one: picking
                    // the second label, index 1, gives 2. The darker text colour marks that a
                    // choice was made.
                    typeValue = positon + 1;
                    account_type.setTextColor(Color.parseColor("#101010"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The dialog is dismissed even if the lines above threw.
                ListDialogUtil.dismissDialog();
            }
        });
    }


    @Override
    protected void reload() {

    }
}
