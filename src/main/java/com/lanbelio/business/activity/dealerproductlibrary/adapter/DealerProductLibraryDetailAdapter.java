/*
 * Lists the specifications in a dealer's product library. Each row shows the name, unit price and
 * sell price, twice the unit weight with a 规格重量 (spec weight) prefix, twice the inventory, and a
 * picture. Tapping a row opens the edit screen for that specification.
 */
package com.lanbelio.business.activity.dealerproductlibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.dealerproductlibrary.DealerProductLibraryEditActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.modelVO.dealerProductLibrary.DealerProductLibraryDetailVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

/**
 * 经销商的商品库显示规格
 */
public class DealerProductLibraryDetailAdapter extends BaseAdapter {
    private Context context;
    private List<DealerProductLibraryDetailVO> list;
    private boolean isDealer;
    public DealerProductLibraryDetailAdapter(Context context,List<DealerProductLibraryDetailVO> list,boolean isDealer){
        this.context=context;
        this.list=list;
        this.isDealer=isDealer;
    }
    @Override
    public int getCount() {
        // A null list and an empty list both count as no rows.
        if (list!=null&&list.size()>0){
            return list.size();
        }
        else{
            return 0;
        }


    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise get throws for a position out of range.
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
        ViewHolder holder=null;
        // Inflation and view lookup happen only when no recycled row is given.
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.dealer_product_library_detail_item,null);
            holder.name=(TextView)convertView.findViewById(R.id.format_name);
            holder.unitWeight=(TextView)convertView.findViewById(R.id.unit_weight);
            holder.imageView=(RoundAngleImageView)convertView.findViewById(R.id.format_pic);
            holder.price=(TextView)convertView.findViewById(R.id.price);
            holder.sellPrice=(TextView)convertView.findViewById(R.id.sell_price);
            holder.library=(TextView)convertView.findViewById(R.id.library_num);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        final DealerProductLibraryDetailVO model=list.get(position);
        StringUtil.setTextForView(holder.name,model.getName());
        StringUtil.setTextForView(holder.price,""+model.getUnitPrice());
        // Unit weight is doubled for display: 1.25 shows as 规格重量2.50.
        StringUtil.setTextForView(holder.unitWeight,"规格重量"+model.getUnitWeight().multiply(new BigDecimal(2)));
        StringUtil.setTextForView(holder.sellPrice,""+model.getSellPrice());
        // Inventory is doubled the same way, e.g. 10 shows as 20.
        StringUtil.setTextForView(holder.library,""+model.getInventory().multiply(new BigDecimal(2)));
        // The picture address is the global image prefix plus the specification's picture key.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl()+model.getProductPic(), holder.imageView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // context or the tap fails with a ClassCastException.
                DealerProductLibraryEditActivity.enterIn((Activity)context,model);
            }
        });
        return convertView;
    }
    /**
     * Cached child views of one row, kept as the row view's tag.
     */
    class ViewHolder{
        private TextView name;
        private TextView unitWeight;
        private RoundAngleImageView imageView;
        private TextView price;
        private TextView library;
        private TextView sellPrice;

    }
}
