/*
 * Binds trade areas to list rows showing each area's name, code and formatted creation date, and
 * opens the area's detail screen when a row is tapped. The adapter holds the caller's list itself
 * rather than a copy, so each bind reads whatever that list holds at that moment.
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

import com.lanbelio.business.activity.market.DealAreaDetailsActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.basicData.TransactionArea;
import com.lanbelio.suyuan.R;

import java.util.List;

public class DealAreaAdapter extends BaseAdapter{


    private Context context;
    private List<TransactionArea> list;

    public DealAreaAdapter(Context context, List<TransactionArea> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows instead of failing.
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
        // The row position doubles as the id, so an id follows the position, not the area in it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its views; the holder is stored as the
        // tag so recycled rows skip findViewById.
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.area_list_item,null);
            holder.allLayout = view.findViewById(R.id.all_layout);
            holder.areaname = view.findViewById(R.id.area_name);
            holder.num = view.findViewById(R.id.area_num);
            holder.date = view.findViewById(R.id.create_date);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        final TransactionArea model = list.get(i);
        StringUtil.setTextForView(holder.areaname,""+model.getName());
        StringUtil.setTextForView(holder.num,""+model.getCode());
        StringUtil.setTextForView(holder.date, ""+DateUtils.formatday(model.getCreateTime()));
        // The listener is replaced on every bind so a recycled row opens the area it now shows,
        // not the one it held before.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,DealAreaDetailsActivity.class);
                // The detail screen is handed the area id under the key "dealAreaId".
                intent.putExtra("dealAreaId",model.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder{
        LinearLayout allLayout;
        TextView areaname;
        TextView num;
        TextView date;

    }
}
