/*
 * Lists the dealer's own stores in a pull-to-refresh list, loaded page by page from
 * selectDealerOwnStore and filtered by the trimmed search text. reload resets startPage to 1,
 * bumps loadGeneration and calls getStores, while a pull-up calls getStores directly for the next
 * page. Each request captures the generation that was current when it was sent. If a reload has
 * started since then, the reply is dropped without touching the list, startPage or the views;
 * otherwise page 1 clears the list, later pages append, and the view switches between the list and
 * the no-data text.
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
import com.lanbelio.business.activity.dealmanage.adapter.StoreAdapter;
import com.lanbelio.business.bean.dealmanage.StoreInfoResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.dealmanage.DosOwnStore;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListActivity extends BaseActivity {
    @InjectView(id = R.id.listview_farmers)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id=R.id.add_store)
    private ImageView addStore;
    @InjectView(id=R.id.search_info)
    private EditText searchContent;

    /**
     * Next page number to request, counted from 1; reload sets it to 1 and each accepted
     * successful response adds 1.
     */
    private int startPage;
    /**
     * Counts reload calls; a reply is used only if this still equals the value captured when its
     * request was sent. For example, a page-2 pull-up sent at generation 3 followed by a search at
     * generation 4 means the late page-2 reply sees 3 != 4 and returns.
     */
    private int loadGeneration;
    private StoreAdapter adapter;
    /**
     * The same instance is handed to StoreAdapter, so rows are changed in place and the field is
     * never reassigned.
     */
    private List<DosOwnStore> list = new ArrayList<DosOwnStore>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_list);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
        addStore.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.add_store:
                //添加按钮，前往添加页面
                Intent intent = new Intent(this, EditStoreActivity.class);
                // Opens the add-store screen with request code 0. The base class's onActivityResult
                // reloads the list when the add screen finishes with 9001.
                startActivityForResult(intent, 0);
                break;
            // Tapping the no-data view retries from page 1.
            case R.id.tv_nodata:
                reload();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("我的店铺");

        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a new query; other actions return false
                // and keep their default handling.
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

    /**
     * 刷新列表
     */
    @Override
    protected void reload() {
        startPage = 1;
        // Incrementing here invalidates every request still in flight, including a pending
        // pull-up, so its reply cannot clear or append to the list being rebuilt for the new
        // query.
        loadGeneration++;
        getStores();
    }

    private void readyLoad() {
        adapter = new StoreAdapter(this, list, this);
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
                // No reset and no generation bump, so this request counts as part of the current
                // load and its reply is appended.
                getStores();
            }
        });
        reload();
    }

    private void getStores() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("dealerId", WorkApplication.getDealerId());
        params.put("startPage", startPage);
        params.put("name",searchContent.getText().toString().trim());
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // Captured per request so the callbacks compare against the generation at send time rather
        // than the current one.
        final int generation = loadGeneration;
        NetTool.getInstance().request(
                StoreInfoResult.class,
                "/dosProductFlow/selectDealerOwnStore",
                params,
                new NetToolCallBackWithPreDeal<StoreInfoResult>(this) {
                    @Override
                    public void success(ConnResult<StoreInfoResult> connResult, NetTool.NetAsyncTask task) {
                        // A reload has happened since this request was sent, so its rows belong to
                        // an outdated query and are discarded.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Page 1 replaces the rows; later pages are appended.
                        if(startPage==1){
                            list.clear();
                        }
                        // Advances even when the returned page is empty.
                        startPage++;
                        // A missing result object or list throws inside this block; the exception
                        // is only printed, and the spinner and visibility updates below still run.
                        try {
                            List<DosOwnStore> list2 = connResult.getObj().getList();
                            if (list2.size()>0){
                                list.addAll(connResult.getObj().getList());
                                adapter.notifyDataSetChanged();
                                listView.onRefreshComplete();
                                MyPullToRefreshListView.loadMore(listView,connResult.getObj().isHasNextPage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Ends the refresh spinner whether or not any rows arrived.
                        listView.onRefreshComplete();
                        if (list.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(ConnResult<StoreInfoResult> connResult, NetTool.NetAsyncTask task) {
                        // Outdated failures are ignored too, so they cannot end the spinner or
                        // change the views of a newer request.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // The loaded rows and startPage stay unchanged, so the next pull-up asks
                        // for the same page again.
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
