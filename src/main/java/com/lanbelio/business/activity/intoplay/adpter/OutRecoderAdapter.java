/*
 * Shows outbound records read-only, each row giving the delivery person, plate number and outbound
 * day formatted by DateUtils.formatday. Child views are looked up once per inflated row and kept
 * in a ViewHolder in the row's tag, and no click handling is attached.
 */
package com.lanbelio.business.activity.intoplay.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.inoutmanage.OutManage;
import com.lanbelio.suyuan.R;

import java.util.List;

public class OutRecoderAdapter extends BaseAdapter {
    private Context context;
    private List<OutManage> list;

    public OutRecoderAdapter(Context context, List<OutManage> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null list gives zero rows instead of an exception.
     */
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Throws on a null list or a position out of range, unlike getCount.
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the recycled row when given and rebinds all three text fields, so no value from an
     * earlier record stays on screen.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.out_pay_list_item, null);
            holder.driverName = (TextView) convertView.findViewById(R.id.driver_name);
            holder.carNum = (TextView) convertView.findViewById(R.id.car_num);
            holder.outTime = (TextView) convertView.findViewById(R.id.out_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OutManage manage = list.get(position);
        StringUtil.setTextForView(holder.driverName, manage.getDeliveryMan());
        StringUtil.setTextForView(holder.carNum, manage.getLicensePlateNo());
        // Prefixing an empty string turns the formatter's result into a String before it is set on
        // the view.
        StringUtil.setTextForView(holder.outTime, "" + DateUtils.formatday(manage.getOutTime()));
        return convertView;
    }

    /**
     * Child views of one row, cached in the row's tag.
     */
    class ViewHolder {
        private TextView driverName;
        private TextView carNum;
        private TextView outTime;
    }
}
