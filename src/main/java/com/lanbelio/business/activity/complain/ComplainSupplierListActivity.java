/*
 * Shows the complaint list in pages with pull-down refresh and pull-up load-more, and for dealers
 * adds a button that opens the complaint form. startPage is shared by reload, both pull gestures
 * and the request callback. Setting it to 1 makes the next success replace the list, and each
 * success moves it one page on. The adapter wraps complainList directly, so the callback edits
 * that list in place and then tells the adapter to redraw.
 */
package com.lanbelio.business.activity.complain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.complain.adapter.ComplainSupplierAdapter;
import com.lanbelio.business.bean.complaint.SupplierComplaintModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.supplierproduct.SupplierComplain;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainSupplierListActivity extends BaseActivity {

    @InjectView(id = R.id.listView_complaint)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.content_add)
    private LinearLayout add;


    private ComplainSupplierAdapter complainSupplierAdapter;
    /**
     * Next page to request; a value of 1 makes the next success clear the list before adding.
     */
    private int startPage;
    /**
     * Shared with the adapter as the same object, so it is only mutated in place, never
     * reassigned.
     */
    private List<SupplierComplain> complainList = new ArrayList<>();

    @Override
    protected void reload() {
        // Reload starts again from the first page, so its success replaces the list.
        startPage = 1;
        getComplainRecord();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_list_activity);
    }

    @Override
    protected void setOnClickListener() {
        add.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.content_add:{
                // Opens the complaint form with request code COMPLAIN_INPUT.
                startActivityForResult(new Intent(ComplainSupplierListActivity.this,ComplainSupplierActivity.class),ConstantsFlag.COMPLAIN_INPUT);
                break;
            }
        }
    }

    @Override
    protected void initView() {
        showTopTitle("投诉");
        showTopBack();
        // Only dealers file complaints, so only they see the add button.
        if(AppRoleSet.isDeal()){
            add.setVisibility(View.VISIBLE);
        }
        // Runs after the views are bound because it sets the adapter and listeners on listView.
        readyLoad();
    }


    private void getComplainRecord() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("startPage", startPage);
        paramsMap.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(
                SupplierComplaintModel.class,
                "/supplierComplain/selectComplain",
                paramsMap,
                new NetToolCallBackWithPreDeal<SupplierComplaintModel>(getActivity()) {
                    @Override
                    public void success(ConnResult<SupplierComplaintModel> t, NetTool.NetAsyncTask task) {
                        // Clearing only on page 1 makes pull-up append. Example: startPage 1
                        // clears, adds page 1, becomes 2; a pull-up then asks for page 2 and
                        // appends it.
                        if (startPage == 1) {
                            complainList.clear();
                        }
                        // The page counter moves on before parsing, so even if adding the list
                        // throws, the next pull-up asks for the following page.
                        startPage++;
                        try {
                            complainList.addAll(t.getObj().getList());
                            complainSupplierAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Load-more is enabled or disabled from hasNextPage; this call is outside
                        // the try, so it runs even when adding the page threw.
                        MyPullToRefreshListView.loadMore(listView, t.getObj().isHasNextPage());
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void fail(ConnResult<SupplierComplaintModel> t, NetTool.NetAsyncTask task) {
                        // startPage is left unchanged on failure, so the next pull asks for the
                        // same page again.
                        CommonToast.commonToast(getActivity(), t.getMsg());
                        listView.onRefreshComplete();
                    }
                },
                HttpUtil.HsltHttpRequestMethod.GET);
    }

    private void readyLoad() {
        // Built once over complainList; later loads only change the list's contents and notify.
        complainSupplierAdapter = new ComplainSupplierAdapter(this, complainList);
        listView.setAdapter(complainSupplierAdapter);
        // BOTH enables pull-down for refresh and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startPage = 1;
                getComplainRecord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getComplainRecord();
            }
        });
        // The first load is sent only after the adapter and refresh listener are in place.
        getComplainRecord();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
