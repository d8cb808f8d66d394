/*
 * Shows the detail lines of one incoming grain order as read-only rows of type name, product name,
 * weight and money. getView recycles rows through a ViewHolder kept in the row tag. It writes each
 * line's values as text and substitutes 0.00 when weight or money is missing.
 */
package com.lanbelio.business.activity.grainOil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.model.grain.GrainInOrderDetail;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class GrainInOrderDetailAdapter extends BaseAdapter {

    private Context context;
    private List<GrainInOrderDetail> list;

    public GrainInOrderDetailAdapter(Context context, List<GrainInOrderDetail> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, and getItem then returns null.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null && list.size() > 0) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView typeName;
        TextView productName;
        TextView weight;
        TextView orderId;
        TextView money;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GrainInOrderDetail detail;
        ViewHolder holder = null;
        // Only a new row is inflated and searched for its views; a recycled one reuses the holder
        // from its tag.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.grain_in_order_detail_list_item, null);
            holder.typeName = (TextView) convertView.findViewById(R.id.type_name);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            convertView.setTag(holder);
        }else{
            holder =(ViewHolder) convertView.getTag();
        }

        detail = list.get(position);

        // Populate the data from the item to the UI elements
        holder.typeName.setText(detail.getTypeName());
        holder.productName.setText(detail.getProductName());
        BigDecimal d = new BigDecimal("0.00");
        BigDecimal weight = d;
        // Weight is shown with its own scale, so a stored 5.000 stays "5.000"; a missing weight
        // shows the "0.00" default.
        if (detail.getWeight() != null) {
            weight = detail.getWeight();
        }
        holder.weight.setText(weight + "");

        d = new BigDecimal("0.00");
        BigDecimal detailMoney = d;
        if (detail.getMoney() != null) {
            // Parsing through a double trims the scale, so money of 8.00 shows as "8.0". A missing
            // value keeps the "0.00" default.
            detailMoney = BigDecimal.valueOf(Double.parseDouble(detail.getMoney()
                    .toString()));
        }
        holder.money.setText(detailMoney + "");
        return convertView;
    }
}
