/*
 * Shows child account types as a list of names, with each row's views cached in a ViewHolder on
 * the row's tag. Tapping a row starts ChildTypeDetailActivity. The type's name, description and
 * power go in as intent extras under the keys "type", "intruduce" and "power".
 */
package com.lanbelio.business.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.ChildTypeDetailActivity;
import com.lanbelio.model.dealerManage.DealerChildAccountType;
import com.lanbelio.suyuan.R;

import java.util.List;

public class ChildAccountTypeAdapter extends BaseAdapter {

    private Context context;
    private List<DealerChildAccountType> typeList;

    public ChildAccountTypeAdapter(Context context, List<DealerChildAccountType> typeList) {
        this.context = context;
        this.typeList = typeList;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        if (typeList != null) {
            return typeList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //  getView returns the view shown on screen for every row
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only for a new row; recycled rows reuse the holder kept in their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.child_type_list_item, null);
            holder.all_layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
            holder.child_type = (TextView) convertView.findViewById(R.id.type);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final DealerChildAccountType model = typeList.get(position);
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null to setText.
        holder.child_type.setText(model.getName()+"");

        // The listener is rebound on each call, so a recycled row opens the type it currently
        // shows.
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extra keys are used exactly as written here, so any screen that reads them
                // must use the same strings.
                Intent intent = new Intent(context, ChildTypeDetailActivity.class);
                intent.putExtra("type",model.getName());
                intent.putExtra("intruduce",model.getDescribe());
                intent.putExtra("power",model.getPower());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout all_layout;
        TextView child_type;
    }
}
