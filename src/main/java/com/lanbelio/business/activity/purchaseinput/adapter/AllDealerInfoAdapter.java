package com.lanbelio.business.activity.purchaseinput.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.clientManage.ClientInfo;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 批发商或零售商列表（只有一个列表有数据），点击把dealId、dealName返回给调用页面
 */
public class AllDealerInfoAdapter extends BaseAdapter {
    private Context context;
    private List<DealerBasicInfo> list;
    private Activity activity;
    private List<ClientInfo> clientList;

    public AllDealerInfoAdapter(Context context, List<DealerBasicInfo> list, Activity activity, List<ClientInfo> clientList) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.clientList = clientList;
    }

    private boolean showDealer() {
        return list != null && list.size() > 0;
    }

    @Override
    public int getCount() {
        if (showDealer()) {
            return list.size();
        }
        return clientList != null ? clientList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return showDealer() ? list.get(position) : clientList.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.all_dealer_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.dealer_name);
            holder.phone = (TextView) convertView.findViewById(R.id.dealer_phone);
            holder.address = (TextView) convertView.findViewById(R.id.dealer_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Long id;
        final String name;
        if (showDealer()) {
            DealerBasicInfo dealer = list.get(position);
            id = dealer.getId();
            name = dealer.getName();
            StringUtil.setTextForView(holder.phone, dealer.getPhone());
            StringUtil.setTextForView(holder.address, dealer.getAddress());
            holder.address.setVisibility(View.VISIBLE);
        } else {
            ClientInfo client = clientList.get(position);
            id = client.getId();
            name = client.getName();
            StringUtil.setTextForView(holder.phone, client.getPhone());
            holder.address.setVisibility(View.GONE);
        }
        StringUtil.setTextForView(holder.name, name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dealId", id == null ? 0L : id.longValue());
                intent.putExtra("dealName", name);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView phone;
        TextView address;
    }
}
