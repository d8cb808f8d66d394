/*
 * Lists product-library entries as rows showing code and name, and acts as a picker for the
 * hosting activity. Tapping a row packs the chosen entry's name, code and id into a result intent,
 * sets it as the activity's OK result and finishes that activity. Views are recycled through a
 * tagged holder, so each bind only refreshes the text and the click handler.
 */
package com.lanbelio.business.activity.flowers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.productLibrary.ProductLibraryInfo;
import com.lanbelio.suyuan.R;

import java.util.List;

//鲜花模块产品选择适配器。
public class ChooseProductAdapter extends BaseAdapter {
    private Context context;
    private List<ProductLibraryInfo> list;
    /**
     * The activity that receives the picked entry as its result and is finished on a tap.
     */
    private Activity activity;
    public ChooseProductAdapter(Context context, List<ProductLibraryInfo> list,Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // A row's id is just its position; items have no stable id here.
        return arg0;
    }
    class ViewHolder {
            LinearLayout edit;
            TextView productName;
            TextView productCode;


    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // A new row is inflated and its child views are looked up only once; a recycled row brings
        // its holder back from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.flower_choose_product_layout_item, null);
            holder.edit = (LinearLayout) view.findViewById(R.id.flower_choose_product_item_layout);
            holder.productCode = (TextView) view.findViewById(R.id.flower_choose_product_item_productCode);
            holder.productName = (TextView) view.findViewById(R.id.flower_choose_product_item_productName);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final ProductLibraryInfo info = list.get(position);
        StringUtil.setTextForView(holder.productCode,info.getCode());
        StringUtil.setTextForView(holder.productName,info.getName());
        // The listener is set again on every bind, so a recycled row returns the entry now at this
        // position, not the one it first showed.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("productName", info.getName());
                intent.putExtra("code", info.getCode());
                intent.putExtra("libraryId",info.getId());
                // The result is set before finish so the caller gets the extras under the keys
                // "productName", "code" and "libraryId".
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return view;
    }

}
