/*
 * Binds warehouse areas to rows with name, code, person in charge and phone, and gives each row
 * two tap targets: one opens the warehouse's detail screen, the other its list of warehouse
 * numbers. Both screens get the same area id under the same key, "warehouseId".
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

import com.lanbelio.business.activity.market.WarehouseDetailsActivity;
import com.lanbelio.business.activity.market.WarehouseNumActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.basicData.WarehouseArea;
import com.lanbelio.suyuan.R;

import java.util.List;

public class WarehouseAdapter extends BaseAdapter {

    private Context context;
    private List<WarehouseArea> list;

    public WarehouseAdapter(Context context, List<WarehouseArea> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        if (view == null){
            holder = new ViewHolder();
            // The holder's allLayout is bound to the go_detail view, which is the detail tap
            // target.
            view = LayoutInflater.from(context).inflate(R.layout.warehouse_item,null);
            holder.allLayout = view.findViewById(R.id.go_detail);
            holder.warehouseName = view.findViewById(R.id.warehouse_name);
            holder.num = view.findViewById(R.id.warehouse_num);
            holder.chargeMan = view.findViewById(R.id.charge_man);
            holder.phoneNum = view.findViewById(R.id.phone_num);
            holder.lookAllWarehouseNum = view.findViewById(R.id.look_all_warehouse_num);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Final so both listeners below capture the area at this position.
        final WarehouseArea model = list.get(i);
        StringUtil.setTextForView(holder.warehouseName,""+model.getName());
        StringUtil.setTextForView(holder.num,""+model.getCode());
        // Unlike name and code, these two go to setTextForView without the "" + prefix, so a null
        // value stays null instead of becoming the text "null".
        StringUtil.setTextForView(holder.chargeMan,model.getDuty());
        StringUtil.setTextForView(holder.phoneNum,model.getDutyPhone());
        // Listeners are set on every bind so a recycled row acts on the area it now shows.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WarehouseDetailsActivity.class);
                intent.putExtra("warehouseId",model.getId());
                context.startActivity(intent);
            }
        });

        holder.lookAllWarehouseNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number list receives this area's id, the same value the detail screen gets.
                Intent intent = new Intent(context,WarehouseNumActivity.class);
                intent.putExtra("warehouseId",model.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder{
        LinearLayout allLayout;
        TextView warehouseName;
        TextView num;
        TextView chargeMan;
        TextView phoneNum;
        LinearLayout lookAllWarehouseNum;

    }
}
