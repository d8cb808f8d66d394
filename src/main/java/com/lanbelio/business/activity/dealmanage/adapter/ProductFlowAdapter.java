package com.lanbelio.business.activity.dealmanage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.ProductFlowDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.dealmanage.DosProductFlow;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 产品流向记录列表，点击进入流向详情
 */
public class ProductFlowAdapter extends BaseAdapter {
    private Context context;
    private List<DosProductFlow> list;

    public ProductFlowAdapter(Context context, List<DosProductFlow> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.product_flow_list_item, null);
            holder.storeName = (TextView) convertView.findViewById(R.id.store_name);
            holder.sendTime = (TextView) convertView.findViewById(R.id.send_time);
            holder.productNum = (TextView) convertView.findViewById(R.id.product_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DosProductFlow flow = list.get(position);
        StringUtil.setTextForView(holder.storeName, flow.getStoreName());
        StringUtil.setTextForView(holder.sendTime, DateUtils.formatMinute(flow.getSendTime()));
        int num = flow.getDosFlowDetails() == null ? 0 : flow.getDosFlowDetails().size();
        StringUtil.setTextForView(holder.productNum, "共" + num + "种产品");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductFlowDetailActivity.class);
                intent.putExtra("productFlow", flow);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView storeName;
        TextView sendTime;
        TextView productNum;
    }
}
