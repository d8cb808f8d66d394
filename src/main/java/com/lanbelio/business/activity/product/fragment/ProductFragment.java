/*
 * Shows a paged, pull-to-refresh list of product records, optionally filtered by a type picked in
 * ProductTypeActivity. initFragmentView wires the clicks and the list, then reload resets
 * startPage to 1 and calls getProductInfo, which sends a GET with startPage, pageSize and an
 * optional parentId. On success, page 1 replaces the contents of the shared list and later pages
 * append to it; startPage advances and the adapter is notified. Success and failure both end the
 * refresh and switch between the list and the no-data view depending on whether the list is empty.
 */
package com.lanbelio.business.activity.product.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.product.activity.ProductSearchActivity;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.business.activity.product.adapter.ProductAdapter;
import com.lanbelio.business.bean.product.ProductResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseFragment;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.productmanage.ProductType;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductFragment extends BaseFragment {

    @InjectView(id = R.id.search)
    private LinearLayout search;

    @InjectView(id = R.id.filter_not_head)
    private LinearLayout filter;

    @InjectView(id = R.id.type)
    private TextView type;

    @InjectView(id = R.id.listview_product)
    private PullToRefreshListView listView;

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    private ProductAdapter adapter;

    /**
     * The adapter is built over this same instance in readyLoad, and success only clears and adds
     * to it without replacing it, so the adapter always sees the current rows.
     */
    private List<ProductType> list = new ArrayList<ProductType>();

    // 用于请求产品类型id
    private Long productTypeId;

    // 用于存放分页第几页的信息
    private int startPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_product);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.search: // 搜索
                openActivity(ProductSearchActivity.class);
                break;
            case R.id.filter_not_head: // 筛选
                Intent intent = new Intent(getActivity(), ProductTypeActivity.class);
                startActivityForResult(intent, ConstantsFlag.GET_PRODUCT_TYPE);
                break;
            // Tapping the no-data text retries from page 1.
            case R.id.tv_nodata:
                reload();
                break;
            default:
                break;
        }
    }

    @Override
    protected void reload() {
        // Resetting to 1 makes the next success clear the list before adding rows, so a reload
        // replaces the rows instead of appending to them.
        startPage = 1;
        getProductInfo();
    }

    @Override
    protected void initFragmentView() {
        setHeadTitle("市场产品");
        hideTopBack();
        search.setVisibility(View.VISIBLE);
        setOnClickListener();
        readyLoad();
    }

    private void readyLoad() {
        adapter = new ProductAdapter(getActivity(), list, false);
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which restarts at page 1, and pull-up, which fetches the next
        // page using startPage as it stands.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getProductInfo();
            }
        });
        // Initial load of page 1 once the adapter and listeners are in place.
        reload();
    }

    private void setOnClickListener() {
        search.setOnClickListener(this);
        filter.setOnClickListener(this);
        noData.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ConstantsFlag.GET_PRODUCT_TYPE:
                if (resultCode == Activity.RESULT_OK) {
                    StringUtil.setTextForView(type, data.getStringExtra("type"));
                    // A missing id yields -1, which getProductInfo treats the same as null.
                    productTypeId = data.getLongExtra("id", -1L);
                }
                // Runs even when the picker is cancelled, so the list refreshes with the previous
                // filter still in effect.
                reload();
                break;
            default:
                break;
        }
    }

    public void getProductInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);

        // Example: after picking a type with id 7 the request carries parentId=7, while null or -1
        // leaves parentId out.
        if (productTypeId != null && productTypeId != -1) {
            map.put("parentId", productTypeId);
        }

        NetTool.getInstance().request(ProductResult.class, "/productType/getProductTypeByPid", map, new NetToolCallBackWithPreDeal<ProductResult>(
                getActivity()) {

            @Override
            public void success(ConnResult<ProductResult> result, NetTool.NetAsyncTask task) {
                // Checked before the increment, so a reload's first response drops the old rows
                // and startPage then becomes 2 for the next pull-up.
                if (startPage == 1) {
                    list.clear();
                }
                // Incremented before the body is read, so a response whose list cannot be read
                // still advances the page.
                startPage++;
                // A missing result object or list throws here and is only logged, and the code
                // after the catch still runs.
                try {
                    list.addAll(result.getObj().getList());
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Repeated outside the try so the refresh indicator stops even if the block threw
                // before its own call.
                listView.onRefreshComplete();
                // An empty list shows the tappable no-data view, which triggers reload.
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
            @Override
            public void fail(ConnResult<ProductResult> result, NetTool.NetAsyncTask task) {

                // Earlier pages stay in the list, and startPage is not advanced, so the next
                // pull-up asks for the same page again.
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
