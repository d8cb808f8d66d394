/*
 * Shows the current dealer's supply records as a paged list with pull-down refresh and pull-up
 * loading. reload resets the page counter to 1 and fetches. Each successful fetch clears the list
 * only on page 1, appends that page's items and advances the counter, so pull-up requests the next
 * page. The adapter wraps the same list field for the activity's lifetime. An empty result swaps
 * the list for a no-data view that reloads when tapped.
 */
package com.lanbelio.business.activity.dealmanage.activity.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealmanage.adapter.SupplyInformationAdapter;
import com.lanbelio.business.bean.product.SupplyInformationListModle;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.supplierproduct.SupplierSupplyInfoVo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplyInformationListActivity extends BaseActivity {
	@InjectView(id = R.id.add_deal)
	private ImageView addDeal;
	private SupplyInformationAdapter adapter;
	private List<SupplierSupplyInfoVo> list = new ArrayList<>();
	/**
	 * Next page to request, starting at 1; e.g. after the first page loads it is 2, so a pull-up
	 * asks for page 2 and leaves it at 3.
	 */
	private int startPage;
	@InjectView(id = R.id.listview_order)
	private PullToRefreshListView listviewOrder;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supply_information);
	}

	@Override
	protected void setOnClickListener() {
		// The no-data view is clickable so an empty or failed first load can be retried through
		// reload.
		noData.setOnClickListener(this);
		addDeal.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.add_deal:
			// Opens the posting screen with request code 0; onActivityResult below only passes
			// results on to the base class.
			startActivityForResult(new Intent(this, NewSProductPostActivity.class), 0);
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

		showTopTitle("供货记录");
		readyLoad();
	}

	/**
	 * 加载读取
	 */
	private void readyLoad() {
		
		// The adapter is bound to the list field itself, which is cleared and refilled in place
		// and never reassigned, so notifyDataSetChanged is enough to redraw.
		adapter = new SupplyInformationAdapter(this, list, this);
		listviewOrder.setAdapter(adapter);
		// BOTH enables pull-down, which restarts at page 1, and pull-up, which fetches startPage
		// as it stands.
		listviewOrder.setMode(PullToRefreshBase.Mode.BOTH);
		listviewOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getProductInfo();
			}

		});
		reload();
	}
	
	
	@Override
	protected void reload() {
		startPage = 1;
		getProductInfo();
	}
	
	
	/**
	 * 产品列表
	 */
	public void getProductInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("startPage", startPage);// 当前页
		params.put("pageSize", ConstantsFlag.PAGE_SIZE);// 当前页大小
		// Records are filtered to the dealer id held by WorkApplication.
		params.put("supplierId", WorkApplication.getDealerId());// 发布企业Id
		NetTool.getInstance().request(SupplyInformationListModle.class, "/supplierSupplyInfo/queryList", params,
				new NetToolCallBackWithPreDeal<SupplyInformationListModle>(this) {

					@Override
					public void success(ConnResult<SupplyInformationListModle> data, NetTool.NetAsyncTask caller) {
						// A page-1 response clears earlier rows so a refresh replaces the list
						// instead of duplicating it.
						if (startPage == 1) {
							list.clear();
						}
						startPage = startPage + 1;
						try {
							list.addAll(data.getObj().getList());
							adapter.notifyDataSetChanged();
							listviewOrder.onRefreshComplete();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Pull-up loading stays enabled only while the server reports another
						// page.
						MyPullToRefreshListView.loadMore(listviewOrder, data.getObj().isHasNextPage());
						listviewOrder.onRefreshComplete();
						// With no rows at all the list is hidden and the no-data view is shown,
						// which can be tapped to reload.
						if (list.size() == 0) {
							listviewOrder.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listviewOrder.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(ConnResult<SupplyInformationListModle> data, NetTool.NetAsyncTask caller) {
						// On failure the counter is not advanced, so the same page is requested
						// again next time, and rows already loaded stay visible.
						listviewOrder.onRefreshComplete();
						if (list.size() == 0) {
							listviewOrder.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listviewOrder.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
