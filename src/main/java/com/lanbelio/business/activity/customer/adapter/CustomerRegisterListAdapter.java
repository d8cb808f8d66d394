/*
 * Lists user registration records, each row showing name, phone, type name and creation date. Rows
 * are recycled through a ViewHolder kept in the view's tag, and each field is cleared when its
 * value is null. A tap opens CustomerRegisterInfoDetail with the record in the "info" bundle under
 * "value", started for a result with request code 1058 so the detail screen's closing result
 * returns to the hosting activity.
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

import com.lanbelio.business.activity.customer.CustomerRegisterInfoDetail;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.system.UserRegistrationVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class CustomerRegisterListAdapter extends BaseAdapter {

    private Context context;

    private List<UserRegistrationVO> list;

    /**
     * Host activity that starts the detail screen for a result; context only inflates rows and
     * builds the intent.
     */
    private Activity activity;


    public CustomerRegisterListAdapter(Context context, List<UserRegistrationVO> list, Activity activity) {
        super();
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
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

    class ViewHolder {
        /**
         * Cached views for one row, filled on each bind.
         */
        TextView name, phone, type, date;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only for a newly inflated row; recycled rows take the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.customer_register_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UserRegistrationVO info = list.get(position);

        // Each field is cleared when null, since the row may be recycled from another record still
        // showing its text.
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

        // The creation date is turned into text by DateUtils.formatMinute; a null date leaves the
        // cell empty.
        if (info.getCreateDate() != null) {
            StringUtil.setTextForView(holder.date, DateUtils.formatMinute(info.getCreateDate()) + "");
        } else {
            holder.date.setText("");
        }

        if (info.getTypeName() != null) {
            StringUtil.setTextForView(holder.type, info.getTypeName() + "");
        } else {
            holder.type.setText("");
        }

        // A new listener is set on each bind and captures this position's info, so a recycled row
        // opens the record it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(context, CustomerRegisterInfoDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("value", info);
                intent.putExtra("info", bundle);
                // Request code 1058 identifies this launch in the host's onActivityResult; the
                // detail screen reads the record back from "info"/"value".
                activity.startActivityForResult(intent, 1058);

            }
        });


        return convertView;
    }

}
