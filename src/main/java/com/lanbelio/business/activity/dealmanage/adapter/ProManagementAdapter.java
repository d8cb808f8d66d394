/*
 * Lists property repair records with their creation time and a processed or unprocessed state.
 * Tapping a row opens ProManagementDetailActivity for state 0 records and
 * ProManagementEditActivity for state 1 records. Tapping the delete text opens a CommonDialog
 * asking for confirmation, and confirming calls the activity's deletionRecord with the record's
 * id. The hosting ProManagementActivity serves as the inflation context, the launcher for both
 * screens, and the handler that performs deletions.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.wuyebaoxiu.ProManagementActivity;
import com.lanbelio.business.activity.dealmanage.wuyebaoxiu.ProManagementDetailActivity;
import com.lanbelio.business.activity.dealmanage.wuyebaoxiu.ProManagementEditActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.modelVO.propertyManage.PropertyRepairInfoVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class ProManagementAdapter extends BaseAdapter {

    private List<PropertyRepairInfoVO> list;
    private ProManagementActivity activity;
    /**
     * Keeps the most recently opened confirmation dialog. Either button dismisses it and sets the
     * field back to null.
     */
    private CommonDialog outDialog;

    public ProManagementAdapter(ProManagementActivity mActivity, List<PropertyRepairInfoVO> list) {
        this.activity = mActivity;

        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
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
        ViewHolder holder;
        // Layout and lookups are done once per new row. Recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.pro_management_adapter_item, null);
            holder.all_layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
            holder.see = (LinearLayout) convertView.findViewById(R.id.see);
            holder.deleteUnit = (TextView) convertView.findViewById(R.id.delete_unit);
            holder.date = (TextView) convertView.findViewById(R.id.time);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PropertyRepairInfoVO info = list.get(position);
        StringUtil.setTextForView(holder.date, DateUtils.formatMinute(info.getCreateTime()));
        // Only states 0 and 1 change the label and the see block. For null or any other value,
        // both keep whatever the view showed before.
        if (info.getDealState() != null) {
            switch (info.getDealState()) {
                // State 0 hides the see block and state 1 shows it.
                case 0:
                    StringUtil.setTextForView(holder.state, "已处理");
                    holder.see.setVisibility(View.GONE);
                    break;
                case 1:
                    StringUtil.setTextForView(holder.state, "未处理");
                    holder.see.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Listeners are replaced on every bind so they capture the record now at this position,
        // not one a recycled view showed earlier.
        holder.deleteUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDeleteRecord(info.getId());
            }
        });
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing toString() with "0" and "1" picks the same cases as the switch above.
                // A record in any other state, or with a null state, opens nothing.
                if (info.getDealState() != null && info.getDealState().toString().equals("0")) {
                    ProManagementDetailActivity.enterIn(activity, info);
                }
                if (info.getDealState() != null && info.getDealState().toString().equals("1")) {
                    ProManagementEditActivity.enterIn(activity, info);
                }
            }
        });
        return convertView;
    }

    /**
     * The dialog is shown first, then given its title, message and buttons. The id is a captured
     * primitive, so confirming deletes the record that was tapped even if the list changes in the
     * meantime.
     */
    private void askDeleteRecord(final long id) {
        outDialog = CommonDialog.createInstance(activity);
        outDialog.show();
        outDialog.setTitle("提示", null, null);
        outDialog.setMessage("确定要删除这条记录？");
        outDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and cleared before the delete call, so it closes even if
                // deletionRecord throws. Any exception is caught and printed, so a failed delete
                // does not crash the click handler.
                outDialog.dismiss();
                outDialog = null;
                try {
                    activity.deletionRecord(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        outDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and clears the field; no record is touched.
                outDialog.dismiss();
                outDialog = null;
            }
        });
    }


    class ViewHolder {
        LinearLayout all_layout;
        LinearLayout see;
        TextView deleteUnit;
        TextView date;
        TextView state;
    }
}
