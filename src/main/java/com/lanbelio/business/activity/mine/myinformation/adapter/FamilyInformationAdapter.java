/*
 * Binds family-member entries to list rows, each showing the relative's name and the relationship
 * description. Tapping a row opens FamilyInformationDetilActivity for that entry. The adapter
 * holds the given list reference and does not copy it.
 */
package com.lanbelio.business.activity.mine.myinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.myinformation.FamilyInformationActivity;
import com.lanbelio.business.activity.mine.myinformation.FamilyInformationDetilActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.center.FamilyInfo;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 家庭信息列表adapter
 */
public class FamilyInformationAdapter extends BaseAdapter {

	Context context;
	List<FamilyInfo> list;
	
	public FamilyInformationAdapter(Context context,List<FamilyInfo> list) {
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
		// Builds a ViewHolder only for a newly inflated row. A recycled row gets its holder back
		// from the tag set here.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.family_information_adapter_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.relationshipDesc = (TextView) convertView.findViewById(R.id.relationshipDesc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FamilyInfo model = list.get(position);
		// A null value is written as empty text. Without that, a recycled row would keep the text
		// of the entry it showed before.
		if (model.getRelativesName() != null) {
			StringUtil.setTextForView(holder.name, model.getRelativesName());
		} else {
			holder.name.setText("");
		}
		if (model.getRelationshipDesc() != null) {
			StringUtil.setTextForView(holder.relationshipDesc, model.getRelationshipDesc());
		} else {
			holder.relationshipDesc.setText("");
		}
		// The listener is rebound every time, so it opens the entry now at this position. The cast
		// requires the context passed in to be a FamilyInformationActivity.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FamilyInformationDetilActivity.enterIn((FamilyInformationActivity) context, model);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView name;
		TextView relationshipDesc;
	}
}
