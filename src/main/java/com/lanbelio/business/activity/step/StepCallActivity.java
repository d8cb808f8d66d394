/*
 * Screen for creating a new order or editing one passed in, covering start and end addresses,
 * expected pickup and arrival times, a memo and an optional chosen HamalBasicInfo, which is sent
 * to the server after validation. initView picks the mode: when enterIn supplied an order under
 * "change", the fields are prefilled and saving goes through editInfo and changeOrder as a PUT;
 * otherwise setInfo and saveOrder send a new order as a POST. Map screens and ChooseStepActivity
 * return their values through onActivityResult, and times come back from a date-time dialog into
 * pickOk. checkInfo gates both save paths, and the screen finishes only when the server reports
 * success.
 */
package com.lanbelio.business.activity.step;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbelio.frame.activity.CommonMapActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.model.fileManage.HamalBasicInfo;
import com.lanbelio.model.step.StepOrderInfo;
import com.lanbelio.suyuan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StepCallActivity extends BaseActivity implements DateTimePickListener{
	
	@InjectView(id=R.id.step_info_layout)
	private LinearLayout stepInfoLayout;
	@InjectView(id=R.id.step_view)
	private View stepView;
	@InjectView(id=R.id.call_step)
	private Button callStep;
	@InjectView(id=R.id.choose_call_step)
	private RadioButton chooseCallStep;
	@InjectView(id=R.id.choose_system_call)
	private RadioButton chooseSystemCall;
	@InjectView(id=R.id.step_info)
	private LinearLayout stepInfo;//选择的踩士信息
	// 踩士姓名
	@InjectView(id=R.id.step_name)
	private TextView stepName;
	// 踩士电话
	@InjectView(id=R.id.step_phone)
	private TextView stepPhone;
	// 出发地址
	@InjectView(id=R.id.start_address)
	private EditText startAddress;
	// 送达地址
	@InjectView(id=R.id.end_address)
	private EditText endAddress;
	// 期望取货时间
	@InjectView(id=R.id.expectation_get_time)
	private TextView expectationGetTime;
	@InjectView(id=R.id.expectation_get_timeLayout)
	private LinearLayout expectationGetTimeLayout;
	@InjectView(id=R.id.expectation_arrive_time)
	private TextView expectationArriveTime;
	@InjectView(id=R.id.expectation_arrive_timeLayout)
	private LinearLayout expectationArriveTimeLayout;
	@InjectView(id=R.id.memo)
	private EditText memo;
	@InjectView(id=R.id.to_map)
	private ImageView toMap;
	@InjectView(id=R.id.arrive_map)
	private ImageView arriveMap;
	@InjectView(id=R.id.save)
	private Button save;
	
	/**
	 * Parses the strings the picker hands to pickOk; text that doesn't match this pattern throws
	 * ParseException, which is printed, and the previous Date is kept.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private String formatDate = "yyyy-MM-dd HH:mm";

	private HamalBasicInfo hamalBasicInfo;
	private StepOrderInfo info;
	/**
	 * Replaced in initView by the "change" extra, which is null when the screen was opened without
	 * one; checkInfo relies on that null to choose create over edit.
	 */
	private StepOrderInfo changeInfo = new StepOrderInfo();
	/**
	 * Holds the layout id of the time row that opened the dialog, so pickOk knows which label and
	 * Date to update.
	 */
	private int whichOne;
	
	/**
	 * Null until picked or prefilled; checkInfo skips its time checks for null values, so an order
	 * can be sent without times.
	 */
	private Date getDate;
	private Date arriveDate;
	
	/**
	 * Opens this screen in edit mode; the STEP_CALL_AGAIN request code lets the caller recognise
	 * the result when finishWithNeedRefresh returns.
	 */
	public static void enterIn(Activity from, StepOrderInfo entity) {
		Intent intent = new Intent(from, StepCallActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("change", entity);
		intent.putExtras(bundle);
		from.startActivityForResult(intent, ConstantsFlag.STEP_CALL_AGAIN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.step_call);
	}

	@Override
	protected void setOnClickListener() {
		callStep.setOnClickListener(this);
		chooseCallStep.setOnClickListener(this);
		chooseSystemCall.setOnClickListener(this);
		expectationGetTimeLayout.setOnClickListener(this);
		expectationArriveTimeLayout.setOnClickListener(this);
		save.setOnClickListener(this);
		toMap.setOnClickListener(this);
		arriveMap.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		// The chosen HamalBasicInfo comes back under the LOOK_STEP request code and is shown by
		// showDetail.
		case R.id.call_step:
			Intent chooseIntent = new Intent(this, ChooseStepActivity.class);
			startActivityForResult(chooseIntent, ConstantsFlag.LOOK_STEP);
			break;
		case R.id.choose_call_step:
			// Only reveals the chooser row; a HamalBasicInfo chosen earlier is kept.
			stepInfoLayout.setVisibility(View.VISIBLE);
			break;
			
		case R.id.expectation_get_timeLayout:
			whichOne = R.id.expectation_get_timeLayout;
			setDate();
			break;
		case R.id.expectation_arrive_timeLayout:
			whichOne = R.id.expectation_arrive_timeLayout;
			setDate();
			break;
		case R.id.choose_system_call:
			// Dropping hamalBasicInfo means setInfo and editInfo leave robUserId unset for system
			// dispatch.
			stepInfoLayout.setVisibility(View.GONE);
			if(hamalBasicInfo!=null){
				stepInfo.setVisibility(View.GONE);
				stepView.setVisibility(View.GONE);
				hamalBasicInfo = null;
			}
			break;
		case R.id.save:
			checkInfo();
			break;
		// Both map buttons open the same screen; only the request code decides which address field
		// receives the returned "address".
		case R.id.to_map:
			Intent toMap = new Intent(this,CommonMapActivity.class);
			startActivityForResult(toMap, ConstantsFlag.TO_MAP);
			break;
		case R.id.arrive_map:
			Intent toArriveMap = new Intent(this,CommonMapActivity.class);
			startActivityForResult(toArriveMap, ConstantsFlag.ARRIVE_MAP);
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("呼叫踩士");
		stepInfoLayout.setVisibility(View.GONE);
		// Overwrites the field initializer, so changeInfo is non-null only in edit mode.
		changeInfo = (StepOrderInfo) getIntent().getSerializableExtra("change");
		if(changeInfo != null){
			StringUtil.setTextForView(memo, changeInfo.getMemo());
			StringUtil.setTextForView(startAddress, changeInfo.getStartAddress());
			StringUtil.setTextForView(endAddress, changeInfo.getEndAddress());
			StringUtil.setTextForView(expectationGetTime, DateUtils.formatMinute(changeInfo.getExpectationGetTime()));
			StringUtil.setTextForView(expectationArriveTime, DateUtils.formatMinute(changeInfo.getExpectationArriveTime()));
			// The resubmitted order loses its previous robUserId and cancelTime; robUserId is set
			// again only if a HamalBasicInfo is chosen on this screen.
			changeInfo.setRobUserId(null);
			changeInfo.setCancelTime(null);
			// Formatting with formatMinute and then parsing yields Dates that match the shown
			// labels. If the first parse fails, the second is skipped and both Dates can stay
			// null.
			SimpleDateFormat get = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			SimpleDateFormat arrive = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				getDate = get.parse(DateUtils.formatMinute(changeInfo.getExpectationGetTime()));
				arriveDate = arrive.parse(DateUtils.formatMinute(changeInfo.getExpectationArriveTime()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returned data is read only on RESULT_OK, so a cancelled chooser or map screen leaves the
		// current values untouched.
		switch (requestCode) {
		case ConstantsFlag.LOOK_STEP:// 呼叫踩士返回操作
			if (resultCode == Activity.RESULT_OK) {
				hamalBasicInfo = (HamalBasicInfo) data.getSerializableExtra("step");
				showDetail();
			}
			break;
		case ConstantsFlag.TO_MAP:// 出发地地图返回
			if (resultCode == Activity.RESULT_OK) {
				String address = data.getStringExtra("address");
				startAddress.setText(address);
			}
			break;
		case ConstantsFlag.ARRIVE_MAP:// 目的地地图返回
			if (resultCode == Activity.RESULT_OK) {
				String address = data.getStringExtra("address");
				endAddress.setText(address);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void reload() {

	}
	
	/**
	 * 设置日期
	 */
	public void setDate() {
		setTheme(android.R.style.Theme_DeviceDefault_Light);
		SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
		// The dialog always starts at the current time, not at a value chosen earlier.
		String curTime = sdf.format(new Date());// 当前时间
		DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
				this, curTime);
		dateTimePicKDialog.setListener(this);
		dateTimePicKDialog.dateTimePicKDialog(true, true);
	}
	
	/**
	 * 时间选择
	 */
	@Override
	public void pickOk(String date) {
		// If whichOne matches neither time row, the picked value is ignored.
		switch (whichOne) {
		case R.id.expectation_get_timeLayout:
			expectationGetTime.setText(date);
			try {
				getDate = sdf.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.expectation_arrive_timeLayout:
			expectationArriveTime.setText(date);
			try {
				arriveDate = sdf.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	/**
	 * 展示选择的踩士
	 */
	public void showDetail(){
		// Called after a LOOK_STEP result; a null selection hides both the info row and its view.
		if(hamalBasicInfo == null){
			stepInfo.setVisibility(View.GONE);
			stepView.setVisibility(View.GONE);
		}else{
			stepInfo.setVisibility(View.VISIBLE);
			stepView.setVisibility(View.VISIBLE);
			StringUtil.setTextForView(stepName, hamalBasicInfo.getName());
			StringUtil.setTextForView(stepPhone, hamalBasicInfo.getPhone());
		}
	}
	
	/**
	 * 检验数据
	 */
	public void checkInfo(){
		// Checks run in order and stop at the first failure: a call mode must be chosen, an
		// assignee is required for the direct call mode, then pickup and arrival times are
		// checked.
		if(!chooseCallStep.isChecked() && !chooseSystemCall.isChecked()){
			CommonToast.commonToast(this, "请选择呼叫模式");
			return;
		}
		
		if(chooseCallStep.isChecked() && hamalBasicInfo==null){
			CommonToast.commonToast(this, "请选择您所要指派的踩士");
			return;
		}
		
		Date now = new Date();
		// Rejects a pickup time closer to now than ConstantsFlag.FIVE_MIN milliseconds, including
		// any time already in the past.
		if(getDate!=null && getDate.getTime() - now.getTime() < ConstantsFlag.FIVE_MIN){
			CommonToast.commonToast(this, "请设置合适的期望取货时间");
			return;
		}
		
		// Arrival must be strictly after pickup: pickup 10:00 with arrival 10:00 is rejected, and
		// with arrival 10:01 it passes.
		if(arriveDate!=null && getDate!=null && ((getDate.after(arriveDate)) || getDate.equals(arriveDate))){
			CommonToast.commonToast(this, "期望送达时间不能早于期望取货时间");
			return;
		}
		
		// changeInfo is null only when no order was passed in, so this choice fixes the endpoint
		// and HTTP method.
		if(changeInfo == null){
			setInfo();
		}else{
			editInfo();
		}
	}
	
	/**
	 * 保存信息
	 */
	public void setInfo(){
		info = new StepOrderInfo();
		// Appending "" turns the Editable into a String, so an empty field is sent as "" rather
		// than null.
		info.setStartAddress(startAddress.getText()+"");
		info.setEndAddress(endAddress.getText()+"");
		info.setExpectationGetTime(getDate);
		info.setExpectationArriveTime(arriveDate);
		info.setMemo(memo.getText() + "");
		if(hamalBasicInfo != null){
			info.setRobUserId(hamalBasicInfo.getId());
		}
		saveOrder();
	}

	/** 保存下单信息*/
	private void saveOrder() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sets the JSON content type on the shared HttpUtil instance before the request, so the
		// order placed under "body" is posted as JSON.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		params.put("body", info);
		NetTool.getInstance().request(String.class, "/stepOrder/inputInfo",
				params, new NetToolCallBackWithPreDeal<String>(this) {
					@Override
					public void success(ConnResult<String> o, NetTool.NetAsyncTask task) {
						CommonToast.commonToast(StepCallActivity.this,
								o.getMsg());
						// The screen closes only on success; on failure it stays open with the
						// entered values so the user can save again.
						StepCallActivity.this.finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> o, NetTool.NetAsyncTask task) {
						CommonToast.commonToast(StepCallActivity.this,
								o.getMsg());
					}
					
				}, HttpUtil.HsltHttpRequestMethod.POST);
	}
	
	/**
	 * 修改信息
	 */
	private void editInfo(){
		changeInfo.setStartAddress(startAddress.getText()+"");
		changeInfo.setEndAddress(endAddress.getText()+"");
		changeInfo.setExpectationGetTime(getDate);
		changeInfo.setExpectationArriveTime(arriveDate);
		changeInfo.setMemo(memo.getText() + "");
		// Every edit is sent with state 0, whatever state the order had before.
		changeInfo.setState((short) 0);
		if(hamalBasicInfo != null){
			changeInfo.setRobUserId(hamalBasicInfo.getId());
		}
		changeOrder();
	}

	/** 修改下单信息*/
	private void changeOrder() {
		Map<String, Object> params = new HashMap<String, Object>();
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		params.put("body", changeInfo);
		// Uses the same "body" shape as saveOrder but a different path and PUT, and updates the
		// changeInfo passed in rather than a new object.
		NetTool.getInstance().request(String.class, "/stepOrder/editStepOrder",
				params, new NetToolCallBackWithPreDeal<String>(this) {
					@Override
					public void success(ConnResult<String> o, NetTool.NetAsyncTask task) {
						CommonToast.commonToast(StepCallActivity.this,
								o.getMsg());
						StepCallActivity.this.finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> o, NetTool.NetAsyncTask task) {
						CommonToast.commonToast(StepCallActivity.this,
								o.getMsg());
					}
					
				}, HttpUtil.HsltHttpRequestMethod.PUT);
	}
	
}
