/*
 * Lists the formats of one product for a dealer, each row with a name, unit weight, price, sell
 * price, stock and the product's shared picture. The picture path given to the constructor is
 * written into every item as it is bound and used as the row image, so a format handed to the edit
 * screen on tap carries the product photo. Weight and stock are multiplied by 2 before display.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.dealer.NewDealerProductLibrayDetailEditActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.modelVO.beanProducts.DownlineProductFormatVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class NewDealerProductLibrayDetailAdapter extends BaseAdapter {

	private Context context;
	private List<DownlineProductFormatVO> list;
	/**
	 * Picture path of the parent product, shared by all rows and relative to the application image
	 * URL.
	 */
	private String pic;

	public NewDealerProductLibrayDetailAdapter(Context context, List<DownlineProductFormatVO> list, String pic) {
		this.context = context;
		this.list = list;
		this.pic = pic;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.dealer_product_library_detail_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.format_name);
			holder.unitWeight = (TextView) convertView.findViewById(R.id.unit_weight);
			holder.imageView = (RoundAngleImageView) convertView.findViewById(R.id.format_pic);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.sellPrice = (TextView) convertView.findViewById(R.id.sell_price);
			holder.library = (TextView) convertView.findViewById(R.id.library_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final DownlineProductFormatVO model = list.get(position);
		// Binding changes the list item itself, so the photo stays set on the model after its row
		// scrolls away.
		model.setProductPhoto(pic);
		StringUtil.setTextForView(holder.name, model.getProductName());
		// The price view is written only when a price exists.
		if (model.getPrice() != null) {
			StringUtil.setTextForView(holder.price, model.getPrice() + "");
		}
		// Doubling a BigDecimal keeps its scale; a weight of 2.5 shows as 5.0 after the label
		// text.
		StringUtil.setTextForView(holder.unitWeight, "规格重量" + model.getWeight().multiply(new BigDecimal(2)));
		StringUtil.setTextForView(holder.sellPrice, model.getPrice() + "");
		// Stock is doubled the same way, so 10.00 becomes 20.00.
		StringUtil.setTextForView(holder.library, model.getInventory().multiply(new BigDecimal(2)) + "");
		ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + pic, holder.imageView);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast requires the constructor's context to be an Activity.
				NewDealerProductLibrayDetailEditActivity.enterIn((Activity) context, model);

			}
		});

		return convertView;
	}

	/**
	 * Holds the six child views of one format row.
	 */
	class ViewHolder {
		private TextView name;
		private TextView unitWeight;
		private RoundAngleImageView imageView;
		private TextView price;
		private TextView sellPrice;
		private TextView library;

	}

}
