/*
 * Shows a paged list of safety risk records: pulling down reloads from the first page and pulling
 * up appends the next page. readyLoad binds a SafetyRecordAdapter to the shared list and triggers
 * the first reload. getRecord sends a GET to /safetyRisk/list with the current startPage and page
 * size. Its callback fills the list, advances startPage and ends the refresh animation. The add
 * icon opens SafetyRiskAddActivity for a result.
 */
package com.lanbelio.business.activity.safety;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.safety.adapter.SafetyRecordAdapter;
import com.lanbelio.business.bean.safety.SafetyRecordModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.safety.SafetyRisk;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafetyRiskListActivity extends BaseActivity{
	
	@InjectView(id=R.id.add_safety_risk)
	private ImageView addSafetyRisk;
	
	@InjectView(id=R.id.listView_risk)
	private PullToRefreshListView listView;
	
	/**
	 * Created in readyLoad, and getRecord's success callback uses it, so readyLoad has to run
	 * before any request is sent.
	 */
	private SafetyRecordAdapter adapter;

	/**
	 * The next page number to request. reload resets it to 1 and each successful response
	 * increments it, so after the first page it reads 2 and a pull-up asks for page 2.
	 */
	private int startPage;

	/**
	 * The same instance is handed to the adapter, which is why success clears and refills it
	 * rather than replacing it.
	 */
	private List<SafetyRisk> list = new ArrayList<SafetyRisk>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safety_risk_list);
	}
	
	@Override
	protected void setOnClickListener() {
		addSafetyRisk.setOnClickListener(this);
	}
	
    @Override
    public void onSingleClick(View v) {
        if(v.getId() == R.id.add_safety_risk){
        	startActivityForResult(new Intent(this,SafetyRiskAddActivity.class), 0);
        }
    }

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("食安检测记录");
		readyLoad();
	}

	@Override
	protected void reload() {
		// Restarting at page 1 makes the next success clear the list before adding rows, so a
		// pull-down replaces the contents instead of duplicating them.
		startPage = 1;
		getRecord();
	}
	
	private void getRecord(){
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("startPage",startPage);
		params.put("pageSize",ConstantsFlag.PAGE_SIZE);
		NetTool.getInstance().request(SafetyRecordModel.class, "/safetyRisk/list", params, new NetToolCallBackWithPreDeal<SafetyRecordModel>(this){

			@Override
			public void success(ConnResult<SafetyRecordModel> connResult, NetTool.NetAsyncTask task) {
				if(startPage == 1){
					list.clear();
				}
				startPage++;
				try {
					list.addAll(connResult.getObj().getList());
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Passes the response's hasNextPage flag to MyPullToRefreshListView.loadMore so
				// the list knows whether another page can be loaded.
				MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
				listView.onRefreshComplete();
			}

			@Override
			public void fail(ConnResult<SafetyRecordModel> connResult, NetTool.NetAsyncTask task) {
				// On failure only the refresh indicator is stopped. The list and startPage stay as
				// they were, so the next pull-up asks for the same page again.
				listView.onRefreshComplete();
			}
		}, HttpUtil.HsltHttpRequestMethod.GET);
	}
	
	private void readyLoad(){
		adapter = new SafetyRecordAdapter(this,list);
		listView.setAdapter(adapter);
		// BOTH enables pull-down and pull-up. The listener maps them to reload (page 1) and
		// getRecord (the current startPage).
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getRecord();
			}
		});
		// Loads the first page as soon as the list is wired up.
		reload();
	}
}
