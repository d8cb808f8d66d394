package com.lanbelio.business.activity.fruitSendProduct.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.fruitSendProduct.FruitOrderDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 发货订单列表，点击打开订单详情；详情删除或取货后列表页刷新
 */
public class DealerOrderAdapter extends BaseAdapter {
    private Context context;
    private List<CustomerSendProduct> list;
    private Activity mActivity;
    /** 为true时详情页只查看订单明细 */
    protected boolean lookDetail;

    public DealerOrderAdapter(Context context, List<CustomerSendProduct> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.mActivity = activity;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.fruit_send_order_item, null);
            holder.dealerName = (TextView) convertView.findViewById(R.id.dealer_name);
            holder.stepName = (TextView) convertView.findViewById(R.id.step_name);
            holder.customerName = (TextView) convertView.findViewById(R.id.customer_name);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CustomerSendProduct info = list.get(position);
        StringUtil.setTextForView(holder.dealerName, "经营户：" + nonNull(info.getDealerName()));
        StringUtil.setTextForView(holder.stepName, "踩士：" + nonNull(info.getStepName()));
        StringUtil.setTextForView(holder.customerName, "客户：" + nonNull(info.getCustomerName()));
        StringUtil.setTextForView(holder.weight, info.getWeight() + "");
        StringUtil.setTextForView(holder.date, DateUtils.formatMinute(info.getCreateDate()));
        StringUtil.setTextForView(holder.state, info.getState() != null && info.getState() == 1 ? "待取货" : "已取货");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FruitOrderDetailActivity.class);
                intent.putExtra("info", info);
                intent.putExtra("lookDetail", lookDetail);
                mActivity.startActivityForResult(intent, 0);
            }
        });
        return convertView;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    class ViewHolder {
        TextView dealerName;
        TextView stepName;
        TextView customerName;
        TextView weight;
        TextView date;
        TextView state;
    }
}
