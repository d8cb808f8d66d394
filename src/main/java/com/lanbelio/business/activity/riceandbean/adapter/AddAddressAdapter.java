/*
 * Shows a list of receiving addresses, one row per OtoReceivingAddressVo, and decides what a tap
 * does from the label given at construction. A row view is inflated once and then reused through a
 * ViewHolder kept in its tag, so getView rewrites every text field on each bind. With label 1 a
 * tap opens CustomerReceiveAddressEditActivity for the tapped address. With label 2 the address
 * goes back to the calling activity as its result, and that activity finishes. In both cases the
 * address travels as a Serializable under key "value", inside a Bundle stored as extra "info".
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.customer.CustomerReceiveAddressEditActivity;
import com.lanbelio.business.activity.riceandbean.RiceAndBeanPurActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.beanProducts.OtoReceivingAddressVo;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddAddressAdapter extends BaseAdapter {
    /**
     * Kept by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<OtoReceivingAddressVo> list;
    private Context context;
    /**
     * Chooses the tap action: 1 opens the edit screen, 2 returns the address as a result, and any
     * other value makes a tap do nothing. It is unboxed in the click handler, so it must not be
     * null.
     */
    private Integer label;
    /**
     * Used to start the edit screen or to set the result and finish; context is used only to
     * inflate rows.
     */
    private Activity activity;

    public AddAddressAdapter(Context context,
                             List<OtoReceivingAddressVo> list, Activity activity, Integer label) {
        super();
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.label = label;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here, so callers must pass a position below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of a row view: inflate it, look up its four TextViews once, and keep them in
        // the tag for later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            // The null parent means layout params declared on the item layout's root are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.customer_receive_address_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.detailAddress = (TextView) convertView.findViewById(R.id.detail_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OtoReceivingAddressVo info = list.get(position);
        // Region text appears only when province, city and county are all non-null, and they are
        // joined with no separator. As with the fields below, a null value clears the text, so a
        // recycled row does not keep what it showed before.
        if ((info.getProvince() != null) && (info.getCity() != null) && (info.getCounty() != null)) {
            StringUtil.setTextForView(holder.address, "" + info.getProvince() + info.getCity() + info.getCounty());
        } else {
            holder.address.setText("");
        }
        if (info.getAddress() != null) {
            StringUtil.setTextForView(holder.detailAddress, info.getAddress());
        } else {
            holder.detailAddress.setText("");
        }
        if (info.getName() != null) {
            StringUtil.setTextForView(holder.name, info.getName());
        } else {
            holder.name.setText("");
        }
        if (info.getPhone() != null) {
            StringUtil.setTextForView(holder.phone, info.getPhone());
        } else {
            holder.phone.setText("");
        }
        // A new listener is set on each bind so that a recycled view acts on the address it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run, but they can't both hold, so at most one action happens per
                // tap.
                if (label == 1) {
                    Intent intent = new Intent(activity, CustomerReceiveAddressEditActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("value", info);
                    intent.putExtra("info", bundle);
                    activity.startActivity(intent);
                }
                if (label == 2) {
                    Intent intent = new Intent(activity, RiceAndBeanPurActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("value", info);
                    intent.putExtra("info", bundle);
                    // The intent names RiceAndBeanPurActivity but serves only as result data for
                    // the activity that started this one for a result; finish then closes this
                    // screen.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }

            }
        });

        return convertView;
    }

    /**
     * One holder per inflated row, stored in that row's tag.
     */
    class ViewHolder {
        TextView name;
        TextView phone;
        TextView address;
        TextView detailAddress;
    }
}
