/*
 * Shows a list of WorkExperience records as rows with department, position level, start date and
 * leave date, and opens WorkSpaceDetilActivity for the record that is tapped. Rows are recycled
 * through a ViewHolder kept in the view tag, so the work_space_adapter_item layout is inflated and
 * searched only for new rows. Every bind rewrites all four fields from the record at that
 * position.
 */
package com.lanbelio.business.activity.mine.myinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.myinformation.WorkSpaceActivity;
import com.lanbelio.business.activity.mine.myinformation.WorkSpaceDetilActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.center.WorkExperience;
import com.lanbelio.suyuan.R;

import java.util.List;

public class WorkSpaceAdapter extends BaseAdapter {
	
	Context context;
	List<WorkExperience> list;
	
	public WorkSpaceAdapter(Context context, List<WorkExperience> list){
		this.context=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		if (list.size() > 0) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (list.size() > 0) {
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
		final WorkExperience model;
		ViewHolder holder = null;
		// Only a fresh row is inflated and has its four TextViews looked up. A recycled row gets
		// them back from its tag, which avoids repeated findViewById calls while scrolling.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.work_space_adapter_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.duty = (TextView) convertView.findViewById(R.id.duty);
			holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
			holder.endTime = (TextView) convertView.findViewById(R.id.end_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name view shows the department and the duty view shows the org level. A null value
		// clears the view so a reused row does not keep another record's data.
		model = list.get(position);
		if (model.getDepartment() != null) {//部门
			StringUtil.setTextForView(holder.name,model.getDepartment());
		} else {
			holder.name.setText("");
		}
		if (model.getOrgLevel() != null) {//职务
			StringUtil.setTextForView(holder.duty,model.getOrgLevel());
		} else {
			holder.duty.setText("");
		}
		if (model.getStartTime() != null) {//开始时间
			// Unlike the training rows, the start date is shown with no separator, and both dates
			// are formatted by DateUtils.formatday.
			StringUtil.setTextForView(holder.startTime,DateUtils.formatday(model.getStartTime()));
		} else {
			holder.startTime.setText("");
		}
		if (model.getEndTime() != null) {//离职时间
			StringUtil.setTextForView(holder.endTime,DateUtils.formatday(model.getEndTime()));
		} else {
			holder.endTime.setText("");
		}
		// The listener is set again on each bind so the tap opens the model for this position. The
		// context must be a WorkSpaceActivity, or the cast throws ClassCastException.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WorkSpaceDetilActivity.enterIn(((WorkSpaceActivity)context), model);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView name;//部门
		TextView duty;//职务
		TextView startTime;//开始时间
		TextView endTime;//结束时间
	}

}
