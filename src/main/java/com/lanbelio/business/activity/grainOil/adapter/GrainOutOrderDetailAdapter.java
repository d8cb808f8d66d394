/*
 * Turns a list of grain outbound order detail records into list rows. Each row shows the type
 * name, the product name, the weight with a kg suffix and the amount with a 元 suffix. Rows are
 * inflated once, and their views are reused through a ViewHolder stored in the row's tag.
 */
package com.lanbelio.business.activity.grainOil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.model.grain.GrainOutOrderDetail;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class GrainOutOrderDetailAdapter extends BaseAdapter{
    private Context context;
    private List<GrainOutOrderDetail> list;

    public GrainOutOrderDetailAdapter(Context context,List<GrainOutOrderDetail> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        if (list!=null&&list.size()>0){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null or empty; otherwise a position out of range
        // makes list.get throw.
        if (list!=null&&list.size()>0){
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.grain_out_order_detail_list_item,null);
            holder.orderId = (TextView)convertView.findViewById(R.id.order_id);
            holder.typeName = (TextView)convertView.findViewById(R.id.type_name);
            holder.productName = (TextView)convertView.findViewById(R.id.product_name);
            holder.weight = (TextView)convertView.findViewById(R.id.weight);
            holder.money = (TextView)convertView.findViewById(R.id.money);
            // Caching the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        GrainOutOrderDetail item = list.get(position);
        holder.typeName.setText(item.getTypeName());
        holder.productName.setText(item.getProductName());

        // A missing weight is shown as 0.00kg, because this constant keeps its two-digit scale.
        BigDecimal weight = new BigDecimal("0.00");
        if (item.getWeight()!=null){
            // The value goes through its toString, then a double, then BigDecimal.valueOf, which
            // formats through Double.toString. For example, 3 shows as 3.0kg and 12.50 shows as
            // 12.5kg. Text that is not numeric throws NumberFormatException.
            weight = BigDecimal.valueOf(Double.parseDouble(item.getWeight().toString()));
        }
        holder.weight.setText(weight + "kg");

        BigDecimal money = new BigDecimal("0.00");
        // The amount follows the same path as the weight, so 8 shows as 8.0元 and a missing amount
        // shows as 0.00元.
        if (item.getMoney()!=null){
            money = BigDecimal.valueOf(Double.parseDouble(item.getMoney().toString()));
        }
        holder.money.setText(money + "元");

        return convertView;
    }

    class ViewHolder{
        TextView orderId;
        TextView typeName;
        TextView productName;
        TextView weight;
        TextView money;
    }
}
