/*
 * Lists coupons the user can claim. Each row shows the name, value, threshold sentence, validity
 * window and owning shop, plus a claim label. The label's click handler passes the coupon id to
 * the hosting GetDiscountCouponListActivity through updateInfo, so the adapter must be built with
 * that activity, which also serves as the inflating context. Whether a click claims the coupon or
 * shows a repeat-claim toast depends on the label text at click time.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.GetDiscountCouponListActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.beanProducts.DownlineDiscountInfoVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class GetDiscountCouponAdapter extends BaseAdapter {

	/**
	 * Typed as the concrete list activity because claiming calls its updateInfo method.
	 */
	private GetDiscountCouponListActivity activity;
	private List<DownlineDiscountInfoVO> list;

	public GetDiscountCouponAdapter(GetDiscountCouponListActivity activity,
                                    List<DownlineDiscountInfoVO> list) {
		this.activity = activity;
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
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.get_discount_coupon_adapter_item, null);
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
		// Final so both click listeners below see the coupon for this row.
		final DownlineDiscountInfoVO info = list.get(position);
		StringUtil.setTextForView(holder.name, info.getDiscountName());
		StringUtil.setTextForView(holder.value, String.valueOf(info.getDiscountValue()));
		// The threshold sentence places the full-use amount first and the discount value second; a
		// threshold of 100 with a value of 10 puts 100, then 10, into the fixed text.
		StringUtil.setTextForView(holder.full_value,
				"满" + info.getFullUser().toString() + "可优惠" + info.getDiscountValue() + "元");
		StringUtil.setTextForView(holder.start_time, DateUtils.formatMinute(info.getStartTime()));
		StringUtil.setTextForView(holder.end_time, DateUtils.formatMinute(info.getEndTime()));
		// A coupon whose discount type equals COUPON_UNUSED gets the general-coupon label instead
		// of its owner's name.
		if (info.getDiscountType() == ConstantsFlag.COUPON_UNUSED) {
			StringUtil.setTextForView(holder.dealerName, "通用券");
		} else {
			StringUtil.setTextForView(holder.dealerName, info.getBelongerName());
		}
		StringUtil.setTextForView(holder.use_store,"适用店铺:");
		// Every bind resets the label to the claim text, so a recycled row does not carry another
		// coupon's label into this one.
		StringUtil.setTextForView(holder.state,"立即领取");
		// The row gets an empty listener, so tapping the row body consumes the click and does
		// nothing.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		holder.state.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label text decides the action: the claim text sends this coupon's id to the
				// activity, and any other text shows a toast instead of claiming again.
				if(holder.state.getText().equals("立即领取")){
					activity.updateInfo(info.getId());
				}else{
					CommonToast.commonToast(activity, "您已领取，请勿重复点击");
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
