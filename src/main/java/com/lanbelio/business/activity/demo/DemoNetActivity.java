/*
 * A screen with one button that sends a demo POST request. A click sets the NetTool base URL to
 * ROOT_URL and sets a JSON content type on the shared HttpUtil instance. It then posts a UserLogin
 * of type 1 under the "body" key to "/report". The callback shows a toast on success or failure
 * and logs the result message.
 */
package com.lanbelio.business.activity.demo;

import com.lanbelio.frame.network.UrlUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.system.UserLogin;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class DemoNetActivity extends BaseActivity {

	@InjectView(id = R.id.send)
	private Button send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo_net);
		initView();
	}

	@Override
	protected void setOnClickListener() {
		send.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		showTopTitle("网络请求demo");
	}

	@Override
	protected void reload() {

	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			// The base URL is set on the shared NetTool instance before each request, so the
			// relative path "/report" is joined to ROOT_URL.
			NetTool.getInstance().setBaseUrl(UrlUtil.ROOT_URL);
			UserLogin us = new UserLogin();
			us.setType(1);
			Map<String, Object> params = new HashMap<String, Object>();
			// The content type goes on the HttpUtil singleton before request is called, so it is
			// in place when this POST is built.
			HttpUtil.getInstance().setContentType("application/json;charset=utf-8");

			params.put("body", us);
			// String.class must match the callback's type parameter, since success and fail both
			// receive a ConnResult<String>.
			NetTool.getInstance().request(String.class, "/report", params, new NetToolCallBackWithPreDeal<String>(this) {

						@Override
						public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
							// The toast only points to the log. The message itself is logged at
							// error level under the tag "success" here and "fail" below.
							CommonToast.commonToast(DemoNetActivity.this, "请求成功，内容请查看日志");
							DebugLog.e("success", result.getMsg());
						}

						@Override
						public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
							CommonToast.commonToast(DemoNetActivity.this, "请求失败，内容请查看日志");
							DebugLog.e("fail", result.getMsg());
						}

					}, HttpUtil.HsltHttpRequestMethod.POST);
			break;
			
		}
	}
}
