/*
 * Shows a paged, pull-to-refresh list of delivery tasks fetched with GET from
 * /orderDistribution/selectDistributionTask. reload resets startPage to 1 and calls getCrewList;
 * it runs on start, on pull-down and on a tap of the no-data view. Pull-up calls getCrewList
 * directly for the following page. The success callback clears list only for page 1, appends the
 * page into the list shared with the adapter, advances startPage and switches between the list and
 * the no-data view.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.riceandbean.adapter.DistributionTaskListAdapter;
import com.lanbelio.business.activity.riceandbean.result.DistributionTaskListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDeliveryVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributionTaskListActivity extends BaseActivity {

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.listview_order)
    private PullToRefreshListView listView;
    /**
     * 1-based page for the next request; reload sets it to 1 and each success increments it.
     */
    private int startPage;                  // 加载起始页
    private List<DownlineOrderDeliveryVO> list = new ArrayList<>();
    private DistributionTaskListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_task_list);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata:// 无数据时重新加载数据
                reload();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("配送排班表");
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage = 1;
        getCrewList();
    }

    private void readyLoad() {
        adapter = new DistributionTaskListAdapter(this, list);
        listView.setAdapter(adapter);
        // Pull-down reloads page 1. Pull-up fetches startPage, which the last success already
        // advanced.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getCrewList();
            }
        });
        reload();
    }

    /**
     * 获取配送任务列表
     */
    private void getCrewList() {
        // Only paging parameters are sent; this screen has no filters.
        Map<String, Object> map = new HashMap<>();
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(DistributionTaskListResult.class, "/orderDistribution/selectDistributionTask", map, new NetToolCallBackWithPreDeal<DistributionTaskListResult>(this) {

            @Override
            public void success(ConnResult<DistributionTaskListResult> connResult, NetTool.NetAsyncTask task) {
                // The list is cleared when the response arrives, so the old rows stay visible
                // until page 1 returns.
                if (startPage == 1) {
                    list.clear();
                }
                // Advances even for an empty or null page, so the next pull-up moves on to the
                // following page anyway.
                startPage++;
                try {
                    // getObj() is null-checked, but a null list inside it still throws, and the
                    // catch below leaves list unchanged.
                    if (connResult.getObj() != null && connResult.getObj().getList().size() > 0) {
                        list.addAll(connResult.getObj().getList());
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                        MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Repeated outside the check so the indicator stops on every success path.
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
            public void fail(ConnResult<DistributionTaskListResult> connResult, NetTool.NetAsyncTask task) {
                // Failure only stops the indicator. list, startPage and view visibility stay as
                // they were, so pull-up asks for the same page again.
                listView.onRefreshComplete();
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }
}
