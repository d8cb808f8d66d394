/*
 * Adapter that renders online meat orders, one row per OnlineOrderInfoVO with code, dealer name,
 * creation time to the minute, weight in kg, payment state and amount, and opens
 * MeatOnlineOrdersDetailActivity for the tapped order. It keeps the list object passed to its
 * constructor, so changes the caller makes to that list appear once the data set is reported
 * changed.
 */
package com.lanbelio.business.activity.porktraceability.supplier.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.porktraceability.supplier.MeatOnlineOrdersDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderInfoVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class MeatOnlineOrdersAdapter extends BaseAdapter {

    private Activity activity;
    private List<OnlineOrderInfoVO> list;
    /**
     * Stores the caller's list reference itself, not a copy.
     */
    public MeatOnlineOrdersAdapter(Activity activity, List<OnlineOrderInfoVO> list){
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty instead of throwing.
        if(list!=null){
            return list.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position, not the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their TextViews cached in a ViewHolder tag, which recycled
        // views reuse.
        if(convertView== null){
            holder = new ViewHolder();
            convertView= LayoutInflater.from(activity).inflate(R.layout.meat_online_orders_list_adapter_item,null);
            holder.code = (TextView) convertView.findViewById(R.id.code);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.amount = (TextView) convertView.findViewById(R.id.total_money);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final OnlineOrderInfoVO info = list.get(position);
        StringUtil.setTextForView(holder.code,info.getCode());
        StringUtil.setTextForView(holder.name,info.getDealerName());
        StringUtil.setTextForView(holder.time,DateUtils.formatMinute(info.getCreateTime()));
        // Weight is shown as its text form plus "kg", for example 12.5 becomes "12.5kg".
        StringUtil.setTextForView(holder.weight,info.getWeight().toString()+"kg");
        // Only state 0 (待支付) and state 1 (已支付) set the label. For any other value the state text
        // is left empty.
        holder.state.setText("");
        if(info.getState()!=null) {
            switch (info.getState()) {
                case 0:
                    StringUtil.setTextForView(holder.state, "待支付");
                    break;
                case 1:
                    StringUtil.setTextForView(holder.state, "已支付");
                    break;
                default:break;
            }
        }
        // Concatenating with "" turns the money value into text whatever its type.
        StringUtil.setTextForView(holder.amount,info.getMoney()+"");
        // A new listener is set on every bind, so a recycled row opens the order it now shows,
        // captured through the final info.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeatOnlineOrdersDetailActivity.enterIn(activity,info);
            }
        });
        return convertView;
    }

    /**
     * Holds a row's views so findViewById runs only when the row is first inflated.
     */
    class ViewHolder{
        TextView code;               //订单编号;
        TextView name;                 //经销商名字
        TextView state;                  //状态
        TextView amount;                 //订单总价
        TextView time;                   //下单时间
        TextView weight;                 //订单总重量
    }
}
