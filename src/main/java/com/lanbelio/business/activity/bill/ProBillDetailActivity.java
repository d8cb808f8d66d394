/*
 * Shows one property-fee bill in detail. enterIn passes a bill in the intent extras, initView
 * reads it back, and getDetailInfo sends only its id to the property-bill detail endpoint. The
 * returned record is kept in model, and showInformation copies its non-null fields into the
 * injected text views. A failed request only shows a toast with the server message.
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
import com.lanbelio.modelVO.propertyManage.PropertyFeeBillVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class ProBillDetailActivity extends BaseActivity {
	@InjectView(id = R.id.store_name)
	private TextView storeName;
	@InjectView(id = R.id.number)
	private TextView number;
	@InjectView(id = R.id.money)
	private TextView money;
	@InjectView(id = R.id.start_time)
	private TextView startTime;
	@InjectView(id = R.id.end_time)
	private TextView endTime;
	@InjectView(id = R.id.pay_state)
	private TextView payState;
	@InjectView(id = R.id.pay_time)
	private TextView payTime;
	@InjectView(id = R.id.charges_notes)
	private TextView chargesNotes;
	@InjectView(id = R.id.charge_amount)
	private TextView chargeAmount;
	/**
	 *获取属传入的实体对象 
	 */
	private PropertyFeeBillVO info;
	/**
	 * 获取当前获取网络对象 
	 */
	private PropertyFeeBillVO model;

	/**
	 * Stores the bill as a Serializable under "info", the key initView looks up; both must match.
	 */
	public static void enterIn(Context context, PropertyFeeBillVO bill) {
		Intent it = new Intent(context, ProBillDetailActivity.class);
		Bundle bd = new Bundle();
		bd.putSerializable("info", bill);
		it.putExtras(bd);
		context.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_bill_detail);
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("账单详情");
		// Reads getExtras() without a check, so the screen relies on being opened through enterIn.
		info = (PropertyFeeBillVO) getIntent().getExtras().get(
				"info");
		getDetailInfo();

	}

	private void getDetailInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", info.getId());
		// GET request whose only parameter is the bill id; the reply is read as a
		// PropertyFeeBillVO.
		NetTool.getInstance().request(PropertyFeeBillVO.class,
				"/water/proBillDetail", params,
				new NetToolCallBackWithPreDeal<PropertyFeeBillVO>(getActivity()) {

					@Override
					public void success(ConnResult<PropertyFeeBillVO> result,
							NetTool.NetAsyncTask task) {
						try {
							// A reply with no object leaves model unset and the views unchanged.
							if (result.getObj() != null) {
								model = result.getObj();
								showInformation();
							}
						} catch (Exception e) {
							// An exception while filling views is printed and swallowed, so views
							// filled before it keep their new text.
							e.printStackTrace();
						}

					}

					@Override
					public void fail(ConnResult<PropertyFeeBillVO> result,
							NetTool.NetAsyncTask task) {
						CommonToast.commonToast(getActivity(), result.getMsg());

					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	/**
	 * Fields with a null value are skipped and keep the layout's text. The billing start and end
	 * dates use DateUtils.formatday, while the payment time uses DateUtils.formatMinute.
	 */
	private void showInformation() {
		if (model.getStoreCode() != null) {
			StringUtil.setTextForView(storeName, model.getStoreCode());
		}
		if (model.getCode() != null) {
			StringUtil.setTextForView(number, model.getCode());
		}
		if (model.getMoney() != null) {
			StringUtil.setTextForView(money, model.getMoney().toString());
		}
		if (model.getStartTime() != null) {
			StringUtil.setTextForView(startTime,
					DateUtils.formatday(model.getStartTime()));
		}
		if (model.getEndTime() != null) {
			StringUtil.setTextForView(endTime,
					DateUtils.formatday(model.getEndTime()));
		}
		// A null pay state is skipped here instead of being unboxed by the switch. Codes other
		// than 0 and 1 leave the status text and color unchanged.
		if (model.getPayState() != null) {
			switch (model.getPayState()) {
			case 0: // 缴费状态（0 欠费,1 缴费）
				StringUtil.setTextForView(payState, "未缴费");
				payState.setTextColor(Color.RED);
				break;
			case 1:
				StringUtil.setTextForView(payState, "已缴费");
				payState.setTextColor(Color.BLUE);
				break;
			}
		}
		if (model.getChargeAmount() != null) {
			StringUtil.setTextForView(chargeAmount, model.getChargeAmount()
					.toString());
		}
		if (model.getPaymentTime() != null) {
			StringUtil.setTextForView(payTime,
					DateUtils.formatMinute(model.getPaymentTime()));
		}
		// The rule type name goes into the chargesNotes view, while the charge amount fills
		// chargeAmount.
		if (model.getRuleTypeName() != null) {
			StringUtil.setTextForView(chargesNotes, model.getRuleTypeName());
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
