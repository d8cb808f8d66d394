/*
 * Lists the user's coupons, paged from "/discount/selectMyDiscountList" with the same
 * pull-to-refresh scheme as the order list. startPage is reset by reload, advanced after each
 * successful response, and page 1 replaces the rows. When an order arrives as the "orderInfo"
 * extra, the request is narrowed to that order's seller and to unused coupons, and the empty
 * message then refers to that seller. The "tag" extra is passed on to the adapter.
 */
package com.lanbelio.business.activity.riceandbean.downline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.riceandbean.adapter.MyCouponListAdapter;
import com.lanbelio.business.activity.riceandbean.result.MyCouponListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.beanProducts.DownlineDiscountDetailVO;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponListActivity extends BaseActivity {

    @InjectView(id = R.id.listview_order)
    private PullToRefreshListView listView;        //优惠券列表

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;           //无数据提示

    private int startPage;
    private MyCouponListAdapter adapter;
    private List<DownlineDiscountDetailVO> list = new ArrayList<>();

    private Long clientId;
    private boolean tag = false;
    /**
     * The default instance is replaced in initView by the intent extra. That value is null when no
     * order was passed, and null means no seller filter.
     */
    private DownlineOrderManageVO orderInfo = new DownlineOrderManageVO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_list);
    }

    @Override
    protected void reload() {
        startPage = 1;
        getMyCouponList(tag);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v){
        switch (v.getId()){
            case R.id.tv_nodata:
                reload();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("我的优惠券");

        Intent intent = getIntent();
        orderInfo = (DownlineOrderManageVO) intent.getSerializableExtra("orderInfo");
        // False when the extra is absent; it is read before readyLoad builds the adapter that
        // receives it.
        tag = intent.getBooleanExtra("tag", false);

        readyLoad();
    }

    private void readyLoad() {
        // The adapter receives this activity, the shared list it displays and the tag flag.
        // notifyDataSetChanged below relies on its holding this same list instance.
        adapter = new MyCouponListAdapter((MyCouponListActivity) getActivity(), list,tag);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMyCouponList(tag);
            }
        });
        reload();
    }

    private void getMyCouponList(boolean tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // Only with an order are belongId (the order's seller) and the unused-coupon state added;
        // otherwise the request carries just the paging values.
        if(orderInfo != null){
            params.put("belongId",orderInfo.getSellerId());
            params.put("state", ConstantsFlag.COUPON_UNUSED);
        }
        NetTool.getInstance().request(MyCouponListResult.class, "/discount/selectMyDiscountList", params, new NetToolCallBackWithPreDeal<MyCouponListResult>(MyCouponListActivity.this) {
            @Override
            public void success(ConnResult<MyCouponListResult> result, NetTool.NetAsyncTask asyncTask) {
                // As in the order list, only a response to a page-1 request clears the rows, and
                // startPage advances on every success.
                if (startPage == 1) {
                    list.clear();
                }
                startPage++;
                try {
                    // A null result object or list throws, is caught, and falls through to the
                    // completion and visibility steps.
                    if (result.getObj().getList().size() > 0) {
                        list.addAll(result.getObj().getList());
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                        MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listView.onRefreshComplete();
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                    // The seller-specific text is set only in the filtered case; otherwise the
                    // layout's own empty text stays.
                    if (orderInfo != null) {
                        noData.setText("暂无当前商家的可用优惠券信息");
                    }
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<MyCouponListResult> result, NetTool.NetAsyncTask asyncTask) {
                // Rows already shown are kept. startPage is unchanged, so the next pull-up retries
                // the same page.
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
