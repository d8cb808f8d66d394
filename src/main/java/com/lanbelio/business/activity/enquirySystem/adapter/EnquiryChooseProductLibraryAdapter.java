/*
 * Shows a list of product types, one name per row, and lets a tap hand the tapped type back to the
 * calling screen when the adapter is built with the choose-and-return flag. getView inflates a row
 * only when no recycled view is given, keeps its TextView in a ViewHolder stored in the view's
 * tag, and rebinds the name on every call. The click handler puts the row's ProductType in a
 * Bundle under "value" and that Bundle in the result Intent under "info". It then sets result code
 * ENQUIRY_CHOOSE_PRODUCT_LIBRARY and finishes the given activity.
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
import com.lanbelio.model.productmanage.ProductType;
import com.lanbelio.suyuan.R;

import java.util.List;

public class EnquiryChooseProductLibraryAdapter extends BaseAdapter {
	private Context context;
	private List<ProductType> productLibraryInfos;
	private Activity activity; 
	/**
	 * Selects the tap behaviour: only ENQUIRY_INFO_CHOOSE_PRODUCT_BACK makes a tap return a
	 * result, and any other value leaves taps doing nothing.
	 */
	private Integer flag;
	
	public EnquiryChooseProductLibraryAdapter(List<ProductType> productLibraryInfos,Context context,Activity activity,Integer flag) {
		this.context = context;
		this.productLibraryInfos = productLibraryInfos;
		this.activity = activity;
		this.flag = flag;
	}
	
	@Override
	public int getCount() {
		int size = 0;
		// A null list gives zero rows instead of failing.
		if(productLibraryInfos!=null&&productLibraryInfos.size()>0) size = productLibraryInfos.size();	
		return size;
	}

	@Override
	public Object getItem(int position) {
		return productLibraryInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position and is not tied to the ProductType itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			//将布局文件解析成View对象
			convertView = LayoutInflater.from(context).inflate(R.layout.enquiry_choose_product_library, null);
			holder.productLibrary = (TextView)convertView.findViewById(R.id.product_labrary);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Declared final so the click listener below can capture the product of this row.
		final ProductType info = productLibraryInfos.get(position);
		// A null name clears the text, so a recycled view does not keep its old text.
		if(info.getName()!=null){
			StringUtil.setTextForView(holder.productLibrary, info.getName());
		}else{
			holder.productLibrary.setText("");
		}
		// A new listener is set on every bind and replaces the one on a recycled view, so a tap
		// always returns the item the row shows now.
		convertView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(flag==Constants.ENQUIRY_INFO_CHOOSE_PRODUCT_BACK){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("value", info);
					intent.putExtra("info", bundle);
					activity.setResult(ConstantsFlag.ENQUIRY_CHOOSE_PRODUCT_LIBRARY,intent);
					activity.finish();
				}
			}
		});
		return convertView;
	}
	
	
	class ViewHolder{		
		TextView productLibrary;
	}

}
