/*
 * Binds offline scan-to-pay orders to list rows and picks the columns by role. When
 * AppRoleSet.isDeal is true, a row shows the customer, the customer's phone and the creation time;
 * otherwise it shows the dealer, the dealer's phone and the payment time. Rows are recycled
 * through a ViewHolder kept in the view tag, so each bind rewrites every field that depends on the
 * order. Only paid orders, state 1, open the history detail screen.
 */
package com.lanbelio.business.activity.qrcodedeal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.qrcodedeal.HistoryOrderDetailActivity;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.offlineCustomer.OfflineOrderVo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * @info 扫码交易列表
 */
public class ClinetQrcodeDealAdapter extends BaseAdapter {
	private Context context;
	private List<OfflineOrderVo> list;

	public ClinetQrcodeDealAdapter(Context context, List<OfflineOrderVo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows.
		return (list != null && list.size() > 0) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise an out-of-range position throws from
		// List.get.
		return (list != null && list.size() > 0) ? list.get(position) : null;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OfflineOrderVo info;
		ViewHolder holder = null;
		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// stored in its tag.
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
		if(AppRoleSet.isDeal()){
			// A missing customer name means nobody has paid yet and is shown in red. The colour is
			// reset to black otherwise, so a recycled red row does not carry it over.
			if(info.getCustomerName()==null){
				StringUtil.setTextForView(holder.name, "无人付款");
				holder.name.setTextColor(Color.RED);
			}else{
				StringUtil.setTextForView(holder.name, info.getCustomerName());
				holder.name.setTextColor(Color.BLACK);
			}
			StringUtil.setTextForView(holder.phone, info.getCustomerPhone());
			StringUtil.setTextForView(holder.time, DateUtils.formatMinute(info.getCreateTime()));
		}else{
			StringUtil.setTextForView(holder.name, info.getDealerName());
			StringUtil.setTextForView(holder.phone, info.getDealerPhone());
			StringUtil.setTextForView(holder.time, DateUtils.formatMinute(info.getPayTime()));
		}
		// Weight is doubled before the 斤 suffix, e.g. 3.2 shows as 6.4斤.
		StringUtil.setTextForView(holder.weight, info.getTotalWeight().multiply(new BigDecimal(2)).toString() + "斤");
		// Only states 1 and 2 have labels; any other value keeps the text the recycled row already
		// had.
		switch (info.getState()) {
		case 1:
			StringUtil.setTextForView(holder.state, "已付款");
			break;
		case 2:
			StringUtil.setTextForView(holder.state, "待付款");
			break;
		}
		StringUtil.setTextForView(holder.amount, info.getTotalMoney()+"");  
		if(info.getState()==1){
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//扫码交易历史详情		
					Intent intent = new Intent(context, HistoryOrderDetailActivity.class);
					// info is final, so the listener captures the order of this row.
					intent.putExtra("info", info);
					context.startActivity(intent);
				}
			});
		} else {
			// recycled rows must not keep the listener of a previous paid order
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
		}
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
