/*
 * Binds each SalerProductStore in the caller's list to an inflated row. The row's six text views
 * are cached in a ViewHolder kept in the view's tag, so recycled rows skip findViewById. State
 * codes 0 to 2 and type codes 0 and 1 become fixed labels coloured red, green or black, and
 * tapping a row opens DealerPorkEditActivity for that item. The list is held by reference, so the
 * caller's changes show after notifyDataSetChanged.
 */
package com.lanbelio.business.activity.porktraceability.dealer.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.porktraceability.dealer.DealerPorkEditActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.dealerProduct.SalerProductStore;
import com.lanbelio.suyuan.R;

import java.util.List;

public class DealerPorklistAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<SalerProductStore> list;

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	public DealerPorklistAdapter(Activity activity, List<SalerProductStore> list) {
		super();
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		if (list != null) {
			return list.size();
		} else {
			return 0;
		}
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a given item's id changes when rows before it are added
		// or removed.
		return position;
	}
	
	class ViewHolder {
		TextView num;
		TextView productName;
		TextView date;
		TextView productType;
		TextView suppName;
		TextView state;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse, so one is inflated and its views are
		// looked up once; otherwise the holder comes from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.dealer_pork_list_adapter_item, null);
			holder.num = (TextView) convertView.findViewById(R.id.batch_number);
			holder.productName = (TextView) convertView.findViewById(R.id.product_name);
			holder.date = (TextView) convertView.findViewById(R.id.production_date);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			holder.suppName = (TextView) convertView.findViewById(R.id.supp_name);
			holder.productType = (TextView) convertView.findViewById(R.id.product_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SalerProductStore model = list.get(position);
		StringUtil.setTextForView(holder.num, model.getBatchNumber());
		StringUtil.setTextForView(holder.productName, model.getProductName());
		StringUtil.setTextForView(holder.date, DateUtils.formatday(model.getProductionDate()));
		// A code other than 0, 1 or 2 leaves the text and colour as they were, so a recycled row
		// keeps what its previous item set.
		switch (model.getState()) {
		case 0:
			StringUtil.setTextForView(holder.state, "待上架");
			holder.state.setTextColor(Color.RED);
			break;
		case 1:
			StringUtil.setTextForView(holder.state, "已上架");
			holder.state.setTextColor(Color.GREEN);
			break;
		case 2:
			StringUtil.setTextForView(holder.state, "已下架");
			holder.state.setTextColor(Color.BLACK);
			break;
		default:
			break;
		}
		// As with state, a type code other than 0 or 1 leaves the recycled row's text and colour
		// unchanged.
		switch (model.getProductType()) {
		case 0:
			StringUtil.setTextForView(holder.productType, "官方渠道");
			holder.productType.setTextColor(Color.RED);
			break;
		case 1:
			StringUtil.setTextForView(holder.productType, "私有渠道");
			holder.productType.setTextColor(Color.GREEN);
			break;
		default:
			break;
		}
		StringUtil.setTextForView(holder.suppName, model.getSupplierName());
		// model is final, so the listener captures this row's item, and each bind replaces the
		// listener set by the row's previous item.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DealerPorkEditActivity.enterIn(activity, model);
			}
		});
		return convertView;
	}
}
