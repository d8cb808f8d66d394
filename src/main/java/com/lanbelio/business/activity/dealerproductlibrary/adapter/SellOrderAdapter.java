package com.lanbelio.business.activity.dealerproductlibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.dealerproductlibrary.SellOrderDetailActivity;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.dealerSellOrder.DealerSellOrderVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 销售订单 / 采购订单列表，点击进入订单详情
 */
public class SellOrderAdapter extends BaseAdapter {
    private Context context;
    private List<DealerSellOrderVO> list;

    public SellOrderAdapter(Context context, List<DealerSellOrderVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.supplier_order_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.amount = (TextView) convertView.findViewById(R.id.total_money);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            holder.phone.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DealerSellOrderVO info = list.get(position);
        // 经营户看客户，客户看经营户
        if (AppRoleSet.isDeal()) {
            StringUtil.setTextForView(holder.name, info.getClientName());
        } else {
            StringUtil.setTextForView(holder.name, info.getOrderDealerName());
        }
        String state = "已取消";
        if (info.getState() != null && info.getState() == 1) {
            state = "待支付";
        } else if (info.getState() != null && info.getState() == 2) {
            state = "已支付";
        }
        StringUtil.setTextForView(holder.state, state);
        StringUtil.setTextForView(holder.time, DateUtils.formatMinute(info.getExpectTime()));
        StringUtil.setTextForView(holder.amount, info.getAmount() + "");
        // 重量以斤显示
        StringUtil.setTextForView(holder.weight, info.getWeight() == null ? null : info.getWeight().multiply(new BigDecimal(2)) + "斤");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SellOrderDetailActivity.enterIn((Activity) context, info);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView time;
        TextView state;
        TextView amount;
        TextView phone;
        TextView weight;
    }
}
