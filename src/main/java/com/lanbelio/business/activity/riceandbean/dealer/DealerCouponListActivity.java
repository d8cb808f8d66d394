/*
 * Shows the dealer's own coupons in a pull-to-refresh list, loaded page by page from
 * "/discount/selectByDealerId" with GET. readyLoad connects the adapter to the shared list,
 * enables pulling in both directions and loads page 1. Pulling down or tapping the no-data text
 * restarts from page 1, while pulling up requests the next page. startPage is shared state: reload
 * resets it to 1, each successful response advances it, and the success callback clears the list
 * only for a page-1 response. When the list is empty, the list view is hidden and the no-data text
 * is shown instead.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.riceandbean.adapter.DealerCouponListAdapter;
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
 * 经销商我的优惠券界面
 */
public class DealerCouponListActivity extends BaseActivity {
    @InjectView(id = R.id.listview_order)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    /**
     * Next page to request, counted from 1; it starts at 0, but reload sets it to 1 before the
     * first request.
     */
    private int startPage;
    /**
     * Created once here and shared with the adapter, so responses change it in place.
     */
    private List<DownlineDiscountInfoVO> list = new ArrayList<>();
    private DealerCouponListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_coupon_list);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata:
                // Tapping the empty-state text retries from the first page.
                reload();
                break;

        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("我的优惠券");
        readyLoad();

    }

    @Override
    protected void reload() {
        startPage = 1;
        getMyCouponList();
    }

    private void readyLoad() {
        adapter = new DealerCouponListAdapter((DealerCouponListActivity) getActivity(), list);
        listView.setAdapter(adapter);
        // Mode BOTH enables pull-down refresh and pull-up load-more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMyCouponList();
            }
        });
        reload();
    }

    private void getMyCouponList() {
        Map<String, Object> map = new HashMap<>();
        // The page number and page size are sent as request parameters. startPage is checked again
        // in the callback, so a response to a page-1 request clears the list on success.
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(DiscountInfoResult.class, "/discount/selectByDealerId", map, new NetToolCallBackWithPreDeal<DiscountInfoResult>(this) {
            @Override
            public void success(ConnResult<DiscountInfoResult> result, NetTool.NetAsyncTask task) {
                // The list is cleared when the response arrives rather than when reload starts, so
                // old rows stay visible until new data comes. startPage is advanced before the
                // page is checked, so an empty page still moves it on, e.g. an empty page 3 makes
                // the next pull-up request page 4.
                if (startPage == 1)
                    list.clear();
                startPage++;
                try {
                    // Any exception while reading the result is printed and ignored, so the
                    // refresh still ends and the empty state is still updated below.
                    if (result.getObj().getList().size() > 0) {
                        list.addAll(result.getObj().getList());
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                        // Load-more is switched on or off from isHasNextPage only when the page
                        // had items.
                        MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
                // Called again outside the try so the refresh indicator stops even when the page
                // was empty or reading it failed.
                listView.onRefreshComplete();

                // Visibility is decided from the whole accumulated list, not just the latest page.
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);

                }
            }


            @Override
            public void fail(ConnResult<DiscountInfoResult> result, NetTool.NetAsyncTask task) {
                // On failure a toast is shown and the refresh ends; the list and startPage are left as they were.
                CommonToast.commonToast(DealerCouponListActivity.this, result.getMsg());
                listView.onRefreshComplete();
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);

    }


}
