/*
 * Lists shops with code, type name, owner, phone, address and a rented or idle label, in one of
 * two modes fixed at construction. In browse mode a tap opens the shop's detail screen; in choose
 * mode the tap hands the shop's id, code, dealer and area back as the result of the supplied
 * activity and finishes it. The activity is touched only in choose mode.
 */
package com.lanbelio.business.activity.market.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.market.ShopsDetailsActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.basicData.StoreInfoVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class ShopsAdapter extends BaseAdapter {

    private static final Byte USING = 1;
    private static final Byte NOT_USED = 2;

    private Context context;
    private List<StoreInfoVO> list;
    /**
     * True selects choose mode; set once in the constructor and read on every tap.
     */
    private boolean choose;
    /**
     * Only used in choose mode, where its result is set and it is finished.
     */
    private Activity activity;

    public ShopsAdapter(Context context, List<StoreInfoVO> list, boolean choose, Activity activity) {
        this.context = context;
        this.list = list;
        this.choose = choose;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (list != null){
            return list.size();
        }
        return 0;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row inflates the layout and caches its seven views in the holder; recycled rows
        // take the holder from the tag.
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.shops_list_item,null);
            holder.allLayout = view.findViewById(R.id.all_layout);
            holder.shopName = view.findViewById(R.id.shops_name);
            holder.shopTypeName = view.findViewById(R.id.shop_type_name);
            holder.shopOwner = view.findViewById(R.id.shops_own);
            holder.shopPhone = view.findViewById(R.id.shops_phone);
            holder.address = view.findViewById(R.id.shops_address);
            holder.shopState = view.findViewById(R.id.shops_state);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        final StoreInfoVO model = list.get(i);
        // The name field is filled with the shop's code, and the same code is returned as
        // "shopName" in choose mode.
        StringUtil.setTextForView(holder.shopName,""+model.getCode());
        StringUtil.setTextForView(holder.shopTypeName,model.getTypeName());
        StringUtil.setTextForView(holder.shopOwner,""+model.getDuty());
        StringUtil.setTextForView(holder.shopPhone,""+model.getPhone());
        StringUtil.setTextForView(holder.address,""+model.getAddress());
        // Rental state rests on the dealer alone: any dealer means 租用中 (rented), none means 闲置
        // (idle).
        if (model.getDealerBelong() != null){
            holder.shopState.setText("租用中");
        }else {
            holder.shopState.setText("闲置");
        }

        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the mode in force is the one given to the constructor.
                if (!choose){
                    Intent intent = new Intent(context,ShopsDetailsActivity.class);
                    // Browse mode sends the id as an int through intValue, while choose mode sends
                    // getId() unchanged, so each receiver must read "shopId" with its own matching
                    // type.
                    intent.putExtra("shopId",model.getId().intValue());
                    context.startActivity(intent);
                }else {
                    // picking mode: hand the chosen shop back to the caller
                    Intent intent = new Intent();
                    intent.putExtra("shopId", model.getId());
                    intent.putExtra("shopName", model.getCode());
                    // For an idle shop this dealer value is null, the same case that shows the
                    // idle label above.
                    intent.putExtra("dealerId", model.getDealerBelong());
                    intent.putExtra("dealerName", model.getDealerName());
                    intent.putExtra("areaId", model.getFirstAreaId());
                    // RESULT_OK with these extras reaches the caller's result callback; finish
                    // then closes the picking screen so control returns to that caller.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
        return view;
    }

    class ViewHolder{
        LinearLayout allLayout;
        TextView shopName;
        TextView shopTypeName;
        TextView shopOwner;
        TextView shopPhone;
        TextView shopState;
        TextView address;
    }
}
