/*
 * Shows a paged list of the user's receiving addresses fetched from
 * /otoReceivingAddress/queryList. Pull-down restarts at page 1, pull-up fetches the next page, and
 * an add button opens the address edit screen. Every query sends the shared startPage, and a
 * successful response appends its rows to the list behind the adapter and advances startPage, so
 * refresh paths must reset it to 1 before querying. The no-data text takes the list's place when
 * nothing is loaded, and tapping it reloads from page 1.
 */
package com.lanbelio.business.activity.riceandbean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.customer.CustomerReceiveAddressEditActivity;
import com.lanbelio.business.activity.riceandbean.adapter.AddAddressAdapter;
import com.lanbelio.business.bean.customer.OtoReceivingAddressModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.beanProducts.OtoReceivingAddressVo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAddressActivity extends BaseActivity {

	@InjectView(id = R.id.address_list)
	private PullToRefreshListView listView;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	@InjectView(id = R.id.content_add)
	private LinearLayout add;

	/**
	 * Next page to request; it starts at 1 and goes up by one after each successful response, e.g.
	 * 1 becomes 2 once the first page loads.
	 */
	private Integer startPage = 1;
	/**
	 * Backing list shared with the adapter; it is changed in place so that notifyDataSetChanged
	 * picks up the new rows.
	 */
	private List<OtoReceivingAddressVo> list = new ArrayList<OtoReceivingAddressVo>();

	private AddAddressAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
	}

	@Override
	protected void setOnClickListener() {
		// 添加
		add.setOnClickListener(this);
		// 获取网络加载
		this.noData.setOnClickListener(this);
	}

	/**
	 * 监听点击事件
	 */
	public void onSingleClick(View view) {
		switch (view.getId()) {
		case R.id.content_add:
			Intent intent = new Intent(AddAddressActivity.this,
					CustomerReceiveAddressEditActivity.class);
			intent.putExtra("title", "添加收货地址");
			// Request code 1058 tags the result coming back from the edit screen.
			startActivityForResult(intent, 1058);
			break;
		case R.id.tv_nodata:
			reload();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("收货地址查询");
		findViewById(R.id.content_add).setVisibility(View.VISIBLE);

		// The adapter reads the same list instance that queryAddressInfo fills; the trailing 2 is
		// passed through as is.
		adapter = new AddAddressAdapter(getActivity(), list, getActivity(), 2);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resetting to page 1 makes the success handler clear the old rows before adding
				// the fresh first page.
				startPage = 1;
				queryAddressInfo();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-up keeps the current startPage, which already points at the page after the
				// last one loaded.
				queryAddressInfo();
			}

		});
		queryAddressInfo();
	}

	protected void reload() {
		this.startPage = 1;
		queryAddressInfo();
	}

	/**
	 * 获取地址列表
	 * 
	 */
	protected void queryAddressInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startPage", startPage);
		NetTool.getInstance().request(OtoReceivingAddressModel.class,
				"/otoReceivingAddress/queryList", map,
				new NetToolCallBackWithPreDeal<OtoReceivingAddressModel>(this) {
					@Override
					public void success(
							ConnResult<OtoReceivingAddressModel> connResult,
							NetTool.NetAsyncTask netAsyncTask) {
						if (connResult.isSuccess() == true) {
							// Page 1 means a refresh or the first load, so stale rows are dropped;
							// later pages are appended.
							if (startPage == 1) {// 如果是刷新，需要清除列表原有数据
								list.clear();
							}
							list.addAll(connResult.getObj().getList());
							adapter.notifyDataSetChanged();
							startPage++;
							// Turns pull-up loading on or off depending on whether the server
							// reports another page.
							MyPullToRefreshListView.loadMore(listView,
									connResult.getObj().isHasNextPage());
						}
						// Runs whether or not isSuccess was true, so the pull indicator stops
						// after every response.
						listView.onRefreshComplete();
						if (list.size() == 0) {
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(
							ConnResult<OtoReceivingAddressModel> connResult,
							NetTool.NetAsyncTask netAsyncTask) {
						// On failure startPage is unchanged, so the next pull-up asks for the same
						// page again.
						CommonToast.commonToast(getActivity(), "数据获取失败");
						listView.onRefreshComplete();
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}
}
