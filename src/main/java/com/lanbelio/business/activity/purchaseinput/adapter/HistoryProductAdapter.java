package com.lanbelio.business.activity.purchaseinput.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 历史产品列表，点击把该批次("historyProduct")返回给调用页面
 */
public class HistoryProductAdapter extends BaseAdapter {
    private Context context;
    private List<ProductBatch> list;
    private Activity activity;

    public HistoryProductAdapter(Context context, List<ProductBatch> list, Activity activity) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.history_product_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.product_name);
            holder.type = (TextView) convertView.findViewById(R.id.product_type);
            holder.date = (TextView) convertView.findViewById(R.id.product_date);
            holder.picture = (ImageView) convertView.findViewById(R.id.product_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductBatch batch = list.get(position);
        StringUtil.setTextForView(holder.name, batch.getName());
        StringUtil.setTextForView(holder.type, batch.getTypeName());
        StringUtil.setTextForView(holder.date, DateUtils.formatday(batch.getProductDate()));
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + batch.getProductPicture(), holder.picture);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("historyProduct", batch);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView type;
        TextView date;
        ImageView picture;
    }
}
