/*
 * Lists the products being entered on an incoming order, taking each row from a
 * FlowerInOrderDetailInput that pairs an order detail with its list of labels. Each row shows the
 * product name, quantity and money, and a grid filled by a new FlowerInLabelAdapter. Views are
 * recycled through a holder kept in the row's tag.
 */
package com.lanbelio.business.activity.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.widget.GridViewAutoHeight;
import com.lanbelio.model.flower.FlowerInOrderDetail;
import com.lanbelio.model.flower.FlowerInOrderLabel;
import com.lanbelio.modelVO.flower.FlowerInOrderDetailInput;
import com.lanbelio.suyuan.R;

import java.util.List;

public class FlowerInProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each input pairs one order detail with the labels picked for that product.
     */
    private List<FlowerInOrderDetailInput> list;

    public FlowerInProductAdapter(Context context, List<FlowerInOrderDetailInput> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
       // Returns the list size, 0 when empty; the list must be non-null for this call.
       if(list.size() > 0){
           return  list.size();
       }else {
           return  0;
       }

    }
    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null; otherwise a lookup by position.
        if(list!= null) {
            return list.get(position);
        }else {
            return null;
        }
    }
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
    class ViewHolder {
        TextView name;
        TextView num;
        TextView money;
        GridViewAutoHeight labels;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder mHolder;
         View view;
        // Only a newly inflated row looks up its child views; a recycled row reuses the holder in
        // its tag.
        if(convertView == null){
            mHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.flower_procurement_product_item, null);
            mHolder.name = (TextView) view.findViewById(R.id.flower_procurement_product_item_name);
            mHolder.num = (TextView) view.findViewById(R.id.flower_procurement_product_item_num);
            mHolder.money = (TextView) view.findViewById(R.id.flower_procurement_product_item_money);
            mHolder.labels = (GridViewAutoHeight) view.findViewById(R.id.flower_procurement_product_item_grid);
            view.setTag(mHolder);
        }else {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        }
        FlowerInOrderDetailInput input = list.get(position);
        // The input's order detail must be non-null, as its fields are read straight away.
        FlowerInOrderDetail orderDetail = input.getOrderDetail();
        //获取产品的标签信息。
        List<FlowerInOrderLabel> flowerInOrderLabels = input.getFlowerInOrderLabels();
        // Text is set directly on the views, and quantity and money use toString, so both must be
        // non-null.
        mHolder.name.setText(orderDetail.getPeoductName());
        mHolder.num.setText(orderDetail.getNum().toString());
        mHolder.money.setText(orderDetail.getMoney().toString());
        //创建适配器。
        FlowerInLabelAdapter adapter = new FlowerInLabelAdapter(context,flowerInOrderLabels);
        // Setting the grid's adapter on every bind replaces whatever labels a recycled row showed
        // before.
        mHolder.labels.setAdapter(adapter);
        return view;
    }
}
