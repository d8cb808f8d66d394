/*
 * Shows a paged, pull-to-refresh list of product records that can be filtered by state, channel
 * type, a search key and a begin and end time. Every filter change goes through reload, which
 * resets startPage to 1 and calls getProductInfo; a pull-up calls getProductInfo alone to fetch
 * the next page. getProductInfo sends the current filter fields as GET parameters. Its callback
 * then replaces or appends rows in the list shared with DealerPorklistAdapter, advances startPage,
 * and switches between the list and the no-data label.
 */
package com.lanbelio.business.activity.porktraceability.dealer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.porktraceability.dealer.adapter.DealerPorklistAdapter;
import com.lanbelio.business.bean.dealmanage.DealerPorkListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.dealerProduct.SalerProductStore;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own DateTimePickListener, so the picked value comes back through pickOk.
 */
public class DealerPorklistActivity extends BaseActivity implements DateTimePickListener {
	@InjectView(id = R.id.order_list)
	private PullToRefreshListView listview;
	@InjectView(id = R.id.content_add)
	private LinearLayout add;
	private DealerPorklistAdapter adapter;
	/**
	 * Used only to format the picker's starting value: year-month-day, then hour:minute in 24-hour
	 * time.
	 */
	private String formatDate = "yyyy-MM-dd HH:mm"; // 时间格式
	/**
	 * The same instance is handed to the adapter in readyLoad, so clear and addAll in the request
	 * callback change the shown rows once notifyDataSetChanged runs.
	 */
	private List<SalerProductStore> list = new ArrayList<>();
	@InjectView(id = R.id.search_order_number)
	private EditText searchOrderNumber;
	private String batchNumber;
	/**
	 * The 1-based page that the next request asks for. reload resets it to 1, and each successful
	 * response increments it.
	 */
	private int startPage;
	@InjectView(id = R.id.begin_time)
	private TextView beginTime;
	@InjectView(id = R.id.end_time)
	private TextView endTime;
	@InjectView(id = R.id.status)
	private LinearLayout status;
	@InjectView(id = R.id.order_states)
	private TextView orderStates;
	@InjectView(id = R.id.type)
	private LinearLayout type;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	@InjectView(id = R.id.order_type)
	private TextView order_type;
	/**
	 * Holds the id of the time label that opened the picker, so pickOk knows which bound to set.
	 */
	private int whichOne;
	/**
	 * Each label list and its code list are parallel by index, and the code -1 marks the all
	 * option.
	 */
	List<String> stateList = new ArrayList<String>();
	List<Integer> stateIntList = new ArrayList<Integer>();
	/**
	 * Null until a state is picked; the all option sets it back to null.
	 */
	private Integer state;
	List<String> typeStrList = new ArrayList<String>();
	List<Integer> typeIntList = new ArrayList<Integer>();
	/**
	 * Null until a type is picked; the all option sets it back to null.
	 */
	private Integer productType;
	/**
	 * Both bounds are in the picker's format, stay null until picked, and nothing here clears
	 * them.
	 */
	private String strBeginTime;
	private String strEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealer_porklist);
		stateList.add("待上架");
		stateList.add("已上架");
		stateList.add("已下架");
		stateList.add("全部");
		stateIntList.add(0);
		stateIntList.add(1);
		stateIntList.add(2);
		stateIntList.add(-1);
		typeStrList.add("官方渠道");
		typeStrList.add("私有渠道");
		typeStrList.add("全部");
		typeIntList.add(0);
		typeIntList.add(1);
		typeIntList.add(-1);
	}

	@Override
	protected void setOnClickListener() {
		add.setOnClickListener(this);
		status.setOnClickListener(this);
		type.setOnClickListener(this);
		beginTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.content_add:
			DealerPorkAddActivity.enterIn(this);
			break;
		case R.id.status:
			chooseState("选择产品状态", stateList, stateIntList, orderStates, true);
			break;
		case R.id.type:
			chooseState("选择产品类型", typeStrList, typeIntList, order_type, false);
			break;
		case R.id.begin_time:
			dateTimePick(R.id.begin_time);
			break;
		case R.id.end_time:
			dateTimePick(R.id.end_time);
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
		showTopBack();
		showTopTitle("肉类产品库");
		add.setVisibility(View.VISIBLE);
		// A keyboard search hides the keyboard and queries again from page 1 with the new text.
		// Returning true consumes only that action; other actions return false.
		searchOrderNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag = false;
		        switch (actionId) {
		        case EditorInfo.IME_ACTION_SEARCH://搜索
		        	hideDefaultSoftInput();
		        	reload();
		            flag = true;
		            break;
		        default:
		            break;
		        }
		        return flag;
			}
		});
		readyLoad();
	}

	@Override
	protected void reload() {
		// Restarting at page 1 makes the success callback clear the old rows instead of appending
		// to them.
		startPage = 1;
		getProductInfo();

	}

	@Override
	public void pickOk(String value) {
		// The picked value is shown on the label and stored as the filter, then the list reloads.
		// Any other whichOne is ignored.
		switch (whichOne) {
		case R.id.begin_time:
			beginTime.setText(value);
			strBeginTime = value;
			reload();
			break;
		case R.id.end_time:
			endTime.setText(value);
			strEndTime = value;
			reload();
			break;
		default:
			break;
		}
	}

	private void dateTimePick(int whichOne) {
		this.whichOne = whichOne;
		setTheme(android.R.style.Theme_DeviceDefault_Light);
		// The current time, formatted like the filter strings, is the picker's starting value.
		SimpleDateFormat sf = new SimpleDateFormat(formatDate);
		String nowdate = sf.format(new Date());
		DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, nowdate);
		dateTimePicKDialog.setListener(this);
		dateTimePicKDialog.dateTimePicKDialog(true, false);
	}

	private void readyLoad() {
		adapter = new DealerPorklistAdapter(this, list);
		listview.setAdapter(adapter);
		// BOTH allows pull-down, which reloads from page 1, and pull-up, which requests the page
		// at the current startPage.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getProductInfo();
			}
		});
		// Performs the initial load once the adapter and listeners are in place.
		reload();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	/**
	 * Shows strList in a dialog and maps the picked position to a code; isState chooses whether
	 * state or productType is set. For states, position 1 gives code 1, position 3 gives -1, which
	 * becomes null, and position 0 is set straight to 0.
	 */
	public void chooseState(String title, final List<String> strList, final List<Integer> intList, final TextView textView, final boolean isState) {
		ListDialogUtil.showMsgDialog(title, strList, this, new ListDialogListener() {
			
			@Override
			public void click(int position) {
				try {
					textView.setText(strList.get(position));
					if (isState) {
						if (position > 0) {
							state = intList.get(position);
							if (state == -1)
								state = null;
						} else {
							state = 0;
						}
					} else {
						if (position > 0) {
							productType = intList.get(position);
							if (productType == -1)
								productType = null;
						} else {
							productType = 0;
						}
					}
					// The reload runs only if nothing above threw, while the dialog is dismissed
					// either way.
					reload();
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();
			}
		});
	}
	
	public void getProductInfo() {
		// The search text is read again on every request, pull-up pages included, so text edited
		// without pressing search still affects the next page.
		batchNumber = searchOrderNumber.getText().toString().trim();
		Map<String, Object> params = new HashMap<>();
		params.put("state", state);
		params.put("type", productType);
		params.put("key", batchNumber);
		params.put("beginDate", strBeginTime);
		params.put("endDate", strEndTime);
		params.put("startPage", startPage);
		params.put("pageSize", ConstantsFlag.PAGE_SIZE);
		NetTool.getInstance().request(DealerPorkListResult.class, "/dealerPorkTrade/getDealerPorkList", params,
				new NetToolCallBackWithPreDeal<DealerPorkListResult>(this) {

					@Override
					public void success(ConnResult<DealerPorkListResult> cr, NetTool.NetAsyncTask netAsyncTask) {
						// Clearing before the increment means only a reload's first page replaces
						// the rows. Example: reload sets 1, this response clears and adds page 1,
						// startPage becomes 2, and the next pull-up asks for page 2.
						if (startPage == 1) {
							list.clear();
						}
						startPage++;
						try {
							list.addAll(cr.getObj().getList());
							adapter.notifyDataSetChanged();
							listview.onRefreshComplete();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The response's has-next-page flag is passed to loadMore together with
						// the list view.
						MyPullToRefreshListView.loadMore(listview, cr.getObj().isHasNextPage());
						listview.onRefreshComplete();
						// An empty result hides the list and shows the no-data label, which
						// reloads when tapped.
						if (list.size() == 0) {
							listview.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listview.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
						
					}
					
					@Override
					public void fail(ConnResult<DealerPorkListResult> cr, NetTool.NetAsyncTask netAsyncTask) {
						// A failure leaves startPage and the rows unchanged, so a later pull-up
						// asks for the same page again. Visibility follows the rows already held.
						listview.onRefreshComplete();
						if (list.size() == 0) {
							listview.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listview.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}
}
