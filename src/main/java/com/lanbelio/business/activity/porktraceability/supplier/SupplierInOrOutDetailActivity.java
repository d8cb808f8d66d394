/*
 * Shows one meat entry/exit record of a supplier. enterIn passes the list's MeatInOutRecordVO
 * under "detail", initView reads it back, and getDetailInfo fetches the full record by its id.
 * Only a successful response with a non-null payload triggers showBaseInfo. It fills times, plate,
 * weights, deposit, service charge and memo from the fetched detailModel, but driver and operator
 * names from the row passed in. A failed request leaves every view with its layout default.
 */
package com.lanbelio.business.activity.porktraceability.supplier;

import android.app.Activity;
import android.content.Intent;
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
import com.lanbelio.modelVO.meatSupplier.MeatInOutRecordVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 供应商肉类进出场详情
 *
 */
public class SupplierInOrOutDetailActivity extends BaseActivity {

     /**接口返回的进出场详情*/
    private MeatInOutRecordVO detailModel;
     /**列表传入的进出场记录*/
    private MeatInOutRecordVO model;
    @InjectView(id = R.id.in_time)
    private TextView in_time;//进场时间
    @InjectView(id = R.id.out_time)
    private TextView out_time;//出场时间
    @InjectView(id = R.id.car_number)
    private TextView car_number;//车牌号
    @InjectView(id = R.id.in_weight)
    private TextView in_weight;//毛重
    @InjectView(id = R.id.out_weight)
    private TextView out_weight;//皮重
    @InjectView(id = R.id.net_weight)
    private TextView net_weight;//净重
    @InjectView(id = R.id.deposit)
    private TextView deposit;//预缴款
    @InjectView(id = R.id.service_charge)
    private TextView service_charge;//服务费
    @InjectView(id = R.id.driver_name)
    private TextView driver_name;//驾驶员
    @InjectView(id = R.id.driverMobile)
    private TextView driverMobile;//电话
    @InjectView(id = R.id.in_operator)
    private TextView in_operator;//入场操作员
    @InjectView(id = R.id.out_operator)
    private TextView out_operator;//出场操作员
    @InjectView(id = R.id.memo)
    private TextView memo;//备注信息
    
    /**
     * 普通跳转方式
     *
     * @param activity 上下文
     * @param model    数据
     */
    public static void enterIn(Activity activity, MeatInOutRecordVO model) {
        Intent intent = new Intent(activity, SupplierInOrOutDetailActivity.class);
        Bundle bundle = new Bundle();
        // The extra key "detail" must match the one initView reads back.
        bundle.putSerializable("detail", model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_in_or_out_detail);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View v) {

    }


    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("肉类进出场详情");

        // Must be set before getDetailInfo, which reads the id from this model.
        model = (MeatInOutRecordVO) this.getIntent().getSerializableExtra("detail");
        getDetailInfo();
    }

    @Override
    protected void reload() {

    }
    
    private void getDetailInfo() {
        Map<String, Object> pa = new HashMap<String, Object>();
        // Sent as "id" in a GET to the supplier meat in/out detail path.
        pa.put("id", model.getId());
        // 请求网络获取进出场详情
        NetTool.getInstance().request(MeatInOutRecordVO.class, "/meatOrder/getSuppMeatInOutDetail", pa,
                new NetToolCallBackWithPreDeal<MeatInOutRecordVO>(SupplierInOrOutDetailActivity.this) {
                    @Override
                    public void success(ConnResult<MeatInOutRecordVO> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // showBaseInfo is called only from here, so detailModel is non-null
                        // whenever it runs.
                        if (connResult.getObj() != null) {
                            detailModel = connResult.getObj();// 记录返回结果
                            showBaseInfo();
                        }
                    }

                    @Override
                    public void fail(ConnResult<MeatInOutRecordVO> connResult, NetTool.NetAsyncTask netAsyncTask) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }
    
    private void showBaseInfo() {
    	// Each field is written only when its value is non-null, so a missing value leaves the
    	// layout's default text.
    	if(detailModel.getLicense() != null){
    		StringUtil.setTextForView(car_number, detailModel.getLicense());//车牌号码
    	}
    	
    	if(detailModel.getInTime() != null){
    		// Entry and exit times are passed through DateUtils.formatday before display.
    		StringUtil.setTextForView(in_time, DateUtils.formatday(detailModel.getInTime()));//入场时间
    	}
    	
    	if(detailModel.getOutTime() != null){
    		StringUtil.setTextForView(out_time, DateUtils.formatday(detailModel.getOutTime()));//出场时间
    	}

    	if(detailModel.getInWeight() != null){
    		StringUtil.setTextForView(in_weight, detailModel.getInWeight().toString());//毛重
    	}
    	
    	if(detailModel.getOutWeight() != null){
    		StringUtil.setTextForView(out_weight, detailModel.getOutWeight().toString());//皮重
    	}
    	
    	// Net weight is shown as returned in the record, not computed from gross and tare here.
    	if(detailModel.getNetWeight() != null){
    		StringUtil.setTextForView(net_weight, detailModel.getNetWeight().toString());//净重
    	}
    	
    	if(detailModel.getPledge() != null){
    		StringUtil.setTextForView(deposit, detailModel.getPledge().toString());//预缴款
    	}
    	
    	if(detailModel.getServiceCharge() != null){
    		StringUtil.setTextForView(service_charge, detailModel.getServiceCharge().toString());//服务费
    	}
    	
    	// Driver and operator names come from the list row model, not from the fetched record.
    	if(model.getDriverName() != null){
    		StringUtil.setTextForView(driver_name, model.getDriverName());//驾驶员
       	}
    	
    	if(model.getDriverMobile() != null){
    		StringUtil.setTextForView(driverMobile, model.getDriverMobile());//电话
       	}
    	
    	if(model.getInOptionUserName() != null){
    		StringUtil.setTextForView(in_operator, model.getInOptionUserName());//入场操作员
    	}
    	
    	if(model.getOutOptionUserName() != null){
    		StringUtil.setTextForView(out_operator, model.getOutOptionUserName());//出场操作员
    	}
    	
    	// The memo, like the weights above, comes from the fetched record.
    	if(detailModel.getMemo() != null){
    		StringUtil.setTextForView(memo, detailModel.getMemo());//备注信息
    	}
    }
}
