/*
 * Shows one saved grain purchase-in order. Callers open it through enterIn, which puts a
 * GrainInOrder in the intent. initView reads that order back, fills the supplier, totals and
 * creation time, and then requests the order's detail rows from /grainin/selectDetailInInfo. The
 * returned rows replace `list` and are shown through a fresh GrainInOrderDetailAdapter.
 */
package com.lanbelio.business.activity.grainOil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.business.activity.grainOil.adapter.GrainInOrderDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.grain.GrainInOrder;
import com.lanbelio.model.grain.GrainInOrderDetail;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrainInOrderDetailActivity extends BaseActivity {
	@InjectView(id = R.id.listView_format)
	private ListViewWithMostHeight listView;
	@InjectView(id = R.id.create_time)
	private TextView createTime;
	@InjectView(id = R.id.name)
	private TextView name;
	@InjectView(id = R.id.phone)
	private TextView phoneText;
	/**总的数量*/
	@InjectView(id = R.id.total_weight)
	private TextView totalWeight;
	/**总的金额*/
	@InjectView(id = R.id.total_money)
	private TextView totalMoney;
	/**
	 * Starts empty and is replaced by the server result; on a failed request it stays empty and no
	 * adapter is set.
	 */
	List<GrainInOrderDetail> list = new ArrayList<GrainInOrderDetail>();
	private GrainInOrder info;
	private GrainInOrderDetailAdapter adapter;

	/**
	 * The order travels as a Serializable extra under "orderInfo", which initView reads with the
	 * same key. The caller receives a result under GRAIN_IN_ORDER_DETAIL.
	 */
	public static void enterIn(Activity activity, GrainInOrder supply){
		Intent intent = new Intent(activity,GrainInOrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderInfo",supply);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent,ConstantsFlag.GRAIN_IN_ORDER_DETAIL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grain_in_order_detail);
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	public void onSingleClick(View v) {

	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("订单详情");
		// The extra must be present and must carry non-null totals, because toString is called on
		// them directly.
		info=(GrainInOrder)getIntent().getSerializableExtra("orderInfo");
		name.setText(info.getSupplierName());
		phoneText.setText(info.getSupplierPhone());
		totalWeight.setText(info.getTotalWeight().toString());
		totalMoney.setText(info.getTotalMoney().toString());
		createTime.setText(DateUtils.formatMinute(info.getCreateTime()));
		getDetailInfo();
	}
	/**
	 * 根据入库单id 获取明细信息
	 */
	private void getDetailInfo() {
		Map<String,Object> params = new HashMap<String, Object>();
		// The id is sent as a string, together with the stored login token.
		params.put("id", String.valueOf(info.getId()));
		params.put("token",WorkApplication.getmSpUtil().getToken());
		NetTool.getInstance().request(List.class,
				"/grainin/selectDetailInInfo", params,
				new NetToolCallBackWithPreDeal<List>(this) {

					@Override
					public void success(ConnResult<List> result,
										NetTool.NetAsyncTask task) {
						// The list reference is replaced rather than filled, so the new adapter is
						// built around the server's list.
						list = (List<GrainInOrderDetail>) result.getObj();
						adapter = new GrainInOrderDetailAdapter
								(GrainInOrderDetailActivity.this,list);
						listView.setAdapter(adapter);
					}

					@Override
					public void fail(ConnResult<List> result,
									 NetTool.NetAsyncTask task) {

					}
				}, JsonParseDemo.class, "parseGrainInOrderDetail",
				HttpUtil.HsltHttpRequestMethod.GET);
	}

	@Override
	protected void reload() {

	}
}
