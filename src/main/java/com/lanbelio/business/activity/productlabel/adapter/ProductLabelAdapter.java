/*
 * Binds ProductLabelResult entries to rows that show the label description and a second text whose
 * meaning depends on the mode. In browse mode (chooseLabel false), the second text shows the label
 * kind, and a click opens EditProductLabel with true for type 1 and false for any other type. In
 * choose mode, the second text shows the detail already picked for that entry, looked up in the
 * map by the entry's id, or a placeholder, and a click hands the entry to
 * ChooseProductAndLabelActivity. The context is cast to Activity on click, and in choose mode it
 * is also cast to ChooseProductAndLabelActivity.
 */
package com.lanbelio.business.activity.productlabel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.flowers.ChooseProductAndLabelActivity;
import com.lanbelio.business.activity.productlabel.EditProductLabel;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.productLable.ProductLableDetail;
import com.lanbelio.modelVO.productLabel.ProductLabelResult;
import com.lanbelio.suyuan.R;

import java.util.List;
import java.util.Map;

public class ProductLabelAdapter extends BaseAdapter{

	private Context context;
	private List<ProductLabelResult> list;
	/**
	 * Chooses which of the two row layouts and click actions getView applies.
	 */
	private boolean chooseLabel;
	private ChooseProductAndLabelActivity activity;
	/**
	 * Picked details keyed by ProductLabelResult id; it is read only in choose mode, so browse
	 * mode never touches it.
	 */
	private Map<Long,ProductLableDetail> map;
	public ProductLabelAdapter(Context context,List<ProductLabelResult> list,boolean chooseLabel,Map<Long,ProductLableDetail> map){
		this.context=context;
		this.list=list;
		this.chooseLabel=chooseLabel;
		this.map=map;
	}
	
	@Override
	public int getCount() {
		if(list!=null){
			return list.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.product_label_item, null);
			holder.labelName=(TextView)convertView.findViewById(R.id.label_name);
			holder.labeltype=(TextView)convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		final ProductLabelResult model = list.get(position);
		StringUtil.setTextForView(holder.labelName, model.getDescription());
		if (!chooseLabel) {
			// Type 1 shows as a default label; any other value shows as a personalised one. A new
			// listener is set on every bind so that a recycled row opens the entry it now shows.
			if(model.getLableType()==(short)1){
				StringUtil.setTextForView(holder.labeltype, "默认标签");
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EditProductLabel.enterIn((Activity)context, model,true);
					}
				});
			}
			else{
				StringUtil.setTextForView(holder.labeltype, "个性化标签");
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EditProductLabel.enterIn((Activity)context, model,false);
					}
				});
			}
		}else{
			// If no detail is stored under this id, the placeholder text appears; otherwise the
			// picked detail's label is shown.
			if(map.get(model.getId())==null){
				StringUtil.setTextForView(holder.labeltype, "空");
			}else{
				StringUtil.setTextForView(holder.labeltype, map.get(model.getId()).getLabel());
			}
			// Reassigned from the context on every choose-mode bind; the click handler calls into
			// this activity.
			activity = (ChooseProductAndLabelActivity) context;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.chooselabels(model);
				}
			});
		}
		return convertView;
	}

	
	class ViewHolder{
		TextView labelName;
		TextView labeltype;
	}
}
