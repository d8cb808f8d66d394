/*
 * Binds reward and punishment entries to list rows. Each row shows the organization, a type label
 * chosen from the category, and the date formatted by day. The type label's text and color depend
 * on the category value. Tapping a row opens RewardsArchivesDetilActivity for that entry. The
 * adapter holds the given list reference and does not copy it.
 */
package com.lanbelio.business.activity.mine.myinformation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.myinformation.RewardsArchivesActivity;
import com.lanbelio.business.activity.mine.myinformation.RewardsArchivesDetilActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.center.RewardAndPuni;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 奖惩记录列表adapter
 */
public class RewardsArchivesAdapter extends BaseAdapter {
	
	Context context;
	List<RewardAndPuni> list;
	
	public RewardsArchivesAdapter(Context context,List<RewardAndPuni> list) {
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
		// The row is inflated and its three views cached only when no recycled view is given. A
		// recycled view gets its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.rewards_archives_adapter_item, null);
			holder.institution = (TextView) convertView.findViewById(R.id.institution);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.time = (TextView) convertView.findViewById(R.id.time);			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RewardAndPuni model = list.get(position);
		// A missing organization clears the view, so a recycled row does not keep the last entry's
		// organization.
		if (model.getOrganization() != null) {
			StringUtil.setTextForView(holder.institution, model.getOrganization());
		} else {
			holder.institution.setText("");
		}
		if (model.getCategory() != null) {
			// Matching uses toString, so a numeric or a string category both work. "1" means
			// reward and "2" means punishment, each with its own color. Any other value clears the
			// text of the type view.
			switch (model.getCategory().toString()) {
			case "1":
				StringUtil.setTextForView(holder.type, "奖励");
				// The color is resolved through ContextCompat from the adapter's context. A reward
				// row takes the theme color.
				holder.type.setTextColor(ContextCompat.getColor(context, R.color.common_theme)); 
				break;
			case "2":
				StringUtil.setTextForView(holder.type, "惩罚");
				// A punishment row takes its own color, so the two kinds can be told apart at a
				// glance.
				holder.type.setTextColor(ContextCompat.getColor(context, R.color.pager_convert_color)); 
				break;

			default:
				holder.type.setText("");
				break;
			}
		} else {
			// A null category clears the label, the same as an unknown value does in the switch.
			holder.type.setText("");
		}
		
		// The date shown is the record date, formatted through DateUtils.formatday.
		if (model.getRpDate() != null) {
			StringUtil.setTextForView(holder.time, DateUtils.formatday(model.getRpDate()));
		} else {
			holder.time.setText("");
		}
		// Rebound on each bind so that the click opens the entry now at this position. The context
		// must be a RewardsArchivesActivity for the cast to work.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RewardsArchivesDetilActivity.enterIn((RewardsArchivesActivity) context, model);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView institution;
		TextView type;
		TextView time;
	}
}
