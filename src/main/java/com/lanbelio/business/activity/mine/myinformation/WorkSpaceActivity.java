/*
 * Shows the signed-in user's work history as a pull-to-refresh list. initView calls readyLoad,
 * which binds an adapter over the empty list, turns on pulling from both ends and starts the first
 * reload. reload sets startPage back to 1 and calls getInformation. That method requests
 * "/systemUser/myWorkExp" with GET, and its callbacks swap in the returned list or switch to the
 * no-data view. The no-data view also reloads when tapped, so an empty or failed result can be
 * retried.
 */
package com.lanbelio.business.activity.mine.myinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.mine.myinformation.adapter.WorkSpaceAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.model.center.WorkExperience;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工作履历列表
 */
public class WorkSpaceActivity extends BaseActivity {
	WorkSpaceAdapter adapter;
	List<WorkExperience> list = new ArrayList<WorkExperience>();
	@InjectView(id = R.id.list_view)
	private PullToRefreshListView listView;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	
	/**
	 * Counts successful loads. Its value is 1 only before the first success after a reload, and
	 * that is the only time the success callback clears the list.
	 */
	private int startPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_space);
	}

	
	@Override
	protected void setOnClickListener() {
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		if (v.getId() == R.id.tv_nodata) {
			reload();
		}
	}
	
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("工作履历");
		readyLoad();
	}

	/**
	 * Used by pull-down, by a tap on the no-data view and by the first load in readyLoad.
	 */
	@Override
	protected void reload() {
		startPage = 1;
		getInformation();
	}

	/**
	 *  初始化listview
	 */
	private void readyLoad () {
		// The first adapter wraps the empty list, so the list view has an adapter before any
		// response arrives.
		adapter = new WorkSpaceAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Pulling down starts over from startPage 1 through reload. Pulling up calls
		// getInformation directly, so startPage keeps its current value.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> views) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> views) {
				getInformation();
			}
		});
		reload();
	}
	/**
	 * 获取工作经历列表
	 */
	private void getInformation() {
		HashMap<String, Object> params = new HashMap<>();
		NetTool.getInstance().request(List.class, "/systemUser/myWorkExp", params,
				new NetToolCallBackWithPreDeal<List>(getActivity()) {
			
			@Override
			public void success(ConnResult<List> connResult, NetTool.NetAsyncTask task) {
				// On the first load after a reload, for example startPage 1, the old rows are
				// cleared. startPage then becomes 2, so later pull-ups skip this clear.
				if (startPage == 1) {
					list.clear();
				}
				startPage++;
				try {
					// Replaces the list reference with the parsed response rather than adding to
					// it. The old adapter still points at the previous list, which is why
					// showInformation builds a new adapter. A null result throws in size() and
					// ends up in the catch below.
					list = connResult.getObj();
					if (list.size() > 0) {
						showInformation();
						listView.onRefreshComplete();
						listView.setVisibility(View.VISIBLE);
						noData.setVisibility(View.GONE);
					} else {
						listView.onRefreshComplete();
						listView.setVisibility(View.GONE);
						noData.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					// Every path calls onRefreshComplete so that the pull indicator stops. This
					// one also switches to the no-data view.
					e.printStackTrace();
					listView.onRefreshComplete();
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				}
				
			}
			@Override
			public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask task) {
				// A failed request hides the list and shows the no-data view, which the user can
				// tap to retry.
				listView.onRefreshComplete();
				listView.setVisibility(View.GONE);
				noData.setVisibility(View.VISIBLE);
			}
		}, JsonParseDemo.class, "getWorkSpaceList", HttpUtil.HsltHttpRequestMethod.GET);
		
	}
	private void  showInformation() {
		// Needed because the list field now holds a different object from the one the current
		// adapter wraps.
		adapter = new WorkSpaceAdapter(this, list);
		listView.setAdapter(adapter);
	}
}
