/*
 * Binds a list of water bills to list rows that show the store code, the billing period and the
 * payment state, and opens that bill's detail screen on a tap. Rows are recycled through a
 * ViewHolder saved as the view's tag. Each bind rewrites the three fields and the click listener
 * from the bill at that position, so nothing from a row's earlier bill remains.
 */
package com.lanbelio.business.activity.bill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.bill.WaterBillDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.propertyManage.WaterBillVO;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 店铺账单列表的adapter
 *
 */
public class WaterBillListAdapter extends BaseAdapter {

    /**
     * The caller's list reference is kept as is; a null list gives zero rows.
     */
    private List<WaterBillVO> list;
    private Context context;

    public WaterBillListAdapter(Context context, List<WaterBillVO> list) {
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
        // With a null list this returns the Integer 0 rather than a bill, so callers must not cast
        // the result without checking.
        if(list != null)
            return list.get(position);
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // A null convertView needs a fresh inflated row whose views are found once and cached;
        // otherwise the cached holder is reused.
        if (convertView ==  null) {
            holder = new ViewHolder();
            // No parent is passed, so the list does not apply the item root's layout parameters.
            view = LayoutInflater.from(context).inflate(R.layout.water_bill_list_adapter_item, null);
            holder.shoreName = (TextView) view.findViewById(R.id.shore_name);
            holder.timeQuantum = (TextView) view.findViewById(R.id.time);
            holder.payState = (TextView) view.findViewById(R.id.pay_state);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Final so the click listener captures this bill; no null check is needed here because
        // getView only runs for positions below getCount.
        final WaterBillVO info = list.get(position);
        // The period reads as start 至 end, for example "A至B"; it is set only when both dates
        // format to non-null, and cleared otherwise.
        if(DateUtils.formatday(info.getStartTime()) != null && DateUtils.formatday(info.getEndTime()) != null){
            StringUtil.setTextForView(holder.timeQuantum, DateUtils.formatday(info.getStartTime()) + "至" + DateUtils.formatday(info.getEndTime()));
        } else {
            holder.timeQuantum.setText("");
        }
        // A null store code clears the shop-name field so a recycled row does not keep an old
        // value.
        if(info.getStoreCode() != null){
            StringUtil.setTextForView(holder.shoreName, info.getStoreCode());
        } else {
            holder.shoreName.setText("");
        }
        // Pay state 0 shows 未缴费 in red and 1 shows 已缴费 in blue; any other value clears the text.
        switch (info.getPayState()){

            case 0:
                StringUtil.setTextForView(holder.payState, "未缴费");
                holder.payState.setTextColor(Color.RED);
                break;

            case 1:
                StringUtil.setTextForView(holder.payState, "已缴费");
                holder.payState.setTextColor(Color.BLUE);
                break;

            default:
                holder.payState.setText("");
                break;
        }

        // Replaced on every bind so the tap opens the water bill this row currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaterBillDetailActivity.enterIn(context, info);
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
