/*
 * Shows each order detail line as a row of the fruit_order_ok_item layout with two texts, the
 * product id and the weight, both rendered with toString. Row views are reused through a
 * ViewHolder kept in the view's tag. The list is held by reference, so the owner updates it and
 * then calls notifyDataSetChanged.
 */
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

public class TakeProductOkAdapter extends BaseAdapter {

    private Context context;
    private List<CustomerSendProductDetail> list;

    public TakeProductOkAdapter(Context context, List<CustomerSendProductDetail> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Same value as list.size(); an empty list yields no rows.
        return list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // On a row's first use it is inflated and its two text views cached; later binds read them
        // back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fruit_order_ok_item, null);
            viewHolder.pname = (TextView) view.findViewById(R.id.fruit_order_ok_item_pname);
            viewHolder.weight = (TextView) view.findViewById(R.id.fruit_order_ok_item_weight);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final CustomerSendProductDetail info = list.get(i);
        // The row shows the numeric product id, not a name; both getters must return non-null here
        // because toString is called on them.
        StringUtil.setTextForView(viewHolder.pname, info.getProductId().toString());
        StringUtil.setTextForView(viewHolder.weight, info.getWeight().toString());
        return view;
    }

    class ViewHolder {
        TextView pname;
        TextView weight;
    }
}
