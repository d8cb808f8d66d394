/*
 * Shows product batches with name, batch code, place name and a product picture, reusing the
 * batch-row layout but hiding its checkbox. The state passed in at construction decides whether
 * each row's send button is made visible: only for 8 or 9. The send button starts
 * DealerSendOrderActivity with the whole batch serialized into a Bundle under "value", carried in
 * the intent extra "info"; a tap elsewhere on the row starts BatchDetailsActivity with only the
 * batch id under "id". The receiving activities must read those same keys.
 */
package com.lanbelio.business.activity.intoplay.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanbelio.business.activity.fruitSendProductNew.DealerSendOrderActivity;
import com.lanbelio.business.activity.intoplay.BatchDetailsActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SelectBatchesAdapter extends BaseAdapter {

    private Context context;
    private List<ProductBatch> list;
    /**
     * Boxed status code fixed for the adapter's lifetime; getView unboxes it, so it must not be
     * null.
     */
    private Short state;

    public SelectBatchesAdapter(Context context, List<ProductBatch> list, Short state) {
        this.context = context;
        this.list = list;
        this.state = state;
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
        // Throws on a null list, although getCount treats null as empty.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.product_batches_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.info_title);
            holder.num = (TextView) convertView.findViewById(R.id.info_num);
            holder.address = (TextView) convertView.findViewById(R.id.info_address);
            holder.choose = (CheckBox) convertView.findViewById(R.id.choose);
            holder.pic = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
            holder.sendProduct = (Button) convertView.findViewById(R.id.send_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductBatch info = list.get(position);

        StringUtil.setTextForView(holder.title, info.getName());
        StringUtil.setTextForView(holder.num, info.getBatchCode());
        StringUtil.setTextForView(holder.address, info.getPlaceName());
        // The picture URL is the app-wide image base followed by the batch's picture path, loaded
        // with the image loader's default display options.
        ImageLoader.getInstance().displayImage(
                WorkApplication.getGlobalImageurl() + info.getProductPicture(),
                holder.pic);
        // Hidden on every bind because the shared layout has a checkbox that this list does not
        // use.
        holder.choose.setVisibility(View.GONE);
        // The comparison unboxes state: a state of 8 or 9 shows the button, e.g. 5 makes no change
        // to its visibility here.
        if (state == 8 || state == 9) {
            holder.sendProduct.setVisibility(View.VISIBLE);
        }

        holder.sendProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, DealerSendOrderActivity.class);
                Bundle mBundle = new Bundle();
                // The batch is stored as Serializable, so it and its fields must serialize when
                // the intent is delivered.
                mBundle.putSerializable("value", info);
                mIntent.putExtra("info", mBundle);
                context.startActivity(mIntent);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the batch id is sent, under the key id.
                Intent intent = new Intent(context, BatchDetailsActivity.class);
                intent.putExtra("id", info.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Child views of one row, cached in the row's tag.
     */
    class ViewHolder {
        TextView title;
        TextView num;
        TextView address;
        CheckBox choose;
        RoundAngleImageView pic;
        Button sendProduct;

    }

}
