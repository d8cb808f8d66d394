/*
 * Shows one online meat order. enterIn packs the list row's OnlineOrderInfoVO into the intent
 * under "detail". initView reads it back and calls getDetailInfo, which requests the order detail
 * by the row's id. Whether the success or the fail callback fires, showBaseInfo then fills the
 * text views, reading every value from the row passed in; the response is only kept in
 * detailModel. initView must set model before any of this, because both the request and the
 * display read it.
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
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.meatSupplier.OnlineOrderDetails;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderInfoVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线订单详情
 *
 */
public class MeatOnlineOrdersDetailActivity extends BaseActivity {

     /**接口返回的订单详情*/
    private OnlineOrderDetails detailModel;
     /**列表传入的订单信息*/
    private OnlineOrderInfoVO model;
    @InjectView(id = R.id.order_num)
    private TextView orderNum;//订单号
    @InjectView(id = R.id.name)
    private TextView name;//经销商名称
    @InjectView(id = R.id.phoneNumber)
    private TextView phoneNumber;//联系电话
    @InjectView(id = R.id.total_weight)
    private TextView totalWeight;//总重量
    @InjectView(id = R.id.total_amount)
    private TextView totalAmount;//总金额
    @InjectView(id = R.id.price)
    private TextView price;//总价
    @InjectView(id = R.id.service_money)
    private TextView serviceMoney;//服务费
    @InjectView(id = R.id.state)
    private TextView state;//支付状态
    
    /**
     * 普通跳转方式
     *
     * @param activity 上下文
     * @param model    实例化数据
     */
    public static void enterIn(Activity activity, OnlineOrderInfoVO model) {
        // The extra key "detail" must match the one initView reads back with getSerializableExtra.
        Intent intent = new Intent(activity, MeatOnlineOrdersDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meat_online_orders_detail);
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
        showTopTitle("订单详情");

        // Reads back the extra stored by enterIn; if the screen is started without it, model is
        // null when getDetailInfo reads its id.
        model = (OnlineOrderInfoVO) this.getIntent().getSerializableExtra("detail");
        getDetailInfo();
    }

    @Override
    protected void reload() {

    }
    
    private void getDetailInfo() {
        Map<String, Object> pa = new HashMap<String, Object>();
        // The row's id is sent under the key "oderId", exactly as spelled, in a GET to the
        // supplier pork detail path.
        pa.put("oderId", model.getId());
        // 请求网络获取订单详情
        NetTool.getInstance().request(OnlineOrderDetails.class, "/meatOrder/getSupplierPorkDetail", pa,
                new NetToolCallBackWithPreDeal<OnlineOrderDetails>(MeatOnlineOrdersDetailActivity.this) {
                    @Override
                    public void success(ConnResult<OnlineOrderDetails> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // A null payload leaves detailModel as it was; the display still runs
                        // because showBaseInfo reads only model.
                        if (connResult.getObj() != null) {
                            detailModel = connResult.getObj();// 记录返回结果
                        }
                        showBaseInfo();
                    }

                    @Override
                    public void fail(ConnResult<OnlineOrderDetails> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // On failure the screen still shows what the list row already carried.
                        showBaseInfo();

                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }
    
    private void showBaseInfo() {
    	// Code and phone are written only when non-null, so a missing value leaves the layout's
    	// default text; the dealer name is passed straight to StringUtil.setTextForView.
    	if(model.getCode() != null){
    		StringUtil.setTextForView(orderNum, model.getCode());//订单号
    	}
    	StringUtil.setTextForView(name, model.getDealerName());//经销商名称
    	if(model.getSupplierPhone() != null){
    		StringUtil.setTextForView(phoneNumber, model.getSupplierPhone());//电话
    	}
    	
    	// Only states 0 (awaiting payment) and 1 (paid) have labels; any other value leaves the
    	// state view as it was.
    	switch (model.getState()) {
		case 0:
			StringUtil.setTextForView(state, "待支付");//支付状态
			break;
		case 1:
			StringUtil.setTextForView(state, "已支付");//支付状态
			break;

		default:
			break;
		}
    	
    	// Weight and money are written without a presence check, while the service charge below is
    	// written only when present.
    	StringUtil.setTextForView(totalWeight, model.getWeight().toString());//重量
    	StringUtil.setTextForView(totalAmount, model.getMoney().toString());//总金额
    	if(model.getServiceCharge() != null){
    		StringUtil.setTextForView(serviceMoney, model.getServiceCharge().toString());//服务费
    	}
    	
    }
}
