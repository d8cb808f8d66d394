package com.lanbelio.business.activity.fruitSendProduct.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.fruitSendProduct.StepAuthorizationDetail;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.fruitStepSendProduct.CustomerAuthorization;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 踩士授权列表，点击进入授权详情
 */
public class StepAuthorizationAdapter extends BaseAdapter {
    /** 授权状态1~3 */
    private static final String[] STATES = {"待取货", "运输中", "已收货"};
    protected Activity activity;
    private List<CustomerAuthorization> list;

    public StepAuthorizationAdapter(Activity activity, List<CustomerAuthorization> list) {
        this.activity = activity;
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.fruit_authorization_item, null);
            holder.customer = (TextView) convertView.findViewById(R.id.customer);
            holder.step = (TextView) convertView.findViewById(R.id.step);
            holder.goalAddress = (TextView) convertView.findViewById(R.id.goal_address);
            holder.createDate = (TextView) convertView.findViewById(R.id.create_date);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CustomerAuthorization info = list.get(position);
        StringUtil.setTextForView(holder.customer, info.getCustomerName());
        StringUtil.setTextForView(holder.step, info.getStepName());
        StringUtil.setTextForView(holder.goalAddress, info.getGoalAddress());
        StringUtil.setTextForView(holder.createDate, DateUtils.formatMinute(info.getCreateDate()));
        String state = null;
        if (info.getState() != null && info.getState() >= 1 && info.getState() <= STATES.length) {
            state = STATES[info.getState() - 1];
        }
        StringUtil.setTextForView(holder.state, state);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(info);
            }
        });
        return convertView;
    }

    protected void openDetail(CustomerAuthorization info) {
        Intent intent = new Intent(activity, StepAuthorizationDetail.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    class ViewHolder {
        TextView customer;
        TextView step;
        TextView goalAddress;
        TextView createDate;
        TextView state;
    }
}
