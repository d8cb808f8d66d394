package com.lanbelio.business.activity.dealmanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.supplierproduct.SupplierOrderDetail;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

/**
 * 进货订单的商品规格明细
 */
public class SupplierOrderDetailAdapter extends BaseAdapter {
    private Context context;
    private List<SupplierOrderDetail> list;

    public SupplierOrderDetailAdapter(Context context, List<SupplierOrderDetail> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.supplier_order_detail_item, null);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.formatName = (TextView) convertView.findViewById(R.id.format_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.amount = (TextView) convertView.findViewById(R.id.initAmount);
            holder.formatPic = (ImageView) convertView.findViewById(R.id.format_pic);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupplierOrderDetail detail = list.get(position);
        StringUtil.setTextForView(holder.productName, detail.getProductName());
        StringUtil.setTextForView(holder.formatName, detail.getFormartName());
        StringUtil.setTextForView(holder.price, detail.getUnitPrice() + "");
        StringUtil.setTextForView(holder.num, detail.getInitialNum() + "");
        StringUtil.setTextForView(holder.amount, detail.getInitialAmount() + "");
        // 单位重量以斤显示
        StringUtil.setTextForView(holder.weight, detail.getUnitWeight() == null ? null : detail.getUnitWeight().multiply(new BigDecimal(2)) + "斤");
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + detail.getProductPic(), holder.formatPic);
        return convertView;
    }

    class ViewHolder {
        TextView productName;
        TextView formatName;
        TextView price;
        TextView num;
        TextView amount;
        ImageView formatPic;
        TextView weight;
    }
}
