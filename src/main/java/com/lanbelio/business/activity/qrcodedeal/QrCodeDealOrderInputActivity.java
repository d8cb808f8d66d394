/*
 * Collects an order's weight and amount for a scan-to-pay deal, sends them as a new supplier
 * order, and on success opens a QR code page that the buyer scans to pay. The product type starts
 * with the values in typename and typeId, and the type picker replaces them through
 * onActivityResult. Submitting validates both fields and builds a fresh MeatDealRecord in info
 * before it calls request, which reads that shared field.
 */
package com.lanbelio.business.activity.qrcodedeal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.activity.CommonQrCodeActivity;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.qrcodeManage.QrCodeBasicInfo;
import com.lanbelio.model.supplierOrderManage.MeatDealRecord;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫码交易
 * @info 扫码交易   输入订单信息页面
 */
public class QrCodeDealOrderInputActivity extends BaseActivity {
	/**
	 * Label shown for the product type and the id put on the record; both are replaced together
	 * when the picker returns.
	 */
	private String typename = "肉类";
	private Long typeId = 128L;
	@InjectView(id = R.id.product_typeLine)
	private LinearLayout productTypeLine;
	@InjectView(id = R.id.product_type)
	private TextView productType;
	@InjectView(id = R.id.total_weight)
	private EditText weight;
	@InjectView(id = R.id.total_money)
	private EditText money;
	@InjectView(id = R.id.submit)
	private Button submit;
	private BigDecimal weightBigDecimal;
	private BigDecimal moneyBigDecimal;
	private MeatDealRecord info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meat_dealt_order_input);
	}

	@Override
	protected void setOnClickListener() {
		submit.setOnClickListener(this);
		productTypeLine.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		if (v.getId() == R.id.submit) {
			checkInfo();
		} else if (v.getId() == R.id.product_typeLine) {
			Intent intent = new Intent(this, ProductTypeActivity.class);
			intent.putExtra("allNotVisible", true);
			// Request code 1002 is the one onActivityResult checks before it accepts the picked
			// type.
			startActivityForResult(intent, 1002);
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("订单录入");
		StringUtil.setTextForView(productType, typename);
	}

	/**
	 * Rejects blank input first, then parses with BigDecimal, so "12.50" is accepted while "12,5"
	 * or "abc" throws and shows the format toast. info is rebuilt on every submit, and no request
	 * is sent on any early return.
	 */
	private void checkInfo() {
		if (StringUtils.isNull(weight.getText().toString())) {
			CommonToast.commonToast(this, "请输入订单重量");
			return;
		}
		if (StringUtils.isNull(money.getText().toString())) {
			CommonToast.commonToast(this, "请输入订单金额");
			return;
		}
		info = new MeatDealRecord();
		try {
			info.setInitialAmount(new BigDecimal(money.getText().toString()));
			info.setWeight(new BigDecimal(weight.getText().toString()));
		} catch (NumberFormatException e) {
			CommonToast.commonToast(this, "请输入正确的订单重量和金额");
			return;
		}
		// typeId holds whatever the picker last returned, or the starting value if it never
		// returned.
		info.setProductType(typeId);
		request();
	}

	private void request() {
		final Map<String, Object> params = new HashMap<String, Object>();
		// The record is posted as a JSON body: the content type is set on the shared HttpUtil
		// instance before the call, and the record goes under the "body" key.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		params.put("body", info);
		NetTool.getInstance().request(QrCodeBasicInfo.class, "/supplierOrder/insertDealerSupplierOrder", params,
				new NetToolCallBackWithPreDeal<QrCodeBasicInfo>(this) {

					@Override
					public void success(ConnResult<QrCodeBasicInfo> connResult, NetTool.NetAsyncTask netAsyncTask) {
						// The server's picPath becomes the QR code content. The inputs are
						// cleared, so returning from the QR screen starts a blank order.
						String qrcode = connResult.getObj().getPicPath();
						weight.getText().clear();
						money.getText().clear();
						CommonQrCodeActivity.enterIn(QrCodeDealOrderInputActivity.this, 0L, qrcode, "扫我付款");
					}

					@Override
					public void fail(ConnResult<QrCodeBasicInfo> connResult, NetTool.NetAsyncTask netAsyncTask) {
						CommonToast.commonToast(QrCodeDealOrderInputActivity.this, connResult.getMsg());
					}
				}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	@Override
	protected void reload() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			// A result without "id" sets typeId to 0, because getLongExtra returns the given
			// default.
			typename = data.getStringExtra("type");
			typeId = data.getLongExtra("id", 0l);
			StringUtil.setTextForView(productType, typename);
		}
	}
}
