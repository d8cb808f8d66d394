/*
 * Binds a list of outgoing grain orders to list rows showing creation time, total money, customer
 * name and phone, and total weight. A tap on the row opens that order's detail screen. Rows are
 * recycled through a ViewHolder in the row tag, and each bind refreshes the texts and the click
 * target from the order at that position.
 */
package com.lanbelio.business.activity.grainOil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.grainOil.GrainOilActivity;
import com.lanbelio.business.activity.grainOil.GrainOutOrderDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.grain.GrainOutOrder;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class GrainOutAdapter extends BaseAdapter {
    private List<GrainOutOrder> list;
    /**
     * Inflates rows and is cast to GrainOilActivity when a row is tapped, so it must be that
     * activity.
     */
    private Context context;

    public GrainOutAdapter(Context context, List<GrainOutOrder> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list, unlike getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView data, money, weight, phone, name;
        LinearLayout edit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.grain_oil_out_item, null);
            holder.data = (TextView) convertView.findViewById(R.id.grain_oil_out_item_date);
            
            holder.edit = (LinearLayout) convertView.findViewById(R.id.grain_oil_out_item_main);
            holder.money = (TextView) convertView.findViewById(R.id.grain_oil_out_item_money);
            holder.name = (TextView) convertView.findViewById(R.id.grain_oil_out_item_name);
            holder.phone = (TextView) convertView.findViewById(R.id.grain_oil_out_item_phone);
            holder.weight = (TextView) convertView.findViewById(R.id.grain_oil_out_item_weight);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final GrainOutOrder info = list.get(position);
        String data="";
        // Default when the order has no total; the date text stays empty when there is no creation
        // time.
        BigDecimal totalMoney=new BigDecimal("0.00");
        if (info.getCreateTime() != null) {
            data = DateUtils.formatMinute(info.getCreateTime());
        }

        if (info.getTotalMoney() != null) {
            // Parsing via a double drops trailing zeros, so a total whose text is 30.00 shows as
            // "30.0元".
            totalMoney = BigDecimal.valueOf(Double.parseDouble(info.getTotalMoney()
                    .toString()));
        }
        StringUtil.setTextForView(holder.data, data);
        StringUtil.setTextForView(holder.money, totalMoney + "元");
        // Customer name and phone have no null check, so every order must have both.
        StringUtil.setTextForView(holder.name,info.getCustomerName().toString());
        StringUtil.setTextForView(holder.phone,info.getCustomerPhone().toString());
        StringUtil.setTextForView(holder.weight,info.getTotalWeight()+"kg");

        // Reset on every bind, so a recycled row opens the order it currently shows.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrainOutOrderDetailActivity.enterIn((GrainOilActivity)context,info);
            }
        });

        return convertView;
    }

}
