/*
 * Lists coupons from /discount/selectDiscountList page by page and lets the user claim one through
 * updateInfo. readyLoad attaches the adapter, enables pulling from both ends, then calls reload,
 * which sets startPage to 1 before the first request. Pull-down repeats reload, and pull-up
 * fetches the page that startPage points to. Each successful response clears the list on page 1,
 * advances startPage and appends any rows, and both success and failure switch between the list
 * and the no-data text. Claiming a coupon shows the server's message and, on success, reloads from
 * page 1.
 */
package com.lanbelio.business.activity.riceandbean;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.riceandbean.adapter.GetDiscountCouponAdapter;
import com.lanbelio.business.activity.riceandbean.result.DiscountInfoResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.beanProducts.DownlineDiscountInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>文件描述：领取优惠券<p>
 */
public class GetDiscountCouponListActivity extends BaseActivity{
	@InjectView(id = R.id.listview_order)
	private PullToRefreshListView listView;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	
	private GetDiscountCouponAdapter adapter;
	/**
	 * Defaults to 0 and is first set to 1 by the reload inside readyLoad, before any request is
	 * sent.
	 */
	private int startPage;
	private List<DownlineDiscountInfoVO> list=new ArrayList<DownlineDiscountInfoVO>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_discount_coupon);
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
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("领取优惠券");
		readyLoad();
	}

	@Override
	protected void reload() {
		this.startPage = 1;
		getDisCouponList();
	}
	
	/**
	 * 初始化
	 */
	private void readyLoad() {
		// The adapter is given this activity typed as GetDiscountCouponListActivity, the type that
		// exposes updateInfo.
		adapter=new GetDiscountCouponAdapter((GetDiscountCouponListActivity)getActivity(),list);
		listView.setAdapter(adapter);
		// BOTH enables pull-down and pull-up, matching the two callbacks below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				reload();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getDisCouponList();
			}
		});
		reload();
	}
	
	/**
	 * 优惠卷列表
	 */
	private void getDisCouponList() {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("startPage", startPage);
		// The page size comes from ConstantsFlag.PAGE_SIZE; together with startPage it picks which
		// slice the server returns.
		paramMap.put("pageSize", ConstantsFlag.PAGE_SIZE);
		NetTool.getInstance().request(DiscountInfoResult.class, "/discount/selectDiscountList", paramMap, new NetToolCallBackWithPreDeal<DiscountInfoResult>(this) {

			@Override
			public void success(ConnResult<DiscountInfoResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
				// The list is cleared before startPage is incremented, so page 1 replaces the old
				// rows, e.g. when a claim triggers reload.
				if (startPage == 1) {
					list.clear();
				}
				// startPage advances even when the page comes back empty, so a later pull-up asks
				// for the following page.
				startPage++;
				try {
					// If the result object or its list is null, the exception is caught, the
					// append is skipped, and control still reaches the visibility update below.
					if(connResult.getObj().getList().size()>0){
						list.addAll(connResult.getObj().getList());
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();
						MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Called again outside the try so the indicator stops when no rows came back or an
				// exception was caught.
				listView.onRefreshComplete();
				if(list.size()==0){
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				}else{
					listView.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
				}
			}

			@Override
			public void fail(ConnResult<DiscountInfoResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
				// On failure the current rows stay and startPage is unchanged, so pulling up asks
				// for the same page again.
				if(list.size()==0){
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				}else{
					listView.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
				}
				listView.onRefreshComplete();
			}
		}, HttpUtil.HsltHttpRequestMethod.GET);
	}
	
	//领取优惠券
	public void updateInfo(Long id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		NetTool.getInstance().request(String.class,
				"/discount/insertDiscount",
				map, new NetToolCallBackWithPreDeal<String>(GetDiscountCouponListActivity.this) {
					@Override
					public void success(ConnResult<String> connResult,
							NetTool.NetAsyncTask netAsyncTask) {
						// The server's message is shown as is, and reload then refetches from page
						// 1 so the list reflects the server after the claim.
						CommonToast.commonToast(GetDiscountCouponListActivity.this, connResult.getMsg());
						reload();
					}
					@Override
					public void fail(ConnResult<String> connResult,
							NetTool.NetAsyncTask netAsyncTask) {
						CommonToast.commonToast(GetDiscountCouponListActivity.this, connResult.getMsg());
					}

				}, HttpUtil.HsltHttpRequestMethod.GET);
	}
}
