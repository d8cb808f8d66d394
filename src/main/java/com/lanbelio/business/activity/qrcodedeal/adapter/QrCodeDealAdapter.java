/*
 * Binds scan-to-pay meat deal records to list rows and opens the detail screen for a tapped row.
 * When the current role is supplier, a row shows the dealer, the dealer's phone and the creation
 * date; otherwise it shows the supplier, the supplier's phone and the payment date. Rows are
 * recycled through a ViewHolder kept in the view tag, and each bind rewrites the row's fields and
 * click listener for the order at that position.
 */
package com.lanbelio.business.activity.qrcodedeal.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.qrcodedeal.QrcodeDealDetailActivity;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.supplierOrderManage.MeatDealRecord;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * @info 扫码交易列表
 */
public class QrCodeDealAdapter extends BaseAdapter {
	private Context context;
	private List<MeatDealRecord> list;

	public QrCodeDealAdapter(Context context, List<MeatDealRecord> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, and getItem then returns null.
		return (list != null && list.size() > 0) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (list != null && list.size() > 0) ? list.get(position) : null;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MeatDealRecord info;
		ViewHolder holder = null;
		// Views are looked up once per inflated row and kept in the holder for recycled rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.supplier_order_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			holder.amount = (TextView) convertView.findViewById(R.id.total_money);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.weight = (TextView) convertView.findViewById(R.id.weight);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		info = list.get(position);
		if (AppRoleSet.isSupplier()) {
			// No dealer name means nobody has paid yet, and red marks that case. Black is restored
			// otherwise, so recycled rows do not keep the red.
			if (info.getDealerName() == null) {
				StringUtil.setTextForView(holder.name, "无人付款");
				holder.name.setTextColor(Color.RED);
			} else {
				StringUtil.setTextForView(holder.name, info.getDealerName());
				holder.name.setTextColor(Color.BLACK);
			}
			StringUtil.setTextForView(holder.phone, info.getDealerPhone());
			StringUtil.setTextForView(holder.time, DateUtils.formatMinute(info.getCreateDate()));
		} else {
			StringUtil.setTextForView(holder.name, info.getSupplierName());
			StringUtil.setTextForView(holder.phone, info.getSupplierPhone());
			StringUtil.setTextForView(holder.time, DateUtils.formatMinute(info.getPayDate()));
		}
		// The stored weight is doubled before the 斤 suffix, e.g. 5 shows as 10斤.
		StringUtil.setTextForView(holder.weight, info.getWeight().multiply(new BigDecimal(2)).toString() + "斤");
		// A state outside the four known constants keeps whatever label the recycled row had.
		switch (info.getOrderState()) {
		case ConstantsFlag.MEATORDER_WAITE_PAY:
			StringUtil.setTextForView(holder.state, "待付款");
			break;
		case ConstantsFlag.MEATORDER_HAS_PAY:
			StringUtil.setTextForView(holder.state, "已付款");
			break;
		case ConstantsFlag.MEATORDER_HAS_CLEAR:
			StringUtil.setTextForView(holder.state, "已结算");
			break;
		case ConstantsFlag.MEATORDER_HAS_CANCEL:
			StringUtil.setTextForView(holder.state, "已取消");
			break;
		}
		StringUtil.setTextForView(holder.amount, info.getInitialAmount()+"");  
		// Every row gets a new listener bound to its own record, which replaces the listener from
		// a recycled row.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// context is cast to Activity because enterIn starts the detail screen for a
				// result, so the adapter must be built with an Activity.
				QrcodeDealDetailActivity.enterIn((Activity)context, info);
			}
		});
		return convertView;
	}

	class ViewHolder {
		public TextView time;
		public TextView state;
		public TextView name;
		public TextView phone;
		public TextView amount;
		public TextView weight;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
