/*
 * Lists the current user's complaints and suggestions page by page in a pull-to-refresh list, with
 * a placeholder shown when nothing is loaded. readyLoad wires the adapter and both pull
 * directions, then calls reload, which resets the page counter and fetches page 1 through
 * getMySuggestions. Pulling up calls the same method for the next page. The shared list and
 * startPage carry state between requests: a page-1 success replaces the list, and later pages
 * append to it.
 */
package com.lanbelio.business.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.mine.adapter.SuggestionAndComplainsAdapter;
import com.lanbelio.business.bean.system.SuggestionAndComplainsModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.system.SuggestionAndComplainsVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySuggesstionActivity extends BaseActivity{

	@InjectView(id=R.id.add_suggestion)
	private ImageView addSuggestion;

	@InjectView(id=R.id.tv_nodata)
	private TextView noData;

	@InjectView(id=R.id.listview_suggesstion)
	private PullToRefreshListView listView;

	private SuggestionAndComplainsAdapter adapter;
	
	/**
	 * Backing data handed to the adapter; success mutates it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<SuggestionAndComplainsVO> list=new ArrayList<>();

	/**
	 * Next page to request, counting from 1. reload sets it to 1 and each successful response
	 * advances it by one, so a failed request leaves it unchanged and the next pull retries the
	 * same page.
	 */
	private int startPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaints_suggestions);
	}
	
	@Override
	protected void setOnClickListener() {
		addSuggestion.setOnClickListener(this);
		noData.setOnClickListener(this);
	}
	
	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.add_suggestion:
			Intent intent=new Intent(this,AddSuggestionActivity.class);
			startActivityForResult(intent, 0);
			break;

		case R.id.tv_nodata:
			// The placeholder doubles as a retry button: it rebuilds the adapter and refresh
			// listener and reloads from page 1.
			readyLoad();
			break;

		}
	}
	
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("我的投诉建议");
		readyLoad();
	}
	
	@Override
	protected void reload() {
		// Resetting to 1 makes the next success clear the list instead of appending to it, which
		// gives a full refresh.
		startPage=1;
		getMySuggestions();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void readyLoad() {
		adapter=new SuggestionAndComplainsAdapter(this, list);
		listView.setAdapter(adapter);
		// BOTH enables pull-down, handled as a full refresh, and pull-up, handled as loading the
		// page held in startPage.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getMySuggestions();
			}
		});
		reload();
	}
	/**
	 * 获取我的投诉建议
	 */
	private void getMySuggestions() {
		Map<String, Object> requestMap=new HashMap<>();
		requestMap.put("startPage", startPage);
		requestMap.put("pageSize", ConstantsFlag.PAGE_SIZE);
		requestMap.put("userid", WorkApplication.getmSpUtil().getModel().getId());
		NetTool.getInstance().request(SuggestionAndComplainsModel.class,"/suggestAndComplains/getMySuggestions", requestMap,
				new NetToolCallBackWithPreDeal<SuggestionAndComplainsModel>(this) {

					@Override
					public void success(ConnResult<SuggestionAndComplainsModel> result, NetTool.NetAsyncTask netAsyncTask) {
						// Example: after reload startPage is 1, so the first success clears the
						// list, appends page 1 and sets startPage to 2. A pull-up then requests
						// page 2, appends it, and leaves startPage at 3.
						if(startPage==1){
							list.clear();
						}
						startPage++;
						// Appending and refreshing sit in one try, so a response without an object
						// or list is logged instead of crashing. startPage has already been
						// advanced by the time this runs.
						try{
							list.addAll(result.getObj().getList());
							adapter.notifyDataSetChanged();
							listView.onRefreshComplete();
							MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
						}catch(Exception e){
							e.printStackTrace();
						}
						// Repeated outside the try so the pull indicator stops even when the block
						// above threw before reaching its own call.
						listView.onRefreshComplete();
						// Visibility follows the accumulated list rather than this page, so an
						// empty later page keeps the earlier rows visible.
						if(list.size()==0){
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}else{
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(ConnResult<SuggestionAndComplainsModel> result, NetTool.NetAsyncTask netAsyncTask) {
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
}
