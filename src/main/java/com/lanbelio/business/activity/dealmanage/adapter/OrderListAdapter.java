/*
 * Shows one card per deal record in a list view. Each card shows the creation time, the record's
 * own state text, the total deal amount, and a nested goods list filled by a new GoodsAdapter from
 * the record's details. Outside OrderListDetailActivity, tapping any goods line in a card opens
 * that activity for the record's id. It is started through the host activity with the EDIT_ORDER
 * request code, so the result comes back there. Rows are recycled through a ViewHolder in the view
 * tag.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.dealorder.OrderListDetailActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.dealmanage.DealRecordDetail;
import com.lanbelio.modelVO.deal.DealRecordVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private List<DealRecordVO> list;

    /**
     * Points only at the goods adapter made by the most recent bind.
     */
    private GoodsAdapter adapter;
    private List<DealRecordDetail> dlist;
    private static final double HUNDERPOINT = 1;
    private Activity activity;

    public OrderListAdapter(Context context, List<DealRecordVO> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        // Views are inflated and looked up only for new rows. Recycled rows take the holder from
        // their tag.
        if (convertView == null) {
            hodler = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.order_list_bigitem, null);
            hodler.date = (TextView) convertView.findViewById(R.id.date);
            hodler.state = (TextView) convertView.findViewById(R.id.state);
            hodler.totalMoney = (TextView) convertView.findViewById(R.id.total_money);
            hodler.edit = (TextView) convertView.findViewById(R.id.edit_order);
            hodler.listView = (ListViewWithMostHeight) convertView.findViewById(R.id.listview_goods);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }

        final DealRecordVO info = list.get(position);
        BigDecimal amount = null;
        // The amount goes through a string into a double, then to BigDecimal.valueOf, so 25.5 is
        // shown as 25.5. A null amount leaves it null, and a non-numeric one makes parseDouble
        // throw.
        if (info.getDealAmount() != null) {
            amount = BigDecimal.valueOf(Double.parseDouble(info.getDealAmount() + ""));
        }
        dlist = info.getDealRecordDetails();//订单的详情。
        // A new goods adapter is made on every bind, with null and false as its last two
        // arguments, because a recycled row may have held another record.
        adapter = new GoodsAdapter(context, dlist, null, false);//添加信息。
        hodler.listView.setAdapter(adapter);
        StringUtil.setTextForView(hodler.date, "" + DateUtils.formatMinute(info.getCreateTime()));
        // The state label is taken straight from the record, not fixed as in the meat order lists.
        StringUtil.setTextForView(hodler.state, info.getOrderState());
        StringUtil.setTextForView(hodler.totalMoney, "总金额：" + amount + "元");
        // getClass() is compared for exact class identity. When the adapter runs inside
        // OrderListDetailActivity, no listener is set and taps do nothing, so that screen does not
        // start itself again.
        if(context.getClass()!= OrderListDetailActivity.class){
            // The listener sits on the nested list, so any goods line in the card opens the same
            // record. Its id comes from the final info captured for this position.
            hodler.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(context, OrderListDetailActivity.class);
                    intent.putExtra("detail",info.getId());
                    // EDIT_ORDER is the request code the host activity receives in
                    // onActivityResult.
                    activity.startActivityForResult(intent, ConstantsFlag.EDIT_ORDER);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        TextView date;
        TextView state;
        TextView totalMoney;
        TextView edit;
        ListViewWithMostHeight listView;
    }

}
