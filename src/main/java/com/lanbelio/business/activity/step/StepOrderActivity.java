/*
 * Shows a paged, pull-to-refresh list of step orders filtered by begin time, end time and order
 * state, and lets the user cancel an order or open StepCallActivity to add one. initView builds
 * the state choices from the dictionary, then readyLoad wires the adapter and refresh listener and
 * triggers the first load. Every filter change goes through reload, which restarts at page 1,
 * while pull-up fetches the next page. startPage, requestSeq and list are shared between each
 * request and its callback, and a response is applied only if its sequence number is still the
 * latest. cancelRemind asks for confirmation before cancelOrder sends the state change, and a
 * successful cancel reloads from page 1.
 */
package com.lanbelio.business.activity.step;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.step.adapter.StepOrderAdapter;
import com.lanbelio.business.bean.step.StepOrderModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.step.StepOrderInfo;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.step.HandlingOrderDetail;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: StepOrderActivity
 * @Description: 踩士订单界面
 */
public class StepOrderActivity extends BaseActivity implements
		DateTimePickListener {
	@InjectView(id = R.id.listView_step_order)
	private PullToRefreshListView listView;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	/**
	 * Next page to request: reload sets it to 1, and each applied response sets it to the page
	 * after the one it carried.
	 */
	private int startPage;
	// Incremented per list request, so only the latest response is applied.
	private int requestSeq;
	private StepOrderAdapter adapter;
	private List<StepOrderInfo> list = new ArrayList<StepOrderInfo>();

	// 添加订单的按钮
	@InjectView(id = R.id.add_new)
	private ImageView addNew;
	private CommonDialog cancelOrderDialog;

	// id选择
	private int whichOne;
	@InjectView(id = R.id.begin_time)
	private TextView beginTime;
	@InjectView(id = R.id.begin_time_layout)
	private LinearLayout beginTimeLayout;
	@InjectView(id = R.id.end_time)
	private TextView endTime;
	@InjectView(id = R.id.end_time_layout)
	private LinearLayout endTimeLayout;
	// 日期格式
	private String formatDate = "yyyy-MM-dd HH:mm";
	// 开始时间、结束时间
	private String strBeginTime = "";
	private String strEndTime = "";

	@InjectView(id = R.id.order_states)
	private TextView orderStates;
	@InjectView(id = R.id.order_states_layout)
	private LinearLayout orderStatesLayout;
	/**
	 * Order-state dictionary entries, with a 全部 entry appended by initView.
	 */
	private List<Dict> dictlist;
	/**
	 * Labels shown in the state chooser, index-aligned with stateListInteger.
	 */
	private List<String> stateList = new ArrayList<String>();
	// 与后台交互的订单状态(int)
	private List<Integer> stateListInteger = new ArrayList<Integer>();
	/**
	 * Sent as orderState; it is null until a state is picked and becomes null again when the 全部
	 * entry is chosen.
	 */
	private Integer state;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.step_order);
	}

	@Override
	public void pickOk(String pickedTime) {
		// whichOne was set by the layout that opened the picker, so the picked time goes to the
		// matching field; either pick restarts the list at page 1.
		switch (whichOne) {
		case R.id.begin_time_layout:
			beginTime.setText(pickedTime);
			strBeginTime = pickedTime;
			reload();
			break;
		case R.id.end_time_layout:
			endTime.setText(pickedTime);
			strEndTime = pickedTime;
			reload();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setOnClickListener() {
		noData.setOnClickListener(this);
		addNew.setOnClickListener(this);
		beginTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		orderStatesLayout.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.tv_nodata:
			reload();
			break;
		case R.id.add_new:
			Intent intent = new Intent(StepOrderActivity.this,
					StepCallActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.begin_time_layout:
			whichOne = R.id.begin_time_layout;
			setTheme(android.R.style.Theme_DeviceDefault_Light);
			// The picker opens at the current time, formatted with the same pattern as the filter
			// strings.
			String time = new SimpleDateFormat(formatDate).format(new Date());
			DateTimePickDialogUtil startDateTimePickDialogUtil = new DateTimePickDialogUtil(
					StepOrderActivity.this, time);
			startDateTimePickDialogUtil.setListener(this);
			startDateTimePickDialogUtil.dateTimePicKDialog(true, false);
			break;
		case R.id.end_time_layout:
			whichOne = R.id.end_time_layout;
			setTheme(android.R.style.Theme_DeviceDefault_Light);
			String date = new SimpleDateFormat(formatDate).format(new Date());
			DateTimePickDialogUtil endDateTimePickDialogUtil = new DateTimePickDialogUtil(
					StepOrderActivity.this, date);
			endDateTimePickDialogUtil.setListener(this);
			endDateTimePickDialogUtil.dateTimePicKDialog(true, false);
			break;
		case R.id.order_states_layout:
			chooseState();
			break;
		}
	}

	/**
	 * 得到订单类型
	 */
	public void chooseState() {
		// The clicked position indexes both lists, which initView filled in the same loop, so the
		// label and its value stay paired; the exception is caught so the dialog is still
		// dismissed.
		ListDialogUtil.showMsgDialog("请选择订单状态", stateList,
				StepOrderActivity.this, new ListDialogListener() {
					@Override
					public void click(int position) {
						try {
							orderStates.setText(stateList.get(position));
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
	protected void initView() {
		showTopBack();
		showTopTitle("踩士订单");
		// A 全部 entry with a null value is appended to the dictionary list, so it appears last in
		// the chooser, and picking it sets state to null.
		dictlist = WorkApplication.getmSpUtil().getDictInfo()
				.getStepOrderState();
		Dict d = new Dict();
		d.setLabel("全部");
		d.setValue(null);
		dictlist.add(d);
		// Labels and values are added in one pass, so index i refers to the same entry in both
		// lists.
		for (int i = 0; i < dictlist.size(); i++) {
			stateList.add(dictlist.get(i).getLabel());
			stateListInteger.add(dictlist.get(i).getValue());
		}
		readyLoad();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void reload() {
		// With page 1, the success callback clears the list before adding results, instead of
		// appending.
		startPage = 1;
		getStepOrderInfo();
	}

	private void readyLoad() {
		// The adapter holds this same list, so the callbacks change it in place and then call
		// notifyDataSetChanged.
		adapter = new StepOrderAdapter(StepOrderActivity.this, list,
				StepOrderActivity.this, null);
		listView.setAdapter(adapter);
		// 设置下拉刷新为上拉下拉刷新
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Pulling down restarts at page 1; pulling up requests startPage, which already points
		// past the last page applied.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getStepOrderInfo();
			}
		});
		reload();
	}

	/**
	 * @Description: 请求踩士订单列表数据
	 * @return void
	 */
	public void getStepOrderInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startPage", startPage);
		map.put("pageSize", ConstantsFlag.PAGE_SIZE);
		map.put("startTime", strBeginTime);
		map.put("endTime", strEndTime);
		map.put("orderState", state);
		// seq and page are captured for this request; for example, if page 3 goes out as seq 5 and
		// a reload then sends seq 6, the late seq 5 reply is dropped instead of being appended to
		// the fresh list.
		final int seq = ++requestSeq;
		final int page = startPage;
		NetTool.getInstance().request(StepOrderModel.class,
				"/stepOrder/selectStepOrder", map,
				new NetToolCallBackWithPreDeal<StepOrderModel>(this) {
					@Override
					public void success(ConnResult<StepOrderModel> response,
							NetTool.NetAsyncTask task) {
						if (seq != requestSeq) {
							return;
						}
						// A first-page response replaces the list, and any later page is appended.
						if (1 == page) {
							list.clear();
						}
						// The field advances from the captured page, so a page 2 response sets
						// startPage to 3 even if the field changed meanwhile.
						startPage = page + 1;
						try {
							list.addAll(response.getObj().getList());
							adapter.notifyDataSetChanged();
							listView.onRefreshComplete();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 加载更多
						MyPullToRefreshListView.loadMore(listView, response
								.getObj().isHasNextPage());
						listView.onRefreshComplete();
						// With no rows, the list is hidden and the noData view is shown; tapping
						// noData calls reload.
						if (list.size() == 0) {
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						} else {
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(ConnResult<StepOrderModel> result,
							NetTool.NetAsyncTask task) {
						// A failed request leaves the rows already shown in place and only ends
						// the refresh and updates visibility.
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
	 * @param orderId订单id
	 *            提醒取消订单
	 */
	public void cancelRemind(final long orderId) {
		// The field holds the open dialog so either button can dismiss it, and both buttons clear
		// it afterwards.
		cancelOrderDialog = CommonDialog.createInstance(getActivity());
		cancelOrderDialog.show();
		cancelOrderDialog.setTitle("取消订单");
		cancelOrderDialog.setMessage("确定取消订单吗？");
		cancelOrderDialog.setPositiveButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the request is sent, and any exception from
				// cancelOrder is caught here.
				cancelOrderDialog.dismiss();
				cancelOrderDialog = null;
				try {
					cancelOrder(orderId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		cancelOrderDialog.setCancelButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOrderDialog.dismiss();
				cancelOrderDialog = null;
			}
		});

	}

	public void cancelOrder(final long orderId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("orderId", orderId);
		// 5为取消订单
		map.put("newState", ConstantsFlag.STEP_CREATOR_CANCEL);
		// The order state is changed by PUT; success shows a toast and reloads page 1 so the new
		// state is listed, and failure shows the server's message.
		NetTool.getInstance().request(HandlingOrderDetail.class,
				"/stepOrder/updateStepOrder", map,
				new NetToolCallBackWithPreDeal<HandlingOrderDetail>(this) {
					@Override
					public void success(
							ConnResult<HandlingOrderDetail> response,
							NetTool.NetAsyncTask task) {
						try {
							CommonToast.commonToast(StepOrderActivity.this,
								"已取消订单");
							reload();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void fail(ConnResult<HandlingOrderDetail> result,
							NetTool.NetAsyncTask task) {
						CommonToast.commonToast(StepOrderActivity.this,
								result.getMsg());
					}
				}, HttpUtil.HsltHttpRequestMethod.PUT);
	}
}
