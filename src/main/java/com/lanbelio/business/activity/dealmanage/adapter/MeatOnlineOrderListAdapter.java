/*
 * Shows one card per paid online meat order in a list view. Each card shows the payment time, a
 * fixed paid status label, the total money and weight, and a nested goods list. The nested list is
 * filled by a fresh MeatOnlineOrderGoodsAdapter that gets the host activity and the order itself.
 * Tapping a goods line there therefore opens the line detail with its parent order. Rows are
 * recycled through a ViewHolder in the view tag, so every field is rebound on each getView call.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderDetailsVo;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderInfoVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class MeatOnlineOrderListAdapter extends BaseAdapter {

    private Context context;
    private List<OnlineOrderInfoVO> list;

    /**
     * Points only at the child adapter made for the row bound most recently. Every bind replaces
     * it.
     */
    private MeatOnlineOrderGoodsAdapter adapter;
    private List<OnlineOrderDetailsVo> detailsVos;
    private static final double HUNDERPOINT = 1.0;
    /**
     * Passed to each child adapter, which uses it to start the line detail screen for a result.
     */
    private Activity activity;

    public MeatOnlineOrderListAdapter(Context context, List<OnlineOrderInfoVO> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty and produces no rows.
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
        // Inflation and lookups happen only for a new row. Recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            hodler = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_bigitem_meat, null);
            hodler.date = (TextView) convertView.findViewById(R.id.date);
            hodler.state = (TextView) convertView.findViewById(R.id.state);
            hodler.totalMoney = (TextView) convertView.findViewById(R.id.total_money);
            hodler.totalWeight = (TextView) convertView.findViewById(R.id.total_weight);
            hodler.edit = (TextView) convertView.findViewById(R.id.edit_order);
            hodler.listView = (ListViewWithMostHeight) convertView.findViewById(R.id.listview_goods);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }

        final OnlineOrderInfoVO info = list.get(position);
        BigDecimal amount = null;
        BigDecimal weight = null;

        // The value goes through its string form into a double, then BigDecimal.valueOf, which
        // uses Double.toString: 8.3 is shown as 8.3. A null value leaves the BigDecimal null, and
        // a non-numeric value makes parseDouble throw.
        if (info.getMoney() != null) {
            amount = BigDecimal.valueOf(Double.parseDouble(info.getMoney() + ""));
        }
        if (info.getWeight() != null) {
            weight = BigDecimal.valueOf(Double.parseDouble(info.getWeight() + ""));
        }
        // The child adapter is rebuilt on each bind because a recycled row may have shown a
        // different order.
        detailsVos = info.getList();//订单的详情。
        adapter = new MeatOnlineOrderGoodsAdapter(context, detailsVos, activity, info);
        //添加信息。
        hodler.listView.setAdapter(adapter);
        // The date here comes from the payment time, not the creation time.
        StringUtil.setTextForView(hodler.date, "" + DateUtils.formatMinute(info.getPayTime()));
        StringUtil.setTextForView(hodler.state, "已支付");
        StringUtil.setTextForView(hodler.totalMoney, "总金额：" + amount + "元");
        // A null weight prints nothing before the kg unit.
        StringUtil.setTextForView(hodler.totalWeight, "总重量：" + (weight == null ? "" : weight) + "kg");
        return convertView;
    }

    class ViewHolder {
        TextView date;
        TextView state;
        TextView totalMoney;
        TextView totalWeight;
        TextView edit;
        ListViewWithMostHeight listView;
    }

}
