package com.lanbelio.business.activity.fruitSendProduct.adapter;

import android.app.Activity;

import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;

import java.util.List;

/**
 * 下线客户订货订单列表，行与发货订单相同
 */
public class CustomerOrderAdapter extends DealerOrderAdapter {

    public CustomerOrderAdapter(Activity activity, List<CustomerSendProduct> list) {
        super(activity, list, activity);
    }
}
