/*
 * Shows a paged list of the parking spaces in one parking lot. The lot id comes from the intent
 * extra "parkLotId". readyLoad binds the adapter to the shared list, adds pull-down reload and
 * pull-up next-page listeners, and loads page 1. getParkingInfo sends a GET with the stored token
 * header, startPage, page size and the lot id. The success callback clears or appends and advances
 * startPage, then shows either the list or the no-data view, and tapping the no-data view reloads.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.market.adapter.ParkingsSpaceAdapter;
import com.lanbelio.business.bean.market.ParkingSpaceListResultInfo;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.basicData.ParkingPlaceInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookAllSpaceActivity extends BaseActivity {

	@InjectView(id = R.id.listview_parking_space)
	private PullToRefreshListView listView;
	@InjectView(id = R.id.choose_state)
	private LinearLayout chooseState;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;

	@InjectView(id = R.id.search_content)
	private EditText searchContent;
	/**
	 * Shared with the adapter and changed in place.
	 */
	private List<ParkingPlaceInfoVO> list = new ArrayList<ParkingPlaceInfoVO>();

	private ParkingsSpaceAdapter adapter;
	private Integer parkLotId;

	/**
	 * Next page to request; reload resets it to 1 and each success increments it.
	 */
	private int startPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_space);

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
		showTopBack();
		showTopTitle("车位");
		// Defaults to 0 when the extra is missing.
		parkLotId = getIntent().getIntExtra("parkLotId", 0);
		startPage = 1;
		readyLoad();
	}

	private void readyLoad() {
		/** 适配器绑定与监听 */
		adapter = new ParkingsSpaceAdapter(this, list);
		listView.setAdapter(adapter);
		// Pull-down calls reload and pull-up fetches the current startPage.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getParkingInfo();
			}
		});
		reload();
	}

	@Override
	protected void reload() {
		startPage = 1;
		getParkingInfo();
	}

	public void getParkingInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		// success reads startPage again when the response arrives rather than a copy of this
		// value; with no request in between the two are equal.
		map.put("startPage", startPage);
		map.put("pageSize", ConstantsFlag.PAGE_SIZE);
		map.put("parkLotId", parkLotId);
		String token = WorkApplication.getmSpUtil().getToken();
		HttpUtil.getInstance().putHeaderProperty("token", token);
		NetTool.getInstance().request(ParkingSpaceListResultInfo.class, "/parkingPlaceInfo/getParkingPlaceInfo", map, new NetToolCallBackWithPreDeal<ParkingSpaceListResultInfo>(this) {

			@Override
			public void success(ConnResult<ParkingSpaceListResultInfo> result, NetTool.NetAsyncTask task) {
				// Example: reload sets 1, the response clears the list, fills page 1 and sets 2; a
				// pull-up then sends 2, appends, and sets 3.
				if (startPage == 1) {
					list.clear();
				}
				startPage++;

				try {
					// There is no size check: an empty page still notifies the adapter and updates
					// loadMore, and a null list throws and is caught below.
					list.addAll(result.getObj().getList());
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
					MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Repeated outside the try so the indicator stops even if the block above threw.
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
			public void fail(ConnResult<ParkingSpaceListResultInfo> result, NetTool.NetAsyncTask task) {
				// A failure leaves the list and startPage as they are, so the next pull-up asks
				// for the same page.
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
