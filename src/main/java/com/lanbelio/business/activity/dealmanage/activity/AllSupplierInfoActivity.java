/*
 * Shows a paged list of suppliers fetched from the server, filtered by the text in the search box,
 * with pull-down to start again and pull-up to load more. The startPage counter and the list are
 * shared by all the request paths. reload sets the counter to 1, and each successful response adds
 * its rows to the list and moves the counter on, so the next pull-up asks for the following page.
 * readyLoad creates the adapter before making the first request, so the success callback always
 * has an adapter to notify. After every response, success or failure, the list view is hidden and
 * the tap-to-retry empty view is shown whenever the list is empty.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealmanage.adapter.AllSupplierInfoAdapter;
import com.lanbelio.business.bean.product.AllSupplierModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.dealermanage.SupplierInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择全部供应商
 */

public class AllSupplierInfoActivity extends BaseActivity {
    /**
     * Page to request next. reload sets it to 1, and each successful response adds one, so it
     * points one past the last page appended.
     */
    private int startPage;
    private AllSupplierInfoAdapter adapter;
    /**
     * The adapter is built on this same instance, so it is changed in place with clear and addAll
     * rather than replaced.
     */
    private List<SupplierInfoVO> list = new ArrayList<>();
    @InjectView(id = R.id.search_content)
    private EditText content;
    @InjectView(id = R.id.choose_dealer_list)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_supplier);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        // Tapping the empty view starts the query again from page 1.
        if(v.getId()==R.id.tv_nodata){
            reload();
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("选择厂家");
        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isDone = false;
                // Only the keyboard's search action runs a query. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideDefaultSoftInput();
                    reload();
                    isDone = true;
                }
                return isDone;
            }
        });
        readyLoad();
    }

    @Override
    protected void reload() {
        // Restarting at page 1 makes the success callback clear the old rows instead of appending
        // to them.
        startPage = 1;
        getSupplierInfo();
    }

    private void readyLoad() {
        adapter = new AllSupplierInfoAdapter(this, list, this);
        listView.setAdapter(adapter);
        // BOTH turns on pull-down, which runs reload, and pull-up, which fetches the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // There is no reset here, so this requests the current startPage, the page after
                // the last one loaded.
                getSupplierInfo();
            }
        });
        reload();
    }

    /**
     * 查询厂家列表
     */
    public void getSupplierInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // The key is read from the box on every request, pull-ups included, and is trimmed; an
        // empty box sends an empty string.
        params.put("key", content.getText().toString().trim());
        params.put("state", 1);
        params.put("type", null);
        NetTool.getInstance().request(AllSupplierModel.class,
                "/supplierOrderConnect/selectSuppliers", params,
                new NetToolCallBackWithPreDeal<AllSupplierModel>(
                        AllSupplierInfoActivity.this) {

                    @Override
                    public void success(
                            ConnResult<AllSupplierModel> result,
                            NetTool.NetAsyncTask task) {
                        // 第一页时清空旧数据
                        if (startPage == 1) {
                            list.clear();
                        }
                        // The counter moves on before the payload is read, so it advances even if
                        // reading the list below throws.
                        startPage++;
                        // An exception from a missing obj or list is caught here, so the refresh
                        // indicator and the empty-state toggle below still run.
                        try {
                            list.addAll(result.getObj().getList());
                            listView.onRefreshComplete();
                            adapter.notifyDataSetChanged();
                            MyPullToRefreshListView.loadMore(listView, result
                                    .getObj().isHasNextPage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This is repeated outside the try so the refresh indicator stops even
                        // when the try exits early.
                        listView.onRefreshComplete();
                        if(list.size() == 0){
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(
                            ConnResult<AllSupplierModel> result,
                            NetTool.NetAsyncTask task) {
                        // On failure the list and startPage stay as they were, so a later pull-up
                        // asks for the same page again.
                        listView.onRefreshComplete();
                        if(list.size() == 0){
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);

    }

}
