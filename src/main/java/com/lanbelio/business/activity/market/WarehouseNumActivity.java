/*
 * Shows a paged, searchable list of warehouse numbers for one warehouse area, filtered by a state
 * picked from a dialog. initView reads the area id, wires the keyboard search action and calls
 * readyLoad, which binds the adapter to the shared list and starts the first load. Pull-down,
 * search, the no-data view and a new filter all call reload, which resets startPage to 1 before
 * fetching. Pull-up fetches the current startPage without resetting it. getWarehouseNumInfo's
 * callbacks fill the shared list, advance startPage and switch between the list and the no-data
 * view.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.market.adapter.WarehouseNumAdapter;
import com.lanbelio.business.bean.market.WarehouseNumResultInfo;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.basicData.WarehouseNumber;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarehouseNumActivity extends BaseActivity {

	@InjectView(id = R.id.listview_area)
	private PullToRefreshListView listView;

	@InjectView(id = R.id.search_content)
	private EditText searchContent;

	@InjectView(id = R.id.choose_state)
	private LinearLayout chooseState;

	@InjectView(id = R.id.warehouse_num_state)
	private TextView warehouseNumState;

	@InjectView(id = R.id.tv_nodata)
	private TextView noData;

	private WarehouseNumAdapter adapter;
	
	/**
	 * Page number for the next request, starting at 1; reload sets it back to 1 and each
	 * successful response adds one.
	 */
	private int startPage;

	/**
	 * Labels for the state dialog; setState replaces this list each time the dialog opens.
	 */
	private List<String> stateList = new ArrayList<String>();
	/**
	 * Index of the entry chosen in the state dialog, starting at 0; getWarehouseNumInfo turns it
	 * into the request's state value.
	 */
	private Integer type = 0;
	/**
	 * The same instance is given to the adapter, so rows are added and cleared in place and the
	 * list is never reassigned.
	 */
	private List<WarehouseNumber> list = new ArrayList<WarehouseNumber>();

	/**
	 * Read from the "warehouseId" extra, or 0 when the extra is absent, and sent as
	 * warehouseAreaId.
	 */
	private Integer warehouseId;

	@Override
	protected void setOnClickListener() {
		chooseState.setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
			case R.id.choose_state :
				setState();
				break;
			case R.id.tv_nodata :
				reload();
				break;
			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehouse_num);
	}

	@Override
	protected void initView() {
		
		showTopBack();
	    showTopTitle("仓库编号");
	    
	    // getIntExtra falls back to 0 when the caller passes no id.
	    warehouseId = getIntent().getIntExtra("warehouseId", 0);
	    searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action starts a new query; returning false for other
				// actions leaves them to the editor's default handling.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
	        		hideDefaultSoftInput();
	        		startPage = 1;
	                reload();
	                return true;
	             }else{
	        	 return false;
	        }
			}
		});

		startPage = 1;
		readyLoad();
	}

	@Override
	protected void reload() {
		startPage = 1;
		getWarehouseNumInfo();
	}

	private void readyLoad() {
		
		// The adapter wraps the shared list before the first load, so notifyDataSetChanged in the
		// callback shows rows added to it.
		adapter = new WarehouseNumAdapter(this, list);
		listView.setAdapter(adapter);
		// BOTH turns on pull-down (reload from page 1) and pull-up (next page).
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Uses startPage as left by the last success, which is already one past the page
				// last loaded.
				getWarehouseNumInfo();
			}
		});

		reload();
	}

	/**
	 * 获取仓库编号信息
	 */
	public void getWarehouseNumInfo() {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startPage", startPage);
		map.put("pageSize", ConstantsFlag.PAGE_SIZE);
		map.put("warehouseAreaId", warehouseId);
		// Maps the dialog index to the state parameter: index 0 sends 0 - 1 = -1, index 1 sends 1
		// and index 2 sends 2.
		if (type > 0) {
			map.put("state", type);
		} else {
			map.put("state", type - 1);
		}

		if (searchContent != null) {
			// The search text is sent as typed, so an empty field sends an empty key.
			map.put("key", searchContent.getText().toString());
		}

		String token = WorkApplication.getmSpUtil().getToken();
		// Sets the stored token as a header on the shared HttpUtil instance before every request.
		HttpUtil.getInstance().putHeaderProperty("token", token);

		NetTool.getInstance().request(WarehouseNumResultInfo.class, "/warehouseNumber/getWarehouseNumberList", map,
				new NetToolCallBackWithPreDeal<WarehouseNumResultInfo>(this) {

					@Override
					public void success(ConnResult<WarehouseNumResultInfo> result, NetTool.NetAsyncTask task) {

						// startPage is 1 after reload, so a fresh query replaces the rows instead
						// of adding to them.
						if (startPage == 1) {
							list.clear();
						}
						startPage++;

						try {
							list.addAll(result.getObj().getList());

							adapter.notifyDataSetChanged();

							listView.onRefreshComplete();

							MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());

						} catch (Exception e) {
							e.printStackTrace();
						}
						// Repeated outside the try so the refresh indicator stops even when
						// reading the result throws.
						listView.onRefreshComplete();
						// An empty list hides the list view and shows the no-data text, which
						// calls reload when tapped.
						if (list.size() == 0) {
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}

					}

					@Override
					public void fail(ConnResult<WarehouseNumResultInfo> result, NetTool.NetAsyncTask task) {
						// On failure, rows already loaded are kept and only the views are
						// switched.
						listView.onRefreshComplete();
						if (list.size() == 0) {
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	public void setState() {

		List<String> list = new ArrayList<String>();
		list.add("全部");
		list.add("空闲");
		list.add("使用中");

		stateList = list;

		ListDialogUtil.showMsgDialog("请选择", stateList, this, new ListDialogListener() {

			@Override
			public void click(int which) {
				try {
					warehouseNumState.setText(stateList.get(which));
					// The raw index is stored; the conversion to a state value happens when the
					// request is built.
					type = which;
					reload();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after the try, so the dialog closes even if the selection step throws.
				ListDialogUtil.dismissDialog();
			}
		});

	}

}
