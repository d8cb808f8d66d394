/*
 * Shows the line items of one incoming flower order, each with product name, money, quantity and a
 * grid of its labels. Rows are recycled through a tagged holder, and each bind builds a fresh
 * FlowerInLabelAdapter from that item's labels for the row's grid.
 */
package com.lanbelio.business.activity.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.GridViewAutoHeight;
import com.lanbelio.model.flower.FlowerInOrderDetail;
import com.lanbelio.suyuan.R;

import java.util.List;

public class FlowerInDetailAdapter  extends BaseAdapter {
    private Context context;
    private List<FlowerInOrderDetail> list;
    /**
     * Holds the label adapter built in the latest getView call; each bind replaces it.
     */
    private FlowerInLabelAdapter labelAdapter;
    public FlowerInDetailAdapter(Context context, List<FlowerInOrderDetail> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        // Returns the list size, 0 when empty; a null list throws here.
        if(list.size()>0){
            return list.size();
        }else {
            return 0;
        }

    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
    class ViewHolder {
        GridViewAutoHeight gridView;
        TextView productName;
        TextView money;
        TextView num;
    }
    /**
     * The holder is kept in a field and reset on every getView, so it only means the row being
     * bound right now.
     */
    private ViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.flower_in_detail_item, null);
            holder.gridView = (GridViewAutoHeight) view.findViewById(R.id.flower_in_detail_item_gridView);
            holder.money = (TextView) view.findViewById(R.id.flower_in_detail_item_detail_money);
            holder.num = (TextView) view.findViewById(R.id.flower_in_detail_item_detail_num);
            holder.productName = (TextView) view.findViewById(R.id.flower_in_detail_item_productName);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final FlowerInOrderDetail detail = list.get(position);
        // The product name getter is used as named on the model.
        StringUtil.setTextForView(holder.productName,detail.getPeoductName());
        // Money and quantity are turned into text with toString, so both must be non-null on every
        // detail.
        StringUtil.setTextForView(holder.money,detail.getMoney().toString());
        StringUtil.setTextForView(holder.num,detail.getNum().toString());
        // A new label adapter is built per bind, so a recycled row's grid shows the labels of the
        // current item and not those of the row it came from.
        labelAdapter = new FlowerInLabelAdapter(context,detail.getLabels());
        holder.gridView.setAdapter(labelAdapter);
        return view;
    }


}
