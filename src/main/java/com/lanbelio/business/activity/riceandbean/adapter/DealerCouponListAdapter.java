/*
 * Shows a dealer's coupons, one row per DownlineDiscountInfoVO with its name, value and issue day.
 * Tapping a row opens DealerCouponDetailActivity for that coupon. A row view is reused through a
 * ViewHolder stored in its tag, and each bind replaces the texts and the click listener.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.dealer.DealerCouponDetailActivity;
import com.lanbelio.business.activity.riceandbean.dealer.DealerCouponListActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.beanProducts.DownlineDiscountInfoVO;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 优惠卷列表区域
 */
public class DealerCouponListAdapter extends BaseAdapter {
    /**
     * Used both as the inflation context and as the activity the detail screen is started from.
     */
    private DealerCouponListActivity activity;
    private List<DownlineDiscountInfoVO> list;

    public DealerCouponListAdapter(DealerCouponListActivity activity, List<DownlineDiscountInfoVO> list) {
        super();
        this.activity = activity;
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
        // Gives null for a null or empty list instead of throwing; a non-empty list still needs a
        // position in range.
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.dealer_couponlist_adapter_item, null);
            holder.discount_name = (TextView) convertView.findViewById(R.id.discount_name);
            holder.value = (TextView) convertView.findViewById(R.id.value);
            holder.issue_time = (TextView) convertView.findViewById(R.id.issue_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DownlineDiscountInfoVO info = list.get(position);
        StringUtil.setTextForView(holder.discount_name, info.getDiscountName());
        // String.valueOf writes the value in its default string form, with no extra formatting.
        StringUtil.setTextForView(holder.value, String.valueOf(info.getDiscountValue()));
        // The issue time is shown to the day through DateUtils.formatday.
        StringUtil.setTextForView(holder.issue_time, DateUtils.formatday(info.getIssueTime()));
        // A fresh listener per bind keeps a recycled row pointing at the coupon it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealerCouponDetailActivity.enterIn(activity, info);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView discount_name;
        TextView value;
        TextView issue_time;
    }
}
