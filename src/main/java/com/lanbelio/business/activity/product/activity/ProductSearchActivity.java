/*
 * Searches product types by name through /productType/getProductTypeByPid and shows the matches in
 * a paged pull-to-refresh list. The "mySearch" extra sets the title, adds the current dealer id to
 * each request and is passed to ProductAdapter. Keyboard search, pull-down and a tap on the
 * no-data view reload from page 1, while pull-up asks for the next page. The success callback
 * clears the list on page 1, appends the returned rows and advances startPage.
 */
package com.lanbelio.business.activity.product.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.product.adapter.ProductAdapter;
import com.lanbelio.business.bean.product.ProductResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.productmanage.ProductType;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品搜索；mySearch为true时为我的产品搜索
 */
public class ProductSearchActivity extends BaseActivity {

	@InjectView(id = R.id.listview_product_search)
	private PullToRefreshListView listView;

	@InjectView(id = R.id.keyword)
	private EditText keyword;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;

	private ProductAdapter adapter;
	private List<ProductType> list = new ArrayList<ProductType>();
	private int startPage;
	/**
	 * Read from the "mySearch" extra in onCreate; it defaults to false.
	 */
	private Boolean mySearch;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_search);
		mySearch=getIntent().getBooleanExtra("mySearch", false);
	}

	@Override
	protected void setOnClickListener() {
		noData.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		showTopBack();
		if (mySearch) {
			showTopTitle("我的产品搜索");
		} else {
			showTopTitle("产品搜索");
		}
		keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean issearch = false;

				switch (actionId) {

					// Only the keyboard's search action runs a query. Any other action returns
					// false and keeps default handling.
					case EditorInfo.IME_ACTION_SEARCH:
						issearch = true;
						startPage = 1;
						hideDefaultSoftInput();
						reload();
						break;

				}
				return issearch;
			}
		});


		startPage = 1;
		readyLoad();
	}

	@Override
	protected void reload() {
		startPage = 1;
		getProductInfo();
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
			case R.id.tv_nodata:
				reload();
				break;

		}

	}


	private void readyLoad() {

		adapter = new ProductAdapter(ProductSearchActivity.this, list,mySearch);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Uses the current startPage without resetting it, so results are appended after
				// the rows already shown.
				getProductInfo();
			}
		});
		reload();

	}

	public void getProductInfo() {

		// The keyword is trimmed. An empty field sends an empty name.
		String name = keyword.getText().toString().trim();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("startPage", startPage);
		params.put("pageSize", ConstantsFlag.PAGE_SIZE);
		params.put("name", name);
		if (mySearch) {
			// In my-product mode the request is limited to the current dealer; otherwise no dealer
			// id is sent.
			params.put("dealerId", WorkApplication.getDealerId());
		}
		NetTool.getInstance().request(ProductResult.class, "/productType/getProductTypeByPid", params, new NetToolCallBackWithPreDeal<ProductResult>(this) {

			@Override
			public void success(ConnResult<ProductResult> result, NetTool.NetAsyncTask task) {
				// Page 1 replaces earlier results, so a new keyword does not mix with old rows.
				if (startPage == 1) {
					list.clear();
				}
				// Advanced before the body is parsed, so a throw below still moves the next
				// pull-up to the following page.
				startPage++;
				try {
					list.addAll(result.getObj().getList());
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
					MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Called again outside the try so the refresh indicator stops even if handling the
				// result failed.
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
			public void fail(ConnResult<ProductResult> result, NetTool.NetAsyncTask task) {

				listView.onRefreshComplete();
				// On failure the rows already shown are kept, and the no-data view appears only
				// when the list is empty.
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
