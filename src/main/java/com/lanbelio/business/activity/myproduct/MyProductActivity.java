/*
 * Shows the dealer's products in a paged pull-to-refresh list, with a type filter and a search
 * entry. initView sets page 1 and readyLoad attaches a ProductAdapter over the shared list,
 * registers the pull listeners and loads the first page. startPage and list are shared by every
 * request: reload resets startPage to 1, and each successful response clears the list when on page
 * 1, appends the new rows and advances startPage so a pull-up fetches the next page. Picking a
 * type sets productTypeId and reloads. An empty result shows the tappable no-data text instead of
 * the list.
 */
package com.lanbelio.business.activity.myproduct;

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
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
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

/**
 * 我的产品
 */
public class MyProductActivity extends BaseActivity {
    @InjectView(id = R.id.listview_myproduct)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.filter_not_head)
    private LinearLayout filterNotHead;
    @InjectView(id = R.id.search)
    private LinearLayout search;
    @InjectView(id = R.id.type)
    private TextView type;
    private ProductAdapter adapter;
    /**
     * The same instance is handed to ProductAdapter, so it is changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<ProductType> list = new ArrayList<ProductType>();
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    /**
     * -1 means no type filter; only a positive id is sent as productTypeId.
     */
    private Long productTypeId = -1L;
    /**
     * One-based number of the next page to request; each successful response adds one.
     */
    private int startPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_product);
    }

    @Override
    protected void setOnClickListener() {
        search.setOnClickListener(this);
        filterNotHead.setOnClickListener(this);
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.filter_not_head:
                Intent intent1 = new Intent(this, ProductTypeActivity.class);
                startActivityForResult(intent1, ConstantsFlag.GET_PRODUCT_TYPE);
                break;
            case R.id.search:
                Intent intent = new Intent(getActivity(), ProductSearchActivity.class);
                intent.putExtra("mySearch", true);
                startActivity(intent);
                break;
            // Tapping the no-data text restarts loading from page 1.
            case R.id.tv_nodata:
                reload();

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ConstantsFlag.GET_PRODUCT_TYPE:
                // data is read only for RESULT_OK, but reload runs either way, so a cancelled pick
                // refetches page 1 with the previous filter; a picked id of 5 makes the next
                // request send productTypeId 5.
                if (resultCode == RESULT_OK) {
                    StringUtil.setTextForView(type, data.getStringExtra("type"));
                    productTypeId = data.getLongExtra("id", -1);
                }
                reload();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        startPage = 1;
        showTopBack();
        showTopTitle("我的产品");
        search.setVisibility(View.VISIBLE);
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage = 1;
        getMyProductInfo();
    }

    private void readyLoad() {
        adapter = new ProductAdapter(this, list, true);
        listView.setAdapter(adapter);
        // BOTH mode: pulling down resets to page 1 through reload, while pulling up requests
        // whatever page startPage holds without resetting it.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMyProductInfo();

            }
        });
        reload();
    }


    /**
     * 获取我的产品
     */
    public void getMyProductInfo() {
        // Each request sends the current page, the shared page size, the dealer id from
        // WorkApplication and state 9, plus the type id when a filter is chosen.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("startPage", startPage);
        paramMap.put("pageSize", ConstantsFlag.PAGE_SIZE);
        paramMap.put("dealerId", WorkApplication.getDealerId());
        paramMap.put("state", 9);
        if (productTypeId > 0) {
            paramMap.put("productTypeId", productTypeId);
        }

        // The token header is set on the shared HttpUtil instance before every request, so each
        // page uses the current token.
        String token = WorkApplication.getmSpUtil().getToken();
        HttpUtil.getInstance().putHeaderProperty("token", token);
        NetTool.getInstance().request(ProductResult.class,
                "/productType/getProductTypeByPid", paramMap, new NetToolCallBackWithPreDeal<ProductResult>(
                        this) {
                    @Override
                    public void success(ConnResult<ProductResult> result, NetTool.NetAsyncTask task) {
                        // Example: reload sets startPage to 1, the response clears the list,
                        // appends page 1 and moves startPage to 2; a pull-up then requests page 2
                        // and appends it.
                        if (startPage == 1) {
                            list.clear();
                        }
                        startPage++;
                        // If reading the result throws, the exception is printed and the list
                        // keeps its earlier rows, while startPage has already advanced.
                        try {
                            list.addAll(result.getObj().getList());
                            adapter.notifyDataSetChanged();
                            listView.onRefreshComplete();
                            // The hasNextPage flag from the response is passed on to
                            // MyPullToRefreshListView.loadMore.
                            MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called again outside the try, so the refresh indicator stops even when
                        // the try block threw before its own call.
                        listView.onRefreshComplete();
                        // With no rows, the list is hidden and the no-data text is shown; tapping
                        // that text calls reload.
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
                        // On failure the list keeps its rows; the visibility only follows whether
                        // any rows are already loaded, so earlier pages stay on screen.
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
