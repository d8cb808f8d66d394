/*
 * Lists handling orders page by page, filtered by a begin time, an end time and an order state
 * chosen from a dictionary list. initView builds parallel label and value lists for the states and
 * calls readyLoad, which wires the adapter and the pull-to-refresh listener and then runs the
 * first reload. Each filter change, pull-down or tap on the empty-data text goes through reload,
 * which sets startPage back to 1 and bumps loadGeneration before fetching; pull-up fetches the
 * next page without either reset. A response whose captured generation no longer matches is
 * dropped, so only pages from the latest reload reach the shared list. cancelRemind asks for
 * confirmation before cancelOrder sends the state change and rebuilds the screen.
 */
package com.lanbelio.business.activity.step;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.step.adapter.RemovalOrderAdapter;
import com.lanbelio.business.bean.step.RemovalOrderModel;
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
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.step.StepHandlingOrder;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.step.StepOrderDetail;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the DateTimePickListener for both time pickers, receiving the chosen string in pickOk.
 */
public class RemovalOrderActivity extends BaseActivity implements DateTimePickListener
{
    @InjectView(id = R.id.add_new)
    private ImageView addNew;
    // 开始时间
    @InjectView(id = R.id.begin_time)
    private TextView beginTime;
    @InjectView(id = R.id.begin_time_layout)
    private LinearLayout beginTimeLayout;
    @InjectView(id = R.id.end_time)
    private TextView endTime;
    @InjectView(id = R.id.end_time_layout)
    private LinearLayout endTimeLayout;
    @InjectView(id = R.id.listView_removal_order)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.order_states)
    private TextView orderStates;
    @InjectView(id = R.id.order_states_layout)
    private LinearLayout orderStatesLayout;
    /**
     * Backing list shared with the adapter; it is cleared only when a page-1 response succeeds, so
     * the old rows stay visible until new data replaces them.
     */
    private List<StepHandlingOrder> list = new ArrayList<StepHandlingOrder>();
    private RemovalOrderAdapter adapter;
    /**
     * One-based page to request next: reload sets it to 1 and each accepted success response
     * advances it, so a pull-up after page 1 has loaded asks for page 2.
     */
    private int startPage;
    /**
     * Counts reloads; a response is used only if no reload started after its request was sent.
     */
    private int loadGeneration;
    /**
     * Holds the layout id that opened the picker so pickOk knows which bound to set; it stays 0
     * until a time layout is tapped, and then pickOk matches no case.
     */
    private int whichOne;
    private String formatDate = "yyyy-MM-dd HH:mm";
    private List<Dict> dictlist;
    private String strBeginTime = "";
    private String strEndTime = "";
    /**
     * Sent as orderState; null until a state is picked, and choosing the appended "全部" entry sets
     * it back to null.
     */
    private Integer state;

    // filling orderStates
    private List<String> stateList = new ArrayList<String>();
    /**
     * Parallel to stateList: index i holds the value for label i, so a dialog choice maps to its
     * value by position.
     */
    private List<Integer> stateListInteger = new ArrayList<Integer>();
    /**
     * Set on each cancelRemind call and set to null when either dialog button dismisses it.
     */
    private CommonDialog cancelOrderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.removal_order);

    }

    @Override
    public void pickOk(String strDate)
    {
        // Each bound is stored exactly as the picker returns it and sent unchanged as startTime or
        // endTime; either pick restarts the list at page 1.
        switch (whichOne)
        {
            case R.id.begin_time_layout:
                beginTime.setText(strDate);
                strBeginTime = strDate;
                reload();
                break;
            case R.id.end_time_layout:
                endTime.setText(strDate);
                strEndTime = strDate;
                reload();
                break;
        }

    }

    @Override
    protected void setOnClickListener()
    {
        noData.setOnClickListener(this);
        addNew.setOnClickListener(this);
        beginTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        orderStatesLayout.setOnClickListener(this);

    }

    @Override
    public void onSingleClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
            case R.id.tv_nodata:
                reload();
                break;
            case R.id.add_new:
                intent = new Intent(this, RemovalCallActivity.class);
                // onActivityResult only delegates to the superclass, so returning from this screen
                // does not itself reload the list.
                startActivityForResult(intent, 0);
                break;
            case R.id.begin_time_layout:
                whichOne = R.id.begin_time_layout;
                this.setTheme(android.R.style.Theme_DeviceDefault_Light);
                // The picker always starts at the current time in formatDate's minute pattern, not
                // at a previously chosen bound.
                SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
                String nowTime = sdf.format(new Date());
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, nowTime);
                dateTimePicKDialog.setListener(this);
                dateTimePicKDialog.dateTimePicKDialog(true, false);
                break;
            case R.id.end_time_layout:
                whichOne = R.id.end_time_layout;
                this.setTheme(android.R.style.Theme_DeviceDefault_Light);
                SimpleDateFormat sdf2 = new SimpleDateFormat(formatDate);
                String nowTime2 = sdf2.format(new Date());
                DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(this, nowTime2);
                dateTimePicKDialog2.setListener(this);
                dateTimePicKDialog2.dateTimePicKDialog(true, false);
                break;
            case R.id.order_states_layout:
                chooseState();
                break;
        }

    }

    public void chooseState()
    {
        ListDialogUtil.showMsgDialog("请选择订单状态", stateList, this, new ListDialogListener()
        {

            @Override
            public void click(int i)
            {
                // The dialog is dismissed after this block whether or not the lookup by index
                // succeeds.
                try
                {
                    orderStates.setText(stateList.get(i));
                    state = stateListInteger.get(i);
                    reload();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                ListDialogUtil.dismissDialog();
            }
        });
    }

    @Override
    protected void initView()
    {
        showTopBack();
        showTopTitle("搬运订单");

        // The state dictionary comes from the application's stored dict info, and a "全部" entry
        // with a null value is appended, so picking it clears the state filter.
        dictlist = WorkApplication.getmSpUtil().getDictInfo().getRemovalOrderState();
        // Both lists are emptied before refilling so they mirror dictlist index for index.
        stateList.clear();
        stateListInteger.clear();
        Dict dict = new Dict();
        dict.setLabel("全部");
        dict.setValue(null);
        dictlist.add(dict);

        for (int i = 0; i < dictlist.size(); i++)
        {
            stateList.add(dictlist.get(i).getLabel());
            stateListInteger.add(dictlist.get(i).getValue());
        }

        // readyLoad ends with reload, so the first page is requested from here.
        readyLoad();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void reload()
    {
        startPage = 1;
        // Bumping the generation makes the callback of any request still in flight from an earlier
        // load return without touching the list.
        loadGeneration++;
        getRemovalOrderInfo();
    }

    private void readyLoad()
    {
        adapter = new RemovalOrderAdapter(this, list, this, null);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Uses the current startPage and keeps loadGeneration, so this page is accepted
                // unless a reload starts before its response arrives.
                getRemovalOrderInfo();
            }
        });
        reload();
    }

    /**
     * @description 获取订单
     */
    public void getRemovalOrderInfo()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("startPage", startPage);
        // Unset bounds go out as empty strings and an unset state as null; each page asks for
        // ConstantsFlag.PAGE_SIZE rows.
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        params.put("startTime", strBeginTime);
        params.put("endTime", strEndTime);
        params.put("orderState", state);
        // Captured per request: if reload makes loadGeneration 3, this request keeps 3; a
        // pull-down before the reply makes it 4, and the reply for 3 is ignored.
        final int generation = loadGeneration;
        NetTool.getInstance().request(RemovalOrderModel.class, "/handlingOrder/selectHandlingOrder", params, new NetToolCallBackWithPreDeal<RemovalOrderModel>(this)
        {

            @Override
            public void success(ConnResult<RemovalOrderModel> r, NetTool.NetAsyncTask task)
            {
                if (generation != loadGeneration)
                {
                    return;
                }
                // Only a page-1 reply clears the list; later pages are appended after the rows
                // already shown.
                if (startPage == 1)
                {
                    list.clear();
                }
                // startPage advances before the body is read, so even when the lines below throw,
                // the next pull-up asks for the following page.
                startPage++;

                try
                {
                    list.addAll(r.getObj().getList());
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // hasNextPage decides whether pull-up loading stays available; onRefreshComplete
                // is repeated outside the try so the indicator ends even when the try block threw
                // part way.
                MyPullToRefreshListView.loadMore(listView, r.getObj().isHasNextPage());
                listView.onRefreshComplete();
                // An empty list swaps in the noData view, whose tap calls reload.
                if (list.size() == 0)
                {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                else
                {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }

            }

            @Override
            public void fail(ConnResult<RemovalOrderModel> r, NetTool.NetAsyncTask task)
            {
                if (generation != loadGeneration)
                {
                    return;
                }
                // A failed request leaves the rows and startPage as they were, and the visible
                // view is chosen only by whether any rows remain.
                listView.onRefreshComplete();
                if (list.size() == 0)
                {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                else
                {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);

    }

    /**
     * Only the positive button goes on to cancelOrder with the given id; the cancel button just
     * closes the dialog.
     */
    public void cancelRemind(final long orderId)
    {
        cancelOrderDialog = CommonDialog.createInstance(getActivity());
        cancelOrderDialog.show();
        cancelOrderDialog.setTitle("取消订单");
        cancelOrderDialog.setMessage("确定取消订单吗？");
        cancelOrderDialog.setPositiveButton(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                cancelOrderDialog.dismiss();
                cancelOrderDialog = null;
                try
                {
                    // cancelOrder only starts the request; its outcome is reported by the
                    // callbacks below.
                    cancelOrder(orderId);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });
        cancelOrderDialog.setCancelButton(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                cancelOrderDialog.dismiss();
                cancelOrderDialog = null;
            }
        });
    }

    public void cancelOrder(long orderId)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        // Sends the same update endpoint as the detail screen's payment confirmation, differing
        // only in newState.
        params.put("newState", ConstantsFlag.REMOVAL_CREATOR_CANCEL);

        NetTool.getInstance().request(StepOrderDetail.class, "/handlingOrder/updateHandlingOrder", params, new NetToolCallBackWithPreDeal<StepOrderDetail>(this)
        {

            @Override
            public void success(ConnResult<StepOrderDetail> r, NetTool.NetAsyncTask task)
            {
                try
                {
                    CommonToast.commonToast(RemovalOrderActivity.this, "已取消订单");
                    // initView on success reads the state dictionary again, builds a new adapter
                    // through readyLoad and reloads from page 1.
                    initView();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ConnResult<StepOrderDetail> r, NetTool.NetAsyncTask task)
            {
                // Failure only shows the server message; the list is left as it was.
                CommonToast.commonToast(RemovalOrderActivity.this, r.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);

    }
}
