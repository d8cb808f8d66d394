/*
 * Shows suppliers as a single-choice list inside NewSupplierGoodsActivity. The selected supplier's
 * row has an orange background with white text, and every other row is white with black text. The
 * selection defaults to the first supplier when rows are first drawn. A tap writes the supplier's
 * id and name into the activity's public fields, stores the new selection and asks the activity to
 * reload goods for it. It then calls notifyDataSetChanged, so every visible row repaints its
 * highlight.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.dealorder.NewSupplierGoodsActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.dealermanage.SupplierInfoVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class NewSupplierInfoAdapter extends BaseAdapter {
    @ColorInt
    public static final int ORANGE = 0xFFFF5722;

    private Context context;
    private List<SupplierInfoVO> list;
    private NewSupplierGoodsActivity activity;

    /**
     * Supplier shown as selected. It is null until the first bind picks the first entry, and after
     * that only a tap changes it.
     */
    private SupplierInfoVO selectModle;

    public NewSupplierInfoAdapter(Context context, List<SupplierInfoVO> list, NewSupplierGoodsActivity activity) {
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
        // An empty list returns null here instead of an element.
        if (list.size() > 0) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.new_supplier_list_item, null);
            viewHolder.supplier = (TextView) convertView
                    .findViewById(R.id.supplier_name);
            viewHolder.all = (LinearLayout) convertView.findViewById(R.id.layout_all);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The default is set while binding, not in the constructor, so a list that was empty at
        // construction and filled later still gets one. This default only changes the highlight;
        // the activity's id and supplierName are set only by a tap.
        if (list.size() > 0 && selectModle == null) {
            selectModle = list.get(0);
        }

        final SupplierInfoVO info = list.get(position);
        if (list.size() > 0 && selectModle != null) {
            // Rows are matched to the selection by id.
            if (selectModle.getId() == info.getId()) {
                viewHolder.all.setBackgroundColor(ORANGE);
                viewHolder.supplier.setTextColor(Color.WHITE);


            } else {
                // Both branches set both colours so that a recycled row that was highlighted
                // before is reset.
                viewHolder.all.setBackgroundColor(Color.WHITE);
                viewHolder.supplier.setTextColor(Color.BLACK);

            }
        }

        StringUtil.setTextForView(viewHolder.supplier, info.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity fields are set before reloadGoods. selectModle is set before
                // notifyDataSetChanged so that the repaint highlights the tapped row.
                activity.id = info.getId();
                activity.supplierName = info.getName();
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
