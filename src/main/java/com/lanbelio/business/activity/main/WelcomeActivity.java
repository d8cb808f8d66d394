/*
 * Shows a splash image and, after a two-second delay, sends the user to the guide, the login
 * screen or an automatic login. onCreate picks one of three message codes and posts it to
 * mHandler. handleMessage then starts the chosen activity and finishes this one. The automatic
 * path decrypts the stored password and logs in through NetTool, then stores the returned token,
 * user model and role settings before opening a screen chosen by user type. onDestroy clears
 * pending messages so no navigation fires after the activity is gone.
 */
package com.lanbelio.business.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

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
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.system.UserLogin;
import com.lanbelio.suyuan.R;
import com.igexin.sdk.PushManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 *欢迎界面， 用于控制APP界面跳转  <br>
 */

public class WelcomeActivity extends BaseActivity {
	
	private static final String SHAREDPREFERENCES_NAME = "my_pref"; // SharedPreferenc文件名

	private static final String KEY_GUIDE_ACTIVITY = "guide_activity"; // 与引导页面相关的键值

	private static final String FALSE = "false"; // false值

	private static final int SWITCH_LOGINACTIVITY = 1000; // 切换到登录页面

	private static final int SWITCH_GUIDACTIVITY = 1001; // 切换到引导页面

	private static final int SWITCH_MAINACTIVITY = 1002; // 切换到首页

	private static final int DELAY_TIME = 2000; // 延迟时间

	/** 忽略登录的选项值 */
	private static final String NO = "NO";

	/**
	 * Remember-me flag, read once in onCreate; only together with a logout flag of NO does it
	 * allow the automatic login path.
	 */
	private boolean rember;

	@InjectView(id = R.id.iv_welcome)
	private ImageView iv_welcome;
	
	private UserLogin userModel;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome_activity_layout);
		
		rember = WorkApplication.getmSpUtil().getRemberMe();
		
		iv_welcome.setImageResource(R.drawable.welcome);

		// The guide check comes first: a first entry goes to the guide whatever the remember-me
		// and logout flags hold.
		if (isFirstEnter(WelcomeActivity.this, WelcomeActivity.this.getClass()
				.getName())) {
			mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, DELAY_TIME);
		} else {

			// Both conditions are needed: for example, remember-me true with a logout flag other
			// than NO still leads to the login screen.
			if (rember && NO.equals(WorkApplication.getmSpUtil().getLogOut()))// 有记住密码
				mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, DELAY_TIME);
			else
				mHandler.sendEmptyMessageDelayed(SWITCH_LOGINACTIVITY, DELAY_TIME);

		}

	}

	/**
	 * @param context
	 * @param className
	 * @return 是否第一次进入该应用
	 */
	private boolean isFirstEnter(Context context, String className) {
		// Null or empty arguments count as not a first entry, so the caller skips the guide.
		if (context == null || className == null
				|| "".equalsIgnoreCase(className))
			return false;
		SharedPreferences preferences = context.getSharedPreferences(
				SHAREDPREFERENCES_NAME, Context.MODE_WORLD_READABLE); // mode:
																		// Context.MODE_PRIVATE=0
																		// ,
																		// Context.MODE_WORLD_READABLE=1
		String valueS = preferences.getString(KEY_GUIDE_ACTIVITY, "");
		// Only a stored value of false, in any letter case, means the guide was already seen; a
		// missing key reads as empty and counts as a first entry.
		if (FALSE.equalsIgnoreCase(valueS)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Receives the delayed message posted in onCreate; each case starts the next screen and
	 * finishes this activity, so back does not return to the splash.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			switch (msg.what) {
			case SWITCH_LOGINACTIVITY:
				// The login extra is added only when the logout flag equals NO.
				if(WorkApplication.getmSpUtil().getLogOut().equals(NO)){
					intent.putExtra("login", true);
				}
				intent.setClass(WelcomeActivity.this, LoginActivity.class);
				startActivity(intent);
				WelcomeActivity.this.finish();
				break;

			case SWITCH_GUIDACTIVITY:
				intent.setClass(WelcomeActivity.this, GuideActivity.class);
				startActivity(intent);
				WelcomeActivity.this.finish();
				break;

			// Automatic login: if the stored password decrypts to a non-empty value, the request
			// is sent and the method returns early, leaving navigation and finishing to the
			// request callbacks. An empty result or any exception falls through to the login
			// screen.
			case SWITCH_MAINACTIVITY:
					try {
						String newPwd = DESEncryption.decrypt(WorkApplication.getmSpUtil().getPsd(), "getpwd");
						if (StringUtil.isNotNull(newPwd)) {
							loginRequset();
							return;
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				intent.setClass(WelcomeActivity.this, LoginActivity.class);
				startActivity(intent);
				WelcomeActivity.this.finish();
				break;
			}

			super.handleMessage(msg);
		}
	};

	private void loginRequset(){
		
		// Sends the saved account and a password built by Md5Utils.generalPassword from the
		// account name and the decrypted stored password to /auth/login with POST.
		Map<String, Object> params=new HashMap<String, Object>();
		String loginNameS = WorkApplication.getmSpUtil().getAccount();
		String temPwd = WorkApplication.getmSpUtil().getPsd();
		String pwdS = null;
		try {
			// A decryption failure sends an empty password instead of stopping, so the request
			// still goes out.
			pwdS = DESEncryption.decrypt(temPwd, "getpwd");
		} catch (Exception e) {
			e.printStackTrace();
			pwdS = "";
		}
		params.put("loginname", loginNameS);
		params.put("pwd", Md5Utils.generalPassword(loginNameS, pwdS));
		// A placeholder token of -1 replaces any earlier header value before logging in; the real
		// token is set in the success callback.
		HttpUtil.getInstance().putHeaderProperty("token", "-1");
		NetTool.getInstance().request(UserLogin.class, "/auth/login", params, new NetToolCallBackWithPreDeal<UserLogin>(WelcomeActivity.this) {
			@Override
			public void success(ConnResult<UserLogin> result, NetTool.NetAsyncTask param) {
				userModel = result.getObj();

				// The token is saved to preferences and, below, to the HttpUtil header used by
				// later requests. The logout flag is reset to NO so the next start can log in
				// automatically again.
				WorkApplication.getmSpUtil().setToken(userModel.getToken()); // 登录成功时，保存token值
				WorkApplication.getmSpUtil().setLogOut(NO);

				HttpUtil.getInstance().putHeaderProperty("token", userModel.getToken());
				WorkApplication.getmSpUtil().setModel(userModel);
				DictInfoDeal.dealDict(userModel.getDictList());// 处理字典
				AppRoleSet.setRole(userModel.getType(),userModel.getChildAccountType());//用户角色控制


				// A missing register id is stored as 0L, so the preference never receives null.
				if (userModel.getTransingRegisterId() != null) {
					WorkApplication.getmSpUtil().setRegistid(userModel.getTransingRegisterId());
				}else{
					WorkApplication.getmSpUtil().setRegistid(0L);
				}

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("clientId", PushManager.getInstance().getClientid(WelcomeActivity.this.getApplication()));
				// Reports the push client id with POST and no callback, so its outcome does not
				// affect navigation.
				NetTool.getInstance().request(String.class, "/auth/updateClientId", params, null, HttpUtil.HsltHttpRequestMethod.POST);

				Bundle extras=new Bundle();
				// Forwards any push model this activity was started with to MainActivity; the
				// dealer screen opened for type 5 gets no extras.
				extras.putSerializable("FLAG_PUSH_MODEL", (PushModel)getIntent().getSerializableExtra("FLAG_PUSH_MODEL"));
				if(userModel.getType()==5){
					WelcomeActivity.this.openActivity(DealerSendOrderActivity.class);
				}else{
					WelcomeActivity.this.openActivity(MainActivity.class,extras);
				}

				WelcomeActivity.this.finish();
			}
			@Override
			public void fail(ConnResult<UserLogin> result, NetTool.NetAsyncTask param) {
				// Any failed login falls back to the manual login screen.
				WelcomeActivity.this.openActivity(LoginActivity.class);
				WelcomeActivity.this.finish();
			}
		},HttpUtil.HsltHttpRequestMethod.POST);

	}


	@Override
	protected void initView() {

	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void reload() {

	}

	@Override
	protected void onDestroy() {
		// Removing all pending messages stops a delayed switch from starting another activity
		// after this one is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onSingleClick(View v) {

	}

}
