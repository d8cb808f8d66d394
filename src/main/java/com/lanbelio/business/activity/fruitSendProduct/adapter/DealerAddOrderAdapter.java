package com.lanbelio.business.activity.fruitSendProduct.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.fruitSendProductNew.DealerSendOrderActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProductDetail;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 发货单的货物行：选择类别、选择产品、填写重量、删除，选择与删除交给发货页面
 */
public class DealerAddOrderAdapter extends BaseAdapter {
    private Context context;
    private List<CustomerSendProductDetail> list;
    private DealerSendOrderActivity activity;

    public DealerAddOrderAdapter(Context context, List<CustomerSendProductDetail> list, DealerSendOrderActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fruit_add_order_item, null);
            holder.type = (TextView) convertView.findViewById(R.id.product_type);
            holder.name = (TextView) convertView.findViewById(R.id.product_name);
            holder.weight = (EditText) convertView.findViewById(R.id.weight);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            holder.weight.addTextChangedListener(new WeightWatcher(holder.weight));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CustomerSendProductDetail detail = list.get(position);
        StringUtil.setTextForView(holder.type, detail.getTypeName());
        StringUtil.setTextForView(holder.name, detail.getProductName());
        // 先记下行号，setText触发的监听写回本行；空重量记为0
        holder.weight.setTag(position);
        BigDecimal weight = detail.getWeight();
        holder.weight.setText(weight == null || weight.signum() == 0 ? "" : weight.toPlainString());
        holder.type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.chooseProductType(position);
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.chooseProductName(detail.getProductType(), position);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteProduct(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView type;
        TextView name;
        EditText weight;
        ImageView delete;
    }

    class WeightWatcher implements TextWatcher {
        private EditText editText;

        WeightWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int position = (Integer) editText.getTag();
            if (position >= list.size()) {
                return;
            }
            BigDecimal weight;
            try {
                weight = new BigDecimal(s.toString());
            } catch (NumberFormatException e) {
                weight = BigDecimal.ZERO;
            }
            list.get(position).setWeight(weight);
            activity.showWeight();
        }
    }
}
