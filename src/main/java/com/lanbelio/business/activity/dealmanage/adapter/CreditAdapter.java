/*
 * Lists deal records with their outstanding debt, buyer name and deal day. Tapping a row opens the
 * credit detail screen for that record. Rows are recycled through a ViewHolder held in the view
 * tag.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.CreditActivity;
import com.lanbelio.business.activity.dealmanage.activity.CreditDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.deal.DealRecordVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class CreditAdapter extends BaseAdapter{
	
	/**
	 * Must be a CreditActivity, because the row click casts it to one.
	 */
	private Context context;
	private List<DealRecordVO> list;
	
	public CreditAdapter(Context context,List<DealRecordVO> list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		if(list!=null){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int index) {
		if(list!=null){
			return list.get(index);
		}
		return null;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.credit_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.credit_name);
			holder.date = (TextView) convertView.findViewById(R.id.credit_date);
			holder.creditAmount = (TextView) convertView.findViewById(R.id.credit_amount);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final DealRecordVO model = list.get(index);
		// String concatenation turns the debt value into text, so a null debt becomes "null".
		StringUtil.setTextForView(holder.creditAmount, model.getDebts() +"");
		StringUtil.setTextForView(holder.name, model.getBuyerName());
		StringUtil.setTextForView(holder.date, DateUtils.formatday(model.getDealTime()));
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast throws ClassCastException on a tap if the adapter was built with any
				// other context.
				CreditDetailActivity.enterIn((CreditActivity)context, model);
			}
		});
		
		return convertView;
	}
	
	class ViewHolder{
		TextView name,date,creditAmount;
	}
	

}
