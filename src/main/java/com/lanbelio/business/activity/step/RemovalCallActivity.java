/*
 * Screen that creates a new handling order or edits one passed in by another screen. initView
 * fills the parallel car-type lists from the stored dictionary and, when an order arrives under
 * the "change" extra, pre-fills the form from it. The user then picks a call mode, a company
 * (ChooseRemovalActivity), an unloading address (CommonMapActivity) and two times through one
 * shared picker callback. Save runs checkInfo, which hands off to setInfo and saveOrder (POST)
 * when no order was passed, or to editInfo and changeOrder (PUT) when one was. State shared across
 * these steps: arriveDate, finishDate, carTypeCode, handlingCompanyInfo and whichOne.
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
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.step.StepHandlingCompany;
import com.lanbelio.model.step.StepHandlingOrder;
import com.lanbelio.model.system.Dict;
import com.lanbelio.suyuan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 类名：呼叫搬运页面<br>
 * 新建或修改搬运单
 */
public class RemovalCallActivity extends BaseActivity implements DateTimePickListener{

	@InjectView(id = R.id.call_removal)
	private Button callRemoval;

	@InjectView(id = R.id.choose_call_removal)
	private RadioButton chooseCallRemoval;

	@InjectView(id = R.id.choose_system_call)
	private RadioButton chooseSystemCall;

	@InjectView(id = R.id.car_typeLayout)
	private LinearLayout carTypeLayout;


	@InjectView(id = R.id.car_type)
	private TextView carType;

	@InjectView(id = R.id.expectation_arrive_timeLayout)
	private LinearLayout expectationArriveTimeLayout;


	@InjectView(id = R.id.expectation_arrive_time)
	private TextView expectationArriveTime; // 期望到达时间

	@InjectView(id = R.id.expectation_finish_timeLayout)
	private LinearLayout expectationFinishTimeLayout;

	@InjectView(id = R.id.expectation_finish_time)
	private TextView expectationFinishTime; // 期望完成时间

	@InjectView(id = R.id.memo)
	private EditText memo; // 备注

	@InjectView(id = R.id.save)
	private Button save;
	
	@InjectView(id = R.id.removal_info_layout)
	private LinearLayout removalInfoLayout;
	
	@InjectView(id = R.id.removal_name)
	private TextView removalName;
	
	@InjectView(id = R.id.head_name)
	private TextView headName;
	
	@InjectView(id = R.id.removal_phone)
	private TextView removalPhone;
	
	@InjectView(id = R.id.removal_info)
	private LinearLayout removalInfo;

	@InjectView(id = R.id.removal_view)
	private View removalView;
	
	@InjectView(id = R.id.unloading_address)
    private EditText unloadingAddress; //卸货地址
	
	@InjectView(id = R.id.down_map)
	private ImageView chooseAddress;

	/**
	 * Used by pickOk to turn the picker's text back into a Date, so the picker must return text in
	 * this minute-level pattern.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private Date arriveDate;
	
	private Date finishDate;
	
	/**
	 * Holds the layout id of the time row last tapped, so the single pickOk callback knows which
	 * of the two times to fill.
	 */
	private int whichOne;

	private String formatDate = "yyyy-MM-dd HH:mm";
	
	/**
	 * Stays null until the user picks a car type or initView pre-fills one from the incoming
	 * order.
	 */
	private Integer carTypeCode ;
	
	private StepHandlingOrder info;

	/**
	 * initView replaces this with the "change" extra. It becomes null when no order was passed,
	 * and checkInfo treats null as create mode.
	 */
	private StepHandlingOrder changeInfo = new StepHandlingOrder();

	/**
	 * The company the order is assigned to. Set only from the chooser's result and cleared when
	 * system call is selected.
	 */
	private StepHandlingCompany handlingCompanyInfo;
	
	private List<Dict> dictlist;
	
	private List<String> carTypeLabels = new ArrayList<String>();
	
	private List<Integer> carTypeCodes = new ArrayList<Integer>();
     
	/**
	 * Sends the order under the key "change" that initView reads back. The caller gets the outcome
	 * in its own onActivityResult under REMOVAL_CALL_AGAIN.
	 */
	public static void enterIn(Activity activity,StepHandlingOrder change) {

		Intent intent = new Intent(activity, RemovalCallActivity.class);

		Bundle b = new Bundle();
		b.putSerializable("change", change);
		intent.putExtras(b);

		activity.startActivityForResult(intent, ConstantsFlag.REMOVAL_CALL_AGAIN);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** 设置contentView **/
		setContentView(R.layout.removal_call);
	}

	@Override
	protected void setOnClickListener() {
		callRemoval.setOnClickListener(this);
		chooseCallRemoval.setOnClickListener(this);
		chooseSystemCall.setOnClickListener(this);
		carTypeLayout.setOnClickListener(this);
		expectationArriveTimeLayout.setOnClickListener(this);
		expectationFinishTimeLayout.setOnClickListener(this);
		save.setOnClickListener(this);
		chooseAddress.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		// The chooser's answer comes back in onActivityResult under LOOK_REMOVAL, which stores it
		// and calls showDetail.
		case R.id.call_removal:
			Intent removalIntent = new Intent(RemovalCallActivity.this, ChooseRemovalActivity.class);
			
			startActivityForResult(removalIntent, ConstantsFlag.LOOK_REMOVAL);
			
			break;
		case R.id.car_typeLayout:
			chooseCarType();
			break;
		// The two radio buttons only show or hide the company panel here. checkInfo reads their
		// checked state when saving.
		case R.id.choose_call_removal:
			removalInfoLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.choose_system_call:
			removalInfoLayout.setVisibility(View.GONE);
			if (handlingCompanyInfo!=null) {
				removalInfo.setVisibility(View.GONE);
				removalView.setVisibility(View.GONE);
				// The company is cleared, so setInfo and editInfo send no assignee for it.
				handlingCompanyInfo = null;
			}
			break;
		case R.id.down_map:
			Intent sendIntent = new Intent(this, CommonMapActivity.class);
			startActivityForResult(sendIntent, ConstantsFlag.DOWN_MAP);
			break;
		// whichOne must be set before setDate opens the dialog, because pickOk reads it to pick
		// the target field.
		case R.id.expectation_arrive_timeLayout:
			whichOne = R.id.expectation_arrive_timeLayout;
			setDate();
			break;
		case R.id.expectation_finish_timeLayout:
			whichOne = R.id.expectation_finish_timeLayout;
			setDate();
			break;
		case R.id.save:
			checkInfo();
			break;
		default:
			break;
		}
	}




	/**
	 * Shows the dictionary labels. The chosen position sets both the visible label and
	 * carTypeCode.
	 */
	private void chooseCarType() {

		ListDialogListener listener = new ListDialogListener() {

			@Override
			public void click(int i) {
				// An out-of-range index is caught before carTypeCode changes, and the dialog is
				// dismissed either way.
				try {
					/** 点击事件 **/
					carType.setText(carTypeLabels.get(i));
					carTypeCode = carTypeCodes.get(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();
			}

		};
		/** 打开弹出列表 **/
		ListDialogUtil.showMsgDialog("请选择车辆类型", carTypeLabels, this, listener);

	}
	

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("呼叫搬运");
		removalInfoLayout.setVisibility(View.GONE);
		
		dictlist = WorkApplication.getmSpUtil().getDictInfo().getCarType();
		// carTypeLabels and carTypeCodes are parallel lists. The index returned by the dialog
		// selects the label from one and the code from the other.
		for (int i = 0; i < dictlist.size(); i++) {
			carTypeLabels.add(dictlist.get(i).getLabel());
			carTypeCodes.add(dictlist.get(i).getValue());
		}
		// getSerializableExtra returns null when the extra is absent. That null switches the whole
		// screen into create mode.
		changeInfo = (StepHandlingOrder) getIntent().getSerializableExtra("change");
		if (changeInfo != null)  {
			StringUtil.setTextForView(memo,changeInfo.getMemo());
			StringUtil.setTextForView(unloadingAddress,changeInfo.getUnloadingAddress());
			if (changeInfo.getCarType()!=null) {
				// Codes 1 to 3 get fixed labels here rather than dictionary labels. Any other code
				// leaves carTypeCode null and the label untouched, so checkInfo still needs a car
				// type before saving.
				switch (changeInfo.getCarType().intValue()) {
				case 1:
					carType.setText("大车");
					carTypeCode = 1;
					break;
				case 2:
					carType.setText("中车");
					carTypeCode = 2;
					break;
				case 3:
					carType.setText("小车");
					carTypeCode = 3;
					break;
				default:
					break;
				}
			}

			StringUtil.setTextForView(expectationArriveTime,DateUtils.formatMinute(changeInfo.getExpectationArriveTime()));
			StringUtil.setTextForView(expectationFinishTime,DateUtils.formatMinute(changeInfo.getExpectationFinishTime()));
			// The old assignee and cancel time are dropped. An edited order is sent without an
			// assignee unless a company is chosen again before saving.
			changeInfo.setRobUserId(null);
			changeInfo.setCancelTime(null);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// Formatting to minutes and parsing back gives Dates with no seconds, matching what
			// pickOk produces. If the arrive step throws, the finish step is skipped and both
			// Dates keep their previous values.
			try {
				arriveDate = sdf.parse(DateUtils.formatMinute(changeInfo.getExpectationArriveTime()));
				finishDate = sdf2.parse(DateUtils.formatMinute(changeInfo.getExpectationFinishTime()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Results other than RESULT_OK leave the form unchanged. The map screen's "address" text
		// overwrites any typed unloading address.
		switch (requestCode) {
		case ConstantsFlag.LOOK_REMOVAL:
			if (resultCode==RESULT_OK) {
				handlingCompanyInfo = (StepHandlingCompany) data.getSerializableExtra("removal");
				showDetail();
			}
			break;
		case ConstantsFlag.DOWN_MAP:
			if (resultCode==RESULT_OK) {
				String address = data.getStringExtra("address");
				unloadingAddress.setText(address);
			}
			break;
		default:
			break;
		}
	}

	
	/**
	 * Null hides the company card and its divider, so the same method serves both clearing and
	 * showing a selection.
	 */
	public void showDetail(){
		if (handlingCompanyInfo==null) {
			removalInfo.setVisibility(View.GONE);
			removalView.setVisibility(View.GONE);
		}else{
			removalInfo.setVisibility(View.VISIBLE);
			removalView.setVisibility(View.VISIBLE);
			StringUtil.setTextForView(removalName, handlingCompanyInfo.getCompanyName());
			StringUtil.setTextForView(headName, handlingCompanyInfo.getHeadName());
			StringUtil.setTextForView(removalPhone, handlingCompanyInfo.getPhone());
		}
	}
	
	/**
	 * The dialog opens at the current time, formatted to the minute with the same pattern that
	 * pickOk parses.
	 */
	public void setDate(){
	     setTheme(android.R.style.Theme_DeviceDefault_Light);
	     SimpleDateFormat   sdf = new   SimpleDateFormat(formatDate);
		 String dateTime = sdf.format(new Date());
		 DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(this,dateTime);
		 dateTimePickDialog.setListener(this);
		 dateTimePickDialog.dateTimePicKDialog(true, true);
	 }

	@Override
	public void pickOk(String date) {
		// The label always takes the picked text. On a ParseException the matching Date keeps its
		// earlier value, and checkInfo validates that Date, not the label.
		switch (whichOne) {
		case R.id.expectation_arrive_timeLayout:
			expectationArriveTime.setText(date);
			try {
				arriveDate = sdf.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.expectation_finish_timeLayout:
			expectationFinishTime.setText(date);
			try {
				finishDate = sdf.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;

		}
	}
	/**
	 * Checks run in a fixed order: mode, company when manually assigned, car type, arrive time,
	 * then time order. The first failure shows a toast and stops the save.
	 */
	public void checkInfo(){
		if (!chooseCallRemoval.isChecked()&&!chooseSystemCall.isChecked()) {
			CommonToast.commonToast(RemovalCallActivity.this, "请选择呼叫模式");
			return;
		}
		if (chooseCallRemoval.isChecked()&&handlingCompanyInfo==null) {
			CommonToast.commonToast(RemovalCallActivity.this, "请选择您所要指派的搬运公司");
			return;
		}
		if(StringUtil.isNull(carType.getText().toString().trim())){
			CommonToast.commonToast(RemovalCallActivity.this, "请选择车辆类型");
			return;
		}
		// The difference is in milliseconds and is compared with ConstantsFlag.FIVE_MIN. If no
		// arrive time was picked, the check is skipped.
		Date date = new Date();

		// 期望到达时间至少在5分钟之后
		if (arriveDate!=null&&arriveDate.getTime()-date.getTime()<ConstantsFlag.FIVE_MIN) {
			CommonToast.commonToast(RemovalCallActivity.this, "请设置合适的期望到达时间");
			return;
		}

		// Runs only when both times are set. Equal times are rejected, so an arrive time of 10:00
		// with a finish time of 10:00 fails, while a finish time of 10:01 passes.
		if (finishDate!=null&&arriveDate!=null) {
			if (arriveDate.after(finishDate)||arriveDate.equals(finishDate)) {
				CommonToast.commonToast(RemovalCallActivity.this, "期望卸货完成时间不能早于期望到达时间");
				return;
			}
		}
		// A non-null changeInfo means an order was passed in, so it is updated rather than a new
		// one created.
		if (changeInfo==null) {
			setInfo();
		}else{
			editInfo();
		}
		
	}

	/**
	 * Appending "" turns each Editable into a String, so an empty field is sent as an empty
	 * string, not null. In system-call mode robUserId is left unset.
	 */
	public void setInfo(){
		info = new StepHandlingOrder();
		info.setUnloadingAddress(unloadingAddress.getText()+"");
		// carTypeCode is never null here, because checkInfo rejects an empty car type label and that
		// label is only ever filled in together with carTypeCode.
		info.setCarType(carTypeCode.shortValue());
		info.setExpectationArriveTime(arriveDate);
		info.setExpectationFinishTime(finishDate);
		info.setMemo(memo.getText()+"");
		if (handlingCompanyInfo!=null) {
			info.setRobUserId(handlingCompanyInfo.getId());
		}
		saveOrder();
	}
	/**
	 * The content type is set on the shared HttpUtil instance before each request. The order goes
	 * under the "body" key. On success the screen closes through finishWithNeedRefresh; on failure
	 * it stays open with its inputs intact.
	 */
	private void saveOrder() {
		Map<String, Object> data = new HashMap<String, Object>();
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		data.put("body", info);
		NetTool.getInstance().request(String.class, "/handlingOrder/inputInfo", data, new NetToolCallBackWithPreDeal<String>(this) {
			@Override
			public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(RemovalCallActivity.this, result.getMsg());
				finishWithNeedRefresh();
			}
			@Override
			public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(RemovalCallActivity.this, result.getMsg());

			}
		}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	/**
	 * The edited order's state is reset to 0 on every resubmit. Fields not set here keep the
	 * values from the order passed in.
	 */
	private void editInfo(){
		changeInfo.setUnloadingAddress(unloadingAddress.getText()+"");
		changeInfo.setCarType(carTypeCode.shortValue());
		changeInfo.setExpectationArriveTime(arriveDate);
		changeInfo.setExpectationFinishTime(finishDate);
		changeInfo.setMemo(memo.getText()+"");
		changeInfo.setState((short) 0);
		if (handlingCompanyInfo!=null) {
			changeInfo.setRobUserId(handlingCompanyInfo.getId());
		}
		changeOrder();
	}

	/**
	 * Same request shape as saveOrder, but sent with PUT to the edit endpoint, carrying the
	 * original order's other fields.
	 */
	private void changeOrder(){
		Map<String, Object> data = new HashMap<String, Object>();
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		data.put("body", changeInfo);
		NetTool.getInstance().request(String.class, "/handlingOrder/editHandlingOrder", data, new NetToolCallBackWithPreDeal<String>(this) {
			@Override
			public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(RemovalCallActivity.this, result.getMsg());
				finishWithNeedRefresh();
			}
			@Override
			public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(RemovalCallActivity.this, result.getMsg());
			}
		}, HttpUtil.HsltHttpRequestMethod.PUT);
	}
	
	@Override
	protected void reload() {
		
	}

}
