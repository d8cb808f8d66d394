package com.lanbelio.business.activity.dealmanage.adapter;

import android.content.Context;

import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderActivity;
import com.lanbelio.model.supplierproduct.SupplierOrderDetail;

import java.util.List;

/**
 * 下单进货时已选的商品规格，行与订单明细相同
 */
public class SupplierOrderFormatAdapter extends SupplierOrderDetailAdapter {

    public SupplierOrderFormatAdapter(Context context, CallSupplierOrderActivity activity, List<SupplierOrderDetail> list) {
        super(context, list);
    }
}
