/*
 * Shows one product flow passed in under the productFlow extra: its store name, its send time
 * formatted by DateUtils.formatMinute, and its lines in a list. Each DosFlowDetail is copied into
 * a DealRecordDetail so the lines can be shown by ProductGoAdapter, which is built with false as
 * its last argument. Nothing on the screen is clickable.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.adapter.ProductGoAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.dealmanage.DealRecordDetail;
import com.lanbelio.model.dealmanage.DosFlowDetail;
import com.lanbelio.model.dealmanage.DosProductFlow;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品流向详情
 */

public class ProductFlowDetailActivity extends BaseActivity {
    @InjectView(id = R.id.store_info)
    private TextView storeName;
    @InjectView(id = R.id.start_time)
    private TextView sendTime;
    @InjectView(id = R.id.listview_product)
    private ListViewWithMostHeight listView;
    private DosProductFlow productFlow;
    private List<DosFlowDetail> dosFlowDetails = new ArrayList<>();
    /**
     * Adapter rows built from dosFlowDetails, one per flow line, in the same order.
     */
    private List<DealRecordDetail> list = new ArrayList<>();
    private ProductGoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_flow_detail);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品流向详情");
        productFlow = (DosProductFlow) getIntent().getSerializableExtra("productFlow");
        // Requires the productFlow extra; the detail list taken from it is what showDetail
        // converts.
        dosFlowDetails = productFlow.getDosFlowDetails();
        showDetail();
    }

    private void showDetail(){
        StringUtil.setTextForView(storeName,productFlow.getStoreName());
        StringUtil.setTextForView(sendTime,DateUtils.formatMinute(productFlow.getSendTime()));
        // An empty detail list skips the loop, and the adapter is still set with an empty list, so
        // no rows appear.
        if(dosFlowDetails.size()>0){
            for (int i = 0; i < dosFlowDetails.size(); i++) {
                DealRecordDetail detail = new DealRecordDetail();
                DosFlowDetail d = dosFlowDetails.get(i);
                // Field names differ between the two models: amount becomes totalNum, unitName
                // becomes productUnit, productTypeName becomes productType and formatName becomes
                // specficationName, while unit and memo copy straight across; price and money are
                // not set.
                detail.setTotalNum(d.getAmount());
                detail.setProductName(d.getProductName());
                detail.setBatchesDetailId(d.getBatchDetailId());
                detail.setProductUnit(d.getUnitName());
                detail.setBatchCode(d.getBatchCode());
                detail.setProductType(d.getProductTypeName());
                detail.setSpecficationName(d.getFormatName());
                detail.setUnit(d.getUnit());
                detail.setMemo(d.getMemo());
                list.add(detail);
            }
        }
        adapter = new ProductGoAdapter(this,list,this,false);
        listView.setAdapter(adapter);
    }

    @Override
    protected void reload() {
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    protected void setOnClickListener() {

    }
}
