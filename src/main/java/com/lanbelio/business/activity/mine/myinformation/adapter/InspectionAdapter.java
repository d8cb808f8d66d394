/*
 * Binds assessment entries to list rows, showing the assessment name and a start-to-end date
 * range. Tapping a row opens InspectionDetilActivity for that entry. The adapter holds the given
 * list reference and does not copy it.
 */
package com.lanbelio.business.activity.mine.myinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.myinformation.InspectionActivity;
import com.lanbelio.business.activity.mine.myinformation.InspectionDetilActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.center.Assessment;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 考核列表adapter
 */
public class InspectionAdapter extends BaseAdapter {
	
	Context context;
	List<Assessment> list;
	
	public InspectionAdapter(Context context,List<Assessment> list) {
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
		// The three text views are looked up only for a newly inflated row. A recycled row gets
		// them back from the tag holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.inspection_adapter_tiem, null);
			holder.institution = (TextView) convertView.findViewById(R.id.institution);
			holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
			holder.endTime = (TextView) convertView.findViewById(R.id.end_time);			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Assessment model = list.get(position);
		// Each null field clears its view, so a recycled row never keeps the previous entry's
		// text.
		if (model.getAssessmentName() != null) {
			StringUtil.setTextForView(holder.institution, model.getAssessmentName());
		} else {
			holder.institution.setText("");
		}
		if (model.getStartTime() != null) {
			// "至" is appended only to the start date, so the start and end views read as one
			// range. If the start date is missing, the connector goes too.
			StringUtil.setTextForView(holder.startTime, DateUtils.formatday(model.getStartTime()) + "至");
		} else {
			holder.startTime.setText("");
		}
		if (model.getEndTime() != null) {
			StringUtil.setTextForView(holder.endTime, DateUtils.formatday(model.getEndTime()) );
		} else {
			holder.endTime.setText("");
		}
		// Rebound on each call so that the click opens the current entry. The cast requires the
		// adapter to be created with an InspectionActivity.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InspectionDetilActivity.enterIn((InspectionActivity) context, model);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView institution;
		TextView startTime;
		TextView endTime;
	}
}
