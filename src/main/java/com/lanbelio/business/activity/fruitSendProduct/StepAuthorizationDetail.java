/*
 * Shows one authorization, passed in as the serialized "info" extra, with a single button whose
 * action depends on the user's role and the authorization's state. initView reads the extra first,
 * because showButton and showInfo both read its state. For the step role at state 1, the button
 * opens the scanner with request code 111. The decoded text is posted to
 * "/qRCodeConnect/scanQRCodeInfo", and the returned order opens TakeProductOkActivity along with
 * this authorization's id, after which this screen finishes. Otherwise the button opens
 * AuthorizationToOrderListActivity for the authorization id.
 */
package com.lanbelio.business.activity.fruitSendProduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelio.frame.activity.CustomScanActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.CameraCanUseUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.fruitStepSendProduct.CustomerAuthorization;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 授权详情
 *
 */

public class StepAuthorizationDetail extends BaseActivity {
    @InjectView(id = R.id.send_product)
    private Button sendProduct;
    @InjectView(id = R.id.create_date)
    private TextView createDate;
    @InjectView(id = R.id.customer)
    private TextView customer;
    @InjectView(id = R.id.goal_address)
    private TextView goalAddress;
    @InjectView(id = R.id.memo)
    private TextView memo;
    @InjectView(id = R.id.step)
    private TextView step;
    @InjectView(id = R.id.wish_date)
    private TextView wishDate;
    @InjectView(id = R.id.state)
    private TextView state;
    private String qrCode = "";
    /**
     * Replaced in getInfo by the object from the intent; this default instance is used only until
     * then.
     */
    private CustomerAuthorization info = new CustomerAuthorization();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fruit_step_authorization);
    }

    @Override
    protected void setOnClickListener() {
        sendProduct.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.send_product) {
            // State 1 is awaiting pickup, as mapped in showInfo. In that state the step role
            // gets the scanner. Other roles, and any other state, open the pickup orders for this
            // authorization.
            if (1 == info.getState().shortValue() && AppRoleSet.isStep()) {
                camara();
            } else {
                Intent intent = new Intent(this, AuthorizationToOrderListActivity.class);
                intent.putExtra("authorizationId", info.getId());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void initView() {
        // Must run before showInfo and before any click can happen, since both read info and its
        // state.
        getInfo();
        showTopBack();
        showTopTitle("授权详情");
        showInfo();
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful scanner result with decoded text leads to sendInfo. A picture with no
        // code comes back without "result_string".
        if (requestCode == 111 && resultCode == RESULT_OK && intent != null
                && intent.getStringExtra("result_string") != null) {
            qrCode = intent.getStringExtra("result_string");
            sendInfo();
        }
    }

    /**
     * 获取详情
     */
    private void getInfo() {
        // The extra needs a non-null state. showButton calls shortValue on it at once, which
        // throws on null.
        info = (CustomerAuthorization) getIntent().getSerializableExtra("info");
        showButton();
    }

    /**
     * 设置按钮文字
     */
    private void showButton() {
        // A role that is neither step nor customer keeps the text the layout gives the button.
        if (AppRoleSet.isStep()) {//踩士在待取货时可以扫一扫,否则查看取货订单
            if (1 == info.getState().shortValue()) {
                sendProduct.setText("扫一扫");
            } else {
                sendProduct.setText("查看取货订单");
            }
        }
        if (AppRoleSet.isKehu()) {//客户可以查看
            sendProduct.setText("查看取货订单");
        }
    }

    /**
     * 拍摄二维码
     */
    private void camara() {
        // If the camera can't be used, the user sees a toast and is sent to the app's settings
        // screen instead of the scanner.
        if (CameraCanUseUtils.isCameraCanUse()) {
            Intent intent = new Intent(getActivity(), CustomScanActivity.class);
            // The same request code 111 is checked in onActivityResult.
            startActivityForResult(intent, 111);
        } else {
            CommonToast.commonToast(getActivity(), "没相机权限，请先开启权限");
            CameraCanUseUtils.getAppDetailSettingIntent(getActivity());
            return;
        }
    }

    /**
     * 显示
     */
    private void showInfo() {
        StringUtil.setTextForView(customer, info.getCustomerName());
        StringUtil.setTextForView(step, info.getStepName());
        // States other than 1 to 3 leave the state view with the text the layout gave it.
        if (1L == info.getState().shortValue()) {//1.待取货，2.运输中，3.已收货
            StringUtil.setTextForView(state, "待取货");
        }
        if (2L == info.getState().shortValue()) {
            StringUtil.setTextForView(state, "运输中");
        }
        if (3L == info.getState().shortValue()) {
            StringUtil.setTextForView(state, "已收货");
        }
        // Both dates are formatted to the minute with DateUtils.formatMinute before they are
        // shown.
        StringUtil.setTextForView(createDate, DateUtils.formatMinute(info.getCreateDate()));
        StringUtil.setTextForView(goalAddress, info.getGoalAddress());
        StringUtil.setTextForView(wishDate, DateUtils.formatMinute(info.getWishReceive()));
        StringUtil.setTextForView(memo, info.getMemo());
    }

    private void sendInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("content", qrCode);
        map.put("type", 12);
        NetTool.getInstance().request(CustomerSendProduct.class, "/qRCodeConnect/scanQRCodeInfo", map, new NetToolCallBackWithPreDeal<CustomerSendProduct>(this) {
            @Override
            public void success(ConnResult<CustomerSendProduct> result, NetTool.NetAsyncTask task) {
                Intent intent = new Intent(StepAuthorizationDetail.this, TakeProductOkActivity.class);
                // TakeProductOkActivity reads the returned order in getInfo and the authorization
                // id in sendInfo. Finishing here removes this screen from the back stack.
                intent.putExtra("info", result.getObj());
                intent.putExtra("authorizationId", info.getId());
                startActivity(intent);
                finish();
            }

            @Override
            public void fail(ConnResult<CustomerSendProduct> result, NetTool.NetAsyncTask task) {
                // On failure this screen stays open, so the user can scan again.
                CommonToast.commonToast(StepAuthorizationDetail.this, result.getMsg());
            }
        });
    }
}
