/*
 * Binds a list of DealerChildAccount records to list rows that show each account's name, phone and
 * type name. Each row's views are looked up once and cached in a ViewHolder stored as the row's
 * tag. Tapping a row opens ChildAccountDetailActivity for that account. Tapping the row's delete
 * area passes the account id back to the owning ChildAccountActivity through deleteChild. The
 * adapter reads the caller's list directly rather than a copy of it.
 */
package com.lanbelio.business.activity.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.ChildAccountActivity;
import com.lanbelio.business.activity.mine.ChildAccountDetailActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.dealerManage.DealerChildAccount;
import com.lanbelio.suyuan.R;

import java.util.List;

public class ChildAccountAdapter extends BaseAdapter {

    private Context context;
    private List<DealerChildAccount> list;
    /**
     * Receives delete requests, while context is used both to inflate rows and to start the detail
     * screen.
     */
    private ChildAccountActivity activity;


    public ChildAccountAdapter(Context context, List<DealerChildAccount> list, ChildAccountActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows empty instead of failing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null guard here; the list widget only asks for positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Rows are inflated only when there is no recycled view to reuse; a reused view already
        // carries its holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.child_list_item, null);
            holder.all_layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
            holder.pic = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);

            holder.child_name = (TextView) convertView.findViewById(R.id.child_name);
            holder.child_phone = (TextView) convertView.findViewById(R.id.child_phone);
            holder.child_type = (TextView) convertView.findViewById(R.id.child_type);

            holder.child_delete = (LinearLayout) convertView.findViewById(R.id.delete_child);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // This is final so the click listeners below can capture the item bound to this row.
        final DealerChildAccount model = list.get(position);
        StringUtil.setTextForView(holder.child_name, model.getName());
        StringUtil.setTextForView(holder.child_phone, model.getPhone());
        StringUtil.setTextForView(holder.child_type, model.getTypeName());

        // Listeners are set again on every bind, so a recycled row acts on its current item and
        // not on the item it showed before.
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // context or the tap throws ClassCastException.
                ChildAccountDetailActivity.enterIn((Activity) context, model);
            }
        });

        holder.child_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteChild(model.getId());
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout all_layout;
        RoundAngleImageView pic;
        TextView child_name;
        TextView child_phone;
        TextView child_type;
        LinearLayout child_delete;
    }

}
