/*
 * Lists the current user's saved news items with paging, pull-down refresh and pull-up load-more.
 * Each onResume runs readyLoad, which attaches a new MyFavoritorAdapter over the shared list
 * field, wires the refresh listener and calls reload. reload resets startPage to 1, and
 * getMyFavoritorInfo requests that page from /newsInfo/getMyNewsCollect. Responses fill the list,
 * advance startPage and switch between the list and the empty-data view.
 */
package com.lanbelio.business.activity.myfavoritornews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.myfavoritornews.adapter.MyFavoritorAdapter;
import com.lanbelio.business.bean.myfavotitor.MyFavoriteInfoListInfo;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.newsManage.NewsContentVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏列表
 * @ClassName: MyFavoritorActivity 
 *
 */
public class MyFavoritorActivity extends BaseActivity {

	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	
	@InjectView(id = R.id.listview_area)
	private PullToRefreshListView listView;

	//列表数据
	private List<NewsContentVO> list = new ArrayList<NewsContentVO>();
	
	/**
	 * Holds the next page number to request, starting at 1. reload sets it back to 1, and each
	 * successful response adds one.
	 */
	private int startPage;

	private MyFavoritorAdapter adapter;
	
	@Override
	protected void setOnClickListener() {
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		// Tapping the empty-data text reruns the full setup and loads again from the first page.
		case R.id.tv_nodata:
			readyLoad();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		startPage = 1;
		showTopBack();
		showTopTitle("我的收藏");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading runs on every resume, so coming back from another screen refreshes the list from
		// page 1.
		readyLoad();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_favoritor);
	}

	private void readyLoad() {
		// 新建适配
		adapter = new MyFavoritorAdapter(this, list, MyFavoritorActivity.this);
		
		listView.setAdapter(adapter);
		
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// PullToRefresh下拉刷新监听
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			// 上拉加载更多
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getMyFavoritorInfo();
			}
		});
		
		reload();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void reload() {
		startPage = 1;
		getMyFavoritorInfo();
	}
	
	public void getMyFavoritorInfo(){
		
		Map<String, Object> mParams = new HashMap<String, Object>();
		// The user type and id come from the stored login model in WorkApplication's preference
		// helper. The page size is ConstantsFlag.PAGE_SIZE.
		mParams.put("startPage", startPage);
		mParams.put("pageSize", ConstantsFlag.PAGE_SIZE);
		mParams.put("type", WorkApplication.getmSpUtil().getModel().getType());
		mParams.put("userId", WorkApplication.getmSpUtil().getModel().getId());

		NetTool.getInstance().request(MyFavoriteInfoListInfo.class, "/newsInfo/getMyNewsCollect", mParams, new NetToolCallBackWithPreDeal<MyFavoriteInfoListInfo>(this) {

			@Override
			public void success(ConnResult<MyFavoriteInfoListInfo> result, NetTool.NetAsyncTask task) {
				
				// 第一次加载清空数据
				if (startPage == 1) {
					list.clear();
				}
				startPage++;
				
				try {
					list.addAll(result.getObj().getList());
					//刷新列表
					adapter.notifyDataSetChanged();
					//通知刷新结束
					listView.onRefreshComplete();
					//列表到底通知客户
					MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				//通知刷新结束
				listView.onRefreshComplete();
				// An empty list after a response hides the list and shows the empty-data view,
				// which is also the tap target for trying again.
				if (list.size() == 0) {
					// 数据为空展示
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				} else {
					// 有数据展示
					listView.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
				}
				
			}

			@Override
			public void fail(ConnResult<MyFavoriteInfoListInfo> result, NetTool.NetAsyncTask task) {
				//通知刷新结束
				listView.onRefreshComplete();
				if (list.size() == 0) {
					// 数据为空展示
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				} else {
					// 有数据展示
					listView.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
				}
			}
		}, HttpUtil.HsltHttpRequestMethod.GET);
	}
}
