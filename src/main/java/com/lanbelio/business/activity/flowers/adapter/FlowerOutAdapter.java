/*
 * Binds outgoing (sales) flower orders to list rows with creation time, total money, item count
 * and client name and phone. A missing date, total or count is shown as an empty string instead of
 * being formatted. Rows are recycled through a tagged holder, and tapping a row opens the order's
 * detail screen through FlowerOutDetailActivity.enterIn, which needs the context to be a
 * FlowersActivity.
 */
package com.lanbelio.business.activity.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.flowers.FlowerOutDetailActivity;
import com.lanbelio.business.activity.flowers.FlowersActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.flower.FlowerOutOrder;
import com.lanbelio.suyuan.R;

import java.util.List;

public class FlowerOutAdapter extends BaseAdapter {
    private Context context;
    private List<FlowerOutOrder> list;
    public FlowerOutAdapter(Context context, List<FlowerOutOrder> list) {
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
        TextView data;
        TextView money;
        TextView offlineName;
        TextView offlinePhone;
        TextView number;
        LinearLayout edit;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // Child views are looked up once per new row and stored in the holder set as its tag.
        if(convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.flower_out_item, null);
            holder.data = (TextView) view.findViewById(R.id.flower_out_item_data);
            holder.money = (TextView) view.findViewById(R.id.flower_out_item_money);
            holder.number = (TextView) view.findViewById(R.id.flower_out_item_number);
            holder.offlineName = (TextView) view.findViewById(R.id.flower_out_item_offline);
            holder.offlinePhone = (TextView) view.findViewById(R.id.flower_out_item_phone);
            holder.edit = (LinearLayout) view.findViewById(R.id.flower_out_item_layout);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final FlowerOutOrder info = list.get(position);
        // A null creation date becomes "" instead of being passed to DateUtils.formatMinute; a set
        // date is shown to the minute.
        String createDate = info.getCreateDate() != null?DateUtils.formatMinute(info.getCreateDate()):"";
        StringUtil.setTextForView(holder.data, createDate);
        // When money or count is null, that view shows an empty string.
        if (info.getTotalMoney()!=null)
        StringUtil.setTextForView(holder.money,""+info.getTotalMoney().toString());
        else
        StringUtil.setTextForView(holder.money, "");
        if (info.getTotalNum()!=null)
        StringUtil.setTextForView(holder.number, ""+info.getTotalNum().toString());
        else
        StringUtil.setTextForView(holder.number, "");
        // Client name and phone are passed as they are, with no toString, so the helper receives
        // null values unchanged.
        StringUtil.setTextForView(holder.offlineName,info.getClientName());
        StringUtil.setTextForView(holder.offlinePhone,info.getClientPhone());
        // The listener is set again on every bind so a recycled row opens the order now at its
        // position.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to FlowersActivity on tap; a different context type throws
                // ClassCastException there.
                FlowerOutDetailActivity.enterIn((FlowersActivity)context,info);
            }
        });
        return view;
    }
}
