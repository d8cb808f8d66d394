/*
 * Shows a pull-to-refresh list of Assessment records fetched with a GET to
 * /systemUser/myInspection, and swaps in a no-data text view when the result is empty or the
 * request fails. initView sets the top bar and calls readyLoad, which binds a first adapter over
 * the list field and calls reload. A pull-down or a tap on the no-data view goes through reload,
 * which sets startPage to 1 and calls getInformation. A pull-up calls getInformation directly.
 * Each successful response replaces the list field, and showInformation binds a fresh adapter over
 * it.
 */
package com.lanbelio.business.activity.mine.myinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.mine.myinformation.adapter.InspectionAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.model.center.Assessment;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InspectionActivity extends BaseActivity {
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.list_view)
    private PullToRefreshListView listView;
    InspectionAdapter adapter;
    /**
     * Starts empty so readyLoad has something to bind; every successful response reassigns it to
     * the returned list, which may be null.
     */
    List<Assessment> list=new ArrayList<>();
    /**
     * Set to 1 by reload before each pull-down or retry request.
     */
    private int startPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
    }

    @Override
    protected void setOnClickListener() {
        // Lets the user retry by tapping the no-data view after an empty or failed load.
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
        showTopTitle("考核记录");
        // Binds an adapter, enables pulling both ways and requests straight away.
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage=1;
       getInformation();
    }

    private void readyLoad() {
        adapter=new InspectionAdapter(this,list);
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
        NetTool.getInstance().request(List.class, "/systemUser/myInspection", params,  new NetToolCallBackWithPreDeal<List>(getActivity()) {
            @Override
            public void success(ConnResult<List> connResult, NetTool.NetAsyncTask asyncTask) {
                try {
                    // The field now points at a new list object, so the adapter built in readyLoad
                    // no longer reflects it until showInformation rebinds.
                    list = connResult.getObj();
                    // A null or zero-size result takes the else branch, which hides the list and
                    // shows the no-data view so the user can tap to retry.
                    if (list!=null&&list.size()>0) {
                        showInformation();
                        // Ends the pull animation started by the library; without it the header or
                        // footer would stay in its refreshing state.
                        listView.onRefreshComplete();
                        listView.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                    } else {
                        listView.onRefreshComplete();
                        listView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask asyncTask) {
               // A failed request ends the refresh animation and falls back to the no-data view,
               // the same as an empty result.
               listView.onRefreshComplete();
               listView.setVisibility(View.GONE);
               noData.setVisibility(View.VISIBLE);
            }
        },JsonParseDemo.class,"getInspectionList",HttpUtil.HsltHttpRequestMethod.GET);
    }
    private void showInformation(){
          // A new adapter is built rather than notifying the old one, because the field now refers
          // to a different list object.
          adapter=new InspectionAdapter(this,list);
          listView.setAdapter(adapter);
    }
}
