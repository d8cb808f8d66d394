/*
 * Shows one scan-to-pay order passed in by the list and lets a supplier cancel it while it still
 * awaits payment. enterIn puts the record into the intent, initView reads it back into orderInfo,
 * and showBaseInfo fills every field from it, so orderInfo must be set before any click handler
 * runs. Cancelling goes through a confirmation dialog to deleteOrder, which sends a PUT that sets
 * the order to the cancelled state and closes the screen on success. The supplier role decides
 * which name is shown and whether the service fee and the cancel button appear.
 */
package com.lanbelio.business.activity.qrcodedeal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.activity.CommonQrCodeActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.supplierOrderManage.MeatDealRecord;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * @info 扫码交易详情页面
 */
public class QrcodeDealDetailActivity extends BaseActivity {
	@InjectView(id = R.id.name_title)
	private TextView nameTitle;
	@InjectView(id = R.id.name)
	private TextView name;
	@InjectView(id = R.id.total_weight)
	private TextView totalWeight;
	@InjectView(id = R.id.total_amount)
	private TextView totalAmount;
	@InjectView(id = R.id.service_layout)
	private LinearLayout serviceLayout;
	@InjectView(id = R.id.service_money)
	private TextView serviceMoney;
	@InjectView(id = R.id.state)
	private TextView state;
	@InjectView(id = R.id.type_name)
	private TextView typeName;
	@InjectView(id = R.id.order_num)
	private TextView orderNum;
	@InjectView(id = R.id.order_introduce)
	private TextView orderIntroduce;
	@InjectView(id = R.id.order_qrcode)
	private LinearLayout orderQrcode;
	@InjectView(id = R.id.change_state)
	private Button changeState;
	private MeatDealRecord orderInfo;
	/**
	 * Confirmation dialog; it is set to null on either button, so a later tap builds a new one.
	 */
	private CommonDialog outDialog;

	public static void enterIn(Activity activity, MeatDealRecord record) {
		Intent intent = new Intent(activity, QrcodeDealDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderInfo", record);
		intent.putExtras(bundle);
		// Started for a result with code 1025, so the launching screen can tell when this one
		// closes.
		activity.startActivityForResult(intent, 1025);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_deal_detail);
	}

	@Override
	protected void setOnClickListener() {
		changeState.setOnClickListener(this);
		orderQrcode.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.change_state:
			comfigDelete();
			break;
		case R.id.order_qrcode:
			// Opens the stored QR code of this order; the id argument is null here.
			CommonQrCodeActivity.enterIn(this, null, orderInfo.getQrCode(), "交易订单二维码");
			break;
		}
	}

	public void comfigDelete() {
		// The dialog is shown before its title, message and buttons are set.
		outDialog = CommonDialog.createInstance(this);
		outDialog.show();
		outDialog.setTitle("取消订单", null, null);
		outDialog.setMessage("确定要取消吗？");
		outDialog.setPositiveButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				outDialog.dismiss();
				outDialog = null;
				// Any exception thrown while building or sending the cancel request is printed and
				// swallowed, and the screen stays open.
				try {
					deleteOrder();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		outDialog.setCancelButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				outDialog.dismiss();
				outDialog = null;
			}
		});
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("订单详情");
		orderInfo = (MeatDealRecord) getIntent().getSerializableExtra("orderInfo");
		showBaseInfo();
	}

	private void showBaseInfo() {
		// A supplier sees the dealer's name and the service fee row. Any other role sees the
		// supplier's name, and the fee row keeps its layout visibility.
		if (AppRoleSet.isSupplier()) {
			StringUtil.setTextForView(nameTitle, "商户姓名");
			StringUtil.setTextForView(name, orderInfo.getDealerName());
			serviceLayout.setVisibility(View.VISIBLE);
			StringUtil.setTextForView(serviceMoney, orderInfo.getServiceAmount() + "");
		} else {
			StringUtil.setTextForView(nameTitle, "供应商名称");
			StringUtil.setTextForView(name, orderInfo.getSupplierName());
		}
		// The stored weight is doubled for display, e.g. 12.5 shows as 25.0; a null weight would
		// throw here.
		StringUtil.setTextForView(totalWeight, (orderInfo.getWeight().multiply(new BigDecimal(2)).toString()));
		StringUtil.setTextForView(totalAmount, orderInfo.getInitialAmount() + "");
		StringUtil.setTextForView(typeName, orderInfo.getProductTypeName());
		StringUtil.setTextForView(orderNum, orderInfo.getCode());
		// Only an order waiting for payment and viewed by a supplier gets the cancel button. A
		// state outside these four cases leaves the state label as the layout set it.
		switch (orderInfo.getOrderState()) {
		case ConstantsFlag.MEATORDER_WAITE_PAY:
			StringUtil.setTextForView(state, "待付款");
			if (AppRoleSet.isSupplier()) {
				changeState.setVisibility(View.VISIBLE);
			}
			break;
		case ConstantsFlag.MEATORDER_HAS_PAY:
			StringUtil.setTextForView(state, "已付款");
			break;
		case ConstantsFlag.MEATORDER_HAS_CLEAR:
			StringUtil.setTextForView(state, "已结算");
			break;
		case ConstantsFlag.MEATORDER_HAS_CANCEL:
			StringUtil.setTextForView(state, "已取消");
			break;
		}
		// An empty memo is shown as "无".
		if (StringUtil.isNull(orderInfo.getMemo())) {
			StringUtil.setTextForView(orderIntroduce, "无");
		} else {
			StringUtil.setTextForView(orderIntroduce, orderInfo.getMemo());
		}
	}

	private void deleteOrder() {
		final Map<String, Object> params = new HashMap<String, Object>();
		// Only the order id and the target cancelled state are sent.
		params.put("orderId", orderInfo.getId());
		params.put("state", ConstantsFlag.MEATORDER_HAS_CANCEL);
		NetTool.getInstance().request(String.class, "/supplierOrder/editDealerSupplierOrder", params,
				new NetToolCallBackWithPreDeal<String>(this) {
					@Override
					public void success(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
						CommonToast.commonToast(QrcodeDealDetailActivity.this, connResult.getMsg());
						// The server's message is shown first, and then the screen closes through
						// finishWithNeedRefresh.
						finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {

					}
				}, HttpUtil.HsltHttpRequestMethod.PUT);
	}

	@Override
	protected void reload() {

	}
}
