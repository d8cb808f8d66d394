/*
 * Lists supplier records and works as a picker: tapping a row hands that supplier's name and id
 * back to the host activity as a RESULT_OK result and then finishes the activity. getView reuses
 * recycled rows through a ViewHolder kept in the view tag and binds name, phone and address text
 * on every call.
 */
package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.dealermanage.SupplierInfoVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class AllSupplierInfoAdapter extends BaseAdapter{
	
	/**
	 * Host activity that receives the result and is finished on a tap; the separate context field
	 * is only used to inflate rows.
	 */
	private Activity activity;
	private Context context;
	private List<SupplierInfoVO> list;
	public AllSupplierInfoAdapter(Context context,List<SupplierInfoVO> list,
			Activity activity){
		this.activity = activity;
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		
		// A null list gives zero rows instead of throwing, so the adapter can be attached before
		// data arrives.
		if(list !=null){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int index) {
		// An empty list returns null rather than reaching list.get; an index past the end of a
		// non-empty list still throws.
		if(list.size()>0){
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
		ViewHolder holder = null;
        // Inflate and look up child views only for a new row; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.all_supplier_list_item, null);
            holder.supplierName = (TextView) convertView.findViewById(R.id.supplier_name);
            holder.supplierPhone = (TextView) convertView.findViewById(R.id.supplier_phone);
            holder.supplierAddress = (TextView) convertView.findViewById(R.id.supplier_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        final SupplierInfoVO supplierinfo = list.get(index);
        StringUtil.setTextForView(holder.supplierName, supplierinfo.getName());
        StringUtil.setTextForView(holder.supplierPhone, supplierinfo.getPhone());
        StringUtil.setTextForView(holder.supplierAddress, supplierinfo.getAddress());
        
        // The listener is replaced on every bind so a recycled row reports the supplier currently
        // shown, captured through the final supplierinfo.
        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The activity reading this result must use these exact extra keys.
				intent.putExtra("supplierName", supplierinfo.getName());
				intent.putExtra("supplierId", supplierinfo.getId());
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		});
        
		return convertView;
	}
	
	class ViewHolder{
		private TextView supplierName,supplierPhone,supplierAddress;
	}

}
