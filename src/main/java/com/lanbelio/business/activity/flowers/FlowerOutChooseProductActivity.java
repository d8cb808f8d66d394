/*
 * Lets the user pick products to send out from paged stock entries, entering a number and amount
 * per row. The caller's row list arrives under chooseList. getProductStock then appends one empty
 * row for each stock entry past the current row count, naming row i after entry i; the adapter
 * holds both lists. On submit, each row with a libraryId must have a number and money within that
 * entry's stock. The whole list, chosen rows or not, is then returned under details.
 */
package com.lanbelio.business.activity.flowers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.flowers.adapter.FlowerSellChooseProductAdapter;
import com.lanbelio.business.bean.flowers.FlowerStockOrderModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.flower.FlowerLibrary;
import com.lanbelio.model.flower.FlowerOutOrderDetail;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//出库选择产品
public class FlowerOutChooseProductActivity extends BaseActivity {
    @InjectView(id = R.id.flower_sell_choose_submit)
    private Button submit;
    /**
     * Page number for the stock request. initView sets it to 1, and a page-1 reply replaces the
     * stock list instead of appending to it.
     */
    private int startPage;
    @InjectView(id = R.id.listview_flower_sell_choose)
    private PullToRefreshListView listView;
    private FlowerSellChooseProductAdapter chooseProductAdapter;

    /**
     * Stock entries loaded so far, shared with the adapter and used by checkInfo to check
     * quantities.
     */
    private List<FlowerLibrary> libraries = new ArrayList<>();
    private List<FlowerOutOrderDetail> orderDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_sell_choose);

    }

    @Override
    protected void setOnClickListener() {
        submit.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.flower_sell_choose_submit:
                checkInfo();
                break;
        }
    }

    //信息校验
    private void checkInfo() {
        // An empty row list is rejected before the per-row checks.
        if (orderDetails.size() == 0) {
            CommonToast.commonToast(this, "您还没有选择产品");
            return;
        }

        for (int i = 0; i < orderDetails.size(); i++) {
            FlowerOutOrderDetail out = orderDetails.get(i);
            // Rows without a libraryId are unchosen and skip every check. Row numbers in the
            // messages count from 1, so index 0 is row 1.
            if (out.getLibraryId() != null) {
                if (out.getNum() == null || StringUtils.isNull(out.getNum().toString())) {
                    CommonToast.commonToast(FlowerOutChooseProductActivity.this, "您还没有输入第" +(i+1) + "行的数量");
                    return;
                }
                if (out.getMoney() == null || StringUtils.isNull(out.getMoney().toString())) {
                    CommonToast.commonToast(FlowerOutChooseProductActivity.this, "您还没有输入第" + (i+1)+ "行的金额");
                    return;
                }
                // The row is checked against the stock entry it was chosen from, found by its id.
                for (FlowerLibrary library : libraries) {
                    // If stock minus the requested number falls below zero, the submit stops. For
                    // example, stock 5 and number 7 give -2.
                    if (out.getLibraryId().equals(library.getId()) && library.getLibraryNum() - out.getNum() < 0) {
                        CommonToast.commonToast(FlowerOutChooseProductActivity.this, "第" + (i+1) + "行的数量超标");
                        return;
                    }
                }
            }

        }
        Intent intent = new Intent();
        // The whole list is returned, chosen and unchosen rows alike; the caller filters by
        // libraryId.
        intent.putExtra("details", (Serializable) orderDetails);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("选择产品");

        // The caller's list replaces the empty default before the adapter is built, so the adapter
        // and the stock callback both work on it.
        orderDetails = (List<FlowerOutOrderDetail>) getIntent().getSerializableExtra("chooseList");
        chooseProductAdapter = new FlowerSellChooseProductAdapter(FlowerOutChooseProductActivity.this, orderDetails, libraries);
        listView.setAdapter(chooseProductAdapter);

        startPage = 1;
        getProductStock();
    }

    //获取产品库存
    protected void getProductStock() {

        Map<String, Object> param = new HashMap<>();
        param.put("startPage", startPage);
        // Up to 100 stock entries are requested per page.
        param.put("pageSize", 100);
        NetTool.getInstance().request(FlowerStockOrderModel.class, "/flowerLibrary/getLibraryList", param, new NetToolCallBackWithPreDeal<FlowerStockOrderModel>(getActivity()) {
            @Override
            public void success(ConnResult<FlowerStockOrderModel> connResult, NetTool.NetAsyncTask netAsyncTask) {
                List<FlowerLibrary> list = connResult.getObj().getList();
                // Clearing on page 1 means loading that page again does not duplicate entries.
                if (startPage == 1) {
                    libraries.clear();
                }
                try {
                    libraries.addAll(list);
                    // Rows are added only for entries past the current row count, keeping rows
                    // already filled in. For example, 3 passed-in rows and 5 entries add rows for
                    // entries 3 and 4, named from those entries.
                    if (orderDetails.size() < libraries.size()){
                        for (int i = orderDetails.size(); i < libraries.size(); i++){
                            FlowerLibrary library = libraries.get(i);
                            FlowerOutOrderDetail detail =new FlowerOutOrderDetail();
                            detail.setProductName(library.getProductName());
                            orderDetails.add(detail);
                        }
                    }
                    chooseProductAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whether more pages can load follows the server's hasNextPage flag; the refresh
                // indicator is stopped afterwards.
                MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
                listView.onRefreshComplete();

            }

            @Override
            public void fail(ConnResult<FlowerStockOrderModel> connResult, NetTool.NetAsyncTask netAsyncTask) {
                // A failure shows the server's message and leaves the loaded entries and rows as
                // they were.
                CommonToast.commonToast(FlowerOutChooseProductActivity.this, connResult.getMsg());
            }
        });
    }


    @Override
    protected void reload() {

    }
}
