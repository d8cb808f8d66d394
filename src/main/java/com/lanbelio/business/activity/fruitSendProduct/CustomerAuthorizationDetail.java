/*
 * Shows one authorization, passed in the intent's "info" bundle, read-only with a single action
 * button. The button label depends on the app role and the authorization state. Tapping it either
 * reports that no orders are bound yet (state 1) or opens AuthorizationToOrderListActivity with
 * the authorization id. initView calls getInfo first, because showButton and showInfo both read
 * the loaded object.
 */
package com.lanbelio.business.activity.fruitSendProduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.fruitStepSendProduct.CustomerAuthorization;
import com.lanbelio.suyuan.R;

/**
 * 展示踩士授权的详细信息
 *
 */
public class CustomerAuthorizationDetail extends BaseActivity{
	@InjectView(id = R.id.send_product)private Button sendProduct;
	@InjectView(id = R.id.customer)private TextView customer;
	@InjectView(id = R.id.state)private TextView state;
	@InjectView(id = R.id.create_date)private TextView createDate;
	@InjectView(id = R.id.step)private TextView step;
	@InjectView(id = R.id.wish_date)private TextView wishDate;
	@InjectView(id = R.id.goal_address)private TextView goalAddress;
	@InjectView(id = R.id.memo)private TextView memo;
	/**
	 * getInfo replaces this with the object from the intent, so the empty default lasts only until
	 * initView runs.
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
		switch (v.getId()) {
		case R.id.send_product:
			// getState must not be null, since shortValue is called on it; state 1 is the state
			// showInfo labels as awaiting pickup.
			if(1 == info.getState().shortValue()){
				CommonToast.commonToast(CustomerAuthorizationDetail.this, "该授权尚未绑定任何订单");
			}else{
				Intent intent= new Intent(this, AuthorizationToOrderListActivity.class);
				// Sent under the "authorizationId" key, which AuthorizationToOrderListActivity
				// reads with getLongExtra.
				intent.putExtra("authorizationId", info.getId());
				startActivity(intent);
			}
			break;
		}
	}
	@Override
	protected void initView() {
		getInfo();
		showTopBack();
		showTopTitle("踩士授权详情");	
		showInfo();
	}
	private void getInfo() {
		// Expects a bundle extra "info" whose "info" entry is a CustomerAuthorization; if that
		// bundle is missing, this line throws.
		info = (CustomerAuthorization) this.getIntent().getBundleExtra("info").get("info");
		showButton();
	}
	
	/**
	 * 判断app的权限并显示按钮的文字
	 */
	private void showButton(){
		// The step role gets the scan label in state 1 and the order-list label otherwise; the
		// customer check comes after, so its label wins if both roles are true.
		if(AppRoleSet.isStep()){
			if(1 == info.getState().shortValue()){
				sendProduct.setText("扫一扫");
			}else{
				sendProduct.setText("查看取货订单");
			}
		}
		if(AppRoleSet.isKehu()){
			sendProduct.setText("查看取货订单");
		}
	}
	private void showInfo() {
		StringUtil.setTextForView(customer, info.getCustomerName());
		StringUtil.setTextForView(step, info.getStepName());
		// These are separate ifs for states 1, 2 and 3 (awaiting pickup, in transit, received);
		// any other value leaves the state text as the layout set it.
		if(1 == info.getState().shortValue()){
			StringUtil.setTextForView(state, "待取货");
		}if(2 == info.getState().shortValue()){
			StringUtil.setTextForView(state, "运输中");
		}if(3 == info.getState().shortValue()){
			StringUtil.setTextForView(state, "已收货");
		}
		StringUtil.setTextForView(createDate, DateUtils.formatMinute(info.getCreateDate()));
		StringUtil.setTextForView(goalAddress, info.getGoalAddress());
		StringUtil.setTextForView(wishDate, DateUtils.formatMinute(info.getWishReceive()));
		StringUtil.setTextForView(memo,info.getMemo());
	}
	@Override
	protected void reload() {
	}

}
