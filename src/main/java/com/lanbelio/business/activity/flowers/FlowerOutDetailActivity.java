/*
 * Shows one flower out-order: the header fields come from the FlowerOutOrder passed in the
 * launching intent, and the line items are fetched from "/flowerOut/getOutDetailInfo" using that
 * order's id. enterIn puts the order in a bundle under "outOrderInfo", stored as the extra "info",
 * and initView reads it back with the same keys before anything else uses info. The fetched items
 * are appended to list. The adapter built in initDta wraps that list, so notifyDataSetChanged is
 * enough to show them.
 */
package com.lanbelio.business.activity.flowers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.flowers.adapter.FlowerOutDetailAdapter;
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
import com.lanbelio.model.flower.FlowerOutOrder;
import com.lanbelio.modelVO.flower.FlowerOutOrderDetailResult;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowerOutDetailActivity extends BaseActivity {
    @InjectView(id = R.id.flower_out_detail_listView)
    private ListView detailList;
    @InjectView(id = R.id.flower_out_detail_address)
    private TextView address;
    @InjectView(id = R.id.flower_out_detail_data)
    private TextView date;
    @InjectView(id = R.id.flower_out_detail_money)
    private TextView money;
    @InjectView(id = R.id.flower_out_detail_num)
    private TextView num;
    @InjectView(id = R.id.flower_out_detail_offlineName)
    private TextView offlineName;
    @InjectView(id = R.id.flower_out_detail_offlinePhone)
    private TextView offlinePhone;
    private FlowerOutDetailAdapter outDetailAdapter;
    private FlowerOutOrder info;
    /**
     * Shared with outDetailAdapter. Only the detail request's success callback fills it, and
     * nothing clears it, so each successful request appends to what is already there.
     */
    private List<FlowerOutOrderDetailResult> list = new ArrayList<FlowerOutOrderDetailResult>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_out_detail);
    }
    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("花卉出库订单详情");
        // The activity must be started through enterIn or with the same two keys; getBundleExtra
        // returns null when "info" is absent, and this line would then throw.
        info = (FlowerOutOrder)getIntent().getBundleExtra("info").get("outOrderInfo");
        // The request goes out before initDta creates outDetailAdapter over list; the success
        // callback later calls notifyDataSetChanged on that adapter.
        getOutOrderDetail();
        initDta();
    }
    protected void initDta(){
        StringUtil.setTextForView(offlineName,info.getClientName());
        StringUtil.setTextForView(offlinePhone,info.getClientPhone());
        // Total quantity and money may be null; a null is shown as empty text rather than the
        // string "null".
        if(info.getTotalNum()!=null) {
            StringUtil.setTextForView(num, info.getTotalNum().toString());
        }else{
            StringUtil.setTextForView(num, "");
        }
        if(info.getTotalMoney()!=null) {
            StringUtil.setTextForView(money, info.getTotalMoney().toString());
        }else{
            StringUtil.setTextForView(money, "");
        }
        date.setText(DateUtils.formatMinute(info.getCreateDate()));
        address.setText(info.getAddress());
        outDetailAdapter = new FlowerOutDetailAdapter(this,list);
        detailList.setAdapter(outDetailAdapter);
    }
    /**
     * Sends the order id as the only GET parameter; the response is parsed with JsonParseDemo
     * under the "flowerSell" key into a raw List.
     */
    protected void getOutOrderDetail(){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id",info.getId());

        NetTool.getInstance().request(List.class,"/flowerOut/getOutDetailInfo",map,new NetToolCallBackWithPreDeal<List>(getActivity()) {
            @Override
            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                try {
                    // Any exception while appending is caught, including addAll throwing on a null
                    // getObj, and is turned into a failure toast instead of a crash.
                    list.addAll(result.getObj());
                    outDetailAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonToast.commonToast(FlowerOutDetailActivity.this, "获取订单详情失败");
                }

            }

            @Override
            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {
                // On failure, the server's or network layer's message is shown as it is.
                CommonToast.commonToast(FlowerOutDetailActivity.this, result.getMsg());
            }
        }, JsonParseDemo.class, "flowerSell", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Builds the nested-bundle layout that initView reads back and starts this screen for a result
     * with request code DEALER_FLOWER_SELL_DETAIL.
     */
    public static void enterIn(final Activity activity, FlowerOutOrder order){
        Intent intent = new Intent(activity, FlowerOutDetailActivity.class);
        Bundle b= new Bundle();
        b.putSerializable("outOrderInfo", order);
        intent.putExtra("info", b);
        activity.startActivityForResult(intent,ConstantsFlag.DEALER_FLOWER_SELL_DETAIL);
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void reload() {

    }
}
