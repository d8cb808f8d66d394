/*
 * Shows the detail lines of an offline meat order by reusing the goods row layout: the name slot
 * shows the batch code, the amount slot shows the weight, and the money is rounded to a whole
 * number. Tapping a row opens MeatGoodDeatilInfoActivity for result with request code 1002,
 * passing the parent order, the tapped detail line and a false "flag". The edit icon and size
 * field are hidden on every bind.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.dealorder.MeatGoodDeatilInfoActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.modelVO.meatSupplier.DownLineOrderInfoVo;
import com.lanbelio.modelVO.meatSupplier.DownOrderDetailsVo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品信息
 *
 */
public class MeatDownOrderGoodsAdapter extends BaseAdapter {

	private Context context;
	private List<DownOrderDetailsVo> list;

	/**
	 * Divisor for the displayed money; at 1 the rounded value is shown unchanged.
	 */
	private double hundredPoint = 1;
	private Activity mActivity;
	/**
	 * The parent order is sent along with every row tap so the detail screen has the order
	 * context.
	 */
	private DownLineOrderInfoVo downLineOrderInfoVo;

	public MeatDownOrderGoodsAdapter(Context context, List<DownOrderDetailsVo> list, Activity activity,DownLineOrderInfoVo downLineOrderInfoVo) {
		this.context = context;
		this.list = list;
		this.mActivity = activity;
		this.downLineOrderInfoVo = downLineOrderInfoVo;

	}

	@Override
	public int getCount() {
		if (list != null) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int index) {
		if (list != null) {
			return list.get(index);
		}
		return null;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.goods_list_item_meat, null);
			holder.goodsName = (TextView) convertView.findViewById(R.id.good_name);
			holder.goodsSize = (TextView) convertView.findViewById(R.id.goods_size);
			holder.edit = (ImageView) convertView.findViewById(R.id.edit);
			holder.goodsPrice = (TextView) convertView
					.findViewById(R.id.goods_price);
			holder.goodsAmount = (TextView) convertView
					.findViewById(R.id.goods_number);
			holder.goodsMoney = (TextView) convertView
					.findViewById(R.id.goods_money);
			holder.pic = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final DownOrderDetailsVo goodsinfo = list.get(index);
		// A null money value is shown as zero; otherwise it goes through a double before rounding.
		BigDecimal money = goodsinfo.getMoney() == null ? new BigDecimal("0.00") : BigDecimal.valueOf(Double.parseDouble(goodsinfo.getMoney()+""));
		// These visibilities are set on every bind so rows recycled from any state look the same.
		holder.edit.setVisibility(View.GONE);
		holder.goodsSize.setVisibility(View.GONE);
		holder.goodsName.setVisibility(View.VISIBLE);
		// Rounds halves up to a whole number: 7.5 becomes 8 and displays as "8.0".
		double roundedMoney = Math.round(Double.parseDouble(money + ""));
		StringUtil.setTextForView(holder.goodsName, "批次号:"+goodsinfo.getBatchCode());
		StringUtil.setTextForView(holder.goodsPrice, goodsinfo.getPrice()+"");
		StringUtil.setTextForView(holder.goodsAmount, goodsinfo.getWeight()+"");
		StringUtil.setTextForView(holder.goodsMoney, (roundedMoney/hundredPoint)+"");
		// The listener is replaced on each bind and captures the detail line bound now, not one
		// from a recycled row.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MeatGoodDeatilInfoActivity.class);
				intent.putExtra("flag",false);
				intent.putExtra("order", downLineOrderInfoVo);
				intent.putExtra("orderDetail",goodsinfo);
				// The host's onActivityResult must check for request code 1002 to handle the
				// result.
				mActivity.startActivityForResult(intent, 1002);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView edit;
		TextView goodsName, goodsPrice,goodsSize, goodsAmount, goodsMoney;
		RoundAngleImageView pic;
	}

}
