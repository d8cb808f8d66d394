/*
 * Shows a paged list of account income and expense records, or only top-up records when the intent
 * extra "topUp" is true. initView reads that flag and sets the title. readyLoad then binds the
 * adapter to the shared list, enables pull in both directions and issues the first request.
 * Pull-down and a tap on the no-data text go through reload, which resets startPage to 1. Pull-up
 * calls getInOutRecord with the current startPage. Each successful response clears the list when
 * it is for page 1, appends the page, advances startPage and switches between the list and the
 * no-data view.
 */
package com.lanbelio.business.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.mine.adapter.IncomeOutRecordAdapter;
import com.lanbelio.business.bean.dealmanage.InOutRecordModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.account.InOutRecord;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资金变动记录
 */
public class MoneyChangeRecordActivity extends BaseActivity {

    Context context;

    @InjectView(id = R.id.listview_area)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    /**
     * Read once in initView; when true the request adds operateType 1 and the title switches to
     * the top-up label.
     */
    private boolean topUp;

    IncomeOutRecordAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged shows new rows. It is
     * cleared only when a page-1 response arrives, so old rows stay on screen while a refresh is
     * in flight.
     */
    List<InOutRecord> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_income);
    }
    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.tv_nodata) {
            reload();
        }
    }

    @Override
    protected void initView() {
        // Defaults to false when the intent carries no "topUp" extra.
        topUp = getIntent().getBooleanExtra("topUp", false);
        if(topUp)
            showTopTitle("充值记录");
        else
            showTopTitle("收支记录");
        showTopBack();
        // Wires the list and starts the first load, so the screen begins fetching as soon as the
        // views are set up.
        readyLoad();
    }


    @Override
    protected void reload() {
        // Page 1 makes the next successful response clear the list rather than append to it. The
        // old rows are still shown until then.
        startPage = 1;
        getInOutRecord();
    }

    private void readyLoad() {
        adapter = new IncomeOutRecordAdapter(this, list);
        listView.setAdapter(adapter);
        // BOTH enables pull-down (refresh) and pull-up (next page) on the same list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here. After a first successful load startPage is already 2, so this
                // fetches the following page.
                getInOutRecord();
            }
        });
        reload();
    }

    /**
     * Next page number to request. reload sets it to 1, and each success with a non-null obj adds
     * 1. For example, reload gives 1, success gives 2, pull-up requests 2, and success gives 3.
     */
    private int startPage;
    public void getInOutRecord() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("startPage", startPage);
        param.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // Without top-up mode the operateType parameter is omitted entirely.
        if (topUp) {
            param.put("operateType", 1);
        }
        NetTool.getInstance().request(InOutRecordModel.class, "/accountConnect/getInOutRecordList", param,
                new NetToolCallBackWithPreDeal<InOutRecordModel>(getActivity()) {
                    @Override
                    public void success(ConnResult<InOutRecordModel> connResult, NetTool.NetAsyncTask task) {
                        // A null obj is shown as "account not opened": the list is hidden, the
                        // message is shown and the server's msg is toasted. It returns before
                        // startPage changes, so a later pull asks for the same page again.
                        if (connResult.getObj() == null) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            noData.setText("未开户，暂无数据");
                            CommonToast.commonToast(MoneyChangeRecordActivity.this, connResult.getMsg());
                            return;
                        }
                        // Clearing only on page 1 makes a pull-down refresh replace the rows
                        // instead of duplicating them.
                        if (startPage == 1) {
                            list.clear();
                        }
                        // The counter advances as soon as a non-null page arrives, before its rows
                        // are added.
                        startPage++;
                        // If the page's list is null, addAll throws and the exception is only
                        // logged. The hasNextPage and visibility steps below still run.
                        try {
                            list.addAll(connResult.getObj().getList());
                            adapter.notifyDataSetChanged();
                            listView.onRefreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
                        listView.onRefreshComplete();
                        // An empty result shows the tappable no-data text; tapping it runs
                        // onSingleClick, then reload.
                        if (list.size() == 0) {
                            noData.setText("暂无信息，点击屏幕可刷新");
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(ConnResult<InOutRecordModel> connResult, NetTool.NetAsyncTask task) {
                        // Rows already loaded stay visible. startPage is unchanged, so the next
                        // pull-up retries the same page.
                        listView.onRefreshComplete();
                        if (list.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

}
