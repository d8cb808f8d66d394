/*
 * Lists receiving addresses, one row per OtoReceivingAddressVo, and reacts to a row tap according
 * to the label given at construction. getView reuses recycled rows through a ViewHolder kept in
 * the view's tag and fills four text views from the item. It clears each view whose source field
 * is null, so a recycled row shows no stale text. With label 1 a tap opens
 * CustomerReceiveAddressEditActivity with the address; with label 2 it hands the address back to
 * the host activity's caller as RESULT_OK and finishes the host; other labels leave taps without
 * effect.
 */
package com.lanbelio.business.activity.customer.adapter;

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

public class CustomerAddressListAdapter extends BaseAdapter {

    private Context context;

    private List<OtoReceivingAddressVo> list;

    private Activity activity;

    /**
     * Selects tap behaviour: 1 opens the edit screen, 2 returns the tapped address as the host's
     * result, any other value does nothing.
     */
    private Integer label;

    public CustomerAddressListAdapter(Context context,
                                      List<OtoReceivingAddressVo> list, Activity activity, Integer label) {
        super();
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.label = label;
    }

    @Override
    public int getCount() {
        // Both branches give list.size(), so an empty list yields 0.
        if (list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's four text views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {

        TextView name, phone, address, detailAddress;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only for a newly inflated row; the holder is stored as its tag and
        // read back in the else branch.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.customer_receive_address_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.detailAddress = (TextView) convertView.findViewById(R.id.detail_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OtoReceivingAddressVo info = list.get(position);

        // The region line appears only when province, city and county ids are all set; their names
        // are then joined without separators, otherwise the view is cleared.
        if (info.getProvince() != null && info.getCity() != null && info.getCounty() != null) {
            StringUtil.setTextForView(holder.address, info.getProvinceName() + info.getCityName() + info.getCountyName());
        } else {
            holder.address.setText("");
        }

        // Each optional field is cleared when null, because the row may be recycled from another
        // item still showing its text.
        if (info.getAddress() != null) {
            StringUtil.setTextForView(holder.detailAddress, info.getAddress() + "");
        } else {
            holder.detailAddress.setText("");
        }
        if (info.getName() != null) {
            StringUtil.setTextForView(holder.name, info.getName() + "");
        } else {
            holder.name.setText("");
        }

        if (info.getPhone() != null) {
            StringUtil.setTextForView(holder.phone, info.getPhone() + "");
        } else {
            holder.phone.setText("");
        }

        // A new listener is set on every bind and captures this row's info, so a recycled row acts
        // on the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (label == 1) {
                    Intent intent = new Intent(activity, CustomerReceiveAddressEditActivity.class);
                    Bundle bundle = new Bundle();
                    // The address travels in a bundle under "value", wrapped in the intent extra
                    // "info", the same layout the other screens here use.
                    bundle.putSerializable("value", info);
                    intent.putExtra("info", bundle);
                    activity.startActivity(intent);
                }
                if (label == 2) {
                    Intent intent = new Intent(activity, RiceAndBeanPurActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("value", info);
                    intent.putExtra("info", bundle);
                    // RiceAndBeanPurActivity is only named in the result intent, not started; the
                    // caller reads the address from "info"/"value" after the host finishes.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });


        return convertView;
    }

}
