/*
 * Shows a searchable, paged list of past product batches for the current dealer and the place name
 * passed in the launching intent. initView wires the keyboard search action and calls readyLoad,
 * which binds the adapter to the shared list and sets up pull-to-refresh. Pull-down, the search
 * key and tapping the empty view all restart from page 1 through reload, while pull-up asks for
 * the page held in startPage. getHistoryProduct sends the GET request, and its callback merges the
 * rows into list, advances startPage and switches between the list and the empty view.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.purchaseinput.adapter.HistoryProductAdapter;
import com.lanbelio.business.bean.product.ProductBatchesModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史产品
 */
public class HistoryProductActivity extends BaseActivity {

    /**
     * Its text is read and sent as productName on every request, so later pages keep filtering by
     * whatever the box holds at that moment.
     */
    @InjectView(id = R.id.search_content)
    private EditText searchContent;
    @InjectView(id = R.id.listview_area)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    HistoryProductAdapter adapter;
    /**
     * Page number the next request asks for. reload resets it to 1 and each successful response
     * adds one, so pull-up fetches the following page. For example, reload sends 1, success makes
     * it 2, pull-up then sends 2 and leaves it at 3.
     */
    private int startPage;
    /**
     * The adapter is built on this list in readyLoad and is told of changes with
     * notifyDataSetChanged, so the callbacks change it in place.
     */
    private List<ProductBatch> list = new ArrayList<ProductBatch>();
    /**
     * Read from the intent's address extra in initView; getStringExtra gives null when that extra
     * is absent.
     */
    private String placeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_product);
    }

    @Override
    protected void setOnClickListener() {
        // Tapping the empty-state text retries from page 1, through onSingleClick and reload.
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.tv_nodata:
                reload();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("历史产品");
        placeName = getIntent().getStringExtra("address");
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true); other editor actions return false so
                // they keep their default handling.
                boolean flag = true;
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        startPage = 1;
                        // Closes the keyboard before the new search restarts at page 1.
                        hideDefaultSoftInput();
                        reload();
                        break;
                    default:
                        flag = false;
                        break;
                }
                return flag;
            }
        });
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage = 1;
        getHistoryProduct();
    }

    public void readyLoad(){
        adapter = new HistoryProductAdapter(this, list, this);
        listView.setAdapter(adapter);
        // BOTH enables pull-down for a full refresh and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here, so the startPage already advanced by the last success is
                // requested and its rows are appended.
                getHistoryProduct();
            }
        });
        // Initial load of page 1 once the adapter and listener are in place.
        reload();
    }

    public void getHistoryProduct() {
        Map<String,Object> params = new HashMap<>();
        params.put("dealerId", WorkApplication.getDealerId());
        params.put("placeName", placeName);
        params.put("startPage",startPage);
        params.put("pageSize",ConstantsFlag.PAGE_SIZE);
        params.put("productName",searchContent.getText().toString());
        NetTool.getInstance().request(ProductBatchesModel.class, "/historyInputController/getHistoryBatch", params, new NetToolCallBackWithPreDeal<ProductBatchesModel>(this) {
            @Override
            public void success(ConnResult<ProductBatchesModel> connResult, NetTool.NetAsyncTask client) {
                // A response for page 1 replaces the list; responses for later pages are appended
                // after the existing rows.
                if (startPage == 1) {
                    list.clear();
                }
                startPage++;
                try {
                    list.addAll(connResult.getObj().getList());
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    // Hands the server's hasNextPage flag to the shared helper together with the
                    // list view.
                    MyPullToRefreshListView.loadMore(listView,connResult.getObj().isHasNextPage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called again outside the try, so the pull indicator finishes even when reading
                // the result throws.
                listView.onRefreshComplete();
                // An empty list hides the list and shows the tappable no-data text instead.
                if(list.size()==0){
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }else{
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<ProductBatchesModel> connResult, NetTool.NetAsyncTask client) {
                // On failure the rows already shown and startPage stay as they were, so a retry
                // asks for the same page again.
                listView.onRefreshComplete();
                if(list.size()==0){
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }else{
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }
}
