/*
 * Feeds a list of StepHandlingCompany records into a list view for ChooseRemovalActivity, one
 * removal_info_list row per company showing its name, head name and phone. Tapping a row whose
 * iswork flag equals ConstantsFlag.START_WORK hands that company back to the calling screen as the
 * "removal" extra with RESULT_OK and closes the chooser. Any other flag only shows a toast. The
 * list is kept by reference, so the owner must call notifyDataSetChanged after changing it.
 */
package com.lanbelio.business.activity.step.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.step.ChooseRemovalActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.step.StepHandlingCompany;
import com.lanbelio.suyuan.R;

import java.util.List;

public class RemovalAdapter extends BaseAdapter{
    private List<StepHandlingCompany> list;
    private Context context;
    private ChooseRemovalActivity activity;
    /**
     * The context inflates rows and shows toasts. The activity receives the result and is finished
     * on a valid pick.
     */
    public RemovalAdapter(Context context, List<StepHandlingCompany> list, ChooseRemovalActivity activity) {
        super();
        this.activity=activity;
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        // A null list gives an empty list view rather than an exception.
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
        return 0;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.removal_info_list, null);

            vh.removalName = (TextView) convertView.findViewById(R.id.removal_name);
            vh.headName = (TextView) convertView.findViewById(R.id.head_name);
            vh.removalPhone=(TextView) convertView.findViewById(R.id.removal_phone);
            // The holder rides on the view's tag, so a recycled row skips the three findViewById
            // lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below captures this position's company. The
        // listener is replaced on every bind, so a recycled row never returns a company it showed
        // earlier.
        final StepHandlingCompany info = list.get(position);
        StringUtil.setTextForView(vh.removalName, info.getCompanyName());
        StringUtil.setTextForView(vh.headName, info.getHeadName());
        StringUtil.setTextForView(vh.removalPhone,info.getPhone());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a company that is open for work can be picked. The whole record goes into
                // the intent, which compiles only because StepHandlingCompany is Serializable or
                // Parcelable.
                if(info.getIswork()==ConstantsFlag.START_WORK) {
                    Intent intent = new Intent();
                    intent.putExtra("removal", info);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }else{
                    // The toast says the company has not started business and asks for another
                    // one. The chooser stays open.
                    CommonToast.commonToast(context,"该公司还没开始营业，请选择其他公司");
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView removalName; //搬运公司名称
        private TextView headName; //负责人姓名
        private TextView removalPhone; //联系电话
    }
}
