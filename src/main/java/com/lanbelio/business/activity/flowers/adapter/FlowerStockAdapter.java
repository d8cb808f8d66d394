/*
 * Binds a list of FlowerLibrary records to list rows, each showing the record's number and product
 * name plus an auto-height grid of that record's labels. getView reuses a recycled row by reading
 * the ViewHolder stored as its tag, so it inflates and looks up child views only when no recycled
 * view is passed in. Each bind gives the grid a new FlowerLabelAdapter over the current record's
 * label list.
 */
package com.lanbelio.business.activity.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.GridViewAutoHeight;
import com.lanbelio.model.flower.FlowerLibrary;
import com.lanbelio.model.flower.FlowerLibraryDetail;
import com.lanbelio.suyuan.R;

import java.util.List;

public class FlowerStockAdapter extends BaseAdapter{

	private Context context;
	private List<FlowerLibrary> list;
	private List<FlowerLibraryDetail> lableDetailList;
	private ViewHolder holder;
	private FlowerLabelAdapter labelAdapter;
	
	
	@Override
	public int getCount() {
		// The list given to the constructor must not be null, because its size is read directly.
		if (list.size() > 0) {
			return list.size();
		}
		return 0;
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
		labelAdapter = new FlowerLabelAdapter(context, lableDetailList);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.flower_stock_item, null);
			holder.number = (TextView) convertView.findViewById(R.id.flower_stock_item_number);
			holder.label = (GridViewAutoHeight) convertView.findViewById(R.id.flower_stock_item_label);
			holder.productName = (TextView) convertView.findViewById(R.id.flower_stock_item_productName);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		FlowerLibrary data = list.get(position);
		// getLibraryNum must not return null, because toString is called on it here.
		StringUtil.setTextForView(holder.number, data.getLibraryNum().toString());
		StringUtil.setTextForView(holder.productName, data.getProductName());
		// A new label adapter is built on every bind, so a recycled row's grid shows the current
		// record's labels and not those of the record it showed before.
		labelAdapter = new FlowerLabelAdapter(context, data.getLabelList());
		holder.label.setAdapter(labelAdapter);
		return convertView;
	}
	
	public FlowerStockAdapter(Context context, List<FlowerLibrary> list) {
		this.context = context;
		this.list = list;
	}
	
	
	/**
	 * Holds the three child views of one inflated row so a reused row needs no findViewById calls.
	 */
	class ViewHolder{
		TextView number,productName;
		GridViewAutoHeight label;
	}
}
