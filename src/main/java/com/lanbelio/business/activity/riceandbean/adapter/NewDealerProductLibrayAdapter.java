/*
 * Shows a dealer's product library as rows, each with a rounded product photo, the product name,
 * the type name and an off-shelf label. A state that is null or 0 shows the off-shelf label, and
 * any other value clears it. Tapping a row opens the product detail screen, but only when
 * AppRoleSet reports the dealer role; for other roles the tap does nothing.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.dealer.NewDealerProductLibrayDetailActivity;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.modelVO.beanProducts.DownlineProductInfoVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewDealerProductLibrayAdapter extends BaseAdapter {
	private List<DownlineProductInfoVO> list;
	/**
	 * Used only for inflating rows; the separate activity field is what starts the detail screen.
	 */
	private Context context;
	private Activity activity;
	private DealerBasicInfo dealerBasicInfo;

	public NewDealerProductLibrayAdapter(Context context, List<DownlineProductInfoVO> list, Activity activity,
                                         DealerBasicInfo dealerBasicInfo) {
		this.list = list;
		this.context = context;
		this.activity = activity;
		this.dealerBasicInfo = dealerBasicInfo;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and an empty list gives 0 as well.
		if (list != null)
			return list.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (list != null) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.supplier_product_list_item, null);
			holder.img = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
			holder.productName = (TextView) convertView.findViewById(R.id.product_name);
			holder.producthState = (TextView) convertView.findViewById(R.id.product_state);
			holder.describe = (TextView) convertView.findViewById(R.id.produc_describe);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener opens the product shown in this row, even after the row is
		// recycled.
		final DownlineProductInfoVO model = list.get(position);
		StringUtil.setTextForView(holder.productName, model.getProductName());
		StringUtil.setTextForView(holder.describe, model.getProductTypeName());
		// The photo path is relative, so the application image URL prefix is prepended before
		// loading.
		ImageLoader.getInstance().displayImage(
				WorkApplication.getGlobalImageurl() + model.getProductPhoto(), holder.img);
		// Null is checked first because comparing a null state with 0 would unbox it and throw.
		if (model.getState() == null || model.getState() == 0) {
			StringUtil.setTextForView(holder.producthState, "已下架");
		} else {
			// Clearing the label matters for recycled rows that previously showed an off-shelf
			// product.
			StringUtil.setTextForView(holder.producthState, "");
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The role is checked at tap time, not at bind time, so a role change applies to
				// rows already on screen.
				if (AppRoleSet.isDeal()) {
					NewDealerProductLibrayDetailActivity.enterIn(activity, model);
				}

			}
		});
		return convertView;
	}

	class ViewHolder {
		RoundAngleImageView img;
		TextView productName;
		TextView producthState;
		TextView describe;
	}

}
