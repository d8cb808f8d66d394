/*
 * Lets the user adjust quantities and prices of order lines and tick which ones to change. Display
 * data comes from list, while edits go to orderList at the same position, so orderList must be at
 * least as long as list. Each row shows the spec name, the unit price from list, a weight of unit
 * weight times twice the initial quantity, a picture, editable quantity and price fields, and a
 * checkbox. The quantity field shows twice the stored initial quantity and stores half of what is
 * typed; empty or unparsable text stores null. The orderList entries of ticked rows are gathered
 * in selectedOrderList.
 */
package com.lanbelio.business.activity.dealerproductlibrary.adapter;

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
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class ProductChangeAdapter extends BaseAdapter {
    /**
     * Order lines used for what each row displays.
     */
    List<SupplierOrderDetail>list;
    private Context context;
    private List<SupplierOrderDetail>orderList;
    /**
     * Holds entries of orderList, not of list; the caller's list is filled in place.
     */
    private List<SupplierOrderDetail>selectedOrderList;
    public ProductChangeAdapter(Context context, List<SupplierOrderDetail> list, List<SupplierOrderDetail> orderList, List<SupplierOrderDetail> selectedOrderList) {
        this.context=context;
        this.list=list;
        this.orderList=orderList;
        this.selectedOrderList=selectedOrderList;
    }

    @Override
    public int getCount() {
        // A null or empty list means no rows.
        if (list!=null&&list.size()>0){
            return list.size();
        }
        else{
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        if (list!=null&&list.size()>0){
            return list.get(position);
        }
        else{
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.product_change_item,null);
            holder.checkbox=(CheckBox)convertView.findViewById(R.id.checkbox);
            holder.formatName=(TextView)convertView.findViewById(R.id.format_name);
            holder.formatprice=(TextView)convertView.findViewById(R.id.price);
            holder.weight=(TextView)convertView.findViewById(R.id.weight);
            holder.num=(EditText)convertView.findViewById(R.id.num);
            holder.price=(EditText)convertView.findViewById(R.id.new_price);
            holder.formatPic=(ImageView) convertView.findViewById(R.id.format_pic);
            // One watcher per field for the life of the view. The boolean says whether it edits
            // quantity (true) or price (false).
            holder.num.addTextChangedListener(new myTextWatcher(holder,true));
            holder.price.addTextChangedListener(new myTextWatcher(holder,false));
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        final SupplierOrderDetail model=list.get(position);
        final SupplierOrderDetail orderModel=orderList.get(position);
        holder.formatName.setText(model.getFormartName());
        StringUtil.setTextForView(holder.formatprice,""+model.getUnitPrice());
        // The weight is read from list's entry: unit weight 0.5 and initial quantity 1.5 give 0.5
        // × (2 × 1.5) = 1.50.
        StringUtil.setTextForView(holder.weight,""+model.getUnitWeight().multiply(new BigDecimal(2).multiply(model.getInitialNum())));
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl()+model.getProductPic(), holder.formatPic);
        // Both fields carry the row position before they are refilled from this row's entry, so
        // the watchers write the shown values back to that entry (the quantity is kept halved).
        holder.num.setTag(position);
        holder.price.setTag(position);
        // Shows twice the stored quantity without trailing zeros, e.g. 1.5 becomes "3"; setText
        // runs the quantity watcher, which stores 3 / 2 = 1.5 back, so the entry keeps the same
        // amount.
        holder.num.setText(orderModel.getInitialNum() == null ? "" : orderModel.getInitialNum().multiply(new BigDecimal(2)).stripTrailingZeros().toPlainString());
        // A null price shows an empty field, and the watcher then stores null again.
        holder.price.setText(orderModel.getUnitPrice() == null ? "" : orderModel.getUnitPrice().toPlainString());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking adds this row's orderList entry once; unticking compares ids with list's
                // entry at this row, not with orderModel.
                if (holder.checkbox.isChecked()){
                    if (!selectedOrderList.contains(orderModel)){
                        selectedOrderList.add(orderModel);
                    }
                }else{
                    for (int i=0;i<selectedOrderList.size();i++){
                        if (selectedOrderList.get(i).getId().toString().equals(model.getId().toString())){
                            selectedOrderList.remove(i);
                        }
                    }
                }
            }
        });
        // The box shows whether this row's entry is selected; the listener above leaves the
        // selection as it is.
        holder.checkbox.setChecked(selectedOrderList.contains(orderModel));
        // Tapping the row flips the checkbox and so runs its listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.checkbox.isChecked()){
                    holder.checkbox.setChecked(false);
                }
                else {
                    holder.checkbox.setChecked(true);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private CheckBox checkbox;
        private TextView formatName;
        private TextView formatprice;
        private TextView weight;
        private ImageView formatPic;
        EditText num;
        EditText price;
    }
    /**
     * One watcher class for both fields; the flag picks which field's tag gives the position and
     * which value of the order line is written.
     */
    class myTextWatcher implements TextWatcher {
        public ViewHolder holder;
        private boolean num;
        public myTextWatcher(ViewHolder holder,boolean num){
            this.holder=holder;
            this.num=num;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            if (num){
                // The tag is read at each change, so a recycled field writes to the row it now
                // shows.
                int position=(int)holder.num.getTag();
                String str = s.toString();
                if (!StringUtils.isNull(str)){
                    try {
                        BigDecimal bigDecimal=new BigDecimal(str);
                        // Stores half the typed amount: "7" becomes 3.5. Dividing by 2 always ends
                        // in a finite decimal, so divide needs no rounding mode here.
                        orderList.get(position).setInitialNum(bigDecimal.divide(new BigDecimal(2)));
                    } catch (NumberFormatException e) {
                        // Text that is no number yet, such as a lone "." or "-", counts as none.
                        orderList.get(position).setInitialNum(null);
                    }
                }else{
                    // Cleared text stores null rather than zero.
                    orderList.get(position).setInitialNum(null);
                }
            }
            else{
                int position=(int)holder.price.getTag();
                String str=s.toString();
                if (!StringUtils.isNull(str)){
                    try {
                        // The price is stored exactly as typed, scale included: "12.30" stays
                        // 12.30.
                        BigDecimal price=new BigDecimal(str);
                        orderList.get(position).setUnitPrice(price);
                    } catch (NumberFormatException e) {
                        orderList.get(position).setUnitPrice(null);
                    }
                }else{
                    orderList.get(position).setUnitPrice(null);
                }
            }

        }
    }
}
