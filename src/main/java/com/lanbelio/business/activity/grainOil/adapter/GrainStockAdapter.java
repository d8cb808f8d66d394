/*
 * Shows stock records as list rows with the product name, the weight with a kg suffix and the type
 * name. Rows are reused through a ViewHolder kept in each view's tag.
 */
package com.lanbelio.business.activity.grainOil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.grain.GrainLibrary;
import com.lanbelio.suyuan.R;

import java.util.List;

public class GrainStockAdapter extends BaseAdapter {
	private List<GrainLibrary> list = null;
	private Context context;

	public GrainStockAdapter(Context context, List<GrainLibrary> list) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list means zero rows, so the ListView never asks for a position.
		if(list != null){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Has no null check; it relies on being called only for positions below getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.grain_oil_stock_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.grain_oil_stock_item_name);
			holder.stock = (TextView) convertView.findViewById(R.id.grain_oil_stock_item_stock);
			holder.typeName = (TextView)convertView.findViewById(R.id.grain_oil_stock_item_type);
			// Stores the holder so a recycled row skips the view lookups on the next bind.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GrainLibrary model = list.get(position);
		StringUtil.setTextForView(holder.name, model.getProductName());
		// String concatenation turns a null weight into the text null followed by kg, before
		// setTextForView sees it.
		StringUtil.setTextForView(holder.stock,model.getWeight() + "kg");
		StringUtil.setTextForView(holder.typeName, model.getTypeName());
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView stock;
		TextView typeName;
	}
}
