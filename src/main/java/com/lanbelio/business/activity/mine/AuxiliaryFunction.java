/*
 * Hosts the auxiliary menu: the feedback and own-suggestion screens, three web pages about the
 * app, and logout. The app version name is read once in onCreate and appended to each web page URL
 * as versioNumber. Logout asks for confirmation in a dialog. It then starts a logout request and
 * clears the local session at once without waiting for the reply, closes every activity and opens
 * the login screen.
 */
package com.lanbelio.business.activity.mine;

import com.lanbelio.frame.network.UrlUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanbelio.business.activity.main.LoginActivity;
import com.lanbelio.frame.activity.CommonWebActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.modelVO.system.UserLogin;
import com.lanbelio.suyuan.R;

import java.util.HashMap;

/**
 * 辅助功能
 *
 */
public class AuxiliaryFunction extends BaseActivity {
    @InjectView(id = R.id.log_out)
    private Button log_out;
    @InjectView(id = R.id.my_suggestion)
    private LinearLayout mySuggestion;

    @InjectView(id = R.id.feedback)
    private LinearLayout feedback;
    @InjectView(id = R.id.about_us)
    private LinearLayout aboutUs;
    @InjectView(id = R.id.function_introduce)
    private LinearLayout introduce;
    @InjectView(id = R.id.look_user_handbook)
    private LinearLayout handbook;
    /**
     * Kept in a field so the dialog's button handlers can dismiss it; either button sets it back
     * to null.
     */
    private CommonDialog outDialog;

    /**
     * App version name, filled in onCreate so it is ready before any click uses it.
     */
    private String vision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auxiliary_function);
        vision = AppManager.getVersionName(this);
    }

    @Override
    protected void setOnClickListener() {
        feedback.setOnClickListener(this);
        log_out.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        introduce.setOnClickListener(this);
        handbook.setOnClickListener(this);
        mySuggestion.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId())
        {
            case R.id.feedback:{
                openActivity(FeedbackActivity.class);
                break;
            }
            case R.id.log_out:{
                logOut();
                break;
            }
            case R.id.my_suggestion:{
                openActivity(MySuggesstionActivity.class);
                break;
            }
            case R.id.about_us:{
                String title = "关于我们";
                // Each page lives under UrlUtil.MANAGE_URL with the version as a query value; a
                // version name v gives .../views/app/aboutUs.jsp?versioNumber=v.
                String url = UrlUtil.MANAGE_URL + "/views/app/aboutUs.jsp?versioNumber="+vision;
                CommonWebActivity.enterIn(this, title, url, null);
                break;
            }
            case R.id.look_user_handbook:{
                String title = "用户手册";
                String url = UrlUtil.MANAGE_URL + "/views/app/userManual.jsp?versioNumber="+vision;
                CommonWebActivity.enterIn(this, title, url, null);
                break;
            }
            case R.id.function_introduce:{
                String title = "功能介绍";
                String url = UrlUtil.MANAGE_URL + "/views/app/function.jsp?versioNumber="+vision;
                CommonWebActivity.enterIn(this, title, url, null);
                break;
            }
            default:break;
        }
    }

    /**
     * 退出登录
     */
    public void logOut(){

        // The dialog is shown first, and its title, message and buttons are set afterwards.
        outDialog = CommonDialog.createInstance(this);
        outDialog.show();
        outDialog.setTitle("退出登录",null,null);
        outDialog.setMessage("确定要退出吗？");
        outDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outDialog.dismiss();
                outDialog = null;
                // Any exception from the logout step is printed rather than thrown out of the
                // click handler.
                try {
                    requestLoginOut();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        outDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outDialog.dismiss();
                outDialog = null;
            }
        });
    }

    private void requestLoginOut()
    {
        HashMap<String, Object> params = new HashMap<>();
        // The request is only started here, and both callbacks are empty, so the local logout
        // below does not depend on the server reply.
        NetTool.getInstance().request(UserLogin.class, "/auth/loginOut", params, new NetToolCallBackWithPreDeal<UserLogin>(this) {
            @Override
            public void success(ConnResult<UserLogin> result, NetTool.NetAsyncTask what) {
            }

            @Override
            public void fail(ConnResult<UserLogin> result, NetTool.NetAsyncTask what) {

            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
        //服务器退出

        WorkApplication.getmSpUtil().setLogOut("YES");
        // After the request call, the logout flag is set, the token is emptied and the user model
        // is removed. Every activity is then finished before the login screen opens.
        WorkApplication.getmSpUtil().setToken("");
        WorkApplication.getmSpUtil().setModel(null);
        AppManager.getAppManager().finishAllActivity();
        openActivity(LoginActivity.class);
    }


    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("辅助功能");
    }
    @Override
    protected void reload() {

    }
}
