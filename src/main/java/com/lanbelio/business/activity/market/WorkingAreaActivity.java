/*
 * Shows a paged, searchable list of offices, filtered by an office type chosen from a dialog.
 * initView builds the dialog's labels and type values from the stored dictionary, adding "全部" at
 * the end. It then wires the search key and calls readyLoad, which binds the adapter to the shared
 * list and loads page 1. getWorkingAreaInfo keeps the page it asked for, so its callback replaces
 * the rows for page 1 and sets the next page from that request. A new search, a new filter,
 * pull-down and the no-data view all reload from page 1, while pull-up asks for the next page.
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
import com.lanbelio.business.activity.market.adapter.WorkingAreaAdapter;
import com.lanbelio.business.bean.market.WorkingAreaResultInfo;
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
import com.lanbelio.model.basicData.MarketOffice;
import com.lanbelio.model.system.Dict;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkingAreaActivity extends BaseActivity {

	@InjectView(id = R.id.listview_area)
	private PullToRefreshListView listView;

	@InjectView(id = R.id.choose_state)
	private LinearLayout chooseState;

	@InjectView(id = R.id.working_area_type)
	private TextView workingAreaType;

	@InjectView(id = R.id.search_content)
	private EditText searchContent;
	
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;

	private WorkingAreaAdapter adapter;

	/**
	 * Rows shown by the adapter; it is filled in place and never reassigned.
	 */
	private List<MarketOffice> list = new ArrayList<MarketOffice>();
	/**
	 * Labels for the type dialog; the value at the same index in typeListInteger is the type code
	 * for that label.
	 */
	private List<String> typeList = new ArrayList<String>();
	private List<Integer> typeListInteger = new ArrayList<Integer>();
	/**
	 * Value for "全部"; no type parameter is sent while it is selected.
	 */
	private static final Integer ALL_TYPE = -1;
	private Integer type = ALL_TYPE;

	List<Dict> tlist;

	private int startPage;

	@Override
	protected void setOnClickListener() {
		chooseState.setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
			case R.id.choose_state :
				setType();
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
		setContentView(R.layout.working_area);
	}

	@Override
	protected void initView() {
		
	    showTopTitle("办公区");
		showTopBack();
		
		// Dictionary entries give each label and its type value, kept in the same order in both
		// lists.
		tlist = WorkApplication.getmSpUtil().getDictInfo().getMarketOfficeType();
		// With no dictionary entries, the dialog offers only "全部".
		if (tlist.size() > 0) {
			for (int i = 0; i < tlist.size(); i++) {
				typeList.add(tlist.get(i).getLabel());
				typeListInteger.add(tlist.get(i).getValue());
			}
		}
		// "全部" comes after all dictionary entries; with two entries it sits at index 2 in both
		// lists and maps to -1.
		typeList.add("全部");
		typeListInteger.add(ALL_TYPE);
		searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action starts a new query; other actions return false
				// and keep their default handling.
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
		getWorkingAreaInfo();
	}

	private void readyLoad() {

		adapter = new WorkingAreaAdapter(this, list);
		listView.setAdapter(adapter);
		// BOTH enables pull-down (reload from page 1) and pull-up (next page).
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Fetches startPage, which the last success set to one past the page it loaded.
				getWorkingAreaInfo();
			}
		});

		// First load, from page 1.
		reload();
	}

	/**
	 * 获取办公区信息
	 */
	public void getWorkingAreaInfo() {
		// Keeps the page this request asks for, so the callback works from it even if startPage
		// changes before the response arrives.
		final int requestPage = startPage;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startPage", startPage);
		map.put("pageSize", ConstantsFlag.PAGE_SIZE);
		// Only a real type filters; with ALL_TYPE (-1) the parameter is left out.
		if (type > ALL_TYPE) {
			map.put("type", type);/* 类型 */
		}

		if (searchContent != null) {
			map.put("key", searchContent.getText().toString());/* 关键字 */
		}

		String token = WorkApplication.getmSpUtil().getToken();
		HttpUtil.getInstance().putHeaderProperty("token", token);

		NetTool.getInstance().request(WorkingAreaResultInfo.class, "/marketOffice/getMarketOffice", map,
				new NetToolCallBackWithPreDeal<WorkingAreaResultInfo>(this) {

					@Override
					public void success(ConnResult<WorkingAreaResultInfo> result, NetTool.NetAsyncTask task) {

						// A page-1 response replaces the rows; later pages are added to them.
						if (requestPage == 1) {
							list.clear();
						}
						// For example, a response to page 2 sets startPage to 3 for the next
						// pull-up.
						startPage = requestPage + 1;

						try {
							list.addAll(result.getObj().getList());

							adapter.notifyDataSetChanged();

							listView.onRefreshComplete();

							// Passes the server's hasNextPage flag to the list helper.
							MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());

						} catch (Exception e) {
							e.printStackTrace();
						}
						// Repeated outside the try so the refresh indicator stops even when
						// reading the result throws.
						listView.onRefreshComplete();
						// An empty list shows the no-data text instead, and tapping it calls
						// reload.
						if(list.size()==0){
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}else{
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(ConnResult<WorkingAreaResultInfo> result, NetTool.NetAsyncTask task) {
						// On failure, rows already loaded are kept and only the views are
						// switched.
						listView.onRefreshComplete();
					
						if(list.size()==0){
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}else{
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
						
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	public void setType() {

		ListDialogUtil.showMsgDialog("请选择办公场所类型", typeList, this, new ListDialogListener() {

			@Override
			public void click(int which) {
				try {
					workingAreaType.setText(typeList.get(which));
					// The dialog index picks the type value from the matching position, e.g. the
					// last entry gives -1.
					type = typeListInteger.get(which);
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
