package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.EditGoodsInfoActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.dealmanage.DealRecordDetail;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 产品流向中的产品。isEdit为true时显示编辑按钮，打开EditGoodsInfoActivity（结果回到1002）
 */
public class ProductGoAdapter extends BaseAdapter {
    private Context context;
    private List<DealRecordDetail> list;
    private Activity mActivity;
    private boolean isEdit;

    public ProductGoAdapter(Context context, List<DealRecordDetail> list, Activity activity, boolean isEdit) {
        this.context = context;
        this.list = list;
        this.mActivity = activity;
        this.isEdit = isEdit;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.product_go_list_item, null);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.productType = (TextView) convertView.findViewById(R.id.product_type);
            holder.format = (TextView) convertView.findViewById(R.id.format_name);
            holder.batchCode = (TextView) convertView.findViewById(R.id.batch_code);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.edit = (ImageView) convertView.findViewById(R.id.edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DealRecordDetail detail = list.get(position);
        StringUtil.setTextForView(holder.productName, detail.getProductName());
        StringUtil.setTextForView(holder.productType, detail.getProductType());
        StringUtil.setTextForView(holder.format, detail.getSpecficationName());
        StringUtil.setTextForView(holder.batchCode, detail.getBatchCode());
        StringUtil.setTextForView(holder.num, detail.getTotalNum() == null ? null : detail.getTotalNum() + (detail.getProductUnit() == null ? "" : detail.getProductUnit()));
        holder.edit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditGoodsInfoActivity.class);
                intent.putExtra("FLAG_MODEL", detail);
                intent.putExtra("FLAG_KEY", position);
                intent.putExtra("productgo", true);
                mActivity.startActivityForResult(intent, ConstantsFlag.EDIT_GOODS);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView productName;
        TextView productType;
        TextView format;
        TextView batchCode;
        TextView num;
        ImageView edit;
    }
}
