/*
 * Shows one offline order. The total weight, total money and QR image come from the OfflineOrderVo
 * passed in the "info" extra, while the line items are fetched from /offlineOrder/goDetail.
 * initView must read info before getOrderDetailInfo runs, because the request uses info's id. The
 * reply is parsed as a raw List through JsonParseDemo under the "ordeDetails" key, and success
 * binds a new HistoryOrderDetailAdapter over the returned list.
 */
package com.lanbelio.business.activity.qrcodedeal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.qrcodedeal.adapter.HistoryOrderDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.offlineCustomer.OfflineOrderDetailVo;
import com.lanbelio.modelVO.offlineCustomer.OfflineOrderVo;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名称：HistoryOrderDetailActivity 类描述：显示订单明细和二维码图片
 */
public class HistoryOrderDetailActivity extends BaseActivity {
    @InjectView(id = R.id.listview)
    private ListView listView;
    @InjectView(id = R.id.qr_code)
    private ImageView qrCode;
    @InjectView(id = R.id.total_weight)
    private TextView totalWeight;
    @InjectView(id = R.id.total_money)
    private TextView totalMoney;
    /**
     * This is filled from the intent in initView and read again by getOrderDetailInfo for the
     * order id.
     */
    private OfflineOrderVo info;
    private List<OfflineOrderDetailVo> list = new ArrayList<OfflineOrderDetailVo>();
    private HistoryOrderDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_detail);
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
        showTopTitle("订单信息、二维码图片");
        // The caller must put an OfflineOrderVo under "info". The lines that follow and the detail
        // request all dereference it.
        info = (OfflineOrderVo) getIntent().getSerializableExtra("info");
        // The weight and money values are shown as they are, with their unit characters appended.
        // They are not formatted.
        totalWeight.setText(info.getTotalWeight().toString() + "斤");
        totalMoney.setText(info.getTotalMoney().toString() + "元");
        // The QR image URL is the global image base with the order's picPath appended directly,
        // with no separator added.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + info.getPicPath(), qrCode);
        getOrderDetailInfo();
    }

    /**
     * 获取订单明细
     */
    @SuppressWarnings("unchecked")
    public void getOrderDetailInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The id is sent as a String. The stored token travels as a query parameter here, not as a
        // header.
        map.put("id", String.valueOf(info.getId()));
        map.put("token", WorkApplication.getmSpUtil().getToken());
        NetTool.getInstance().request(
                List.class, "/offlineOrder/goDetail", map,
                new NetToolCallBackWithPreDeal<List>(
                        HistoryOrderDetailActivity.this) {

                    @Override
                    public void success(ConnResult<List> obj, NetTool.NetAsyncTask task) {
                        try {
                            // The list field is replaced by the server's list rather than filled,
                            // so each success builds a fresh adapter over that new object.
                            list = obj.getObj();
                            if (list != null && list.size() > 0) {
                                adapter = new HistoryOrderDetailAdapter(HistoryOrderDetailActivity.this, list);
                                listView.setAdapter(adapter);
                            }
                            // Binding here runs whatever the size check above found, so an empty
                            // result also replaces any earlier rows in the list view.
                            adapter = new HistoryOrderDetailAdapter(HistoryOrderDetailActivity.this, list);
                            listView.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ConnResult<List> obj, NetTool.NetAsyncTask task) {
                        // A failure only shows a toast. The list view keeps whatever it showed
                        // before.
                        CommonToast
                                .commonToast(HistoryOrderDetailActivity.this,
                                        "查询失败，请检查网络！");
                    }

                }, JsonParseDemo.class, "ordeDetails",
                HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    public void onSingleClick(View view) {

    }
}
