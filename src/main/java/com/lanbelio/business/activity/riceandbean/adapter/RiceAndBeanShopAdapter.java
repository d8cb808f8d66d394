/*
 * Shows the suppliers on the purchase-add screen as a single-choice list and tells
 * RiceAndBeanPurAddActivity which one is chosen. The selection is held in selectModle and defaults
 * to the first entry on the first bind. Rows whose id matches it are painted orange with white
 * text, and the rest white with black text. Tapping a row writes that supplier's id and name into
 * the activity, makes it the selection, asks the activity to reload goods for it and redraws the
 * list so the highlight moves.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.RiceAndBeanPurAddActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 采购添加页面供应商adapter
 */

public class RiceAndBeanShopAdapter extends BaseAdapter {
    private RiceAndBeanPurAddActivity activity;
    private Context context;
    private List<DealerBasicInfo> list;
    /**
     * Currently selected supplier; it is null until the first getView or click, and this class
     * never sets it back to null.
     */
    private DealerBasicInfo selectModle;
    /**
     * Background of the selected row, given as an opaque ARGB colour.
     */
    @ColorInt
    public static final int ORANGE = 0xffff5722;

    public RiceAndBeanShopAdapter(Context context, List<DealerBasicInfo> list, RiceAndBeanPurAddActivity activity) {
        this.activity = activity;
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // An empty list returns null instead of calling get.
        if (list.size() > 0)
            return list.get(position);
        return null;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.riceandbean_shop_adapter_item, null);
            holder.supplier = (TextView) convertView.findViewById(R.id.supplier_name);
            holder.all = (LinearLayout) convertView.findViewById(R.id.layout_all);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();
        // The default selection is set lazily when rows are first drawn, so it only drives the
        // highlight; the activity's id and supplierName are set only by a click.
        if(list.size()>0&&selectModle==null)
        {
            selectModle=list.get(0);
        }
        final DealerBasicInfo info = list.get(position);
        if(list.size()>0&&selectModle!=null) {

            // Suppliers are matched by id. Both branches set both colours, so a recycled row never
            // keeps the previous row's highlight.
            if (selectModle.getId() == info.getId()) {
                holder.all.setBackgroundColor(ORANGE);
                holder.supplier.setTextColor(0xFFFFFFFF);

            } else {
                holder.all.setBackgroundColor(0xFFFFFFFF);
                holder.supplier.setTextColor(0xff000000);
            }
        }
        StringUtil.setTextForView(holder.supplier, info.getLicenseName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity's id and supplierName are set before reloadGoods runs, so the
                // reload sees the new supplier; notifyDataSetChanged then rebinds the visible
                // rows, repainting the old and the new selection.
                activity.id = info.getId();
                activity.supplierName=info.getName();
                selectModle = info;
                activity.reloadGoods(selectModle);
                notifyDataSetChanged();

            }
        });
        return convertView;
    }


    //防止以上控件频繁调用findViewById
    class ViewHolder {
        TextView supplier;
        LinearLayout all;
    }

}
