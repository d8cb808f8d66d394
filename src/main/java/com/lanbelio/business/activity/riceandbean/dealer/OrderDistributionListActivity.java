/*
 * Lists delivery orders page by page in a pull-to-refresh list, and hides them when the user's
 * dealer id differs from the dealer id in the delivery info. Two request chains start from
 * initView. In one, getUserInfo sets dealerId, then getWhichDealer sets info and calls nextStep.
 * In the other, readyLoad starts paging through reload and getOrderList. The load callbacks share
 * startPage, list and the adapter, and isOtherDealer lets every page result re-apply the dealer
 * check.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.riceandbean.adapter.OrderDistributionListAdapter;
import com.lanbelio.business.activity.riceandbean.result.DownlineOrderListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.beanProducts.DownlineOrderDelivery;
import com.lanbelio.model.system.User;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDistributionListActivity extends BaseActivity {

    @InjectView(id = R.id.listview_order)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.ok)
    private TextView ok;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    private OrderDistributionListAdapter adapter;

    /**
     * Backs the adapter. It is cleared and refilled in place, so the same adapter instance stays
     * valid.
     */
    private List<DownlineOrderManageVO> list = new ArrayList<>();

    private DownlineOrderManageVO orderInfo = new DownlineOrderManageVO();

    /**
     * Next page to request. reload sets it to 1, and each successful response advances it by one.
     */
    private int startPage;

    /**
     * Type id of the user from selectUserInfo. It stays null until that reply arrives, or for good
     * if it never does.
     */
    private Long dealerId;

    /**
     * Delivery info from selectDistributionInfo. nextStep and isOtherDealer compare its dealer id
     * with dealerId.
     */
    private DownlineOrderDelivery info;

    private boolean label = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_distribution_list);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            // Tapping the empty view repeats the dealer check and reloads from page 1.
            case R.id.tv_nodata:
                getUserInfo();
                reload();
                break;
            // Opens DistributionTaskListActivity through openActivity.
            case R.id.ok:
                openActivity(DistributionTaskListActivity.class);
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("订单配送");

        // The top-bar text view is used as a button here, so it is made visible and given a label.
        ok.setVisibility(View.VISIBLE);
        ok.setText("配送排班");

        // The dealer check and the one first-page load from readyLoad run independently. The check
        // may hide the list after it has loaded.
        getUserInfo();
        readyLoad();
    }

    @Override
    protected void reload() {
        // Resetting to 1 makes the next successful response clear the list before adding page one.
        startPage = 1;
        getOrderList();
    }

    /**
     * Builds a new adapter over the same list, enables both pull directions and starts over from
     * page 1. It runs once, from initView.
     */
    private void readyLoad() {

        adapter = new OrderDistributionListAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down restarts from page 1. Pull-up fetches whatever page startPage points at and
        // appends it to the list.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getOrderList();
            }
        });
        reload();
    }

    /**
     * Requests the user with no parameters. The dealer chain goes on only when the reply carries a
     * user.
     */
    private void getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        NetTool.getInstance().request(User.class,
                "/orderDistribution/selectUserInfo",
                params, new NetToolCallBackWithPreDeal<User>(this) {
                    @Override
                    public void success(ConnResult<User> result, NetTool.NetAsyncTask task) {
                        try {
                            if (result.getObj() != null) {

                                // dealerId is set before getWhichDealer, so nextStep, which runs
                                // after that second reply, already has it.
                                dealerId = result.getObj().getTypeId();
                                getWhichDealer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure the chain stops and dealerId stays null. isOtherDealer then stays
                    // false and the list is not hidden.
                    @Override
                    public void fail(ConnResult<User> result, NetTool.NetAsyncTask task) {

                    }
                },
                HttpUtil.HsltHttpRequestMethod.GET);
    }

    private void getWhichDealer() {
        HashMap<String, Object> params = new HashMap<>();
        NetTool.getInstance().request(DownlineOrderDelivery.class,
                "/orderDistribution/selectDistributionInfo",
                params, new NetToolCallBackWithPreDeal<DownlineOrderDelivery>(this) {
                    @Override
                    public void success(ConnResult<DownlineOrderDelivery> result, NetTool.NetAsyncTask task) {
                        try {
                            if (result.getObj() != null) {

                                // info is kept for isOtherDealer too, so pages loaded later
                                // re-apply the same check.
                                info = result.getObj();
                                nextStep();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ConnResult<DownlineOrderDelivery> result, NetTool.NetAsyncTask task) {

                    }
                },
                HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Acts only once dealerId is known. Matching ids keep the list that initView loads. Different
     * ids hide the list and show the empty view.
     */
    private void nextStep() {
        if (dealerId != null) {
            if (info.getDealerId().equals(dealerId)) {
                label = true;
            } else {
                listView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only when both ids are known and differ. While either reply is missing it is false and
     * the list shows.
     */
    private boolean isOtherDealer() {
        return dealerId != null && info != null && info.getDealerId() != null
                && !info.getDealerId().equals(dealerId);
    }

    private void getOrderList() {

        Map<String, Object> params = new HashMap<>();
        // For example, right after reload this asks for page 1 with ConstantsFlag.PAGE_SIZE rows.
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);

        NetTool.getInstance()
                .request(DownlineOrderListResult.class,
                        "/orderDistribution/queryDistributionOrder",
                        params,
                        new NetToolCallBackWithPreDeal<DownlineOrderListResult>(this) {

                            @Override
                            public void success(ConnResult<DownlineOrderListResult> result, NetTool.NetAsyncTask task) {
                                // startPage is read here before it is advanced, so only a response
                                // to a page-1 request clears the list.
                                if (startPage == 1) {
                                    list.clear();
                                }
                                // Advanced even when the page comes back empty, but not on
                                // failure, so a retry asks for the same page. After page 1
                                // succeeds it is 2; a pull-up then loads page 2 and leaves it at
                                // 3.
                                startPage++;

                                // A null object or list throws here and is caught. The page then
                                // counts as empty, and the visibility step below still runs.
                                try {
                                    if (result.getObj().getList().size() > 0) {

                                        list.addAll(result.getObj().getList());
                                        adapter.notifyDataSetChanged();
                                        listView.onRefreshComplete();
                                        MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Stops the refresh indicator also for an empty page or a caught
                                // exception, where the call above is skipped.
                                listView.onRefreshComplete();

                                // Visibility follows the accumulated list, not just this page,
                                // and the dealer check.
                                if (list.size() == 0 || isOtherDealer()) {
                                    listView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void fail(ConnResult<DownlineOrderListResult> result, NetTool.NetAsyncTask task) {
                                // A failed page keeps whatever was loaded before. The list stays
                                // shown only if it holds rows and the dealer ids do not differ.
                                if (list.size() == 0 || isOtherDealer()) {
                                    listView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                }
                                listView.onRefreshComplete();
                            }
                        }, HttpUtil.HsltHttpRequestMethod.GET
                );
    }


}
