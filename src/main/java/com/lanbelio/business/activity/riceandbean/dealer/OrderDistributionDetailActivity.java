/*
 * Shows one delivery order. The customer, order code, totals, memo and address are taken from the
 * order passed in by enterIn, and the order's line items are fetched from the server into a list
 * view. initView reads the extra, fills the header with showBaseInfo and then requests the items.
 * reload does nothing here, so the items load only once.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.adapter.DownlineOrderDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDetailsVO;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDistributionDetailActivity extends BaseActivity{

    @InjectView(id = R.id.listView_orderDetail)
    private ListViewWithMostHeight listView;

    private DownlineOrderDetailAdapter adapter;

    /**
     * Read from the "orderInfo" extra in initView. Both showBaseInfo and getDetailInfo depend on
     * it.
     */
    private DownlineOrderManageVO orderInfo;

    @InjectView(id = R.id.kehu_name)
    private TextView kehu_name;

    @InjectView(id = R.id.kehu_phone)
    private TextView kehu_phone;

    @InjectView(id = R.id.order_num)
    private TextView orderNum;

    @InjectView(id = R.id.total_weight)
    private TextView totalWeight;

    @InjectView(id = R.id.total_amount)
    private TextView totalAmount;

    @InjectView(id = R.id.service_money)
    private TextView serviceMoney;

    @InjectView(id = R.id.order_introduce)
    private TextView orderIntroduce;

    @InjectView(id = R.id.passAndReturn)
    private LinearLayout passAndReturn;

    @InjectView(id = R.id.address)
    private TextView address;

    /**
     * Replaced by the server's list on each successful response.
     */
    List<DownlineOrderDetailsVO> list = new ArrayList<>();

    private CommonDialog outDialog;
    /**
     * The caller gets any result under request code 1025.
     */
    public static void enterIn(Activity activity, DownlineOrderManageVO orderManageVO) {
        Intent intent = new Intent(activity, OrderDistributionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInfo", orderManageVO);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1025);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_distribution_detail);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View view) {

    }

    /**
     * The header is filled before the request goes out, so it shows even if the item request
     * fails.
     */
    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("订单详情");

        orderInfo = (DownlineOrderManageVO) getIntent().getSerializableExtra("orderInfo");

        showBaseInfo();

        getDetailInfo();
    }

    @Override
    protected void reload() {

    }

    /**
     * Sends the order id as "orderId" in a GET and parses the reply with the named method of
     * JsonParseDemo.
     */
    private void getDetailInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderInfo.getId());
        NetTool.getInstance()
                .request(List.class,
                        "/kehuOrder/orderDetail",
                        params,
                        new NetToolCallBackWithPreDeal<List>(this) {
                            @Override
                            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                                // Whatever getObj returns becomes the list, with no check of the
                                // result's success flag. A new adapter is built over it on each
                                // response.
                                list = result.getObj();
                                adapter = new DownlineOrderDetailAdapter(OrderDistributionDetailActivity.this, list);
                                listView.setAdapter(adapter);

                            }

                            @Override
                            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {

                            }
                        }, JsonParseDemo.class, "parseOrderDetail", HttpUtil.HsltHttpRequestMethod.GET
                );
    }

    private void showBaseInfo() {

        StringUtil.setTextForView(kehu_name, orderInfo.getReceiveName());
        StringUtil.setTextForView(kehu_phone, orderInfo.getReceivePhone());
        StringUtil.setTextForView(orderNum, orderInfo.getCode());
        // The weight is shown doubled, so a weight of 3.5 shows as 7.0.
        StringUtil.setTextForView(totalWeight, orderInfo.getWeight().multiply(new BigDecimal(2)) + "");
        // String concatenation turns a null bill or service charge into the text "null" rather
        // than an empty field.
        StringUtil.setTextForView(totalAmount, "" + orderInfo.getBillMoney());
        StringUtil.setTextForView(serviceMoney, "" + orderInfo.getServiceCharge());
        // A memo that StringUtil.isNull treats as empty is replaced by the placeholder "无".
        if (StringUtil.isNull(orderInfo.getMemo()))
            StringUtil.setTextForView(orderIntroduce, "无");
        else
            StringUtil.setTextForView(orderIntroduce, orderInfo.getMemo());
        // The four address parts are joined with no separator, so "A", "B", "C" and "D" show as
        // "ABCD".
        StringUtil.setTextForView(address,
                orderInfo.getReceiveProvince()
                        + orderInfo.getReceiveCity()
                        + orderInfo.getReceiveCounty()
                        + orderInfo.getReceiveAddress());
    }

}
