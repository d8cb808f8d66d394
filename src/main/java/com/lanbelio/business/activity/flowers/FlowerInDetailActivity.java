/*
 * Shows one purchase-in record. enterIn packs the FlowerInOrder into the intent, and initView
 * reads it back and fills the header fields from it. initView then binds an adapter to an empty
 * line list and requests that order's lines from the server by id. The lines arrive asynchronously
 * and are appended to the list the adapter already holds. The click and reload hooks do nothing.
 */
package com.lanbelio.business.activity.flowers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.flowers.adapter.FlowerInDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.flower.FlowerInOrder;
import com.lanbelio.model.flower.FlowerInOrderDetail;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//花卉进货记录详情
public class FlowerInDetailActivity extends BaseActivity {
    /**
     * The order passed in under the key orderInfo. initView sets it before initData and
     * getOrderDetail read it.
     */
    private FlowerInOrder info;
    private FlowerInDetailAdapter detailAdapter;
    @InjectView(id = R.id.flower_in_detail_data)
    private TextView data;
    @InjectView(id = R.id.flower_in_detail_supplierName)
    private TextView supplierName;
    @InjectView(id = R.id.flower_in_detail_supplierPhone)
    private TextView supplierPhone;
    @InjectView(id = R.id.flower_in_detail_num)
    private TextView allNum;
    @InjectView(id = R.id.flower_in_detail_money)
    private TextView allMoney;
    @InjectView(id = R.id.flower_in_detail_address)
    private TextView address;
    @InjectView(id = R.id.flower_in_detail_listView)
    private ListView listView;
    /**
     * Starts empty and is filled only by getOrderDetail; the adapter is built over this same list.
     */
    private List<FlowerInOrderDetail> inOrderDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_in_detail);

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    protected void reload() {

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("花卉采购订单详情");

        // getExtras is read directly, which matches how enterIn opens this screen: it always sets
        // the bundle.
        info = (FlowerInOrder) getIntent().getExtras().get("orderInfo");
        initData();
        detailAdapter = new FlowerInDetailAdapter(this, inOrderDetails);
        listView.setAdapter(detailAdapter);

        // The header fields are already visible from the passed order while the lines load.
        getOrderDetail();

    }

    //获取订单详情
    protected void getOrderDetail() {

        Map<String, Object> param = new HashMap<>();
        // Only the order id is sent, and the last argument makes the request a GET.
        param.put("id", info.getId());
        NetTool.getInstance().request(List.class, "/flowerIn/getInDetailInfo", param, new NetToolCallBackWithPreDeal<List>(getActivity()) {
            @Override
            public void success(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                try {
                    List<FlowerInOrderDetail> list = connResult.getObj();
                    // The result is appended, not replaced. Any exception while reading or showing
                    // it is reported as a load-failure toast.
                    inOrderDetails.addAll(list);
                    detailAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonToast.commonToast(FlowerInDetailActivity.this, "获取订单详情失败");
                }
            }

            @Override
            public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                // When the server reports a failure, its message is shown.
                CommonToast.commonToast(FlowerInDetailActivity.this, connResult.getMsg());
            }
        }, JsonParseDemo.class, "flowerProcurement", HttpUtil.HsltHttpRequestMethod.GET);
    }


    //跳进订单详情页
    public static void enterIn(Activity context, FlowerInOrder order) {
        Intent intent = new Intent(context, FlowerInDetailActivity.class);
        Bundle bundle =new Bundle();
        bundle.putSerializable("orderInfo",order);
        intent.putExtras(bundle);
        // Started for a result with this request code, so the caller can tell which screen
        // returned.
        context.startActivityForResult(intent, ConstantsFlag.DEALER_FLOWER_PROCUREMENT_DETAIL);
    }


    //显示数据
    protected void initData() {
        StringUtil.setTextForView(supplierName, info.getSupplierName());
        StringUtil.setTextForView(supplierPhone, info.getSupplierPhone());
        StringUtil.setTextForView(allNum, info.getTotalNum().toString());
        StringUtil.setTextForView(allMoney, info.getTotalMoney().toString());

        address.setText(info.getAddress());
        String  inData="";
        // A missing create date shows as empty text without calling the formatter; otherwise the
        // date is formatted to the minute.
        if (info.getCreateDate() != null) {
            inData = DateUtils.formatMinute(info.getCreateDate());
        }
        StringUtil.setTextForView(data, inData);
    }
}
