/*
 * Two paged lists on one screen: dealers, and products of the selected dealer. reload fetches
 * dealers in pages of 100, and the first response arriving while id is null selects the first
 * dealer and starts its product fetch. Products are requested by dealerId; the first page rebuilds
 * the product adapter and later pages append to it. Pull-down on either list restarts it at page 1
 * and pull-up fetches the next page. onActivityResult forwards selections from request 1023 to
 * this screen's caller and closes.
 */
package com.lanbelio.business.activity.dealerproductlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealerproductlibrary.adapter.DealerInfoAdapter;
import com.lanbelio.business.activity.dealerproductlibrary.adapter.DealerProductLibraryAdapter;
import com.lanbelio.business.bean.dealmanage.SupplierProductListModle;
import com.lanbelio.business.bean.product.AllDealerModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品采购
 */

public class ClientBuyProductActivity extends BaseActivity {

    @InjectView(id = R.id.choose_dealer_list)
    private PullToRefreshListView listView;

    @InjectView(id = R.id.goods_list)
    private PullToRefreshListView goodsListview;

    @InjectView(id = R.id.factory_info)
    private TextView factoryInfo;

    /**
     * Dealer rows, shared by reference with DealerInfoAdapter; cleared only when a page-1 response
     * arrives.
     */
    private List<DealerBasicInfo> list = new ArrayList<DealerBasicInfo>();

    /**
     * Product rows shared with DealerProductLibraryAdapter, cleared on each page-1 response.
     */
    private List<SupplierProduct> goodsList = new ArrayList<>();

    private DealerInfoAdapter adapter;

    private DealerProductLibraryAdapter goodsAdapter;
    /**
     * Next page to request for each list; incremented after each successful response and set back
     * to 1 by reload or reloadGoods.
     */
    private int startPage;
    private int goodsStartPage;

    /**
     * Selected dealer, passed to the product adapter and to the factory info screen.
     */
    public DealerBasicInfo dealerBasicInfo;

    /**
     * Sent as dealerId in every product request; getDealerInfo fills it from the first dealer
     * while it is still null.
     */
    public Long id;

    public String supplierName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_buy_product);
    }

    @Override
    protected void reload() {
        startPage=1;
        getDealerInfo();
    }
    /**
     * Restarts product paging at page 1; a null argument keeps the current dealer.
     */
    public void reloadGoods(DealerBasicInfo dealerBasicInfo){
        goodsStartPage=1;
        if(dealerBasicInfo!=null){
            this.dealerBasicInfo=dealerBasicInfo;
        }

        getGoodsInfo();
    }
    @Override
    protected void setOnClickListener() {
        factoryInfo.setOnClickListener(this);
    }


    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.factory_info:
                //工厂信息
                Intent intent = new Intent(ClientBuyProductActivity.this, DealerInfoActivity.class);
                // Passes the selected dealer as extra "dealerInfo"; it is still null if no dealer
                // page has loaded yet.
                intent.putExtra("dealerInfo", dealerBasicInfo);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("商品采购");

        readyLoad();
    }


    private void readyLoad() {

        // This activity serves both as context and as the activity argument.
        adapter = new DealerInfoAdapter(this, list, this);

        listView.setAdapter(adapter);
        // BOTH enables pull-down, which calls reload, and pull-up, which fetches the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                getDealerInfo();
            }
        });
        //默认加载第一条经销商商品的信息


        reload();
    }
    /**
     * Creates a fresh product adapter bound to the current dealerBasicInfo and attaches its
     * refresh listeners; getGoodsInfo calls it for each first page.
     */
    public void readloadGoods(){
        goodsAdapter = new DealerProductLibraryAdapter(this, goodsList, this,dealerBasicInfo);

        goodsListview.setAdapter(goodsAdapter);
        goodsListview.setMode(PullToRefreshBase.Mode.BOTH);

        goodsListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts the current dealer's products from page 1.
                reloadGoods(dealerBasicInfo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                getGoodsInfo();
            }
        });
    }


    public void getDealerInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("startPage", startPage);
        // Dealer pages are fixed at 100 rows, while product pages use ConstantsFlag.PAGE_SIZE.
        params.put("pageSize", 100);
        params.put("state",1);
        NetTool.getInstance().request(AllDealerModel.class, "/dealerProductLibrary/selectDealer", params, new NetToolCallBackWithPreDeal<AllDealerModel>(this) {
            @Override
            public void success(ConnResult<AllDealerModel> connResult, NetTool.NetAsyncTask asyncTask) {

                // Page 1 means a fresh load, so old rows go first; for example reload sets 1, the
                // response fills page 1, and startPage becomes 2 for the next pull-up.
                if (startPage == 1) {
                    list.clear();
                }
                startPage++;

                // Any exception here, such as a null obj or list, is printed, and the refresh
                // indicator is still stopped below.
                try {
                    list.addAll(connResult.getObj().getList());
                    listView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
                    //默认显示第一条经销商数据
                    if(list.size()>0&&id==null){
                        id=list.get(0).getId();
                        supplierName=list.get(0).getName();
                        dealerBasicInfo=list.get(0);
                        reloadGoods(dealerBasicInfo);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // Repeated outside the try so the indicator stops even when handling the response
                // throws.
                listView.onRefreshComplete();
            }


            @Override
            public void fail(ConnResult<AllDealerModel> connResult, NetTool.NetAsyncTask asyncTask) {
                // Failure only stops the indicator; the page counter is unchanged, so the next
                // pull-up asks for the same page again.
                listView.onRefreshComplete();
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }
    public void getGoodsInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("startPage", goodsStartPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // Filters products by the selected dealer's id; it is null if this runs before any dealer
        // has loaded.
        params.put("dealerId",id);
        params.put("state",1);
        NetTool.getInstance().request(SupplierProductListModle.class, "/dealerProductLibrary/selectProductLibrary", params, new NetToolCallBackWithPreDeal<SupplierProductListModle>(this) {
            @Override
            public void success(ConnResult<SupplierProductListModle> connResult, NetTool.NetAsyncTask asyncTask) {

                // Same paging rule as the dealer list: page 1 clears the old products before the
                // new ones are added.
                if (goodsStartPage == 1) {
                    goodsList.clear();
                }
                goodsStartPage++;

                try {
                    goodsList.addAll(connResult.getObj().getList());
                    // The first page rebuilds the goods adapter and its refresh listener, binding
                    // the dealer that is current at that moment; later pages append to it.
                    if (goodsStartPage == 2 || goodsAdapter == null) {
                        readloadGoods();
                    } else {
                        goodsAdapter.notifyDataSetChanged();
                    }
                    goodsListview.onRefreshComplete();
                    MyPullToRefreshListView.loadMore(goodsListview, connResult.getObj().isHasNextPage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Repeated outside the try so the indicator stops even when handling the response
                // throws.
                goodsListview.onRefreshComplete();
            }


            @Override
            public void fail(ConnResult<SupplierProductListModle> connResult, NetTool.NetAsyncTask asyncTask) {
                // Failure only stops the indicator, leaving goodsStartPage unchanged for a retry.
                goodsListview.onRefreshComplete();
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1023 with RESULT_OK is handled; the two selection lists are passed
        // unchanged to this screen's caller under new extra names, and then this screen finishes.
        if (requestCode == 1023 && resultCode == RESULT_OK) {
            List chooseFormatList = (List) data.getSerializableExtra("chooseFormat");
            List orderDetailList = (List) data.getSerializableExtra("orderDetail");
            Intent intent = new Intent();
            intent.putExtra("selectedList", (Serializable) chooseFormatList);
            intent.putExtra("selectedOrderList", (Serializable) orderDetailList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
