/*
 * Binds StepHandlingOrder records to removal_order_list rows for RemovalOrderActivity, showing the
 * expected arrival time, a status label, the unloading address and the vehicle size. The integer
 * state chooses both the label and what the single action button does. States 0 and 7 cancel
 * through activity.cancelRemind(id), states 6 and 8 call again through
 * RemovalCallActivity.enterIn, and every other state hides the button. Tapping all_layout opens
 * RemovalOrderDetailActivity with the order id under request code 0, so RemovalOrderActivity is
 * called back when the detail screen closes. Rows are recycled, so each bind rewrites the label,
 * the button and its listeners.
 */
package com.lanbelio.business.activity.step.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.step.RemovalCallActivity;
import com.lanbelio.business.activity.step.RemovalOrderActivity;
import com.lanbelio.business.activity.step.RemovalOrderDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.step.StepHandlingOrder;
import com.lanbelio.suyuan.R;

import java.util.List;

public class RemovalOrderAdapter extends BaseAdapter{
    private List<StepHandlingOrder> list;
    private Context context;
    private RemovalOrderActivity activity;
    private RemovalCallActivity callActivity;
    /**
     * The context must be an Activity, because the call-again button casts it to one before
     * calling enterIn.
     */
    public RemovalOrderAdapter(Context context, List<StepHandlingOrder> list, RemovalOrderActivity activity,RemovalCallActivity callActivity) {
        super();
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.callActivity = callActivity;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.removal_order_list, null);
            vh.allLayout=(LinearLayout)convertView.findViewById(R.id.all_layout);
            vh.expectationArriveTime = (TextView) convertView.findViewById(R.id.expectation_arrive_time);
            vh.state = (TextView) convertView.findViewById(R.id.state);
            vh.unloadingAddress = (TextView) convertView.findViewById(R.id.unloading_address);
            vh.carType=(TextView) convertView.findViewById(R.id.car_type);
            vh.callAgain=(Button)convertView.findViewById(R.id.call_again);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Declared final so the listeners created below capture this position's order rather than
        // the position of a later bind.
        final StepHandlingOrder model = list.get(position);
        // The arrival time is passed through DateUtils.formatMinute before display.
        StringUtil.setTextForView(vh.expectationArriveTime, DateUtils.formatMinute(model.getExpectationArriveTime()));
        // A null state goes to the else branch, which blanks the label and hides the button, so a
        // recycled row does not keep another order's status.
        if (model.getState() != null) {
            // Each case sets the button's visibility and, when the button is shown, a fresh
            // listener, because a recycled row may still carry another order's text and handler. A
            // state outside 0 to 8 matches no case and leaves whatever this view last showed.
            switch (model.getState()) {
                // State 0 (awaiting a grab): the button reads "cancel order" and hands this
                // order's id to activity.cancelRemind.
                case 0:
                    vh.state.setText("待抢单");
                    vh.callAgain.setVisibility(View.VISIBLE);
                    vh.callAgain.setText("取消订单");
                    vh.callAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.cancelRemind(model.getId());
                        }
                    });
                    break;
                case 1:
                    // States 1 to 5 (awaiting unloading, unloading, awaiting payment, paid,
                    // cancelled by the publisher) offer no action. GONE also frees the button's
                    // space in the row.
                    vh.state.setText("待卸货");
                    vh.callAgain.setVisibility(View.GONE);
                    break;
                case 2:
                    vh.state.setText("卸货中");
                    vh.callAgain.setVisibility(View.GONE);
                    break;
                case 3:
                    vh.state.setText("待支付");
                    vh.callAgain.setVisibility(View.GONE);
                    break;
                case 4:
                    vh.state.setText("已支付");
                    vh.callAgain.setVisibility(View.GONE);
                    break;
                case 5:
                    vh.state.setText("发布方取消");
                    vh.callAgain.setVisibility(View.GONE);
                    break;
                // State 6 (cancelled by the removal company) offers "call again", which passes the
                // whole order to RemovalCallActivity.enterIn.
                case 6:
                    vh.state.setText("搬运公司取消");
                    vh.callAgain.setVisibility(View.VISIBLE);
                    vh.callAgain.setText("重新呼叫");
                    vh.callAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RemovalCallActivity.enterIn((Activity)context,model);
                        }
                    });
                    break;
                // State 7 (awaiting acceptance) can still be cancelled, the same way as state 0.
                case 7:
                    vh.state.setText("待接单");
                    vh.callAgain.setVisibility(View.VISIBLE);
                    vh.callAgain.setText("取消订单");
                    vh.callAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.cancelRemind(model.getId());
                        }
                    });
                    break;
                // State 8 (rejected) offers the same "call again" action as state 6.
                case 8:
                    vh.state.setText("已拒接");
                    vh.callAgain.setVisibility(View.VISIBLE);
                    vh.callAgain.setText("重新呼叫");
                    vh.callAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RemovalCallActivity.enterIn((Activity)context,model);
                        }
                    });
                    break;
            }
        } else {
            vh.state.setText("");
            vh.callAgain.setVisibility(View.GONE);
        }
        StringUtil.setTextForView(vh.unloadingAddress,model.getUnloadingAddress());
        // The text is cleared first, so a null car type or a value outside 1 to 3 shows nothing
        // instead of a recycled row's text.
        vh.carType.setText("");
        if(model.getCarType()!=null){
            // 1 maps to a large vehicle, 2 to a medium one and 3 to a small one.
            switch (model.getCarType()){
                case 1:
                    vh.carType.setText("大车");
                    break;
                case 2:
                    vh.carType.setText("中车");
                    break;
                case 3:
                    vh.carType.setText("小车");
                    break;
            }
        }


        // Rebound on every bind so the captured model matches the row's current position.
        vh.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,RemovalOrderDetailActivity.class);
                intent.putExtra("id",model.getId());
                // Started from the activity rather than the context, so RemovalOrderActivity gets
                // the result callback under request code 0.
                activity.startActivityForResult(intent,0);
            }
        });
        return convertView;
    }

    /**
     * Holds the six child views found once per inflated row.
     */
    class ViewHolder {
        LinearLayout allLayout;
        TextView expectationArriveTime;//期望到达时间
        TextView state; // 状态
        TextView unloadingAddress;//卸货地址
        TextView carType;      //车类型
        Button callAgain; //重新呼叫
    }
}
