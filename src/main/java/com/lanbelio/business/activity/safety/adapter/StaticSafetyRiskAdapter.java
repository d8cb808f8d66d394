/*
 * Lists the values of one risk type for single selection and reports each choice back to
 * SafetyStaticRiskActivity. Selection is kept in the shared map of SafetyRiskDetail keyed by value
 * id, and getView shows the chosen marker from that map. A tap on an unchosen row records choose 1
 * and the value's rank, then calls nextPage. nextPage either builds a new adapter for the next
 * type or finishes with the map as the result.
 */
package com.lanbelio.business.activity.safety.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.safety.SafetyStaticRiskActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.safety.SafetyRiskDetail;
import com.lanbelio.model.safety.SafetyRiskValue;
import com.lanbelio.suyuan.R;

import java.util.List;
import java.util.Map;

public class StaticSafetyRiskAdapter extends BaseAdapter {

	private List<SafetyRiskValue> list;
	private Context context;
	/**
	 * Each value id must have an entry here, since lookups are dereferenced without null checks.
	 */
	private Map<Long, SafetyRiskDetail> map;
	private SafetyStaticRiskActivity activity;
	/**
	 * Key of an earlier choice whose map entry is cleared when another row is picked. A null value
	 * skips that step.
	 */
	private Long chooseValue;

	public StaticSafetyRiskAdapter(Context context,
			List<SafetyRiskValue> list, Map<Long, SafetyRiskDetail> map,
			SafetyStaticRiskActivity activity, Long chooseValue) {
		this.context = context;
		this.list = list;
		this.map = map;
		this.activity = activity;
		this.chooseValue = chooseValue;
	}
	
	/**
	 * A null list yields an empty list view rather than an error.
	 */
	public int getCount() {
		if(list != null){
			return list.size();
		}else{
			return 0;
		}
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
		// A fresh row inflates the layout and caches its views in a ViewHolder tag, while a
		// recycled row reads the tag back.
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
		// For a value described as X with rank 3, the row reads X(3分).
		StringUtil.setTextForView(holder.value, info.getDescript() + "("+info.getRank()+"分)");
		// Markers come from the map, so going back to an earlier type in the activity shows the
		// choice made there before.
		if(map.get(info.getId()).getChoose() == null){
			holder.choose.setVisibility(View.GONE);
			holder.nochoose.setVisibility(View.VISIBLE);
		}else{
			holder.choose.setVisibility(View.VISIBLE);
			holder.nochoose.setVisibility(View.GONE);
		}
		contentView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping a row that is already chosen does nothing, so the page does not advance
				// and the choice is not undone here.
				if(map.get(info.getId()).getChoose() == null){
					//如何选择了某个，其他的要清空
					if(chooseValue != null){
						map.get(chooseValue).setChoose(null);
						map.get(info.getId()).setRank(null);
					}
					map.get(info.getId()).setChoose((short)1);
					map.get(info.getId()).setRank(info.getRank());
					// Hands control back to the activity, which always replaces this adapter or
					// finishes, so this adapter is not used after a choice.
					activity.nextPage();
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
