/*
 * Lists the orders bound to one authorization. initView reads the authorization id from the intent
 * and attaches an adapter over an empty list. It then sends one GET request with that id. On
 * success the returned orders are appended to that same list and the adapter is notified; on
 * failure the server message is shown as a toast. initAdapter must run before getList, because the
 * success callback uses the adapter.
 */
package com.lanbelio.business.activity.fruitSendProduct;

import android.os.Bundle;
import android.view.View;

import com.lanbelio.business.activity.fruitSendProduct.adapter.AuthorizationToOrderListAdapter;
import com.lanbelio.business.bean.fruitSendProduct.CustomerSendProductModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于显示该授权已经绑定的所有订单
 */
public class AuthorizationToOrderListActivity extends BaseActivity{
	@InjectView(id = R.id.order_list) private ListViewWithMostHeight listView;
	private AuthorizationToOrderListAdapter adapter;
	private List<CustomerSendProduct> list = new ArrayList<CustomerSendProduct>();
	/**
	 * Stays 0 when the intent carries no "authorizationId" extra, because that is the default
	 * passed to getLongExtra.
	 */
	private Long authorizationId = 0l;
	/**
	 * One large page is requested so that a single request covers the whole result; getList is
	 * called only once, from initView.
	 */
	private int pageSize = 10000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fruit_order_list);
	}
	@Override
	protected void initView() {
		getInfo();
		showTopBack();
		showTopTitle("取货订单信息");	
		initAdapter();
		getList();
	}
	private void getInfo() {
		authorizationId = this.getIntent().getLongExtra("authorizationId", 0l);
	}
	private void initAdapter() {
		// The adapter shares the list instance that the success callback appends to, so notifying
		// it is enough to show new rows.
		adapter = new AuthorizationToOrderListAdapter(this,list);
		listView.setAdapter(adapter);
		
	}
	@Override
	protected void reload() {
	}
	
	@Override
	protected void setOnClickListener() {
	}
	@Override
	public void onSingleClick(View v) {
	}
	
	
	private void getList() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("authorizationId", authorizationId);
		param.put("pageSize",pageSize);
		NetTool.getInstance().request(CustomerSendProductModel.class, "/fruitManage", param, new NetToolCallBackWithPreDeal<CustomerSendProductModel>(this) {
			@Override
			public void success(ConnResult<CustomerSendProductModel> result, NetTool.NetAsyncTask task) {
				try {
					// A missing result object or list throws here; the exception is caught and
					// printed, and the list is left as it was.
					list.addAll( result.getObj().getList());
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void fail(ConnResult<CustomerSendProductModel> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(AuthorizationToOrderListActivity.this, result.getMsg());
			}
		},HttpUtil.HsltHttpRequestMethod.GET);
	}

}
