/*
 * Backs a list of products picked for an entry record: each row shows a product's name, its type
 * name, a picture loaded through Universal Image Loader and a delete icon. Rows are read from two
 * parallel lists, the product list and the type-name list, which must stay index-aligned, because
 * getView reads both at the same position and a delete removes from both. Deleting changes the
 * caller's own lists in place and then calls notifyDataSetChanged, so the owning screen holds the
 * shortened lists with no extra callback.
 */
package com.lanbelio.business.activity.intoplay.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.productmanage.ProductFormat;
import com.lanbelio.modelVO.inoutmanage.AddProductVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AddProductAdapter extends BaseAdapter {
    private Context context;
    private List<AddProductVO> list;
    /**
     * Type name for each product, matched by index to list; shown as the second text line of each
     * row.
     */
    private List<String> productTypeName;
    private List<List<ProductFormat>> productFormat;

    public AddProductAdapter(Context context, List<AddProductVO> list, List<String> productTypeName,
                             List<List<ProductFormat>> productFormat) {
        this.context = context;
        this.list = list;
        this.productTypeName = productTypeName;
        this.productFormat = productFormat;
    }

    /**
     * A null list gives zero rows instead of an exception.
     */
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Returns null for a null or empty list; a position outside a non-empty list still throws from
     * List.get.
     */
    public Object getItem(int position) {
        if (list != null && list.size() > 0) {
            return list.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row is reused when given, so child views are looked up once and kept in the tag;
     * every call still rebinds all fields, because a recycled row shows its last product until
     * rebound.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.add_product_list_item, null);
            holder.allLayout = (LinearLayout) convertView.findViewById(R.id.product_layout);
            holder.productPic = (RoundAngleImageView) convertView.findViewById(R.id.product_pic);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.productType = (TextView) convertView.findViewById(R.id.product_type);
            holder.deleteProduct = (ImageView) convertView.findViewById(R.id.delete_product);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddProductVO vo = list.get(position);
        // Requires productTypeName to have an entry at this position; a shorter list throws
        // IndexOutOfBoundsException here.
        String name = productTypeName.get(position);
        StringUtil.setTextForView(holder.productName, vo.getName());
        StringUtil.setTextForView(holder.productType, name);

        DisplayImageOptions imageConfig = CommonImageLoader
                .getImageConfig(R.drawable.default_loading_img_1080x1080);
        // The URL is the app-wide image base followed by the product's picture path; the display
        // options come from CommonImageLoader built around the default loading drawable.
        ImageLoader.getInstance().displayImage(
                WorkApplication.getGlobalImageurl() + vo.getProductPic(),
                holder.productPic, imageConfig);

        holder.allLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        holder.deleteProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes from both lists at the position captured when the row was bound, keeping
                // them aligned; notifyDataSetChanged then rebinds the visible rows, which sets new
                // listeners holding their current positions.
                list.remove(position);
                productTypeName.remove(position);
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    /**
     * Child views of one row, cached in the row's tag.
     */
    class ViewHolder {
        RoundAngleImageView productPic;
        TextView productName;
        TextView productType;
        LinearLayout allLayout;
        ImageView deleteProduct;

    }

}
