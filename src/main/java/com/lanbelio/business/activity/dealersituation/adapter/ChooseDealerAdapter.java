/*
 * Lists dealers as rows of name and phone for picking one. Tapping a row's layout returns that
 * dealer's name, phone and id to the host activity as RESULT_OK and finishes it. Rows are reused
 * through a ViewHolder stored in each view's tag.
 */
package com.lanbelio.business.activity.dealersituation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.dealermanage.DealerBasicInfoVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class ChooseDealerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly with no null check, so it must not be null when the list view asks for rows.
     */
    private List<DealerBasicInfoVO> list;
    /**
     * The screen that receives the result and is finished on a pick; context is used only to
     * inflate rows.
     */
    private Activity activity;

    public ChooseDealerAdapter(Context context, List<DealerBasicInfoVO> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.situation_choose_dealer_layout_item, null);
            holder.edit = (LinearLayout) convertView.findViewById(R.id.situation_choose_dealer_item_layout);
            holder.phone = (TextView) convertView.findViewById(R.id.situation_choose_dealer_item_phone);
            holder.name = (TextView) convertView.findViewById(R.id.situation_choose_dealer_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read again on every bind, so a reused row shows and returns the dealer now at this
        // position.
        final DealerBasicInfoVO info = list.get(position);
        StringUtil.setTextForView(holder.name, info.getName());
        StringUtil.setTextForView(holder.phone, info.getPhone());
        // The listener is set again on every bind, so a reused view does not return the dealer it
        // first showed.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("name", info.getName());
                intent.putExtra("phone", info.getPhone());
                intent.putExtra("id", info.getId());
                // The picked dealer goes back under the keys "name", "phone" and "id", and this
                // activity is closed.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout edit;
        TextView phone;
        TextView name;
    }
}
