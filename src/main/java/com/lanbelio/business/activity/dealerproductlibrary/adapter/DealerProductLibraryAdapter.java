/*
 * Lists the products in a dealer's product library, each row showing a picture, the name, the
 * product type name, and an off-shelf label when the product's state is null or 0. Tapping a row
 * opens one of two screens chosen by the app's role. A dealer gets the product detail screen;
 * anyone else gets the screen for choosing specifications, which also receives the dealer info
 * given to the constructor.
 */
package com.lanbelio.business.activity.dealerproductlibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.dealerproductlibrary.ClientChooseFormatActivity;
import com.lanbelio.business.activity.dealerproductlibrary.DealerProductDetailActivity;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 经销商的商品库中的商品
 */
public class DealerProductLibraryAdapter extends BaseAdapter {
    private Context context;
    private List<SupplierProduct> list;
    private Activity activity;
    /**
     * Passed on only when the current role is not dealer.
     */
    private DealerBasicInfo dealerBasicInfo;
    public DealerProductLibraryAdapter(Context context, List<SupplierProduct> list, Activity activity, DealerBasicInfo dealerBasicInfo) {
        this.list=list;
        this.context=context;
        this.activity=activity;
        this.dealerBasicInfo=dealerBasicInfo;
    }
    @Override
    public int getCount() {
        if (list!=null){
            return list.size();
        }
        else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null here, matching the zero count.
        if (list!=null){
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
        // Child views are looked up once per inflated row and cached in the holder.
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.supplier_product_list_item,null);
            holder.img=(RoundAngleImageView)convertView.findViewById(R.id.info_pic);
            holder.productName=(TextView)convertView.findViewById(R.id.product_name);
            holder.producthState=(TextView)convertView.findViewById(R.id.product_state);
            holder.describe=(TextView)convertView.findViewById(R.id.produc_describe);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        final SupplierProduct model=list.get(position);
        StringUtil.setTextForView(holder.productName,model.getName());
        StringUtil.setTextForView(holder.describe,model.getProductTypeName());
        StringUtil.setTextForView(holder.productName,model.getName());
        // The picture address is the app's global image prefix followed by the product's picture
        // key.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl()+model.getPic(), holder.img);
        // Null or 0 shows the off-shelf text; any other state writes an empty string, which also
        // clears a label a recycled row may still show.
        if (model.getState()==null||model.getState()==0){
            StringUtil.setTextForView(holder.producthState,"已下架");
        }
        else{
            StringUtil.setTextForView(holder.producthState,"");
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role is checked at tap time, not when the row is drawn.
                if (AppRoleSet.isDeal()){
                    DealerProductDetailActivity.enterIn(activity,model);
                }else{
                    ClientChooseFormatActivity.enterIn(activity,model,dealerBasicInfo);
                }
            }
        });
        return convertView;
    }
    /**
     * Cached child views of one row, kept as the row view's tag.
     */
    class  ViewHolder{
        RoundAngleImageView img;
        TextView productName;
        TextView producthState;
        TextView describe;
    }
}
