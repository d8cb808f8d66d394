/*
 * Binds incoming (stock-in) flower orders to list rows showing creation time, total money, item
 * count and supplier name and phone. Rows are recycled through a tagged holder. Tapping a row
 * opens the order's detail screen through FlowerInDetailActivity.enterIn, so the adapter must be
 * built with a FlowersActivity as its context.
 */
package com.lanbelio.business.activity.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.flowers.FlowerInDetailActivity;
import com.lanbelio.business.activity.flowers.FlowersActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.flower.FlowerInOrder;
import com.lanbelio.suyuan.R;

import java.util.List;

public class FlowerInAdapter extends BaseAdapter {
    private Context context;
    private List<FlowerInOrder> inOrderList;
    public FlowerInAdapter(Context context, List<FlowerInOrder> inOrderList) {
        this.context = context;
        this.inOrderList = inOrderList;
    }

    @Override
    public int getCount() {
        // Gives the list size, and 0 for an empty list; the list must be non-null because size is
        // called on it first.
        if(inOrderList.size()>0){
            return inOrderList.size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list itself is null; otherwise it is a plain lookup by
        // position.
        if(inOrderList!= null) {
            return inOrderList.get(position);
        }else {

            return null;
        }

    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
    class ViewHolder {
        TextView data;
        TextView totalMoney;
        TextView productNum;
        TextView supplierName;
        TextView supplierPhone;
        LinearLayout edit;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // Child views are found once per inflated row and kept in the holder set as the view's
        // tag, so a recycled row skips the lookups.
        if(convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.flower_in_item, null);
            holder.data = (TextView) view.findViewById(R.id.flower_in_item_data);
            holder.totalMoney = (TextView) view.findViewById(R.id.flower_in_item_totalMoney);
            holder.productNum = (TextView) view.findViewById(R.id.flower_in_item_number);
            holder.supplierName = (TextView) view.findViewById(R.id.flower_in_item_supplier);
            holder.supplierPhone = (TextView) view.findViewById(R.id.flower_in_item_phone);
            holder.edit = (LinearLayout) view.findViewById(R.id.flower_in_item_layout);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final FlowerInOrder info = inOrderList.get(position);
        // The creation date is shown to the minute by DateUtils.formatMinute.
        StringUtil.setTextForView(holder.data, DateUtils.formatMinute(info.getCreateDate()));
        // Total money, total count and supplier phone are turned into text with toString, so each
        // must be non-null for every order shown.
        StringUtil.setTextForView(holder.totalMoney,info.getTotalMoney().toString());
        StringUtil.setTextForView(holder.productNum,info.getTotalNum().toString());
        StringUtil.setTextForView(holder.supplierName,info.getSupplierName());
        StringUtil.setTextForView(holder.supplierPhone,info.getSupplierPhone().toString());
        // The click handler is set again on each bind so a recycled row opens the order now at its
        // position.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to FlowersActivity at click time; any other context type
                // fails with a ClassCastException on tap.
                FlowerInDetailActivity.enterIn((FlowersActivity)context,info);
            }
        });
        return view;
    }
}
