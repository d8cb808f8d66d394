/*
 * Shows the dealer's orders page by page, filtered by a typed order number, a state chosen from
 * dictionary labels, and begin and end dates. Every filter change, the keyboard search key, a
 * pull-down or a tap on the empty view goes through reload, which sets startPage to 1 and calls
 * getOrderInfo; pull-up calls getOrderInfo directly for the next page. Launched with nofinish
 * true, the screen hides the statistics icon and the state/time bar and requests state 1. Date
 * picks come back through pickOk, which uses whichOne to know which field opened the picker.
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
import com.lanbelio.business.activity.dealmanage.adapter.OrderListAdapter;
import com.lanbelio.business.bean.dealmanage.OrderListModel;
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
import com.lanbelio.modelVO.deal.DealRecordVO;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseActivity implements DateTimePickListener {

    @InjectView(id = R.id.search_order_number)
    private EditText searchOrderNumber;

    @InjectView(id = R.id.order_status)
    private LinearLayout orderStatus;

    @InjectView(id = R.id.order_states)
    private TextView orderStates;

    @InjectView(id = R.id.tongji_tu)
    private ImageView tongjiTu;

    @InjectView(id = R.id.begin_time)
    private TextView beginTime;
    @InjectView(id = R.id.end_time)
    private TextView endTime;

    private OrderListAdapter adapter;

    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listview;

    /**
     * Orders shown; a page-1 response replaces them and later pages append.
     */
    private List<DealRecordVO> list = new ArrayList<DealRecordVO>();


    /**
     * Next page to request, set to 1 by reload and raised by one on each successful response.
     */
    private int startPage;

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    @InjectView(id = R.id.state_time_search)
    private RelativeLayout stateTime;


    /**
     * Read from the launching Intent; when true the request state is fixed at 1 whatever state
     * holds.
     */
    private boolean nofinish;
    private String formatDate = "yyyy-MM-dd HH:mm";
    /**
     * View id of the date field whose picker is open, read by pickOk to decide which date to set.
     */
    private int whichOne;
    /**
     * Begin and end dates exactly as the picker returned them, sent as beginDate and endDate; they
     * stay empty until a date is picked.
     */
    private String strBeginTime = "";
    private String strEndTime = "";
    private List<Dict> dictlist;
    /**
     * Parallel lists: the label at an index in stateList belongs to the value at the same index in
     * stateListInteger.
     */
    private List<String> stateList = new ArrayList<String>();
    private List<Integer> stateListInteger = new ArrayList<Integer>();
    /**
     * Chosen order state, null until a state is picked in the dialog.
     */
    private Integer state = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list);
    }

    @Override
    protected void setOnClickListener() {

        tongjiTu.setOnClickListener(this);
        orderStatus.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tongji_tu:
                CommonToast.commonToast(this, "正在研发中，敬请期待");
                break;
            case R.id.order_status:
                clearList();
                dictlist = WorkApplication.getmSpUtil().getDictInfo().getOrderState();
                // Needs dictlist loaded on the line above, since chooseState iterates it.
                chooseState();
                break;
            case R.id.begin_time:
                // whichOne remembers this field so pickOk writes the picked value to beginTime and
                // strBeginTime.
                whichOne = R.id.begin_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                // The picker opens at the current time in the yyyy-MM-dd HH:mm pattern; two in the
                // afternoon, for example, gives a string ending in 14:00.
                SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
                String date = sdf.format(new Date());
                DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(OrderListActivity.this, date);
                dateTimePicKDialog2.setListener(this);
                dateTimePicKDialog2.dateTimePicKDialog(true, false);
                break;
            case R.id.end_time:
                whichOne = R.id.end_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                SimpleDateFormat sdf2 = new SimpleDateFormat(formatDate);
                String date2 = sdf2.format(new Date());
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(OrderListActivity.this, date2);
                dateTimePicKDialog.setListener(this);
                dateTimePicKDialog.dateTimePicKDialog(true, false);
                break;
            case R.id.tv_nodata:
                reload();
                break;

            default:
                break;
        }
    }


    /**
     * Each list is null-checked; stateList and stateListInteger exist from construction, but
     * dictlist is null before the first state tap.
     */
    private void clearList() {
        //需要先把已经加入的字典的数据都清空，否则会重复的加上同一份字典信息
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

    /**
     * Labels and values are added from dictlist in the same order, so one dialog position selects
     * both; a click shows the label, sets state, reloads from page 1 and closes the dialog.
     */
    public void chooseState() {
        for (int i = 0; i < dictlist.size(); i++) {
            stateList.add(dictlist.get(i).getLabel());
            stateListInteger.add(dictlist.get(i).getValue());
        }

        ListDialogUtil.showMsgDialog("请选择订单状态", stateList, this, new ListDialogListener() {
            @Override
            public void click(int position) {
                // Errors from the lookup or reload are printed, and the dialog is still dismissed
                // after the try.
                try {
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
     * Maps states 1, 2 and 3 to fixed labels; any other value leaves the label as it is.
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
        showTopTitle("订单列表");
        // The default title set above is replaced when nofinish is true.
        nofinish = getIntent().getBooleanExtra("nofinish", false);
        if (nofinish) {
            showTopTitle("未完成订单");
            tongjiTu.setVisibility(View.GONE);
            stateTime.setVisibility(View.GONE);
        }
        searchOrderNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action reloads; other actions return false so their
                // default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideDefaultSoftInput();
                    reload();
                    return true;
                }
                return false;
            }
        });

        readyLoad();
    }

    @Override
    protected void reload() {
        startPage = 1;
        getOrderInfo();
    }

    public void getOrderInfo() {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("startPage", startPage);
        parameters.put("pageSize", ConstantsFlag.PAGE_SIZE);
        parameters.put("dealerId", WorkApplication.getDealerId());
        // The search box text is read on every request, pull-up pages included, so editing it
        // without searching changes later pages too.
        parameters.put("orderNum", searchOrderNumber.getText().toString());
        parameters.put("beginDate", strBeginTime);
        parameters.put("endDate", strEndTime);
        // In nofinish mode 1 is sent regardless of the picked state.
        if (nofinish) {
            parameters.put("state", 1);
        } else {
            parameters.put("state", state);
        }
        NetToolCallBackWithPreDeal<OrderListModel> callback = new NetToolCallBackWithPreDeal<OrderListModel>(this) {
            @Override
            public void success(ConnResult<OrderListModel> connResponseResult, NetTool.NetAsyncTask asyncTask) {
                // Tested before the increment: a page-1 response replaces the list, later ones
                // append.
                if (startPage == 1) {
                    list.clear();
                }
                startPage++;
                try {
                    list.addAll(connResponseResult.getObj().getList());
                    adapter.notifyDataSetChanged();
                    listview.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // loadMore receives hasNextPage so pull-up can stop at the last page.
                MyPullToRefreshListView.loadMore(listview, connResponseResult.getObj().isHasNextPage());
                // Repeated outside the try so the indicator stops even if adding the page threw.
                listview.onRefreshComplete();
                // With no orders the empty view replaces the list; tapping it calls reload.
                if (list.size() == 0) {
                    listview.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            // 失败方法实现
            @Override
            public void fail(ConnResult<OrderListModel> connResponseResult, NetTool.NetAsyncTask asyncTask) {
                // On failure the rows and startPage stay as they were; only the refresh indicator
                // and visibility are updated.
                listview.onRefreshComplete();
                if (list.size() == 0) {
                    listview.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
        };

        NetTool.getInstance().request(OrderListModel.class, "/dealController/getDealInfo", parameters, callback, HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from an edit with RESULT_OK refetches from page 1, the same work as reload.
        if (requestCode == ConstantsFlag.EDIT_ORDER && resultCode == RESULT_OK) {
            startPage = 1;
            getOrderInfo();
        }
    }

    private void readyLoad() {
        adapter = new OrderListAdapter(this, list, this);
        listview.setAdapter(adapter);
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
        // The first fetch happens here, after the adapter and listeners exist, so the response has
        // an adapter to notify.
        reload();
    }

    @Override
    public void pickOk(String date) {
        // whichOne was set by the click that opened the picker; the picked string is shown and
        // stored, then the list reloads from page 1 with the new range.
        switch (whichOne) {
            case R.id.begin_time:
                beginTime.setText(date);
                strBeginTime = date;
                reload();
                break;
            case R.id.end_time:
                endTime.setText(date);
                strEndTime=date;
                reload();
                break;
            default:
                break;
        }
    }
}
