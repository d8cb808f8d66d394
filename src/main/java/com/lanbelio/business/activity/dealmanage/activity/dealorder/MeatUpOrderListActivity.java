/*
 * Lists meat purchase orders from "/onlineMeatOrder/queryOrderList" with paging, a keyword search
 * and start and end date filters. reload sets startPage to 1 and calls getOrderInfo. The success
 * callback clears the list only for page 1, appends the returned page and advances startPage,
 * which is why pull-up can call getOrderInfo directly to fetch the next page. Date taps open a
 * picker; whichOne records which field it is for, and pickOk stores the chosen text and reloads.
 * All filters are fields read at request time, so a filter change takes effect only after a
 * reload.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealmanage.adapter.MeatOnlineOrderListAdapter;
import com.lanbelio.business.bean.dealmanage.MeatOnlineOrderModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderInfoVO;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购订单列表界面
 */
public class MeatUpOrderListActivity extends BaseActivity implements DateTimePickListener {
    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listview;
    @InjectView(id = R.id.begin_time)
    private TextView beginTime;// 开始时间
    @InjectView(id = R.id.end_time)
    private TextView endTime;// 结束时间
    @InjectView(id = R.id.tongji_tu)
    private ImageView tongjiTu;
    @InjectView(id = R.id.search_order_number)
    private EditText searchOrderNumber;// 搜索框
    @InjectView(id = R.id.state_time_search)
    private RelativeLayout stateTime;//日期
    @InjectView(id = R.id.tv_nodata)//无数据
    private TextView noData;
    /**
     * The next page to request, counted from 1; reload resets it and only a successful response
     * moves it forward, so a failed page is asked for again on the next pull-up.
     */
    private int startPage;

    /**
     * The adapter built in readyLoad holds this same instance, so the list is changed in place
     * with clear and addAll and is never replaced.
     */
    private List<OnlineOrderInfoVO> list = new ArrayList<OnlineOrderInfoVO>();
    private MeatOnlineOrderListAdapter adapter;
    /**
     * Holds a view id, not a value; it is 0 until a date field is tapped.
     */
    private int whichOne;// 用于弹出时间选择框标识，根据ID判断点击的哪个时间
    private String formatDate = "yyyy-MM-dd HH:mm";
    /**
     * These go out as empty strings until a date is picked.
     */
    private String strBeginTime = "";// 开始时间
    private String strEndTime = "";// 结束时间
    private List<Dict> dictlist;
    private List<String> stateList = new ArrayList<>();
    private List<Integer> stateListInteger = new ArrayList<>();
    /**
     * Sent as the state parameter when nofinish is false; while it is null, null is put into the
     * map as is.
     */
    private Integer state = null;// 订单状态
    /**
     * When true, every request sends state 1 and ignores the state field.
     */
    private boolean nofinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.meat_order_list);
    }

    @Override
    protected void setOnClickListener() {
        // The search box is not registered here; its editor action, set in initView, starts its
        // reload.
        tongjiTu.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(final View view) {
        switch (view.getId()) {
            case R.id.tongji_tu:
                CommonToast.commonToast(this,"正在研发中，敬请期待");
                break;
            case R.id.begin_time:
                // The target is stored before the picker opens because pickOk receives only the
                // chosen text and uses whichOne to decide which field gets it.
                whichOne = R.id.begin_time;
                //设置时间主题色
                this.setTheme(android.R.style.Theme_DeviceDefault_Light);
                // The picker opens at the current time, formatted with the same pattern as
                // formatDate.
                SimpleDateFormat sDateFormat = new SimpleDateFormat(formatDate);
                String date = sDateFormat.format(new java.util.Date());
                DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(this, date);
                dateTimePickDialog.setListener(this);
                dateTimePickDialog.dateTimePicKDialog(true, false);
                break;
            case R.id.end_time:
                whichOne = R.id.end_time;
                //设置时间主题色
                this.setTheme(android.R.style.Theme_DeviceDefault_Light);
                SimpleDateFormat sDateFormat2 = new SimpleDateFormat(formatDate);
                String date2 = sDateFormat2.format(new java.util.Date());
                DateTimePickDialogUtil dateTimePickDialog2 = new DateTimePickDialogUtil(this, date2);
                dateTimePickDialog2.setListener(this);
                dateTimePickDialog2.dateTimePicKDialog(true, false);
                break;
            case R.id.tv_nodata:
                reload();
                break;
            default:
                break;
        }
    }

    private void clearList() {
        // Both lists are checked for null before clearing; stateListInteger is left untouched.
        if (null != dictlist) {
            dictlist.clear();
        }
        if (null != stateList) {
            stateList.clear();
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("肉类采购订单列表");
        searchOrderNumber.setHint("供应商名称、手机号");
        // Read before the first request, which readyLoad sends at the end of initView.
        nofinish = this.getIntent().getBooleanExtra("nofinish", false);
        tongjiTu.setVisibility(View.GONE);
        searchOrderNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean ret = false;
                switch (actionId) {
                    // Only the IME search action is handled: it hides the keyboard and reloads
                    // from page 1, and any other action returns false so the default handling
                    // still runs.
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideDefaultSoftInput();
                        reload();
                        ret = true;
                        break;
                }
                return ret;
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
        Map<String, Object> map = new HashMap<>();
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // The keyword is read from the box at request time, so a pull-up page also uses whatever
        // text is typed now, even if it was never submitted.
        map.put("key", searchOrderNumber.getText().toString());
        map.put("startDate", strBeginTime);
        map.put("endDate", strEndTime);
        if (nofinish) {
            map.put("state", 1);
        } else {
            map.put("state", state);
        }
        NetTool.getInstance().request(MeatOnlineOrderModel.class,
                "/onlineMeatOrder/queryOrderList", map, new NetToolCallBackWithPreDeal<MeatOnlineOrderModel>(this) {
            @Override
            public void success(ConnResult<MeatOnlineOrderModel> t, NetTool.NetAsyncTask task) {

                // Page 1 replaces the list and later pages append to it; for example, a refresh
                // followed by two pull-ups shows pages 1 to 3.
                if (startPage == 1) {
                    list.clear();
                }
                // The counter moves on before the items are added, so it advances even when addAll
                // throws and the exception is only printed.
                startPage++;
                try {
                    list.addAll(t.getObj().getList());
                    adapter.notifyDataSetChanged();
                    listview.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The server's hasNextPage flag is passed to MyPullToRefreshListView.loadMore
                // together with the list view.
                MyPullToRefreshListView.loadMore(listview, t.getObj().isHasNextPage());
                listview.onRefreshComplete();
                // An empty result swaps the list for the no-data text, which reloads the list when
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
            public void fail(ConnResult<MeatOnlineOrderModel> t, NetTool.NetAsyncTask task) {
                listview.onRefreshComplete();
                // A failure keeps what is already loaded; for example, a failed page 2 leaves page
                // 1 visible and the list shown.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 only when a screen started with request code 1008 returns RESULT_OK.
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            startPage = 1;
            getOrderInfo();
        }
    }

    /**
     * 初始化数据
     */
    private void readyLoad() {
        // The adapter is built once here over the shared list and gets this activity as its third
        // argument.
        adapter = new MeatOnlineOrderListAdapter(this, list, this);
        listview.setAdapter(adapter);
        // In BOTH mode, pull-down reloads from page 1 and pull-up requests startPage as it
        // currently stands.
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
        // This sends the first request, so the adapter and the refresh listener are already in
        // place when its callback runs.
        reload();
    }

    @Override
    public void pickOk(String str) {
        // A result that arrives while whichOne matches neither date id falls to default and is
        // ignored.
        switch (whichOne) {
            case R.id.begin_time:
                beginTime.setText(str);
                // The text is stored before reloading so the new range is sent from page 1.
                strBeginTime = str;
                reload();
                break;
            case R.id.end_time:
                endTime.setText(str);
                strEndTime = str;
                reload();
                break;
            default:
                break;
        }
    }
}
