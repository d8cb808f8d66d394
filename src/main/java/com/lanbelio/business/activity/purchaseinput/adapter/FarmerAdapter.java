package com.lanbelio.business.activity.purchaseinput.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.productmanage.FarmerInfo;
import com.lanbelio.model.productmanage.ProductUnit;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 已录农户（新增的和历史的），删除按钮把农户从列表及其所属的新增或历史列表中移除
 */
public class FarmerAdapter extends BaseAdapter {
    private Context context;
    private List<FarmerInfo> list;
    private List<FarmerInfo> newList;
    private List<FarmerInfo> oldList;

    /**
     * 单位名称取自全局单位列表（与unitlist同源），故unitlist、unitStrList不保存
     */
    public FarmerAdapter(Context context, List<FarmerInfo> list, List<ProductUnit> unitlist, List<String> unitStrList,
                         List<FarmerInfo> newList, List<FarmerInfo> oldList) {
        this.context = context;
        this.list = list;
        this.newList = newList;
        this.oldList = oldList;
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

    private String unitName(Long unitId) {
        List<ProductUnit> units = WorkApplication.getInstance().getUnitList();
        for (int i = 0; unitId != null && units != null && i < units.size(); i++) {
            if (unitId.equals(units.get(i).getId())) {
                return units.get(i).getUnitName();
            }
        }
        return "";
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.farmer_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.farmer_name);
            holder.phone = (TextView) convertView.findViewById(R.id.farmer_phone);
            holder.idCard = (TextView) convertView.findViewById(R.id.farmer_idcard);
            holder.num = (TextView) convertView.findViewById(R.id.farmer_num);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete_farmer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FarmerInfo farmer = list.get(position);
        StringUtil.setTextForView(holder.name, farmer.getName());
        StringUtil.setTextForView(holder.phone, farmer.getPhone());
        StringUtil.setTextForView(holder.idCard, farmer.getIdCard());
        StringUtil.setTextForView(holder.num, farmer.getWeight() == null ? null : farmer.getWeight() + unitName(farmer.getUnit()));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 列表按"新增在前、历史在后"排列
                list.remove(position);
                int newSize = newList != null ? newList.size() : 0;
                if (position < newSize) {
                    newList.remove(position);
                } else if (oldList != null && position - newSize < oldList.size()) {
                    oldList.remove(position - newSize);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView phone;
        TextView idCard;
        TextView num;
        ImageView delete;
    }
}
