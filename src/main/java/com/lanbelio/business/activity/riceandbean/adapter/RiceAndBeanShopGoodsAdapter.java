/*
 * Lists a supplier's products, each DownlineProductInfoVO as a row with a rounded picture, the
 * product name, the type name and the marker 已下架 for products whose state is null or 0. Tapping a
 * row passes the product, together with the DealerBasicInfo and boolean flag given to the
 * constructor, to ChooseProductActivity.enterIn, launched from the given activity. The context is
 * used only to inflate rows, while the separate activity parameter starts the next screen.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.ChooseProductActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.modelVO.beanProducts.DownlineProductInfoVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品列表adapter
 */

public class RiceAndBeanShopGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<DownlineProductInfoVO> list;
    private Activity activity;
    /**
     * Supplier the list belongs to; it is not read here but forwarded with every click.
     */
    private DealerBasicInfo dealerBasicInfo;
    /**
     * Forwarded unchanged to ChooseProductActivity; the only constructor always overwrites the
     * default true.
     */
    private boolean flag = true;

    public RiceAndBeanShopGoodsAdapter(Context context, List<DownlineProductInfoVO> list, Activity activity, DealerBasicInfo dealerBasicInfo, boolean flag) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.dealerBasicInfo = dealerBasicInfo;
        this.flag = flag;

    }

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null; otherwise the item is read directly by position.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row views, including the RoundAngleImageView for the picture, are looked up once
            // on inflation and kept in the ViewHolder tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.riceandean_shop_goods_adapter_item, null);
            holder.img = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.producthState = (TextView) convertView.findViewById(R.id.product_state);
            holder.describe = (TextView) convertView.findViewById(R.id.produc_describe);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();
        final DownlineProductInfoVO model = list.get(position);
        StringUtil.setTextForView(holder.productName, model.getProductName());
        StringUtil.setTextForView(holder.describe, model.getProductTypeName());
        // The picture URL is the global image base followed directly by the product photo path.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + model.getProductPhoto(), holder.img);
        // A null state is treated the same as 0, and both show 已下架. Any other value clears the
        // text, which also resets recycled rows that showed the marker before.
        if (null == model.getState() || model.getState() == 0) {
            StringUtil.setTextForView(holder.producthState, "已下架");

        } else {
            StringUtil.setTextForView(holder.producthState, "");
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // model is final, so each listener opens the product of the row it was last bound
                // to.
                ChooseProductActivity.enterIn(activity, model, dealerBasicInfo, flag);
            }
        });
        return convertView;
    }

    //防止以上控件频繁调用findViewById
    class ViewHolder {
        RoundAngleImageView img;
        TextView productName;
        TextView producthState;
        TextView describe;
    }

}
