/*
 * Lists the specifications of a product, each row showing the format name, a preset amount
 * followed by the tonne character, and the unit name. getItem returns null and getItemId returns 0
 * for every position, so callers must read entries from their own list by position rather than
 * through the adapter. Child views are cached in a ViewHolder in the row's tag.
 */
package com.lanbelio.business.activity.intoplay.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.inoutmanage.ProductFormatVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class ProductSpecificationAdapter extends BaseAdapter {
    private Context context;
    private List<ProductFormatVO> list;

    public ProductSpecificationAdapter(Context context, List<ProductFormatVO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null list gives zero rows.
     */
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses a recycled row when given; the three text fields are set on every bind so recycled
     * rows show the current specification.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.product_specification_item, null);
            holder.allLayout = (LinearLayout) convertView.findViewById(R.id.specification);
            holder.specificationName = (TextView) convertView.findViewById(R.id.specification_name);
            holder.amount = (TextView) convertView.findViewById(R.id.amount);
            holder.unit = (TextView) convertView.findViewById(R.id.unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductFormatVO vo = list.get(position);
        StringUtil.setTextForView(holder.specificationName, vo.getFormatName());
        // Amount text is the value followed by 吨, e.g. 2.5 becomes 2.5吨.
        StringUtil.setTextForView(holder.amount, vo.getProductPreAmount()+"吨");
        StringUtil.setTextForView(holder.unit, vo.getUnitName());

        return convertView;
    }

    class ViewHolder {
        TextView specificationName;
        TextView amount;
        LinearLayout allLayout;
        TextView unit;

    }
}
