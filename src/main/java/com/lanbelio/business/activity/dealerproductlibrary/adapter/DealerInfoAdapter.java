/*
 * Shows a list of dealers in which one row is highlighted as the current choice, orange with white
 * text, while the rest are white with black text. Until a row is tapped, the first dealer is taken
 * as the choice when rows are drawn. A tap stores the dealer's id and name on the hosting
 * ClientBuyProductActivity, asks it to reload goods for that dealer, and redraws so the highlight
 * moves.
 */
package com.lanbelio.business.activity.dealerproductlibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.dealerproductlibrary.ClientBuyProductActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.suyuan.R;

import java.util.List;

public class DealerInfoAdapter extends BaseAdapter {
    private Context context;
    private List<DealerBasicInfo> list;
    /**
     * Opaque ARGB colour used as the background of the chosen row.
     */
    public final static  @ColorInt int ORANGE = 0xFFFF5722;
    private ClientBuyProductActivity activity;
    /**
     * The dealer currently highlighted; it lives only in this adapter and lasts across redraws.
     */
    private DealerBasicInfo selectModle;

    public DealerInfoAdapter(Context context, List<DealerBasicInfo> list, ClientBuyProductActivity activity) {
        this.activity = activity;
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list; a position past the end of a non-empty list still
        // throws.
        if (list.size() > 0) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_supplier_list_item, null);
            holder.supplier = (TextView) convertView.findViewById(R.id.supplier_name);
            holder.all = (LinearLayout) convertView.findViewById(R.id.layout_all);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With nothing chosen yet the first dealer becomes the choice, so once the list has
        // entries one row is highlighted.
        if (list.size() > 0 && selectModle == null) {
            selectModle = list.get(0);
        }
        final DealerBasicInfo info = list.get(position);
        // Both colours are set in each branch because a recycled row may still carry another row's
        // highlight.
        if (list.size() > 0 && selectModle != null) {
            if (selectModle.getId() == info.getId()) {
                holder.all.setBackgroundColor(ORANGE);
                holder.supplier.setTextColor(Color.WHITE);
            } else {
                holder.all.setBackgroundColor(Color.WHITE);
                holder.supplier.setTextColor(Color.BLACK);
            }
        }
        StringUtil.setTextForView(holder.supplier, info.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity's fields are set before reloadGoods so the reload sees this dealer;
                // notifyDataSetChanged then redraws every row with the new highlight.
                activity.id = info.getId();
                activity.supplierName=info.getName();
                selectModle = info;
                activity.reloadGoods(selectModle);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView supplier;
        LinearLayout all;
    }
}
