package com.lanbelio.business.activity.purchaseinput.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.purchaseinput.activity.AddUnitActivity;
import com.lanbelio.business.activity.purchaseinput.activity.MyUnitActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.productmanage.ProductUnit;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 产品单位列表：点击一行修改该单位，删除按钮交给MyUnitActivity确认删除
 */
public class MyUnitAdapter extends BaseAdapter {
    private Context context;
    private List<ProductUnit> list;
    private MyUnitActivity activity;

    public MyUnitAdapter(Context context, List<ProductUnit> list, MyUnitActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.my_unit_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.unit_name);
            holder.memo = (TextView) convertView.findViewById(R.id.unit_memo);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductUnit unit = list.get(position);
        StringUtil.setTextForView(holder.name, unit.getUnitName());
        StringUtil.setTextForView(holder.memo, unit.getMemo());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddUnitActivity.class);
                intent.putExtra("isedit", true);
                intent.putExtra("unitinfo", unit);
                activity.startActivityForResult(intent, 0);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteUnit(unit.getId());
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView memo;
        ImageView delete;
    }
}
