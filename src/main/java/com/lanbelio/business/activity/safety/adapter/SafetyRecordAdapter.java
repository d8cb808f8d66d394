/*
 * Renders safety risk records as list rows showing dealer, store, creation time, level and review
 * state. Tapping a row opens that record through SafetyRiskAddActivity.enterIn. The adapter reads
 * the list instance it was given on every call, so the owner can change that list and call
 * notifyDataSetChanged to refresh. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.lanbelio.business.activity.safety.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.safety.SafetyRiskAddActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.safety.SafetyRisk;
import com.lanbelio.suyuan.R;

import java.util.List;

public class SafetyRecordAdapter extends BaseAdapter{

	private List<SafetyRisk> list;
	/**
	 * Cast to Activity on a row tap, so it must be an Activity instance.
	 */
	private Context context;

	public SafetyRecordAdapter(Context context, List<SafetyRisk> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		if (list != null) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int index) {
		if (list != null) {
			return list.get(index);
		}
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int localtion, View contentView, ViewGroup parent) {
		final ViewHolder holder;
		// New rows inflate safety_list_item and cache their five text views, while recycled rows
		// reuse the cached holder.
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(
					R.layout.safety_list_item, null);
			holder.dealerName = (TextView) contentView.findViewById(R.id.dealer_name);
			holder.storeNum = (TextView) contentView.findViewById(R.id.store_num);
			holder.createDate = (TextView) contentView.findViewById(R.id.create_date);
			holder.rankLeavel = (TextView) contentView.findViewById(R.id.rank_leavel);
			holder.state = (TextView) contentView.findViewById(R.id.state);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		final SafetyRisk info = list.get(localtion);
		StringUtil.setTextForView(holder.dealerName, info.getDealerName());
		StringUtil.setTextForView(holder.storeNum, info.getStoreName());
		// The date is formatted to minute precision only when present, and a null date leaves the
		// view untouched.
		if(info.getCreateDate() != null){
			StringUtil.setTextForView(holder.createDate, DateUtils.formatMinute(info.getCreateDate()));
		}
		// Level codes 1 to 4 map to grades A to D, and other codes set no text. The level must be
		// non-null because shortValue is called on it.
		if(info.getSafetyLevael().shortValue() == 1){
			StringUtil.setTextForView(holder.rankLeavel, "A级");
		}
		if(info.getSafetyLevael().shortValue() == 2){
			StringUtil.setTextForView(holder.rankLeavel, "B级");
		}
		if(info.getSafetyLevael().shortValue() == 3){
			StringUtil.setTextForView(holder.rankLeavel, "C级");
		}
		if(info.getSafetyLevael().shortValue() == 4){
			StringUtil.setTextForView(holder.rankLeavel, "D级");
		}
		// State 1 shows the pending label, and every other value, for example 2 or 0, shows the
		// reviewed label. State must be non-null for the same reason.
		if(info.getState().shortValue() == 1){
			StringUtil.setTextForView(holder.state, "待审核");
		}else{
			StringUtil.setTextForView(holder.state, "已审核");
		}
		// Set on every bind so a recycled row opens the record it currently displays.
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Passes the record with true to SafetyRiskAddActivity.enterIn. The cast fails if
				// the adapter was built with a non-Activity context.
				SafetyRiskAddActivity.enterIn((Activity)context ,info,true);
			}
		});
		return contentView;
	}
	
	class ViewHolder{
		TextView dealerName;
		TextView storeNum;
		TextView createDate;
		TextView rankLeavel;
		TextView state;
	}
}
