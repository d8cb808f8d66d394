/*
 * Shows one saved sale, with its header taken from the order passed in the intent and its product
 * rows fetched from the server by order id. enterIn stores the order under the key orderInfo and
 * starts this screen for a result. initView reads that same key, fills in the customer, totals and
 * time, and then calls getDetailInfo. When that request succeeds, it replaces list and builds a
 * new adapter over it.
 */
package com.lanbelio.business.activity.grainOil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.business.activity.grainOil.adapter.GrainOutOrderDetailAdapter;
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
import com.lanbelio.model.grain.GrainOutOrder;
import com.lanbelio.model.grain.GrainOutOrderDetail;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrainOutOrderDetailActivity extends BaseActivity {
	@InjectView(id = R.id.name) private TextView name;
	@InjectView(id = R.id.phone) private TextView phoneText;
	@InjectView(id = R.id.total_weight) private TextView totalWeight;
	@InjectView(id = R.id.total_money) private TextView totalMoney;
	@InjectView(id = R.id.create_time) private TextView createTime;
	@InjectView(id = R.id.listView_format) private ListViewWithMostHeight listView;
	private GrainOutOrderDetailAdapter adapter;
	private GrainOutOrder info;
	List<GrainOutOrderDetail> list=new ArrayList<GrainOutOrderDetail>();
	
	 /**
	  * The request code ConstantsFlag.GRAIN_OUT_ORDER_DETAIL lets the calling activity recognise
	  * the result when this screen returns.
	  */
	 public static void enterIn(Activity activity,GrainOutOrder info){
		Intent it = new Intent(activity,GrainOutOrderDetailActivity.class);
		Bundle b=new Bundle();
		b.putSerializable("orderInfo", info);
		it.putExtras(b);
		activity.startActivityForResult(it, ConstantsFlag.GRAIN_OUT_ORDER_DETAIL);
	}
	 protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grain_out_order_detail);
	}
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("订单详情");
		info=(GrainOutOrder)getIntent().getSerializableExtra("orderInfo");
		name.setText(info.getCustomerName());
		phoneText.setText(info.getCustomerPhone());
		// The passed order must carry both totals, since toString is called on them with no null
		// check.
		totalWeight.setText(info.getTotalWeight().toString());
		totalMoney.setText(info.getTotalMoney().toString());
		createTime.setText(DateUtils.formatMinute(info.getCreateTime()));
		getDetailInfo();
	}

	private void getDetailInfo() {
		Map<String, Object> params=new HashMap<>();
		// Rows are selected by the order id, with the stored login token sent alongside.
		params.put("id", info.getId());
		params.put("token", WorkApplication.getmSpUtil().getToken());
		
		// The response is parsed by the parseGrainOutOrderDetail method named on JsonParseDemo. A
		// failed request is ignored, so no adapter is set and the list area stays empty.
		NetTool.getInstance().request(List.class, "/grainout/selectDetailOutInfo", params, new NetToolCallBackWithPreDeal<List>(this) {
			@Override
			public void success(ConnResult<List> connResult,NetTool.NetAsyncTask netAsyncTask) {
				list =connResult.getObj();
				adapter =new GrainOutOrderDetailAdapter(GrainOutOrderDetailActivity.this, list);
				listView.setAdapter(adapter);
			}
			@Override
			public void fail(ConnResult<List> connResult,NetTool.NetAsyncTask netAsyncTask) {}
		}, JsonParseDemo.class, "parseGrainOutOrderDetail", HttpUtil.HsltHttpRequestMethod.GET);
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
}
