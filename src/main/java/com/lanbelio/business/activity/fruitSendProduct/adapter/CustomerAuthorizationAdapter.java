package com.lanbelio.business.activity.fruitSendProduct.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanbelio.business.activity.fruitSendProduct.CustomerAuthorizationDetail;
import com.lanbelio.model.fruitStepSendProduct.CustomerAuthorization;

import java.util.List;

/**
 * 下线客户授权列表，点击进入授权详情（授权放在"info"包内）
 */
public class CustomerAuthorizationAdapter extends StepAuthorizationAdapter {

    public CustomerAuthorizationAdapter(List<CustomerAuthorization> list, Activity activity) {
        super(activity, list);
    }

    @Override
    protected void openDetail(CustomerAuthorization info) {
        Intent intent = new Intent(activity, CustomerAuthorizationDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        intent.putExtra("info", bundle);
        activity.startActivity(intent);
    }
}
