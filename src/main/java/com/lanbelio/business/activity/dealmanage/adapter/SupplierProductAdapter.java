/*
 * Binds a list of SupplierProduct items to list rows that show a picture, name, product type and a
 * status label, and turns a row tap into navigation. getView inflates a row or reuses one through
 * ViewHolder, fills it from the item at that position, and sets a fresh click listener that
 * captures that item. The supplier flag given to the constructor decides whether a tap opens
 * SupplierProductDetailActivity or ChooseProductFormatActivity, both started from the stored
 * activity.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.dealorder.ChooseProductFormatActivity;
import com.lanbelio.business.activity.dealmanage.activity.supplier.SupplierProductDetailActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @name 供方商品列表适配器
 */
public class SupplierProductAdapter extends BaseAdapter {


    private List<SupplierProduct> list;
    private Context context;
    private ArrayList<String> imageList = new ArrayList<>();
    private Activity activity;
    /**
     * When true, row taps open the product detail screen; when false, they open the format chooser
     * with supplierName.
     */
    private boolean supplier;
    private String supplierName;
    private Long supplierId;

    public SupplierProductAdapter(Context context, List<SupplierProduct> list, Activity activity, boolean supplier, String supplierName, Long supplierId) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.supplier = supplier;
        this.supplierName = supplierName;
        this.supplierId = supplierId;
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
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are cached in a ViewHolder tag; later binds then skip findViewById.
        if (v == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.supplier_product_list_item, null);
            viewHolder.img = (RoundAngleImageView) v.findViewById(R.id.info_pic);
            viewHolder.productName = (TextView) v.findViewById(R.id.product_name);
            viewHolder.producthState = (TextView) v.findViewById(R.id.product_state);
            viewHolder.describe = (TextView) v.findViewById(R.id.produc_describe);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        final SupplierProduct model = list.get(position);
        StringUtil.setTextForView(viewHolder.productName, model.getName());
        StringUtil.setTextForView(viewHolder.describe, model.getProductTypeName());
        StringUtil.setTextForView(viewHolder.productName, model.getName());
        // The full image URL is the global image base from WorkApplication followed by the item's
        // pic path.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + model.getPic(), viewHolder.img);
        // The label is chosen in two steps: state 0 first gives "已下架" and any other state gives an
        // empty label, then allowAudit equal to 1 replaces either with "待审核". For example, state 0
        // with allowAudit 1 shows "待审核", state 0 with allowAudit null shows "已下架", and state 1
        // with allowAudit 0 shows nothing.
        if (model.getState() == (short) 0) {
            StringUtil.setTextForView(viewHolder.producthState, "已下架");
            // allowAudit is a boxed value that may be null, and checking it first avoids unboxing
            // null in the comparison.
            if (model.getAllowAudit() != null) {
                if (model.getAllowAudit() == (short) 1) {
                    StringUtil.setTextForView(viewHolder.producthState, "待审核");
                }
            }
        } else {
            // The empty string is set explicitly because a recycled row may still hold the label
            // of its previous item.
            StringUtil.setTextForView(viewHolder.producthState, "");
            if (model.getAllowAudit() != null) {
                if (model.getAllowAudit() == (short) 1) {
                    StringUtil.setTextForView(viewHolder.producthState, "待审核");
                }
            }
        }
        // The listener is replaced on every bind, so a recycled row opens the item it now shows
        // rather than the one it held before.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supplier) {
                    SupplierProductDetailActivity.enterIn(activity, model);
                } else {
                    ChooseProductFormatActivity.enterIn(activity, model, supplierName, model.getSupplierId());
                }
            }
        });
        return v;
    }

    class ViewHolder {
        RoundAngleImageView img;
        TextView productName;
        TextView producthState;
        TextView describe;

    }
}
