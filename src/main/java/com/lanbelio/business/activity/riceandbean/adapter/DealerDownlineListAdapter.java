/*
 * Lists a dealer's downline orders. Each row shows buyer name and phone, a doubled weight, a state
 * label, creation time and bill amount, and a tap opens DealerDownlineDetailActivity for that
 * order. Numeric state codes map to fixed labels inside getView. The context passed in must be an
 * Activity, because the click handler casts it to start the detail screen. A row view is reused
 * through a ViewHolder kept in its tag, so each bind resets the state label before filling it.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.dealer.DealerDownlineDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单管理列表
 */
public class DealerDownlineListAdapter extends BaseAdapter {

    /**
     * Shown in order; a null or empty list gives no rows.
     */
    private List<DownlineOrderManageVO> list;
    /**
     * Inflates rows and, cast to Activity, starts the detail screen.
     */
    private Context context;

    public DealerDownlineListAdapter(Context context,
                                     List<DownlineOrderManageVO> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Gives null for a null or empty list; otherwise the position must be in range.
        if (list != null && list.size() > 0) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.supplier_order_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.amount = (TextView) convertView.findViewById(R.id.total_money);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // The phone is wrapped in parentheses through string concatenation. The weight text is the
        // stored weight doubled with 斤 appended, so 3 shows as 6斤.
        final DownlineOrderManageVO info = list.get(position);
        // 买家名称
        StringUtil.setTextForView(holder.name, info.getBuyerName());
        // 买家联系电话
        StringUtil.setTextForView(holder.phone, "(" + info.getBuyerPhone() + ")");
        // 总斤数
        StringUtil.setTextForView(holder.weight, info.getWeight().multiply(new BigDecimal(2)) + "斤");

        // Codes 5 and 12 share a label. Code 9, any unlisted code, or a null state shows an empty
        // state label.
        holder.state.setText("");
        // The null check comes first because switching on a null Integer would throw when it
        // unboxes.
        if (info.getState() != null) {
            // Each case sets one label and breaks, so a listed code gets exactly one label; for
            // example 3 shows 已发货.
            switch (info.getState()) {
                case 0:
                    StringUtil.setTextForView(holder.state, "待支付");
                    break;
                case 1:
                    StringUtil.setTextForView(holder.state, "已关闭");
                    break;
                case 2:
                    StringUtil.setTextForView(holder.state, "待发货");
                    break;
                case 3:
                    StringUtil.setTextForView(holder.state, "已发货");
                    break;
                case 4:
                    StringUtil.setTextForView(holder.state, "拒绝发货");
                    break;
                case 5:
                    StringUtil.setTextForView(holder.state, "已收货");
                    break;
                case 6:
                    StringUtil.setTextForView(holder.state, "已退货");
                    break;
                case 7:
                    StringUtil.setTextForView(holder.state, "已申诉");
                    break;
                case 8:
                    StringUtil.setTextForView(holder.state, "退货成功");
                    break;
                case 10:
                    StringUtil.setTextForView(holder.state, "强制收货");
                    break;
                case 11:
                    StringUtil.setTextForView(holder.state, "强制退款");
                    break;
                case 12:
                    StringUtil.setTextForView(holder.state, "已收货");
                    break;
                case 13:
                    StringUtil.setTextForView(holder.state, "拒绝退货");
                    break;
                case 14:
                    StringUtil.setTextForView(holder.state, "已结算");
                    break;
            }

        }
        // Creation time is formatted to the minute, and the bill amount is shown in its default
        // string form, with no rounding or currency sign.
        StringUtil.setTextForView(holder.time, DateUtils.formatMinute(info.getCreateTime()));
        StringUtil.setTextForView(holder.amount, info.getBillMoney() + "");

        // The listener is reset on each bind so that a recycled row opens the order it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the adapter to have been built with an Activity; any other
                // Context throws ClassCastException here.
                DealerDownlineDetailActivity.enterIn((Activity) context, info);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView phone;
        TextView time;
        TextView state;
        TextView amount;
        TextView weight;
    }

}
