package com.lanbelio.business.activity.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.model.flower.FlowerInOrderLabel;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 进货产品的标签，每格显示"属性：标签"
 */
public class FlowerInLabelAdapter extends BaseAdapter {
    private Context context;
    private List<FlowerInOrderLabel> list;

    public FlowerInLabelAdapter(Context context, List<FlowerInOrderLabel> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.flower_label_item, null);
        }
        FlowerInOrderLabel label = list.get(position);
        String type = label.getTypeName();
        ((TextView) convertView).setText(type == null ? label.getLabelName() : type + "：" + label.getLabelName());
        return convertView;
    }
}
