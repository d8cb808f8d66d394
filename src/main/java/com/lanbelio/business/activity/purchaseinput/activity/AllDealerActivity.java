/*
 * Lists either wholesalers or retailers page by page, chosen once by the "type" extra. Type 1
 * loads DealerBasicInfo into one list, and any other value loads ClientInfo into the other; both
 * lists are handed to a single adapter. reload resets the page counter to 1 and fetches, and it
 * runs on start, on pull-down, on the keyboard search action and on a tap of the no-data view.
 * Pull-up fetches the next page without resetting. Every response ends the refresh spinner and
 * switches between the list and the no-data view depending on whether the active list is empty.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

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
import com.lanbelio.business.activity.purchaseinput.adapter.AllDealerInfoAdapter;
import com.lanbelio.business.bean.product.AllClientModel;
import com.lanbelio.business.bean.product.AllDealerModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.clientManage.ClientInfo;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllDealerActivity extends BaseActivity{

	@InjectView(id = R.id.search_content)
	private EditText content;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	@InjectView(id = R.id.choose_dealer_list)
	private PullToRefreshListView listView;
	private AllDealerInfoAdapter adapter;
	private List<DealerBasicInfo> list = new ArrayList<DealerBasicInfo>();//批发商
	private List<ClientInfo> cilentList = new ArrayList<ClientInfo>();//零售商
	/**
	 * Read from the intent with a default of 0, so a missing extra takes the retailer path.
	 */
	private Integer type;//0零售商 1批发商
	private final static String TYPESTR = "type";
	private String typeName;
	/**
	 * The next page to request. It is set to 1 only by reload and advanced only in the success
	 * callbacks, so after a failure the next pull-up asks for the same page again. Example: reload
	 * requests page 1 and success moves it to 2; pull-up then requests page 2 and success moves it
	 * to 3.
	 */
	private int startPage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_dealer);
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
		Intent intent = getIntent();
		type = intent.getIntExtra(TYPESTR,0);
		// The title shown is this extra followed by "信息".
		typeName = intent.getStringExtra("typeStr");
		showTopTitle(typeName + "信息");
		
		//软键盘上的搜索
		content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				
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
	
	/**
	 * Because the success callbacks clear their list when they see page 1, a new search replaces
	 * the results rather than extending them.
	 */
	@Override
	protected void reload() {
		startPage = 1;
		if (type==1) {
			getDealerInfo();
		}else {
			getClientInfo();
		}
	}

	private void readyLoad() {
		adapter = new AllDealerInfoAdapter(this, list, this,cilentList);
		listView.setAdapter(adapter);
		// BOTH enables pull-down, which restarts from page 1, and pull-up, which asks for the next
		// page, as wired in the listener below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (type == 1) {
					getDealerInfo();
				}else {
					getClientInfo();
				}
			}
		});
		// The first load happens here, after the adapter and refresh listener are in place.
		reload();
	}
	
	/**
	 * 分页获取批发商信息
	 */
	public void getDealerInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startPage",startPage);
		map.put("pageSize", ConstantsFlag.PAGE_SIZE);
		map.put("type",type);
		// The search text, trimmed, goes with every page request, so paging continues within the
		// current filter.
		map.put("key", content.getText().toString().trim());
		NetTool.getInstance().request(AllDealerModel.class,"/registerInfos/getDealerInfo", map, 
			new NetToolCallBackWithPreDeal<AllDealerModel>(this) {
				
				@Override
				public void success(ConnResult<AllDealerModel> connResult,NetTool.NetAsyncTask task) {
					// This check runs before startPage is incremented, so it sees the page this
					// response answers.
					if (startPage== 1) {
						list.clear();
					}
					startPage++;
					// If the body or its list is absent, the exception is printed and skipped, and
					// the lines after the try still end the refresh and update visibility.
					try {
						list.addAll(connResult.getObj().getList());
						listView.onRefreshComplete();
						adapter.notifyDataSetChanged();
						// Passes the response's has-next-page flag to loadMore for the list view.
						MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
					} catch (Exception e) {
						e.printStackTrace();
					}
					listView.onRefreshComplete();
					// An empty list shows the no-data view, and tapping that view calls reload.
					if (list.size() == 0) {
						listView.setVisibility(View.GONE);
						noData.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						noData.setVisibility(View.GONE);
					}
				}
				
				@Override
				public void fail(ConnResult<AllDealerModel> connResult,NetTool.NetAsyncTask task) {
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
	
	/**
	 * 分页获取零售商信息
	 */
	public void getClientInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startPage",startPage);
		map.put("pageSize", ConstantsFlag.PAGE_SIZE);
		map.put("type",type);
		map.put("key", content.getText().toString().trim());
		// Posts to the same path as getDealerInfo. The two requests differ in the result class
		// they parse and the list they fill, and "type" is carried in the parameters.
		NetTool.getInstance().request(AllClientModel.class,"/registerInfos/getDealerInfo", map, 
			new NetToolCallBackWithPreDeal<AllClientModel>(this) {
				
				@Override
				public void success(ConnResult<AllClientModel> connResult,NetTool.NetAsyncTask task) {
					// The same paging rule as the dealer path, applied to cilentList.
					if (startPage== 1) {
						cilentList.clear();
					}
					startPage++;
					try {
						cilentList.addAll(connResult.getObj().getList());
						listView.onRefreshComplete();
						adapter.notifyDataSetChanged();
						MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
					} catch (Exception e) {
						e.printStackTrace();
					}
					listView.onRefreshComplete();
					if (cilentList.size() == 0) {
						listView.setVisibility(View.GONE);
						noData.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						noData.setVisibility(View.GONE);
					}
				}
				
				// A failure keeps the current rows and startPage, and only ends the spinner and
				// sets visibility.
				@Override
				public void fail(ConnResult<AllClientModel> connResult,NetTool.NetAsyncTask task) {
					listView.onRefreshComplete();
					if (cilentList.size() == 0) {
						listView.setVisibility(View.GONE);
						noData.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						noData.setVisibility(View.GONE);
					}
				}
			}, HttpUtil.HsltHttpRequestMethod.GET);
	}
}
