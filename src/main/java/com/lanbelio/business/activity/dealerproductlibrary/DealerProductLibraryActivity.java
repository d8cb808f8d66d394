/*
 * Lists a dealer's product library as a pull-to-refresh list, fetched page by page from
 * /dealerProductLibrary/selectProductLibrary and filtered by sale state, product type and the name
 * typed in the search box. Every filter change, the search key, a pull-down and a tap on the
 * empty-state text call reload, which resets startPage to 1 before getProductInfo. A pull-up calls
 * getProductInfo directly, so it asks for the page after the last one received. The response
 * callbacks append to the shared list the adapter renders, clear it only when page 1 comes back,
 * and swap the list for the no-data text whenever it ends up empty.
 */
package com.lanbelio.business.activity.dealerproductlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealerproductlibrary.adapter.DealerProductLibraryAdapter;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.business.bean.dealmanage.SupplierProductListModle;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 经销商的产品库
 */
public class DealerProductLibraryActivity extends BaseActivity {

	/** 商品条目  */
	@InjectView(id = R.id.order_list)
	private PullToRefreshListView listview;
	
	@InjectView(id = R.id.product_state_layout)
	private LinearLayout stateLayout;
	@InjectView(id = R.id.product_state)
	private TextView productState;
	@InjectView(id = R.id.product_type_layout)
	private LinearLayout typeLayout;
	@InjectView(id = R.id.product_type)
	private TextView productType;
	@InjectView(id = R.id.add_product)
	private ImageView addProduct;
	@InjectView(id = R.id.search_product_name)
	private EditText searchName;
	
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;

	/** 商品条目的adapter */
	private DealerProductLibraryAdapter adapter;
	
	/** 分页页码   */
	private int startPage;
	
	/** 商品条目的list  */
	private List<SupplierProduct> list = new ArrayList<SupplierProduct>();
	
	/**供应商Id  */
	private Long supplierId;
	/**供应商名字  */
	private String supplierName;
	private boolean supplier;
	/**经销商需要的商品状态   */
	private Integer state;
	/**搜索条件 商品的名称   */
	private String productName;
	/** 商品的类型id  */
	private Long typeId;
	/** 商品的类型名称  */
	private String typename;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplier_product);
	}

	@Override
	protected void setOnClickListener() {
		stateLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.product_state_layout:
			chooseState();
			break;
		case R.id.product_type_layout:
			Intent mIntent = new Intent(this, ProductTypeActivity.class);
			mIntent.putExtra("allNotVisible", false);
			// The type picker's answer comes back in onActivityResult under REQUEST_CODE_TYPE.
			startActivityForResult(mIntent, ConstantsFlag.REQUEST_CODE_TYPE);
			break;
		case R.id.tv_nodata:
			reload();
			break;	
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopTitle("我的产品库");
		showTopBack();
		searchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {//搜索商品
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					hideDefaultSoftInput();
					reload();
					result = true;
				}
				return result;
			}
		});
		// readyLoad both wires up the list and sends the first page-1 request.
		readyLoad();
	}

	@Override
	protected void reload() {
		// Resetting to 1 makes the success callback clear the old rows before adding new ones, so
		// results for a new filter never mix with earlier ones.
		startPage = 1;
		getProductInfo();
	}

	@SuppressWarnings("unchecked")
	private void readyLoad() {
		adapter = new DealerProductLibraryAdapter(this, list, this, null);
		listview.setAdapter(adapter);
		// BOTH enables pull-down, which loads the first page again, and pull-up, which loads the
		// next page.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// No reset here: startPage already points one past the last page loaded, because
				// success increments it.
				getProductInfo();
			}
		});
		reload();
	}

	/**
	 * 获取产品数据
	 */
	public void getProductInfo() {
		// The search text is read fresh on every request, including pull-up, so editing the box
		// without pressing search still changes which rows later pages return.
		productName = searchName.getText().toString().trim();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("startPage", startPage);
		params.put("pageSize", ConstantsFlag.PAGE_SIZE);
		// dealerId comes from the model stored by WorkApplication; state, typeId and name are null
		// when no filter is set.
		params.put("dealerId", WorkApplication.getmSpUtil().getModel().getId());//经销商 必填
		params.put("state", state);
		params.put("typeId", typeId);
		params.put("name", productName);
		NetTool.getInstance().request(SupplierProductListModle.class, "/dealerProductLibrary/selectProductLibrary", params, new NetToolCallBackWithPreDeal<SupplierProductListModle>(this) {
			@Override
			public void success(ConnResult<SupplierProductListModle> result, NetTool.NetAsyncTask task) {
				if (startPage == 1) {
					list.clear();
				}
				// startPage advances only on success, so after a failed pull-up the same page is
				// requested again; for example, once pages 1 and 2 have loaded, startPage is 3.
				startPage++;
				// If the response has no object or no list, addAll throws and the catch leaves the
				// list as it was, while the code below still ends the refresh and updates the
				// empty state.
				try {
					list.addAll(result.getObj().getList());
					adapter.notifyDataSetChanged();
					listview.onRefreshComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The flag passed is false whenever the response object is missing, as well as
				// when the server reports no next page.
				MyPullToRefreshListView.loadMore(listview, result.getObj() != null && result.getObj().isHasNextPage());
				listview.onRefreshComplete();
				// The empty state shows tv_nodata, whose click handler calls reload.
				if(list.size()==0){
        			listview.setVisibility(View.GONE);
        			noData.setVisibility(View.VISIBLE);
        		}else {
        			listview.setVisibility(View.VISIBLE);
        			noData.setVisibility(View.GONE);
        		}
			}

			@Override
			public void fail(ConnResult<SupplierProductListModle> result, NetTool.NetAsyncTask task) {
				// On failure the rows already shown stay; only the refresh indicator stops and the
				// empty state is updated.
				listview.onRefreshComplete();
				if(list.size()==0){
        			listview.setVisibility(View.GONE);
        			noData.setVisibility(View.VISIBLE);
        		}else {
        			listview.setVisibility(View.VISIBLE);
        			noData.setVisibility(View.GONE);
        		}
			}
		}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chosen type filters the list; "全部" comes back without an id and sends none.
		if (requestCode == ConstantsFlag.REQUEST_CODE_TYPE && resultCode == RESULT_OK) {
			typename = data.getStringExtra("type");
			// getLongExtra falls back to 0 when no id is returned, and 0 is mapped to null before
			// reload.
			typeId = data.getLongExtra("id", 0);
			if (typeId == 0) {
				typeId = null;
			}
			StringUtil.setTextForView(productType, typename);
			reload();
		}
	}

	/**
	 * 选择产品的状态
	 */
	public void chooseState() {
		final List<String> stateList = new ArrayList<String>();
		stateList.add("全部");
		stateList.add("已下架");
		stateList.add("已上架");
		// stateIntList is offset by one from stateList because "全部" has no code: position 1 (已下架)
		// maps to 0 and position 2 (已上架) maps to 1.
		final List<Integer> stateIntList = new ArrayList<Integer>();
		stateIntList.add(0);
		stateIntList.add(1);
		
		ListDialogUtil.showMsgDialog("产品状态", stateList, this, new ListDialogListener() {
			@Override
			public void click(int position) {
				try {
					productState.setText(stateList.get(position));
					// Position 0 sets state to null, which removes the state filter from the next
					// request.
					if (position > 0) {
						state = stateIntList.get(position-1);
					} else {
						state = null;
					}
					reload();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The dialog is dismissed even if setting the filter threw.
				ListDialogUtil.dismissDialog();
			}
		});
	}

}
