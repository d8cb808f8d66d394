/*
 * Lists past enquiry records as read-only rows, each showing a price and an enquiry time formatted
 * to the minute by DateUtils.formatMinute. Rows are reused through a ViewHolder kept in the view's
 * tag, both fields are rebound on every call, and no listeners are attached.
 */
package com.lanbelio.business.activity.enquirySystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.enquirySystem.enquiryInfoManage.EnquiryInfoVo;
import com.lanbelio.suyuan.R;

import java.util.List;

public class EnquiryHistoryInfoAdapter extends BaseAdapter {
	private Context context;
	private List<EnquiryInfoVo> enquiryInfoVos;
	private Activity activity; 
	
	public EnquiryHistoryInfoAdapter(List<EnquiryInfoVo> enquiryInfoVos,Context context,Activity activity) {
		this.context = context;
		this.activity = activity;
		this.enquiryInfoVos = enquiryInfoVos;
	}
	
	@Override
	public int getCount() {
		int size = 0;
		// A null list gives zero rows instead of failing.
		if(enquiryInfoVos!=null&&enquiryInfoVos.size()>0) size = enquiryInfoVos.size();	
		return size;
	}

	@Override
	public Object getItem(int position) {
		return enquiryInfoVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position and is not tied to the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			//将布局文件解析成View对象
			convertView = LayoutInflater.from(context).inflate(R.layout.enquiry_history_info_item, null);
			holder.price = (TextView)convertView.findViewById(R.id.enquiry_price);
			holder.enquiryTime = (TextView)convertView.findViewById(R.id.enquiry_date);	
			// Keeping the holder in the tag lets later calls reach both TextViews without another
			// findViewById.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		EnquiryInfoVo enquiryInfoVo = enquiryInfoVos.get(position);
		// A null price or time clears that view's text.
		if(enquiryInfoVo.getProductPrice()!=null){
			StringUtil.setTextForView(holder.price, enquiryInfoVo.getProductPrice().toString());
		}else{
			holder.price.setText("");
		}
		if(enquiryInfoVo.getEnquiryTime()!=null){
			StringUtil.setTextForView(holder.enquiryTime, DateUtils.formatMinute(enquiryInfoVo.getEnquiryTime()));
		}else{
			holder.enquiryTime.setText("");
		}
		return convertView;
	}
	
	
	class ViewHolder{		
		TextView price;
		TextView enquiryTime;
	}

}
