/*
 * Shows a paged, pull-to-refresh list of orders from "/kehuOrder/queryOrder", filtered by a state
 * picked in a dialog and by a search keyword. Choosing a state, pressing search, tapping the
 * empty-data view, pulling down, or coming back from another screen all go through reload, which
 * resets startPage to 1. Pulling up fetches the page that startPage currently points at. Each
 * successful response clears the list only when it answers page 1, then appends rows, advances
 * startPage and switches between the list and the empty-data view.
 */
package com.lanbelio.business.activity.riceandbean.downline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.riceandbean.adapter.DownlineOrderAdapter;
import com.lanbelio.business.activity.riceandbean.result.DownlineOrderListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownlineOrderListActivity extends BaseActivity {

    @InjectView(id = R.id.listview_order)
    private PullToRefreshListView listView;        //大米订单列表

    @InjectView(id = R.id.order_state_layout)
    private LinearLayout stateLayout;       //选择状态

    @InjectView(id = R.id.order_state)
    private TextView strState;          //状态文本

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;           //没有订单

    @InjectView(id = R.id.serach_button)
    private TextView searchButton;      //搜索键

    @InjectView(id = R.id.key)           //关键字
    private EditText searchkey;

    /**
     * Next page to request. reload sets it to 1, and every successful response increments it, even
     * one with no rows.
     */
    private int startPage;
    private DownlineOrderAdapter adapter;
    private List<DownlineOrderManageVO> list = new ArrayList<>();

    /**
     * Null means no state filter. The "全部" entry's code -1 is turned into null in chooseState.
     */
    private Short orderState;       //订单状态
    /**
     * Parallel to clientIntList by index. Because codes 9 and 12 are absent, positions past 9
     * differ from their codes: position 10 is "强制收货" with code 10, and position 12 is "拒绝退货" with
     * code 13.
     */
    private List<String> clientstateList = new ArrayList<>();       //订单下View状态
    private List<Short> clientIntList = new ArrayList<>();          //订单状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_order);
        //-1全部，0待支付，1已关闭，2待发货，3已发货，4拒绝发货，5已收货，6已退货，
        //7已申诉，8退货成功，10强制收货，11强制退款，13拒绝退货
        clientstateList.add("全部");
        clientstateList.add("待支付");
        clientstateList.add("已关闭");
        clientstateList.add("待发货");
        clientstateList.add("已发货");
        clientstateList.add("拒绝发货");
        clientstateList.add("已收货");
        clientstateList.add("已退货");
        clientstateList.add("已申诉");
        clientstateList.add("退货成功");
        clientstateList.add("强制收货");
        clientstateList.add("强制退款");
        clientstateList.add("拒绝退货");

        // Must stay in the same order and count (13 entries) as clientstateList, since chooseState
        // looks up both lists by the same dialog position.
        clientIntList.add((short) -1);
        clientIntList.add((short) 0);
        clientIntList.add((short) 1);
        clientIntList.add((short) 2);
        clientIntList.add((short) 3);
        clientIntList.add((short) 4);
        clientIntList.add((short) 5);
        clientIntList.add((short) 6);
        clientIntList.add((short) 7);
        clientIntList.add((short) 8);
        clientIntList.add((short) 10);
        clientIntList.add((short) 11);
        clientIntList.add((short) 13);
    }

    @Override
    protected void reload() {
        startPage = 1;
        getSellOrder();
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v){
        switch (v.getId()){
            case R.id.tv_nodata:
                reload();
                break;
            case R.id.order_state_layout:
                chooseState();
                break;
            case R.id.serach_button:
                reload();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("农产品订单管理");
        // readyLoad wires the adapter and the refresh listener, then performs the first load.
        readyLoad();
    }

    //返回后刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reload runs for every returning result. With RESULT_OK and request code 1056 it is
        // called a second time.
        if (resultCode == Activity.RESULT_OK && requestCode == 1056) {
            reload();
        }
        reload();
    }

    //选择订单状态
    public void chooseState() {
        ListDialogUtil.showMsgDialog("订单状态", clientstateList, this, new ListDialogListener() {
            @Override
            public void click(int position) {
                try {
                    orderState = clientIntList.get(position);
                    // Comparing the Short to -1 unboxes it. The "all" entry is stored as null, so
                    // the request's state parameter carries no code.
                    if (orderState == -1) {
                        orderState = null;
                    }
                    strState.setText(clientstateList.get(position));
                    reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissal sits outside the try, so the dialog closes even if the lookup or the
                // reload throws.
                ListDialogUtil.dismissDialog();
            }
        });
    }

    private void readyLoad() {
        adapter = new DownlineOrderAdapter(this, list);
        listView.setAdapter(adapter);
        // BOTH enables pull-down for a first-page reload and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getSellOrder();
            }
        });
        reload();
    }

    private void getSellOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("state", orderState);
        params.put("key", searchkey.getText());
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(DownlineOrderListResult.class, "/kehuOrder/queryOrder", params, new NetToolCallBackWithPreDeal<DownlineOrderListResult>(DownlineOrderListActivity.this) {
            @Override
            public void success(ConnResult<DownlineOrderListResult> result, NetTool.NetAsyncTask asyncTask) {
                // startPage is read when the response arrives, so only an answer to a page-1
                // request replaces the rows instead of appending.
                if (startPage == 1) {
                    list.clear();
                }
                startPage++;
                try {
                    // Only a non-empty page is appended and updates the load-more state. A null
                    // result object or list throws here and is caught, so the completion and
                    // visibility steps below still run.
                    if (result.getObj().getList().size() > 0) {
                        list.addAll(result.getObj().getList());
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                        MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called unconditionally so the refresh indicator stops even when the page came
                // back empty.
                listView.onRefreshComplete();
                // With no rows at all the list is hidden and the tappable empty-data view is
                // shown; it reloads when tapped.
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<DownlineOrderListResult> result, NetTool.NetAsyncTask asyncTask) {
                // Existing rows are kept on failure, and startPage is not advanced, so the next
                // pull-up asks for the same page again.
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
