/*
 * Lets the user choose stock products for a sale and enter a quantity and price for each. It keeps
 * two parallel lists: product i in the library list is edited through order detail i, so the
 * detail list needs an entry for every product. Checking a row writes the product id into its
 * detail's libraryId and unchecking clears it; edits to the quantity and price fields are written
 * into the same detail by a text watcher that finds the row from the field's tag. The label grid
 * of each row is filled by a FlowerLabelAdapter.
 */
package com.lanbelio.business.activity.flowers.adapter;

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
import android.widget.TextView;

import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.util.SetNumberPoint;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.GridViewAutoHeight;
import com.lanbelio.model.flower.FlowerLibrary;
import com.lanbelio.model.flower.FlowerOutOrderDetail;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class FlowerSellChooseProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * One detail per product, at the same index; it holds the checked state (libraryId) and the
     * entered quantity and price.
     */
    private List<FlowerOutOrderDetail> orderDetails;
    /**
     * The products offered for choosing, shown with name, stock and labels.
     */
    private List<FlowerLibrary> list;

    public FlowerSellChooseProductAdapter(Context context, List<FlowerOutOrderDetail> orderDetails, List<FlowerLibrary> list) {
        this.context = context;
        this.orderDetails = orderDetails;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Returns the product count, 0 when empty; the product list must be non-null.
        if(list.size() > 0){
            return  list.size();
        }else {
            return  0;
        }
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
    class ViewHolder {
        CheckBox checkBox;
        TextView productName;
        TextView productStock;
        EditText num;
        EditText money;
        GridViewAutoHeight label;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and ignores convertView; as addTextChangedListener adds
        // watchers rather than replacing them, reusing a row would stack watchers that write into
        // older positions.
        final ViewHolder holder = new ViewHolder();
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.flower_sell_choose_item, null);
        holder.checkBox = (CheckBox) view.findViewById(R.id.flower_sell_choose_item_checkbox);
        holder.label = (GridViewAutoHeight) view.findViewById(R.id.flower_sell_choose_item_gridView);
        holder.money = (EditText) view.findViewById(R.id.flower_sell_choose_item_price);
        holder.num = (EditText) view.findViewById(R.id.flower_sell_choose_item_num);
        holder.productName = (TextView) view.findViewById(R.id.flower_sell_choose_item_productName);
        holder.productStock = (TextView) view.findViewById(R.id.flower_sell_choose_item_stock);
        final FlowerLibrary info = list.get(position);
        // Fails with IndexOutOfBoundsException if the detail list is shorter than the product
        // list.
        final FlowerOutOrderDetail detail = orderDetails.get(position);
        StringUtil.setTextForView(holder.productName,info.getProductName());
        // Stock is shown with toString, so each product's library count must be non-null.
        StringUtil.setTextForView(holder.productStock,info.getLibraryNum().toString());
        //设置edittext标记为position。用于区分
        holder.money.setTag(position);
        holder.num.setTag(position);
        // The watchers are attached before the saved quantity and price are put back in the
        // fields, so restoring them calls the watcher, which writes the same value back into the
        // detail.
        holder.money.addTextChangedListener(new myTextWatcher(holder,false));
        holder.num.addTextChangedListener(new myTextWatcher(holder,true));
        //限制金额输入的小数位数。
        SetNumberPoint.setEditPoint(holder.money,3);
        // The box shows checked exactly when the detail has a libraryId, and it is set before the
        // change listener is attached so this initial state does not call that listener.
        if(detail.getLibraryId() == null){
            holder.checkBox.setChecked(false);
        }else {
            holder.checkBox.setChecked(true);
        }
        // A null quantity or price leaves the freshly inflated field empty.
        if(detail.getNum() != null){
            holder.num.setText(detail.getNum().toString());
        }
        if(detail.getMoney() != null){
            holder.money.setText(detail.getMoney().toString());
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking stores this product's id on the detail; unchecking sets libraryId to
                // null.
                if(isChecked){
                    detail.setLibraryId(info.getId());
                }else {
                    detail.setLibraryId(null);
                }
            }
        });

        // Tapping anywhere on the row flips the box based on the detail's libraryId, and the box's
        // own listener then updates that libraryId.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(detail.getLibraryId() != null){
                    holder.checkBox.setChecked(false);
                }else {
                    holder.checkBox.setChecked(true);
                }
            }
        });
        FlowerLabelAdapter adapter = new FlowerLabelAdapter(context,info.getLabelList());
        holder.label.setAdapter(adapter);
        return view;
    }
    /**
     * isNum true writes the quantity field into num. false writes the price field into money.
     */
    class myTextWatcher implements TextWatcher {
        /**
         * The holder of the row whose field this watcher listens to; its tags give the position in
         * the detail list.
         */
        private ViewHolder viewHolder;
        private boolean isNum;
        public myTextWatcher(ViewHolder viewHolder,boolean isNum) {
            this.viewHolder = viewHolder;
            this.isNum = isNum;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
              String s = editable.toString();
              // Text that StringUtils.isNull accepts is ignored, so clearing a field keeps the
              // detail's previous value.
              if(!StringUtils.isNull(s)){
                  if(isNum){
                      // The tag set in getView is a boxed Integer, cast and unboxed to the row's
                      // position.
                      int position = (int) viewHolder.num.getTag();
                      // Text that is not a plain integer, or that falls outside int range, for
                      // example 3000000000, is skipped and keeps the last value.
                      try {
                          orderDetails.get(position).setNum(Integer.parseInt(s));
                      } catch (NumberFormatException e) {
                      }
                  }else {
                      int position = (int) viewHolder.money.getTag();
                      // Malformed decimal text, such as a lone ".", is skipped and keeps the
                      // last value.
                      try {
                          // BigDecimal keeps the typed text exactly, so "12.50" is stored with
                          // scale 2.
                          orderDetails.get(position).setMoney(new BigDecimal(s));
                      } catch (NumberFormatException e) {
                      }
                  }
              }
        }
    }
}
