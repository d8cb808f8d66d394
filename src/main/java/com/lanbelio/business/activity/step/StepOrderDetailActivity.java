/*
 * Loads one step order's details by the id in the launching intent, fills the text fields and
 * shows the pay-confirm and complaint buttons according to the order state. initView reads the id
 * and calls reload, which calls getStepOrderDetail; its success callback stores info, toggles the
 * buttons and then calls setInfo, which reads info. Confirming payment sends STEP_PAY_CONFIRM by
 * PUT and reloads on success so the buttons reflect the new state. The complaint button opens
 * OrderComplaintsActivity with the order id and an order type.
 */
package com.lanbelio.business.activity.step;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.step.StepOrderDetail;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 踩士订单详情
 * @ClassName: StepOrderDetailActivity 
 * @Description: 踩士订单详情
 */
public class StepOrderDetailActivity extends BaseActivity {
	
	// 订单号
    @InjectView(id = R.id.order_number)
	private TextView orderNumber;
	
	// 当前状态
    @InjectView(id = R.id.now_state)
	private TextView nowState;
	
	// 创建时间
    @InjectView(id = R.id.step_create_time)
	private TextView stepCreateTime;
	
	// 抢单人姓名
    @InjectView(id = R.id.step_name)
	private TextView stepName;
	
	// 抢单电话
    @InjectView(id = R.id.step_phone)
	private TextView stepPhone;
	
	// 起始地址
    @InjectView(id = R.id.start_address)
	private TextView startAddress;
	
	// 结束地址
    @InjectView(id = R.id.end_address)
	private TextView endAddress;
	
	// 预期取车时间
    @InjectView(id = R.id.expectation_get_time)
	private TextView expectationGetTime;
	
	// 预期到达时间
    @InjectView(id = R.id.expectation_arrive_time)
	private TextView expectationArriveTime;
	
	// 抢单时间
    @InjectView(id = R.id.rob_time)
	private TextView robTime;
	
	// 取车时间
    @InjectView(id = R.id.pickup_time)
	private TextView pickupTime;
	
	// 实际到达时间
    @InjectView(id = R.id.actual_time)
	private TextView actualTime;
	
	// 结单时间
    @InjectView(id = R.id.pay_time)
	private TextView payTime;
	
	// 取消时间
    @InjectView(id = R.id.cancel_time)
	private TextView cancelTime;
	
	// 备注
    @InjectView(id = R.id.memo)
	private TextView memo;
    
    //确认支付
	@InjectView(id = R.id.sure_pay_layout)
	private LinearLayout surePayLayout;
	@InjectView(id = R.id.sure_pay)
	private Button surePay;
	
	//订单投诉
	@InjectView(id = R.id.sure_complaints_layout)
	private LinearLayout sureComplaintsLayout;
	@InjectView(id = R.id.sure_complaints)
	private Button sureComplaints;
	/**订单详情信息 */
	private StepOrderDetail info;
	/**
	 * Read once in initView and used by the detail request, the pay confirmation and the complaint
	 * intent.
	 */
	private Long stepOrderId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.step_order_details);
	}

	@Override
	protected void setOnClickListener() {
		surePay.setOnClickListener(this);
		sureComplaints.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.sure_pay:// 确认支付
			updateOrderState();// 确认支付
			break;
		case R.id.sure_complaints:// 订单投诉
			Intent intent = new Intent(StepOrderDetailActivity.this, OrderComplaintsActivity.class);
			// stepOrderId is a Long object, so Java picks the Serializable overload of putExtra,
			// not the long one.
			intent.putExtra("complainOrderId", stepOrderId);
			// STEP_ORDER is a short, so the extra is stored as a short and the receiver must read it
			// as a short.
			intent.putExtra("orderType", ConstantsFlag.STEP_ORDER);
			startActivityForResult(intent, 0);	
			break;
			default:
				break;
		}
	}

	@Override
	protected void initView() {
		showTopBackRefresh();
		showTopTitle("踩士订单详情");
		// An intent without an "id" extra leaves the id at 0 and requests that id.
		stepOrderId = getIntent().getLongExtra("id", 0L);
		reload();
	}

	@Override
	protected void reload() {
		getStepOrderDetail();
	}

	private void getStepOrderDetail() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", stepOrderId);
		NetTool.getInstance().request(StepOrderDetail.class, "/stepOrder/selectStepOrderDetails", map,
				new NetToolCallBackWithPreDeal<StepOrderDetail>(this) {
					@Override
					public void success(ConnResult<StepOrderDetail> response, NetTool.NetAsyncTask task) {
						try {
							// info is stored before setInfo runs, because setInfo reads every
							// field from it.
							info = response.getObj();
							//确认支付
							if(info.getState()==ConstantsFlag.STEP_PAY_WAIT){
								surePayLayout.setVisibility(View.VISIBLE);
							}else{
								surePayLayout.setVisibility(View.GONE);
							}
							// 订单投诉
							if ((info.getState() != ConstantsFlag.STEP_WAIT_ROB && info.getState() != ConstantsFlag.STEP_CREATOR_CANCEL && info.getState() != ConstantsFlag.STEP_WAIT_RECEIPT)){
								sureComplaintsLayout.setVisibility(View.VISIBLE);
							} else {
								sureComplaintsLayout.setVisibility(View.GONE);
							}
							StepOrderDetailActivity.this.setInfo();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// On failure nothing changes, so the fields and buttons keep their previous
					// values.
					@Override
					public void fail(ConnResult<StepOrderDetail> response, NetTool.NetAsyncTask task) {
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}
	
	private void setInfo() {
		//订单号
		StringUtil.setTextForView(orderNumber, info.getOrderNumber());
		//当前状态
		List<Dict> stateDicts = WorkApplication.getmSpUtil().getDictInfo().getStepOrderState();
		// nowState gets the label of the dictionary entry whose value equals the order state; with
		// a null state or no match it keeps its previous text.
		for(int i=0;i<stateDicts.size();i++){
			int value = stateDicts.get(i).getValue();
			if(info.getState() != null && info.getState().intValue() == value){
				StringUtil.setTextForView(
						nowState,stateDicts.get(i).getLabel());
			}
		}
		
		//创建时间
		StringUtil.setTextForView(stepCreateTime,
				DateUtils.formatMinute(info.getCreateTime()));
		//抢单人姓名
		StringUtil.setTextForView(stepName,
				info.getRobName());
		//抢单电话
		StringUtil.setTextForView(stepPhone,
				info.getRobPhone());
		//起始地址
		StringUtil.setTextForView(startAddress,
				info.getStartAddress());
		//结束地址
		StringUtil.setTextForView(endAddress,
				info.getEndAddress());
		//预期取车时间
		StringUtil.setTextForView(expectationGetTime,
				DateUtils.formatMinute(info.getExpectationGetTime()));
		//预期到达时间
		StringUtil.setTextForView(expectationArriveTime,
				DateUtils.formatMinute(info.getExpectationArriveTime()));
		//抢单时间
		StringUtil.setTextForView(robTime,
				DateUtils.formatMinute(info.getRobTime()));
		//取车时间
		StringUtil.setTextForView(pickupTime,
				DateUtils.formatMinute(info.getPickupTime()));
		//实际到达时间
		StringUtil.setTextForView(actualTime,
				DateUtils.formatMinute(info.getActualTime()));
		//结单时间
		StringUtil.setTextForView(payTime,
				DateUtils.formatMinute(info.getPayTime()));
		//取消时间
		StringUtil.setTextForView(cancelTime,
				DateUtils.formatMinute(info.getCancelTime()));
		//备注
		StringUtil.setTextForView(memo,
				info.getMemo());
	}
	/**
	 * 确认支付
	 */
	private void updateOrderState() {
		// Success shows the server's message and reloads the details, which hides the pay row once
		// the state has left STEP_PAY_WAIT.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("orderId", stepOrderId);
		map.put("newState", ConstantsFlag.STEP_PAY_CONFIRM);
		NetTool.getInstance().request(StepOrderDetail.class,
				"/stepOrder/updateStepOrder", map,
				new NetToolCallBackWithPreDeal<StepOrderDetail>(this) {
					@Override
					public void success(
							ConnResult<StepOrderDetail> response,
							NetTool.NetAsyncTask task) {
						try {
							CommonToast.commonToast(StepOrderDetailActivity.this,
									response.getMsg());
							reload();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void fail(ConnResult<StepOrderDetail> result,
							NetTool.NetAsyncTask task) {
						CommonToast.commonToast(StepOrderDetailActivity.this,
								result.getMsg());
					}
				}, HttpUtil.HsltHttpRequestMethod.PUT);
	}
}
