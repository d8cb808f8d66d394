package com.lanbelio.business.activity.purchaseinput.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.productmanage.FarmerInfo;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 历史农户多选：勾选的农户放进selectList（调用页面返回它）
 */
public class AllFarmerAdapter extends BaseAdapter {
    private Context context;
    private List<FarmerInfo> list;
    private List<FarmerInfo> selectList;

    public AllFarmerAdapter(Context context, List<FarmerInfo> list, List<FarmerInfo> selectList) {
        this.context = context;
        this.list = list;
        this.selectList = selectList;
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

    /** 已选农户是传回来的副本，按姓名和电话比对 */
    private int indexOfSelected(FarmerInfo farmer) {
        for (int i = 0; selectList != null && i < selectList.size(); i++) {
            FarmerInfo f = selectList.get(i);
            if (String.valueOf(f.getName()).equals(String.valueOf(farmer.getName()))
                    && String.valueOf(f.getPhone()).equals(String.valueOf(farmer.getPhone()))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_farmer_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FarmerInfo farmer = list.get(position);
        StringUtil.setTextForView(holder.name, farmer.getName());
        StringUtil.setTextForView(holder.phone, farmer.getPhone());
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(indexOfSelected(farmer) >= 0);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (selectList == null) {
                    return;
                }
                int index = indexOfSelected(farmer);
                if (isChecked && index < 0) {
                    selectList.add(farmer);
                } else if (!isChecked && index >= 0) {
                    selectList.remove(index);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView phone;
        CheckBox checkBox;
    }
}
