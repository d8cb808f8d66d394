/*
 * Shows downline order-distribution records in a list, one row per DownlineOrderManageVO. Each row
 * shows the dealer and the buyer as a name with the phone in parentheses, plus a receiving address
 * built from province, city, county and street. getCount and getItem guard against a null or empty
 * list. getView inflates and caches each row through ViewHolder and binds a click that opens
 * OrderDistributionDetailActivity for that row's record. The context passed in is used both to
 * inflate rows and, cast to Activity, to launch the detail screen.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.business.activity.riceandbean.dealer.OrderDistributionDetailActivity;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class OrderDistributionListAdapter extends BaseAdapter {
    private Context context;
    private List<DownlineOrderManageVO> list;

    public OrderDistributionListAdapter(Context context, List<DownlineOrderManageVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Zero is returned for both a null and an empty list, so the ListView shows no rows
        // instead of reading a null list.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null && list.size() > 0) {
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
            // A new row is inflated only when no recycled view is passed in; its three TextViews
            // are looked up once and stored as the view's tag for later reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_distribution_list_adapter_item, null);
            holder.dealer_name = (TextView) convertView.findViewById(R.id.dealer_name);
            holder.buyer_name = (TextView) convertView.findViewById(R.id.buyer_name);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // vo is final so the click listener below captures this row's record; the listener is set
        // again on every bind, so a recycled row opens the record it currently shows.
        final DownlineOrderManageVO vo = list.get(position);
        StringUtil.setTextForView(holder.dealer_name, vo.getDealerName() + "(" + vo.getDealerPhone() + ")");
        StringUtil.setTextForView(holder.buyer_name, vo.getBuyerName() + "(" + vo.getBuyerPhone() + ")");
        // The address parts are joined with no separator, e.g. province "A", city "B", county "C"
        // and street "D" display as "ABCD".
        StringUtil.setTextForView(holder.address, vo.getReceiveProvince() + vo.getReceiveCity() + vo.getReceiveCounty() + vo.getReceiveAddress());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDistributionDetailActivity.enterIn((Activity) context, vo);
            }
        });
        return convertView;

    }

    class ViewHolder {
        TextView dealer_name;
        TextView buyer_name;
        TextView address;
    }
}
