/*
 * Adapter that shows a supplier's pork batches, one row per SupplierBatch with batch number,
 * product name, production date and a coloured state label, and opens SupplierPorkEditActivity for
 * the tapped batch. SupplierPorkListActivity hands it the list its network callback fills, so the
 * rows change when that list changes and notifyDataSetChanged() is called.
 */
package com.lanbelio.business.activity.porktraceability.supplier.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.porktraceability.supplier.SupplierPorkEditActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.supplierproduct.SupplierBatch;
import com.lanbelio.suyuan.R;

import java.util.List;

public class SupplierPorkListAdapter extends BaseAdapter {

	private Activity activity;
    private List<SupplierBatch> list;
    /**
     * Keeps the given list reference, which is how the activity's clear and addAll calls reach the
     * rows.
     */
    public SupplierPorkListAdapter(Activity activity, List<SupplierBatch> list){
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if(list!=null){
            return list.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
    	 // Inflates a row and caches its four TextViews only when there is no view to recycle.
    	 if(convertView== null){
    		 holder = new ViewHolder();
        	 convertView= LayoutInflater.from(activity).inflate(R.layout.supplier_pork_list_adapter_item,null);
        	 holder.num = (TextView) convertView.findViewById(R.id.batch_number);
        	 holder.productName = (TextView) convertView.findViewById(R.id.product_name);
        	 holder.date = (TextView) convertView.findViewById(R.id.production_date);
        	 holder.state = (TextView) convertView.findViewById(R.id.state);
        	 
       	 	convertView.setTag(holder);
        }else{
        	holder = (ViewHolder) convertView.getTag();
        }
        final SupplierBatch model = list.get(position);
        StringUtil.setTextForView(holder.num,model.getBatchNumber());
        StringUtil.setTextForView(holder.productName,model.getName());
        // The production date is shown through DateUtils.formatday.
        StringUtil.setTextForView(holder.date,DateUtils.formatday(model.getProductionDate()));
        // State 0 shows a red 待上架, 1 a green 已上架 and 2 a black 已下架, the same codes the list
        // screen's state filter sends. Any other value sets neither text nor colour.
        switch(model.getState()){
        case 0:
        	StringUtil.setTextForView(holder.state,"待上架");
        	holder.state.setTextColor(Color.RED);
        	break;
        case 1:
        	StringUtil.setTextForView(holder.state,"已上架");
        	holder.state.setTextColor(Color.GREEN);
        	break;
        case 2:
        	StringUtil.setTextForView(holder.state,"已下架");
        	holder.state.setTextColor(Color.BLACK);
        	break;	
        }
        // Set on every bind so a recycled row opens the batch it now shows, captured through the
        // final model.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	SupplierPorkEditActivity.enterIn(activity, model);
            }
        });
        return convertView;
    }
    
    /**
     * Views of one row, looked up once at inflation.
     */
    class ViewHolder{
        TextView num;               //批次号;
        TextView productName;       //产品名称
        TextView date;				//生产日期
        TextView state;				//状态
    }
}
