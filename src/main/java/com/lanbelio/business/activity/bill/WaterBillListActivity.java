/*
 * Shows a paged list of the user's water bills from "/water/myWaterList", with pull-down to
 * refresh and pull-up to load the next page. initView sets startPage to 1 and calls readyLoad,
 * which attaches the adapter to the shared list, registers both pull listeners and requests page 1
 * through reload. Each successful response replaces the rows on page 1 or appends them on later
 * pages, then advances the page counter and chooses between the list and the no-data text.
 */
package com.lanbelio.business.activity.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.bill.adapter.WaterBillListAdapter;
import com.lanbelio.business.activity.bill.common.WaterBillListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.propertyManage.WaterBillVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterBillListActivity extends BaseActivity {

    @InjectView(id = R.id.listView_complaint)
    private PullToRefreshListView listView;

    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged shows the new rows
     * without creating a new adapter.
     */
    private List<WaterBillVO> list = new ArrayList<WaterBillVO>();

    private WaterBillListAdapter adapter;

    /**
     * Next page to request, starting at 1; it rises by one on each successful response.
     */
    private int startPage;

    @InjectView(id = R.id.tv_nodata)
    private TextView tv_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_bill_list);
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    protected void initView() {
        showTopTitle("水费账单");
        showTopBack();
        startPage = 1;
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage = 1;
        getInfoList();
    }

    private void readyLoad() {
        adapter = new WaterBillListAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes through reload, which resets the page to 1 before requesting.
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests startPage as it stands, which is the page after the last one
                // loaded.
                getInfoList();
            }
        });

        // Starts the first load at page 1 once the listeners are in place.
        reload();
    }

    @Override
    public void onSingleClick(View v) {

    }

    /**
     * 账单列表
     */
    private void getInfoList() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(WaterBillListResult.class, "/water/myWaterList", map, new NetToolCallBackWithPreDeal<WaterBillListResult>(getActivity()) {

            @Override
            public void success(ConnResult<WaterBillListResult> result, NetTool.NetAsyncTask task) {
                // Only a first-page response clears old rows; later pages are added to the end.
                if (startPage == 1) {
                    list.clear();
                }
                // Counts the page as loaded even when the body has no list; fail leaves it, so a
                // retry asks for the same page.
                startPage++;

                try {
                    if (result.getObj() != null && result.getObj().getList() != null) {
                        list.addAll(result.getObj().getList());
                        adapter.notifyDataSetChanged();
                        // Uses the server's hasNextPage flag to decide whether pull-up loading
                        // stays available.
                        MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                        listView.onRefreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed outside the try so the refresh indicator stops even if the body is null
                // or adding rows throws.
                listView.onRefreshComplete();
                // An empty list after any successful response swaps the list for the no-data text;
                // otherwise the list is shown.
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<WaterBillListResult> result, NetTool.NetAsyncTask task) {
                // Shows the server's message and stops the refresh; the rows and page counter are
                // left as they were.
                CommonToast.commonToast(WaterBillListActivity.this.getActivity(), result.getMsg());
                listView.onRefreshComplete();
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Builds a new adapter over the same list and reattaches it to the list view.
     */
    private void showInformation() {
        adapter = new WaterBillListAdapter(this, list);
        listView.setAdapter(adapter);
    }
}
