/*
 * Shows one electricity bill in detail. A caller opens the screen through enterIn with a bill,
 * initView takes that bill back out of the intent, and getDetailInfo sends only its id to the
 * bill-detail endpoint. The server's reply, not the passed bill, is stored in model.
 * showInformation then writes that reply into the injected text views, so what appears depends on
 * the network answer. On failure only a toast with the server message is shown.
 */
package com.lanbelio.business.activity.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.propertyManage.ElectricBillVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class ElectricityBillDetailActivity extends BaseActivity {
	/**
	 * Bill handed over by enterIn; only its id is used, to ask the server for the full record.
	 */
	private ElectricBillVO info;
	@InjectView(id = R.id.store_name)
	private TextView storeName;// 房号
	@InjectView(id = R.id.number)
	private TextView number;// 水表号
	@InjectView(id = R.id.use_level)
	private TextView useLevel;// 使用度数
	@InjectView(id = R.id.money)
	private TextView money;// 缴费金额
	@InjectView(id = R.id.start_time)
	private TextView startTime;// 计费开始时间
	@InjectView(id = R.id.end_time)
	private TextView endTime;// 计费结束时间
	@InjectView(id = R.id.scale_value)
	private TextView scaleValue;// 倍率
	@InjectView(id = R.id.pay_state)
	private TextView payState;// 缴费状态
	@InjectView(id = R.id.sn_number)
	private TextView snNumber;// 表底
	@InjectView(id = R.id.charges_notes)
	private TextView chargesNotes;// 收费标准
	@InjectView(id = R.id.charge_type)
	private TextView chargeType;// 收费类型
	/**
	 * Bill returned by the detail request; showInformation reads every displayed value from it.
	 */
	private ElectricBillVO model;
	
	/**
	 * Puts the bill into the extras as a Serializable under the key "info", the same key initView
	 * reads, so renaming one side breaks the lookup.
	 */
	public static void enterIn(Context context, ElectricBillVO bill) {
		Intent it = new Intent(context, ElectricityBillDetailActivity.class);
		Bundle bd = new Bundle();
		bd.putSerializable("info", bill);
		it.putExtras(bd);
		context.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricity_bill_detail);
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("电费账单详情");
		// getExtras() is used directly, so this screen relies on being opened through enterIn,
		// which attaches the bundle.
		info= (ElectricBillVO) getIntent().getExtras().get(
				"info");
		getDetailInfo();

	}

	private void getDetailInfo() {
		Map<String, Object> params = new HashMap<>();
		params.put("id", info.getId());
		// GET request whose only parameter is the bill id; the reply is read as an ElectricBillVO.
		NetTool.getInstance().request(ElectricBillVO.class,
				"/water/electricBillDetail", params,
				new NetToolCallBackWithPreDeal<ElectricBillVO>(getActivity()) {

					@Override
					public void success(ConnResult<ElectricBillVO> result,
							NetTool.NetAsyncTask task) {
						try {
							// A reply without an object leaves model and every view unchanged.
							if (result.getObj() != null) {
								model = result.getObj();
								showInformation();
							}
						} catch (Exception e) {
							// An exception while filling views is printed and swallowed, so fields
							// set before it stay shown and the rest keep their layout text.
							e.printStackTrace();
						}

					}

					@Override
					public void fail(ConnResult<ElectricBillVO> result,
							NetTool.NetAsyncTask task) {
						CommonToast.commonToast(getActivity(), result.getMsg());

					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	/**
	 * Each field is written only when its value is non-null; a null value leaves whatever the
	 * layout already holds. Numbers are shown with toString and dates with DateUtils.formatday.
	 */
	private void showInformation() {
		if(model.getStoreCode()!=null){//房号
			StringUtil.setTextForView(storeName, model.getStoreCode());
		}
		if(model.getMeterCode()!=null){//水表号
		StringUtil.setTextForView(number, model.getMeterCode());
		}
		if(model.getElectricKwh()!=null){
		StringUtil.setTextForView(useLevel, model.getElectricKwh().toString());
		}
		if(model.getMoney()!=null){
			StringUtil.setTextForView(money, model.getMoney().toString());
		}
		if(model.getStartTime()!=null){
			StringUtil.setTextForView(startTime, DateUtils.formatday(model.getStartTime()));
		}
        if( model.getEndTime()!=null){
        	StringUtil.setTextForView(endTime, DateUtils.formatday( model.getEndTime()));
        }
        if(model.getScale()!=null){
        	StringUtil.setTextForView(scaleValue, model.getScale());
        }
        	// Pay state 0 shows the unpaid text in red and 1 the paid text in blue; any other code
        	// leaves the status view's text and color untouched.
        	switch (model.getPayState()) {
			case 0:   //缴费状态（0 欠费,1 缴费） 
				StringUtil.setTextForView(payState, "未缴费");
				payState.setTextColor(Color.RED);
				break;
			case 1:
				StringUtil.setTextForView(payState, "已缴费");
				payState.setTextColor(Color.BLUE);
				break;
			}
		if(model.getMeterCode()!=null){
	    StringUtil.setTextForView(snNumber, model.getMeterCode());
		}
		if(model.getChargeAmount()!=null){
		StringUtil.setTextForView(chargesNotes, model.getChargeAmount().toString());
        }
		if(model.getRuleTypeName()!=null){
		StringUtil.setTextForView(chargeType, model.getRuleTypeName()); 
		}
	}
	@Override
	protected void setOnClickListener() {

	}

	@Override
	public void onSingleClick(View paramView) {

	}

	@Override
	protected void reload() {

	}
}
