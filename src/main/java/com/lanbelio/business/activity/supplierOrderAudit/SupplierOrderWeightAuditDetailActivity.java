/*
 * Shows one supplier order weight-audit record. It takes the record id from the "id" intent extra
 * and sends a GET to /supplierOrderWeightAudit/getDetail. It fills the text views from the
 * returned object: the three weights are displayed doubled, and null amounts fall back to "0" or
 * to a placeholder text. The total fee is the other cost plus the service amount. A failed request
 * shows the server message in a toast.
 */
package com.lanbelio.business.activity.supplierOrderAudit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.supplierOrderManage.SupplierProductWeightAuditVo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/*========================
 * 核实阶段供应商订单详情
 * ========================*/
public class SupplierOrderWeightAuditDetailActivity extends BaseActivity {

	@InjectView(id = R.id.supplier_order_weight_audit_detail_name)
	private TextView name;
	@InjectView(id = R.id.supplier_order_weight_audit_detail_date)
	private TextView date;
	@InjectView(id = R.id.supplier_order_weight_audit_detail_state)
	private TextView state;
	@InjectView(id = R.id.supplier_order_weight_audit_detail_oweight)
	private TextView allWeight;
	@InjectView(id = R.id.supplier_order_weigth_audit_detail_nweight)
	private TextView netWeight;
	@InjectView(id = R.id.supplier_order_weight_audit_detail_dweight)
	private TextView deviationWeight;
	@InjectView(id = R.id.supplier_order_weight_audit_detail_otherfee)
	private TextView otherFee;
	@InjectView(id = R.id.supplier_order_weight_audit_detail_service_scale)
	private TextView serviceScale;
	@InjectView(id = R.id.supplier_order_weight_audit_detail_deviation)
	private TextView deviation;
	@InjectView(id = R.id.supplier_order_weight_audit_detail_servicefee)
	private TextView serviceFee;
	@InjectView(id = R.id.supplier_order_weight_audit_detail_allfee)
	private TextView allFee;

	/**
	 * Until the response arrives, this object carries only the id used for the request. The
	 * success callback replaces it with the server object.
	 */
	private SupplierProductWeightAuditVo auditVo = new SupplierProductWeightAuditVo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplier_order_weight_audit_detail);
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	public void onSingleClick(View v) {

	}

	@Override
	protected void initView() {
		showTopTitle("供应商订单核实详情信息");
		showTopBack();
		// A missing "id" extra gives 0, and that 0 is sent as the request id.
		auditVo.setId(getIntent().getLongExtra("id", 0L));
		getDetailInfo();
	}

	protected void getDetailInfo() {
		Map<String, Object> params = new HashMap<>();
		params.put("id", auditVo.getId());
		NetTool.getInstance().request(SupplierProductWeightAuditVo.class, "/supplierOrderWeightAudit/getDetail", params, new NetToolCallBackWithPreDeal<SupplierProductWeightAuditVo>(getActivity()) {
			@Override
			public void success(ConnResult<SupplierProductWeightAuditVo> res, NetTool.NetAsyncTask task) {
				try {
					auditVo = res.getObj();
					StringUtil.setTextForView(name,auditVo.getSupplierName());
					StringUtil.setTextForView(date,DateUtils.formatday(auditVo.getOrderDate()));
					// These checks map state 1, 2, 3 and 4 to fixed labels. Whatever they set is
					// overwritten just below by the server-supplied state name, so the view ends
					// up showing getStateName().
					if (auditVo.getState()==1){
						StringUtil.setTextForView(state,"待结算");
					}
					if (auditVo.getState()==3){
						StringUtil.setTextForView(state,"待进场");
					}
					if (auditVo.getState()==2){
						StringUtil.setTextForView(state,"已结算");
					}
					if (auditVo.getState()==4){
						StringUtil.setTextForView(state,"待出场");
					}

					StringUtil.setTextForView(state,auditVo.getStateName());
					// Each weight is shown multiplied by 2, keeping the BigDecimal scale; for
					// example, 12.5 is shown as "25.0". The total weight has no null check, so a
					// null value throws here and the catch skips every field after it.
					StringUtil.setTextForView(allWeight,auditVo.getTotalWeight().multiply(new BigDecimal("2")).toString());
					// A null net weight is shown as "0" rather than being doubled.
					if (auditVo.getTotalIn()==null){
						StringUtil.setTextForView(netWeight,"0");
					}else {
						StringUtil.setTextForView(netWeight,auditVo.getTotalIn().multiply(new BigDecimal("2")).toString());
					}
					if (auditVo.getDeviationWeight()==null){
						StringUtil.setTextForView(deviationWeight,"0");
					}else {
						StringUtil.setTextForView(deviationWeight,auditVo.getDeviationWeight().multiply(new BigDecimal("2")).toString());
					}

					// Each fee shows "0" when it is null, and otherwise the BigDecimal's toString.
					StringUtil.setTextForView(otherFee,auditVo.getOtherCost()==null ? "0" : auditVo.getOtherCost().toString());
					StringUtil.setTextForView(serviceFee,auditVo.getServiceAmount()==null ? "0" : auditVo.getServiceAmount().toString());
					// The total fee is other cost plus the service amount, with a null service
					// amount counted as zero; for example, 30 + 5.50 gives "35.50". When other
					// cost is null, the total shows "0" even if a service amount is present.
					if (auditVo.getOtherCost()==null){
						StringUtil.setTextForView(allFee,"0");
					}else {
						StringUtil.setTextForView(allFee,auditVo.getOtherCost().add(auditVo.getServiceAmount()==null ? BigDecimal.ZERO : auditVo.getServiceAmount()).toString());
					}
					// When the service rate or the tolerance is null, a text saying it is not yet
					// set is shown instead of a number.
					if (auditVo.getService()==null){
						StringUtil.setTextForView(serviceScale,"暂未确定服务费");
					}else {
						StringUtil.setTextForView(serviceScale,auditVo.getService().toString());
					}
					if (auditVo.getDeviation()==null){
						StringUtil.setTextForView(deviation,"暂未确定容差值");
					}else {
						StringUtil.setTextForView(deviation,auditVo.getDeviation().toString());
					}
				} catch (Exception e) {
					// An exception while filling the views is only printed, so the fields after
					// the failing one keep their layout text.
					e.printStackTrace();
				}
			}

			@Override
			public void fail(ConnResult<SupplierProductWeightAuditVo> res, NetTool.NetAsyncTask task) {
				// Failure leaves every field unchanged and shows the message carried in the failed
				// result.
				CommonToast.commonToast(SupplierOrderWeightAuditDetailActivity.this, res.getMsg());
			}
		}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	@Override
	protected void reload() {

	}
}
