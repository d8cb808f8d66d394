/*
 * Renders one editable row per chosen specification: its name, a preset amount typed by the user,
 * and a unit label. A row reads its name from list and its amount and unit from formatList at the
 * same position, so the two lists must line up index by index. Typed amounts flow back through a
 * TextWatcher. It finds its row through the position stored as the amount field's tag, trims the
 * text to at most two decimals and drops extra digits after a leading zero, then writes a
 * BigDecimal into the matching AddProductFormatVO. The unit label is found by id in unitlist and
 * taken from the parallel unitStrList.
 */
package com.lanbelio.business.activity.purchaseinput.adapter;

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

import com.lanbelio.business.activity.purchaseinput.activity.ProductInfoInputActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.productmanage.ProductFormat;
import com.lanbelio.model.productmanage.ProductUnit;
import com.lanbelio.modelVO.inoutmanage.AddProductFormatVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SpecificationListAdapter extends BaseAdapter {
    Context context;
    List<ProductFormat> list = new ArrayList<ProductFormat>();
    private List<AddProductFormatVO> formatList = new ArrayList<>();
    private ProductInfoInputActivity activity;

    private List<String> unitStrList = new ArrayList<>();
    private List<ProductUnit> unitlist = new ArrayList<>();

    public SpecificationListAdapter(Context context, List<ProductFormat> list, ProductInfoInputActivity activity, List<AddProductFormatVO> formatList, List<String> unitStrList, List<ProductUnit> unitlist) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        // Kept by reference, so amounts entered in the rows land in the caller's list.
        this.formatList = formatList;
        this.unitStrList = unitStrList;
        this.unitlist = unitlist;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Each inflated view gets one watcher bound to its holder; because views are recycled, the
        // watcher cannot capture a position and reads the current one from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.add_specification_list, null);

            holder.specificationName = convertView.findViewById(R.id.specification_name);
            holder.amount = convertView.findViewById(R.id.amount);
            holder.unit = convertView.findViewById(R.id.unit);

            //此处设置标签，即当前插入数据的索引
            holder.amount.setTag(position);

            //监听输入框内容变化
            holder.amount.addTextChangedListener(new myTextWatcher(holder));

            holder.deleteSpecification = convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            // On reuse the tag is refreshed before the text is set below, since setting text fires
            // the watcher, which must write into the entry for the new position.
            holder = (ViewHolder) convertView.getTag();
            //此处设置标签，即当前插入数据的索引
            holder.amount.setTag(position);
        }

        ProductFormat info = list.get(position);
        AddProductFormatVO format = formatList.get(position);

        StringUtil.setTextForView(holder.specificationName, info.getName());
        // 设置重量
        if (formatList.get(position).getProductPreAmount() != null) {
            // A null amount clears the field, and the watcher then stores null again for this row.
            StringUtil.setTextForView(holder.amount, format.getProductPreAmount().toString());
        } else {
            holder.amount.setText("");
        }
        // 设置单位
        if (StringUtil.isNotNull("" + format.getUnitID()) && unitlist != null && unitlist.size() > 0) {
            String unitStr = null;
            for (int i = 0; i < unitlist.size(); i++) {
                if (format.getUnitID() == unitlist.get(i).getId()) {
                    unitStr = unitStrList.get(i);
                }
            }
            StringUtil.setTextForView(holder.unit, unitStr);
        } else {
            StringUtil.setTextForView(holder.unit, "吨");
        }

        return convertView;
    }


    /**
     * Watches one amount field; the point fields hold the decimal point and the index constants 0
     * to 3 used in the checks below.
     */
    class myTextWatcher implements TextWatcher {
        private String point = ".";
        private Integer pointZero = 0;
        private Integer pointOne = 1;
        private final Integer pointTwo = 2;
        private final Integer pointThree = 3;
        public ViewHolder holder;

        public myTextWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The tag holds the row's current position, as set in getView.
            int position = (int) holder.amount.getTag();
            String str = s.toString();
            // Empty text clears the stored amount.
            if (str != null && !"".equals(str) && !"null".equals(str)) {
                if (str.contains(point)) { //如果包含"."
                    // Example: for 12.345 the point sits at index 2 and 6 - 1 - 2 = 3 digits
                    // follow, which is more than two, so the text becomes its first 2 + 3
                    // characters, 12.34.
                    if (str.length() - pointOne - str.indexOf(point) > pointTwo) { //判断"."后面数字的长度，超过pointTwo位则截取
                        str = str.subSequence(pointZero, str.indexOf(point) + pointThree).toString();
                        // setText fires this watcher again; the nested pass sees the trimmed text
                        // and stores it, then this pass stores the same value.
                        holder.amount.setText(str);
                        holder.amount.setSelection(str.length()); //设置索引的位置为输入框的最后面
                    }
                }
                // A lone point becomes 0. with the cursor after it; BigDecimal reads 0. as zero.
                if (str.trim().substring(pointZero).equals(point)) { //如果只输入了"." 则在前面补0
                    str = "0" + str;
                    holder.amount.setText(str);
                    holder.amount.setSelection(pointTwo); //设置索引位置
                }
                // Example: 05 starts with 0 and its second character is not a point, so only 0 is
                // kept; 0.5 passes unchanged.
                if (str.startsWith("0") && str.trim().length() > pointOne) { //判断是否以0开头 是的话继续判断第二位是否为"."，因为只允许第一个是0的情况下第二个是"."
                    if (!str.substring(pointOne, pointTwo).equals(".")) { //如果输入的第二个字符不是"."
                        str = str.subSequence(pointZero, pointOne).toString();
                        holder.amount.setText(str); //只保留第一位的0
                        holder.amount.setSelection(pointOne); //设置索引位置
                    }
                }
                // The normalised text is parsed and stored on the entry for this row.
                formatList.get(position).setProductPreAmount(new BigDecimal(str));
            } else {
                formatList.get(position).setProductPreAmount(null);
            }
        }
    }

    class ViewHolder {
        private TextView specificationName;
        private EditText amount;
        private TextView unit;
        private LinearLayout deleteSpecification;
    }

}
