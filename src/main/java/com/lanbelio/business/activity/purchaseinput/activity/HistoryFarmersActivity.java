/*
 * Shows a paged, searchable list of farmers from the current dealer's input history and returns
 * the caller's chosen farmers. The selection list arrives in the intent as "hasChoose" and is
 * given to the adapter. The same object is sent back under "hasChoose" with RESULT_OK when the
 * choose button is tapped. Loading works by page counter: reload starts at page 1 on start, on
 * pull-down and on the keyboard search action, and pull-up continues. Each success advances the
 * page and appends, and every response switches between the list and the no-data view.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.purchaseinput.adapter.AllFarmerAdapter;
import com.lanbelio.business.bean.product.FarmerListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.productmanage.FarmerInfo;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryFarmersActivity extends BaseActivity {

	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	@InjectView(id = R.id.choose_farmer)
	private TextView chooseFarmer;
	@InjectView(id = R.id.listview_farmers)
	private PullToRefreshListView listView;
	@InjectView(id = R.id.search_info)
	private EditText searchContent;
	/**
	 * Rows loaded so far across all fetched pages. The object is shared with the adapter and is
	 * cleared when page 1 comes back.
	 */
	private List<FarmerInfo> list = new ArrayList<FarmerInfo>();
	/**
	 * Replaced in initView by the caller's list or a new empty one. The adapter is given that same
	 * object, and the choose button returns it.
	 */
	private List<FarmerInfo> selectList = new ArrayList<FarmerInfo>();
	private AllFarmerAdapter adapter;
	/**
	 * The next page to request. It is reset by reload and advanced in the success callback only.
	 */
	private int startPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_farmer_list);
	}

	@Override
	protected void setOnClickListener() {
		noData.setOnClickListener(this);
		chooseFarmer.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		if (v.getId() == R.id.choose_farmer) {
			Intent intent = new Intent();
			// Sends back the list object held by the adapter, including any entries that came in
			// from the caller.
			intent.putExtra("hasChoose", (Serializable) selectList);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("历史农户");
		// This must run before readyLoad() so the adapter and the returned result share the same
		// list. The caller's earlier choice arrives here, and an absent extra starts an empty list.
		selectList = (List<FarmerInfo>) getIntent().getSerializableExtra("hasChoose");
		if (selectList == null) {
			selectList = new ArrayList<FarmerInfo>();
		}
		
		// 软键盘上的搜索
		searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					hideDefaultSoftInput();
					reload();
					return true;
				}
				return false;
			}
		});

		readyLoad();
	}

	@Override
	protected void reload() {
		// Restarting at 1 makes the success callback clear the old rows before adding the new
		// page.
		startPage = 1;
		getHistoryFarmers();
	}

	private void readyLoad() {
		// Must follow the selectList assignment in initView, or the adapter would hold the list
		// that is about to be replaced.
		adapter = new AllFarmerAdapter(this, list, selectList);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getHistoryFarmers();
			}
		});
		reload();
	}

	private void getHistoryFarmers() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The dealerId is always the logged-in dealer here, with no role-based choice.
		map.put("dealerId", WorkApplication.getDealerId());
		map.put("startPage", startPage);
		map.put("farmerName", searchContent.getText().toString().trim());
		map.put("pageSize", ConstantsFlag.PAGE_SIZE);
		NetTool.getInstance().request(FarmerListResult.class, "/historyInputController/getHistoryFarmer", map,
				new NetToolCallBackWithPreDeal<FarmerListResult>(HistoryFarmersActivity.this) {

					@Override
					public void success(ConnResult<FarmerListResult> connResult, NetTool.NetAsyncTask task) {
						// Checked before the increment, so it refers to the page this response
						// answers.
						if (startPage == 1) {
							list.clear();
						}
						startPage++;
						try {
							// An empty page adds nothing and skips loadMore, while startPage has
							// already advanced. Example: page 3 returns no rows, so startPage
							// becomes 4 and the list keeps its earlier rows.
							if (connResult.getObj().getList().size() > 0) {
								list.addAll(connResult.getObj().getList());
								adapter.notifyDataSetChanged();
								listView.onRefreshComplete();
								MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Runs whether or not the try block completed, so the spinner always stops
						// on success.
						listView.onRefreshComplete();
						if (list.size() == 0) {
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}

					// A failure leaves the rows and startPage unchanged, sets visibility from the
					// existing rows, and then ends the spinner.
					@Override
					public void fail(ConnResult<FarmerListResult> connResult, NetTool.NetAsyncTask task) {
						if (list.size() == 0) {
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
						listView.onRefreshComplete();
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}
}
