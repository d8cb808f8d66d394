/*
 * Shows the user's own coupons and, when built in selection mode, lets the user pick one row and
 * return it to the caller. Each row shows the name, value, threshold, validity window, owning shop
 * and a used or unused label. In selection mode, tapping an unused coupon whose validity window
 * contains the current time puts the coupon in the result intent as discountDetail and finishes
 * the hosting MyCouponListActivity. Other taps in selection mode show a toast explaining why, and
 * outside selection mode taps do nothing.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.downline.MyCouponListActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.beanProducts.DownlineDiscountDetailVO;
import com.lanbelio.suyuan.R;

import java.util.Date;
import java.util.List;

public class MyCouponListAdapter extends BaseAdapter {

	private MyCouponListActivity activity;
	private List<DownlineDiscountDetailVO> list;
	/**
	 * Selection mode flag: when false, row taps have no effect.
	 */
	private boolean tag;

	public MyCouponListAdapter(MyCouponListActivity activity,
                               List<DownlineDiscountDetailVO> list, boolean tag) {
		this.activity = activity;
		this.list = list;
		this.tag = tag;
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
		return null;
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.my_coupon_list_adapter_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.value = (TextView) convertView.findViewById(R.id.value);
			holder.full_value = (TextView) convertView.findViewById(R.id.full_value);
			holder.start_time = (TextView) convertView.findViewById(R.id.start_time);
			holder.end_time = (TextView) convertView.findViewById(R.id.end_time);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			holder.dealerName = (TextView) convertView.findViewById(R.id.dealerName);
			holder.use_store = (TextView) convertView.findViewById(R.id.use_store);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the row's click listener checks and returns this coupon.
		final DownlineDiscountDetailVO info = list.get(position);
		StringUtil.setTextForView(holder.name, info.getDiscountName());
		StringUtil.setTextForView(holder.value, String.valueOf(info.getDiscountValue()));
		StringUtil.setTextForView(holder.full_value,
				"满" + info.getFullUser() + "元可优惠" + info.getDiscountValue() + "元");
		StringUtil.setTextForView(holder.start_time, DateUtils.formatMinute(info.getStartTime()));
		StringUtil.setTextForView(holder.end_time, DateUtils.formatMinute(info.getEndTime()));
		// The type is compared with the short value of COUPON_UNUSED; a match shows the
		// general-coupon label instead of a shop name.
		if (info.getType() == ConstantsFlag.COUPON_UNUSED.shortValue()) {
			StringUtil.setTextForView(holder.dealerName, "通用券");
		} else {
			StringUtil.setTextForView(holder.dealerName, info.getDealerName());
		}
		StringUtil.setTextForView(holder.use_store,"适用店铺:");
		// There are only two labels: any state other than COUPON_UNUSED shows as used.
		if (info.getState() == ConstantsFlag.COUPON_UNUSED) {
			StringUtil.setTextForView(holder.state, "未使用");
		} else {
			StringUtil.setTextForView(holder.state, "已使用");
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// compareTo is positive once now is past the end time, and compareTo1 is negative
				// while now is before the start time.
				int compareTo = new Date().compareTo(info.getEndTime());
				int compareTo1 = new Date().compareTo(info.getStartTime());
				// Both bounds are inclusive: with a window from 09:00 to 18:00, a tap exactly at
				// either end still selects, while one a minute after 18:00 gives compareTo 1 and
				// falls through to the later branches.
				if (tag && info.getState() == ConstantsFlag.COUPON_UNUSED && compareTo <= 0 && compareTo1 >= 0) {
					Intent intent = new Intent();
					// The caller reads the chosen coupon back from the result intent under the key
					// discountDetail.
					intent.putExtra("discountDetail", info);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else if (tag && info.getState() == ConstantsFlag.COUPON_USE) {
					CommonToast.commonToast(activity, "您选择的优惠券已使用");
				} else if (tag) {
					CommonToast.commonToast(activity, "您选择的优惠券不在有效期内");
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView value;
		TextView full_value;
		TextView start_time;
		TextView end_time;
		TextView state;
		TextView dealerName;
		TextView use_store;
	}

}
