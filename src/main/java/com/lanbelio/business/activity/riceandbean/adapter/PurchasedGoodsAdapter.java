/*
 * Lists the goods of a downline order, binding each DownlineOrderDetailsVO to a row with product
 * name, specification, price, amount, weight and a picture. getView reuses rows through ViewHolder
 * and reads each item straight from the list by position. The picture is loaded by Universal Image
 * Loader from the global image base URL with the item's picture path appended. The adapter only
 * displays data and registers no click handling.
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

/**
 * 已购商品列表的adapter
 */

public class PurchasedGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<DownlineOrderDetailsVO> list;

    public PurchasedGoodsAdapter(Context context, List<DownlineOrderDetailsVO> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem below reads the list directly, so it relies on
        // positions below getCount.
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Rows are inflated from the supplier order detail layout, and the seven views are
            // cached in a ViewHolder tag, so findViewById runs once per inflated row.
            convertView = LayoutInflater.from(context).inflate(R.layout.supplier_order_detail_item, null);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.name = (TextView) convertView.findViewById(R.id.format_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.initAmount = (TextView) convertView.findViewById(R.id.initAmount);
            holder.formatPic = (ImageView) convertView.findViewById(R.id.format_pic);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();
        DownlineOrderDetailsVO vo = list.get(position);
        StringUtil.setTextForView(holder.name, vo.getSpecificationName());
        StringUtil.setTextForView(holder.productName, vo.getProductName());
        // The buy weight is shown twice: as a bare number in num and, two lines below, with the
        // unit 斤 appended in weight, e.g. a weight of 5 displays "5" and "5斤". Numbers become text
        // by concatenation with an empty string.
        StringUtil.setTextForView(holder.num, vo.getBuyWeight()+"");
        StringUtil.setTextForView(holder.price, vo.getPrice()+"");
        StringUtil.setTextForView(holder.initAmount, vo.getMoney()+"");
        StringUtil.setTextForView(holder.weight, vo.getBuyWeight()+"斤");
        // The base URL and the picture path are joined with no separator, so the path must supply
        // any separator the base URL lacks.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + vo.getProductPic(), holder.formatPic);
        return convertView;
    }

    //防止以上控件频繁调用findViewById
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
