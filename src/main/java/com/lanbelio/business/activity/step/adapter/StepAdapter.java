/*
 * Lists HamalBasicInfo records for ChooseStepActivity, one step_info_list row per entry showing
 * its name and phone. Tapping any row returns that record to the caller as the "step" extra with
 * RESULT_OK and finishes the chooser. Unlike the company chooser, this tap makes no availability
 * check.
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

import com.lanbelio.business.activity.step.ChooseStepActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.fileManage.HamalBasicInfo;
import com.lanbelio.suyuan.R;

import java.util.List;

public class StepAdapter extends BaseAdapter{
    private List<HamalBasicInfo> list;
    private Context context;
    private ChooseStepActivity activity;
    /**
     * The activity is the screen that receives the result and is finished after a tap.
     */
    public StepAdapter(Context context, List<HamalBasicInfo> list, ChooseStepActivity activity) {
        super();
        this.activity=activity;
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows.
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
                    R.layout.step_info_list, null);

            vh.stepName = (TextView) convertView.findViewById(R.id.step_name);
            vh.stepPhone=(TextView) convertView.findViewById(R.id.step_phone);
            // The holder is stored as the tag, so recycled rows reuse the two looked-up views.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Declared final for capture by the listener. A new listener is set on every bind, so a
        // reused row always returns the entry it currently shows.
        final HamalBasicInfo info = list.get(position);
        StringUtil.setTextForView(vh.stepName, info.getName());
        StringUtil.setTextForView(vh.stepPhone,info.getPhone());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // putExtra accepts the record only because HamalBasicInfo is Serializable or
                // Parcelable. The receiver reads it back under "step".
                intent.putExtra("step",info);
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView stepName; //踩士姓名
        private TextView stepPhone; //联系电话
    }
}
