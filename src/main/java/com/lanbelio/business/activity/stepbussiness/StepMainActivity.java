/*
 * A home screen with three tappable rows. One opens the personal center (StepMineActivity), and
 * the other two open the same FruitSendProductListActivity with a different "mark" extra.
 * setOnClickListener registers this activity as the listener for each row, and onSingleClick
 * dispatches on the tapped view's id.
 */
package com.lanbelio.business.activity.stepbussiness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanbelio.business.activity.fruitSendProduct.FruitSendProductListActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

public class StepMainActivity extends BaseActivity {

    @InjectView(id = R.id.user_center)
    private LinearLayout userCenter;//我的

    @InjectView(id = R.id.in_allow)
    private LinearLayout inAllow;//入场

    @InjectView(id = R.id.send_order)
    private LinearLayout sendOrder;//出场


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three row fields are bound to ids in this layout, so the layout must contain
        // user_center, in_allow and send_order.
        setContentView(R.layout.step_main_activity);
    }

    @Override
    protected void initView() {
        showTopTitle("首页");
    }

    @Override
    protected void setOnClickListener() {
        userCenter.setOnClickListener(this);//我的
        inAllow.setOnClickListener(this);//入场
        sendOrder.setOnClickListener(this);//出场
    }

    @Override
    public void onSingleClick(View v) {
        // An id with no case here falls through and does nothing; only the three rows registered
        // in setOnClickListener reach this method.
        switch (v.getId()) {
            case R.id.user_center:
                //我的
                openActivity(StepMineActivity.class);
                break;
            case R.id.in_allow:
                //入场
                Intent intent = new Intent(this, FruitSendProductListActivity.class);
                // The entry row and the exit row open the same list screen. It tells them apart
                // only by this int extra: 1 here and 3 for the exit row below.
                intent.putExtra("mark", 1);
                startActivity(intent);
                break;
            case R.id.send_order:
                //出场
                Intent intent1 = new Intent(this, FruitSendProductListActivity.class);
                intent1.putExtra("mark", 3);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void reload() {

    }
}
