/*
 * Shows a pull-to-refresh list of RewardAndPuni records fetched with a GET to
 * /systemUser/myReward, and swaps in a no-data text view when the result is empty or the request
 * fails. initView calls readyLoad, which binds an adapter over the list field, enables pulling
 * from both ends and calls reload. A pull-down or a tap on the no-data view goes through reload,
 * which sets startPage to 1 before calling getInformation. A pull-up calls getInformation
 * directly. Each successful response replaces the list field and rebinds a fresh adapter through
 * showInformation.
 */
package com.lanbelio.business.activity.mine.myinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.mine.myinformation.adapter.RewardsArchivesAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.model.center.RewardAndPuni;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RewardsArchivesActivity extends BaseActivity {
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.list_view)
    private PullToRefreshListView listView;
    RewardsArchivesAdapter adapter;
    /**
     * Starts empty so readyLoad can bind an adapter; each successful response reassigns it,
     * possibly to null.
     */
    List<RewardAndPuni> list=new ArrayList<>();
    /**
     * Set to 1 by reload before each pull-down or retry request.
     */
    private int startPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_archives);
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
        showTopTitle("惩奖档案");
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage=1;
        getInformation();
    }

    private void readyLoad() {
        // This first adapter is replaced as soon as a non-empty response arrives.
        adapter=new RewardsArchivesAdapter(this,list);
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
        NetTool.getInstance().request(List.class, "/systemUser/myReward", params,  new NetToolCallBackWithPreDeal<List>(getActivity()) {
            @Override
            public void success(ConnResult<List> connResult, NetTool.NetAsyncTask asyncTask) {
                try {
                    // The field now refers to the returned list object, not the one the first
                    // adapter holds.
                    list = connResult.getObj();
                    // A null or zero-size result takes the else branch and shows the no-data view.
                    if (list!=null&&list.size()>0) {
                        showInformation();
                        // Ends the pull animation; every branch of both callbacks calls this so
                        // the header or footer is released.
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
                listView.onRefreshComplete();
                listView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        },JsonParseDemo.class,"getRewardsArchivesList",HttpUtil.HsltHttpRequestMethod.GET);
    }
    private void showInformation(){
          // A fresh adapter is bound because the field now refers to a different list object.
          adapter=new RewardsArchivesAdapter(this,list);
          listView.setAdapter(adapter);

    }
}
