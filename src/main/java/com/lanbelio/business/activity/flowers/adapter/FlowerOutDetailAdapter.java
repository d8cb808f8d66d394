/*
 * Shows the line items of one outgoing flower order, each with product name, money, quantity and a
 * grid of its labels. It reuses the incoming-order detail row layout and its view ids. Each result
 * wraps an out-order detail and a list of label details, and every bind builds a new
 * FlowerOutLabelAdapter for the row's grid.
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
import com.lanbelio.modelVO.flower.FlowerOutOrderDetailResult;
import com.lanbelio.suyuan.R;

import java.util.List;

public class FlowerOutDetailAdapter extends BaseAdapter {
    private Context context;
    private List<FlowerOutOrderDetailResult> list;
    /**
     * Keeps the label adapter from the latest bind; it is replaced on every getView.
     */
    private FlowerOutLabelAdapter outLabelAdapter;
    public FlowerOutDetailAdapter(Context context, List<FlowerOutOrderDetailResult> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        // Returns the list size, 0 when empty; the list must be non-null.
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
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The holder is local here, unlike the field used by the incoming detail adapter.
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            // The incoming-order detail layout and its ids serve outgoing rows too, so changing
            // that layout changes both screens.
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
        final FlowerOutOrderDetailResult result = list.get(position);
        // Each result must carry a non-null out-order detail, whose money and quantity are also
        // turned into text with toString.
        StringUtil.setTextForView(holder.productName,result.getOutOrderDetail().getProductName());
        StringUtil.setTextForView(holder.money,result.getOutOrderDetail().getMoney().toString());
        StringUtil.setTextForView(holder.num,result.getOutOrderDetail().getNum().toString());
        //适配标签
        outLabelAdapter = new FlowerOutLabelAdapter(context,result.getLableDetailList());
        holder.gridView.setAdapter(outLabelAdapter);
        return view;
    }


}
