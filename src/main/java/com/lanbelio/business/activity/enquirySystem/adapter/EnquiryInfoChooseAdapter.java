/*
 * Lists enquiry products for picking, each row showing name, brand, specification, unit and
 * address, and, when built with the choose-and-return flag, returns the tapped product to the
 * calling screen. Views are reused through a ViewHolder kept in the tag, and every call sets each
 * field or clears it when it is null. A tap puts the product in a Bundle under "value" and that
 * Bundle in the result Intent under "info". It then sets result code ENQUIRY_CHOOSE_PRODUCT_BACK
 * and finishes the given activity.
 */
package com.lanbelio.business.activity.enquirySystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.utils.Constants;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.enquirySystem.enquiryProductInfo.EnquiryProductInfoVo;
import com.lanbelio.suyuan.R;

import java.util.List;

public class EnquiryInfoChooseAdapter extends BaseAdapter {
	private Context context;
	private List<EnquiryProductInfoVo> enquiryProductInfoVos;
	private Activity activity; 
	/**
	 * Only ENQUIRY_INFO_CHOOSE_PRODUCT_BACK makes a tap return a result; with any other value a
	 * tap does nothing.
	 */
	private Integer flag;
	
	public EnquiryInfoChooseAdapter(List<EnquiryProductInfoVo> enquiryProductInfoVos,Context context,Activity activity,Integer flag) {
		this.context = context;
		this.enquiryProductInfoVos = enquiryProductInfoVos;
		this.activity = activity;
		this.flag = flag;
	}
	
	@Override
	public int getCount() {
		int size = 0;
		// A null list gives zero rows instead of failing.
		if(enquiryProductInfoVos!=null&&enquiryProductInfoVos.size()>0) size = enquiryProductInfoVos.size();	
		return size;
	}

	@Override
	public Object getItem(int position) {
		return enquiryProductInfoVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position and is not tied to the product.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			//将布局文件解析成View对象
			convertView = LayoutInflater.from(context).inflate(R.layout.enquiry_info_item_new, null);
			holder.productName = (TextView)convertView.findViewById(R.id.product_name);
			holder.brand = (TextView)convertView.findViewById(R.id.product_brand);	
			holder.specification = (TextView)convertView.findViewById(R.id.product_specification);
			holder.unit = (TextView)convertView.findViewById(R.id.product_unit);
			holder.address = (TextView)convertView.findViewById(R.id.product_address);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Declared final so the click listener below can capture the product of this row.
		final EnquiryProductInfoVo info = enquiryProductInfoVos.get(position);
		// Each null field clears its view, so a recycled row keeps no earlier text.
		if(info.getProductName()!=null){
			StringUtil.setTextForView(holder.productName, info.getProductName());
		}else{
			holder.productName.setText("");
		}
		if(info.getBrandName()!=null){
			StringUtil.setTextForView(holder.brand, info.getBrandName());
		}else{
			holder.brand.setText("");
		}
		if(info.getSpecificationName()!=null){
			StringUtil.setTextForView(holder.specification, info.getSpecificationName());
		}else{
			holder.specification.setText("");
		}
		if(info.getUnitName()!=null){
			StringUtil.setTextForView(holder.unit, info.getUnitName());
		}else{
			holder.unit.setText("");
		}
		if(info.getAddressName()!=null){
			StringUtil.setTextForView(holder.address, info.getAddressName());
		}else{
			holder.address.setText("");
		}
		// Setting the listener on every bind replaces the one on a recycled view, so a tap returns
		// the product the row shows now.
		convertView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(flag==Constants.ENQUIRY_INFO_CHOOSE_PRODUCT_BACK){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("value", info);
					intent.putExtra("info", bundle);
					activity.setResult(ConstantsFlag.ENQUIRY_CHOOSE_PRODUCT_BACK,intent);
					activity.finish();
				}
			}
		});
		return convertView;
	}
	
	
	class ViewHolder{		
		TextView productName;
		TextView brand;
		TextView specification;
		TextView unit;
		TextView address;
	}

}
