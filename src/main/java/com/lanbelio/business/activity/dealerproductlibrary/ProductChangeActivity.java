/*
 * Converts the products of a supplier order into the dealer's product library. It reads the order
 * info and its detail list from the intent, builds a parallel list of reduced copies carrying the
 * supplier id, and hands the original list, that copy and an initially empty selection list to
 * ProductChangeAdapter. Pressing the change button checks that something is selected and that each
 * selected item passes the check on initial number and unit price. It then posts the order id,
 * dealer id and selection as a JSON string to /dealerProductLibrary/productChange and closes on
 * success.
 */
package com.lanbelio.business.activity.dealerproductlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanbelio.business.activity.dealerproductlibrary.adapter.ProductChangeAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.supplierproduct.SupplierOrderDetail;
import com.lanbelio.model.supplierproduct.SupplierOrderInfo;
import com.lanbelio.modelVO.supplierproduct.SupplierOrderVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品转换界面
 */
public class ProductChangeActivity extends BaseActivity {
	/** 提交的转换信息 */
	private SupplierOrderVO model = new SupplierOrderVO();
	@InjectView(id = R.id.detail)
	private ListView listView;
	@InjectView(id = R.id.change)
	private Button change;
	private ProductChangeAdapter adapter;
	/**
	 * Replaced in initView by the list from the intent.
	 */
	List<SupplierOrderDetail> list = new ArrayList<SupplierOrderDetail>();
	/** 商品供应商信息 */
	private SupplierOrderInfo orderInfo;
	/** 供应商商品List信息 */
	private List<SupplierOrderDetail> orderList = new ArrayList<SupplierOrderDetail>();
	/** 新商品信息(选中的商品) */
	private List<SupplierOrderDetail> selectedOrderList = new ArrayList<SupplierOrderDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_change);
	}

	@Override
	protected void setOnClickListener() {
		change.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("产品转换");
		Intent mIntent = getIntent();
		orderInfo = (SupplierOrderInfo) mIntent.getSerializableExtra("orderInfo");
		// The intent must carry "orderInfo" and "detailList"; the list is cast to
		// SupplierOrderDetail items without a check.
		list = (List<SupplierOrderDetail>) mIntent.getSerializableExtra("detailList");
		if (list.size() > 0) {
			for (int i=0; i<list.size(); i++) {
				SupplierOrderDetail detail = list.get(i);
				// Each copy keeps only the id, format and product names and format id, plus the
				// supplier id from orderInfo, so orderList holds one entry per received detail at
				// the same index.
				SupplierOrderDetail orderDetail = new SupplierOrderDetail();
				orderDetail.setId(detail.getId());
				orderDetail.setFormartName(detail.getFormartName());
				orderDetail.setProductName(detail.getProductName());
				orderDetail.setSupplierId(orderInfo.getSupplierId());
				orderDetail.setFormartId(detail.getFormartId());
				orderList.add(orderDetail);
			}
		}
		// selectedOrderList is never filled in this class; it is shared with the adapter, and
		// checkInfo and doChange read whatever has been placed into it.
		adapter = new ProductChangeAdapter(this, list, orderList, selectedOrderList);
		listView.setAdapter(adapter);
	}

	@Override
	protected void reload() {

	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.change:
			checkInfo();
			break;
		default:
			break;
		}
	}

	/** 检查商品信息 */
	private void checkInfo() {
		if (selectedOrderList.size() == 0) {
			CommonToast.commonToast(this, "您还没有选择商品");
		} else {
			boolean isNull = false;
			for (int i = 0; i < selectedOrderList.size(); i++) {
				SupplierOrderDetail detail = selectedOrderList.get(i);
				// Both values are joined with "" before the StringUtils.isNull check, and the loop
				// stops at the first incomplete item.
				if (StringUtils.isNull(detail.getInitialNum() + "") || StringUtils.isNull(detail.getUnitPrice() + "")) {
					isNull = true;
					break;
				}
			}
			if (isNull) {
				CommonToast.commonToast(this, "请补全已选商品信息后再提交");
			} else {
				doChange();
			}
		}
	}

	/** 执行产品转换 */
	private void doChange() {
		// Only the order id, dealer id and selected details are set; the same model instance is
		// reused if the button is pressed again.
		model.setId(orderInfo.getId());
		model.setDealerId(orderInfo.getDealerId());
		model.setSupplierOrderDetails(selectedOrderList);

		Map<String, Object> params = new HashMap<String, Object>();
		String json = null;
		try {
			// The whole model is serialized with Jackson and sent as one form value under
			// "record".
			json = ObjectMapperFactory.getInstance().writeValueAsString(model);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		params.put("record", json);
		NetTool.getInstance().request(String.class, "/dealerProductLibrary/productChange", params, new NetToolCallBackWithPreDeal<String>(this) {
			@Override
			public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(ProductChangeActivity.this, result.getMsg());
				// Success closes the screen; failure keeps the selection so the user can submit
				// again.
				finish();
			}

			@Override
			public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(ProductChangeActivity.this, result.getMsg());
			}
		}, HttpUtil.HsltHttpRequestMethod.POST);
	}

}
