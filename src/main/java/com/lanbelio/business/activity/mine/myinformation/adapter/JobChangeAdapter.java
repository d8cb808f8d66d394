/*
 * Binds job-change entries to list rows, showing the name, the position, and the start and end
 * dates formatted by day. Tapping a row opens JobChangeDetilActivity for that entry. The adapter
 * holds the given list reference and does not copy it.
 */
package com.lanbelio.business.activity.mine.myinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.myinformation.JobChangeActivity;
import com.lanbelio.business.activity.mine.myinformation.JobChangeDetilActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.center.JobChange;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 工作变动adapter
 */
public class JobChangeAdapter extends BaseAdapter {
	
	Context context;
	List<JobChange> list;
	
	public JobChangeAdapter(Context context,List<JobChange> list) {
		this.context = context;
		this.list = list;
	}
	/**
	 * The result equals list.size(), and an empty list gives 0.
	 */
	@Override
	public int getCount() {
		if (list.size() > 0) {
			return list.size();
		} else {
			return 0;
		}
	}

	/**
	 * Returns null for an empty list. Otherwise it returns the entry, and a position outside the
	 * list throws.
	 */
	@Override
	public Object getItem(int position) {
		if (list.size() > 0) {
			return list.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Four views are found once per inflated row and kept in the holder stored as the view's
		// tag. Later binds reuse them through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.job_change_adapter_tiem, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.duty = (TextView) convertView.findViewById(R.id.duty);
			holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
			holder.endTime = (TextView) convertView.findViewById(R.id.end_time);			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final JobChange model = list.get(position);
		// Null fields are written as empty text so that a recycled row does not keep the values of
		// the entry it held before.
		if (model.getName() != null) {
			StringUtil.setTextForView(holder.name, model.getName());
		} else {
			holder.name.setText("");
		}
		// The duty view shows the org-position field.
		if (model.getOrgPosition() != null) {
			StringUtil.setTextForView(holder.duty, model.getOrgPosition());
		} else {
			holder.duty.setText("");
		}
		if (model.getStartTime() != null) {
			StringUtil.setTextForView(holder.startTime, DateUtils.formatday(model.getStartTime()));
		} else {
			holder.startTime.setText("");
		}
		if (model.getEndTime() != null) {
			StringUtil.setTextForView(holder.endTime, DateUtils.formatday(model.getEndTime()));
		} else {
			holder.endTime.setText("");
		}
		// A new listener is set on each bind, so the click uses this position's model. The context
		// must be a JobChangeActivity, or the cast fails when the row is tapped.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				JobChangeDetilActivity.enterIn((JobChangeActivity) context, model);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView name;
		TextView duty;
		TextView startTime;
		TextView endTime;
	}
}
