/*
 * Shows the electricity bills page by page in a pull-to-refresh list. The list created in the
 * constructor is handed to the adapter once, and every request result is appended to that same
 * list, so notifyDataSetChanged is enough to refresh the rows. startPage ties the pieces together:
 * reload resets it to 1, each successful reply increments it, and pulling up asks for whatever
 * page it currently names.
 */
package com.lanbelio.business.activity.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.bill.adapter.ElectricityBillListAdapter;
import com.lanbelio.business.activity.bill.common.ElectricBillListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.propertyManage.ElectricBillVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectricityBillListActivity extends BaseActivity {
	@InjectView(id = R.id.listView_complaint)
	private PullToRefreshListView listView;

	private ElectricityBillListAdapter adapter;
	
	private List<ElectricBillVO> list;
	/**
	 * Page the next request will ask for; it stays 0 until reload sets it to 1, which readyLoad
	 * does before the first request.
	 */
	private int startPage;
	
	@InjectView(id = R.id.tv_nodata)
	private TextView tv_nodata;
	
	public ElectricityBillListActivity() {
		super();
		list = new ArrayList<ElectricBillVO>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricity_bill);
	}

	@Override
	protected void initView() {
		showTopTitle("电费账单");
		showTopBack();
		readyLoad();

	}

	@Override
	protected void reload() {
		// Setting page 1 makes the success handler clear the list before adding, so a pull-down
		// replaces the rows instead of appending to them.
		startPage = 1;
		getInfoList();
	}

	/**
	 * 准备加载
	 */
	private void readyLoad() {
		adapter = new ElectricityBillListAdapter(this, list);
		listView.setAdapter(adapter);

		// PullToRefreshListView模式设置为双向刷新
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
				// Pull-up asks for startPage as it stands. Example: after reload, page 1 loads and
				// startPage becomes 2, so the first pull-up fetches page 2 and leaves startPage at
				// 3.
				getInfoList();
			}
		});
		reload();
	}

	/**
	 * 获取电费账单列表
	 */
	private void getInfoList() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("startPage", startPage);
		params.put("pageSize", ConstantsFlag.PAGE_SIZE);

		NetTool.getInstance().request(ElectricBillListResult.class,
				"/water/lectricBillList", params, new NetToolCallBackWithPreDeal<ElectricBillListResult>(getActivity()) {

					@Override
					public void success(
							ConnResult<ElectricBillListResult> result,
							NetTool.NetAsyncTask task) {
						if (startPage == 1) {
							list.clear(); // 加载第一页时清空列表，其他页不清空，做滚动加载
						}
						// Incremented on every successful reply, even one with no list; a failed
						// request keeps the number, so retrying asks for the same page.
						startPage++;
						try {
							// Load-more is only updated when the reply carries a list; otherwise
							// the previous setting stays.
							if(null!=result.getObj() && null!=result.getObj().getList()){
								list.addAll(result.getObj().getList());
								adapter.notifyDataSetChanged();
								// 根据是否有下一页，判断是否可加载更多
								MyPullToRefreshListView.loadMore(listView,result.getObj().isHasNextPage());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 刷新完成关闭滚动条
						listView.onRefreshComplete();
						
						// Runs after every successful reply: an empty list hides the list view and
						// shows the no-data text, anything else does the reverse.
						if(list.size()==0){
							listView.setVisibility(View.GONE);
							tv_nodata.setVisibility(View.VISIBLE);
						}else{
							listView.setVisibility(View.VISIBLE);
							tv_nodata.setVisibility(View.GONE);
						}
						
					}

					@Override
					public void fail(ConnResult<ElectricBillListResult> result,
							NetTool.NetAsyncTask task) {
						CommonToast.commonToast(getActivity(), result.getMsg());
						// Stops the refresh indicator on failure too, without changing the list or
						// the page number.
						listView.onRefreshComplete();
					}

				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	@Override
	protected void setOnClickListener() {

	}
	@Override
	public void onSingleClick(View v) {

	}
}
