/*
 * Lets the user change their password. check reads and validates three fields, and only a fully
 * valid set reaches changePswRequest. initView stores the user id from the launching intent in a
 * field that the request later reads, so initView must run before any submission. On success the
 * stored credentials are wiped, every open activity is closed and the login screen opens; a failed
 * request leaves the form as it is.
 */
package com.lanbelio.business.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.main.LoginActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.Md5Utils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.system.User;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户安全
 *
 */
public class AccountSafeActivity extends BaseActivity {

    @InjectView(id = R.id.old_pwd)
    private EditText oldPwd;

    @InjectView(id = R.id.new_pwd)
    private EditText newPsd;

    @InjectView(id = R.id.new_pwd_again)
    private EditText newPsdAgain;

    @InjectView(id = R.id.confirm_change_btn)
    private Button button;

    /**
     * User id from the "userId" intent extra; it stays 0 when the extra is absent, and is sent as
     * is.
     */
    private Integer id;
    @InjectView(id = R.id.delete_old_pwd)
    private ImageView deleteOldPwd;
    @InjectView(id = R.id.delete_new_pwd)
    private ImageView deleteNewPwd;
    @InjectView(id = R.id.delete_new_again_pwd)
    private ImageView deleteNewPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
    }

    @Override
    protected void setOnClickListener()
    {
        button.setOnClickListener(this);
        deleteOldPwd.setOnClickListener(this);
        deleteNewPwd.setOnClickListener(this);
        deleteNewPwdAgain.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {

        // The confirm button validates and submits; each clear icon empties only the field it
        // belongs to.
        switch (v.getId())
        {
            case R.id.confirm_change_btn:
            {
                check();
                break;
            }
            case R.id.delete_old_pwd:
                // Passing null with EDITABLE leaves the field empty while keeping it editable.
                oldPwd.setText(null,TextView.BufferType.EDITABLE);
                break;
            case R.id.delete_new_pwd:
                newPsd.setText(null,TextView.BufferType.EDITABLE);
                break;
            case R.id.delete_new_again_pwd:
                newPsdAgain.setText(null,TextView.BufferType.EDITABLE);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears. Values
     * are trimmed before comparison, so " abc " and "abc" count as equal. Example: old "a1", new
     * "b2", again "b2" passes all five checks and is sent.
     */
    public void check()
    {
        String oldPsd = oldPwd.getText().toString().trim();
        String newPsdStr = newPsd.getText().toString().trim();
        String newPsdAgainStr = newPsdAgain.getText().toString().trim();
        if (StringUtil.isNull(oldPsd))
        {
            CommonToast.commonToast(this,"请输入旧密码");
        }
        else if (StringUtil.isNull(newPsdStr))
        {
            CommonToast.commonToast(this,"请输入新密码");
        }
        else if (StringUtil.isNull(newPsdAgainStr))
        {
            CommonToast.commonToast(this,"请再次输入新密码");
        }
        else if (!newPsdStr.equals(newPsdAgainStr))
        {
            CommonToast.commonToast(this,"两次密码输入不一致");
        }
        else if (oldPsd.equals(newPsdStr))//新密码和旧密码一样
        {
            CommonToast.commonToast(this,"新密码和旧密码相同，请重新输入新密码");
        }
        else {
            changePswRequest(oldPsd,newPsdStr);
        }

    }
    @Override
    protected void initView()
    {
        showTopTitle("修改密码");
        showTopBack();

        id = getIntent().getIntExtra("userId",0);
    }

    /**
     * Reloaded from stored preferences on each request, because it is the first input to the
     * password hashing below.
     */
    private String account = "";

    private void changePswRequest(String oldPwd, String newPwd){
        //加密oldPwd newPwd
        account = WorkApplication.getmSpUtil().getAccount();
        Map<String, Object> map = new HashMap<>();
        // Both passwords go through Md5Utils.generalPassword together with the account before
        // being sent, so the plain text is never put into the request map.
        map.put("opwd", Md5Utils.generalPassword(account,oldPwd));
        map.put("npwd", Md5Utils.generalPassword(account,newPwd));
        map.put("userId", id);

        String token = WorkApplication.getmSpUtil().getToken();
        // The token header is set on the shared HttpUtil instance, so it must be in place before
        // the request call below.
        HttpUtil.getInstance().putHeaderProperty("token",token);
        NetTool.getInstance().request(User.class, "/userInfo/changePwd", map, new NetToolCallBackWithPreDeal<User>(this) {
            @Override
            public void success(ConnResult<User> result, NetTool.NetAsyncTask what) {
                // After the server accepts the change, the saved password, remember-me flag and
                // user model are cleared. All activities are then finished before the login screen
                // opens, so the user must sign in again with the new password.
                CommonToast.commonToast(AccountSafeActivity.this, result.getMsg());
                WorkApplication.getmSpUtil().setPsd("");
                WorkApplication.getmSpUtil().setRemberMe(false);
                WorkApplication.getmSpUtil().setModel(null);
                AppManager.getAppManager().finishAllActivity();
                openActivity(LoginActivity.class);
            }

            @Override
            public void fail(ConnResult<User> result, NetTool.NetAsyncTask what) {

            }
        }, HttpUtil.HsltHttpRequestMethod.POST);

    }
    @Override
    protected void reload() {

    }
}
