/*
 * Binds SupplierProduct items into rows of supplier_product_list_item1, showing the product name,
 * a picture and the default price with a per-jin unit. getView inflates a row only when no
 * recycled view is offered and caches its child views in a ViewHolder stored as the tag, reusing
 * it on later binds. A null list counts as empty, so getCount returns zero and getItem returns
 * null.
 */
package com.lanbelio.business.activity.newsupplierproduct.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SupplierProductNewAdapter extends BaseAdapter {
    private List<SupplierProduct> list;
    private Context context;
    private Activity activity;
    private boolean supplier;
    private String supplierName;
    private Long supplierId;

    public SupplierProductNewAdapter(Context context, List<SupplierProduct> list, Activity activity, boolean isSupplier, String supplierName, Long supplierId) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.supplier = isSupplier;
        this.supplierName = supplierName;
        this.supplierId = supplierId;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getView is not called for any position.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View item;
        // A new row is inflated and its views are cached in the holder; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            item = LayoutInflater.from(context).inflate(R.layout.supplier_product_list_item1, null);
            holder.img = (RoundAngleImageView) item.findViewById(R.id.info_pic);
            holder.productName = (TextView) item.findViewById(R.id.product_name);
            holder.producthPrice = (TextView) item.findViewById(R.id.product_price);
            holder.type = (TextView) item.findViewById(R.id.produc_type);
            item.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            item = convertView;
        }

        final SupplierProduct product = list.get(position);
        StringUtil.setTextForView(holder.productName, product.getName());
        StringUtil.setTextForView(holder.type, product.getName());
        StringUtil.setTextForView(holder.productName, product.getName());
        // The picture URL is the global image prefix plus the product's pic path, loaded with the
        // image loader's default display options.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl()+product.getPic(), holder.img);
        // The price is turned into text and the unit is appended, so a default price that prints
        // as 3.5 shows as 3.5元/斤.
        StringUtil.setTextForView(holder.producthPrice, ""+product.getDefaultPrivice()+"元/斤");
        return item;
    }

    /**
     * Holds one row's child views so binding does not look them up again.
     */
    class ViewHolder {
        RoundAngleImageView img;
        TextView productName;
        TextView type;
        TextView producthPrice;

    }
}
