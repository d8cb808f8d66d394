package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderDetailActivity;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.supplierproduct.SupplierOrderInfo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 进货记录 / 我的订单列表，点击进入订单详情
 */
public class SupplierOrderAdapter extends BaseAdapter {
    /** 订单状态1~11的名称，与订单详情一致 */
    private static final String[] STATES = {"待支付", "已支付", "已发货", "拒接发货", "已收货", "少货", "退货", "换货", "异常", "已结算", "已记账"};
    private static final String[] FRUIT_STATES = {"待确认", "已确认", "已发货", "拒接发货", "已收货", "少货", "退货", "换货", "异常", "已完成", "已记账"};
    private Context context;
    private List<SupplierOrderInfo> list;
    private boolean fruit;

    public SupplierOrderAdapter(Context context, List<SupplierOrderInfo> list, boolean fruit) {
        this.context = context;
        this.list = list;
        this.fruit = fruit;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.supplier_order_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.amount = (TextView) convertView.findViewById(R.id.total_money);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SupplierOrderInfo info = list.get(position);
        // 厂家看商户，商户看厂家
        if (AppRoleSet.isSupplier()) {
            StringUtil.setTextForView(holder.name, info.getDealerName());
            StringUtil.setTextForView(holder.phone, info.getDealerPhone());
        } else {
            StringUtil.setTextForView(holder.name, info.getSupplierName());
            StringUtil.setTextForView(holder.phone, info.getSupplierPhone());
        }
        String state = null;
        if (info.getOrderState() != null && info.getOrderState() >= 1 && info.getOrderState() <= STATES.length) {
            state = (fruit ? FRUIT_STATES : STATES)[info.getOrderState() - 1];
        }
        StringUtil.setTextForView(holder.state, state);
        StringUtil.setTextForView(holder.time, DateUtils.formatMinute(info.getCreateTime()));
        StringUtil.setTextForView(holder.amount, info.getInitialAmount() + "");
        // 重量以斤显示
        StringUtil.setTextForView(holder.weight, info.getInitialWeight() != null ? info.getInitialWeight().multiply(new BigDecimal(2)) + "斤" : null);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallSupplierOrderDetailActivity.enterIn((Activity) context, info, fruit);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView time;
        TextView state;
        TextView amount;
        TextView phone;
        TextView weight;
    }
}
