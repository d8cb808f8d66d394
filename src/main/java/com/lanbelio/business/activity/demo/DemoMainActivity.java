/*
 * A menu screen of demo entries. On creation it sets the layout, starts the Getui push SDK with
 * DemoPushService, registers DemoIntentService, and sets the title. Each annotated row registers
 * this activity as its click listener, and onSingleClick dispatches on the view id. Most rows open
 * another demo activity, one opens the shared web screen, and one starts a version check. On every
 * resume, onResume checks the launching intent's extras for the WeChat pay result key and passes
 * them to handlePayResult when the key is present.
 */
package com.lanbelio.business.activity.demo;

import com.lanbelio.frame.network.UrlUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanbelio.frame.activity.CommonWebActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.VersionUpdate;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.getui.DemoIntentService;
import com.lanbelio.frame.getui.DemoPushService;
import com.lanbelio.frame.util.EnvironmentHelper;
import com.lanbelio.suyuan.R;
import com.igexin.sdk.PushManager;

public class DemoMainActivity extends BaseActivity {

	/**
	 * Each annotated field is tied to a row of the layout by its resource id, and
	 * setOnClickListener hooks every one of them to this activity.
	 */
	@InjectView(id = R.id.test)
	private LinearLayout test;
	@InjectView(id = R.id.webView)
	private LinearLayout webView;
	@InjectView(id = R.id.pay_by_ali)
	private LinearLayout pay_by_ali;
	@InjectView(id = R.id.pay_by_weixin)
	private LinearLayout pay_by_weixin;
	@InjectView(id = R.id.image_picker)
	private LinearLayout image_picker;
	@InjectView(id = R.id.net_req)
	private LinearLayout net_req;	
	@InjectView(id = R.id.list_view)
	private LinearLayout list_view;
	@InjectView(id = R.id.scroll_view)
	private LinearLayout scroll_view;
	
	@InjectView(id = R.id.dialog)
	private LinearLayout dialog;
	
	@InjectView(id = R.id.version_update)
	private LinearLayout version_update;
	
	@InjectView(id = R.id.test_https)
	private LinearLayout test_https;
	//微信支付回调结果的键
		private static final String WXPAY_RESULT_FLAG = "wxPayResult";
	/**
	 * Holds the extras read in the latest onResume, which are also the argument given to
	 * handlePayResult.
	 */
	private Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hd_item_layout);
		
		/**初始化推送*/
		PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
		/**注册*/
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
		
		// initView only sets the title bar text here.
		initView();
	}

	@Override
	protected void onResume(){
		super.onResume();
		// getIntent returns the intent that started the activity unless setIntent replaced it. So
		// while the intent stays the same, the same extras reach handlePayResult again on each
		// resume.
		bundle = getIntent().getExtras();
		// getExtras returns null for an intent with no extras, so the null check must come before
		// containsKey.
		if(bundle != null && bundle.containsKey(WXPAY_RESULT_FLAG)){
			handlePayResult(bundle);
		}
	}
	@Override
	protected void setOnClickListener() {
		image_picker.setOnClickListener(this);
		test.setOnClickListener(this);
		webView.setOnClickListener(this);
		pay_by_ali.setOnClickListener(this);
		pay_by_ali.setOnClickListener(this);
		pay_by_weixin.setOnClickListener(this);
		net_req.setOnClickListener(this);
		dialog.setOnClickListener(this);
		list_view.setOnClickListener(this);
		scroll_view.setOnClickListener(this);
		version_update.setOnClickListener(this);
		test_https.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		showTopTitle("demo列表");
	}
	@Override
	protected void reload() {
	}
	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.image_picker:
			openActivity(DemoImagePickerActivity.class);
			break;
		case R.id.webView:
			// The page URL is ROOT_URL plus a fixed path. The first and last strings are passed to
			// the shared web activity as given.
			CommonWebActivity.enterIn(this, "commonWebView", UrlUtil.ROOT_URL + "/webView/getwebView","contentHTML");
			break;
		case R.id.test_https:
			openActivity(DemoHttpsActivity.class);
			break;
		case R.id.test:
			// This row only obtains the helper instance with this activity as context.
			EnvironmentHelper.getInstance(this);
			break;
		case R.id.list_view:
			openActivity(DemoListViewActivity.class);
			break;
		case R.id.scroll_view:
			openActivity(DemoScrollViewActivity.class);
			break;
		case R.id.dialog:
			openActivity(DialogActivity.class);
			break;
		case R.id.net_req:
			openActivity(DemoNetActivity.class);
			break;
		case R.id.pay_by_ali:
			break;
		case R.id.pay_by_weixin:
			break;
		case R.id.version_update:
			// Starts a version request on the VersionUpdate singleton, passing this activity and
			// the flag true.
			VersionUpdate.getInstance().versionUpdateRequest(this, true);
			break;

		// Ids with no case of their own, such as the payment rows, do nothing.
		default:
			break;
		}
	}
	/**
	 * 处理支付回调结果
	 */
	public void handlePayResult(Bundle bundle) {
	}
}
