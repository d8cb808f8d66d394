/*
 * Fills the line items of one offline order into a list, one row per OfflineOrderDetailVo, and
 * reuses rows through a ViewHolder kept in the view tag. Each row shows a 1-based index, the
 * product name, the weight in KG, the unit price per KG and the line money in 元.
 */
package com.lanbelio.business.activity.qrcodedeal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.modelVO.offlineCustomer.OfflineOrderDetailVo;
import com.lanbelio.suyuan.R;

import java.util.List;

public class HistoryOrderDetailAdapter extends BaseAdapter {
	private Context context;
	private List<OfflineOrderDetailVo> list;

	public HistoryOrderDetailAdapter(Context context,List<OfflineOrderDetailVo> list) {
		this.context=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, and getItem returns null for it.
		return (list!=null&&list.size()>0)?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return  (list!=null&&list.size()>0)?list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder = new  ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.history_order_detail_list_item, null);
			holder.num=(TextView) convertView.findViewById(R.id.num);
			holder.orderName=(TextView) convertView.findViewById(R.id.orderName);
			holder.totalWeight=(TextView) convertView.findViewById(R.id.totalWeight);
			holder.unitPrice=(TextView) convertView.findViewById(R.id.unitPrice);
			holder.money=(TextView) convertView.findViewById(R.id.money);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		OfflineOrderDetailVo detailvo=list.get(position);
		// Positions are zero-based, so the first row shows 1.
		holder.num.setText((position+1)+"");
		holder.orderName.setText(detailvo.getProductName());
		holder.totalWeight.setText(detailvo.getWeight()+"KG");
		// toString is called on the unit price directly, so a null price throws here, while a null
		// weight or money prints as "null".
		holder.unitPrice.setText(detailvo.getUnitPrice().toString()+"元/KG");
		holder.money.setText(detailvo.getMoney() +"元");
		return convertView;
	}
	
	class ViewHolder{
		public TextView num;
		public TextView orderName;
		public TextView totalWeight;
		public TextView unitPrice;
		public TextView money;
	}
}
