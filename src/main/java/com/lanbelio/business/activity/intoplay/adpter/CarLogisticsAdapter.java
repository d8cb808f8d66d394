/*
 * Lists vehicles carrying goods, each row showing the driver name, plate number, current position,
 * remaining distance and a time formatted as month-day hour:minute. Each row is bound from one
 * ProductLogisticsVO, and tapping the row passes that object with the adapter's context to
 * MapofCarActivity.enterIn. Child views are looked up once per inflated row and cached in a
 * ViewHolder kept in the row's tag.
 */
package com.lanbelio.business.activity.intoplay.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.intoplay.MapofCarActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.modelVO.inoutmanage.ProductLogisticsVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class CarLogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<ProductLogisticsVO> list;

    public CarLogisticsAdapter(Context context, List<ProductLogisticsVO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null list gives zero rows.
     */
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.car_logistics_item, null);
            holder.pic = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
            holder.child_name = (TextView) convertView.findViewById(R.id.driver_name);
            holder.car_num = (TextView) convertView.findViewById(R.id.car_num);
            holder.nowWhere = (TextView) convertView.findViewById(R.id.now_where);
            // The formatted remaining time is shown in the view with id collect_number.
            holder.arriveTime = (TextView) convertView.findViewById(R.id.collect_number);
            holder.length = (TextView) convertView.findViewById(R.id.length);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductLogisticsVO model = list.get(position);

        StringUtil.setTextForView(holder.child_name, model.getDriverName());
        StringUtil.setTextForView(holder.car_num, model.getCarNumber());
        StringUtil.setTextForView(holder.nowWhere, model.getPosition());
        // The distance is joined to a KM suffix by string concatenation, e.g. 12.5 is shown as
        // 12.5KM.
        StringUtil.setTextForView(holder.length, model.getRemainingDistance() + "KM");
        // Pattern MM-dd HH:mm, e.g. a value on March 5 at 14:30 shows as 03-05 14:30.
        StringUtil.setTextForView(holder.arriveTime, DateUtils.format(model.getRemainingTime(), "MM-dd HH:mm"));
        // The listener is replaced on every bind, so a recycled row opens the map for the vehicle
        // it now shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MapofCarActivity.enterIn(context, model);
            }
        });
        return convertView;
    }

    class ViewHolder {
        RoundAngleImageView pic;
        TextView child_name;
        TextView car_num;
        TextView nowWhere;
        TextView arriveTime;
        TextView length;
    }
}
