package com.lanbelio.business.activity.purchaseinput.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 历史供应商（产地）列表，点击把该批次("historyAddress")返回给调用页面
 */
public class HistoryAddressAdapter extends BaseAdapter {
    private Context context;
    private List<ProductBatch> list;
    private Activity activity;

    public HistoryAddressAdapter(Context context, List<ProductBatch> list, Activity activity) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.history_address_item, null);
            holder.placeName = (TextView) convertView.findViewById(R.id.place_name);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductBatch batch = list.get(position);
        StringUtil.setTextForView(holder.placeName, batch.getPlaceName());
        StringBuilder address = new StringBuilder();
        for (String part : new String[]{batch.getCountryName(), batch.getProvinceName(), batch.getCityName(), batch.getCuntyName(), batch.getDetailAddress()}) {
            if (StringUtil.isNotNull(part)) {
                address.append(part);
            }
        }
        StringUtil.setTextForView(holder.address, address.toString());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("historyAddress", batch);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView placeName;
        TextView address;
    }
}
