/*
 * Binds an editable enquiry list whose rows show a product's name, brand, specification and unit,
 * take a new price and a memo, and may show a warning panel. Two lists share positions:
 * enquiryProductInfoVos holds the rows that are shown and edited, and enquiryProductInfoVosY holds
 * the reference price read at the same index. Watchers attached once, when a row view is first
 * inflated, write typed prices and memos straight into the shown row's object. Recycled views keep
 * those watchers, so the bound position is kept in the price field's tag, and a binding flag
 * silences the price watcher while getView sets the text itself.
 */
package com.lanbelio.business.activity.enquirySystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.core.utils.Constants;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.enquirySystem.EnquiryPriceWarnConfig;
import com.lanbelio.modelVO.enquirySystem.enquiryProductInfo.EnquiryProductInfoVo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class EnquiryInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Rows are shown and edited in place: the watchers set newPrice, state and memo on these
	 * objects.
	 */
	private List<EnquiryProductInfoVo> enquiryProductInfoVos;
	private EnquiryPriceWarnConfig config;
	/**
	 * Read only at the index of the edited row, so whenever the rate check runs it needs an entry
	 * at every position of the shown list.
	 */
	private List<EnquiryProductInfoVo> enquiryProductInfoVosY;
	private Activity activity; 
	
	/**
	 * A config rate equal to zero counts as no rate, and the warning check is skipped.
	 */
	private BigDecimal zeroRate = new BigDecimal("0");
	
	public EnquiryInfoAdapter(List<EnquiryProductInfoVo> enquiryProductInfoVos,List<EnquiryProductInfoVo> enquiryProductInfoVosY,Context context,EnquiryPriceWarnConfig config,Activity activity) {
		this.enquiryProductInfoVos = enquiryProductInfoVos;
		this.context = context;
		this.config = config;
		this.enquiryProductInfoVosY = enquiryProductInfoVosY;
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		int size = 0;
		if(enquiryProductInfoVos!=null&&enquiryProductInfoVos.size()>0) size = enquiryProductInfoVos.size();	
		return size;
	}

	@Override
	public Object getItem(int position) {
		return enquiryProductInfoVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public  View getView(final int position, View convertView, ViewGroup parent) {
		// Captured before convertView is replaced, so it tells whether this is the view's first
		// bind and whether watchers still need attaching.
		final boolean newView = convertView==null;
		final ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			//将布局文件解析成View对象
			convertView = LayoutInflater.from(context).inflate(R.layout.enquiry_info_item, null);
			holder.productName = (TextView)convertView.findViewById(R.id.product_name);
			holder.brand = (TextView)convertView.findViewById(R.id.product_brand);	
			holder.specification = (TextView)convertView.findViewById(R.id.product_specification);
			holder.unit = (TextView)convertView.findViewById(R.id.product_unit);	
			holder.price = (EditText)convertView.findViewById(R.id.product_price);	
			holder.warn = (EditText)convertView.findViewById(R.id.product_warn);
			holder.warnLayout = (LinearLayout)convertView.findViewById(R.id.product_warn_layout);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.price.addTextChangedListener(new TextWatcher() {
		     
		      public void onTextChanged(CharSequence s, int start,int before, int count) {
		      }
		     
		      public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		      }
		     
		      public void afterTextChanged(Editable s) {
		      }
		     });
		
		EnquiryProductInfoVo vo = enquiryProductInfoVos.get(position);
		// The tag holds the position now bound, and both watchers read it to find which row to
		// update.
		holder.price.setTag(position);
		holder.price.clearFocus();
		if(vo.getProductName()!=null)StringUtil.setTextForView(holder.productName, vo.getProductName());
		if(vo.getBrandName()!=null) StringUtil.setTextForView(holder.brand, vo.getBrandName());
		if(vo.getSpecificationName()!=null) StringUtil.setTextForView(holder.specification, vo.getSpecificationName());
		if(vo.getUnitName()!=null) StringUtil.setTextForView(holder.unit, vo.getUnitName());
		// While binding is true the price watcher returns at once, so setting the text here does
		// not overwrite the row's price or state.
		holder.binding = true;
		if(vo.getNewPrice()!=null) holder.price.setText(vo.getNewPrice().toString());
		else holder.price.setText("");
		holder.binding = false;
		
		holder.price.setTag(position);
		final ViewHolder priceHolder = holder;
		// Watchers are attached only on a new view, because addTextChangedListener adds rather
		// than replaces and a recycled EditText would otherwise call several.
		if(newView){
		
		holder.price.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {			  
			  if(priceHolder.binding) return;
			  // the row currently bound to this EditText is kept in its tag
			  int index = ((Integer) priceHolder.price.getTag()).intValue();
			  EnquiryProductInfoVo info = enquiryProductInfoVos.get(index); 
			  try{
			  // The warning check needs a config, a non-null, non-zero rate and a reference price
			  // at the same index; without them the typed price is only stored.
			  if(config!=null&&config.getRate()!=null&&config.getRate().compareTo(zeroRate)!=0
					  &&enquiryProductInfoVosY.get(index).getNewPrice()!=null){
				  // In this branch an empty field leaves the stored price and state as they were.
				  if(!"".equals(priceHolder.price.getText().toString())){
					  // The typed value times the reference price, rounded half-up to 3 decimals,
					  // is compared with the rate. For example, 2.5 × 1.2 = 3.000 is above a rate
					  // of 2, so the row becomes WARN_TEMP. At or below the rate it is normal
					  // again. The typed price is stored either way.
					  BigDecimal rate = new BigDecimal(s.toString());
					  rate = rate.multiply(enquiryProductInfoVosY.get(index).getNewPrice());
					  rate = rate.setScale(3, BigDecimal.ROUND_HALF_UP);
					  if(rate.compareTo(config.getRate())>0){
						info.setState(Constants.ENQUIRY_INFO_STATE_WARN_TEMP);
					  }else{
						info.setState(Constants.ENQUIRY_INFO_STATE_NORMAL);
					  }
					  info.setNewPrice(new BigDecimal(s.toString()));
				  }
			   }else{
				   // Outside the rate check, clearing the field stores a price of zero.
				   if(!"".equals(priceHolder.price.getText().toString())){
					   info.setNewPrice(new BigDecimal(s.toString()));
				   }else{
					   info.setNewPrice(new BigDecimal("0"));
				   }
			  }
			  }catch(NumberFormatException e){
				  // partial input such as "." or "-" is not a number yet
			  }
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {				

			}
		});
		
		// Each memo edit replaces the row's whole memo with the current field text.
		holder.warn.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {			  
			  // The memo goes to the row currently kept in the price tag.
			  EnquiryProductInfoVo info = enquiryProductInfoVos.get(((Integer) priceHolder.price.getTag()).intValue()); 
			  info.setMemo(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {				

			}
		});
		
		}
		// The panel follows the state stored in the row; a state the watcher changes shows here
		// only when the row is bound again.
		if(vo.getState()==Constants.ENQUIRY_INFO_STATE_WARN_TEMP){
			holder.warnLayout.setVisibility(View.VISIBLE);
		}else{
			holder.warnLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
		
	class ViewHolder{
		TextView productName;
		TextView brand;
		TextView specification;
		TextView unit;	
		EditText price;
		EditText warn;
		LinearLayout warnLayout;
		/**
		 * True only around the programmatic setText in getView.
		 */
		boolean binding;
	}

}
