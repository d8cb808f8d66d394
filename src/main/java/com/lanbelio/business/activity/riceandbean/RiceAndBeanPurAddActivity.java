/*
 * Lets the user pick a dealer and browse its goods before adding them to a purchase. Dealers load
 * page by page into the upper pull-to-refresh list. When a page arrives and no dealer has been
 * chosen yet, the first dealer is selected and its goods load into the lower list, with a notice
 * if the current time is outside that dealer's order hours. A result under CHOICE_DEALER_PRO is
 * repackaged under the keys the purchase screen reads, returned to it, and this screen finishes.
 */
package com.lanbelio.business.activity.riceandbean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.riceandbean.adapter.RiceAndBeanShopAdapter;
import com.lanbelio.business.activity.riceandbean.adapter.RiceAndBeanShopGoodsAdapter;
import com.lanbelio.business.activity.riceandbean.result.GoodsListResult;
import com.lanbelio.business.bean.product.AllDealerModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDetailsVO;
import com.lanbelio.modelVO.beanProducts.DownlineProductFormatVO;
import com.lanbelio.modelVO.beanProducts.DownlineProductInfoVO;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 农产品采购
 */
public class RiceAndBeanPurAddActivity extends BaseActivity {
	@InjectView(id = R.id.choose_dealer_list)
	private PullToRefreshListView listView;

	private RiceAndBeanShopAdapter adapter;
	private RiceAndBeanShopGoodsAdapter goodsAdapter;
	/**
	 * Dealer rows shared with the shop adapter; the list is cleared only when page 1 arrives.
	 */
	private List<DealerBasicInfo> list = new ArrayList<DealerBasicInfo>();

	@InjectView(id = R.id.ok)
	private TextView getCoupon;
	@InjectView(id = R.id.goods_list)
	private PullToRefreshListView goodsListview;

	@InjectView(id = R.id.place_ordeer)
	private LinearLayout placeOrderLayout;
	@InjectView(id = R.id.place_order_text)
	private TextView placeOrderText;

	private List<DownlineProductInfoVO> goodsList = new ArrayList<DownlineProductInfoVO>();
	/**
	 * Next page to request for each list; each successful response increments it, and reload and
	 * reloadGoods reset it to 1.
	 */
	private int startPage;
	private int goodsStartPage;
	public DealerBasicInfo dealerBasicInfo;

	/**
	 * Set only while null, from the first dealer of a loaded page, so later dealer pages do not
	 * change the automatic selection.
	 */
	public Long id;
	public String supplierName;

	/**
	 * True while the selected dealer is open for orders; the goods adapter receives it when it is
	 * built.
	 */
	private boolean flag = true;

	private Long startTime;
	private Long endTime;
	private Long currentTime;
	/**
	 * A time-only pattern, so the window comparisons ignore the date.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rice_and_bean_pur_add);

	}

	@Override
	protected void setOnClickListener() {
		getCoupon.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			openActivity(GetDiscountCouponListActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("商品采购");

		readyLoad();
	}

	@Override
	protected void reload() {
		startPage = 1;
		getDealerInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the chosen formats and order lines as "selectedList" and "selectedOrderList",
		// the keys RiceAndBeanPurActivity reads, then finishes so control returns there.
		if (requestCode == ConstantsFlag.CHOICE_DEALER_PRO
				&& resultCode == RESULT_OK) {
			@SuppressWarnings("unchecked")
			List<DownlineProductFormatVO> chooseFormat = (List<DownlineProductFormatVO>) data
					.getSerializableExtra("chooseFormat");
			@SuppressWarnings("unchecked")
			List<DownlineOrderDetailsVO> orderDetail = (List<DownlineOrderDetailsVO>) data
					.getSerializableExtra("orderDetail");
			Intent intent = new Intent();
			intent.putExtra("selectedList", (Serializable) chooseFormat);
			intent.putExtra("selectedOrderList", (Serializable) orderDetail);
			this.setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Resets goods paging and the order-window state, then decides whether the dealer accepts
	 * orders now. Each time is turned into a number by formatting it as HH:mm:ss and stripping the
	 * separators: 08:30:00 gives 83000 and 17:00:00 gives 170000. At 18:05:12 (180512) the current
	 * time is past the end, so flag becomes false. The window is checked only when both start and
	 * end are set.
	 */
	public void reloadGoods(DealerBasicInfo dealerBasicInfo) {
		flag = true;
		startTime = null;
		endTime = null;
		currentTime = null;
		goodsStartPage = 1;
		if (dealerBasicInfo != null) {
			this.dealerBasicInfo = dealerBasicInfo;
		}
		if (dealerBasicInfo.getStartTime() != null) {
			startTime = Long.valueOf(sdf.format(dealerBasicInfo.getStartTime())
					.replaceAll("[-\\s:]", ""));
		}
		if (dealerBasicInfo.getEndTime() != null) {
			endTime = Long.valueOf(sdf.format(dealerBasicInfo.getEndTime())
					.replaceAll("[-\\s:]", ""));
		}

		currentTime = Long.valueOf(sdf.format(new Date()).replaceAll(
				"[-\\s:]", ""));
		if (startTime != null && endTime != null) {
			if (currentTime < startTime) {
				flag = false;
			}
			if (currentTime > endTime) {
				flag = false;
			}
		}
		// When ordering is closed, a banner shows the dealer's license name and hours; otherwise
		// the banner is hidden.
		if (flag == false) {
			placeOrderLayout.setVisibility(View.VISIBLE);
			placeOrderText.setText(this.dealerBasicInfo.getLicenseName()
					+ "接单时间为" + sdf.format(dealerBasicInfo.getStartTime())
					+ " 至 " + sdf.format(dealerBasicInfo.getEndTime()));
		} else {
			placeOrderLayout.setVisibility(View.GONE);
		}
		// Goods load whether or not ordering is open; the flag only affects the adapter.
		getGoodsInfo();
	}

	private void readyLoad() {

		adapter = new RiceAndBeanShopAdapter(this, list, this);
		listView.setAdapter(adapter);
		// Pull-down restarts the dealer list from page 1, and pull-up fetches the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
				reload();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
				getDealerInfo();
			}

		});
		reload();

	}

	/**
	 * A new adapter is built on the first goods page of each load because the dealer and flag are
	 * fixed at construction.
	 */
	public void readloadGoods() {
		goodsAdapter = new RiceAndBeanShopGoodsAdapter(this, goodsList, this,
				dealerBasicInfo, flag);
		goodsListview.setAdapter(goodsAdapter);
		goodsListview.setMode(PullToRefreshBase.Mode.BOTH);
		goodsListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
				reloadGoods(dealerBasicInfo);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
				getGoodsInfo();
			}
		});
	}

	public void getDealerInfo() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("startPage", startPage);
		param.put("pageSize", 100);
		param.put("state", 1);
		NetTool.getInstance().request(AllDealerModel.class,
				"/dealerRiceBeanLibrary/selectDealerShop", param,
				new NetToolCallBackWithPreDeal<AllDealerModel>(this) {

					@Override
					public void success(ConnResult<AllDealerModel> result,
							NetTool.NetAsyncTask netAsyncTask) {
						// The page counter advances before parsing, so a response that throws
						// during parsing still moves paging forward.
						if (startPage == 1) {
							list.clear();
						}
						startPage++;
						try {
							list.addAll(result.getObj().getList());

							listView.onRefreshComplete();
							adapter.notifyDataSetChanged();
							MyPullToRefreshListView.loadMore(listView, result
									.getObj().isHasNextPage());
							// Selects the first dealer only when none has been chosen, which also
							// starts the first goods load.
							if (list.size() > 0 && id == null) {
								id = list.get(0).getId();
								supplierName = list.get(0).getName();
								dealerBasicInfo = list.get(0);
								reloadGoods(dealerBasicInfo);
							}

						} catch (Exception e) {

							e.printStackTrace();
						}
						listView.onRefreshComplete();

					}

					@Override
					public void fail(ConnResult<AllDealerModel> result,
							NetTool.NetAsyncTask netAsyncTask) {
						listView.onRefreshComplete();

					}
				}, HttpUtil.HsltHttpRequestMethod.GET);

	}

	public void getGoodsInfo() {

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("startPage", goodsStartPage);
		param.put("pageSize", ConstantsFlag.PAGE_SIZE);
		// Asks only for the selected dealer's goods with the configured product and audit states,
		// so dealerBasicInfo must already be set.
		param.put("dealerId", dealerBasicInfo.getId());
		param.put("state", ConstantsFlag.RICE_AND_BEAN_PRODUCT_STATE_HAVE);
		param.put("auditState", ConstantsFlag.RICE_AND_BEAN_AUDIT_STATE_PASS);

		NetTool.getInstance().request(GoodsListResult.class,
				"/dealerRiceBeanLibrary/selectDealerProductLibrary", param,
				new NetToolCallBackWithPreDeal<GoodsListResult>(this) {
					@Override
					public void success(ConnResult<GoodsListResult> result,
							final NetTool.NetAsyncTask netAsyncTask) {
						if (goodsStartPage == 1) {
							goodsList.clear();
						}
						goodsStartPage++;
						try {
							goodsList.addAll(result.getObj().getList());
							// After the increment, 2 means the first page was just loaded, so the
							// adapter is rebuilt with the current dealer and flag; later pages
							// only notify the existing adapter.
							if (goodsStartPage == 2 || goodsAdapter == null) {
								readloadGoods();
							} else {
								goodsAdapter.notifyDataSetChanged();
							}
							goodsListview.onRefreshComplete();
							MyPullToRefreshListView.loadMore(goodsListview, result
									.getObj().isHasNextPage());

						} catch (Exception e) {

							e.printStackTrace();
						}
						goodsListview.onRefreshComplete();
					}

					@Override
					public void fail(ConnResult<GoodsListResult> result,
							NetTool.NetAsyncTask netAsyncTask) {

						goodsListview.onRefreshComplete();
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

}
