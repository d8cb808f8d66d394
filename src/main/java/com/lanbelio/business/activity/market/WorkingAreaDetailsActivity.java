/*
 * Fetches one office by the id passed in the intent and fills its name, type, code, person in
 * charge, phone, address and memo into text views. It sends a GET with only an id to the same path
 * as the office list, and reads the response as a single MarketOffice. Type is shown as one of two
 * labels, depending on whether it equals ConstantsFlag.COMPLEX_BUILDING. The screen has no click
 * handlers or reload, and a failed request changes nothing.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.basicData.MarketOffice;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class WorkingAreaDetailsActivity extends BaseActivity {

	@InjectView(id = R.id.working_space_name)
	private TextView workingSpaceName;

	@InjectView(id = R.id.working_space_type)
	private TextView workingSpaceType;

	@InjectView(id = R.id.working_space_code)
	private TextView workingSpaceCode;

	@InjectView(id = R.id.charge_man)
	private TextView chargeMan;

	@InjectView(id = R.id.charge_man_phone)
	private TextView chargeManPhone;

	@InjectView(id = R.id.working_space_location)
	private TextView workingSpaceLocation;

	@InjectView(id = R.id.working_space_introduction)
	private TextView workingSpaceIntroduction;

	/**
	 * Read from the "workingSpaceId" extra, or 0 if absent, and sent as the id parameter.
	 */
	private Integer workingSpaceId;
	/**
	 * Starts as an empty MarketOffice and is replaced by the object in the response.
	 */
	private MarketOffice workingSpaceInfo = new MarketOffice();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.working_area_details);
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("办公场详情");

		workingSpaceId = getIntent().getIntExtra("workingSpaceId", 0);

		getWorkingSpaceInfo();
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
	 * 获取办公场详情信息
	 */
	public void getWorkingSpaceInfo() {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", workingSpaceId);

		// The token header has to be set on the shared HttpUtil before the request is sent.
		HttpUtil.getInstance().putHeaderProperty("token", WorkApplication.getmSpUtil().getToken());

		// Same path as the list request, but with only an id, and the response is read as a single
		// MarketOffice.
		NetTool.getInstance().request(MarketOffice.class, "/marketOffice/getMarketOffice", map,
				new NetToolCallBackWithPreDeal<MarketOffice>(this) {

					@Override
					public void success(ConnResult<MarketOffice> result, NetTool.NetAsyncTask task) {
						// Any exception while filling the views is caught and printed, so views
						// after the failing one keep their layout text.
						try {

							workingSpaceInfo = result.getObj();
							StringUtil.setTextForView(workingSpaceName, workingSpaceInfo.getName() + "");
							// A type equal to COMPLEX_BUILDING shows "综合楼"; any other type shows
							// "现场办公场所".
							if (workingSpaceInfo.getType() == ConstantsFlag.COMPLEX_BUILDING) {
								workingSpaceType.setText("综合楼");
							} else {
								workingSpaceType.setText("现场办公场所");
							}
							// Adding "" turns each value into a String, so a null value shows as
							// "null".
							StringUtil.setTextForView(workingSpaceCode, workingSpaceInfo.getCode() + "");
							StringUtil.setTextForView(chargeMan, workingSpaceInfo.getDuty() + "");
							StringUtil.setTextForView(chargeManPhone, workingSpaceInfo.getDutyPhone() + "");
							StringUtil.setTextForView(workingSpaceLocation, workingSpaceInfo.getAddress() + "");
							StringUtil.setTextForView(workingSpaceIntroduction, workingSpaceInfo.getMemo() + "");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Nothing is done on failure, so the views keep their layout contents.
					@Override
					public void fail(ConnResult<MarketOffice> result, NetTool.NetAsyncTask task) {

					}

				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

}
