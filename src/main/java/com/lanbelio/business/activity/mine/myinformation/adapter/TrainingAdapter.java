/*
 * Shows a list of Education records as rows with a training institution, a start date and an end
 * date, and opens TrainingDetilActivity for the record that is tapped. getView inflates
 * training_adapter_item only when no row can be reused. It keeps the row's three TextViews in a
 * ViewHolder stored as the view tag, then refills them from the record at each position.
 */
package com.lanbelio.business.activity.mine.myinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.myinformation.TrainingActivity;
import com.lanbelio.business.activity.mine.myinformation.TrainingDetilActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.center.Education;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 
 * @类功能描述：培训经历信息
 *
 */
public class TrainingAdapter extends BaseAdapter {
	
	Context context;
	List<Education> list;
	
	public TrainingAdapter(Context context, List<Education> list){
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
		final Education model;
		ViewHolder holder = null;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views are looked up once and cached in the tag. A recycled row reuses the cached holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.training_adapter_item, null);
			holder.institution = (TextView) convertView.findViewById(R.id.institution);
			holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
			holder.endTime = (TextView) convertView.findViewById(R.id.end_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each field is set on every bind, with an empty string for nulls, because a recycled row
		// would otherwise keep showing the previous record's text.
		model = list.get(position);
		if (model.getTrainingInstitutions() != null) {//培训机构
			StringUtil.setTextForView(holder.institution,model.getTrainingInstitutions());
		} else {
			holder.institution.setText("");
		}
		if (model.getStartTime() != null) {//开始时间
			// The start date gets a trailing "至" (to), so a row with both dates reads as a range
			// from start to end.
			StringUtil.setTextForView(holder.startTime,DateUtils.formatday(model.getStartTime())+"至");
		} else {
			holder.startTime.setText("");
		}
		if (model.getEndTime() != null) {//结束时间
			StringUtil.setTextForView(holder.endTime,DateUtils.formatday(model.getEndTime()));
		} else {
			holder.endTime.setText("");
		}
		// The listener is replaced on each bind and captures this position's model. The adapter
		// must be built with a TrainingActivity as its context, or the cast throws
		// ClassCastException on a tap.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TrainingDetilActivity.enterIn(((TrainingActivity)context), model);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView institution;//培训机构
		TextView startTime;//开始时间
		TextView endTime;//结束时间
	}

}
