/*
 * Lists warehouse numbers with name, usage state, person in charge and phone, and opens a number's
 * detail screen when its row is tapped. Rows are recycled through a ViewHolder kept as the view's
 * tag.
 */
package com.lanbelio.business.activity.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.market.WarehouseNumDetailsActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.basicData.WarehouseNumber;
import com.lanbelio.suyuan.R;

import java.util.List;

public class WarehouseNumAdapter extends BaseAdapter {

    private Context context;
    private List<WarehouseNumber> list;

    public WarehouseNumAdapter(Context context, List<WarehouseNumber> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (list != null){
            return list.size();
        }
        return 0;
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
        ViewHolder holder;
        // Only a new row inflates and looks up its five views; recycled rows reuse the tagged
        // holder.
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.warehouse_num_list_item,null);
            holder.alllayout = view.findViewById(R.id.warehouse_num_alllayout);
            holder.num = view.findViewById(R.id.warehouse_num);
            holder.use_state = view.findViewById(R.id.use_state);
            holder.chargeMan = view.findViewById(R.id.charge_man);
            holder.chargeManTel = view.findViewById(R.id.charge_man_tel);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        final WarehouseNumber model = list.get(i);
        StringUtil.setTextForView(holder.num,""+model.getName());
        // State 0 shows 禁用 (disabled), 1 shows 空闲 (idle), and every other value falls through to
        // 使用中 (in use), so 2 and 5 both read as in use. Each branch sets the text, so a recycled
        // row never keeps the previous label.
        if (model.getState() == 0){
            holder.use_state.setText("禁用");
        }else if (model.getState() == 1){
            holder.use_state.setText("空闲");
        }else {
            holder.use_state.setText("使用中");
        }
        StringUtil.setTextForView(holder.chargeMan,""+model.getDuty());
        StringUtil.setTextForView(holder.chargeManTel,""+model.getDutyPhone());
        // Reset on every bind so a recycled row opens the number it now shows.
        holder.alllayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WarehouseNumDetailsActivity.class);
                // The detail screen gets this number's own id, under the same "warehouseId" key
                // that WarehouseAdapter uses for area ids.
                intent.putExtra("warehouseId",model.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder{
        LinearLayout alllayout;
        TextView num;
        TextView use_state;
        TextView chargeMan;
        TextView chargeManTel;
    }
}
