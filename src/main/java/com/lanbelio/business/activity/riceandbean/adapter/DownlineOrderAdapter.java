/*
 * Binds a list of downline orders to list rows, one row per order. Each row shows the dealer name,
 * the phone in parentheses, the weight doubled with a 斤 suffix, a state label, the creation time
 * to the minute and the bill amount. Rows are reused through a ViewHolder kept in the view tag, so
 * getView first inflates a row or recovers its holder, then overwrites every field from the order
 * at that position. Tapping a row opens the order detail screen for that order, so the context
 * given to the constructor must be an Activity.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.downline.DownlineOrderDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class DownlineOrderAdapter extends BaseAdapter {
	/**
	 * Used both to inflate rows and, cast to Activity, to start the detail screen.
	 */
	private Context context;
	/**
	 * Shared with the caller and read on every call; a null or empty list gives a count of 0, so
	 * the list view asks for no rows.
	 */
	private List<DownlineOrderManageVO> list;

	public DownlineOrderAdapter(Context context, List<DownlineOrderManageVO> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		if (list != null && list.size() > 0) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (list != null && list.size() > 0) {
			return list.get(position);
		}
		// A null or empty list yields null here rather than throwing.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the order itself.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a freshly inflated row looks up its child views; a reused row gets them back from
		// the tag set below, which avoids repeated findViewById calls.
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.down_line_order_adapter_item, null);
			holder.name = (TextView) contentView.findViewById(R.id.name);
			holder.time = (TextView) contentView.findViewById(R.id.time);
			holder.state = (TextView) contentView.findViewById(R.id.state);
			holder.amount = (TextView) contentView.findViewById(R.id.total_money);
			holder.phone = (TextView) contentView.findViewById(R.id.phone);
			holder.weight = (TextView) contentView.findViewById(R.id.weight);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		// Final so the click listener below captures this row's order; the listener is replaced on
		// each bind, so a reused row opens the order it now shows.
		final DownlineOrderManageVO info = list.get(position);

		StringUtil.setTextForView(holder.name, info.getDealerName());
		StringUtil.setTextForView(holder.phone, "(" + info.getDealerPhone() + ")");
		// weight is shown in jin (half-kilogram units)
		StringUtil.setTextForView(holder.weight, info.getWeight().multiply(new BigDecimal(2))+"斤");
		// A null state, or a code with no case here such as 9, leaves the state text empty, so a
		// recycled row does not keep the previous order's label.
		holder.state.setText("");
		if (info.getState() != null) {
			// Switching on the boxed state unboxes it, which is why the null check must come
			// first.
			switch (info.getState()) {
				case 0:
					StringUtil.setTextForView(holder.state, "待支付");
					break;
				case 1:
					StringUtil.setTextForView(holder.state, "已关闭");
					break;
				case 2:
					StringUtil.setTextForView(holder.state, "待发货");
					break;
				case 3:
					StringUtil.setTextForView(holder.state, "已发货");
					break;
				case 4:
					StringUtil.setTextForView(holder.state, "拒绝发货");
					break;
				case 5:
					StringUtil.setTextForView(holder.state, "已收货");
					break;
				case 6:
					StringUtil.setTextForView(holder.state, "已退货");
					break;
				case 7:
					StringUtil.setTextForView(holder.state, "已申诉");
					break;
				case 8:
					StringUtil.setTextForView(holder.state, "退货成功");
					break;
				case 10:
					StringUtil.setTextForView(holder.state, "强制收货");
					break;
				case 11:
					StringUtil.setTextForView(holder.state, "强制退款");
					break;
				case 12:
					StringUtil.setTextForView(holder.state, " 已收货");
					break;
				case 13:
					StringUtil.setTextForView(holder.state, "拒绝退货");
					break;
				case 14:
					StringUtil.setTextForView(holder.state, "已收货");
					break;
			}
		}
		StringUtil.setTextForView(holder.time, DateUtils.formatMinute(info.getCreateTime()));
		// Appending an empty string renders the bill amount through its toString form, with no
		// currency or rounding added.
		StringUtil.setTextForView(holder.amount, (info.getBillMoney() + ""));
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast assumes the adapter was built with an Activity context; any other
				// Context fails here with a ClassCastException on tap.
				DownlineOrderDetailActivity.enterIn((Activity) context, info);
			}
		});

		return contentView;
	}

	/**
	 * Caches the six child views of one row layout so a recycled row can be rebound without
	 * searching the view tree.
	 */
	class ViewHolder {
		TextView name;
		TextView time;
		TextView state;
		TextView amount;
		TextView phone;
		TextView weight;
	}

}
