/*
 * Shows one entry registration record and lets the user advance it through its server-side
 * workflow. enterIn serializes the record into the intent. onCreate reads it back and starts
 * periodic location fixes. initView sets role-based visibility and calls showDetail, which copies
 * the record's state and transport state into the fields `state` and `transtate` and labels the
 * buttons to match. onSingleClick reads those two fields to choose a PUT request. A successful
 * workflow change finishes the screen with a refresh. Starting transport stores the record id in
 * shared preferences and starts TimerService until transport ends or the request fails.
 */
package com.lanbelio.business.activity.intoplay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanbelio.business.activity.intoplay.adpter.SelectBatchesAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.frame.widget.TimerService;
import com.lanbelio.model.inoutmanage.ProductLogistics;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.modelVO.inoutmanage.RegisterInfoVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntoPlayDetailActivity extends BaseActivity {

	/**
	 * Opens this screen for a result with request code TOINTOPLAYDETAIL, passing the record under
	 * the key "detail" that onCreate reads back.
	 */
	public static void enterIn(Activity ctx,RegisterInfoVO vo){
		Intent intent = new Intent(ctx, IntoPlayDetailActivity.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable("detail", vo);
		intent.putExtras(bundle);
		ctx.startActivityForResult(intent, ConstantsFlag.TOINTOPLAYDETAIL);
	}
	
	/**
	 * Set once in onCreate and dereferenced by nearly every method, so the screen can only work
	 * when started with the "detail" extra.
	 */
	private RegisterInfoVO model;
	/**
	 * Replaced in onCreate by the record's batch list, which may be null; showDetail builds the
	 * adapter only when it is not.
	 */
	private List<ProductBatch> list = new ArrayList<ProductBatch>();
	private SelectBatchesAdapter adapter;
	
	@InjectView(id =R.id.driver_name)
	private TextView driverName;
	@InjectView(id =R.id.car_num)
	private TextView carNum;
	@InjectView(id =R.id.car_type)
	private TextView cartype;
	@InjectView(id =R.id.into_state)
	private TextView intoState;
	@InjectView(id =R.id.change_state)
	private Button go;
	@InjectView(id =R.id.start_transport)
	private Button changeTranstate;
	@InjectView(id =R.id.product_pici)
	private ListViewWithMostHeight listView;
	@InjectView(id =R.id.rejected_layout)
	private LinearLayout rejectLayout;
	@InjectView(id =R.id.rejected_reson)
	private TextView rejectReson;
	
	@InjectView(id =R.id.pay_state)
	private TextView paysState;
	@InjectView(id =R.id.into_pay)
	private TextView intoPay;
	@InjectView(id =R.id.total_charge)
	private TextView totalCharge;
	@InjectView(id =R.id.step_charge)
	private TextView stepCharge;
	@InjectView(id =R.id.load_charge)
	private TextView loadCharge;
	
	@InjectView(id =R.id.audit_layout)
	private LinearLayout auditLayout;
	@InjectView(id =R.id.change_pass)
	private Button pass;
	@InjectView(id =R.id.change_reject)
	private Button reject;
	@InjectView(id =R.id.ltotal_charge)
	private LinearLayout totalLinearCharge;
	@InjectView(id =R.id.step_charge_layout)
	private LinearLayout stepLinearCharge;
	@InjectView(id =R.id.load_charge_layout)
	private LinearLayout loadLinearCharge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.into_play_detail);
		model=(RegisterInfoVO) this.getIntent().getSerializableExtra("detail");
		list=model.getBatchs();
		// Location updates start as soon as the screen is created and run until onDestroy stops
		// the client.
		getMyLocation();
	}
	
	/**
	 * Copied from the record's transfer state in showDetail and left at its previous value
	 * (initially 0) when that is null; updateTranstate's callbacks move it to 2 or 3.
	 */
	private int transtate;
	@Override
	protected void setOnClickListener() {
		go.setOnClickListener(this);
		changeTranstate.setOnClickListener(this);
		pass.setOnClickListener(this);
		reject.setOnClickListener(this);
	}

	/**
	 * Workflow state copied from the record in showDetail; it decides which transition the main
	 * button requests.
	 */
	private int state;
	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.change_state:
			// showDetail shows this button only in states 5 and 8, so other values fall through
			// with no request.
			switch (state) {
			case 5://待称重缴费状态
				// A sampling flag of exactly 1 routes the record to TO_SAMPLING; null or any other
				// value goes straight to ENTER_ALLOW.
				if(model.getIsSampling()!=null&&model.getIsSampling().intValue()==1){//抽检办理抽检
					changeIntoState(ConstantsFlag.TO_SAMPLING);//需抽检的流程状态
				}else{
					changeIntoState(ConstantsFlag.ENTER_ALLOW);//进场准入
				}
				break;
			case 8://入库
				changeIntoState(ConstantsFlag.ENTERED);
				break;	
			}
			break;
		case R.id.start_transport:
			switch (transtate) {
			case 0:
			case 1://开始运输
				//判断权限
				AppManager.askPermissions(getActivity(),AppManager.LOCATION);
				// The permission request does not block, so if the fine-location grant is not yet
				// present this tap does nothing and the user has to tap again.
				if(!AppManager.havePermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION)){
					return;    
				}
				// A nonzero stored registration id means a transport is already running, and only
				// one may run at a time.
				if(WorkApplication.getmSpUtil().getRegistid()!=0){
					CommonToast.commonToast(this, "请先结束当前运输");
					return;
				}
				// The id is stored and TimerService started before the server answers; if the
				// request fails, the fail handler in updateTranstate clears both because transtate
				// is still 0 or 1.
				WorkApplication.getmSpUtil().setRegistid(model.getId());
				TimerService.getConnet(this);
				updateTranstate(2);
				break;
			case 2://结束运输
				// The stored id is reset to 0 only in the success callback, while the service is
				// stopped right away.
				updateTranstate(3);
				TimerService.stop(this);
				Intent service = new Intent(this,TimerService.class);  
				stopService(service);
				break;
			}
			break;	
		case R.id.change_pass:
			//审核通过
			changeIntoState(ConstantsFlag.TO_WEIGH_PAY);
			break;	
		case R.id.change_reject:
			//审核驳回
			changeIntoState(ConstantsFlag.EXAMINE_BACK);
			break;	
		}
	}

	/**
	 * Sends a PUT to /registerInfos/updateState with the record id and target state; on success it
	 * shows a toast and finishes with a refresh, and on failure the screen stays unchanged.
	 */
	public void changeIntoState(Integer state) {
		Map<String ,Object> params=new HashMap<String ,Object>();
		params.put("id", model.getId());
		params.put("state", state);
		NetTool.getInstance().request(String.class, "/registerInfos/updateState",params,
				new NetToolCallBackWithPreDeal<String>(this) {

					@Override
					public void success(ConnResult<String> result,
							NetTool.NetAsyncTask netAsyncTask) {
						CommonToast.commonToast(IntoPlayDetailActivity.this, "操作成功");
						finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> result, NetTool.NetAsyncTask netAsyncTask) {
					}
				}, HttpUtil.HsltHttpRequestMethod.PUT);
	}

	@Override
	protected void reload() {
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("进场记录详情");
		if(AppRoleSet.isDriver()){
			changeTranstate.setVisibility(View.VISIBLE);
		}else{
			changeTranstate.setVisibility(View.GONE);
		}
		// Audit buttons appear only for an employee holding "role001" on a record in state 1; pass
		// requests TO_WEIGH_PAY and reject requests EXAMINE_BACK.
		if(AppRoleSet.isEmploee()&&(model.getState().shortValue()==1)&&AppRoleSet.hasThisRole("role001")){
			auditLayout.setVisibility(View.VISIBLE);//准入审核，且登陆的人是有角色的
		}
		showDetail();
	}

	public void showDetail(){
		if(list!=null){
			adapter = new SelectBatchesAdapter(this, list,model.getState());
			listView.setAdapter(adapter);
		}
		StringUtil.setTextForView(driverName,model.getDriverName());
		StringUtil.setTextForView(carNum,model.getCarNumber());
		StringUtil.setTextForView(cartype,model.getCarTypeName());
		state=model.getState().intValue();
		// Payment status and fee rows are filled only for users who are not employees.
		if(!AppRoleSet.isEmploee()){
			// States below 6 count as unpaid and hide the fee totals; 6 and above show all three
			// fee rows.
			if(state<6){
				this.paysState.setText("未缴费");
				totalLinearCharge.setVisibility(View.GONE);
			}else{
				this.paysState.setText("已缴费");
				totalLinearCharge.setVisibility(View.VISIBLE);
				stepLinearCharge.setVisibility(View.VISIBLE);
				loadLinearCharge.setVisibility(View.VISIBLE);
			}
			// Fees are filled from state 5 upward; a null fee shows "￥0.0" because the double 0.00
			// concatenates as "0.0".
			if(state>=5){
				if(model.getDeposit()==null){
					this.totalCharge.setText("￥" + 0.00);
				}else{
					// The value is parsed to double, passed through BigDecimal, parsed again,
					// rounded by Math.round to a long and divided by 1.0, so a deposit of 12.6
					// shows as "￥13.0".
					this.totalCharge.setText("￥" + (Math.round(Double.parseDouble(""+BigDecimal.valueOf(Double.parseDouble(""+model.getDeposit())))))/1.0);
				}
				if(model.getStepFee()==null){
					this.stepCharge.setText("￥" + 0.00);
				}else{
					this.stepCharge.setText("￥" + (Math.round(Double.parseDouble(""+BigDecimal.valueOf(Double.parseDouble(""+model.getStepFee())))))/1.0);
				}
				if(model.getLoadFee()==null){
					this.loadCharge.setText("￥" + 0.00);
				}else{
					this.loadCharge.setText("￥" + (Math.round(Double.parseDouble(""+BigDecimal.valueOf(Double.parseDouble(""+model.getLoadFee())))))/1.0);
				}
			}else{
				totalLinearCharge.setVisibility(View.GONE);
			}
		}
		if(model.getTransferState()!=null){
			transtate=model.getTransferState().intValue();
		}
		// Each state gets a status label, and only states 5 and 8 make the main button visible
		// with an action label.
		switch (state) {
		case 0:
			this.intoState.setText("作废");
			go.setVisibility(View.GONE);
			break;
		case 1:
			this.intoState.setText("待审核");
			go.setVisibility(View.GONE);
			break;
		case 2:
			this.intoState.setText("审核驳回");
			go.setVisibility(View.GONE);
			rejectLayout.setVisibility(View.VISIBLE);
			StringUtil.setTextForView(rejectReson,model.getAuditReason());
			break;
		case 3:
			this.intoState.setText("待核对");
			go.setVisibility(View.GONE);
			break;
		case 4:
			this.intoState.setText("核对不通过");
			go.setVisibility(View.GONE);
			break;
		case 5:
			this.intoState.setText("待称重缴费");
			go.setVisibility(View.VISIBLE);
			go.setText("缴纳押金");
			break;
		case 6:
			this.intoState.setText("待抽检");
			go.setVisibility(View.GONE);
			break;
		case 7:
			this.intoState.setText("抽检不通过");
			go.setVisibility(View.GONE);
			break;
		case 8:
			this.intoState.setText("进场准入");
			go.setVisibility(View.VISIBLE);
			go.setText("一键入库");
			
			break;
		case 9:
			this.intoState.setText("已入库");
			go.setVisibility(View.GONE);
			break;
		}
		// Only transport states 1 and 2 keep the button; any other value, including 0 and 3, hides
		// it.
		switch (transtate) {//1是开始运输 2结束运输
		case 1:
			changeTranstate.setText("开始运输");
			break;
		case 2:
			changeTranstate.setText("结束运输");
			break;
		default:
			changeTranstate.setVisibility(View.GONE);
		}
	}

	



	/**
	 * Scan period in milliseconds passed to the location client (30 s).
	 */
	public static final int THIRTY_S  = 30000;//时间（毫秒）
	
	private BDLocation nowLocation;
	private ProductLogistics mModel = new ProductLogistics();//定位记录model
	private LocationClient locationClient = null;

	private void getMyLocation() {
		
		// This only warns; the client is started even with no location provider enabled.
		if(!MapofCarActivity.isGPSOpen(this)){
			CommonToast.commonToast(this, "请开启GPS");
		}
		locationClient = new LocationClient(this);    //声明LocationClient类
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Fixes use bd09ll coordinates, include an address, repeat every THIRTY_S and bypass the
		// cache.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(THIRTY_S);
		option.disableCache(true);
		//可选，设置定位模式，默认高精度
		//LocationMode.Hight_Accuracy：高精度；
		//LocationMode. Battery_Saving：低功耗；
		//LocationMode. Device_Sensors：仅使用设备；
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener(){
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Null fixes are ignored; otherwise the latest fix replaces nowLocation.
				if (location == null) {
					return;
				}

				IntoPlayDetailActivity.this.nowLocation = location;
				double currLatitude = location.getLatitude();
				double currLongitude = location.getLongitude();
				String address = location.getAddrStr();
			}
			
		});
		//开始定位
		locationClient.start();
	}

	private double currDistance;

	/**
	 * Posts mModel as a JSON body to /productLogistics/uploadLogistics after setting the content
	 * type on the shared HttpUtil; on success it stores the record id as the active registration.
	 */
	private void uploadData() {
		if(mModel==null){
			return;
		}
		
		Map<String ,Object> params=new HashMap<String ,Object>();
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		params.put("body",mModel);
		NetTool.getInstance().request(String.class, "/productLogistics/uploadLogistics", params,
				new NetToolCallBackWithPreDeal<String>(this) {

					@Override
					public void success(ConnResult<String> result,
							NetTool.NetAsyncTask netAsyncTask) {
						WorkApplication.getmSpUtil().setRegistid(model.getId());
					}

					@Override
					public void fail(ConnResult<String> result, NetTool.NetAsyncTask netAsyncTask) {
					}
				}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client is stopped only if it was started; the reference is then cleared.
		if(locationClient!=null && locationClient.isStarted()){
			locationClient.stop();
			locationClient = null;
		}
	}
	
	/**
	 * Sends a PUT to /registerInfos/updateTranState with the record id, the new transport state
	 * and the current workflow state.
	 */
	public void updateTranstate(Integer tranState) {
		Map<String ,Object> params=new HashMap<String ,Object>();
		params.put("id", model.getId());
		params.put("tranState", tranState);
		params.put("state", model.getState());
		NetTool.getInstance().request(String.class, "/registerInfos/updateTranState",params,
				new NetToolCallBackWithPreDeal<String>(this) {

					@Override
					public void success(ConnResult<String> result,
							NetTool.NetAsyncTask netAsyncTask) {
						// The branch depends on the local transtate, not on the requested value:
						// only 1 counts as a start and moves to 2; every other value takes the end
						// branch, clears the stored id, hides the button and sets 3.
						if(transtate==1){	
						CommonToast.commonToast(IntoPlayDetailActivity.this, "运输开始，正在上传地理位置，请不要退出程序");
						changeTranstate.setText("结束运输");
						transtate = 2;
						}else{
							WorkApplication.getmSpUtil().setRegistid(0);
							CommonToast.commonToast(IntoPlayDetailActivity.this, "运输结束");
						changeTranstate.setVisibility(View.GONE);
						transtate = 3;
						}
					}

					@Override
					public void fail(ConnResult<String> result, NetTool.NetAsyncTask netAsyncTask) {
						// A failure outside an active transport undoes the start by clearing the
						// stored id and stopping TimerService; a failed end request (transtate 2)
						// leaves both in place.
						if(transtate!=2){
							WorkApplication.getmSpUtil().setRegistid(0);
							TimerService.stop(IntoPlayDetailActivity.this);
							stopService(new Intent(IntoPlayDetailActivity.this,TimerService.class));
						}
					}
				}, HttpUtil.HsltHttpRequestMethod.PUT);
	}
}
