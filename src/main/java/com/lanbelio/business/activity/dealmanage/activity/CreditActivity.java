/*
 * Lists credit deal records for the current dealer, page by page. They can be filtered by buyer
 * name and by optional begin and end times picked from a dialog. Paging works the same way as in
 * AllSupplierInfoActivity: reload sets startPage to 1, and each successful response appends rows
 * and advances the counter. Tapping a time field stores that field's id in whichOne and opens a
 * date-time picker that starts at the current time. pickOk then writes the chosen text both to
 * that field and to its filter string, and reloads from page 1. Every query sends the dealer id
 * and state 4.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealmanage.adapter.CreditAdapter;
import com.lanbelio.business.bean.dealmanage.OrderListModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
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

/**
 * 赊账记录
 */

public class CreditActivity extends BaseActivity implements DateTimePickListener{
    private int startPage;
    /**
     * Id of the time field whose picker is open; pickOk uses it to route the picked value. It is 0
     * before any pick, so pickOk falls into default.
     */
    private int whichOne;
    @InjectView(id = R.id.begin_time)
    private TextView beginTime;
    @InjectView(id = R.id.end_time)
    private TextView endTime;

    @InjectView(id = R.id.state_time_search)
    private RelativeLayout stateTime;
    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listview;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    private CreditAdapter adapter;
    private List<DealRecordVO> list = new ArrayList<>();
    @InjectView(id = R.id.search_name)
    private EditText searchName;

    private List<Dict> dictlist;
    /**
     * Pattern used to format the current time as the picker's starting value, precise to the
     * minute.
     */
    private String formatDate = "yyyy-MM-dd HH:mm";
    //开始时间 ,结束时间
    private String strBeginTime = "",strEndTime= "";
    private List<String> stateList = new ArrayList<>();
    private List<Integer> stateListInteger = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_order);
    }

    @Override
    protected void setOnClickListener(){
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        // The clicked view's id is kept so the picker callback can tell a begin pick from an end
        // pick.
        int ID = v.getId();
        switch (v.getId()){
            case R.id.begin_time:
                //选择开始时间
                whichOne = ID;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                // Formats the current time so the picker opens on it.
                SimpleDateFormat sf = new SimpleDateFormat(formatDate);
                String nowTime = sf.format(new Date());
                DateTimePickDialogUtil dateTimePickDialogUtil =
                        new DateTimePickDialogUtil(this, nowTime);
                dateTimePickDialogUtil.setListener(this);
                dateTimePickDialogUtil.dateTimePicKDialog(true,false);

                break;
            case R.id.end_time:
                //选择结束时间
                whichOne = ID;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                SimpleDateFormat sf2 = new SimpleDateFormat(formatDate);
                String nowTime2 = sf2.format(new Date());
                DateTimePickDialogUtil dateTimePickDialogUtil2 =
                        new DateTimePickDialogUtil(this, nowTime2);
                dateTimePickDialogUtil2.setListener(this);

               dateTimePickDialogUtil2.dateTimePicKDialog(true,false);

                break;
            case R.id.tv_nodata:
                // Tapping the empty view retries from page 1.
                reload();
                break;

        }
    }



    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("赊账记录");
        searchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isDone = false;
                // Only the keyboard's search action triggers a query, and it restarts from page 1
                // with the current buyer name.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideDefaultSoftInput();
                    reload();
                    isDone = true;
                }
                return isDone;
            }
        });
        readyLoad();
    }

    @Override
    protected void reload() {
        // Page 1 makes the success callback replace the list instead of appending to it.
        startPage = 1;
        getOrderInfo();
    }

    /**
     * 查询订单列表(APP)
     *
     * 查找经销商赊账的记录
     */
    public void getOrderInfo() {
         Map<String, Object> params = new HashMap<String, Object>();
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        params.put("dealerId", WorkApplication.getDealerId());
        // Both dates stay empty strings until a time is picked, and they are sent as they are.
        params.put("beginDate",strBeginTime);
        params.put("endDate",strEndTime);
        // The buyer name is sent untrimmed, unlike the supplier search key, so surrounding spaces
        // reach the server.
        params.put("buyerName",searchName.getText().toString());
        // 4 is the same state CreditDetailActivity submits when a record stays on credit.
        params.put("state",4);
        NetTool.getInstance().request(OrderListModel.class,
                "/dealController/getDealInfo", params,
                new NetToolCallBackWithPreDeal<OrderListModel>(
                        CreditActivity.this) {
                    @Override
                    public void success(
                            ConnResult<OrderListModel> result,
                            NetTool.NetAsyncTask task) {
                        if (startPage == 1) {
                            list.clear();
                        }
                        // The counter moves on before parsing, so it advances even when reading
                        // the list throws below.
                        startPage++;
                        try {
                            list.addAll(result.getObj().getList());
                            adapter.notifyDataSetChanged();
                            listview.onRefreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // hasNextPage is read outside the try with a null check on obj, so pull-up
                        // availability is still updated when the list could not be read.
                        MyPullToRefreshListView.loadMore(listview, result.getObj() != null
                                && result.getObj().isHasNextPage());
                        // This is repeated so the refresh indicator stops even if the try exited
                        // before its own call.
                        listview.onRefreshComplete();
                        if(list.size() == 0){
                            listview.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            listview.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void fail(ConnResult<OrderListModel> result,
                                     NetTool.NetAsyncTask task) {
                        // A failed request leaves the rows and startPage as they were, so pull-up
                        // retries the same page.
                        listview.onRefreshComplete();
                        if(list.size() == 0){
                            listview.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            listview.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from started activities only go to the base class; the list is not reloaded
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 布局初始化
     */
    private void readyLoad() {
        // The adapter shares the list instance that the callbacks clear and fill.
        adapter = new CreditAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                reload();
            }
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-up fetches startPage without resetting it, so it appends the next page.
                getOrderInfo();
            }
        });
        reload();
    }


    /**
     * Called by the date-time picker with the formatted text. The text is shown in the field and
     * stored as the filter, then the query restarts from page 1. Any other whichOne value is
     * ignored.
     */
    @Override
    public void pickOk(String msg) {
        switch (whichOne){
            case R.id.begin_time:
                beginTime.setText(msg);
                strBeginTime = msg;
                reload();
                break;
            case R.id.end_time:
                endTime.setText(msg);
                strEndTime = msg;
                reload();
                break;
            default:
                break;
        }
    }


}
