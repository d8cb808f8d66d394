package com.lanbelio.business.activity.fruitSendProduct.adapter;

import android.app.Activity;

import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;

import java.util.List;

/**
 * 授权已绑定的取货订单，点击只查看订单明细
 */
public class AuthorizationToOrderListAdapter extends DealerOrderAdapter {

    public AuthorizationToOrderListAdapter(Activity activity, List<CustomerSendProduct> list) {
        super(activity, list, activity);
        lookDetail = true;
    }
}
