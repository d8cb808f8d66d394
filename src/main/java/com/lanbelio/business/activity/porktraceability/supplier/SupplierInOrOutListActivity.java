/*
 * Shows a supplier's in/out records in a pull-to-refresh list, fetched page by page with GET from
 * /meatOrder/getSupMeatInOutList. The list is filtered by a search key, a begin and end time, and
 * a payment state. The search action, time picker, state dialog and no-data view all change the
 * filter fields and then call reload(). reload() resets the page to 1 and bumps requestSeq before
 * getInOutInfo() sends the current filters. Pull-up calls getInOutInfo() directly to append the
 * next page. Responses fill the list shared with the adapter, and a response whose captured
 * sequence no longer matches is dropped.
 */
package com.lanbelio.business.activity.porktraceability.supplier;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.porktraceability.supplier.adapter.SupplierInOrOutAdapter;
import com.lanbelio.business.bean.dealmanage.MeatInOutRecordVOResult;
import com.lanbelio.frame.annotation.InjectView;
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
import com.lanbelio.modelVO.meatSupplier.MeatInOutRecordVO;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商进出场记录
 */
public class SupplierInOrOutListActivity extends BaseActivity implements DateTimePickListener {
    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listview;
    private SupplierInOrOutAdapter adapter;
    /**
     * Next page to request. reload() resets it to 1 and each accepted success advances it by one,
     * so a pull-up asks for the page after the last one loaded.
     */
    private int startPage;
    /**
     * Bumped by reload() so responses to requests made before it are ignored.
     */
    private int requestSeq;

    @InjectView(id = R.id.begin_time)
    private TextView beginTime;
    @InjectView(id = R.id.end_time)
    private TextView endTime;

    /**
     * Stays empty until a time is picked, and is sent as-is as beginDate or endDate, so an
     * unpicked bound goes out as an empty string.
     */
    private String strBeginTime = "";
    private String strEndTime = "";
    /**
     * View id of the time field that opened the picker; pickOk() reads it back to know which bound
     * the picked value belongs to.
     */
    private int whichOne;
    /**
     * Pattern for the picker's starting value, which is the current time.
     */
    private String formatDate = "yyyy-MM-dd HH:mm";

    @InjectView(id = R.id.search_order_number)
    private EditText searchOrderNumber;

    @InjectView(id = R.id.order_states)
    private TextView orderStates;

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    @InjectView(id = R.id.status)
    private LinearLayout status;


    /**
     * Backing list shared with the adapter. It is cleared only when a first-page response is
     * accepted.
     */
    private List<MeatInOutRecordVO> list = new ArrayList<>();
    private String carNumber;
    /**
     * Payment filter sent as inOutState: 0, 1, or null for all states. It starts as null.
     */
    private Integer state;
    List<String> stateList = new ArrayList<>();
    /**
     * Matches stateList by index: 0 for the first entry, 1 for the second, and -1 for 全部, which
     * chooseState() turns into null.
     */
    List<Integer> stateIntList = new ArrayList<>();//对应将数据存进去 便于提交


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_in_or_out);

        stateList.add("未支付");
        stateList.add("已支付");
        stateList.add("全部");
        stateIntList.add(0);
        stateIntList.add(1);
        stateIntList.add(-1);

    }

    @Override
    protected void setOnClickListener() {
        status.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.status:
                chooseState();
                break;
            case R.id.begin_time:
                dateTimePick(R.id.begin_time);
                break;
            case R.id.end_time:
                dateTimePick(R.id.end_time);
                break;
            case R.id.content_add:
                openActivity(SupplierPorkAddActivity.class);
                break;
            case R.id.tv_nodata:
                reload();
                break;
        }

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("进出场记录");

        // Only the IME search action reloads. Other actions return false, so the editor handles
        // them as usual.
        searchOrderNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // do your search here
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
        // From this point, any response to a request sent earlier fails the seq check in success()
        // and is ignored.
        requestSeq++;
        getInOutInfo();
    }

    /**
     * 日期选择
     *
     * @param id
     */
    private void dateTimePick(int id) {
        this.whichOne = id;
        setTheme(android.R.style.Theme_DeviceDefault_Light);
        String date = new SimpleDateFormat(formatDate).format(new Date());
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, date);
        dateTimePicKDialog.setListener(this);
        dateTimePicKDialog.dateTimePicKDialog(true, false);
    }

    /**
     * Each picked bound replaces the stored string and restarts the list from page 1. An id other
     * than the two time fields is ignored.
     */
    @Override
    public void pickOk(String pickedDate) {
        switch (this.whichOne) {
            case R.id.begin_time:
                beginTime.setText(pickedDate);
                strBeginTime = pickedDate;
                reload();
                break;
            case R.id.end_time:
                endTime.setText(pickedDate);
                strEndTime = pickedDate;
                reload();
                break;
        }
    }


    /**
     * Binds the adapter to the shared list, enables pulling from both ends and starts the first
     * load. Pull-down restarts at page 1. Pull-up fetches the next page without bumping
     * requestSeq, so its response is not dropped.
     */
    private void readyLoad() {
        adapter = new SupplierInOrOutAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getInOutInfo();
            }
        });
        reload();
    }

    /**
     * 选择状态
     */
    public void chooseState() {
        ListDialogUtil.showMsgDialog("选择产品状态", stateList, this, new ListDialogListener() {
            @Override
            public void click(int which) {
                try {
                    orderStates.setText(stateList.get(which));
                    // The index is looked up in stateIntList. For example, picking 全部 (which = 2)
                    // gives -1, which becomes null, so inOutState carries no payment filter; which
                    // = 0 sets 0 directly.
                    if (which > 0) {
                        state = stateIntList.get(which);
                        if (state == -1)
                            state = null;
                    } else {
                        state = 0;
                    }
                    reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even if updating the label or reloading throws, so the dialog always
                // closes.
                ListDialogUtil.dismissDialog();

            }
        });
    }



    /**
     * 获取数据
     */
    public void getInOutInfo() {
        // The key is re-read from the box on every request, including pull-up pages, so text
        // edited without searching is used for the next page.
        carNumber = searchOrderNumber.getText().toString().trim();
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("inOutState", state);
        parmas.put("key", carNumber);
        parmas.put("beginDate", strBeginTime);
        parmas.put("endDate", strEndTime);
        parmas.put("startPage", startPage);
        parmas.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // Captured so the callback can tell whether reload() ran after this request was sent. page
        // decides whether the response replaces the list or appends to it.
        final int seq = requestSeq;
        final int page = startPage;
        NetTool.getInstance().request(MeatInOutRecordVOResult.class, "/meatOrder/getSupMeatInOutList", parmas, new NetToolCallBackWithPreDeal<MeatInOutRecordVOResult>(this) {
            @Override
            public void success(ConnResult<MeatInOutRecordVOResult> result, NetTool.NetAsyncTask task) {
                // Example: a reload sends seq 3, then a second reload bumps requestSeq to 4. When
                // the seq 3 response arrives it returns here and leaves list and startPage
                // untouched.
                if (seq != requestSeq)
                    return;
                if (page == 1)
                    list.clear();
                // Advanced even when the response carries no object, so the next pull-up asks for
                // the following page.
                startPage++;
                try {
                    if (result.getObj() != null) {
                        list.addAll(result.getObj().getList());
                        adapter.notifyDataSetChanged();
                        listview.onRefreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result.getObj() != null) {
                    // Passes the server's hasNextPage flag to the helper, which decides whether
                    // pulling up stays available.
                    MyPullToRefreshListView.loadMore(listview, result.getObj().isHasNextPage());
                }
                listview.onRefreshComplete();
                // With no rows, the list is hidden and the no-data view is shown; tapping that
                // view calls reload().
                if (list.size() == 0) {
                    listview.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<MeatInOutRecordVOResult> result, NetTool.NetAsyncTask task) {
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
}
