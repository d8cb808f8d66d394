/*
 * Binds ProductType records to rows that show the name, the parent type name and a logo, and
 * reuses inflated rows through ViewHolder tags. Tapping a row opens ProductDetailsActivity with
 * the record's text fields as extras. Tapping the batch area opens ProductBatchActivity for the
 * record's id and forwards the isMyProduct flag. The list is held by reference, so the owner's
 * changes appear after notifyDataSetChanged.
 */
package com.lanbelio.business.activity.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.product.activity.ProductBatchActivity;
import com.lanbelio.business.activity.product.activity.ProductDetailsActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.productmanage.ProductType;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
	private Context context;

	private List<ProductType> list;

	/**
	 * Not read while binding; it is only forwarded to ProductBatchActivity.
	 */
	private Boolean isMyProduct;

	public ProductAdapter(Context context, List<ProductType> list, Boolean isMyProduct) {
		this.context = context;
		this.list = list;
		this.isMyProduct = isMyProduct;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		if (list != null) {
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
		// The row position is used as the id.
		return position;
	}

	class ViewHolder {
		LinearLayout allLayout;
		RoundAngleImageView img;
		TextView infoName;
		TextView productTypeName;
		LinearLayout productBatch;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only new rows are inflated and have their views looked up; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.product_list_item, null);

			holder.allLayout = (LinearLayout) convertView.findViewById(R.id.all_layout);
			holder.img = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
			holder.infoName = (TextView) convertView.findViewById(R.id.info_name);
			holder.productTypeName = (TextView) convertView.findViewById(R.id.product_type_name);
			holder.productBatch = (LinearLayout) convertView.findViewById(R.id.product_batch_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the click listeners below capture this row's record. The listeners are
		// replaced on every bind, so a recycled row never opens an earlier record.
		final ProductType model = list.get(position);

		StringUtil.setTextForView(holder.infoName, model.getName());
		StringUtil.setTextForView(holder.productTypeName, model.getpTypeName());

		// With a logo, its path is appended to the global image URL prefix. Without one, any
		// pending load into this recycled ImageView is cancelled and the image is cleared, so an
		// earlier row's picture does not stay visible.
		if (model.getLogo() != null) {
			ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + model.getLogo(), holder.img);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.img);
			holder.img.setImageDrawable(null);
		}

		holder.allLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductDetailsActivity.class);
				intent.putExtra("name", model.getName());
				intent.putExtra("productTypeName", model.getpTypeName());
				intent.putExtra("pTypePName", model.getpTypePName());
				intent.putExtra("introduce", model.getDescription());
				intent.putExtra("productOwn", model.getOwnership());
				context.startActivity(intent);
			}
		});

		// Set to visible again on every bind.
		holder.productBatch.setVisibility(View.VISIBLE);
		holder.productBatch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Casts the context to Activity, so this adapter must be built with an Activity.
				ProductBatchActivity.enterIn((Activity) context, model.getId(), isMyProduct);
			}
		});

		return convertView;
	}
}
