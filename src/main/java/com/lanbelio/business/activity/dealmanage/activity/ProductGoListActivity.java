/*
 * Shows a dealer's product-flow records in a pull-to-refresh list. Records are fetched page by
 * page from the selectDosProductFlows endpoint and filtered by the trimmed search text plus
 * optional begin and end times picked in a dialog. initView hooks the keyboard search action and
 * then calls readyLoad, which attaches the adapter to the shared list and triggers the first
 * reload. Each filter change, pull-down or no-data tap goes through reload, which resets startPage
 * to 1 before getProductFlow; a pull-up calls getProductFlow directly so the next page is
 * appended. The success callback clears the list only for page 1, advances startPage and switches
 * between the list and the no-data view.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealmanage.adapter.ProductFlowAdapter;
import com.lanbelio.business.bean.dealmanage.ProductFlowResult;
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
import com.lanbelio.model.dealmanage.DosProductFlow;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductGoListActivity extends BaseActivity implements DateTimePickListener {

    @InjectView(id = R.id.listview_productgo)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id=R.id.search_batch_number)
    private EditText storeName;
    @InjectView(id=R.id.batch_begin_time)
    private TextView beginTime;
    @InjectView(id=R.id.batch_end_time)
    private TextView endTime;
    @InjectView(id=R.id.add_product_go)
    private ImageView addProductGo;

    /**
     * Sent as startDate and endDate; both stay empty until a time is picked, and nothing here sets
     * them back to empty afterwards.
     */
    private String strBeginTime = "";
    private String strEndTime = "";
    /**
     * Minute precision on a 24-hour clock, used to format the current time that the picker opens
     * at.
     */
    private String formatDate = "yyyy-MM-dd HH:mm";

    /**
     * Next page number to request, counted from 1; reload sets it to 1 and each successful
     * response adds 1.
     */
    private int startPage;
    private ProductFlowAdapter adapter;
    /**
     * Id of the time field whose picker was opened, so pickOk knows which field and filter to
     * update; while it is still 0, pickOk does nothing.
     */
    private int whichOne;
    /**
     * The same instance is handed to ProductFlowAdapter, so rows are changed in place with clear
     * and addAll and the field is never reassigned.
     */
    private List<DosProductFlow> list = new ArrayList<DosProductFlow>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_go_list);
    }

    @Override
    protected void setOnClickListener() {
        addProductGo.setOnClickListener(this);
        noData.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.add_product_go:
                //添加按钮，前往添加页面
                Intent intent = new Intent(this, AddProductGoActivity.class);
                // The result is left to the base class, since onActivityResult here only delegates
                // to super.
                startActivityForResult(intent, ConstantsFlag.ADD_RRODUCT_GO);
                break;
            // Tapping the no-data view retries from page 1.
            case R.id.tv_nodata:
                reload();
                break;
            case R.id.batch_begin_time:
                // Recorded before the dialog opens because pickOk, called on confirm, has no other
                // way to tell the two time fields apart.
                whichOne = R.id.batch_begin_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                Date dateNew= new Date();
                // The picker opens at the current time formatted with formatDate.
                SimpleDateFormat sdfNew = new SimpleDateFormat(formatDate);
                String dateNow = sdfNew.format(dateNew);
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(ProductGoListActivity.this, dateNow);
                dateTimePickDialogUtil.setListener(this);
                dateTimePickDialogUtil.dateTimePicKDialog(true, true);
                break;
            case R.id.batch_end_time:
                // Same steps as the begin-time case, but the confirmed value goes to the end-time
                // field and filter.
                whichOne = R.id.batch_end_time;
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                Date dateNewTwo= new Date();
                SimpleDateFormat sdfNewTwo = new SimpleDateFormat(formatDate);
                String dateNowTwo = sdfNewTwo.format(dateNewTwo);
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(ProductGoListActivity.this, dateNowTwo);
                dateTimePickDialogUtil2.setListener(this);
                dateTimePickDialogUtil2.dateTimePicKDialog(true, true);
                break;
        }
    }

    @Override
    public void pickOk(String date) {
        // A new time changes the query, so the list restarts from page 1; the other time filter
        // keeps its earlier value.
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

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品流向记录");

        storeName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning false for other
                // actions leaves their default handling in place.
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
        // Resetting to 1 makes the next successful response clear the list instead of appending to
        // it.
        startPage = 1;
        getProductFlow();
    }

    private void readyLoad() {
        adapter = new ProductFlowAdapter(this, list);
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the page
        // startPage points to.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listview) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listview) {
                // No reset here: startPage already points past the last loaded page, so the
                // response is appended.
                getProductFlow();
            }
        });
        reload();
    }

    /**
     * Builds the query from the current page, the page size, the trimmed search text and both time
     * filters, then sends it as a GET; unset filters go out as empty strings.
     */
    private void getProductFlow() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("dealerId", WorkApplication.getDealerId());
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        params.put("name",storeName.getText().toString().trim());
        params.put("startDate",strBeginTime);
        params.put("endDate",strEndTime);

        NetTool.getInstance().request(
                ProductFlowResult.class,
                "/dosProductFlow/selectDosProductFlows",
                params,
                new NetToolCallBackWithPreDeal<ProductFlowResult>(this) {
                    @Override
                    public void success(ConnResult<ProductFlowResult> connResult, NetTool.NetAsyncTask task) {
                        // Page 1 replaces the rows and later pages are appended. For example,
                        // after two loaded pages startPage is 3; a pull-down resets it to 1, so
                        // the next response clears the list first.
                        if(startPage==1){
                            list.clear();
                        }
                        // Advances even when the returned page is empty.
                        startPage++;
                        // A missing result object or list throws inside this block; the exception
                        // is only printed, and the spinner and visibility updates below still run.
                        try {
                            List<DosProductFlow> list2 = connResult.getObj().getList();
                            if (list2.size()>0){
                                list.addAll(connResult.getObj().getList());
                                adapter.notifyDataSetChanged();
                                listView.onRefreshComplete();
                                // loadMore gets the list view together with the server's
                                // hasNextPage flag.
                                MyPullToRefreshListView.loadMore(listView,connResult.getObj().isHasNextPage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Ends the refresh spinner whether or not any rows arrived.
                        listView.onRefreshComplete();
                        // With no rows at all, the no-data view replaces the list, and tapping it
                        // calls reload.
                        if (list.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(ConnResult<ProductFlowResult> connResult, NetTool.NetAsyncTask task) {
                        // On failure the loaded rows stay and startPage is unchanged, so the next
                        // pull-up asks for the same page again.
                        if (list.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                        listView.onRefreshComplete();
                    }
        }, HttpUtil.HsltHttpRequestMethod.GET);


    }

    /**
     * Only delegates to the base class; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
