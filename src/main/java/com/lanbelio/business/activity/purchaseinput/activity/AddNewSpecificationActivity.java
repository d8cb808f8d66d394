/*
 * Lets the user create a new specification for a product and submits it to the server. initView
 * reads the product id from the intent, defaulting to -1. Pressing ensure builds a ProductFormat
 * from the form through checkSetInfo and, if a name was given, posts it as a JSON body to
 * /productFormat with the session token. On success the server message is shown as a toast and the
 * screen closes; on failure the screen stays open.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.productmanage.ProductFormat;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增规格
 */
public class AddNewSpecificationActivity extends BaseActivity {
	@InjectView(id = R.id.specification_name)
	private EditText specificationName;
	@InjectView(id = R.id.specification_introduce)
	private EditText specificationIntroduction;
	@InjectView(id = R.id.ensure)
	private Button ensure;
	/**
	 * Holds the built ProductFormat, or null when the last check failed; addSpecification decides
	 * whether to send based on this.
	 */
	private ProductFormat info;
	private Long productId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_new_specification);
	}

	@Override
	protected void setOnClickListener() {
		ensure.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
			case R.id.ensure:
				addSpecification();
				break;
			default:
				break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("新增规格");
		Intent in = getIntent();
		// Falls back to -1 when the extra is missing, and that value is later sent as the string
		// "-1".
		productId = in.getLongExtra("productId",-1);
	}

	@Override
	protected void reload() {
		
	}
	
	
	protected void checkSetInfo(){
		// Reset first so that an entry built on an earlier press cannot be sent after a failed
		// check.
		info=null;
		String name = specificationName.getText().toString();
		String introduction = specificationIntroduction.getText().toString();
		// Only empty text is rejected; the name is not trimmed, so spaces alone pass.
		if ("".equals(name)||name==null) {
			CommonToast.commonToast(this, "请输入规格名称");
			return;
		}
		info=new ProductFormat();
		info.setDealerId(WorkApplication.getDealerId());
		// The id is sent as a string; 42, for example, becomes "42".
		info.setProductId(productId+"");
		info.setState((short) 1);
		info.setName(name);
		info.setMemo(introduction);
	}
	
	public void addSpecification(){
		checkSetInfo();
		// 名称未填写时不提交
		if (info==null) {
			return;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", WorkApplication.getmSpUtil().getModel().getToken());
		// Set on the HttpUtil instance before the request so that the ProductFormat in "body" goes
		// out as JSON.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		map.put("body", info);
		NetTool.getInstance().request(String.class, "/productFormat", map, new NetToolCallBackWithPreDeal<String>(this){

			@Override
			public void success(ConnResult<String> connResult,
					NetTool.NetAsyncTask netAsyncTask) {
				// The toast shows the server's message, and the screen then closes, returning to
				// the previous screen.
				CommonToast.commonToast(AddNewSpecificationActivity.this,connResult.getMsg());
				AddNewSpecificationActivity.this.finish();
			}

			@Override
			public void fail(ConnResult<String> connResult,
					NetTool.NetAsyncTask netAsyncTask) {

			}
		},HttpUtil.HsltHttpRequestMethod.POST);
	}
}
