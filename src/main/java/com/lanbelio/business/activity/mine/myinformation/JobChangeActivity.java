/*
 * Shows a pull-to-refresh list of JobChange records fetched with a GET to /systemUser/jobChange,
 * and shows a no-data text view when the result is empty or the request fails. initView calls
 * readyLoad, which binds an adapter over the list field, enables pulling from both ends and calls
 * reload. A pull-down or a tap on the no-data view resets startPage through reload, and a pull-up
 * calls getInformation directly. Each successful response clears the old list on the first page,
 * advances startPage, replaces the list field with the returned one and rebinds the adapter
 * through showInformation.
 */
package com.lanbelio.business.activity.mine.myinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.mine.myinformation.adapter.JobChangeAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.model.center.JobChange;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobChangeActivity extends BaseActivity {
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.list_view)
    private PullToRefreshListView listView;
    JobChangeAdapter adapter;
    /**
     * Shared between readyLoad, the response callback and showInformation; each successful
     * response reassigns it.
     */
    List<JobChange> list=new ArrayList<>();
    /**
     * Page counter: reload sets it to 1, and each successful response adds one. So it reads 2
     * after the first load and keeps rising (3, 4, ...) with further pull-ups until the next
     * pull-down resets it.
     */
    private int startPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_change);
    }

    @Override
    protected void setOnClickListener() {
        // Lets the user retry by tapping the no-data view.
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata:
                reload();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("职务变动");
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage =1;
        getInformation();
    }

    private void readyLoad() {
        // Binds an adapter over the initial empty list so the view has one before any response
        // arrives.
        adapter=new JobChangeAdapter(this,list);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getInformation();
            }
        });
        reload();
    }

    private void getInformation(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The parameter map is sent empty; the callback gets a ConnResult whose getObj carries the
        // decoded list.
        NetTool.getInstance().request(List.class, "/systemUser/jobChange", params,  new NetToolCallBackWithPreDeal<List>(getActivity()) {
            @Override
            public void success(ConnResult<List> connResult, NetTool.NetAsyncTask asyncTask) {
                // On a first-page response the old entries are cleared before the field is
                // reassigned below.
                if (startPage == 1) {
                    list.clear();
                }
                // Incremented before the body is read, so it advances even when the result is
                // empty or reading it throws.
                startPage++;
                try {
                    list = connResult.getObj();
                    // A null or zero-size result shows the no-data view in place of the list.
                    if (list!=null&&list.size()>0) {
                        showInformation();
                        // Ends the pull animation the library started for this request.
                        listView.onRefreshComplete();
                        listView.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask asyncTask) {
                listView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        },JsonParseDemo.class,"getJobChangeActivityList",HttpUtil.HsltHttpRequestMethod.GET);
    }
    private void showInformation(){
          // A fresh adapter is needed because the field now refers to the list object from the
          // response.
          adapter=new JobChangeAdapter(this,list);
          listView.setAdapter(adapter);
    }
}
