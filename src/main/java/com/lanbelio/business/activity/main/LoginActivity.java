/*
 * Signs a user in by checking the entered account and password and posting them to the login
 * endpoint. On a zero result code it stores the session token, user model, dictionaries and role,
 * then opens the next screen. The remember checkbox decides whether the password is saved
 * encrypted for the next launch, and initView reads those saved values back into the fields. After
 * login, a second request without a callback reports the push client id. The user type then
 * chooses between the dealer order screen and the main screen.
 */
package com.lanbelio.business.activity.main;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.business.activity.fruitSendProductNew.DealerSendOrderActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DESEncryption;
import com.lanbelio.frame.core.utils.Md5Utils;
import com.lanbelio.frame.getui.PushModel;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.DictInfoDeal;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.system.UserLogin;
import com.lanbelio.suyuan.R;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆界面
 *
 */
public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @InjectView(id = R.id.user_phone)private EditText user_phone;// 账号
    @InjectView(id = R.id.user_password)private EditText user_password;// 密码
    @InjectView(id = R.id.login)private Button login;// 登录
    @InjectView(id = R.id.remenber_password)private CheckBox remenber_password;// 记住我
    @InjectView(id = R.id.forget_password)private TextView forget_password;// 忘记密码
    @InjectView(id = R.id.registration)private Button registrationButton;// 注册

    /**
     * Key passed to DESEncryption both when the password is saved and when initView decrypts it,
     * so both sides must use the same value.
     */
    public static final String GET_PASSWORD="getpwd";
    private static final String TOKEN="token";

    //账户名
    private String account;
    //密码
    private String password ;
    /**
     * Mirrors the checkbox and is read only when a login succeeds, inside remberPassword.
     */
    private boolean rember;
    private static final String ACCOUNT_TOAST="请输入您的账号！";
    private static final String PASSWORD_TOAST="请输入您的密码！";
    private UserLogin userModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
    }

    @Override
    protected void setOnClickListener() {
        login.setOnClickListener(this);
        remenber_password.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        remenber_password.setOnCheckedChangeListener(this);
        registrationButton.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        // 调用该方法对按钮做连点处理
        switch (v.getId()) {
            case R.id.login:
                touchLogin();
                break;
            case R.id.forget_password:
                CommonToast.commonToast(LoginActivity.this,"请联系市场管理人员");
                break;
            case R.id.registration:
                openActivity(RegistrationActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        forget_password.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        user_phone.setText(WorkApplication.getmSpUtil().getAccount());
        String psd=WorkApplication.getmSpUtil().getPsd();
        try {
            // A decryption failure is only logged, and the password field is not filled.
            user_password.setText(DESEncryption.decrypt(psd, GET_PASSWORD));
        } catch (Exception e) {
            e.printStackTrace();
        }
        rember=WorkApplication.getmSpUtil().getRemberMe();
        remenber_password.setChecked(rember);
    }

    @Override
    protected void reload() {

    }

    //点击登录跳转主页面
    private void touchLogin(){
        // Trimmed values are kept in fields because login and remberPassword read them later,
        // inside the async callback.
        account=user_phone.getText().toString().trim();
        password=user_password.getText().toString().trim();

        // The length checks run after trim, so input made only of spaces counts as empty.
        if (account.length()==0){
            CommonToast.commonToast(this,ACCOUNT_TOAST);
            return;
        }

        if (password.length()==0){
            CommonToast.commonToast(this,PASSWORD_TOAST);
            return;
        }
        login();
    }

    /**
     * 登录
     */
    private void login(){
        Map<String, Object> params = new HashMap<>();
        params.put("loginname",account);
        // Md5Utils derives the sent value from both account and password; the plain password is
        // not put in the request map.
        params.put("pwd", Md5Utils.md5(account, password));
        // Resets the token header to "-1" before the request so an earlier session's token is not
        // sent with the login call; success swaps in the new token.
        HttpUtil.getInstance().putHeaderProperty(TOKEN,"-1");
        NetTool.getInstance().request(UserLogin.class, "/auth/login",
                params, new NetToolCallBackWithPreDeal<UserLogin>(LoginActivity.this) {
                    @Override
                    public void success(ConnResult<UserLogin> connResult, NetTool.NetAsyncTask arg1) {
                        //如果状态码为0
                        if (connResult.getResultCode() == 0) {
                            userModel = connResult.getObj();
                            //保存密码
                            remberPassword();
                            //设置token
                            WorkApplication.getmSpUtil().setToken(userModel.getToken());
                            WorkApplication.getmSpUtil().setLogOut("NO");
                            // Swaps the "-1" header for the session token returned by this login.
                            HttpUtil.getInstance().putHeaderProperty("token", userModel.getToken());
                            WorkApplication.getmSpUtil().setModel(userModel);
                            DictInfoDeal.dealDict(userModel.getDictList());
                            // The role is set before the next screen opens, so later AppRoleSet
                            // checks see this user's role.
                            AppRoleSet.setRole(userModel.getType(),userModel.getChildAccountType());
                            if(userModel.getTransingRegisterId()!=null){
                                WorkApplication.getmSpUtil().setRegistid(userModel.getTransingRegisterId());
                            }else{
                                // With no register id, the stored value is 0L instead of null.
                                WorkApplication.getmSpUtil().setRegistid(0l);
                            }
                            Map<String,Object> params = new HashMap<String, Object>();
                            params.put("clientId", PushManager.getInstance().getClientid(getApplication()));
                            // No callback is passed, so the result of this report is neither
                            // awaited nor shown.
                            NetTool.getInstance().request(String.class,"/auth/updateClientId",params,
                                    null,HttpUtil.HsltHttpRequestMethod.POST);
                            // 跳转到主页面
                            Bundle bundle=new Bundle();
                            // Forwards the push payload that started this activity to
                            // MainActivity; the cast yields null when the extra is absent.
                            bundle.putSerializable("FLAG_PUSH_MODEL", ((PushModel)(getIntent().getSerializableExtra("FLAG_PUSH_MODEL"))));
                            // Type 5 users go to DealerSendOrderActivity without the bundle; every
                            // other type opens MainActivity with it.
                            if(userModel.getType()==5){
                                openActivity(DealerSendOrderActivity.class);
                            }else{
                                openActivity(MainActivity.class, bundle);
                            }
                            // 销毁登陆界面
                            finish();
                        } else {
                            CommonToast.commonToast(LoginActivity.this, connResult.getMsg());
                        }
                    }

                    @Override
                    public void fail(ConnResult<UserLogin> connResult, NetTool.NetAsyncTask netAsyncTask) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.POST);
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only updates the field; nothing is saved until a login succeeds.
        rember=isChecked;
    }

    //记住账号密码
    public void remberPassword(){
        // When checked, the password is stored encrypted; when unchecked, it is cleared. The
        // account and the flag are saved in both cases.
        if (rember){
            WorkApplication.getmSpUtil().setAccount(account);
            try {
                WorkApplication.getmSpUtil().setPsd(DESEncryption.encrypt(password, GET_PASSWORD));
            } catch (Exception e) {
                e.printStackTrace();
            }
            WorkApplication.getmSpUtil().setRemberMe(rember);
        }else{
            WorkApplication.getmSpUtil().setAccount(account);
            WorkApplication.getmSpUtil().setPsd("");
            WorkApplication.getmSpUtil().setRemberMe(rember);
        }
    }
}
