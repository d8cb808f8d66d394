/*
 * Binds parking lots to list rows with name, code, duty phone and address, and gives each row two
 * tap targets: one opens the lot's parking-space list, the other its detail screen. Both screens
 * receive the same lot id but under different extra keys, "parkLotId" and "parkingId", so each key
 * has to match what its own screen reads. Rows are recycled through a ViewHolder kept as the
 * view's tag.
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

import com.lanbelio.business.activity.market.ParkingDetailsActivity;
import com.lanbelio.business.activity.market.ParkingsSpaceActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.basicData.ParkingLot;
import com.lanbelio.suyuan.R;

import java.util.List;

public class ParkingAdapter extends BaseAdapter {

    private List<ParkingLot> list;
    private Context context;

    public ParkingAdapter(Context context, List<ParkingLot> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than an exception.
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
        // Position is used as the id, so it does not identify a lot across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its six views; recycled rows take the same holder
        // back from the tag.
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.parking_list_item,null);
            holder.goDetail = view.findViewById(R.id.go_detail);
            holder.lookAllSpace = view.findViewById(R.id.look_all_space);
            holder.name = view.findViewById(R.id.parking_name);
            holder.num = view.findViewById(R.id.parking_num);
            holder.phone = view.findViewById(R.id.parking_phone);
            holder.address = view.findViewById(R.id.parking_address);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Declared final so both click listeners below capture the lot bound at this position.
        final ParkingLot model = list.get(i);
        StringUtil.setTextForView(holder.name,""+model.getName());
        StringUtil.setTextForView(holder.num,""+model.getCode());
        StringUtil.setTextForView(holder.phone,""+model.getDutyPhone());
        StringUtil.setTextForView(holder.address,""+model.getAdderss());
        // Both listeners are set anew on each bind, so a recycled row never launches screens for
        // the lot it showed earlier.
        holder.lookAllSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ParkingsSpaceActivity.class);
                intent.putExtra("parkLotId",model.getId());
                context.startActivity(intent);
            }
        });
        holder.goDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ParkingDetailsActivity.class);
                intent.putExtra("parkingId",model.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder{
        TextView name;
        TextView num;
        TextView phone;
        TextView address;
        LinearLayout lookAllSpace;
        LinearLayout goDetail;
    }
}
