/*
 * Shows the details of one meat purchase order line as a read-only screen. initView reads the
 * boolean extra "flag" (default true) to choose between an online pair and an offline pair of
 * order and detail objects, both taken from the extras "order" and "orderDetail". It then writes
 * each field into the injected views, using empty text for null values and adding unit suffixes to
 * amounts. Offline orders also hide the supplier name and phone rows. The click, listener and
 * reload hooks are left empty.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.meatSupplier.DownLineOrderInfoVo;
import com.lanbelio.modelVO.meatSupplier.DownOrderDetailsVo;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderDetailsVo;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderInfoVO;
import com.lanbelio.suyuan.R;

/**
 * 肉类采购货物订单详情信息
 */
public class MeatGoodDeatilInfoActivity extends BaseActivity {
    @InjectView(id = R.id.price)
    private TextView price;
    @InjectView(id = R.id.product_batch)
    private TextView batch;
    @InjectView(id = R.id.product_name)
    private TextView productName;
    @InjectView(id = R.id.product_money)
    private TextView money;
    @InjectView(id = R.id.code_text)
    private TextView codeText;
    @InjectView(id = R.id.state_text)
    private TextView stateText;
    @InjectView(id = R.id.pay_time)
    private TextView payTime;
    @InjectView(id = R.id.product_weight)
    private TextView weight;
    /**
     * The supplier rows are wrapped in these layouts so the offline branch can hide each label and
     * its value together in one call.
     */
    @InjectView(id = R.id.name_layout)
    private LinearLayout supplierNameLayout;
    @InjectView(id = R.id.phone_layout)
    private LinearLayout supplierPhoneLayout;
    @InjectView(id = R.id.name_text)
    private TextView supplierName;
    @InjectView(id = R.id.phone_text)
    private TextView supplierPhone;
    /**
     * Only one pair is filled, chosen by online; the other pair stays null for the life of the
     * screen.
     */
    private OnlineOrderInfoVO onlineOrderInfoVO;
    private OnlineOrderDetailsVo onlineOrderDetailsVo;
    private DownLineOrderInfoVo downLineOrderInfoVo;
    private DownOrderDetailsVo downOrderDetailsVo;
    /**
     * Starts as true, which matches the default of the "flag" extra, so a caller that omits the
     * extra gets the online layout.
     */
    private boolean online = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.meat_goods_info);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(final View view) {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品详情信息");
        // The flag must agree with what the caller put under "order" and "orderDetail": the casts
        // below expect the online types when true and the offline types when false, and a mismatch
        // throws ClassCastException.
        online = getIntent().getBooleanExtra("flag", true);
        if (online){
            onlineOrderInfoVO = (OnlineOrderInfoVO) getIntent().getSerializableExtra("order");
            onlineOrderDetailsVo = (OnlineOrderDetailsVo) getIntent().getSerializableExtra("orderDetail");
            StringUtil.setTextForView(codeText,onlineOrderInfoVO.getCode());
            // The status is always this fixed paid label; it is not read from the order object.
            StringUtil.setTextForView(stateText,"已支付");
            if (onlineOrderInfoVO.getSupplierName()!=null)
                StringUtil.setTextForView(supplierName,onlineOrderInfoVO.getSupplierName());
            else StringUtil.setTextForView(supplierName,"");
            if (onlineOrderInfoVO.getSupplierPhone()!=null)
                StringUtil.setTextForView(supplierPhone,onlineOrderInfoVO.getSupplierPhone());
            else StringUtil.setTextForView(supplierPhone,"");
            // A pay time is formatted to minute precision by DateUtils.formatMinute; a null time
            // leaves the field blank instead of failing.
            if (onlineOrderInfoVO.getPayTime()!=null)
                StringUtil.setTextForView(payTime, DateUtils.formatMinute(onlineOrderInfoVO.getPayTime()));
            else StringUtil.setTextForView(payTime,"");
            if (onlineOrderDetailsVo.getProductName()!=null)
                StringUtil.setTextForView(productName,onlineOrderDetailsVo.getProductName());
            else StringUtil.setTextForView(productName,"");
            // Price and money get the 元 suffix and weight gets kg, appended to the value's
            // toString with no rounding here; for example, a price whose toString is 12.5 shows as
            // "12.5元".
            if (onlineOrderDetailsVo.getPrice()!=null)
                StringUtil.setTextForView(price,onlineOrderDetailsVo.getPrice().toString()+"元");
            else StringUtil.setTextForView(price,"");
            if (onlineOrderDetailsVo.getWeight()!=null)
                StringUtil.setTextForView(weight,onlineOrderDetailsVo.getWeight().toString()+"kg");
            else StringUtil.setTextForView(weight,"");
            if (onlineOrderDetailsVo.getMoney()!=null)
                StringUtil.setTextForView(money,onlineOrderDetailsVo.getMoney().toString()+"元");
            else StringUtil.setTextForView(money,"");
            // The batch code is shown through its own toString, with no suffix.
            if (onlineOrderDetailsVo.getBatchCode()!=null)
                StringUtil.setTextForView(batch,onlineOrderDetailsVo.getBatchCode().toString());
            else StringUtil.setTextForView(batch,"");
        }else {
            downLineOrderInfoVo = (DownLineOrderInfoVo) getIntent().getSerializableExtra("order");
            downOrderDetailsVo = (DownOrderDetailsVo) getIntent().getSerializableExtra("orderDetail");
            // 线下订单不显示供应商和联系电话
            supplierNameLayout.setVisibility(View.GONE);
            supplierPhoneLayout.setVisibility(View.GONE);
            // In this branch a null code falls back to empty text.
            if (downLineOrderInfoVo.getCode()!=null)StringUtil.setTextForView(codeText,downLineOrderInfoVo.getCode());
            else StringUtil.setTextForView(codeText,"");
            // Offline orders show the same fixed paid label as online ones.
            StringUtil.setTextForView(stateText,"已支付");
            if (downLineOrderInfoVo.getPayTime()!=null)
                StringUtil.setTextForView(payTime, DateUtils.formatMinute(downLineOrderInfoVo.getPayTime()));
            else StringUtil.setTextForView(payTime,"");
            if (downOrderDetailsVo.getProductName()!=null)
                StringUtil.setTextForView(productName,downOrderDetailsVo.getProductName());
            else StringUtil.setTextForView(productName,"");
            if (downOrderDetailsVo.getPrice()!=null)
                StringUtil.setTextForView(price,downOrderDetailsVo.getPrice().toString()+"元");
            else StringUtil.setTextForView(price,"");
            if (downOrderDetailsVo.getWeight()!=null)
                StringUtil.setTextForView(weight,downOrderDetailsVo.getWeight().toString()+"kg");
            else StringUtil.setTextForView(weight,"");
            if (downOrderDetailsVo.getMoney()!=null)
                StringUtil.setTextForView(money,downOrderDetailsVo.getMoney().toString()+"元");
            else StringUtil.setTextForView(money,"");
            if (downOrderDetailsVo.getBatchCode()!=null)
                StringUtil.setTextForView(batch,downOrderDetailsVo.getBatchCode().toString());
            else StringUtil.setTextForView(batch,"");
        }
    }

    @Override
    protected void reload() {

    }

}
