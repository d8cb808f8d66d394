/*
 * Binds a list of risk values to rows with a chosen/not-chosen marker and lets each row be toggled
 * on tap. State lives in the shared map of SafetyRiskDetail keyed by value id, not in the views.
 * getView reads choose from the map to set the marker. The click listener flips choose and rank in
 * the map and updates the marker directly. Several values can be chosen at once, as nothing clears
 * other entries.
 */
package com.lanbelio.business.activity.safety.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.safety.SafetyRiskDetail;
import com.lanbelio.model.safety.SafetyRiskValue;
import com.lanbelio.suyuan.R;

import java.util.List;
import java.util.Map;

public class DynamicSafetyRiskAdapter extends BaseAdapter{
	
	private List<SafetyRiskValue> list;
	private Context context;
	/**
	 * Every value id in list needs an entry here, because getView and the click handler
	 * dereference map.get(id) without a null check.
	 */
	private Map<Long,SafetyRiskDetail> map;
	
	public DynamicSafetyRiskAdapter(Context context,List<SafetyRiskValue> list,Map<Long,SafetyRiskDetail> map){
		this.context = context;
		this.list = list;
		this.map = map;
	}

	@Override
	public int getCount() {
		if(list != null){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int index) {
		if(list != null){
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
		// Rows are recycled. A fresh row inflates the layout and caches its views in a ViewHolder
		// tag, while a reused row just reads the tag back.
		if(contentView == null){
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.safety_static_list_item, null);
			holder.value = (TextView) contentView.findViewById(R.id.value);
			holder.choose = (ImageView) contentView.findViewById(R.id.has_choose);
			holder.nochoose = (ImageView) contentView.findViewById(R.id.no_choose);
			contentView.setTag(holder);
		}else{
			holder = (ViewHolder) contentView.getTag();
		}
		
		final SafetyRiskValue info = list.get(localtion);
		// Shows the description followed by the score in brackets, so description X with rank 5
		// reads X(5分).
		StringUtil.setTextForView(holder.value, info.getDescript() + "("+info.getRank()+"分)");
		// A null choose means not selected, and any non-null value shows the chosen icon.
		if(map.get(info.getId()).getChoose() == null){
			holder.choose.setVisibility(View.GONE);
			holder.nochoose.setVisibility(View.VISIBLE);
		}else{
			holder.choose.setVisibility(View.VISIBLE);
			holder.nochoose.setVisibility(View.GONE);
		}
		// The listener is replaced on each bind, so a recycled row acts on the value it now shows
		// and not on one from an earlier position.
		contentView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Selecting stores choose 1 and clears rank. Deselecting clears choose and
				// restores the value's rank, so after a tap an entry's rank is non-null exactly
				// when it is not chosen.
				if(map.get(info.getId()).getChoose() == null){
					map.get(info.getId()).setChoose((short)1);
					map.get(info.getId()).setRank(null);
					holder.choose.setVisibility(View.VISIBLE);
					holder.nochoose.setVisibility(View.GONE);
				}else{
					map.get(info.getId()).setChoose(null);
					map.get(info.getId()).setRank(info.getRank());
					holder.choose.setVisibility(View.GONE);
					holder.nochoose.setVisibility(View.VISIBLE);
				}
			}
		});
		return contentView;
	}
	
    class ViewHolder{
    	TextView value;
    	ImageView choose;
    	ImageView nochoose;
    }
}
