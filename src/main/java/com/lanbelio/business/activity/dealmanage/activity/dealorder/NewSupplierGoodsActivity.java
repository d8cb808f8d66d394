/*
 * Lets the user pick goods from a supplier: the upper list pages through suppliers and the lower
 * list pages through the products of one supplier. initView reads the fruit and grainOil flags,
 * then readyLoad wires both lists and calls reload, which asks for supplier page 1. When a
 * supplier page arrives while id is still null, the first supplier's id, name and record are
 * stored and reloadGoods fetches its products, and no goods request is sent before id is set. A
 * result for request 1023 carries the chosen items back to the caller and closes this screen.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealmanage.adapter.NewSupplierInfoAdapter;
import com.lanbelio.business.activity.dealmanage.adapter.SupplierProductAdapter;
import com.lanbelio.business.bean.dealmanage.SupplierProductListModle;
import com.lanbelio.business.bean.product.AllSupplierModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.modelVO.dealermanage.SupplierInfoVO;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSupplierGoodsActivity extends BaseActivity {

    @InjectView(id = R.id.factory_info)
    private TextView factoryInfo;

    @InjectView(id = R.id.choose_dealer_list)
    private PullToRefreshListView listView;

    private NewSupplierInfoAdapter adapter;

    /**
     * Suppliers shown in the upper list; a page-1 response replaces its contents and later pages
     * append to it.
     */
    private List<SupplierInfoVO> list = new ArrayList<SupplierInfoVO>();

    /**
     * Next supplier page to request; reload sets it to 1 and each successful response adds one, so
     * a pull-up asks for the following page.
     */
    private int startPage;


    /**
     * Same paging counter for the goods list, set back to 1 by reloadGoods.
     */
    private int goodsStartPage;

    /**
     * fruit and grainOil come from the launching Intent and add a productTypeParentId filter to
     * both the supplier and the goods request.
     */
    private boolean fruit;

    private boolean grainOil;

    /**
     * Supplier whose products are queried; null until a supplier page fills it, and getGoodsInfo
     * returns without a request while it is null.
     */
    public Long id;

    public String supplierName;

    @InjectView(id = R.id.goods_list)
    private PullToRefreshListView goodsListview;

    private List<SupplierProduct> goodsList = new ArrayList<SupplierProduct>();

    private SupplierProductAdapter goodsAdapter;

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    /**
     * Supplier record handed to FactoryInfoActivity when factory_info is tapped; null until the
     * first supplier page arrives.
     */
    private SupplierInfoVO supplierInfovo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_supplier_goods);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
        factoryInfo.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.factory_info:
                Intent intent = new Intent(this, FactoryInfoActivity.class);
                intent.putExtra("factory", supplierInfovo);
                startActivity(intent);
                break;
            case R.id.tv_nodata:
                // Passing null keeps the current supplierInfovo and only restarts goods paging
                // from page 1.
                reloadGoods(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        Intent data = getIntent();
        fruit = data.getBooleanExtra("fruit", false);
        grainOil = data.getBooleanExtra("grainOil", false);

        showTopBack();
        showTopTitle("选择商品");
        // Runs after the flags are read because readyLoad starts the first requests, which read
        // fruit and grainOil.
        readyLoad();
    }


    @Override
    protected void reload() {
        startPage = 1;
        getSupplierInfo();
    }


    public void reloadGoods(SupplierInfoVO supplierInfovo) {
        goodsStartPage = 1;
        // A null argument leaves the stored record unchanged; the goods query itself uses id, not
        // this record.
        if(supplierInfovo !=null){
            this.supplierInfovo=supplierInfovo;}
        getGoodsInfo();
    }

    private void readyLoad() {
        adapter = new NewSupplierInfoAdapter(this, list, this);
        listView.setAdapter(adapter);
        // BOTH enables pull-down to restart from page 1 and pull-up to fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getSupplierInfo();
            }
        });
        reload();
        // Builds the goods adapter with supplierName and id as they stand at this moment.
        readloadGoods();

    }

    public void readloadGoods() {
        goodsAdapter = new SupplierProductAdapter(this, goodsList, this, false,supplierName,id);
        goodsListview.setAdapter(goodsAdapter);
        goodsListview.setMode(PullToRefreshBase.Mode.BOTH);
        goodsListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reloadGoods(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getGoodsInfo();
            }
        });
    }

    public void getSupplierInfo() {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("startPage", startPage);
        // Suppliers are fetched 100 per page, while goods use ConstantsFlag.PAGE_SIZE.
        parameters.put("pageSize", 100);
        parameters.put("state", 1);
        if (fruit) {
            parameters.put("productTypeParentId", 111);// 水果
        }
        // If both flags are set, this put replaces the fruit value, so 107 is the one sent.
        if (grainOil) {
            parameters.put("productTypeParentId", 107);// 粮油
        }

        NetToolCallBackWithPreDeal<AllSupplierModel> callback = new NetToolCallBackWithPreDeal<AllSupplierModel>(this) {
            @Override
            public void success(ConnResult<AllSupplierModel> connResponseResult, NetTool.NetAsyncTask asyncTask) {
                // Tested before the increment: a page-1 response replaces the list, later pages
                // append.
                if (startPage == 1) {
                    list.clear();
                }
                startPage++;
                try {
                    list.addAll(connResponseResult.getObj().getList());
                    listView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    // loadMore receives hasNextPage so pull-up can stop after the last page.
                    MyPullToRefreshListView.loadMore(listView, connResponseResult.getObj().isHasNextPage());
                    // Only the first page that yields suppliers while id is null picks a default;
                    // later pages and pull-down refreshes keep the chosen supplier because id is
                    // no longer null.
                    if (list.size() > 0 && id == null) {
                        id = list.get(0).getId();
                        supplierName = list.get(0).getName();
                        supplierInfovo = list.get(0);
                        reloadGoods(supplierInfovo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Repeated outside the try so the refresh indicator stops even when reading the
                // response throws.
                listView.onRefreshComplete();
            }

            // 失败方法实现
            @Override
            public void fail(ConnResult<AllSupplierModel> connResponseResult, NetTool.NetAsyncTask asyncTask) {
                CommonToast.commonToast(NewSupplierGoodsActivity.this, connResponseResult.getMsg());
                listView.onRefreshComplete();
            }
        };

        NetTool.getInstance().request(AllSupplierModel.class, "/supplierOrderConnect/selectSuppliers", parameters, callback, HttpUtil.HsltHttpRequestMethod.GET);

    }


    public void getGoodsInfo() {
        // With no supplier id there is nothing to query, so taps on the empty view and pulls on
        // the goods list do nothing until one is set.
        if(id==null){
            return;
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("startPage", goodsStartPage);
        parameters.put("pageSize", ConstantsFlag.PAGE_SIZE);
        parameters.put("supplierId", id);
        parameters.put("state", 1);
        if (fruit) {
            parameters.put("productTypeParentId", 111);// 水果
        }
        if (grainOil) {
            parameters.put("productTypeParentId", 107);// 粮油
        }

        NetToolCallBackWithPreDeal<SupplierProductListModle> callback = new NetToolCallBackWithPreDeal<SupplierProductListModle>(this) {
            @Override
            public void success(ConnResult<SupplierProductListModle> connResult, NetTool.NetAsyncTask asyncTask) {
                if (goodsStartPage == 1) {
                    goodsList.clear();
                }
                goodsStartPage++;
                try {
                    goodsList.addAll(connResult.getObj().getList());
                    // Drops products whose state is 0 and keeps null entries; i steps back after
                    // each removal so the element shifted into slot i is checked too. Example:
                    // states [0, 0, 1] remove index 0, recheck index 0, remove again, leaving [1].
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (goodsList.get(i) != null) {
                            if (goodsList.get(i).getState() == 0) {
                                goodsList.remove(i);
                                i--;
                            }
                        }

                    }
                    goodsAdapter.notifyDataSetChanged();
                    goodsListview.onRefreshComplete();
                    MyPullToRefreshListView.loadMore(goodsListview, connResult.getObj().isHasNextPage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                goodsListview.onRefreshComplete();
                // Shows the empty view instead of the list when no product remains after
                // filtering; tapping it calls reloadGoods(null).
                if (goodsList.size() == 0) {
                    goodsListview.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    goodsListview.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            // 失败方法实现
            @Override
            public void fail(ConnResult<SupplierProductListModle> connResponseResult, NetTool.NetAsyncTask asyncTask) {
                goodsListview.onRefreshComplete();

                if (goodsList.size() == 0) {
                    goodsListview.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    goodsListview.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
        };
        NetTool.getInstance().request(SupplierProductListModle.class, "/supplierProductConnect/selectSupplierProduct", parameters, callback, HttpUtil.HsltHttpRequestMethod.GET);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1023 with RESULT_OK is forwarded; both lists are passed on under new keys
        // and the screen finishes so the caller receives them.
        if (requestCode == 1023 && resultCode == RESULT_OK) {
            List<?> selectedList = (List<?>) data.getSerializableExtra("chooseFormat");
            List<?> selectedOrderList = (List<?>) data.getSerializableExtra("orderDetail");
            Intent intent = new Intent();
            intent.putExtra("selectedList", (Serializable) selectedList);
            intent.putExtra("selectedOrderList", (Serializable) selectedOrderList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
