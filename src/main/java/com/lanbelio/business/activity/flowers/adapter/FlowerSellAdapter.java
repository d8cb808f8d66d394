/*
 * Lists the products already added to a sale, with money, quantity and product name, and a delete
 * icon on each row. Rows are recycled through a tagged holder. Tapping delete hands that row's
 * order detail to the owning FlowerOutActivity through deleteInfo, so the activity is in charge of
 * changing the list and refreshing the view.
 */
package com.lanbelio.business.activity.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.flowers.FlowerOutActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.flower.FlowerOutOrderDetail;
import com.lanbelio.suyuan.R;

import java.util.List;

public class FlowerSellAdapter extends BaseAdapter {
    private Context context;
    private List<FlowerOutOrderDetail> list;
    /**
     * The screen that gets delete requests; it is called straight from the row's icon.
     */
    private FlowerOutActivity activity;
    public FlowerSellAdapter(Context context, List<FlowerOutOrderDetail> list, FlowerOutActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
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
        TextView money;
        TextView num;
        TextView productName;
        ImageView delete;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // Child views are looked up once per new row and kept in the holder tag for recycling.
        if(convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.flower_sell_item, null);
            holder.money = (TextView) view.findViewById(R.id.flower_sell_item_money);
            holder.num = (TextView) view.findViewById(R.id.flower_sell_item_num);
            holder.productName = (TextView) view.findViewById(R.id.flower_sell_item_name);
            holder.delete = (ImageView) view.findViewById(R.id.flower_sell_item_delete);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final FlowerOutOrderDetail info = list.get(position);
        // Money and quantity are turned into text with toString, so both must be non-null on each
        // detail.
        StringUtil.setTextForView(holder.money,info.getMoney().toString());
        StringUtil.setTextForView(holder.num,info.getNum().toString());
        StringUtil.setTextForView(holder.productName,info.getProductName());
        // The delete listener is set again on each bind so a recycled row deletes the detail now
        // at its position.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除界面的该条数据。
                activity.deleteInfo(info);
            }
        });
        return view;
    }

}
