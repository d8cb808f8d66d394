/*
 * Shows a paged, searchable list of transaction areas. initView hooks the keyboard search action
 * and calls readyLoad, which binds the adapter to the shared list, adds the pull listeners and
 * starts a reload. reload resets startPage to 1 and calls getDealAreaInfo, which sends a GET with
 * page, page size and the trimmed search key. Each request takes a sequence number, and responses
 * from older requests are dropped, so only the latest one changes the list and startPage. Each
 * response or failure then shows either the list or the no-data view, and tapping the no-data view
 * reloads.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.market.adapter.DealAreaAdapter;
import com.lanbelio.business.bean.market.DealAreaListResultInfo;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.basicData.TransactionArea;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易区列表
 */
public class DealAreaActivity extends BaseActivity {

	@InjectView(id = R.id.listview_area)
	private PullToRefreshListView listView;

	@InjectView(id = R.id.tv_nodata)
	private TextView noData;

	@InjectView(id = R.id.search_info)
	private EditText searchContent;
	private DealAreaAdapter adapter;
	/**
	 * Next page to request: reload sets it to 1, and a current successful response sets it to the
	 * sent page plus one.
	 */
	private int startPage;
	/**
	 * Incremented for every request; callbacks compare their captured value with it to skip stale
	 * responses.
	 */
	private int requestSeq;
	/**
	 * The adapter holds this same list, so it is changed in place and never reassigned.
	 */
	private List<TransactionArea> list = new ArrayList<TransactionArea>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_area);
	}

	@Override
	protected void setOnClickListener() {
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.tv_nodata:
			reload();
			break;
		}
	}

	@Override
	protected void initView() {
		startPage = 1;
		showTopBack();
		showTopTitle("交易区");
		searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag = false;
				switch (actionId) {
				case EditorInfo.IME_ACTION_SEARCH:
					hideDefaultSoftInput();
					flag = true;
					reload();
					break;
				}
				return flag;
			}
		});
		readyLoad();
	}

	private void readyLoad() {
		/** 适配器绑定与监听 */
		adapter = new DealAreaAdapter(this, list);
		listView.setAdapter(adapter);
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches startPage.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getDealAreaInfo();
			}
		});
		reload();
	}

	@Override
	protected void reload() {
		startPage = 1;
		getDealAreaInfo();
	}

	public void getDealAreaInfo() {
		// seq and page are captured per request. Example: a pull-up is sent as seq 3, page 2, and
		// then a search reload is sent as seq 4, page 1; if seq 3 answers last, it is ignored
		// because requestSeq is 4.
		final int seq = ++requestSeq;
		final int page = startPage;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startPage", page);
		map.put("pageSize", ConstantsFlag.PAGE_SIZE);
		// Trimmed search text; an empty box sends an empty key.
		map.put("key", searchContent.getText().toString().trim());
		NetTool.getInstance().request(DealAreaListResultInfo.class, "/transactionArea/getTransactionArea", map, new NetToolCallBackWithPreDeal<DealAreaListResultInfo>(this) {

			@Override
			public void success(ConnResult<DealAreaListResultInfo> result, NetTool.NetAsyncTask task) {
				// Only the latest request is applied, using the page that was sent with it.
				if (seq != requestSeq) {
					return;
				}
				// A page-1 response replaces the list, and later pages append to it.
				if (page == 1) {
					list.clear();
				}
				// Advanced even when the returned page is empty.
				startPage = page + 1;

				try {
					// An empty page skips the adapter notify and the loadMore update; any
					// exception here, such as a missing result object, is caught and logged.
					if (result.getObj().getList().size() > 0) {
						list.addAll(result.getObj().getList());
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();
						MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Called again outside the try so the refresh indicator stops even when the page
				// was empty or the block threw.
				listView.onRefreshComplete();
				if (list.size() == 0) {
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
				}
			}

			@Override
			public void fail(ConnResult<DealAreaListResultInfo> result, NetTool.NetAsyncTask task) {
				// Failures leave startPage unchanged, so the next pull-up asks for the same page
				// again.
				if (seq != requestSeq) {
					return;
				}

				// Items already shown stay visible after a failure.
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
