/*
 * Fills the nested goods list of one online meat order card, one row per order line. Each row
 * shows the batch code, price, weight and line money rounded to a whole number. A tap on a row
 * opens MeatGoodDeatilInfoActivity through the host activity's startActivityForResult. It sends
 * the parent order, the tapped line and a true flag, so the result comes back to that activity.
 * The same parent order object is shared by every row.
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

import com.lanbelio.business.activity.dealmanage.activity.dealorder.MeatGoodDeatilInfoActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderDetailsVo;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderInfoVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class MeatOnlineOrderGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<OnlineOrderDetailsVo> list;
    /**
     * Divisor used after rounding. With its value of 1, the rounded amount is shown unchanged.
     */
    private double hundredPoint = 1;
    private Activity mActivity;

    /**
     * The order that owns every line in the list. It is sent along with the tapped line so the
     * detail screen gets both.
     */
    private OnlineOrderInfoVO onlineOrderInfoVO;

    public MeatOnlineOrderGoodsAdapter(Context context, List<OnlineOrderDetailsVo> list, Activity mActivity, OnlineOrderInfoVO onlineOrderInfoVO) {
        this.context = context;
        this.list = list;
        this.mActivity = mActivity;
        this.onlineOrderInfoVO = onlineOrderInfoVO;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hodler;
        // Views are inflated and found only for a new row. Recycled rows take the holder from
        // their tag.
        if (convertView == null) {
            hodler = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.goods_list_item_meat, null);
            hodler.goodsName = (TextView) convertView
                    .findViewById(R.id.good_name);
            hodler.goodsSize = (TextView) convertView
                    .findViewById(R.id.goods_size);
            hodler.edit = (ImageView) convertView.findViewById(R.id.edit);
            hodler.goodsPrice = (TextView) convertView
                    .findViewById(R.id.goods_price);
            hodler.goodsAmount = (TextView) convertView
                    .findViewById(R.id.goods_number);
            hodler.goodsMoney = (TextView) convertView
                    .findViewById(R.id.goods_money);
            hodler.pic = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }

        final OnlineOrderDetailsVo goodsinfo = list.get(position);

        BigDecimal money;
        // A missing money value is shown as zero instead of failing in parseDouble.
        if (goodsinfo.getMoney() == null) {
            money = new BigDecimal("0.00");
        } else {
            money = BigDecimal.valueOf(Double.parseDouble(goodsinfo.getMoney() + ""));
        }

        // Visibility is set on every bind because a recycled row keeps whatever visibility it had
        // before. The edit icon and size are always hidden and the name is always shown.
        hodler.edit.setVisibility(View.GONE);//调整显示。

        hodler.goodsSize.setVisibility(View.GONE);
        hodler.goodsName.setVisibility(View.VISIBLE);

        // Math.round returns the nearest long, with halves rounded up: 12.5 gives 13 and 12.49
        // gives 12. Dividing by hundredPoint turns it into a double, so the text reads 13.0.
        double roundedMoney = Math.round(Double.parseDouble(money + ""));
        double result = roundedMoney / hundredPoint;


        StringUtil.setTextForView(hodler.goodsName, "批次号:"+goodsinfo.getBatchCode());
        // Price and weight are shown through string concatenation, so each uses its own toString
        // form.
        StringUtil.setTextForView(hodler.goodsPrice, goodsinfo.getPrice() + "");
        StringUtil.setTextForView(hodler.goodsAmount, goodsinfo.getWeight() + "");
                StringUtil.setTextForView(hodler.goodsMoney, result + "");


        // A new listener is set on every bind, so a recycled row opens the line now at its
        // position and not the one it showed first.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MeatGoodDeatilInfoActivity.class);
                intent.putExtra("order", onlineOrderInfoVO);
                intent.putExtra("flag", true);
                intent.putExtra("orderDetail", goodsinfo);
                // Request code 1002 lets the host activity pick this result out in
                // onActivityResult.
                mActivity.startActivityForResult(intent, 1002);
            }
        });
        return convertView;
    }

    class ViewHolder {
        RoundAngleImageView pic;
        TextView goodsName;
        TextView goodsSize;
        ImageView edit;
        TextView goodsPrice;
        TextView goodsAmount;
        TextView goodsMoney;
    }

}
