/*
 * Binds a list of supplier complaints to list rows and opens a detail screen when a row is tapped.
 * Each row shows the complaint time, a state label and the other party's name, and which party is
 * shown depends on the current user's role. Rows are recycled through a ViewHolder stored as the
 * row view's tag, so findViewById runs only once for each inflated row.
 */
package com.lanbelio.business.activity.complain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.complain.ComplainSupplierDetailActivity;
import com.lanbelio.business.activity.complain.ComplainSupplierListActivity;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.supplierproduct.SupplierComplain;
import com.lanbelio.suyuan.R;

import java.util.List;

public class ComplainSupplierAdapter extends BaseAdapter {
	private   List<SupplierComplain>  list;
	private   Context context;
	/**
	 * Holds the four TextViews of one inflated row. It is stored in the row's tag so a recycled
	 * row can be filled without searching its views again.
	 */
	class ViewHolder{			
		TextView date;
		TextView state;
		TextView name;
		TextView typeInfo;//经营户 或供应商
	}
	
	public ComplainSupplierAdapter(Context context,List<SupplierComplain>  list){
		this.context=context;
		this.list=list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list!=null?list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SupplierComplain info;
		ViewHolder holder;
		View view;
		// A new row is inflated only when no recycled view is passed in. Otherwise the holder is
		// read back from the tag, which assumes convertView was built by this adapter.
		if(convertView==null){
			holder=new ViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.complaint_list_view_item,null);	
			holder.date=(TextView)view.findViewById(R.id.complaint_list_view_item_date);
			holder.typeInfo=(TextView)view.findViewById(R.id.complaint_list_view_item_info_type);
			holder.name=(TextView)view.findViewById(R.id.complaint_list_view_item_name);
			holder.state=(TextView)view.findViewById(R.id.complaint_list_view_item_state);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ViewHolder)view.getTag();
		}
		info=list.get(position);
		//投诉日期
		StringUtil.setTextForView(holder.date,DateUtils.formatMinute(info.getComplainteTime()));
		//状态
		switch(info.getState()){
		// Maps the state code to a label: complained, fed back, agreed, not agreed or advised.
		case ConstantsFlag.SUPPLIER_COMPLAIN_COMPLAINED:
			StringUtil.setTextForView(holder.state,"已投诉");
			break;
		case ConstantsFlag.SUPPLIER_COMPLAIN_FEEDED:
			StringUtil.setTextForView(holder.state,"已反馈");
			break;
		case ConstantsFlag.SUPPLIER_COMPLAIN_AGREEED:
			StringUtil.setTextForView(holder.state,"已同意");
			break;
		case ConstantsFlag.SUPPLIER_COMPLAIN_NO_AGREE:
			StringUtil.setTextForView(holder.state,"不同意");
			break;
		case ConstantsFlag.SUPPLIER_COMPLAIN_ADVICED:
			StringUtil.setTextForView(holder.state,"已建议");
			break;
		}
		
		//如果是供应商
		if(AppRoleSet.isSupplier()){
			//经营户名称
			StringUtil.setTextForView(holder.name,""+info.getDealerName());
			// Supplier users see the dealer's name. The "" + prefix makes a null name show as the
			// text "null".
			StringUtil.setTextForView(holder.typeInfo,"经营户:");
		}
		//经营户
		if(AppRoleSet.isDeal()){
			// Dealer users see the supplier's name. The two role checks are independent, so if
			// both hold, this branch runs last and its text wins.
			StringUtil.setTextForView(holder.name,""+info.getSupplierName());
			StringUtil.setTextForView(holder.typeInfo,"供应商:");
		}
		//点击进入详情
		view.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// The listener is set again on every bind, so a recycled row opens its current
				// complaint, which is captured through the final info. The cast requires the
				// adapter's context to be a ComplainSupplierListActivity; any other Context throws
				// ClassCastException on click.
				ComplainSupplierDetailActivity.enterIn((ComplainSupplierListActivity)context, info);
			}
		});	
		return view;
	}

}
