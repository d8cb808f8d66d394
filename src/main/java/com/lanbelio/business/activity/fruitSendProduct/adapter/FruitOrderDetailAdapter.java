package com.lanbelio.business.activity.fruitSendProduct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProductDetail;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 发货订单的货物明细
 */
public class FruitOrderDetailAdapter extends BaseAdapter {
    private Context context;
    private List<CustomerSendProductDetail> list;

    public FruitOrderDetailAdapter(Context context, List<CustomerSendProductDetail> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.fruit_order_detail_item, null);
            holder.typeName = (TextView) convertView.findViewById(R.id.product_type);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.batchCode = (TextView) convertView.findViewById(R.id.batch_code);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerSendProductDetail detail = list.get(position);
        StringUtil.setTextForView(holder.typeName, detail.getTypeName());
        StringUtil.setTextForView(holder.productName, detail.getProductName());
        StringUtil.setTextForView(holder.batchCode, detail.getBatchCode());
        StringUtil.setTextForView(holder.weight, detail.getWeight() + "");
        StringUtil.setTextForView(holder.money, detail.getMoney() + "");
        return convertView;
    }

    class ViewHolder {
        TextView typeName;
        TextView productName;
        TextView batchCode;
        TextView weight;
        TextView money;
    }
}
