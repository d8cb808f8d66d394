/*
 * Lists product formats with a checkbox and a quantity field per row. It keeps two pairs of lists
 * in step: list and orderList by row position, and selectedList and selectedOrderList by index.
 * Checking a row appends its format and its order line to the two selected lists. Unchecking
 * removes the entries whose format id matches, at the same index in both lists. Typing a quantity
 * writes buy weight, format id, unit weight, money and total weight into the order line at that
 * row's position. Tapping the row toggles the checkbox, which takes the same add or remove path.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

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
import com.lanbelio.modelVO.beanProducts.DownlineOrderDetailsVO;
import com.lanbelio.modelVO.beanProducts.DownlineProductFormatVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class ChooseProductAdapter extends BaseAdapter {
    /**
     * Formats shown, one per row; the row count comes from this list alone.
     */
    public List<DownlineProductFormatVO> list;
    /**
     * Order line per format, matched to list by index and edited in place by the quantity watcher;
     * it must be at least as long as list.
     */
    public List<DownlineOrderDetailsVO> orderList;
    public Context context;
    /**
     * Selected formats; contains restores each checkbox, so matching relies on
     * DownlineProductFormatVO.equals.
     */
    public List<DownlineProductFormatVO> selectedList;
    /**
     * Order lines of selected rows, at the same indexes as selectedList, so one index removes both
     * halves of a pair.
     */
    public List<DownlineOrderDetailsVO> selectedOrderList;

    public ChooseProductAdapter(Context context, List<DownlineProductFormatVO> list, List<DownlineProductFormatVO> selectedList,
                                List<DownlineOrderDetailsVO> orderList, List<DownlineOrderDetailsVO> selectedOrderList) {
        super();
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
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.choose_supplier_format_item, null);
            holder.specificationCheckbox = (CheckBox) convertView.findViewById(R.id.specification_checkbox);
            holder.formatName = (TextView) convertView.findViewById(R.id.format_name);
            holder.formatprice = (TextView) convertView.findViewById(R.id.price);
            holder.weight = (TextView) convertView.findViewById(R.id.weight);
            holder.num = (EditText) convertView.findViewById(R.id.num);
            holder.formatPic = (ImageView) convertView.findViewById(R.id.format_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Both lists are read at the same position, so their order must match row for row.
        final DownlineProductFormatVO model = list.get(position);
        final DownlineOrderDetailsVO orderModel = orderList.get(position);

        // A null name, price, weight or photo leaves that view untouched, so a recycled row keeps
        // the previous row's value there.
        if (model.getName() != null) {
            StringUtil.setTextForView(holder.formatName, model.getName());
        }

        if (model.getPrice() != null) {
            StringUtil.setTextForView(holder.formatprice, model.getPrice() + "");
        }

        // The weight shown is twice the stored weight: 2.5 is displayed as 5.0.
        if (model.getWeight() != null) {
            StringUtil.setTextForView(holder.weight,
                    model.getWeight().multiply(new BigDecimal(2)) + "");
        }

        if (model.getProductPhoto() != null) {
            // The image URL is the global image prefix followed by the photo path.
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + model.getProductPhoto()
                    , holder.formatPic);
        }
        // The tag holds the row position because the watcher only has the holder; it reads the tag
        // when the text changes.
        holder.num.setTag(position);
        holder.num.addTextChangedListener(new myTextWatcher(holder));
        // Setting the text fires the watcher, which parses this value and rewrites the order line
        // from it. An empty buy weight stores nothing.
        holder.num.setText(orderModel.getBuyWeight() != null ? orderModel.getBuyWeight().toPlainString() : "");
        // Clears any error, including one the watcher may have just raised while parsing the text
        // restored above.
        holder.num.setError(null);
        // The listener is removed before setChecked so that restoring the state of a recycled row
        // doesn't run the add or remove logic for the model it now shows.
        holder.specificationCheckbox.setOnCheckedChangeListener(null);
        holder.specificationCheckbox.setChecked(selectedList.contains(model));
        final ViewHolder holder1 = holder;
        holder.specificationCheckbox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (holder1.specificationCheckbox.isChecked()) {
                            // The contains guard keeps a repeated check from adding the pair
                            // twice.
                            if (!selectedList.contains(model)) {
                                selectedList.add(model);
                                selectedOrderList.add(orderModel);
                            }
                        } else {
                            // Ids are compared as strings, and the same index is removed from both
                            // selected lists to keep them paired.
                            for (int i = 0; i < selectedList.size(); i++) {
                                if (selectedList.get(i).getId().toString()
                                        .equals(model.getId().toString())) {
                                    selectedList.remove(i);
                                    selectedOrderList.remove(i);
                                }
                            }

                        }
                    }
                });


        // The tap only flips the checkbox; the checked-change listener then updates the selected
        // lists.
        convertView.setOnClickListener(new View.OnClickListener() {//利用我们new的对象调用这个方法可以设置点击事件

            @Override
            public void onClick(View v) {
                if (holder1.specificationCheckbox.isChecked()) {
                    holder1.specificationCheckbox.setChecked(false);
                } else {
                    holder1.specificationCheckbox.setChecked(true);
                }


            }
        });
        return convertView;
    }

    class ViewHolder {
        private CheckBox specificationCheckbox;
        private TextView formatName;
        private ImageView formatPic;
        private TextView formatprice;
        private TextView weight;
        EditText num;
    }

    /**
     * Bound to one holder; the row position is read from the EditText tag each time the text
     * changes.
     */
    class myTextWatcher implements TextWatcher {
        public ViewHolder holder;

        public myTextWatcher(ViewHolder holder) {
            super();
            this.holder = holder;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text that is not an int, or a null price or weight, throws before anything is
            // stored; the exception is caught here, the order line keeps its old values and the
            // field is marked with an error.
            try {
                // With price 12.5, weight 2.5 and text "4", the order line gets buy weight 4, unit
                // weight 2.5, money 50.0 and total weight 10.0.
                int position = (Integer) holder.num.getTag();
                String text = s.toString();
                // Empty text stores nothing, so clearing the field leaves the previous quantity in
                // the order line.
                if (!StringUtils.isEmpty(text)) {
                    Integer buyNum = Integer.parseInt(text);
                    BigDecimal price = list.get(position).getPrice();
                    BigDecimal totalMoney = price.multiply(new BigDecimal(buyNum));
                    BigDecimal totalWeight = list.get(position).getWeight().multiply(new BigDecimal(buyNum));
                    orderList.get(position).setBuyWeight(BigDecimal.valueOf(buyNum));
                    orderList.get(position)
                            .setSpecifictionId(list.get(position).getId());
                    orderList.get(position)
                            .setUnitWeight(list.get(position).getWeight());

                    orderList.get(position).setMoney(totalMoney);
                    orderList.get(position).setTotalWeight(totalWeight);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.num.setError("数量无效");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    }
}
