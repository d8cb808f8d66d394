/*
 * Shows product formats with a checkbox and a quantity field on each row. It keeps four
 * caller-owned lists in step: list and orderList are parallel by position, and selectedList and
 * selectedOrderList are parallel selections that are always added to and removed from together.
 * Checking a row appends the format and its order detail, and unchecking removes the entries whose
 * id matches. Typing a quantity writes the number and a two-decimal amount into the order detail
 * at the same position. Tapping anywhere on the row toggles its checkbox, which runs through the
 * same check listener.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.supplierproduct.SupplierOrderDetail;
import com.lanbelio.model.supplierproduct.SupplierProductFormat;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ChooseProductFormatAdapter extends BaseAdapter {

	private Context context;
	/**
	 * list and selectedList must line up index by index with orderList and selectedOrderList; the
	 * adapter relies on this and never checks it.
	 */
	private List<SupplierProductFormat> list,selectedList;
	private List<SupplierOrderDetail> orderList,selectedOrderList;

	public ChooseProductFormatAdapter(Context context,
			List<SupplierProductFormat> list,List<SupplierProductFormat> selectedList,
			List<SupplierOrderDetail> orderList,List<SupplierOrderDetail> selectedOrderList) {
		this.context = context;
		this.list = list;
			this.selectedList = selectedList;
			this.orderList = orderList;
				this.selectedOrderList = selectedOrderList;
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
		return list.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.choose_supplier_format_item, null);
			holder.specificationCheckbox = (CheckBox) convertView
					.findViewById(R.id.specification_checkbox);
			holder.formatName = (TextView) convertView.findViewById(R.id.format_name);
			holder.formatprice = (TextView) convertView
					.findViewById(R.id.price);
			holder.weight = (TextView) convertView
					.findViewById(R.id.weight);
			holder.num = (EditText) convertView.findViewById(R.id.num);
			holder.formatPic =  (ImageView) convertView.findViewById(R.id.format_pic);
			holder.remaining = (TextView) convertView.findViewById(R.id.remaining);
			holder.maxSell = (TextView) convertView.findViewById(R.id.max_sell);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SupplierProductFormat model = list.get(index);
		final SupplierOrderDetail orderModel = orderList.get(index);
		StringUtil.setTextForView(holder.formatName, model.getName());
		StringUtil.setTextForView(holder.formatprice, model.getUnitPrice() + "");
		// Weight is shown doubled; a unit weight of 2.5 displays as "5.0".
		StringUtil.setTextForView(holder.weight, model.getUnitWeight().multiply(new BigDecimal(2)) + "");
		if(model.getMaxSell()!=null){
			// The cap and the remaining amount are both computed from the doubled max sell. For
			// example, maxSell 50 and hasSellToday 30 give "100斤" and "剩余：70斤". hasSellToday must
			// be non-null whenever maxSell is set.
			StringUtil.setTextForView(holder.maxSell, model.getMaxSell().multiply(new BigDecimal(2)).toString()+"斤");
			BigDecimal hasSellToday = model.getHasSellToday();
			BigDecimal remaining = model.getMaxSell().multiply(new BigDecimal(2));
			remaining = remaining.subtract(hasSellToday);
			StringUtil.setTextForView(holder.remaining, "剩余："+ remaining.toString()+"斤");
		}else{
			// With no cap, the remaining text is cleared so a recycled row does not keep another
			// format's figure.
			StringUtil.setTextForView(holder.maxSell, "暂无上限");
			holder.remaining.setText("");
		}
		ImageLoader.getInstance().displayImage(
				WorkApplication.getGlobalImageurl() + model.getProductPic(),
				holder.formatPic);
		// The position is stored on the field because the watcher only holds the holder, so it
		// reads the row index bound most recently.
		holder.num.setTag(index);
		holder.num.addTextChangedListener(new myTextWatcher(holder));
		// The old listener is detached before restoring the checked state; otherwise setChecked on
		// a recycled row would fire the previous row's listener and change the selection lists.
		holder.specificationCheckbox.setOnCheckedChangeListener(null);
		holder.specificationCheckbox.setChecked(selectedList.contains(model));
		holder.specificationCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(holder.specificationCheckbox.isChecked()){
					//选中
					if(!selectedList.contains(model)){
						selectedList.add(model);
						selectedOrderList.add(orderModel);
					}
					
				}else{
					//取消
					for(int i=0; i<selectedList.size(); i++){
						// Matching is done on the id string, so a different object instance with
						// the same id still matches. Removing the same index from both selected
						// lists keeps them paired.
						if(selectedList.get(i).getId().toString().equals(model.getId().toString())){
							selectedList.remove(i);
							selectedOrderList.remove(i);
						}
					}
				}
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggling programmatically fires onCheckedChanged, so row taps and checkbox taps
				// update the selection the same way.
				if(holder.specificationCheckbox.isChecked()){
					holder.specificationCheckbox.setChecked(false);
				}else{
					holder.specificationCheckbox.setChecked(true);
				}
			}
		});
		
		return convertView;
	}
	
	class ViewHolder{
		private CheckBox specificationCheckbox;
		private TextView formatName,formatprice,weight,maxSell,remaining;
		private ImageView formatPic;
		EditText num;
	}
	
	/**
	 * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher.
	 */
	class myTextWatcher implements TextWatcher{
		
		public ViewHolder holder;
		public myTextWatcher(ViewHolder holder){
			this.holder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			int  position = (Integer) holder.num.getTag();
			String numText = s.toString();
			// Empty text leaves the order detail's previous quantity and amount as they were.
			if(!StringUtils.isNull(numText)){
				// The text is parsed as a BigDecimal, so it must be a plain decimal number.
				BigDecimal num = new BigDecimal(numText);
				BigDecimal price = orderList.get(position).getUnitPrice();
				orderList.get(position).setInitialNum(num);
				// The amount is quantity times unit price, computed as a double and formatted to
				// two decimals. For example, 3 × 12.5 gives "37.50", which is stored as BigDecimal
				// 37.50.
				DecimalFormat df = new DecimalFormat("######0.00");
				
				String amountText = df.format(num.multiply(price).doubleValue());
				orderList.get(position).setInitialAmount(new BigDecimal(amountText));
				
				
			}
		}
	}
}
