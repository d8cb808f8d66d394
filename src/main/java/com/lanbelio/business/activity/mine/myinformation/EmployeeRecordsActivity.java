/*
 * Lists employee records from /systemUser/empRecord in a pull-to-refresh list, with a button that
 * opens the add screen. readyLoad binds an adapter over the list field, enables pulling at both
 * ends and triggers the first load. Pulling down or tapping the empty-state text resets startPage
 * to 1 and reloads, while pulling up requests again without that reset. The success callback
 * stores the parsed list and builds a new adapter over it when it has items; the fail callback
 * hides the list and shows the empty-state text.
 */
package com.lanbelio.business.activity.mine.myinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.mine.myinformation.adapter.EmployeeRecordsAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.model.center.EmpRecord;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 员工记录
 */
public class EmployeeRecordsActivity extends BaseActivity {

    @InjectView(id = R.id.list_view)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.content_add)
    private LinearLayout addBtn;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    /**
     * Backing list for the adapter. The success callback replaces this reference, and
     * showInformation then builds a new adapter over the new object.
     */
    List<EmpRecord> list = new ArrayList<>();
    EmployeeRecordsAdapter adapter;
    /**
     * Page counter. reload sets it to 1 and each successful response adds one, so after reload the
     * next success clears the list and leaves 2, and a following pull-up success skips the clear
     * and leaves 3.
     */
    private int startPage;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_employee_records);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("员工记录");
        readyLoad();
    }

    @Override
    protected void setOnClickListener() {
        addBtn.setOnClickListener(this);
        noData.setOnClickListener(this);
    }

    @Override
    protected void reload() {
        // Shared by the first load in readyLoad, pull-down and the empty-state tap.
        startPage = 1;
        getInformation();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.content_add:
                openActivity(EnployeeToAddActivity.class);
                break;
            case R.id.tv_nodata:
                reload();
                break;
        }
    }

    private void readyLoad() {
        // Binds an adapter to the still-empty list so the view has one before any data arrives.
        adapter = new EmployeeRecordsAdapter(this, list);
        listView.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, which map to the two callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull-up skips the startPage reset, so the next success does not clear the list
                // first.
                getInformation();
            }
        });
        // The first load goes through reload so that startPage starts at 1.
        reload();
    }

    /**
     * 获取信息
     */
    private void getInformation() {
        HashMap<String, Object> params = new HashMap<>();
        // The request is typed only as a raw List; the JsonParseDemo class and the method name
        // passed at the end of this call go with it.
        NetTool.getInstance().request(List.class, "/systemUser/empRecord",
                params, new NetToolCallBackWithPreDeal<List>(getActivity()) {
                    @Override
                    public void success(ConnResult<List> connResult,
                                        NetTool.NetAsyncTask asy) {
                        // Stops the refresh indicator first, so it ends even if the code below
                        // throws.
                        listView.onRefreshComplete();
                        // This clear acts on the list object the current adapter holds, before the
                        // field is reassigned below.
                        if (startPage == 1) {
                            list.clear();
                        }
                        startPage++;
                        try {
                            // The server answers the whole list (no paging), so it replaces the
                            // field; the parser gives an empty list, never null.
                            list = connResult.getObj();
                            if (list.size() > 0) {
                                // With items, a fresh adapter is built on the new list and the
                                // list is shown; with none, only the empty-state text is shown.
                                showInformation();
                                listView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                            } else {
                                listView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // An unexpected error lands here, leaving the views as they were.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ConnResult<List> connResult,
                                     NetTool.NetAsyncTask asy) {
                        // Any failure hides the list whatever it held, so a failed pull-up also
                        // hides items already loaded.
                        listView.onRefreshComplete();
                        listView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                }, JsonParseDemo.class, "getEmployeeRecordsList", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 显示员工记录
     */
    private void showInformation() {
        // Builds a new adapter each time because the list field may now point to a different
        // object than the one the old adapter was given.
        adapter = new EmployeeRecordsAdapter(this, list);
        listView.setAdapter(adapter);
    }
}
