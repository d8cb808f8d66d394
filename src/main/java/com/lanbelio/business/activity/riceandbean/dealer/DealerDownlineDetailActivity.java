/*
 * Displays one order handed in through the launching intent and lets the user move it to a new
 * state. enterIn packs the order as a serializable extra. initView reads it back, fills the
 * status, money, contact and address fields with showBaseInfo, then loads the order's line items
 * from the server into the list. The action buttons route through onSingleClick, which guards them
 * with the shared touchPay flag. It then calls either setChangeState, which posts the whole order
 * with a new state, or reund, which posts only the order id and target state to a refund endpoint;
 * when the server accepts either one, the screen closes with finishWithNeedRefresh.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.adapter.DownlineOrderDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.DownloadUtil;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDetailsVO;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下线经销商订单详情
 */
public class DealerDownlineDetailActivity extends BaseActivity {
    /**
     * Built anew in the detail request's success callback around the list that the response
     * returns.
     */
    private DownlineOrderDetailAdapter adapter;

    @InjectView(id = R.id.name_type)
    private TextView nameType;
    @InjectView(id = R.id.name)
    private TextView name;
    @InjectView(id = R.id.state)
    private TextView state;
    @InjectView(id = R.id.kehu_phone)
    private TextView kehu_phone;
    @InjectView(id = R.id.expend_time)
    private TextView expendTime;
    @InjectView(id = R.id.listView_orderDetail)
    private ListViewWithMostHeight listView;
    @InjectView(id = R.id.address)
    private TextView address;
    @InjectView(id = R.id.order_num)
    private TextView orderNum;
    @InjectView(id = R.id.total_weight)
    private TextView totalWeight;
    @InjectView(id = R.id.service_money)
    private TextView serviceMoney;
    @InjectView(id = R.id.real_money)
    private TextView realmoney;
    @InjectView(id = R.id.change_state)
    private Button changeState;
    @InjectView(id = R.id.order_introduce)
    private TextView orderIntroduce;
    @InjectView(id = R.id.kehu_name)
    private TextView kehu_name;
    @InjectView(id = R.id.pass)
    private Button pass;
    @InjectView(id = R.id.turn)
    private Button turn;
    @InjectView(id = R.id.reject_layout)
    private Button rejectLayout;
    @InjectView(id = R.id.total_amount)
    private TextView totalAmount;
    @InjectView(id = R.id.passAndReturn)
    private LinearLayout passAndReturn;
    @InjectView(id = R.id.service_layout)
    private LinearLayout serviceLayout;
    @InjectView(id = R.id.discount_money)
    private TextView discountMoney;
    @InjectView(id = R.id.change_state_layout)
    private LinearLayout changeStateLayout;
    @InjectView(id = R.id.address_layout)
    private LinearLayout address_layout;
    @InjectView(id = R.id.real_money_layout)
    private LinearLayout realMoneyLayout;
    @InjectView(id = R.id.discount_money_layout)
    private LinearLayout discuntMoneyLayout;


    /**
     * Set once in initView from the intent extra and read by every other method; setChangeState
     * also writes its state field before posting it back.
     */
    private DownlineOrderManageVO orderInfo;
    private CommonDialog outDialog;
    private Map<String, DownloadUtil> downloadUtilMap;

    /**
     * Shared by the four action buttons and the request callbacks; onSingleClick sets it and the
     * failure callbacks clear it.
     */
    private boolean touchPay;//防止重复点击

    /**
     * Starts empty and is replaced, not filled, by the list parsed from the detail response, so it
     * stays empty if that request fails.
     */
    List<DownlineOrderDetailsVO> list = new ArrayList<>();

    /**
     * 进入下线经销商订单详情
     *
     * @param activity
     * @param orderInfo 订单信息
     */
    public static void enterIn(Activity activity, DownlineOrderManageVO orderInfo) {
        // Static entry point, so callers never build the intent or choose the extra key
        // themselves.
        Intent intent = new Intent(activity, DealerDownlineDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInfo", orderInfo);
        intent.putExtras(bundle);
        // initView reads the order back only under the key "orderInfo", so both places must keep
        // the same key. The request code 1025 is the value a caller would match in its own
        // onActivityResult.
        activity.startActivityForResult(intent, 1025);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; the order is read and shown in initView.
        setContentView(R.layout.activity_dealer_downline_detail);
    }

    @Override
    protected void setOnClickListener() {
        // Every listener is this activity, so all five views are handled in onSingleClick; the
        // phone label is made clickable so it can start a call.
        changeState.setOnClickListener(this);
        rejectLayout.setOnClickListener(this);
        pass.setOnClickListener(this);
        turn.setOnClickListener(this);
        kehu_phone.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.change_state:
                // Marks the order with state 3 through the full-order update in setChangeState.
                if (!touchPay){
                    setChangeState(3);
                }else {
                    CommonToast.commonToast(DealerDownlineDetailActivity.this,"您已进行操作，请不要重复点击");
                }
                // Any of the four action buttons sets this flag, so after the first tap on any of
                // them every later tap on any of them only shows the toast. A successful state
                // update clears it again, but the screen then finishes. A failed request also
                // clears it, so the user can try again.
                touchPay=true;
                break;
            case R.id.pass:
                if (!touchPay){
                    // The refund endpoint is given target state 8 rather than the full-order
                    // update.
                    reund(orderInfo.getId(),(short)8);//退货成功
                }else {
                    CommonToast.commonToast(DealerDownlineDetailActivity.this,"您已进行操作，请不要重复点击");
                }
                touchPay=true;
                break;
            case R.id.reject_layout:
                if (!touchPay){
                    // Also goes through the refund endpoint, with target state 4, unlike
                    // change_state and turn, which post the whole order.
                    reund(orderInfo.getId(),(short) 4);//拒绝发货
                }else {
                    CommonToast.commonToast(DealerDownlineDetailActivity.this,"您已进行操作，请不要重复点击");
                }
                touchPay=true;
                break;
            case R.id.turn:
                if (!touchPay){
                    // Marks the order with state 13 through the full-order update, the same path
                    // as change_state.
                    setChangeState(13);
                }else {
                    CommonToast.commonToast(DealerDownlineDetailActivity.this,"您已进行操作，请不要重复点击");
                }
                touchPay=true;
                break;
            case R.id.kehu_phone:
                // The number dialed is whatever the phone label shows, which showBaseInfo filled
                // from the receiver's phone.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" +  kehu_phone.getText()));
                // If CALL_PHONE is not granted, the method returns quietly: no permission request
                // and no message. The return ends the method the same way the break would.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                   return;
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("订单详情");
        // Must run before showBaseInfo and getDetailInfo, because both read orderInfo and neither
        // checks it for null.
        orderInfo = (DownlineOrderManageVO) getIntent().getSerializableExtra("orderInfo");
        showBaseInfo();

        // Runs after the header is filled, so the status and money rows show at once while the
        // item list waits on the network.
        getDetailInfo();
    }
    private void getDetailInfo() {
        Map<String, Object> map = new HashMap<>();
        // Only the order id is sent; the server returns the line items for it.
        map.put("orderId", orderInfo.getId());
        // A GET whose body is parsed by JsonParseDemo's parseOrderDetail method into a List, which
        // is the type the callback receives.
        NetTool.getInstance().request(List.class, "/kehuOrder/orderDetail", map, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                list = result.getObj();
                adapter = new DownlineOrderDetailAdapter(DealerDownlineDetailActivity.this, list);
                listView.setAdapter(adapter);
            }

            @Override
            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {
            }
        }, JsonParseDemo.class, "parseOrderDetail", HttpUtil.HsltHttpRequestMethod.GET);
    }
    /**
     * 基础信息数据展示
     */
    private void showBaseInfo() {
        // getState returns a boxed value, and switching on null would throw NullPointerException
        // when it is unboxed, hence the guard. This first switch sets the status label; a code not
        // listed, such as 9, leaves the label as the layout set it.
        if(orderInfo.getState()!=null){
            switch (orderInfo.getState()) {
                case 0:
                    StringUtil.setTextForView(state, "待支付");
                    break;
                case 1:
                    StringUtil.setTextForView(state, "已关闭");
                    break;
                case 2:
                    StringUtil.setTextForView(state, "待发货");
                    // For every state from 2 up, the paid and discount rows are shown, which needs
                    // both realMoney and billMoney to be non-null. The discount is billMoney minus
                    // realMoney: for a bill of 100.00 and a real payment of 85.50 it shows
                    // "14.50". States 0 and 1 leave both rows as the layout sets them.
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney,  orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 3:
                    StringUtil.setTextForView(state, "已发货");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney,  orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 4:
                    StringUtil.setTextForView(state, "拒绝发货");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney,  orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 5:
                    StringUtil.setTextForView(state, "已收货");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 6:
                    StringUtil.setTextForView(state, "已退货");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney,  orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 7:
                    StringUtil.setTextForView(state, "已申诉");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney,  orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 8:
                    StringUtil.setTextForView(state, "退货成功");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney,  orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 10:
                    StringUtil.setTextForView(state, "强制收货");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 11:
                    StringUtil.setTextForView(state, "强制退款");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 12:
                    // State 12 shows the same label text as state 5.
                    StringUtil.setTextForView(state, "已收货");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney,  orderInfo.getBillMoney().subtract( orderInfo.getRealMoney()).toString());
                    break;
                case 13:
                    StringUtil.setTextForView(state, "拒绝退货");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 14:
                    StringUtil.setTextForView(state, "已结算");
                    realMoneyLayout.setVisibility(View.VISIBLE);
                    discuntMoneyLayout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(realmoney, "" + orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney,  orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
            }
        }

        // A second pass over the same state picks the action area: change_state_layout is shown
        // only for state 2 and passAndReturn only for state 6. Every other listed state hides
        // both, and an unlisted code leaves them as the layout sets them.
        if(orderInfo.getState()!=null){
            switch (orderInfo.getState()) {
                case 0:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;

                case 1:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;

                case 2:
                    passAndReturn.setVisibility(View.GONE);
                    // State 2 is the only case that offers the change_state button, which submits
                    // state 3.
                    changeStateLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;
                case 5:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;

                case 6:
                    // State 6 is the only case that shows passAndReturn.
                    passAndReturn.setVisibility(View.VISIBLE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;
                case 7:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;
                case 8:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;
                case 10:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;
                case 11:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;
                case 12:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;
                case 13:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;
                case 14:
                    passAndReturn.setVisibility(View.GONE);
                    changeStateLayout.setVisibility(View.GONE);
                    break;
            }
        }
        StringUtil.setTextForView(kehu_name, orderInfo.getReceiveName());
        StringUtil.setTextForView(kehu_phone, orderInfo.getReceivePhone());
        // The theme color marks the phone label, the one that onSingleClick turns into a call.
        kehu_phone.setTextColor(getResources().getColor(R.color.common_theme));
        StringUtil.setTextForView(orderNum, orderInfo.getCode());
        // The shown weight is the stored weight times two, kept as a BigDecimal: a weight of 12.5
        // shows as "25.0", keeping the stored weight's scale.
        StringUtil.setTextForView(totalWeight,orderInfo.getWeight().multiply(new BigDecimal(2)).toString() );

        // Both amounts are shown through string concatenation, so they appear with their own
        // BigDecimal scale.
        StringUtil.setTextForView(totalAmount, orderInfo.getBillMoney()+"");
        StringUtil.setTextForView(serviceMoney, orderInfo.getServiceCharge()+"");
        // When StringUtil.isNull reports the memo as empty, the fixed text "无" is shown in its
        // place.
        if(StringUtil.isNull(orderInfo.getMemo())){
            StringUtil.setTextForView(orderIntroduce, "无");
        }else{
            StringUtil.setTextForView(orderIntroduce, orderInfo.getMemo());
        }
        // The four address parts are joined with no separator, in order province, city, county,
        // street address.
        StringUtil.setTextForView(address, orderInfo.getReceiveProvince()+orderInfo.getReceiveCity()+orderInfo.getReceiveCounty()+orderInfo.getReceiveAddress());
    }

    /**
     * 提交订单新状态
     *
     */
    private void setChangeState(int state) {
        // The flag is also set here, before the request. A failed update clears it again.
        touchPay=true;
        // The new state is written into the same orderInfo object before the request. A failed
        // request leaves that value in memory, and a later call here overwrites it.
        orderInfo.setState((short) state);
        Map<String, Object> params = new HashMap<>();
        // The JSON content type is set on the instance that HttpUtil.getInstance returns, before
        // the request, because the whole order object is passed under the "body" key rather than
        // as form fields.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        params.put("body", orderInfo);
        NetTool.getInstance().request(String.class, "/kehuOrder/updateOrderState", params, new NetToolCallBackWithPreDeal<String>(DealerDownlineDetailActivity.this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                // Cleared before closing, though the screen finishes right after.
                touchPay=false;
                CommonToast.commonToast(DealerDownlineDetailActivity.this, result.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                // Clearing the flag keeps the screen open for another try, and the server's
                // message is shown.
                touchPay=false;
                CommonToast.commonToast(DealerDownlineDetailActivity.this, result.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; this screen handles no result of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 退款接口，提交订单目标状态
     */

    protected void reund(Long orderId,Short state) {
        // Unlike setChangeState, only the id and target state are sent, and this method does not
        // set touchPay; onSingleClick sets it before calling here.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("orderState", state);
        NetTool.getInstance().request(String.class, "/commonOrderInfoQueryConnector/wxRefund", params, new NetToolCallBackWithPreDeal<String>(this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                // Even in the success callback the result is checked again. Only a result flagged
                // as successful shows its message and closes the screen; otherwise nothing visible
                // happens.
                if (result.isSuccess()) {
                    CommonToast.commonToast(DealerDownlineDetailActivity.this, result.getMsg());
                    finishWithNeedRefresh();
                }
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                // Failure only clears the flag so the buttons work again; no message is shown.
                touchPay=false;
            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }
}
