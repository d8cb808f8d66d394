package com.lanbelio.business.activity.dealmanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 经营户进货统计：每行是服务端给出的一组单元格
 */
public class SupplierOrderStaticsAdapter extends BaseAdapter {
    private Context context;
    private List<List<String>> list;

    public SupplierOrderStaticsAdapter(Context context, List<List<String>> list) {
        this.context = context;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_statics_item, null);
        }
        LinearLayout cells = (LinearLayout) convertView;
        cells.removeAllViews();
        List<String> row = list.get(position);
        if (row != null) {
            for (String value : row) {
                TextView cell = new TextView(context);
                cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                StringUtil.setTextForView(cell, value);
                cells.addView(cell);
            }
        }
        return convertView;
    }
}
