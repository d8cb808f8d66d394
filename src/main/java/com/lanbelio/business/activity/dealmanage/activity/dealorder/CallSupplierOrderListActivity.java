/*
 * Shows a paged, filterable list of supplier orders, with the query built from the user's role, a
 * status filter, a keyword and an optional date range. initView reads the category flags and sets
 * the role's default state, then readyLoad binds the adapter to the shared list and calls reload,
 * which resets to page 1 and calls getSupplierOrder. Each accepted response appends to the list
 * and advances startPage, so pull-up asks for the next page, while any filter change, search or
 * pull-down goes through reload again. Each request captures the generation number, so late
 * answers from an older filter are dropped before they touch the list or the page counter.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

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
import com.lanbelio.business.activity.dealmanage.adapter.SupplierOrderAdapter;
import com.lanbelio.business.bean.dealmanage.SupplierOrderModel;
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
import com.lanbelio.model.supplierproduct.SupplierOrderInfo;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallSupplierOrderListActivity extends BaseActivity implements DateTimePickListener {
    /**
     * Next page to request; reload sets it to 1 and each accepted response adds one, so after two
     * loaded pages it holds 3.
     */
    private int startPage;
    /**
     * Bumped by reload(), so responses to requests sent under an earlier filter are ignored.
     */
    private int loadGeneration;
    @InjectView(id = R.id.listview_order)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.order_state_layout)
    private LinearLayout stateLayout;
    @InjectView(id = R.id.add_deal)
    private ImageView addDeal;
    @InjectView(id = R.id.order_state)
    private TextView TextViewstate;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.serach_button)
    private TextView searchButton;
    @InjectView(id = R.id.key)
    private EditText searchkey;

    private SupplierOrderAdapter adapter;
    private List<SupplierOrderInfo> list = new ArrayList<>();
    /**
     * Category flags read from the launching intent: fruit also goes to the adapter, both are
     * forwarded to the order screen, and each adds a productTypeParentId to the query.
     */
    private boolean fruit;
    private boolean grainOil;

    @InjectView(id = R.id.batch_begin_time)
    private TextView beginTime;
    @InjectView(id = R.id.batch_end_time)
    private TextView endTime;

    private String strBeginTime = "";
    private String strEndTime = "";
    /**
     * View id of the date field whose picker is open, so pickOk knows whether the picked text is
     * the start date or the end date.
     */
    private int whichOne;
    private String formatDate = "yyyy-MM-dd HH:mm";

    /**
     * Sent as orderState; the dealer role uses null for its first status entry, while other roles
     * use 0.
     */
    private Integer orderState;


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

    /**
     * Opens a status picker whose labels and values are parallel lists: the tapped position
     * indexes both, so each pair must keep the same length and order. Dealers get seven entries
     * and suppliers six; for example, a dealer tapping position 3 sets orderState to 3 and shows
     * the fourth label.
     */
    public void chooseState() {
        List<String> supplierstateList = new ArrayList<>();
        supplierstateList.add("全部");
        supplierstateList.add("待发货");
        supplierstateList.add("待收货");
        supplierstateList.add("已拒接");
        supplierstateList.add("已收货");
        supplierstateList.add("已结算");

        final List<Integer> supplierIntList = new ArrayList<>();
        supplierIntList.add(0);
        supplierIntList.add(2);
        supplierIntList.add(3);
        supplierIntList.add(4);
        supplierIntList.add(5);
        supplierIntList.add(10);

        List<String> dealstateList = new ArrayList<>();
        dealstateList.add("全部");
        dealstateList.add("待支付");
        dealstateList.add("已支付");
        dealstateList.add("已发货");
        dealstateList.add("已拒接");
        dealstateList.add("已收货");
        dealstateList.add("已结算");

        final List<Integer> dealtateIntList = new ArrayList<>();
        // -1 marks the first dealer entry and is turned into null below, so choosing it matches
        // the dealer default set in initView.
        dealtateIntList.add(-1);
        dealtateIntList.add(1);
        dealtateIntList.add(2);
        dealtateIntList.add(3);
        dealtateIntList.add(4);
        dealtateIntList.add(5);
        dealtateIntList.add(10);


        if (AppRoleSet.isDeal()) {
            ListDialogUtil.showMsgDialog("订单状态", dealstateList, this, new ListDialogListener() {
                @Override
                public void click(int position) {


                    // Any exception while applying the filter is only printed; the dialog is still
                    // dismissed after the try block.
                    try {
                        orderState = dealtateIntList.get(position);
                        if (orderState == -1) {
                            orderState = null;
                        }
                        TextViewstate.setText(dealstateList.get(position));
                        reload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ListDialogUtil.dismissDialog();

                }
            });


        } else {
            ListDialogUtil.showMsgDialog("订单状态", supplierstateList, this, new ListDialogListener() {
                @Override
                public void click(int position) {


                    try {


                        // For suppliers the first entry maps to 0 rather than null, which matches
                        // the supplier default set in initView.
                        orderState = supplierIntList.get(position);
                        TextViewstate.setText(supplierstateList.get(position));
                        reload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ListDialogUtil.dismissDialog();

                }
            });
        }
    }

    @Override
    public void onSingleClick(View view) {

        switch (view.getId()) {


            case R.id.order_state_layout:
                chooseState();
                break;

            // Request code 0; onActivityResult only calls super, so returning from that screen
            // does not reload this list.
            case R.id.add_deal://选择商家产品
                Intent intent = new Intent(this, CallSupplierOrderActivity.class);
                intent.putExtra("fruit", fruit);
                intent.putExtra("grainOil", grainOil);
                startActivityForResult(intent, 0);

                break;


            case R.id.tv_nodata:
                reload();

                break;


            case R.id.batch_begin_time:
                // Remembers which field opened the picker and seeds the dialog with the current
                // time in formatDate.
                whichOne = R.id.batch_begin_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
                String date = sdf.format(new Date());
                DateTimePickDialogUtil tmp = new DateTimePickDialogUtil(this, date);
                tmp.setListener(this);
                tmp.dateTimePicKDialog(true, true);
                break;

            case R.id.batch_end_time:
                whichOne = R.id.batch_end_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                SimpleDateFormat sdf1 = new SimpleDateFormat(formatDate);
                String date1 = sdf1.format(new Date());
                DateTimePickDialogUtil tmp1 = new DateTimePickDialogUtil(this, date1);
                tmp1.setListener(this);
                tmp1.dateTimePicKDialog(true, true);
                break;


            case R.id.serach_button:
                reload();
                break;
            default:
                break;


        }

    }


    @Override
    protected void initView() {
        showTopBack();
        Intent intent = getIntent();
        fruit = intent.getBooleanExtra("fruit", false);
        grainOil = intent.getBooleanExtra("grainOil", false);
        // Dealers see the add button and start with a null state; other roles start with state 0.
        if (AppRoleSet.isDeal()) {
            showTopTitle("进货记录");
            addDeal.setVisibility(View.VISIBLE);
            orderState = null;
        } else {
            showTopTitle("我的订单");
            orderState = 0;

        }

        // Must run after the flags are read, because the adapter receives fruit when it is
        // constructed.
        readyLoad();
    }

    @Override
    protected void reload() {

        startPage = 1;
        loadGeneration++;
        getSupplierOrder();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the date picker; stores the picked text exactly as returned and reloads, so the
     * new range applies from page 1.
     */
    @Override
    public void pickOk(String data) {
        switch (whichOne) {


            case R.id.batch_begin_time:
                beginTime.setText(data);
                strBeginTime = data;
                reload();
                break;
            case R.id.batch_end_time:
                endTime.setText(data);
                strEndTime = data;
                reload();
                break;
            default:
                break;
        }
    }

    private void readyLoad() {
        adapter = new SupplierOrderAdapter(this, list, fruit);
        listView.setAdapter(adapter);

        // BOTH enables both gestures: pulling down restarts through reload, while pulling up
        // fetches startPage without bumping the generation, so its rows append to the current
        // results.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                reload();

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                getSupplierOrder();

            }
        });
        reload();
    }

    private void getSupplierOrder() {
        Map<String, Object> map = new HashMap<>();
        // Suppliers query by their own id and search by dealer keyword; any other role queries by
        // dealer id and searches by supplier keyword. The keyword is trimmed and may be empty.
        if (AppRoleSet.isSupplier()) {
            map.put("supplierId", WorkApplication.getmSpUtil().getModel().getId());
            map.put("dealerKey", searchkey.getText().toString().trim());

        } else {
            map.put("dealerId", WorkApplication.getDealerId());
            map.put("supplierKey", searchkey.getText().toString().trim());

        }
        map.put("orderState", orderState);
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        map.put("startDate", strBeginTime);
        map.put("endDate", strEndTime);
        // Captured when the request is built, so each callback can compare it with the field once
        // the answer arrives.
        final int generation = loadGeneration;
        // If both flags are set, the second put overwrites the first and 107 is sent.
        if (fruit) {
            map.put("productTypeParentId", 111);
        }

        if (grainOil) {
            map.put("productTypeParentId", 107);
        }

        NetTool.getInstance().request(SupplierOrderModel.class, "/supplierOrderConnect/selectSupplierOrder",
                map, new NetToolCallBackWithPreDeal<SupplierOrderModel>(CallSupplierOrderListActivity.this) {

                    @Override
                    public void success(
                            ConnResult<SupplierOrderModel> o,
                            NetTool.NetAsyncTask netAsyncTask) {

                        if (generation != loadGeneration) {
                            return;
                        }
                        // Only a first-page answer clears the list, so reload replaces the results
                        // while later pages append.
                        if (startPage == 1) {
                            list.clear();
                        }
                        // The counter advances for every accepted answer, including one with no
                        // rows.
                        startPage++;
                        try {
                            // A missing body or list throws here and is caught, leaving the list
                            // unchanged; the refresh state and the empty view are still updated
                            // below.
                            if (o.getObj().getList().size() > 0) {
                                list.addAll(o.getObj().getList());
                                adapter.notifyDataSetChanged();
                                listView.onRefreshComplete();
                                // hasNextPage from the response tells the helper whether pull-up
                                // loading should continue.
                                MyPullToRefreshListView.loadMore(listView,
                                        o.getObj().isHasNextPage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listView.onRefreshComplete();
                        // The empty view appears only when nothing is loaded at all, so a later
                        // empty page keeps the existing rows visible; tapping that view calls
                        // reload.
                        if (list.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void fail(ConnResult<SupplierOrderModel> o,
                                     NetTool.NetAsyncTask t) {

                        // A stale failure is ignored too; otherwise the same visibility rule
                        // applies, with no change to the list or the page counter.
                        if (generation != loadGeneration) {
                            return;
                        }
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
