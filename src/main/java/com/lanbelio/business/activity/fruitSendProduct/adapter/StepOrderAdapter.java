/*
 * Binds a list of send-order records to rows of the fruit_order_item layout, caching each row's
 * text views in a ViewHolder stored as the view's tag so recycled rows skip findViewById. Rows are
 * filled only when AppRoleSet.isStep() holds: customer and dealer names, the creation time to the
 * minute, and a label for states 1 to 3. A click on a row opens FruitOrderDetailActivity with that
 * row's record. The list is kept by reference, so the caller changes it and then notifies the
 * adapter.
 */
package com.lanbelio.business.activity.fruitSendProduct.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.fruitSendProduct.FruitOrderDetailActivity;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 类功能描述：踩士订单列表适配器
 * <p/>
 */

public class StepOrderAdapter extends BaseAdapter {

	private Context context;
	private List<CustomerSendProduct> list;

	@Override
	public int getCount() {
		// The conditional yields the same value as list.size(); an empty list gives 0 rows.
		return list.size() > 0 ? list.size() : 0;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fruit_order_item, null);
			viewHolder.date = (TextView) convertView.findViewById(R.id.date);
			viewHolder.state = (TextView) convertView.findViewById(R.id.state);
			viewHolder.customerTextO = (TextView) convertView.findViewById(R.id.customer_text_o);
			viewHolder.nameO = (TextView) convertView.findViewById(R.id.name_o);
			viewHolder.dealerText = (TextView) convertView.findViewById(R.id.dealer_text);
			viewHolder.NameT = (TextView) convertView.findViewById(R.id.name_t);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listener below can capture the record bound in this call.
		final CustomerSendProduct info = list.get(position);
		if (AppRoleSet.isStep()) {
			viewHolder.customerTextO.setVisibility(View.VISIBLE);
			StringUtil.setTextForView(viewHolder.nameO, info.getCustomerName());
			StringUtil.setTextForView(viewHolder.date, DateUtils.formatMinute(info.getCreateDate()));
			viewHolder.dealerText.setVisibility(View.VISIBLE);
			StringUtil.setTextForView(viewHolder.NameT, info.getDealerName());
			// Only states 1, 2 and 3 get a label; any other value leaves the state text as it was.
			if (1 == info.getState()){
				StringUtil.setTextForView(viewHolder.state, "待取货");
			}
			if (2 == info.getState()){
				StringUtil.setTextForView(viewHolder.state, "运输中");
			}
			if (3 == info.getState()){
				StringUtil.setTextForView(viewHolder.state, "已收货");
			}
			// A new listener is set on every bind, so a recycled row opens the record it currently
			// shows, not the one it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(context,FruitOrderDetailActivity.class);
					intent.putExtra("info",info);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		TextView date;
		TextView state;
		TextView nameO;
		TextView customerTextO;
		TextView NameT;
		TextView dealerText;
		TextView customerTextT;

		TextView stepText;
	}

	/**
	 * Keeps the caller's list and context; the context both inflates rows and starts the detail
	 * activity.
	 */
	public StepOrderAdapter(Context context, List<CustomerSendProduct> infos) {
		this.context = context;
		this.list = infos;
	}

}
