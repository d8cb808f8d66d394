/*
 * Shows product batches as checkable rows with name, batch code and place name, and keeps a
 * caller-owned selection list in step with the checkboxes. Selection is matched by the string form
 * of each batch's id, not by object identity, so a batch object rebuilt from a new query still
 * shows as selected. Checking adds the batch to selectList, unchecking removes entries with the
 * same id, and tapping anywhere on the row toggles the checkbox, which runs the same listener.
 * Each change calls notifyDataSetChanged so every visible row reads its state again through
 * haveInfo.
 */
package com.lanbelio.business.activity.intoplay.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.suyuan.R;

import java.util.List;

public class BatchesAdapter extends BaseAdapter {

    private Context context;
    private List<ProductBatch> list;
    /**
     * Shared with the caller: this adapter adds and removes entries in place, so the caller reads
     * the final selection through its own reference.
     */
    private List<ProductBatch> selectList;

    public BatchesAdapter(Context context, List<ProductBatch> list, List<ProductBatch> selectList) {
        this.context = context;
        this.list = list;
        this.selectList = selectList;
    }

    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Throws on a null list, although getCount treats null as empty.
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.product_batches_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.info_title);
            holder.num = (TextView) convertView.findViewById(R.id.info_num);
            holder.address = (TextView) convertView.findViewById(R.id.info_address);
            holder.choose = (CheckBox) convertView.findViewById(R.id.choose);
            holder.pic = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductBatch info = list.get(position);

        StringUtil.setTextForView(holder.title, info.getName());
        StringUtil.setTextForView(holder.num, info.getBatchCode());
        StringUtil.setTextForView(holder.address, info.getPlaceName());
        // The listener is cleared before setChecked, because a recycled row still holds the
        // previous batch's listener; without this, setting the box would add or remove that other
        // batch.
        holder.choose.setOnCheckedChangeListener(null);
        // Checked state comes from selectList, not from the view, so a recycled checkbox shows
        // this batch's state rather than the one it last displayed.
        holder.choose.setChecked(haveInfo(info));
        holder.choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // buttonView.isChecked() equals isChecked here. Adding does not look for an entry
                // with the same id already in the list.
                if (buttonView.isChecked()) {
                    selectList.add(info);
                } else {
                    // Removes entries whose id string equals this batch's; both ids must be
                    // non-null or toString throws.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getId().toString().equals(info.getId().toString())) {
                            selectList.remove(i);
                        }
                    }
                }
                notifyDataSetChanged();

            }
        });
        // Copied to a final local so the anonymous click listener can capture it.
        final ViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggling through setChecked fires the checked-change listener above, so a tap on
                // the row updates selectList the same way a tap on the box does.
                if (finalHolder.choose.isChecked()) {
                    finalHolder.choose.setChecked(false);
                } else {
                    finalHolder.choose.setChecked(true);

                }
            }
        });
        return convertView;
    }

    /**
     * Linear scan of selectList by id string, run for every bound row. Example: a selection
     * holding ids 3 and 7 gives true for a batch with id 7 and false for one with id 5.
     */
    public boolean haveInfo(ProductBatch info) {
        boolean isHave = false;
        for (int j = 0; j < selectList.size(); j++) {
            if (selectList.get(j).getId().toString().equals(info.getId().toString())) {
                isHave = true;
            }
        }
        return isHave;
    }

    /**
     * Child views of one row, cached in the row's tag.
     */
    class ViewHolder {
        TextView title;
        TextView num;
        TextView address;
        CheckBox choose;
        RoundAngleImageView pic;

    }

}
