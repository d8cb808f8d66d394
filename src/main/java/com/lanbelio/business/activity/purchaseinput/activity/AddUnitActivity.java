/*
 * Shows a form for a product unit's name and description. The form starts blank, or is filled from
 * a ProductUnit passed in the launching intent when the "isedit" extra is true. Pressing the
 * confirm button checks that a name was entered and writes both fields into that same unit object,
 * or into a new one stamped with the dealer id. It then posts the object as the "body" entry to
 * the insert-or-update endpoint, and on success shows the server message and closes with a refresh
 * flag.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.productmanage.ProductUnit;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class AddUnitActivity extends BaseActivity {

	@InjectView(id = R.id.specifica_name)
	private EditText unitName;
	@InjectView(id = R.id.specific_introduce)
	private EditText unitIntroduction;
	@InjectView(id = R.id.ensure)
	private Button ensure;
	/**
	 * Holds the unit being edited. It stays null for a new unit until checkSetInfo creates one, so
	 * the edit path sends back the object it received with its other fields intact.
	 */
	private ProductUnit info;
	private boolean isedit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unit_edit);
	}

	@Override
	protected  void setOnClickListener() {
		ensure.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		if (v.getId() == R.id.ensure){
			checkSetInfo();
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("添加单位");
		Intent intent = getIntent();
		// A missing extra defaults to false, which keeps the add title and leaves both fields
		// empty.
		isedit = intent.getBooleanExtra("isedit", false);
		if (isedit) {
			showTopTitle("修改单位");
			info = (ProductUnit) intent.getSerializableExtra("unitinfo");
			StringUtil.setTextForView(unitName, info.getUnitName());
			StringUtil.setTextForView(unitIntroduction, info.getMemo());
		} 
	}
	
	/**
	 * 检查数据是否完整 提交
	 */
	protected void checkSetInfo() {
		String name = unitName.getText().toString();
		String introduction =unitIntroduction.getText().toString();
		// An empty name stops here with a prompt, so no request is sent and info is left
		// unchanged.
		if (StringUtil.isNull(name)) {
			CommonToast.commonToast(this, "请输入单位名称");
			return;
		}
		if (info == null) {
			info = new ProductUnit();
			info.setInsertId(WorkApplication.getDealerId());
		}
		info.setUnitName(name);
		info.setMemo(introduction);
		// The insert time is cleared on both new and edited units before sending.
		info.setInsertTime(null);
		addUnit();
	}
	
	public void addUnit() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", WorkApplication.getmSpUtil().getModel().getToken());
		// Switches the shared HttpUtil instance to JSON before the request is made.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		map.put("body", info);
		NetTool.getInstance().request(String.class, "/registerInfos/insertOrUpdateProductUnit", map,
				new NetToolCallBackWithPreDeal<String>(this) {

					@Override
					public void success(ConnResult<String> connResult,NetTool.NetAsyncTask task) {
						CommonToast.commonToast(AddUnitActivity.this,connResult.getMsg());
						// refreshUnitInfo is called for its effect; both of its results lead to
						// finishWithNeedRefresh.
						if(MainActivity.refreshUnitInfo(AddUnitActivity.this)){
							finishWithNeedRefresh();
						}else{
							finishWithNeedRefresh();
						}
					}

					@Override
					public void fail(ConnResult<String> connResult,NetTool.NetAsyncTask task) {
						
					}
				}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	@Override
	protected void reload() {
		
	}
}
