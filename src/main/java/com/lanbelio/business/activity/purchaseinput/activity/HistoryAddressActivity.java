/*
 * Lets the user pick from previously used supplier places, loaded page by page from the history
 * endpoint and filtered by the trimmed search text sent as "placeName". Which dealer's history is
 * requested depends on the logged-in role. Dealer and procurement roles use their own dealer id,
 * and manager and employee roles use the "dealId" passed in the intent. reload restarts at page 1
 * and runs on start, on pull-down, on the keyboard search action and on a tap of the no-data view,
 * while pull-up continues from the current page. Each response switches between the list and the
 * no-data view.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.purchaseinput.adapter.HistoryAddressAdapter;
import com.lanbelio.business.bean.product.HistoryProductAddressModel;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryAddressActivity extends BaseActivity {

	@InjectView(id = R.id.history_address)
	private PullToRefreshListView listView;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	@InjectView(id = R.id.search_info)
	private EditText searchInfo;
	private  List<ProductBatch> list = new ArrayList<ProductBatch>();
	private HistoryAddressAdapter adapter;
	/**
	 * The next page to request. reload sets it to 1, and only a successful response advances it.
	 */
	private int startPage;
	/**
	 * Dealer id from the launching intent, 0 when absent; it is sent only for manager and employee
	 * roles.
	 */
	private Long dealId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_address);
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
		showTopTitle("选择历史供应商");
		showTopBack();
		dealId = getIntent().getLongExtra("dealId", 0);
		// 软键盘上的搜索
		searchInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {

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
		startPage = 1;
		getHistoryAddress();
	}

	private void readyLoad() {
		// The adapter gets the same list object that the callbacks clear and append to; the field
		// is never reassigned.
		adapter = new HistoryAddressAdapter(this, list, this);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getHistoryAddress();
			}
		});
		reload();
	}
	
	private void getHistoryAddress(){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startPage",startPage );
		map.put("pageSize", ConstantsFlag.PAGE_SIZE);
		map.put("placeName", searchInfo.getText().toString().trim());
		// The checks run in order and the first matching role decides. A role matching none of
		// them sends no dealerId at all.
		if (AppRoleSet.isDeal() || AppRoleSet.isProcurement()) {
			map.put("dealerId", WorkApplication.getDealerId());
		}else if (AppRoleSet.isManage() || AppRoleSet.isEmploee()) {
			map.put("dealerId", dealId);
		}
		NetTool.getInstance().request(HistoryProductAddressModel.class,"/historyInputController/getHistoryPlace", map,
				new NetToolCallBackWithPreDeal<HistoryProductAddressModel>(this) {
	
					@Override
					public void success(ConnResult<HistoryProductAddressModel> connResult,NetTool.NetAsyncTask task) {
						// Page 1 means a fresh load, so old rows are dropped before appending,
						// while later pages only append. Example: reload sets startPage to 1,
						// success clears the list, adds the rows and moves startPage to 2; pull-up
						// then appends page 2 and moves it to 3.
						if (startPage== 1) {
							list.clear();
						}
						startPage++;
						// A missing body or list is caught and printed, and the spinner and
						// visibility are still handled below.
						try {
							list.addAll(connResult.getObj().getList());
							listView.onRefreshComplete();
							adapter.notifyDataSetChanged();
							// Hands the response's has-next-page flag to loadMore for the list
							// view.
							MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
						} catch (Exception e) {
							e.printStackTrace();
						}
						listView.onRefreshComplete();
						if (list.size() == 0) {
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}
	
					// On failure startPage stays where it was, so the next pull-up retries the
					// same page.
					@Override
					public void fail(ConnResult<HistoryProductAddressModel> connResult,NetTool.NetAsyncTask task) {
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
}
