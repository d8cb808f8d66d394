/*
 * Form for creating a step authorization, built up in one shared CustomerAuthorization. Tapping
 * the person field opens ChooseStepActivity, and onActivityResult stores the chosen id and shows
 * the name. pickOk stores the wished receive date, and a text watcher copies the goal address on
 * every edit. The authorization button runs checkInfo, which needs a step id and a non-null
 * address before sendAuthorization posts the object as the request body. On success it calls
 * finishWithNeedRefresh.
 */
package com.lanbelio.business.activity.fruitSendProduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.business.activity.dealersituation.ChooseDealerActivity;
import com.lanbelio.business.activity.market.ShopsActivity;
import com.lanbelio.business.activity.step.ChooseStepActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.model.fileManage.HamalBasicInfo;
import com.lanbelio.model.fruitStepSendProduct.CustomerAuthorization;
import com.lanbelio.suyuan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 供货商新增订单授权
 *
 */
public class CustomerAddAuthorizationActivity extends BaseActivity implements DateTimePickListener {
	@InjectView(id = R.id.hand_person_three) private TextView handlePersonThree;
	@InjectView(id = R.id.wish_date) private TextView wishDate;
	@InjectView(id = R.id.goal_address) private EditText goalAddress;
	@InjectView(id = R.id.step) private TextView step;
	@InjectView(id = R.id.authorization)private Button authorization;
	/**
	 * Every form callback writes into this object, and sendAuthorization sends it as it stands.
	 */
	private CustomerAuthorization info = new CustomerAuthorization();
	/**
	 * Changes only when a parse succeeds, so a failed parse stores the previous value again, or
	 * null if none was parsed before.
	 */
	private Date infoTime;
	/**
	 * Used only to format the current time that is passed to the picker as its starting value;
	 * parsing uses sdf instead.
	 */
	private String formatDate = "yyyy-MM-dd HH:mm";
	/**
	 * Date-only pattern: parse reads from the start of the string and can ignore trailing text, so
	 * a picked value with a time part still parses to midnight of that day.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	@Override
	public void pickOk(String s) {
		// The picked text is shown as given even when parsing it fails.
		wishDate.setText(s);
		try {
			infoTime = sdf.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		info.setWishReceive(infoTime);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fruit_customer_authorization);
	}
	@Override
	protected void setOnClickListener() {
		// The person field opens the step chooser; its result is shown in the separate step text
		// view.
		handlePersonThree.setOnClickListener(this);
		wishDate.setOnClickListener(this);
		goalAddress.addTextChangedListener(new MyTextWatcher());
		authorization.setOnClickListener(this);
	}
	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.hand_person_three:
			chooseStep();
			break;
		case R.id.wish_date:
			setTheme(android.R.style.Theme_DeviceDefault_Light);
			SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
			String date = sdf.format(new Date());
			DateTimePickDialogUtil dt = new DateTimePickDialogUtil(this, date);
			dt.setListener(this);
			dt.dateTimePicKDialog(true, false);
			break;
		case R.id.authorization:
			checkInfo();
			break;
		}
	}
	/**
	 * Runs on every edit, so info always holds the field's current address and checkInfo never has
	 * to read the EditText.
	 */
	class MyTextWatcher implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			// toString never returns null, so this always passes. A cleared field stores null,
			// which the null check in checkInfo catches.
			if(null != str){
				info.setGoalAddress(str.isEmpty() ? null : str);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result of chooseStep must carry a "step" extra holding a HamalBasicInfo.
		if(requestCode == ConstantsFlag.CHOOSE_STEP && RESULT_OK == resultCode){
			HamalBasicInfo stepInfo = (HamalBasicInfo)data.getSerializableExtra("step");
            info.setStepId(stepInfo.getId());
            step.setText(stepInfo.getName());
            
		}
	}
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("添加踩士授权");
	}
	@Override
	protected void reload() {
	}
	
	/**
	 * 向服务器发送该授权
	 */
	protected void sendAuthorization() {
		Map<String, Object> param = new HashMap<String, Object>();
		// The content type is set on the shared HttpUtil instance before the request is issued.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		// The whole authorization object goes under the "body" key, including a wish date that may
		// still be null.
		param.put("body", info);
		NetTool.getInstance().request(String.class, "/stepCertification", param, new NetToolCallBackWithPreDeal<String>(this) {
			@Override
			public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(CustomerAddAuthorizationActivity.this, result.getMsg());
				finishWithNeedRefresh();
			}
			@Override
			public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(CustomerAddAuthorizationActivity.this, result.getMsg());
			}
		},HttpUtil.HsltHttpRequestMethod.POST);
	}
	
	
	/**
	 * 检查发送的信息是否合法
	 */
	private void checkInfo() {
		// Checks run in order, step first and then address, so only the first missing field is
		// reported; the wish date is not required.
		if(info.getStepId() == null){
			CommonToast.commonToast(getActivity(), "请选择踩士");
		}else if(info.getGoalAddress() == null){
			CommonToast.commonToast(getActivity(), "请填写目的地");
		}
		else{
			sendAuthorization();
		}
	}
	
	/**
	 * 写入门店信息。 
	 */
	private void writeStore(){
        Intent intent = new Intent(this, ShopsActivity.class);
        intent.putExtra("choose", true);
        startActivityForResult(intent, ConstantsFlag.STORE_INFO);
	}
	
	
	/**
	 * 选择经销商
	 */
	private void chooseDealer(){
		Intent intent = new Intent(getApplicationContext(), ChooseDealerActivity.class);
		startActivityForResult(intent, ConstantsFlag.CHOOSE_DEALER);
	}
	
	/**
	 * 选择踩士
	 */
	private void chooseStep(){
        Intent intent = new Intent(getActivity(), ChooseStepActivity.class);
        startActivityForResult(intent, ConstantsFlag.CHOOSE_STEP);
	}
}
