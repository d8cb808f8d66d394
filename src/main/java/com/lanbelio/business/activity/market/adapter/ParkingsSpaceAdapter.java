/*
 * Shows parking spaces as rows with their code and a state label, and opens a space's detail
 * screen, given the id under "spaceId", when the row is tapped. The state is a byte code matched
 * against three boxed constants to choose the label.
 */
package com.lanbelio.business.activity.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.market.ParkingSpaceDetailsActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.basicData.ParkingPlaceInfoVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class ParkingsSpaceAdapter extends BaseAdapter {
    /**
     * Boxed Byte constants: Byte.equals is true only for another Byte with the same value, so the
     * state has to arrive as a Byte to match any of them.
     */
    private static final Byte USE_NOT_ALLOWED = 0;//0禁用
    private static final Byte NOT_USED = 1;//1空闲
    private static final Byte USING = 2;//2使用中


    private Context context;
    private List<ParkingPlaceInfoVO> list;

    public ParkingsSpaceAdapter(Context context, List<ParkingPlaceInfoVO> list) {
        this.context = context;
        this.list = list;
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
        // Inflation and view lookup happen only for a new row; recycled rows reuse the tagged
        // holder.
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.parking_space_item,null);
            holder.spaceNum = view.findViewById(R.id.space_num);
            holder.spaceState = view.findViewById(R.id.space_state);
            holder.goDetails = view.findViewById(R.id.all_layout);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        final ParkingPlaceInfoVO model = list.get(i);

        StringUtil.setTextForView(holder.spaceNum,""+model.getCode());
        // Three independent checks; since the codes differ, at most one sets the label. A null
        // state matches none, because equals on a non-null constant returns false for null.
        // Example: state 2 sets 占用 (occupied).
        if(USE_NOT_ALLOWED.equals(model.getState())){
            holder.spaceState.setText("禁用");
        }
        if(NOT_USED.equals(model.getState())){
            holder.spaceState.setText("闲置");
        }
        if(USING.equals(model.getState())){
            holder.spaceState.setText("占用");
        }
        // Reset on every bind so a recycled row opens the space it now shows.
        holder.goDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ParkingSpaceDetailsActivity.class);
                intent.putExtra("spaceId",model.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder{
        LinearLayout goDetails;
        TextView spaceNum;
        TextView spaceState;
    }
}
