/*
 * Lists offline meat sales orders from the server one page at a time, filtered by an order-code
 * search, a start and end time, and an order state. Every filter change, pull-down, tap on the
 * empty-state view or returning result resets startPage to 1 and reloads through reload, while
 * pull-up calls getOrderInfo directly to append the next page. startPage, the list bound to the
 * adapter and the filter fields are shared between these paths; each successful response advances
 * startPage so the next pull-up asks for the following page. readyLoad must bind the adapter
 * before the first request, because the success callback notifies it.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealmanage.adapter.MeatDownOrderListAdapter;
import com.lanbelio.business.bean.dealmanage.MeatDownOrderModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.meatSupplier.DownLineOrderInfoVo;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 肉类销售订单列表界面
 *
 */
public class MeatDownOrderListActivity extends BaseActivity implements DateTimePickListener {

    /**
     * Backing data of the adapter set in readyLoad; it is cleared only when a first page arrives,
     * so later pages are appended.
     */
    private List<DownLineOrderInfoVo> list = new ArrayList<DownLineOrderInfoVo>();

    private MeatDownOrderListAdapter adapter;

    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listview;

    @InjectView(id = R.id.tongji_tu)
    private ImageView tongjiTu;

    //开始时间
    @InjectView(id = R.id.begin_time)
    private TextView beginTime;
    //结束时间
    @InjectView(id = R.id.end_time)
    private TextView endTime;

    @InjectView(id = R.id.state_time_search)
    private RelativeLayout stateTime;

    /**
     * Pattern used to format the current time as the initial value shown by the date-time picker.
     */
    private String formatDate = "yyyy-MM-dd HH:mm";//时间的格式


    //订单状态
    @InjectView(id = R.id.order_status)
    private LinearLayout orderStatus;
    @InjectView(id = R.id.order_states)
    private TextView orderStates;

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    @InjectView(id = R.id.search_order_number)
    private EditText searchOrderNumber;

    private boolean nofinish;

    //点击的是开始还是结束的时间设置
    private int whichOne;

    //开始结束时间
    private String strBeginTime = "", strEndTime = "";
    /**
     * Next page number to request; reload sets it to 1 and each successful response increments it.
     */
    private int startPage;

    //订单状态名称集合
    private List<String> stateList = new ArrayList<>();
    //状态表的基本数据类型集合
    private List<Integer> stateListInteger = new ArrayList<>();
    //订单状态字典
    private List<Dict> dictlist;
    /**
     * Stays null until a state is picked in the dialog, and is sent as is with every request.
     */
    private Integer state = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meat_order_list);

    }


    @Override
    protected void setOnClickListener() {
        tongjiTu.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        noData.setOnClickListener(this);
        orderStatus.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.begin_time:
                // Records which field was tapped so pickOk knows whether the picked date is the
                // start or the end bound.
                whichOne = R.id.begin_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                SimpleDateFormat format = new SimpleDateFormat(formatDate);
                String nowTime = format.format(new Date());
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(
                        this, nowTime);
                dateTimePickDialogUtil.setListener(this);
                dateTimePickDialogUtil.dateTimePicKDialog(true, false);
                break;
            case R.id.end_time:
                // Same as the start branch; only whichOne differs, so pickOk stores the date in
                // the end bound.
                whichOne = R.id.end_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                SimpleDateFormat format1 = new SimpleDateFormat(formatDate);
                String nowTime1 = format1.format(new Date());
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(
                        this, nowTime1);
                dateTimePickDialogUtil2.setListener(this);
                dateTimePickDialogUtil2.dateTimePicKDialog(true, false);
                break;
            case R.id.order_status:
                // Lists are emptied before being refilled, otherwise reopening the dialog would
                // append again, for example 3 states would show 6 entries.
                clearList();
                dictlist = WorkApplication.getmSpUtil().getDictInfo().getOrderState();
                chooseState();
                break;
            case R.id.tongji_tu:
                CommonToast.commonToast(this, "正在研发中，敬请期待");
                break;
            case R.id.tv_nodata:
                reload();
                break;
        }
    }

    /**
     * Empties the cached dictionary list and both state lists; each is null-checked before
     * clearing.
     */
    private void clearList() {
        if (dictlist != null) {
            dictlist.clear();
        }
        if (stateList != null) {
            stateList.clear();
        }
        if (stateListInteger != null) {
            stateListInteger.clear();
        }
    }

    // 根据状态查看订单
    public void chooseState() {
        //把集合中的array传值过去
        for (int i = 0; i < dictlist.size(); i++) {
            stateList.add(dictlist.get(i).getLabel());
            stateListInteger.add(dictlist.get(i).getValue());
        }
        ListDialogUtil.showMsgDialog("请选择订单状态", stateList, this,
                new ListDialogListener() {
                    @Override
                    public void click(int position) {
                        try {
                            // The picked label is shown, its value becomes the filter, and the
                            // list reloads from page 1.
                            orderStates.setText(stateList.get(position));
                            state = stateListInteger.get(position);
                            reload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ListDialogUtil.dismissDialog();
                    }
                });
    }


    /**
     * Maps state values 1, 2 and 3 to fixed labels and leaves the text unchanged for other values;
     * state must be non-null because the switch unboxes it.
     */
    public void showOtherInfo() {
        switch (state) {
            case 1:
                orderStates.setText("待支付");
                break;
            case 2:
                orderStates.setText("已支付");
                break;
            case 3:
                orderStates.setText("已取消");
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("肉类销售订单列表");
        // False when the launching intent carries no such extra.
        nofinish = getIntent().getBooleanExtra("nofinish", false);
        tongjiTu.setVisibility(View.GONE);

        //给搜索框设置监听事件
        searchOrderNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action hides the keyboard and reloads with the typed
                // code; other actions return false so default handling goes on.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideDefaultSoftInput();
                        reload();
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        readyLoad();
    }

    @Override
    protected void reload() {
        // Restarting at page 1 makes the next successful response clear the list before adding to
        // it.
        startPage = 1;
        getOrderInfo();
    }

    /**
     * Requests one page of 10 orders filtered by code, time range and the chosen state. Unset
     * bounds are sent as empty strings.
     */
    public void getOrderInfo(){
        Map<String, Object> par = new HashMap<>();
        par.put("startPage", startPage);
        par.put("pageSize", ConstantsFlag.PAGE_SIZE);
        par.put("code", searchOrderNumber.getText().toString());
        par.put("startDate", strBeginTime);
        par.put("endDate", strEndTime);
        par.put("state", state);
        NetTool.getInstance().request(MeatDownOrderModel.class, "/downOrder/queryDownLineOrderInfoList", par,
                new NetToolCallBackWithPreDeal<MeatDownOrderModel>(this) {
                    @Override
                    public void success(ConnResult<MeatDownOrderModel> data,
                                        NetTool.NetAsyncTask task) {
                        // The check runs before the increment, so only the response to a page-1
                        // request replaces the list.
                        if (startPage == 1) {
                            list.clear();
                        }
                        startPage++;
                        try {
                            // If the response has no list, the error is logged and the list keeps
                            // its earlier items.
                            list.addAll(data.getObj().getList());
                            adapter.notifyDataSetChanged();
                            listview.onRefreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Passes the server's hasNextPage flag to MyPullToRefreshListView.loadMore
                        // along with the list view.
                        MyPullToRefreshListView.loadMore(listview,
                                data.getObj().isHasNextPage());
                        listview.onRefreshComplete();
                        // An empty result swaps the list for the no-data view, which reloads when
                        // tapped.
                        if (list.size() == 0) {
                            listview.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void fail(ConnResult<MeatDownOrderModel> data, NetTool.NetAsyncTask task) {
                        // On failure the items already loaded stay, and only the refresh indicator
                        // and the empty-state view are updated.
                        listview.onRefreshComplete();
                        if (list.size() == 0) {
                            listview.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent mIntent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For request code 1008 with RESULT_OK, the first page is fetched again; other
                // results are ignored.
                case 1008:
                    startPage = 1;
                    getOrderInfo();
                    break;
            }

        }
    }

    //预加载
    private void readyLoad() {
        adapter = new MeatDownOrderListAdapter(this, list,getActivity());
        listview.setAdapter(adapter);
        // Mode BOTH enables pull-down, which reloads from page 1, and pull-up, which requests page
        // startPage with the current filters.
        listview.setMode(PullToRefreshBase.Mode.BOTH);

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getOrderInfo();
            }
        });
        //初次进入刷新
        reload();
    }


    @Override
    public void pickOk(String date) {
        // The picked date becomes the start or end filter string, which is empty until picked, and
        // the list reloads from page 1.
        switch (whichOne) {
            case R.id.begin_time:
                beginTime.setText(date);
                strBeginTime = date;
                reload();
                break;
            case R.id.end_time:
                endTime.setText(date);
                strEndTime = date;
                reload();
                break;
        }

    }
}
