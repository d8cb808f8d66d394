/*
 * Shows SupplierProductFormat entries as rows with a name, a unit price and a derived weight, and
 * lets the user remove a format or open it for input. Deletion edits the list passed to the
 * constructor directly and then refreshes the adapter, so the caller's list reflects the removal.
 * A row tap passes the format, its position and the edit flag to SProductFormatInputActivity.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.supplier.SProductFormatInputActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.supplierproduct.SupplierProductFormat;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * @name 供方商品规格，添加和编辑适配器
 */
public class SupplierProductFormatAdapter extends BaseAdapter {

    private List<SupplierProductFormat> list;
    private Context context;
    /**
     * When true, the delete icon is set to GONE on each bound row.
     */
    private boolean edit;

    public SupplierProductFormatAdapter(Context context, List<SupplierProductFormat> list, boolean edit) {
        this.list = list;
        this.context = context;
        this.edit = edit;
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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int thisposition, View v, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (v == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.supplier_product_format_item, null);
            viewHolder.name = (TextView) v.findViewById(R.id.specification_name);
            viewHolder.price = (TextView) v.findViewById(R.id.price);
            viewHolder.delete = (ImageView) v.findViewById(R.id.delete);
            viewHolder.weight = (TextView) v.findViewById(R.id.format_weight);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        final SupplierProductFormat model = list.get(thisposition);
        StringUtil.setTextForView(viewHolder.name, model.getName());
        StringUtil.setTextForView(viewHolder.price, model.getUnitPrice() + "");
        // The displayed weight is unitWeight multiplied by 2 as a BigDecimal, and the product
        // keeps unitWeight's scale. For example, 1.5 shows as "3.0".
        StringUtil.setTextForView(viewHolder.weight, model.getUnitWeight().multiply(new BigDecimal(2)) + "");
        if (edit) {
            viewHolder.delete.setVisibility(View.GONE);
        }
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first element equal to the captured format, then
                // notifyDataSetChanged redraws the shortened list.
                list.remove(model);
                notifyDataSetChanged();
            }
        });
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // context or a tap throws ClassCastException.
                SProductFormatInputActivity.enterIn((Activity) context, model, thisposition, edit);
            }
        });
        return v;
    }

    class ViewHolder {
        private TextView name;
        private TextView price;
        private TextView weight;
        private ImageView delete;
    }
}
