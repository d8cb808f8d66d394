/*
 * Lists product specifications as checkable rows and keeps a selection list supplied by the caller
 * in step with the checkboxes. getView restores each row's check state by matching ids against the
 * selection list, then installs listeners. Toggling the checkbox adds or removes the row's
 * ProductFormat, and tapping the row flips the checkbox, which in turn updates the selection. The
 * edit button opens SpecificationEditActivity for that specification. Because the selection list
 * is the same object the caller passed in, each change is visible to the caller without any
 * callback.
 */
package com.lanbelio.business.activity.purchaseinput.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.purchaseinput.activity.ProductSpecificationActivity;
import com.lanbelio.business.activity.purchaseinput.activity.SpecificationEditActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.productmanage.ProductFormat;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoSpecificationAdapter extends BaseAdapter {
    private Context context;
    private List<ProductFormat> list = new ArrayList<ProductFormat>();
    private List<ProductFormat> selectedList = new ArrayList<>();
    private ProductSpecificationActivity activity;

    public ProductInfoSpecificationAdapter(Context context, List<ProductFormat> list, ProductSpecificationActivity activity, List<ProductFormat> selectedList) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        // Stores the caller's list itself, so additions and removals made by the checkbox listener
        // show up in the list the caller still holds.
        this.selectedList = selectedList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view with zero rows.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder finalHolder;
        final ViewHolder holder;

        // Rows are recycled: a new row is inflated and its child views cached in a ViewHolder only
        // when no old view is offered; otherwise the cached holder comes back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.product_specification_list_item, null);

            holder.specificationCheckbox = convertView.findViewById(R.id.specification_checkbox);
            holder.specificationName = convertView.findViewById(R.id.specification);
            holder.specificationEdit = convertView.findViewById(R.id.edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The final copy lets the anonymous listeners below reach this row's views.
        finalHolder = holder;
        final ProductFormat model = list.get(position);

        // 界面刷新的时候，设置已经选中的规格
        holder.specificationCheckbox.setOnCheckedChangeListener(null);
        // The listener was detached just above so that resetting a recycled checkbox does not fire
        // the previous row's listener and remove that row's item from selectedList. The state
        // starts unchecked and becomes checked when any selected entry has the same id as this
        // row, compared as strings.
        holder.specificationCheckbox.setChecked(false);
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getId().toString().equals(model.getId().toString())) {
                holder.specificationCheckbox.setChecked(true);
            }
        }
        StringUtil.setTextForView(holder.specificationName, "" + model.getName());

        // Attached only after the state is restored, so it reacts to user toggles and to the row
        // click below, not to binding.
        holder.specificationCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 如果被选中
                if (finalHolder.specificationCheckbox.isChecked()) {
                    // 判断重复
                    if (!selectedList.contains(model)) {
                        // Adding relies on contains and ProductFormat equality, while removal
                        // below matches by id string.
                        selectedList.add(model);
                    }
                } else {
                    // 没有被选中
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (selectedList.get(i).getId().toString().equals(model.getId().toString())) {
                            // Removes the selected entries whose id matches this row.
                            selectedList.remove(i);
                        }
                    }
                }
            }
        });

        // 点击item，切换checkbox选中状态
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the checkbox here triggers the change listener above, so a row tap
                // updates selectedList the same way a direct checkbox tap does.
                if (finalHolder.specificationCheckbox.isChecked()) {
                    finalHolder.specificationCheckbox.setChecked(false);
                } else {
                    finalHolder.specificationCheckbox.setChecked(true);
                }
            }
        });

        // 点击编辑按钮，编辑规格
        holder.specificationEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor receives the specification's id, name and memo as extras under these
                // keys, and is started from the adapter's context.
                Intent intent = new Intent(context, SpecificationEditActivity.class);
                intent.putExtra("specificationId", model.getId());
                intent.putExtra("specificationName", model.getName());
                intent.putExtra("specificationMemo", model.getMemo());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        private CheckBox specificationCheckbox;
        private TextView specificationName;
        private LinearLayout specificationEdit;

    }

}
