/*
 * Adapter that shows vehicle entry/exit records, one row per MeatInOutRecordVO with licence plate,
 * entry time, exit time, service charge and a state label, and opens SupplierInOrOutDetailActivity
 * for the tapped record. It reads the list passed to its constructor and caches each row's views
 * in a ViewHolder.
 */
package com.lanbelio.business.activity.porktraceability.supplier.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.porktraceability.supplier.SupplierInOrOutDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.meatSupplier.MeatInOutRecordVO;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 供应商进出场Adapter
 */

public class SupplierInOrOutAdapter extends BaseAdapter {

    private Activity activity;
    private List<MeatInOutRecordVO> list ;
    /**
     * Keeps the caller's list reference, so the rows reflect whatever that list holds when the
     * view asks for them.
     */
    public  SupplierInOrOutAdapter (Activity activity,List<MeatInOutRecordVO> list){
        this.activity = activity;
        this.list = list;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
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
    public long getItemId(int i) {
        // The position is returned as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and its views looked up once, and later binds take them from the
        // tag.
        if(convertView== null){
            holder = new ViewHolder();
            convertView= LayoutInflater.from(activity).inflate(R.layout.supplier_inout_adapter_item,null);
            holder.carNumber = (TextView) convertView.findViewById(R.id.car_number);
            holder.inTime = (TextView) convertView.findViewById(R.id.in_time);
            holder.outTime = (TextView) convertView.findViewById(R.id.out_time);
            holder.serviceCharge = (TextView) convertView.findViewById(R.id.serviceCharge);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final MeatInOutRecordVO info = list.get(i);
        StringUtil.setTextForView(holder.carNumber,info.getLicense());
        // Entry time goes through DateUtils.formatday and exit time through
        // DateUtils.formatMinute.
        StringUtil.setTextForView(holder.inTime,DateUtils.formatday(info.getInTime()));
        StringUtil.setTextForView(holder.outTime,DateUtils.formatMinute(info.getOutTime()));
        // The service charge is only written when it is present, so a null charge clears the field.
        if(info.getServiceCharge()!=null){
            StringUtil.setTextForView(holder.serviceCharge,info.getServiceCharge().toString());
        }else{
            holder.serviceCharge.setText("");
        }
        // State 1 shows 未出场 and 2 shows 已出场, and the switch sets nothing for any other value.
        switch (info.getState()){
            case 1:
                StringUtil.setTextForView(holder.state,"未出场");
                break;
            case 2:
                StringUtil.setTextForView(holder.state,"已出场");
                break;
            default:break;
        }
        // Rebinding the listener each time makes a recycled row open the record it now displays.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplierInOrOutDetailActivity.enterIn(activity,info);
            }
        });
        return convertView;
    }
    /**
     * Cached row views, filled once per inflated row.
     */
    class ViewHolder{
        TextView carNumber;//车牌号
        TextView inTime;//车辆进场时间
        TextView outTime;//车辆出场时间
        TextView serviceCharge;//进场员服务费用
        TextView state;  //进出场状态 1：未出场 2：已出场
    }
}
