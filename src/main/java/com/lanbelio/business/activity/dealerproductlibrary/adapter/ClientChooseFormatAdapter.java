/*
 * Drives a list of product specifications where the customer ticks specs and types quantities for
 * an order. Each row shows the spec's name, sell price, picture and twice its unit weight, plus a
 * checkbox and a quantity field. The spec list and the order-line list are read at the same
 * position, so the order list must hold at least as many entries as the spec list. Ticking a row
 * adds both entries of that position to the two selected lists, which are kept in step by index.
 * Typing a quantity fills the order line at that position with the count, product id, amount,
 * weight and picture key.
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
import com.lanbelio.modelVO.dealerProductLibrary.DealerProductLibraryDetailVO;
import com.lanbelio.modelVO.dealerSellOrder.DealerSellOrderDetailVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物规格选择类适配器
 */

public class ClientChooseFormatAdapter extends BaseAdapter {
    public Context context;
    /**
     * Specs shown, one per row; orderList holds the order line for the same position.
     */
    public List<DealerProductLibraryDetailVO> list;
    /**
     * The selected lists are filled and emptied together, so index i of selectedList and of
     * selectedOrderList describe the same row.
     */
    public List<DealerProductLibraryDetailVO> selectedList;
    public List<DealerSellOrderDetailVO>orderList;
    public List<DealerSellOrderDetailVO> selectedOrderList;
    /**
     * Keeps the caller's lists themselves, so selections and typed quantities written here are
     * seen by the caller without any copy back.
     */
    public ClientChooseFormatAdapter(Context context, List<DealerProductLibraryDetailVO> list, List<DealerProductLibraryDetailVO> selectedList, List<DealerSellOrderDetailVO> orderList, List<DealerSellOrderDetailVO> selectedOrderList) {
        this.context = context;
        this.list=list;
        this.selectedList=selectedList;
        this.orderList=orderList;
        this.selectedOrderList=selectedOrderList;
    }
    @Override
    public int getCount() {
        // A null spec list shows an empty list instead of failing.
        if (list!=null){
            return list.size();
        }
        else {
            return 0;
        }
    }
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Child views are inflated and looked up only for a new row; recycled rows reuse the
        // holder stored as the view's tag.
        if (view==null){
            holder=new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.choose_supplier_format_item,null);
            holder.specificationCheckbox=(CheckBox)view.findViewById(R.id.specification_checkbox);
            holder.formatName=(TextView)view.findViewById(R.id.format_name);
            holder.formatprice=(TextView)view.findViewById(R.id.price);
            holder.weight=(TextView)view.findViewById(R.id.weight);
            holder.num=(EditText)view.findViewById(R.id.num);
            holder.formatPic=(ImageView) view.findViewById(R.id.format_pic);
            view.setTag(holder);
        }
        else{
            holder=(ViewHolder)view.getTag();
        }
        final DealerProductLibraryDetailVO model=list.get(position);
        final DealerSellOrderDetailVO orderModel=orderList.get(position);
        StringUtil.setTextForView(holder.formatName,model.getName());
        StringUtil.setTextForView(holder.formatprice,""+model.getSellPrice());
        // The weight column shows twice the unit weight, e.g. 0.5 is shown as 1.0.
        StringUtil.setTextForView(holder.weight,""+model.getUnitWeight().multiply(new BigDecimal(2)));
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl()+model.getProductPic(), holder.formatPic);
        // The field carries its row position so the watcher writes to the order line of the row
        // now shown, even after recycling.
        holder.num.setTag(position);
        holder.num.addTextChangedListener(new myTextWatcher(holder));
        // The old listener is removed first, because setChecked on a recycled row would otherwise
        // run the listener of the row it showed before and add or remove that row's entries.
        holder.specificationCheckbox.setOnCheckedChangeListener(null);
        // Ticked state comes from membership in selectedList, using the spec object's equals.
        holder.specificationCheckbox.setChecked(selectedList.contains(model));
        holder.specificationCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (holder.specificationCheckbox.isChecked()){
                    // Adds only if absent, so a repeated tick makes no duplicate, and adds the
                    // order line in the same step to keep the two lists aligned.
                    if (!selectedList.contains(model)){
                        selectedList.add(model);
                        selectedOrderList.add(orderModel);
                    }
                }else{
                    // Unticking matches by the id's text rather than by object, and removes the
                    // same index from both selected lists.
                    for (int i=0;i<selectedList.size();i++){
                        if (selectedList.get(i).getId().toString().equals(model.getId().toString())){
                            selectedList.remove(i);
                            selectedOrderList.remove(i);
                        }
                    }
                }
            }
        });
        // Tapping anywhere on the row flips the checkbox, which runs the listener above.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.specificationCheckbox.isChecked()){
                    holder.specificationCheckbox.setChecked(false);
                }
                else {
                    holder.specificationCheckbox.setChecked(true);
                }
            }
        });
        return view;
    }
    class ViewHolder {
        private CheckBox specificationCheckbox;
        private TextView formatName;
        private TextView formatprice;
        private TextView weight;
        private ImageView formatPic;
        EditText num;
    }
    /**
     * Writes the typed quantity into the order line whose position is tagged on the holder's
     * quantity field.
     */
    class myTextWatcher implements TextWatcher {
        public ViewHolder holder;
        public myTextWatcher(ViewHolder holder){
            this.holder=holder;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            int position=(int)holder.num.getTag();
            String str = s.toString();
            // Empty text leaves the order line as it was. For sell price 12.50 and text "3" the
            // amount is 37.50; for unit weight 0.5 the stored weight is 1.5, not doubled like the
            // shown column.
            if (!StringUtils.isNull(str)){
                Integer num = Integer.parseInt(str);
                BigDecimal sellPrice=list.get(position).getSellPrice();
                orderList.get(position).setNum(num);
                orderList.get(position).setDealerProductId(list.get(position).getId());
                BigDecimal amont=sellPrice.multiply(new BigDecimal(num));
                BigDecimal weight=list.get(position).getUnitWeight().multiply(new BigDecimal(num));
                orderList.get(position).setAmount(amont);
                orderList.get(position).setWeight(weight);
                orderList.get(position).setProductPicKey(list.get(position).getProductPic());
            }

        }
    }
}
