/*
 * Shows a paged list of product batches from /registerInfos/getBatchs in one of two modes, chosen
 * by the boolean extra "historypici". The history-purchase mode shows the state filter and add
 * button and scopes requests to the current dealer. The batch-list mode hides those controls,
 * filters by the product type id extra and sends a fixed state. The search field, the begin/end
 * time pickers, the state dialog, the no-data view and returning from a started activity all call
 * reload, which resets startPage to 1 and refetches. Pull-up fetches the next page. The success
 * callback clears the list on page 1, appends rows and advances startPage.
 */
package com.lanbelio.business.activity.product.activity;

import android.app.Activity;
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
import com.lanbelio.business.activity.product.adapter.ProductBatchAdapter;
import com.lanbelio.business.activity.purchaseinput.activity.PurchaseInfoInputActivity;
import com.lanbelio.business.bean.product.ProductBatchesModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.model.system.Dict;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品批次列表
 */
public class ProductBatchActivity extends BaseActivity implements DateTimePickListener{

	/**
	 * Sentinel value for the "全部" option. getProductBatchList sends "state" only when the chosen
	 * value is greater than this, so picking 全部 leaves the state out of the request.
	 */
	private static final Integer ALL_STATE=-2;  // 全部选项的值
	/**
	 * The page the next request asks for. reload sets it to 1, and each successful response
	 * increments it.
	 */
	private int startPage;
	@InjectView(id = R.id.product_batch_status)
	private LinearLayout batchState;
	@InjectView(id = R.id.listView_product_batch)
	private PullToRefreshListView listView;
	private ProductBatchAdapter adapter;
	@InjectView(id = R.id.state_scale)
	private LinearLayout stateScale;
	@InjectView(id = R.id.search_batch_number)
	private EditText batchNumberSearch;
	@InjectView(id = R.id.batch_end_time)
	private TextView endTime;
	@InjectView(id = R.id.batch_begin_time)
	private TextView beginTime;
	@InjectView(id = R.id.product_states)
	private TextView productStates;
	private Boolean stateVisible;//显示状态筛选
	private Long productTypeId;//产品类型id
	private Boolean isMyproduct;//是否是我的产品
	@SuppressWarnings("unchecked")
	private List<Dict> list = new ArrayList();
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	private boolean historypici;//true为历史采购，false为产品批次列表
	@InjectView(id = R.id.add_new)
	private ImageView addNew;  // 新增产品按钮

	private String strBeginTime = "";
	private String strEndTime = "";
	private String formatDate = "yyyy-MM-dd HH:mm";
	/**
	 * Records which time view opened the picker, so pickOk knows whether the picked value is a
	 * begin or an end time.
	 */
	private int whichOne;
	private List<ProductBatch> batchList=new ArrayList<ProductBatch>();
	private Integer state = ALL_STATE;
	/**
	 * Holds the dialog labels; stateListInteger holds the matching values at the same indices.
	 */
	private List<String> stateList = new ArrayList<String>();
	private List<Integer> stateListInteger = new ArrayList<Integer>();


	/**
	 * @param activity
	 * @param id
	 * @param isMyProduct 该产品是否为我的产品
	 */
	public static void enterIn(Activity activity, Long id, boolean isMyProduct ) {
		Intent intent = new Intent(activity, ProductBatchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isMyProduct", isMyProduct);
		bundle.putLong("id", id);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_batch_list);
		historypici=getIntent().getBooleanExtra("historypici", false);
	}

	@Override
	protected void setOnClickListener() {
		batchState.setOnClickListener(this);
		beginTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		noData.setOnClickListener(this);
		addNew.setOnClickListener(this);

	}

	@Override
	protected void initView() {
		startPage=1;
		showTopBack();
		if (historypici) {
			showTopTitle("历史采购");
			stateVisible=true;
		}else{
			showTopTitle("产品批次列表");
			addNew.setVisibility(View.GONE);
			batchState.setVisibility(View.GONE);
			stateScale.setVisibility(View.GONE);
			stateVisible=false;
		}
		Intent intent = getIntent();
		// If no "id" extra was passed, this falls back to 0.
		productTypeId=intent.getLongExtra("id", 0);
		isMyproduct=intent.getBooleanExtra("isMyProduct", false);
		list = WorkApplication.getmSpUtil().getDictInfo().getProductTypeState();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Dictionary entries labelled 作废 are left out. Label and value are appended
				// together, which keeps the two lists index-aligned.
				if(!"作废".equals(list.get(i).getLabel())){
					stateList.add(list.get(i).getLabel());
					stateListInteger.add(list.get(i).getValue());
				}
			}
		}
		// "全部" is appended last, so it is always the final option in the state dialog.
		stateListInteger.add(ALL_STATE);
		stateList.add("全部");

		batchNumberSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean issearch = false;

				// Only the keyboard's search action starts a query. Other actions return false so
				// the editor's default handling still runs.
				switch (actionId) {

				case EditorInfo.IME_ACTION_SEARCH:

					issearch = true;
					hideDefaultSoftInput();
					reload();
					break;

				}

				return issearch;
			}
		});

		readyLoad();

	}

	@Override
	protected void reload() {
		// Resetting to page 1 makes the success callback clear the old rows instead of appending
		// to them.
		startPage = 1;
		getProductBatchList();
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.tv_nodata:
			reload();
			break;
		case R.id.batch_begin_time:
			//开始时间
			whichOne = R.id.batch_begin_time;
			// The theme is switched before the picker is created, so the dialog built from this
			// context can pick it up.
			setTheme(android.R.style.Theme_DeviceDefault_Light);
			Date nowTime = new Date();
			SimpleDateFormat format = new SimpleDateFormat(formatDate);
			String strTime = format.format(nowTime);

			// 日期时间选择框
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, strTime);
			dateTimePicKDialog.setListener(this);
			dateTimePicKDialog.dateTimePicKDialog(true, false);

			break;
		case R.id.batch_end_time:
			whichOne = R.id.batch_end_time;
			setTheme(android.R.style.Theme_DeviceDefault_Light);
			Date nowTime1 = new Date();
			SimpleDateFormat format1 = new SimpleDateFormat(formatDate);
			String strTime1 = format1.format(nowTime1);

			// 日期时间选择框
			DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(this, strTime1);
			dateTimePicKDialog1.setListener(this);
			dateTimePicKDialog1.dateTimePicKDialog(true, false);
			break;
		case R.id.product_batch_status:
			setType();
			break;
		case R.id.add_new:
			Intent intent = new Intent(ProductBatchActivity.this, PurchaseInfoInputActivity.class);
			intent.putExtra("fromPici",true);
			// Whatever this screen returns, onActivityResult reloads the list from page 1.
			startActivityForResult(intent, 1017);
			break;
		default:
			break;
		}
	}



	public void setType() {
		ListDialogUtil.showMsgDialog("请选择", stateList, this, new ListDialogListener() {

			@Override
			public void click(int position) {
				try {
					productStates.setText(stateList.get(position));
					// The clicked index selects both the label and its value from the parallel
					// lists. The catch lets the dialog still be dismissed if either lookup throws.
					state = stateListInteger.get(position);
					reload();
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();
			}
		});
	}

	@Override
	public void pickOk(String day) {
		switch (whichOne) {

		case R.id.batch_begin_time:
			beginTime.setText(day);
			strBeginTime = day;
			reload();
			break;

		case R.id.batch_end_time:
			endTime.setText(day);
			strEndTime = day;
			reload();
			break;

		default:
			break;
		}
	}

	private void readyLoad() {
		// initView has already set stateVisible and historypici by this point, so the adapter gets
		// the final mode.
		adapter = new ProductBatchAdapter(ProductBatchActivity.this, batchList,stateVisible,historypici);
		listView.setAdapter(adapter);
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which appends the next
		// page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// This does not reset startPage, so it requests the page after the last one that
				// loaded successfully.
				getProductBatchList();
			}
		});
		reload();
	}

	public void getProductBatchList() {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("startPage", startPage);// 页码
		// When no filter is set, the batch code and the two times go out as empty strings.
		params.put("batchCode", batchNumberSearch.getText().toString());//批次号
		params.put("startTime", strBeginTime);//开始时间
		params.put("endTime", strEndTime);//结束时间
		if(historypici){
			//如果是历史采购，传状态和dealerid
			if(state>ALL_STATE){
				params.put("state", state);//状态
			}
			params.put("dealerId", WorkApplication.getDealerId());
		}else{
			//如果是产品批次列表，传productTypeId
			if(isMyproduct){
				params.put("dealerId", WorkApplication.getDealerId());
			}
			params.put("productTypeId", productTypeId);
			// In batch-list mode the state is always 9, whatever the dialog last held.
			params.put("state", 9);//状态
		}

		NetTool.getInstance().request(ProductBatchesModel.class, "/registerInfos/getBatchs", params, new NetToolCallBackWithPreDeal<ProductBatchesModel>(this) {

			@Override
			public void success(ConnResult<ProductBatchesModel> result, NetTool.NetAsyncTask task) {
				if (startPage == 1) {
					batchList.clear();
				}
				// The page advances before the body is read, so the next pull-up requests the
				// following page even if reading the body below throws.
				startPage++;
				try {
					batchList.addAll(result.getObj().getList());
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
					MyPullToRefreshListView.loadMore(listView,
							result.getObj().isHasNextPage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Repeated outside the try so the refresh indicator stops even when handling the
				// body throws.
				listView.onRefreshComplete();
				// With no rows loaded, the no-data view replaces the list. Tapping it triggers a
				// reload.
				if (batchList.size() == 0) {
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
				}
			}

			@Override
			public void fail(ConnResult<ProductBatchesModel> result, NetTool.NetAsyncTask task) {
				// A failure keeps the rows already loaded and shows the no-data view only when
				// nothing has loaded yet.
				listView.onRefreshComplete();
				if (batchList.size() == 0) {
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
				}
			}

		}, HttpUtil.HsltHttpRequestMethod.GET);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores the request and result codes; any returning activity triggers a refresh from
		// page 1.
		reload();
	}
}
