/*
 * Binds a list of property-fee bills to list rows that show the store code, the billing period and
 * the payment state, and opens that bill's detail screen when a row is tapped. Rows are recycled
 * through a ViewHolder stored in the view's tag. Every bind rewrites all three fields and the
 * click listener, so a reused row carries nothing over from the bill it showed before.
 */
package com.lanbelio.business.activity.bill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.bill.ProBillDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.propertyManage.PropertyFeeBillVO;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 店铺账单列表的adapter
 *
 */
public class ProBillListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stores the caller's list reference; when it is null the adapter reports zero rows and
     * getItem returns null.
     */
    private List<PropertyFeeBillVO> list;

    public ProBillListAdapter(Context context, List<PropertyFeeBillVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if(list != null)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position throws from List.get instead of returning null.
        if(list != null)
            return list.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;

        // Only a new row pays for inflation and findViewById; a reused row gets its cached holder
        // back from the tag.
        if (convertView ==  null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the item root's layout parameters are not taken from
            // the list.
            view = LayoutInflater.from(context).inflate(R.layout.pro_bill_list_adapter_item, null);
            viewHolder.shoreName = (TextView) view.findViewById(R.id.shore_name);
            viewHolder.timeQuantum = (TextView) view.findViewById(R.id.time);
            viewHolder.payState = (TextView) view.findViewById(R.id.pay_state);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Final so the anonymous click listener can capture this bill; list is read without a null
        // check because getView is called only for positions below getCount.
        final PropertyFeeBillVO info = list.get(position);
        // The period reads as start 至 end, for example "A至B"; it is set only when both dates
        // format to non-null, and cleared otherwise.
        if(DateUtils.formatday(info.getStartTime()) != null && DateUtils.formatday(info.getEndTime()) != null){
            StringUtil.setTextForView(viewHolder.timeQuantum, DateUtils.formatday(info.getStartTime()) + "至" + DateUtils.formatday(info.getEndTime()));
        } else {
            viewHolder.timeQuantum.setText("");
        }
        // The store code fills the shop-name field; a null code clears it so a reused row does not
        // keep the previous shop.
        if(info.getStoreCode() != null){
            StringUtil.setTextForView(viewHolder.shoreName, info.getStoreCode());
        } else {
            viewHolder.shoreName.setText("");
        }

        // Pay state 0 shows 未缴费 in red and 1 shows 已缴费 in blue; any other value clears the text.
        switch (info.getPayState()){

            case 0:
                StringUtil.setTextForView(viewHolder.payState, "未缴费");
                viewHolder.payState.setTextColor(Color.RED);
                break;

            case 1:
                StringUtil.setTextForView(viewHolder.payState, "已缴费");
                viewHolder.payState.setTextColor(Color.BLUE);
                break;

            default:
                viewHolder.payState.setText("");
                break;
        }

        // Set again on each bind so the tap always opens the detail of the bill currently shown in
        // this row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProBillDetailActivity.enterIn(context, info);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView shoreName; //店铺名称
        TextView timeQuantum; //计费时段
        TextView payState; //缴费状态
    }
}
