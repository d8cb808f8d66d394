/*
 * Feeds a dropdown from a list of strings, inflating draw_sipnner_layout and reusing recycled rows
 * through a ViewHold kept in each row's tag. When an icon array is supplied, every row shows the
 * drawable at its own index beside white text. Without one, the picture area is hidden and only
 * the text is shown.
 */
package com.lanbelio.frame.widget.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.suyuan.R;

import java.util.List;

public class DrawSelectAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Parallel to list: when non-null it needs at least as many resource ids as list has entries,
     * since getView reads icon[position] for every row.
     */
    private int[]icon=null;
    public DrawSelectAdapter(Context context, List<String> list,int[]icon) {
        this.list = list;
        this.context = context;
        this.icon=icon;
    }

    public int getCount() {
        // A null list reports zero rows, so the view never asks for a position to bind.
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold mHoder;
        if (convertView == null) {
            // Inflation and the findViewById lookups happen only for a fresh row; a recycled
            // convertView gets its holder back from the tag instead.
            convertView = LayoutInflater.from(context).inflate(R.layout.draw_sipnner_layout, null);
            mHoder = new ViewHold();
            mHoder.spinneritem = (TextView) convertView.findViewById(R.id.tv_item);
            mHoder.picture=(LinearLayout)convertView.findViewById(R.id.picture);
            convertView.setTag(mHoder);
        } else {
            mHoder = (ViewHold) convertView.getTag();
        }
        String entity = list.get(position);
        //判断是否需要显示颜色
        if(icon!=null){
            mHoder.picture.setVisibility(View.VISIBLE);
            mHoder.spinneritem.setText(entity);
            mHoder.spinneritem.setTextColor(context.getResources().getColor(R.color.common_text_white));
            // With list ["A","B"] and icon [r1,r2], row 1 shows "B" over drawable r2; a shorter
            // icon array fails with an index error at that row.
            mHoder.picture.setBackground(context.getResources().getDrawable(icon[position]));
        }else {
            mHoder.picture.setVisibility(View.GONE);
            mHoder.spinneritem.setText(entity);
        }

        return convertView;
    }

    class ViewHold {
        private TextView spinneritem;
        private LinearLayout picture;
    }
}
