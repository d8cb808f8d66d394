/*
 * Shows a paged, pull-to-refresh list of downline orders fetched with GET from
 * /kehuOrder/queryOrder, filtered by an optional order state and, for the dealer role, a pay-time
 * range. Every filter change goes through reload, which resets startPage to 1 and calls
 * getSellOrder: the state dialog, the date picker, the search button, a tap on the no-data view
 * and pull-down. Pull-up calls getSellOrder directly for the next page. The success callback
 * clears list only for page 1, appends the page, advances startPage and switches between the list
 * and the no-data view. A sequence number captured per request lets only the newest response
 * change the shared list.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderActivity;
import com.lanbelio.business.activity.riceandbean.adapter.DealerDownlineListAdapter;
import com.lanbelio.business.activity.riceandbean.result.DownlineOrderListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerDownlineListActivity  extends BaseActivity implements DateTimePickListener {
    private DealerDownlineListAdapter adapter;
    /**
     * 1-based page for the next request. reload resets it to 1, and each successful response to
     * the latest request increments it, even when the page comes back empty.
     */
    private int startPage;                  // 加载起始页
    /**
     * Sequence number of the latest request; responses to earlier requests are ignored.
     */
    private int requestSeq;
    @InjectView(id = R.id.search_layout)
    private LinearLayout searchLayout;
    @InjectView(id = R.id.listview_order)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.serach_button)
    private TextView searchButton;
    @InjectView(id = R.id.batch_begin_time)
    private TextView beginTime;
    @InjectView(id = R.id.batch_end_time)
    private TextView endTime;
    @InjectView(id = R.id.order_state)
    private TextView TextViewstate;
    //按钮
    @InjectView(id = R.id.order_state_layout)
    private LinearLayout stateLayout;

    @InjectView(id = R.id.add_deal)
    private ImageView addDeal;

    /**
     * Pay-time bounds as returned by the picker. They stay empty until a time is chosen and are
     * sent only when AppRoleSet.isDeal() is true.
     */
    private String strBeginTime = "";
    private String strEndTime = "";
    /**
     * State code sent as orderState. Null means no state filter, and the 全部 choice maps to null.
     */
    private Integer orderState;
    //输入数据
    @InjectView(id = R.id.key)
    private EditText searchkey;
    /**
     * View id of the time field whose picker is open. It is set just before the dialog is shown so
     * that pickOk knows which bound to fill.
     */
    private int whichOne;
    private String formatDate = "yyyy-MM-dd HH:mm";
    /**
     * The same list instance is handed to the adapter, so the success callback clears and appends
     * in place and then notifies the adapter.
     */
    private List<DownlineOrderManageVO> list = new ArrayList<>();
    /**
     * Dialog labels and their state codes are parallel lists filled in initView; a position from
     * the dialog indexes both.
     */
    private List<String> clientstateList = new ArrayList<>();
    private List<Integer> clientIntList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_downline);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        addDeal.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.order_state_layout://选择状态
                chooseState();
                break;
            case R.id.tv_nodata:// 无数据时重新加载数据
                reload();
                break;
            case R.id.batch_begin_time:
                whichOne = R.id.batch_begin_time;
                // Switches the activity theme to the device-default light theme before the picker
                // dialog is created with this activity as its context.
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                SimpleDateFormat sd_now = new SimpleDateFormat(formatDate);
                // The picker starts at the current time, formatted with formatDate.
                DateTimePickDialogUtil mDateTimePicKDialog = new DateTimePickDialogUtil(this, sd_now.format(new Date()));
                mDateTimePicKDialog.setListener(this);
                mDateTimePicKDialog.dateTimePicKDialog(true, true);
                break;
            case R.id.batch_end_time:
                whichOne = R.id.batch_end_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                SimpleDateFormat sd_now2 = new SimpleDateFormat(formatDate);
                DateTimePickDialogUtil mDateTimePicKDialog2 = new DateTimePickDialogUtil(this, sd_now2.format(new Date()));
                mDateTimePicKDialog2.setListener(this);
                mDateTimePicKDialog2.dateTimePicKDialog(true, true);
                break;
            case R.id.serach_button:
                reload();
                break;
            case R.id.add_deal:
                Intent intent = new Intent(this, CallSupplierOrderActivity.class);
                // Request code 0. onActivityResult only calls super, so coming back from that
                // screen does not refresh this list.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        searchLayout.setVisibility(View.GONE);
        // For the dealer role the state picker is hidden, so orderState stays null and only the
        // pay-time range filters the orders.
        if (AppRoleSet.isDeal()) {//经销商订单
            showTopTitle("销售订单");
            stateLayout.setVisibility(View.GONE);
        }
        // Positions 0, 1 and 2 map to codes -1, 1 and 2, and chooseState turns -1 into null.
        clientstateList.add("全部");
        clientstateList.add("待支付");
        clientstateList.add("已支付");
        clientIntList.add(-1);
        clientIntList.add(1);
        clientIntList.add(2);
        // Binds the adapter and refresh listener, then starts the first load of page 1.
        readyLoad();
    }

    @Override
    protected void reload() {
        // Starting from page 1 makes the next accepted response clear list before appending.
        startPage = 1;
        getSellOrder();
    }

    /**
     * 根据传过来的日期时间，设置时间（年月日时分秒），来赋值
     */
    @Override
    public void pickOk(String date) {
        // Any other whichOne value, including the initial 0, ignores the picked date.
        switch (whichOne) {
            case R.id.batch_begin_time:
                beginTime.setText(date);
                strBeginTime = date;
                reload();
                break;
            case R.id.batch_end_time:
                endTime.setText(date);
                strEndTime = date;
                reload();
                break;
        }
    }

    /**
     * 显示 选择订单状态弹出框
     */
    public void chooseState() {
        ListDialogUtil.showMsgDialog("订单状态", clientstateList, this, new ListDialogListener() {
            @Override
            public void click(int position) {
                try {
                    // Example: tapping 全部 (position 0) reads -1 and stores null, so the request
                    // carries no state filter; tapping 已支付 (position 2) stores 2.
                    orderState = clientIntList.get(position);
                    if (orderState == -1)
                        orderState = null;
                    TextViewstate.setText(clientstateList.get(position));
                    reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed outside the try so the dialog closes even if the lookup or reload
                // throws.
                ListDialogUtil.dismissDialog();
            }
        });
    }

    /**
     * 下轮刷新数据
     */
    private void readyLoad() {
        adapter = new DealerDownlineListAdapter(this, list);
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the page after
        // the last one received.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last success already advanced startPage, so this requests the next page with
                // the current filters.
                getSellOrder();
            }
        });
        reload();
    }

    /**
     * 获取销售订单
     */
    private void getSellOrder() {

        // Captured by the callback below. A later request bumps requestSeq, and then this
        // request's success is dropped.
        final int seq = ++requestSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("orderState", orderState);
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        if (AppRoleSet.isDeal()) {
            // Empty strings are sent when no time has been picked.
            map.put("payTimeBegin", strBeginTime);
            map.put("payTimeEnd", strEndTime);
        }
        NetTool.getInstance().request(DownlineOrderListResult.class,
                "/kehuOrder/queryOrder", map, new NetToolCallBackWithPreDeal<DownlineOrderListResult>(this) {

                    @Override
                    public void success(ConnResult<DownlineOrderListResult> connResult, NetTool.NetAsyncTask task) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // The list is cleared when the response arrives, not when reload is
                        // called, so the old rows stay visible until page 1 returns.
                        if (startPage == 1) {
                            list.clear();
                        }
                        // Example: after reload, page 1 succeeds and startPage becomes 2, so the
                        // next pull-up requests page 2.
                        startPage++;
                        try {
                            // A null result or list throws here and is caught, leaving list as it
                            // was; loadMore is only called for a non-empty page.
                            if (connResult.getObj().getList().size() > 0) {
                                list.addAll(connResult.getObj().getList());
                                adapter.notifyDataSetChanged();
                                listView.onRefreshComplete();
                                MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called on every success path so the pull indicator stops even when the
                        // page is empty or reading it threw.
                        listView.onRefreshComplete();
                        // The no-data view is clickable and triggers reload.
                        if (list.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void fail(ConnResult<DownlineOrderListResult> connResult, NetTool.NetAsyncTask task) {
                        // Failure leaves list and startPage unchanged, so the next pull-up asks
                        // for the same page again.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
