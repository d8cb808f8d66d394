/*
 * Binds employee record entries to list rows. Each row shows the record name and its date,
 * formatted to the minute. A tap on a row opens EmployeeRecordsDetilActivity for that entry. The
 * adapter keeps the list reference it was given, so changes made to that same list appear after
 * the adapter is notified.
 */
package com.lanbelio.business.activity.mine.myinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.myinformation.EmployeeRecordsActivity;
import com.lanbelio.business.activity.mine.myinformation.EmployeeRecordsDetilActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.center.EmpRecord;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 员工记录列表adapter
 */
public class EmployeeRecordsAdapter extends BaseAdapter {
	
	Context context;
	List<EmpRecord> list;
	
	public EmployeeRecordsAdapter(Context context,List<EmpRecord> list) {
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
		// Inflates and caches the two text views only when no recycled row is passed in. A
		// recycled row gets its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.employee_records_adapter_item, null);
			holder.record = (TextView) convertView.findViewById(R.id.record);
			holder.writeTime = (TextView) convertView.findViewById(R.id.writeTime);			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final EmpRecord model = list.get(position);
		// A null field clears the text on purpose. Otherwise a recycled row would still show the
		// value of the entry it held before.
		if (model.getName() != null) {
			StringUtil.setTextForView(holder.record, model.getName());
		} else {
			holder.record.setText("");
		}
		if (model.getrDate() != null) {
			StringUtil.setTextForView(holder.writeTime, DateUtils.formatMinute(model.getrDate()));
		} else {
			holder.writeTime.setText("");
		}
		// The listener is set again on every bind, so it captures this position's model. It casts
		// context to EmployeeRecordsActivity, so the adapter must be built with that activity.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EmployeeRecordsDetilActivity.enterIn((EmployeeRecordsActivity) context, model);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView record;
		TextView writeTime;
	}
}
