/*
 * Shows a paged, pull-to-refresh list of orders fetched from "/dealerOrder/queryOrder", filtered
 * by a begin and end time picked in a dialog and, for non-dealer roles, by an order state chosen
 * from a list dialog. initView fills the state labels and codes, then readyLoad binds the adapter
 * to the shared list and starts the first load. A filter change, a tap on the no-data text and the
 * search button all call reload, which resets startPage to 1 before calling getSellOrder. Pull-up
 * calls getSellOrder directly, so the page counter moves forward. The success callback clears the
 * list only for page 1, then switches between the list and the no-data view by list size.
 */
package com.lanbelio.business.activity.dealerproductlibrary;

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
import com.lanbelio.business.activity.dealerproductlibrary.adapter.SellOrderAdapter;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderActivity;
import com.lanbelio.business.bean.dealmanage.DealerSellOrderModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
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
import com.lanbelio.modelVO.dealerSellOrder.DealerSellOrderVO;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DateTimePickListener so that the time dialogs opened in onSingleClick report the
 * chosen value back through pickOk.
 */
public class SellOrderActivity extends BaseActivity implements DateTimePickListener {

    @InjectView(id = R.id.add_deal)
    private ImageView addDeal;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.listview_order)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.key)
    private EditText searchkey;
    @InjectView(id = R.id.batch_begin_time)
    private TextView beginTime;
    @InjectView(id = R.id.batch_end_time)
    private TextView endTime;
    @InjectView(id = R.id.order_state)
    private TextView TextViewstate;
    @InjectView(id = R.id.search_layout)
    private LinearLayout searchLayout;
    @InjectView(id = R.id.order_state_layout)
    private LinearLayout stateLayout;
    @InjectView(id = R.id.serach_button)
    private TextView searchButton;
    private SellOrderAdapter adapter;
    /**
     * Number of the next page to request. reload sets it to 1 and each successful response adds
     * one, so a pull-up asks for the page after the last one loaded.
     */
    private int startPage;
    /**
     * Begin and end filter values stay empty until a time is picked. They are sent as pay-time
     * bounds for dealers and as create-time bounds for other roles.
     */
    private String strBeginTime = "";
    private String strEndTime = "";
    /**
     * Holds the view id of the time field that opened the picker, so pickOk knows which label and
     * filter to update.
     */
    private int whichOne;
    /**
     * Minute-precision pattern used only to format the picker's starting time.
     */
    private String formatDate = "yyyy-MM-dd HH:mm";
    /**
     * Backing list shared with the adapter. The success callback clears it on page 1 and appends
     * to it otherwise.
     */
    private List<DealerSellOrderVO> list = new ArrayList<>();
    /**
     * Null means no state filter. chooseState turns the code -1 (the first label) into null.
     */
    private Integer orderState;
    /**
     * Parallel lists: the label at index i maps to the code at index i, so both must be filled in
     * the same order.
     */
    private List<String> clientstateList = new ArrayList<>();
    private List<Integer> clientIntList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_supplier_list);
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
    public void onSingleClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.tv_nodata:
                reload();
                break;
            case R.id.batch_begin_time:
                whichOne = R.id.batch_begin_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                // The picker opens at the current time. The value the user picks comes back
                // through pickOk.
                String strTime = new SimpleDateFormat(formatDate).format(new Date());
                DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(this, strTime);// 提示框设置时间
                dateTimePickDialog.setListener(this);
                dateTimePickDialog.dateTimePicKDialog(true, true);
                break;
            case R.id.batch_end_time:
                whichOne = R.id.batch_end_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                // This local only seeds the dialog and hides the field of the same name. The field
                // itself is set in pickOk.
                String strEndTime = new SimpleDateFormat(formatDate).format(new Date());
                DateTimePickDialogUtil dateTimePicKEndDialog = new DateTimePickDialogUtil(this, strEndTime);// 提示框设置时间
                dateTimePicKEndDialog.setListener(this);
                dateTimePicKEndDialog.dateTimePicKDialog(true, true);
                break;
            case R.id.order_state_layout:
                chooseState();
                break;
            case R.id.add_deal:
                Intent intent = new Intent(this, CallSupplierOrderActivity.class);
                // Request code 0. onActivityResult only delegates to super, so returning from this
                // screen does not reload the list.
                startActivityForResult(intent, 0);
                break;
            case R.id.serach_button:
                reload();
                break;
        }

    }

    @Override
    protected void initView() {
        showTopBack();
        searchLayout.setVisibility(View.GONE);
        // Dealers get one title and no state filter. Other roles get the other title and keep the
        // state selector visible.
        if (AppRoleSet.isDeal()) {
            showTopTitle("销售订单");
            stateLayout.setVisibility(View.GONE);
        } else {
            showTopTitle("采购订单");
        }
        // Index 0 maps to -1 (all states), index 1 to 1 and index 2 to 2.
        clientstateList.add("全部");
        clientstateList.add("待支付");
        clientstateList.add("已支付");
        clientIntList.add(-1);
        clientIntList.add(1);
        clientIntList.add(2);
        readyLoad();
    }

    @Override
    protected void reload() {
        // Restarting at page 1 makes the success callback clear the old rows instead of appending.
        startPage = 1;
        getSellOrder();
    }

    @Override
    public void pickOk(String pickedTime) {
        switch (whichOne) {
            case R.id.batch_begin_time:
                beginTime.setText(pickedTime);
                strBeginTime = pickedTime;
                reload();
                break;
            case R.id.batch_end_time:
                endTime.setText(pickedTime);
                strEndTime = pickedTime;
                reload();
                break;
        }

    }

    //选择订单状态
    public void chooseState() {
        ListDialogUtil.showMsgDialog("订单状态", clientstateList, this, new ListDialogListener() {
            @Override
            public void click(int whichOne) {
                try {
                    // Example: tapping index 0 gives -1, which becomes null, so no state filter is
                    // applied. Tapping index 2 sends orderState 2.
                    orderState = clientIntList.get(whichOne);
                    if (orderState == -1) {
                        orderState = null;
                    }
                    TextViewstate.setText(clientstateList.get(whichOne));
                    reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the dialog closes even if reading the lists throws.
                ListDialogUtil.dismissDialog();
            }
        });
    }

    private void readyLoad() {
        adapter = new SellOrderAdapter(this, list);
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getSellOrder();
            }
        });
        // First load, made once the adapter and listeners are in place.
        reload();
    }


    private void getSellOrder() {
        Map<String, Object> map = new HashMap<>();
        // Put into the map even when null, which is the case when no state is selected.
        map.put("orderState", orderState);
        map.put("startPage", startPage);
        if (AppRoleSet.isDeal()) {
            // Both branches send the same id and differ only in the key, dealerId or clientId,
            // chosen by role.
            map.put("dealerId", WorkApplication.getDealerId());
        } else {
            map.put("clientId", WorkApplication.getDealerId());
        }
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        if (AppRoleSet.isDeal()) {
            map.put("payTimeBegin", strBeginTime);
            map.put("payTimeEnd", strEndTime);
        } else {
            map.put("createTimeBegin", strBeginTime);
            map.put("createTimeEnd", strEndTime);
        }

        NetTool.getInstance().request(DealerSellOrderModel.class, "/dealerOrder/queryOrder", map,
                new NetToolCallBackWithPreDeal<DealerSellOrderModel>(this) {
                    @Override
                    public void success(ConnResult<DealerSellOrderModel> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // Example: reload sets page 1, this clears the list and adds page 1, and
                        // startPage becomes 2. The next pull-up requests page 2 and appends its
                        // rows.
                        if (startPage == 1) {
                            list.clear();
                        }
                        // Incremented before the rows are checked, so an empty page still moves
                        // the counter forward.
                        startPage++;
                        try {
                            // An empty page leaves the list and the load-more state untouched. A
                            // null object or list throws here and is caught below.
                            if (connResult.getObj().getList().size() > 0) {
                                list.addAll(connResult.getObj().getList());
                                adapter.notifyDataSetChanged();
                                listView.onRefreshComplete();
                                MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Called again outside the try block, so the refresh indicator stops even
                        // for an empty or unreadable page.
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
                    public void fail(ConnResult<DealerSellOrderModel> connResult,
                                     NetTool.NetAsyncTask netAsyncTask) {
                        // startPage is not changed on failure, so the next pull-up retries the
                        // same page.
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

    /**
     * Only delegates. Nothing is refreshed after the add screen returns.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

}
