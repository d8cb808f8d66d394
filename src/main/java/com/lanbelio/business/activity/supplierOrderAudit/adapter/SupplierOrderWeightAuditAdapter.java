/*
 * Supplies an AdapterView with one row per supplier weight-audit record. getView fills a recycled
 * row with the date, the deviation and a state label, and tapping a row opens the detail screen
 * for that record's id. The list is kept by reference, so any change to it needs
 * notifyDataSetChanged before it shows.
 */
package com.lanbelio.business.activity.supplierOrderAudit.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.supplierOrderAudit.SupplierOrderWeightAuditDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.supplierOrderManage.SupplierProductWeightAuditVo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class SupplierOrderWeightAuditAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Caller's list, used as is; null is allowed and counts as empty.
	 */
	private List<SupplierProductWeightAuditVo> list;
	

	public SupplierOrderWeightAuditAdapter(Context context,List<SupplierProductWeightAuditVo> list) {
		this.context=context;
		this.list=list;
	}


	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView are then never asked for a
		// position.
		if(list==null){
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when rows are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Only a new row is inflated and searched; a recycled row takes its holder back from its
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.supplier_order_weight_audit_item, null);
			holder.date = (TextView) convertView
					.findViewById(R.id.supplier_order_weight_audit_item_date);
			holder.deviation = (TextView) convertView
					.findViewById(R.id.supplier_order_weight_audit_item_deviation);
			holder.state = (TextView) convertView
					.findViewById(R.id.supplier_order_weight_audit_item_state);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		final SupplierProductWeightAuditVo info = list.get(position);
		StringUtil.setTextForView(   holder.date , DateUtils.formatday(info.getOrderDate()));
		if ( info.getDeviationWeight() == null){
			StringUtil.setTextForView( holder.deviation, "0");
		}else{
			// The shown value is twice the stored deviation, and BigDecimal keeps the scale: 1.25
			// shows as 2.50, 3 as 6.
			StringUtil.setTextForView( holder.deviation, info.getDeviationWeight().multiply(new BigDecimal("2")).toString());
		}

		// A state code outside 1 to 4 sets no text, so a recycled row keeps its previous label.
		if(info.getState() == 1){
			StringUtil.setTextForView( holder.state , "待结算");
		}
		if(info.getState() == 3){
			StringUtil.setTextForView( holder.state , "待进场");
		}
		if(info.getState() == 2){
			StringUtil.setTextForView( holder.state , "已结算");
		}
		if(info.getState() == 4){
			StringUtil.setTextForView( holder.state , "待出场");
		}



		// The listener is replaced on every bind, so a recycled row opens the record it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,SupplierOrderWeightAuditDetailActivity.class);
				intent.putExtra("id",info.getId());
				context.startActivity(intent);
			}
		});	
		return convertView;
	}
	
	class ViewHolder {
		TextView date;//日期
		TextView deviation;//偏差重量
		TextView state;//状态
	}
		
}
