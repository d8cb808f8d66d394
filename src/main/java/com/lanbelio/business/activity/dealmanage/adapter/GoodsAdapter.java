/*
 * Shows deal-record line items with name, specification, price, quantity, whole-rounded total and
 * picture. In edit mode each row shows an edit icon that starts EditGoodsInfoActivity for result
 * with request code EDIT_GOODS. It passes the item and its position so the host can update the
 * right entry when the result comes back. Rows are recycled through a ViewHolder, and edit
 * visibility, picture and click listener are set again on every bind.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.EditGoodsInfoActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.dealmanage.DealRecordDetail;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class GoodsAdapter extends BaseAdapter
{

    private Context context;
    private List<DealRecordDetail> list;
    /**
     * Fixed at construction and applied to every row alike.
     */
    private boolean isEdit;
    /**
     * Divisor for the displayed total; at 1 the rounded value is shown unchanged as a double, e.g.
     * "12.0".
     */
    private double hundredPoint = 1;
    private Activity mActivity;

    /**
     * isEdit must be non-null, since it is unboxed into the primitive field.
     */
    public GoodsAdapter(Context context, List<DealRecordDetail> list, Activity activity, Boolean isEdit)
    {
        this.context = context;
        this.list = list;
        this.mActivity = activity;
        this.isEdit = isEdit;
    }

    @Override
    public int getCount()
    {
        if (list != null)
        {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int index)
    {
        if (list != null)
        {
            return list.get(index);
        }
        return null;
    }

    @Override
    public long getItemId(int index)
    {
        return index;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_list_item, null);
            holder.goodsName = (TextView) convertView.findViewById(R.id.good_name);
            holder.edit = (ImageView) convertView.findViewById(R.id.edit);
            holder.goodsSize = (TextView) convertView.findViewById(R.id.goods_size);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goodsAmount = (TextView) convertView.findViewById(R.id.goods_number);
            holder.goodsMoney = (TextView) convertView.findViewById(R.id.goods_money);
            holder.pic = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches so a recycled row never keeps a stale state.
        if (isEdit)
        {
            holder.edit.setVisibility(View.VISIBLE);
        } else
        {
            holder.edit.setVisibility(View.GONE);
        }
        final DealRecordDetail goodsinfo = list.get(index);
        // A null total is treated as 0.00; otherwise the value goes through its string form to a
        // double and back into a BigDecimal.
        BigDecimal money = goodsinfo.getTotalMoney() == null ? new BigDecimal("0.00") : BigDecimal.valueOf(Double.parseDouble(goodsinfo.getTotalMoney() + ""));
        // Math.round rounds to the nearest whole number with halves going up: 12.5 becomes 13 and
        // 12.4 becomes 12, which then display as "13.0" and "12.0".
        double roundedMoney = Math.round(Double.parseDouble(money+""));
        StringUtil.setTextForView(holder.goodsName, goodsinfo.getProductName());
        StringUtil.setTextForView(holder.goodsSize, goodsinfo.getSpecficationName());
        StringUtil.setTextForView(holder.goodsPrice, goodsinfo.getPrice() + "");
        StringUtil.setTextForView(holder.goodsAmount, goodsinfo.getTotalNum() + "");
        StringUtil.setTextForView(holder.goodsMoney, (roundedMoney / hundredPoint) + "");
        DisplayImageOptions options;
        if (goodsinfo.getProductPicture() != null)
        {
            // The placeholder image is shown while the picture at global image base plus path
            // loads.
            options = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080);
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + goodsinfo.getProductPicture(),
                    holder.pic, options);
            holder.pic.setBackground(null);
        } else
        {
            // The pending load for this recycled ImageView is cancelled so a download started for
            // an earlier row cannot replace the placeholder later.
            ImageLoader.getInstance().cancelDisplayTask(holder.pic);
            holder.pic.setImageResource(R.drawable.default_loading_img_1080x1080);
        }
        holder.edit.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, EditGoodsInfoActivity.class);
                // Putting the item in an extra requires DealRecordDetail to be Serializable or
                // Parcelable.
                intent.putExtra("FLAG_MODEL", goodsinfo);
                // The position lets the host know which list entry the edited result belongs to.
                intent.putExtra("FLAG_KEY", index);
                mActivity.startActivityForResult(intent, ConstantsFlag.EDIT_GOODS);
            }
        });
        return convertView;
    }

    class ViewHolder
    {
        ImageView edit;
        TextView goodsName, goodsPrice, goodsSize, goodsAmount, goodsMoney;
        RoundAngleImageView pic;
    }

}
