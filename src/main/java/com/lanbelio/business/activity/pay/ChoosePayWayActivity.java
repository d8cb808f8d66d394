/*
 * Shows an order's description and amounts and, once the WeChat option is ticked, posts the order
 * to get signed payment parameters, which it hands to WXPayUtil.pay. initView reads the order type
 * from shared preferences. Only for the OTO_RICE_AND_BEAN_PAY type does it take the order object
 * from the intent and query its details. The pay click later posts that same object, so the
 * details reply must have arrived for its description to be included. With any other order type
 * the page is shown but no data is loaded and tapping pay does nothing.
 */
package com.lanbelio.business.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanbelio.business.activity.pay.wxpay.WXPayUtil;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.wxpay.WxPayApp;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.modelVO.pay.PayOrderInfoShow;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ChoosePayWayActivity extends BaseActivity {

	@InjectView(id = R.id.wx_pay)
	private CheckBox wxCheck;

	@InjectView(id = R.id.pay)
	private Button payBtn;

	/**
	 * Order passed in under the "value" key of the "info" bundle. It is both displayed and posted
	 * as the body of the pay request, so changes made to it here travel with it.
	 */
	private DownlineOrderManageVO downlineOrderManageVO;

	private Long orderId;

	/**
	 * Null until the WeChat box is ticked, and set back to null when it is unticked. While it is
	 * null, tapping pay only shows a toast.
	 */
	private Integer payWay;

	@InjectView(id = R.id.order_description)
	private TextView orderDescriptionText;// 订单描述

	@InjectView(id = R.id.order_money)
	private TextView orderMoneyText;// 订单损益总额

	@InjectView(id = R.id.order_real)
	private TextView orderRealMoney;// 实付订单金额

	/**
	 * Stays 0 unless preferences hold another value. With 0, or with any type other than
	 * OTO_RICE_AND_BEAN_PAY, tapping pay does nothing even after a method is chosen.
	 */
	private int orderType = 0;// 订单类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_pay_way);

	}

	@Override
	protected void setOnClickListener() {
		payBtn.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.pay:
			if (payWay == null) {
				CommonToast.commonToast(this, "请选择支付方式!");
			} else {
				if (payWay == ConstantsFlag.OTHER_PAY_WAY_WX) {
					if (orderType != 0 ) {
						if (orderType == ConstantsFlag.OTO_RICE_AND_BEAN_PAY) {
							otoRiceAndBeanDownLineOrder();
						}
					}
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("选择支付方式");
		wxCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					payWay = ConstantsFlag.OTHER_PAY_WAY_WX;
				} else {
					payWay = null;
				}
			}
		});
		// parseInt throws NumberFormatException if the stored order type is not a decimal integer,
		// and this runs before any of the page is filled.
		orderType = Integer.parseInt(WorkApplication.getmSpUtil().getOrderType());
		if (orderType != 0) {
			if (orderType == ConstantsFlag.OTO_RICE_AND_BEAN_PAY) { // otoRice 与otoBean
				// getBundleExtra returns null when the intent carries no "info" bundle, so this
				// branch needs the caller to supply one.
				downlineOrderManageVO = (DownlineOrderManageVO) getIntent().getBundleExtra("info").getSerializable("value");
				orderId = downlineOrderManageVO.getId();

				getNewOrderInfo();// 订单详情及描述
			}
		}
	}

	/**
	 * 提交Oto线下订单信息
	 */
	private void otoRiceAndBeanDownLineOrder() {
		Map<String, Object> requestParams = new HashMap<String, Object>();
		// The body below is the order object itself, sent as JSON, so the content type is set on
		// the shared HttpUtil instance before the request.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		requestParams.put("body", downlineOrderManageVO);
		NetTool.getInstance().request(WxPayApp.class, "/kehuOrder/updateOrderState", requestParams, new NetToolCallBackWithPreDeal<WxPayApp>(
				this) {

			@Override
			public void success(ConnResult<WxPayApp> result, NetTool.NetAsyncTask asyncTask) {
				if (result.isSuccess()) {
					// The reply carries the signed WeChat parameters. A reply that is not marked
					// successful is dropped without any message.
					WXPayUtil.pay(ChoosePayWayActivity.this, result.getObj());
				}
			}

			@Override
			public void fail(ConnResult<WxPayApp> result, NetTool.NetAsyncTask asyncTask) {
				CommonToast.commonToast(ChoosePayWayActivity.this, result.getMsg());
			}
		}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	@Override
	protected void reload() {

	}

	/**
	 * Queries the common order-info endpoint with orderId and orderType, then fills the three text
	 * views from the reply.
	 */
	protected void getNewOrderInfo() {
		Map<String, Object> requestParams = new HashMap<String, Object>();

		requestParams.put("orderId", orderId);
		requestParams.put("orderType", orderType);
		NetTool.getInstance().request(PayOrderInfoShow.class, "/commonOrderInfoQueryConnector/queryOrderInfoCommon", requestParams,
				new NetToolCallBackWithPreDeal<PayOrderInfoShow>(this) {

					@Override
					public void success(ConnResult<PayOrderInfoShow> result, NetTool.NetAsyncTask asyncTask) {
						if (result.isSuccess()) {
							// Copies the reply's description into the order's dealer-license
							// field, so the later pay request posts it along with the order.
							downlineOrderManageVO.setDealerLicense(result.getObj().getBody());
							StringUtil.setTextForView(orderDescriptionText, result.getObj().getBody());
							// A missing total shows "0" rather than leaving the view empty.
							if (result.getObj().getTotalMoney() != null) {
								StringUtil.setTextForView(orderMoneyText, result.getObj().getTotalMoney().toString());
							} else {
								StringUtil.setTextForView(orderMoneyText, "0");
							}
							if (result.getObj().getRealMoney() != null) {
								// The passed-in order's real money already has the chosen coupon taken off.
								StringUtil.setTextForView(orderRealMoney, downlineOrderManageVO.getRealMoney().toString());
							} else {
								StringUtil.setTextForView(orderRealMoney, "0");
							}
							// compareTo is used because BigDecimal.equals also compares scale: new
							// BigDecimal("0.00").equals(new BigDecimal("0")) is false, but
							// compareTo returns 0, so both values disable the button. The check
							// reads the passed-in order, not the reply.
							if (downlineOrderManageVO.getRealMoney().compareTo(new BigDecimal("0")) == 0) {
								payBtn.setEnabled(false);
								payBtn.setText("实付订单金额不能为0");

							}
						}
					}

					@Override
					public void fail(ConnResult<PayOrderInfoShow> result, NetTool.NetAsyncTask asyncTask) {
					}
				});
	}
}
