/*
 * Shows a paged, pull-to-refresh list of product batches from the server and lets the user pick
 * batches, returning the picked ones to the caller. The caller's current selection arrives as
 * "haschoose" and seeds selectList, which is handed to the adapter and returned under "batch" when
 * ok is tapped. When editing, the record's own batches ("resultList") head the first page.
 * startPage drives paging: reload resets it to 1 so the next response clears the list, and
 * getBatches requests the current page and then advances it.
 */
package com.lanbelio.business.activity.intoplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.intoplay.adpter.BatchesAdapter;
import com.lanbelio.business.bean.product.ProductBatchesModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddProductBatchActivity extends BaseActivity {
	@InjectView(id = R.id.listview_pici)
	private PullToRefreshListView listView;
	@InjectView(id = R.id.ok)
	private TextView ok;
	private int startPage;
	private ProductBatchesModel model;
	private BatchesAdapter adapter;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	/**
	 * When true, the request adds state -1 to filter the batches offered.
	 */
	private boolean addnewintoplay;
	private boolean edit;
	/**
	 * Seller id from the caller; 0 when the caller passed none, as for dealer accounts.
	 */
	private Long dealId;
	private List<ProductBatch> list = new ArrayList<ProductBatch>();
	private List<ProductBatch> selectList = new ArrayList<ProductBatch>();// 存储批次信息
	private List<ProductBatch> incomeList = new ArrayList<ProductBatch>();// 传递过来批次信息
	private List<ProductBatch> resultList = new ArrayList<ProductBatch>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_product_batch);
	}

	@Override
	protected void setOnClickListener() {
		ok.setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			Intent intent = new Intent();
			intent.putExtra("batch", (Serializable) selectList);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case R.id.tv_nodata:
			reload();
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("选择产品批次");
		Intent it = getIntent();
		addnewintoplay = it.getBooleanExtra("addNewIntoplay",
				false);
		resultList = (List<ProductBatch>) it.getSerializableExtra("resultList");
		incomeList = (List<ProductBatch>) it.getSerializableExtra("haschoose");
		// AddNewIntoActivity always passes "haschoose"; without it addAll would throw on null.
		selectList.addAll(incomeList);
		edit = it.getBooleanExtra("edit", false);
		dealId = it.getLongExtra("dealId", 0);
		ok.setVisibility(View.VISIBLE);
		readyLoad();
	}

	@Override
	protected void reload() {
		startPage = 1;
		getBatches();
	}

	private void readyLoad() {
		adapter = new BatchesAdapter(this, list, selectList);
		listView.setAdapter(adapter);
		// BOTH enables pull-down to reload from page 1 and pull-up to fetch the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getBatches();
			}
		});
		// The first load runs only after the adapter and listener are attached.
		reload();
	}

	/** 获取注册批次 ***/
	public void getBatches() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startPage", startPage);
		map.put("pageSize", ConstantsFlag.PAGE_SIZE);
		if (AppRoleSet.isDeal()) {// 经销商
			map.put("dealerId", WorkApplication.getmSpUtil().getModel().getId());
		} else {
			// Non-dealer roles query by the seller id from the caller, narrowed from long to int.
			map.put("dealerId", dealId.intValue());
		}
		if (addnewintoplay) {// 如果为新增进场 则筛选已经拉取的批次
			map.put("state", -1);
		}
		NetTool.getInstance().request(ProductBatchesModel.class,
				"/registerInfos/getBatchs", map,
				new NetToolCallBackWithPreDeal<ProductBatchesModel>(this) {
					@Override
					public void success(ConnResult<ProductBatchesModel> t,
							NetTool.NetAsyncTask tack) {
						// A first-page response starts the list over, and in edit mode puts the
						// record's own batches ahead of the server's rows.
						if (startPage == 1) {
							list.clear();
							if (edit) {
								list.addAll(resultList);
							}
						}
						// Advanced before parsing, so the next pull-up asks for the following
						// page.
						startPage++;
						try {
							model = t.getObj();
							list.addAll(model.getList());
							adapter.notifyDataSetChanged();
							listView.onRefreshComplete();
							MyPullToRefreshListView.loadMore(listView,
									model.isHasNextPage());
						} catch (Exception e) {
							e.printStackTrace();
						}
						listView.onRefreshComplete();
						// The empty view replaces the list when nothing is loaded; tapping it
						// calls reload.
						if (list.size() == 0) {
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(ConnResult<ProductBatchesModel> t,
							NetTool.NetAsyncTask tack) {
						listView.onRefreshComplete();
						// On failure the empty view appears only if nothing was loaded before, so
						// earlier pages stay on screen.
						if (list.size() == 0) {
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}
}
