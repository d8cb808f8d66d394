/*
 * Shows a paged list of property-fee bills fetched from "/water/proBillList", with pull-down to
 * refresh and pull-up to load more. initView sets startPage to 1 and calls readyLoad, which binds
 * the adapter to the shared list, registers both pull listeners and loads the first page through
 * reload. Each successful response clears the list on page 1, appends the page's items, advances
 * startPage and switches between the list and the empty-data view.
 */
package com.lanbelio.business.activity.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.bill.adapter.ProBillListAdapter;
import com.lanbelio.business.activity.bill.common.ProBillListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.propertyManage.PropertyFeeBillVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 物业费账单列表
 */
public class ProBillListActivity extends BaseActivity {

    @InjectView(id = R.id.listView_complaint)
    private PullToRefreshListView listView;


    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called, so the adapter must keep this same instance.
     */
    private List<PropertyFeeBillVO> list = new ArrayList<PropertyFeeBillVO>();

    private ProBillListAdapter adapter;

    /**
     * One-based number of the next page to request; reload resets it to 1 and each successful
     * response adds one.
     */
    private int startPage;

    @InjectView(id = R.id.tv_nodata)
    private TextView tv_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_bill_list);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initView() {
        showTopTitle("物业费账单");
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
        adapter = new ProBillListAdapter(this, list);
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which restarts at page 1, and pull-up, which requests the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getInfoList();
            }
        });

        // The first load goes through reload, so it always asks for page 1.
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
        // With startPage 1, this asks for the first PAGE_SIZE bills; after two successes it asks
        // for page 3.
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(ProBillListResult.class, "/water/proBillList", map, new NetToolCallBackWithPreDeal<ProBillListResult>(getActivity()) {

            @Override
            public void success(ConnResult<ProBillListResult> result, NetTool.NetAsyncTask task) {
                // The list is cleared only for page 1, so a refresh replaces the rows while
                // pull-up appends to them.
                if (startPage == 1) {
                    list.clear();
                }
                // Advanced even when the body has no list; fail does not advance it, so the next
                // pull-up retries the same page.
                startPage++;
                try {
                    if (result.getObj() != null && result.getObj().getList() != null) {
                        list.addAll(result.getObj().getList());
                        adapter.notifyDataSetChanged();
                        // Passes the server's hasNextPage flag so pull-up can be limited when no
                        // more pages exist.
                        MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                        listView.onRefreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs outside the try, so the refresh indicator stops even when the body is empty
                // or filling the list throws.
                listView.onRefreshComplete();
                // After a refresh with no rows, the list is hidden and the no-data text is shown
                // instead.
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<ProBillListResult> result, NetTool.NetAsyncTask task) {
                // Stops the refresh indicator and shows the server message; startPage and the list
                // stay unchanged.
                listView.onRefreshComplete();
                CommonToast.commonToast(ProBillListActivity.this.getActivity(), result.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }


}
