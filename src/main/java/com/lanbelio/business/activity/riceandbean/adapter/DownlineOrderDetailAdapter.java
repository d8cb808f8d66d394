/*
 * Fills each row of an order detail list with one line item: the specification and product names,
 * bought weight, unit price, line money, unit weight in kilograms and the product image. It uses
 * the same recycling pattern as the order list: a ViewHolder is built once per inflated row and
 * stored in its tag, then every field is rebound from the item at the given position. Rows have no
 * click handling.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDetailsVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DownlineOrderDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * getCount returns 0 for a null list, so the list view requests no rows in that case.
     */
    private List<DownlineOrderDetailsVO> list;

    public DownlineOrderDetailAdapter(Context context, List<DownlineOrderDetailsVO> list) {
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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent; the child view lookups below run only for new rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.supplier_order_detail_item, null);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.name = (TextView) convertView.findViewById(R.id.format_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.initAmount = (TextView) convertView.findViewById(R.id.initAmount);
            holder.formatPic = (ImageView) convertView.findViewById(R.id.format_pic);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DownlineOrderDetailsVO vo = list.get(position);

        StringUtil.setTextForView(holder.name, vo.getSpecificationName());
        StringUtil.setTextForView(holder.productName, vo.getProductName());
        // Each value becomes text by string concatenation, so it shows in its own toString form
        // with no unit or rounding added.
        StringUtil.setTextForView(holder.num, vo.getBuyWeight() + "");
        StringUtil.setTextForView(holder.price, vo.getPrice() + "");
        StringUtil.setTextForView(holder.initAmount, vo.getMoney() + "");
        StringUtil.setTextForView(holder.weight,vo.getUnitWeight()+"公斤");
        // The item's picture path is appended to the application-wide image URL prefix, and the
        // image loader loads it asynchronously into this row's view.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl()
                + vo.getProductPic(), holder.formatPic);
        return convertView;
    }

    /**
     * Holds the seven child views of one detail row.
     */
    class ViewHolder {
        private TextView productName;
        private TextView name;
        private TextView price;
        private TextView num;
        private TextView initAmount;
        private ImageView formatPic;
        private TextView weight;
    }

}
