/*
 * Binds a list of incoming grain orders to list rows, one row per order, showing creation time,
 * total money, supplier name and phone, and total weight. getView reuses recycled rows through a
 * ViewHolder stored in the row's tag. It fills the fields from the order at that position and
 * wires the row's main container so a tap opens that order's detail screen. The adapter keeps the
 * list it was given and reads it on every call, so it shows whatever that list holds when the view
 * next asks.
 */
package com.lanbelio.business.activity.grainOil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.grainOil.GrainInOrderDetailActivity;
import com.lanbelio.business.activity.grainOil.GrainOilActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.grain.GrainInOrder;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class GrainInAdapter extends BaseAdapter {
    /**
     * Orders shown by the list; may be null, in which case getCount reports no rows and getItem
     * returns null.
     */
    private List<GrainInOrder> list;
    /**
     * Used to inflate rows and, when a row is tapped, cast to GrainOilActivity, so it must be that
     * activity.
     */
    private Context context;


    public GrainInAdapter(Context context, List<GrainInOrder> list) {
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
        if (list != null) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when rows move.
        return position;
    }

    class ViewHolder {
        TextView data, money, weight, phone, name;
        LinearLayout edit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and searched for its child views; a recycled row already
        // carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.grain_oil_in_item, null);
            holder.data = (TextView) convertView.findViewById(R.id.grain_oil_in_item_date);
            holder.edit = (LinearLayout) convertView.findViewById(R.id.grain_oil_in_item_main);
            holder.money = (TextView) convertView.findViewById(R.id.grain_oil_in_item_money);
            holder.name = (TextView) convertView.findViewById(R.id.grain_oil_in_item_name);
            holder.phone = (TextView) convertView.findViewById(R.id.grain_oil_in_item_phone);
            holder.weight = (TextView) convertView.findViewById(R.id.grain_oil_in_item_weight);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final GrainInOrder info = list.get(position);
        String data="";
        // Shown when the order has no total; the date text likewise stays empty without a creation
        // time.
        BigDecimal totalMoney=new BigDecimal("0.00");

        if (info.getCreateTime() != null) {
            data = DateUtils.formatMinute(info.getCreateTime());
        }

        if (info.getTotalMoney() != null) {
            // Going through a double drops trailing zeros, so a total whose text is 12.50 shows as
            // "12.5元".
            totalMoney = BigDecimal.valueOf(Double.parseDouble(info.getTotalMoney()
                    .toString()));
        }

        StringUtil.setTextForView(holder.data, data);
        StringUtil.setTextForView(holder.money, totalMoney + "元");
        // Supplier name and phone are read without a null check, so every order must have both
        // set.
        StringUtil.setTextForView(holder.name,info.getSupplierName().toString());
        StringUtil.setTextForView(holder.phone,info.getSupplierPhone().toString());
        StringUtil.setTextForView(holder.weight,info.getTotalWeight()+"kg");

        // The listener is replaced on each bind, so a recycled row always opens the order it now
        // shows.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrainInOrderDetailActivity.enterIn((GrainOilActivity)context,info);
            }
        });

        return convertView;
    }

}
