/*
 * Lists market offices with name, type label, code, person in charge and phone, and opens an
 * office's detail screen, passing its id under "workingSpaceId", when the row is tapped. Each bind
 * rewrites every field, including the type label, so recycled rows carry nothing over from the
 * office they showed before.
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

import com.lanbelio.business.activity.market.WorkingAreaDetailsActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.basicData.MarketOffice;
import com.lanbelio.suyuan.R;

import java.util.List;

public class WorkingAreaAdapter extends BaseAdapter {

    private Context context;
    private List<MarketOffice> list;

    public WorkingAreaAdapter(Context context, List<MarketOffice> list) {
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
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row inflates the layout and caches its six views; recycled rows take the holder
        // from the tag.
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.working_area_item,null);
            holder.allLayout = view.findViewById(R.id.working_area);
            holder.workAreaName = view.findViewById(R.id.working_area_name);
            holder.workAreaType = view.findViewById(R.id.work_area_type_name);
            holder.workAreaNum = view.findViewById(R.id.working_area_num);
            holder.chargeManName = view.findViewById(R.id.charge_man_name);
            holder.chargeManPhone = view.findViewById(R.id.charge_man_phone);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Final so the click listener captures the office bound at this position.
        final MarketOffice model = list.get(i);
        StringUtil.setTextForView(holder.workAreaName,""+model.getName());
        // Only types 1 and 2 have a type label. Any other value clears the field.
        switch(model.getType()){
            // Case labels must be compile-time constants, so both ConstantsFlag values used here
            // are constant ints.
            case ConstantsFlag.COMPLEX_BUILDING:
                StringUtil.setTextForView(holder.workAreaType,"综合楼");
                break;
            case ConstantsFlag.SCENE_WORK_AREA:
                StringUtil.setTextForView(holder.workAreaType,"现场办公场所");
                break;
            default:
                // Clearing matters for recycled rows, which would otherwise keep the type label of
                // the office shown before.
                holder.workAreaType.setText("");
                break;
        }
        StringUtil.setTextForView(holder.workAreaNum,""+model.getCode());
        StringUtil.setTextForView(holder.chargeManName,""+model.getDuty());
        StringUtil.setTextForView(holder.chargeManPhone,""+model.getDutyPhone());
        // Set on every bind so a recycled row opens the office it now shows.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WorkingAreaDetailsActivity.class);
                intent.putExtra("workingSpaceId",model.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder{
        LinearLayout allLayout;
        TextView workAreaName;
        TextView workAreaType;
        TextView workAreaNum;
        TextView chargeManName;
        TextView chargeManPhone;
    }
}
