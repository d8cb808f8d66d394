/*
 * Lists supply information records; each row shows a half and weight summary, the type name, and
 * the creation time formatted to the minute. Rows are recycled through ViewHolder. Each bind sets
 * a click listener that opens NewSProductPostActivity with the tapped record, started from the
 * stored activity.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.supplier.NewSProductPostActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.supplierproduct.SupplierSupplyInfoVo;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * @name 供方供应信息适配器
 */
public class SupplyInformationAdapter extends BaseAdapter {
    private Context context;
    private List<SupplierSupplyInfoVo> list;
    private Activity activity;

    public SupplyInformationAdapter(Context context, List<SupplierSupplyInfoVo> list,Activity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, and getItem returns null in that case.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.supply_information_list_item, null);
            viewHolder.producInfo = (TextView) convertView.findViewById(R.id.product_info);
            viewHolder.producDate = (TextView) convertView.findViewById(R.id.produc_date);
            viewHolder.productType = (TextView) convertView.findViewById(R.id.product_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SupplierSupplyInfoVo model = list.get(position);
        // The summary joins half, "边", weight and "KG" by string concatenation. For example, half
        // 2 and weight 80 give "2边80KG".
        StringUtil.setTextForView(viewHolder.producInfo, model.getHalf() + "边" + model.getWeight() + "KG");
        StringUtil.setTextForView(viewHolder.productType, model.getTypeName());
        // DateUtils.formatMinute turns the record's createTime into the date text.
        StringUtil.setTextForView(viewHolder.producDate, DateUtils.formatMinute(model.getCreateTime()));
        // The listener is set anew on each bind, so a recycled row opens the record it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSProductPostActivity.enterIn(activity, model);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView producInfo;
        TextView producDate;
        TextView productType;
    }
}
