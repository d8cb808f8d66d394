/*
 * Shows the in-and-out landing screen: entry tiles for purchasing, outbound payment and vehicle
 * position, with a short list of the newest register records below them. Each tile and the list
 * are gated by AppRoleSet checks, so dealers, drivers and procurement users each see different
 * behaviour on the same screen. showListInfo fetches the first page of records whenever the
 * fragment resumes or the user pulls the scroll view down. Its callbacks end the pull-to-refresh
 * animation and switch between the list and the no-data view.
 */
package com.lanbelio.business.activity.intoplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanbelio.business.activity.intoplay.CarLocationActivity;
import com.lanbelio.business.activity.intoplay.MoreIntoRecoredActivity;
import com.lanbelio.business.activity.intoplay.adpter.IntoRegisterAdapter;
import com.lanbelio.business.activity.product.activity.ProductBatchActivity;
import com.lanbelio.business.bean.intoplay.RegisterInfoModelList;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseFragment;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.modelVO.inoutmanage.RegisterInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进出场Fragment
 *
 */
public class IntoPlayFragment extends BaseFragment {
	@InjectView(id = R.id.purchase_manage)
	private LinearLayout purchaseManage;
	@InjectView(id = R.id.out_payment)
	private LinearLayout outPayment;
	@InjectView(id = R.id.car_location)
	private LinearLayout carLocation;
	@InjectView(id = R.id.more)
	private TextView more;
	@InjectView(id = R.id.scrollView)
	private PullToRefreshScrollView scrollView;
	@InjectView(id = R.id.listview_area)
	private ListViewWithMostHeight listView;
	private IntoRegisterAdapter adapter;
    private Integer dealerId;
	/**
	 * Holds the records currently shown; it starts empty and each successful load replaces it with
	 * a non-null list.
	 */
	private List<RegisterInfoVO> list = new ArrayList<RegisterInfoVO>();
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	/**
	 * Page size sent to the server, so this screen only previews the newest three records; the
	 * "more" entry opens the full list.
	 */
	private final static Integer LIST_SIZE = 3;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.into_play);
		 scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
		 @Override
		 public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			 // Roles that cannot load the list still need onRefreshComplete, otherwise the pull
			 // indicator would keep spinning.
			 if (AppRoleSet.isDeal()||AppRoleSet.isDriver()) {
				 showListInfo();
			 } else {
				 scrollView.onRefreshComplete();
			 }
		 }
		 });
	}


	@Override
	public void onSingleClick(View view) {
		switch (view.getId()) {
		case R.id.purchase_manage:
			// 采购管理
			if (AppRoleSet.isDeal()||AppRoleSet.isProcurement()) {
				Intent intent=new Intent(getActivity(),ProductBatchActivity.class);
				intent.putExtra("historypici", true);
				startActivity(intent);
			} else {
				CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
			}
			break;
		case R.id.out_payment:
			CommonToast.commonToast(getActivity(), "正在研发中，敬请期待");
			break;
		case R.id.car_location:
			// 车辆位置
			if (AppRoleSet.isDeal()) {
				openActivity(CarLocationActivity.class);
			} else {
				CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
			}
			break;
		case R.id.more:
			if (AppRoleSet.isDeal()||AppRoleSet.isDriver()) {
			// 更多
				Intent intent = new Intent(getActivity(), MoreIntoRecoredActivity.class);
				// The full-list screen receives the same dealer id that the preview query uses.
				intent.putExtra("dealerId", dealerId);
				startActivity(intent);
			} else {
				CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void initFragmentView() {
		setHeadTitle("进出场");
		hideTopBack();
		setOnClickListener();
        // Read once here and reused by every showListInfo call and by the "more" click.
        dealerId=WorkApplication.getDealerId().intValue();
	}

	private void setOnClickListener() {
		purchaseManage.setOnClickListener(this);
		carLocation.setOnClickListener(this);
		outPayment.setOnClickListener(this);
		more.setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	protected void reload() {

	}

	@Override
	public void onResume() {
		// Reloading on each resume keeps the preview current after the user returns from another
		// screen.
		showListInfo();
		super.onResume();
	}

	private void readyLoad() {

	}
	/**
	 * 展示列表
	 */
	public void showListInfo() {
		if (AppRoleSet.isDeal()||AppRoleSet.isDriver()) {
			Map<String, Object> params = new HashMap<String, Object>();
			// A user who matches both roles sends both dealerId and driverId in the same request.
			if (AppRoleSet.isDeal()) {
				params.put("dealerId", dealerId);
			}
			if (AppRoleSet.isDriver()) {
				params.put("driverId", WorkApplication.getmSpUtil().getModel().getId());
			}
			// Always the first page with LIST_SIZE items, e.g. startPage=1 and pageSize=3.
			params.put("startPage", 1);
			params.put("pageSize", LIST_SIZE);
			NetTool.getInstance().request(
					RegisterInfoModelList.class,
					"/registerInfos/getRegisterInfo",
					params,
					new NetToolCallBackWithPreDeal<RegisterInfoModelList>(
							getActivity()) {

						@Override
						public void success(
								ConnResult<RegisterInfoModelList> result,
								NetTool.NetAsyncTask arg1) {
							// Ended first so the pull indicator stops even if the parsing below
							// throws.
							scrollView.onRefreshComplete();
							if (list != null) {
								// The previous adapter shares this list object, so its rows empty
								// too until the new adapter is set below.
								list.clear();
							}
							try {
								RegisterInfoModelList pl = result.getObj();
								// A missing payload or missing list falls back to an empty list;
								// e.g. getObj() returning null gives size 0, and the no-data view
								// is shown.
								list = (pl == null || pl.getList() == null) ? new ArrayList<RegisterInfoVO>() : pl.getList();
								// A fresh adapter is built on every load rather than updating the
								// old one.
								adapter = new IntoRegisterAdapter(getActivity(), list);
								listView.setAdapter(adapter);
								adapter.notifyDataSetChanged();

								if (list.size() == 0) {
									listView.setVisibility(View.GONE);
									noData.setVisibility(View.VISIBLE);
								} else {
									listView.setVisibility(View.VISIBLE);
									noData.setVisibility(View.GONE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void fail(ConnResult<RegisterInfoModelList> result,
										 NetTool.NetAsyncTask task) {
							scrollView.onRefreshComplete();
							// On failure the earlier records stay, so the choice of view depends
							// on the last good load; with nothing loaded yet the no-data view
							// appears.
							if (list.size() == 0) {
								listView.setVisibility(View.GONE);
								noData.setVisibility(View.VISIBLE);
							} else {
								listView.setVisibility(View.VISIBLE);
								noData.setVisibility(View.GONE);
							}
						}

					}, HttpUtil.HsltHttpRequestMethod.GET);
		} else {
			// Hides the no-data hint so roles without list access are not told the list is empty.
			noData.setVisibility(View.GONE);
		}
	}
}
