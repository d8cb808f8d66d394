/*
 * Binds each DealerSituationNew to a row showing the creator's name, the dealer name, the creation
 * time to the minute and a label for the state code. Codes 0 to 6 each have a label, and any other
 * code shows none. A "由我处理" hint appears for states 1, 2 and 5 when canEdit is 1, and "由我审核"
 * appears for state 3 when canAudit is 1. Tapping a row opens the edit screen only for states 1, 2
 * and 5 with canEdit 1; every other case, including a null or unknown state, opens the detail
 * screen. The context must be an Activity, because the click handler casts it.
 */
package com.lanbelio.business.activity.dealersituation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.dealersituation.DealerSituationDetailActivity;
import com.lanbelio.business.activity.dealersituation.DealerSituationEditActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.model.dealerManage.DealerSituationNew;
import com.lanbelio.suyuan.R;

import java.util.List;

public class DealerSituationAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, read at each call, so changes show once the caller calls
     * notifyDataSetChanged.
     */
    private List<DealerSituationNew> list;

    public DealerSituationAdapter(Context context, List<DealerSituationNew> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null)
            return list.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.dealer_situation_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.situation = (TextView) convertView.findViewById(R.id.situation_name);
            holder.createDate = (TextView) convertView.findViewById(R.id.create_date);
            holder.canDeal = (TextView) convertView.findViewById(R.id.can_deal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DealerSituationNew dealerSituationNew = list.get(position);
        // The name field shows the creator and the situation_name field shows the dealer name.
        holder.name.setText(dealerSituationNew.getCreatePersonName());
        holder.situation.setText(dealerSituationNew.getDealerName());
        holder.createDate.setText(DateUtils.formatMinute(dealerSituationNew.getCreateTime()));
        // recycled rows must not keep the hint of a previous item
        holder.canDeal.setVisibility(View.GONE);
        // The label is cleared as well, so a row with a null state shows no old state text.
        holder.state.setText("");
        if (dealerSituationNew.getState() != null) {
            switch (dealerSituationNew.getState().intValue()) {
                case 0:
                    holder.state.setText("草稿");
                    break;
                case 1:
                    holder.state.setText("待处理");
                    // Any canEdit value other than 1 hides the hint; for example state 1 with
                    // canEdit 0 shows "待处理" and no hint.
                    if (dealerSituationNew.getCanEdit() == 1) {
                        holder.canDeal.setVisibility(View.VISIBLE);
                        holder.canDeal.setText("由我处理");
                    } else {
                        holder.canDeal.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    holder.state.setText("处理中");
                    if (dealerSituationNew.getCanEdit() == 1) {
                        holder.canDeal.setVisibility(View.VISIBLE);
                        holder.canDeal.setText("由我处理");
                    } else {
                        holder.canDeal.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    holder.state.setText("待审核");
                    // State 3 uses the audit flag instead of the edit flag, and the hint reads
                    // "由我审核".
                    if (dealerSituationNew.getCanAudit() == 1) {
                        holder.canDeal.setVisibility(View.VISIBLE);
                        holder.canDeal.setText("由我审核");
                    } else {
                        holder.canDeal.setVisibility(View.GONE);
                    }
                    break;
                // States 0, 4 and 6 never show a hint, because it was hidden before the switch.
                case 4:
                    holder.state.setText("已通过");
                    break;
                case 5:
                    holder.state.setText("已驳回");
                    if (dealerSituationNew.getCanEdit() == 1) {
                        holder.canDeal.setVisibility(View.VISIBLE);
                        holder.canDeal.setText("由我处理");
                    } else {
                        holder.canDeal.setVisibility(View.GONE);
                    }
                    break;
                case 6:
                    holder.state.setText("已作废");
                    break;
                default:
                    holder.state.setText("");
            }
        }
        // A new listener on every bind holds the current item, so a reused row opens the right
        // record.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null state becomes -1 and falls to the default case, which opens the detail
                // screen.
                switch (dealerSituationNew.getState() == null ? -1 : dealerSituationNew.getState().intValue()) {
                    case 0:
                        // Casting context to Activity throws ClassCastException if the adapter was
                        // built with some other context.
                        DealerSituationDetailActivity.enterIn((Activity) context, dealerSituationNew.getId());
                        break;
                    case 1:
                        // State 1 with canEdit 1 opens the edit screen; state 1 with canEdit 0
                        // opens the read-only detail screen.
                        if (dealerSituationNew.getCanEdit() == 1)
                            DealerSituationEditActivity.enterIn((Activity) context, dealerSituationNew.getId());
                        else
                            DealerSituationDetailActivity.enterIn((Activity) context, dealerSituationNew.getId());
                        break;
                    case 2:
                        if (dealerSituationNew.getCanEdit() == 1)
                            DealerSituationEditActivity.enterIn((Activity) context, dealerSituationNew.getId());
                        else
                            DealerSituationDetailActivity.enterIn((Activity) context, dealerSituationNew.getId());
                        break;
                    case 3:
                        DealerSituationDetailActivity.enterIn((Activity) context, dealerSituationNew.getId());
                        break;
                    case 4:
                        DealerSituationDetailActivity.enterIn((Activity) context, dealerSituationNew.getId());
                        break;
                    case 5:
                        // A rejected record (state 5) can be opened for editing again, but only
                        // when canEdit is 1.
                        if (dealerSituationNew.getCanEdit() == 1)
                            DealerSituationEditActivity.enterIn((Activity) context, dealerSituationNew.getId());
                        else
                            DealerSituationDetailActivity.enterIn((Activity) context, dealerSituationNew.getId());
                        break;
                    case 6:
                        DealerSituationDetailActivity.enterIn((Activity) context, dealerSituationNew.getId());
                        break;
                    default:
                        DealerSituationDetailActivity.enterIn((Activity) context, dealerSituationNew.getId());
                }
            }
        });
        return convertView;
    }


    class ViewHolder {
        TextView situation;
        TextView name;
        TextView state;
        TextView createDate;
        TextView canDeal;
    }
}
