/*
 * Lists the user's suggestions and complaints, with each row showing the type name, a processed or
 * unprocessed state and the submission day. Tapping a row starts
 * SuggestionAndComplainsDetailActivity with the entry's id under the extra key "detailid". Row
 * views are cached in a ViewHolder kept as the row's tag.
 */
package com.lanbelio.business.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.SuggestionAndComplainsDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.system.SuggestionAndComplainsVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class SuggestionAndComplainsAdapter extends BaseAdapter {

    private Context context;
    private List<SuggestionAndComplainsVO> list;

    public SuggestionAndComplainsAdapter(Context context, List<SuggestionAndComplainsVO>  list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // No guard; only positions below getCount are expected.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //  getView returns the view shown on screen for every row
        final ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the cached holder
        // is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mysuggestionlist_item, null);
            holder.deal_type = (TextView) convertView.findViewById(R.id.deal_type);
            holder.nowState = (TextView) convertView.findViewById(R.id.now_state);
            holder.create_date = (TextView) convertView.findViewById(R.id.create_date);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final SuggestionAndComplainsVO model = list.get(position);
        StringUtil.setTextForView(holder.deal_type, model.getSuggestionAndComplainsTypeName());
        String nowState;
        // Only a deal state of 1 counts as processed. A null state or any other value, for example
        // 0 or 2, shows the unprocessed label.
        if (model.getDealState() != null) {
            // shortValue converts the state's numeric value so it can be matched by the switch.
            switch (model.getDealState().shortValue()) {
                case 1:
                    nowState = "已处理";
                    break;
                default:
                    nowState = "未处理";
                    break;
            }
        } else {
            nowState = "未处理";
        }
        StringUtil.setTextForView(holder.nowState, nowState);
        // Only the day part of the suggestion time is shown, through DateUtils.formatday.
        StringUtil.setTextForView(holder.create_date, DateUtils.formatday(model.getSuggestionTime()));

        // The listener is set on the whole row and rebound on each call, so a recycled row opens
        // the entry it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SuggestionAndComplainsDetailActivity.class);
                intent.putExtra("detailid", model.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView deal_type;
        TextView nowState;
        TextView create_date;
    }
}
