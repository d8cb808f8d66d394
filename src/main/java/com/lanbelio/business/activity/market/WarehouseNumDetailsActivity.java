/*
 * Fetches one warehouse number by the id passed in the intent and fills five text views with its
 * code, use state, person in charge, phone and description. It sends a GET to the same path as the
 * list screen with only an id parameter, and reads the response as a single WarehouseNumber. The
 * screen has no click handlers or reload, and a failed request leaves the views unchanged.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.basicData.WarehouseNumber;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class WarehouseNumDetailsActivity extends BaseActivity {

	@InjectView(id = R.id.warehouse_code)
	private TextView warehouseCode;

	@InjectView(id = R.id.use_state)
	private TextView useState;

	@InjectView(id = R.id.charge_man)
	private TextView chargeMan;

	@InjectView(id = R.id.charge_man_phone)
	private TextView chargeManPhone;

	@InjectView(id = R.id.introduction)
	private TextView introduction;

	/**
	 * Read from the "warehouseId" extra, or 0 if absent, and sent as the id parameter.
	 */
	private Integer warehouseId;
	private WarehouseNumber warehouseNumberInfo = new WarehouseNumber();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehouse_num_details);
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("编号详情");

		warehouseId = getIntent().getIntExtra("warehouseId", 0);

		getWarehouseNumInfo();
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	public void onSingleClick(View v) {

	}

	@Override
	protected void reload() {

	}

	/**
	 * 获取仓库编号信息
	 */
	public void getWarehouseNumInfo() {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", warehouseId);

		// The token header has to be set on the shared HttpUtil before the request is sent.
		HttpUtil.getInstance().putHeaderProperty("token", WorkApplication.getmSpUtil().getToken());

		// Same path as the list request, but with only an id, and the response is read as a single
		// WarehouseNumber.
		NetTool.getInstance().request(WarehouseNumber.class, "/warehouseNumber/getWarehouseNumberList", map,
				new NetToolCallBackWithPreDeal<WarehouseNumber>(this) {

					@Override
					public void success(ConnResult<WarehouseNumber> result, NetTool.NetAsyncTask task) {
						try {

							// Any exception while filling the views is caught and printed, so
							// views after the failing one keep their layout text.
							warehouseNumberInfo = result.getObj();
							// Adding "" turns the value into a String; a null value shows as the
							// text "null".
							StringUtil.setTextForView(warehouseCode, warehouseNumberInfo.getName() + "");

							// State 0 shows "禁用" and 1 shows "空闲"; any other value, for example 2,
							// shows "使用中".
							if (warehouseNumberInfo.getState() == 0) {
								useState.setText("禁用");
							} else if (warehouseNumberInfo.getState() == 1) {
								useState.setText("空闲");
							} else {
								useState.setText("使用中");
							}

							StringUtil.setTextForView(chargeMan, warehouseNumberInfo.getDuty() + "");
							StringUtil.setTextForView(chargeManPhone, warehouseNumberInfo.getDutyPhone() + "");
							StringUtil.setTextForView(introduction, warehouseNumberInfo.getDescrpition() + "");
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					// Nothing is done on failure, so the views keep their layout contents.
					@Override
					public void fail(ConnResult<WarehouseNumber> result, NetTool.NetAsyncTask task) {
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}
}
