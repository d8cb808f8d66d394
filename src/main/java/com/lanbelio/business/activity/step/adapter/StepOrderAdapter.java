/*
 * Binds StepOrderInfo records to step_order_list rows for StepOrderActivity, showing the expected
 * pickup time, a status label and the start and end addresses. The state code chooses the label
 * and the single action button. States 0 and 7 cancel via activity.cancelRemind(id), states 6 and
 * 8 call again through StepCallActivity.enterIn, and all other states hide the button. A tap on
 * all_layout opens StepOrderDetailActivity with the order id and request code 0, so
 * StepOrderActivity is called back when that screen closes. Because rows are recycled, every bind
 * rewrites the label, the visibility and the listeners.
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

import com.lanbelio.business.activity.step.StepCallActivity;
import com.lanbelio.business.activity.step.StepOrderActivity;
import com.lanbelio.business.activity.step.StepOrderDetailActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.step.StepOrderInfo;
import com.lanbelio.suyuan.R;

import java.util.List;

public class StepOrderAdapter  extends BaseAdapter{
    private List<StepOrderInfo> list;
    private Context context;
    private StepOrderActivity activity;
    private StepCallActivity callActivity;
    /**
     * The context must be an Activity, since the call-again listener casts it to one.
     */
    public StepOrderAdapter(Context context, List<StepOrderInfo> list, StepOrderActivity activity, StepCallActivity callActivity) {
        super();
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.callActivity=callActivity;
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
                    R.layout.step_order_list, null);
            vh.allLayout=(LinearLayout)convertView.findViewById(R.id.all_layout);
            vh.expectationGetTime = (TextView) convertView.findViewById(R.id.expectation_get_time);
            vh.state = (TextView) convertView.findViewById(R.id.state);
            vh.startAddress = (TextView) convertView.findViewById(R.id.start_address);
            vh.endAddress = (TextView) convertView.findViewById(R.id.end_address);
            vh.callAgain=(Button)convertView.findViewById(R.id.call_again);
            // The tag carries the holder, so recycled rows skip the six lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Declared final because up to two listeners created below capture this order.
        final StepOrderInfo model = list.get(position);
        // The pickup time goes through DateUtils.formatMinute before display.
        StringUtil.setTextForView(vh.expectationGetTime, DateUtils.formatMinute(model.getExpectationGetTime()));
        // A null state takes the else branch, which blanks the label and hides the button for
        // reused rows.
        if (model.getState() != null) {
            // Each shown-button case installs its own listener, replacing any left on a recycled
            // row. A code outside 0 to 8 matches no case and keeps the view's previous label and
            // button.
            switch (model.getState()) {
                // State 0 (awaiting a grab) lets the publisher cancel by passing the order id to
                // activity.cancelRemind.
                case 0:
                    vh.state.setText("待抢单");
                    vh.callAgain.setVisibility(View.VISIBLE);
                    //取消订单
                    vh.callAgain.setText("取消订单");
                    vh.callAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.cancelRemind(model.getId());
                        }
                    });
                    break;
                // States 1 to 5 (awaiting pickup, in delivery, awaiting payment, paid, cancelled
                // by the publisher) hide the button, and GONE removes its space.
                case 1:
                    vh.state.setText("待取货");
                    vh.callAgain.setVisibility(View.GONE);
                    break;
                case 2:
                    vh.state.setText("配送中");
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
                // State 6 (the 踩士 cancelled) offers "call again", which reopens StepCallActivity
                // with the whole order.
                case 6:
                    vh.state.setText("踩士取消");
                    vh.callAgain.setVisibility(View.VISIBLE);
                    vh.callAgain.setText("重新呼叫");
                    vh.callAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StepCallActivity.enterIn((Activity)context,model);
                        }
                    });
                    break;
                // State 7 (awaiting acceptance) can still be cancelled, as in state 0.
                case 7:
                    vh.state.setText("待接单");
                    vh.callAgain.setVisibility(View.VISIBLE);
                   //取消订单
                    vh.callAgain.setText("取消订单");
                    vh.callAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.cancelRemind(model.getId());
                        }
                    });
                    break;
                // State 8 (rejected) gets the same "call again" action as state 6.
                case 8:
                    vh.state.setText("已拒接");
                    vh.callAgain.setVisibility(View.VISIBLE);
                    vh.callAgain.setText("重新呼叫");
                    vh.callAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StepCallActivity.enterIn((Activity)context,model);
                        }
                    });
                    break;
            }
        } else {
            vh.state.setText("");
            vh.callAgain.setVisibility(View.GONE);
        }
        // Both addresses are rebound on every call, so they always match the current order.
        StringUtil.setTextForView(vh.startAddress,model.getStartAddress());
        StringUtil.setTextForView(vh.endAddress,model.getEndAddress());

        // Replaced on each bind so the id sent below belongs to this row's current order.
        vh.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, StepOrderDetailActivity.class);
                intent.putExtra("id",model.getId());
                // Started from the activity with request code 0, so StepOrderActivity receives the
                // result when the detail screen closes.
                activity.startActivityForResult(intent,0);
            }
        });
        return convertView;
    }

    /**
     * Holds the six child views found once when a row is inflated.
     */
    class ViewHolder {
        LinearLayout allLayout;
        TextView expectationGetTime;//期望取货时间
        TextView state; // 状态
        TextView startAddress; //起始地址
        TextView endAddress;//目的地址
        Button callAgain; //重新呼叫
    }
}
