/*
 * Lets a user request a verification code for an account, then submit the account and code as the
 * next step of password recovery. The account field is prefilled from stored settings, and each
 * button checks its required fields before acting. Requesting a code starts a one-minute countdown
 * that locks the code button until it ends.
 */
package com.lanbelio.business.activity.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgotPasswordActivity extends BaseActivity {
    @InjectView(id = R.id.et_account)private EditText account;// 账号
    @InjectView(id = R.id.et_identifying_code)private EditText code;// 验证码
    @InjectView(id = R.id.btn_next)private TextView next;// 下一步

    @InjectView(id = R.id.btn_get_identifying_code)private  TextView getCode;// 获取验证码
    private static final String ACCOUNT_PARAM="loginName";
    private static final String ACCOUNT_TOAST="账号不能为空";
    /**
     * Countdown length in milliseconds; with SECOND as the tick interval, the button label updates
     * once per second.
     */
    private static final long ONEMINUET=60000;
    private static final long SECOND=1000;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        // Created once per activity and reused, so each start() restarts the same 60-second
        // countdown.
        time=new TimeCount(ONEMINUET, SECOND);
    }

    @Override
    public void onSingleClick(View v) {
        // 调用该方法对按钮做连点处理
        Map<String ,String> map=new HashMap<String ,String>();
        switch (v.getId()) {
            case R.id.btn_get_identifying_code:
                // An empty or whitespace-only account stops here, before the countdown starts.
                if (StringUtil.isNull(account.getText().toString().trim())) {
                    CommonToast.commonToast(ForgotPasswordActivity.this, ACCOUNT_TOAST);
                    return;
                }
                // The countdown starts before the request so the button locks at once.
                time.start();
                //获取验证码
                map.put(ACCOUNT_PARAM,account.getText().toString().trim());
                getCode();
                break;
            case R.id.btn_next:
                if (StringUtil.isNull(account.getText().toString().trim())) {
                    CommonToast.commonToast(ForgotPasswordActivity.this, ACCOUNT_TOAST);
                    return;
                }
                // The account is checked before the code, so an empty account is the error
                // reported first.
                if (StringUtil.isNull(code.getText().toString().trim())) {
                    CommonToast.commonToast(ForgotPasswordActivity.this, "验证码不能为空");
                    return;
                }

                map.put(ACCOUNT_PARAM,account.getText().toString().trim());
                map.put("checkCode",code.getText().toString().trim());
                //下一步
                putCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setOnClickListener() {
        getCode.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls that would touch this activity's
        // views after it is destroyed.
        time.cancel();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Concatenating with "" turns the stored account into a String for the field.
        account.setText(""+ WorkApplication.getmSpUtil().getAccount());
        showTopTitle("忘记密码");
        showTopBack();
    }

    /**
     * 获取验证码
     */
    public void getCode(){

    }

    /**
     * 下一步
     */
    public void putCode(){
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label and re-enables the button once the full minute has passed.
            getCode.setText("获取验证码");
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished){// 计时过程显示
            // Disabling on every tick keeps the button locked for the whole countdown; e.g. with
            // 59850 ms left, integer division by 1000 shows "59秒后重获".
            getCode.setClickable(false);
            getCode.setText(millisUntilFinished /1000+ "秒后重获");
        }
    }

    @Override
    protected void reload() {

    }
}
