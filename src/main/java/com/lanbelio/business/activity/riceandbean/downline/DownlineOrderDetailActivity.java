/*
 * Shows one offline order passed in by the caller and lets the buyer act on it according to its
 * numeric state code. initView reads the order from the intent and shows or hides buttons and
 * sections for that state, then showBaseInfo fills the amounts and labels and getDetailInfo loads
 * the order's item lines into the list. Button taps either post a new state for the whole order
 * through setChangeState, open the coupon picker, or open the payment or appeal screens. A chosen
 * coupon changes the shared orderInfo's real money and discountId, which the pay button then sends
 * on to ChoosePayWayActivity.
 */
package com.lanbelio.business.activity.riceandbean.downline;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.pay.ChoosePayWayActivity;
import com.lanbelio.business.activity.riceandbean.adapter.DownlineOrderDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.DownloadUtil;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.modelVO.beanProducts.DownlineDiscountDetailVO;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDetailsVO;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>类描述—— 线下订单</b>
 */
public class DownlineOrderDetailActivity extends BaseActivity {

    /**
     * Shows the appeal photo, loaded only in states 7, 10 and 11 when the order has a photo path.
     */
    @InjectView(id = R.id.product_image)   //申诉图片
    private ImageView product_image;

    /**
     * Holds the order's item lines once getDetailInfo returns them.
     */
    @InjectView(id = R.id.listView_orderDetail)
    private ListViewWithMostHeight listView;
    @InjectView(id = R.id.use_coupon)   //使用优惠券
    private LinearLayout use_coupon;
    @InjectView(id = R.id.seller_phone)
    private TextView sellerPhone;
    /**
     * Both shown and edited here: setChangeState reads its text on every state change, and state 7
     * fills it with the stored appeal and disables it.
     */
    @InjectView(id = R.id.complaints_content)
    private EditText complaints_content;  //申诉内容

    @InjectView(id = R.id.service_layout)
    private LinearLayout serviceLayout;   
    @InjectView(id = R.id.service_money)
    private TextView serviceMoney;
    @InjectView(id = R.id.order_introduce)
    private TextView orderIntroduce;


    @InjectView(id = R.id.order_num)
    private TextView orderNum;
    @InjectView(id = R.id.coupon)   //优惠券布局
    private LinearLayout coupon;
    @InjectView(id = R.id.coupon_layout)
    private LinearLayout coupon_layout;
    @InjectView(id = R.id.discount_money)
    private TextView discountMoney;
    @InjectView(id = R.id.real_money)
    private TextView realmoney;
    @InjectView(id = R.id.total_weight)
    private TextView totalWeight;
    @InjectView(id = R.id.new_totalAmount)  //折后价格
    private TextView new_totalAmount;
    @InjectView(id = R.id.shopOrBazaar)   //优惠券名称
    private TextView shopOrBazaar;
    @InjectView(id = R.id.regulation)  //优惠券规则
    private TextView regulation;
    @InjectView(id = R.id.total_amount)
    private TextView totalAmount;
    @InjectView(id = R.id.expend_time)
    private TextView expendTime;
    /**
     * Hidden only for state 4; every other state leaves the layout's own visibility.
     */
    @InjectView(id = R.id.reject_receive_layout)  //拒绝收货/退货布局
    private LinearLayout rejectReceiveLayout;

    @InjectView(id = R.id.chuli_layout)   //处理意见及时间布局
    private LinearLayout chuli_layout;
    @InjectView(id = R.id.appeal_layout)    //申诉布局
    private LinearLayout appeal_layout;
    @InjectView(id = R.id.dealAppeal_detail_layout)   //处理意见布局
    private LinearLayout dealAppeal_detail_layout;

    @InjectView(id = R.id.appeal_time)    //申诉时间
    private TextView appeal_time;
    @InjectView(id = R.id.chuli_time)   // 处理时间
    private TextView chuli_time;
    @InjectView(id = R.id.dealAppeal_detail)    //处理意见
    private TextView dealAppeal_detail;
    @InjectView(id = R.id.dealAppealName)
    private TextView dealAppealName;

    @InjectView(id = R.id.state)   
    private TextView state;
    @InjectView(id = R.id.change_state)
    private Button changeState;
    @InjectView(id = R.id.change_state_layout)
    private LinearLayout changeStateLayout;
    @InjectView(id = R.id.deselect_btn)
    private Button deselectBtn;
    @InjectView(id = R.id.reject_layout)   //拒绝收货/退货布局
    private Button rejectLayout;
    @InjectView(id = R.id.discount_money_layout)
    private LinearLayout discuntMoneyLayout;
    @InjectView(id = R.id.real_money_layout)
    private LinearLayout realMoneyLayout;
    @InjectView(id = R.id.rejection_btn)    //拒绝收货
    private Button rejection_btn;
    @InjectView(id = R.id.take_goods_linearLayout)  //收货布局
    private LinearLayout take_goods_linearLayout;
    @InjectView(id = R.id.take_goods)    //确认收货
    private Button take_goods;
    @InjectView(id = R.id.tuihuo_btn)   //申请退货
    private Button tuihuo_btn;

    /**
     * Discounted price from the last accepted coupon, cleared when a later coupon is rejected.
     */
    private BigDecimal newPrice;//新价格

    /**
     * Rebuilt each time the detail request succeeds.
     */
    private DownlineOrderDetailAdapter adapter;

    private Map<String, DownloadUtil> downloadUtilMap;

    /**
     * The order shown on this screen, read from the launching intent; coupon choice and state
     * changes write into this same object before it is sent on.
     */
    private DownlineOrderManageVO orderInfo;
    /**
     * Set after the first tap on the pay button, and after any successful state change, so later
     * pay taps only show a wait message.
     */
    private boolean touchPay;    // 是否是点击付款

    private CommonDialog outDialog;
    /**
     * Id of the accepted coupon; null while none is applied, which is also how the coupon flow
     * knows whether originalRealMoney has been saved.
     */
    private Long discountId;//优惠券id

    /**
     * The order's real money as it was before the first accepted coupon.
     */
    private BigDecimal originalRealMoney;


    //跳转到该页面
    public static void enterIn(Activity activity, DownlineOrderManageVO orderInfo) {
        // Opens this screen for the given order, which initView reads back under the same
        // "orderInfo" key.
        Intent intent = new Intent(activity, DownlineOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInfo", orderInfo);
        intent.putExtras(bundle);
        // Started for a result with request code 1025.
        activity.startActivityForResult(intent, 1025);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and setOnClickListener are BaseActivity overrides and are not called from here.
        setContentView(R.layout.activity_downline_order_detail);
    }

    @Override
    protected void setOnClickListener() {
        // All taps are routed to onSingleClick through this activity as the listener.
        changeState.setOnClickListener(this);
        take_goods.setOnClickListener(this);
        rejection_btn.setOnClickListener(this);
        tuihuo_btn.setOnClickListener(this);
        deselectBtn.setOnClickListener(this);
        use_coupon.setOnClickListener(this);
        sellerPhone.setOnClickListener(this);
        // The submit-appeal button has no injected field, so it is looked up by id here.
        findViewById(R.id.sure_complaints).setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        Intent intent;
        // Four of the buttons post a fixed state code through setChangeState: reject receipt 6,
        // cancel 1, request return 7, confirm receipt 5.
        switch (v.getId()) {
            case R.id.rejection_btn:   //拒绝收货
                setChangeState(6, rejection_btn);
                break;
            case R.id.seller_phone:
                intent = new Intent(Intent.ACTION_CALL);
                // Dials whatever number showBaseInfo put into the seller phone view.
                intent.setData(Uri.parse("tel:" + sellerPhone.getText()));
                // 未授予拨号权限时不拨打
                if (ActivityCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != 0) {
                    return;
                }
                startActivity(intent);
                break;

            case R.id.use_coupon:  //使用优惠券
                // 待支付，选择优惠券
                intent = new Intent(this, MyCouponListActivity.class);
                // Passes the order so the coupon list can work against it; the picked coupon comes
                // back in onActivityResult under ENTER_MY_COUPON.
                intent.putExtra("orderInfo", orderInfo);
                intent.putExtra("tag", true);
                startActivityForResult(intent, ConstantsFlag.ENTER_MY_COUPON);
                break;

            case R.id.deselect_btn:  //取消订单
                setChangeState(1, deselectBtn);
                break;
            case R.id.change_state:    //去付款

                // Only the first tap opens the payment screen; touchPay is set in both branches,
                // so every later tap shows the wait toast instead.
                if (!touchPay) {
                    if (discountId != null) {//优惠券
                        // The accepted coupon id travels to payment as the order's history id;
                        // with no coupon the existing history id is left as is.
                        orderInfo.setHistoryId(discountId);
                    }
                    // The state sent to the payment screen is set to 2 locally; this request does
                    // not post it to the server.
                    orderInfo.setState((short) 2);

                    intent = new Intent(this, ChoosePayWayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("value", orderInfo);
                    intent.putExtra("info", bundle);
                    intent.putExtra("type", 1);
                    // Records order type "1" through WorkApplication.getmSpUtil() before payment
                    // opens.
                    WorkApplication.getmSpUtil().setOrderType("1");
                    // A RESULT_OK from this request closes the screen with a refresh in
                    // onActivityResult.
                    startActivityForResult(intent, ConstantsFlag.OTO_ORDER_LIST_PAY_TO_CHOOSE_PAY_TYPE);
                } else {
                    CommonToast.commonToast(this, "您已点击付款，请耐心等待");
                }
                touchPay = true;
                break;

            case R.id.tuihuo_btn:    //申请退货
                setChangeState(7, tuihuo_btn);
                break;
            case R.id.take_goods:  //收货
                setChangeState(5, take_goods);
                break;
            case R.id.sure_complaints:   //发起申诉
                intent = new Intent(this, DownlineOrderAppealActivity.class);
                intent.putExtra("orderInfo", orderInfo);
                // Uses request code 1025, which has no case in onActivityResult, so the appeal
                // screen's result does not change this screen.
                startActivityForResult(intent, 1025);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Results for request code 1056 with RESULT_OK close this screen with a refresh.
            case 1056:
                if (resultCode == Activity.RESULT_OK) {
                    finishWithNeedRefresh();
                }
                break;
            case ConstantsFlag.OTO_ORDER_LIST_PAY_TO_CHOOSE_PAY_TYPE: //选择支付方式
                if (resultCode == Activity.RESULT_OK) {
                    finishWithNeedRefresh();
                }
                break;
            case ConstantsFlag.ENTER_MY_COUPON:   //选择优惠券返回数据
                if (resultCode == Activity.RESULT_OK) {
                    // The coupon picker returns its choice under the "discountDetail" extra; a
                    // null choice just hides the coupon row.
                    DownlineDiscountDetailVO dataInfo = (DownlineDiscountDetailVO) data.getSerializableExtra("discountDetail");
                    if (dataInfo != null) {
                        // BigDecimal compareTo returns 1 only when the bill is strictly above the
                        // coupon's threshold; with a bill of 100 and a threshold of 100 the result
                        // is 0 and the coupon is rejected.
                        if (orderInfo.getBillMoney().compareTo(dataInfo.getFullUser()) == 1) {
                            // The pre-coupon real money is saved only for the first accepted
                            // coupon, so switching coupons still restores the true original; with
                            // real money 100, coupon A sets it to 90, and a later rejected coupon
                            // restores 100 rather than 90.
                            if (discountId == null) {
                                originalRealMoney = orderInfo.getRealMoney();
                            }
                            discountId = dataInfo.getDiscountId();
                            // Computed from the bill amount, not the current real money, so a
                            // second coupon replaces the first instead of stacking: bill 120 with
                            // discount 10 gives 110, and then a discount of 15 gives 105, not 95.
                            newPrice = orderInfo.getBillMoney().subtract(dataInfo.getDiscountValue());
                            orderInfo.setRealMoney(newPrice);
                            coupon_layout.setVisibility(View.VISIBLE);
                            StringUtil.setTextForView(shopOrBazaar, dataInfo.getDiscountName());
                            // Shows the coupon rule as threshold and discount, e.g. "满100减10".
                            StringUtil.setTextForView(regulation, "满" + dataInfo.getFullUser() + "减" + dataInfo.getDiscountValue());
                            StringUtil.setTextForView(new_totalAmount, "折后价格:" + newPrice + "元");
                        } else {
                            // On rejection the coupon row is hidden, and any earlier accepted
                            // coupon is dropped so the order's real money is restored.
                            if (discountId != null) {
                                orderInfo.setRealMoney(originalRealMoney);
                                discountId = null;
                                newPrice = null;
                            }
                            CommonToast.commonToast(this, "订单金额还未达到使用条件");
                            coupon_layout.setVisibility(View.GONE);
                        }

                    } else {
                        // No coupon came back, so the row is hidden and any earlier coupon stays
                        // applied.
                        coupon_layout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("订单详情");
        // Must run before anything else here, since every later step reads orderInfo; the extra is
        // the one enterIn puts in.
        orderInfo = (DownlineOrderManageVO) this.getIntent().getSerializableExtra("orderInfo");

        // Picks which buttons and sections show for the state code; codes with no case, such as 9,
        // keep the layout's own visibility.
        switch (orderInfo.getState()) {

            // Pending payment: pay and cancel are shown, and the coupon section appears only while
            // nothing has been discounted yet.
            case 0:
                changeState.setVisibility(View.VISIBLE);
                rejection_btn.setVisibility(View.GONE);
                take_goods.setVisibility(View.GONE);
                tuihuo_btn.setVisibility(View.GONE);
                deselectBtn.setVisibility(View.VISIBLE);
                coupon.setVisibility(View.VISIBLE);
                // A real money that differs from the bill means a discount already applies; bill
                // 50 with real money 45 hides the coupon section, while a null real money leaves
                // it shown.
                if (orderInfo.getRealMoney() != null && orderInfo.getRealMoney().compareTo(orderInfo.getBillMoney()) != 0) {//已经优惠过，则不能再使用优惠券
                    coupon.setVisibility(View.GONE);
                }
                appeal_layout.setVisibility(View.GONE);
                break;
            // Closed order: no actions and no coupon.
            case 1:
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);
                take_goods.setVisibility(View.GONE);
                tuihuo_btn.setVisibility(View.GONE);
                deselectBtn.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                break;
            case 2:
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);
                take_goods.setVisibility(View.GONE);
                tuihuo_btn.setVisibility(View.GONE);
                deselectBtn.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                break;
            // Shipped: the buyer can confirm receipt or reject it.
            case 3: //已发货
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.VISIBLE);  //拒绝收货
                take_goods.setVisibility(View.VISIBLE);     //确认收货
                tuihuo_btn.setVisibility(View.GONE);       //申请退货
                deselectBtn.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.GONE);
                break;
            case 4:
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);   //拒绝收货
                take_goods.setVisibility(View.GONE);    //确认收货
                tuihuo_btn.setVisibility(View.GONE);    //申请退货
                deselectBtn.setVisibility(View.GONE);
                rejectReceiveLayout.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                break;
            case 5:
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);   //拒绝收货
                take_goods.setVisibility(View.GONE);    //收货
                tuihuo_btn.setVisibility(View.GONE);    //申请退货
                deselectBtn.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.GONE);
                break;
            case 6:
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);   //拒绝收货
                take_goods.setVisibility(View.GONE);    //确认收货
                tuihuo_btn.setVisibility(View.GONE);    //申请退货
                deselectBtn.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.GONE);
                break;
            case 7:
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);   //拒绝收货
                take_goods.setVisibility(View.GONE);    //确认收货
                tuihuo_btn.setVisibility(View.GONE);    //申请退货
                deselectBtn.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.VISIBLE);
                // Appealed: the appeal text, photo, appeal time, dealer name and handling time are
                // filled from the order.
                StringUtil.setTextForView(complaints_content, orderInfo.getAppealDetails());
                //显示申诉图片
                if (orderInfo.getAppealPhoto() != null) {
                    // The photo path is appended to the global image URL prefix and loaded by
                    // Universal Image Loader.
                    ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + orderInfo.getAppealPhoto(), product_image);
                }
                //申诉时间
                StringUtil.setTextForView(appeal_time, DateUtils.formatday(orderInfo.getAppealTime()));
                chuli_layout.setVisibility(View.VISIBLE);
                StringUtil.setTextForView(dealAppealName, orderInfo.getAppealDealer());
                StringUtil.setTextForView(chuli_time, DateUtils.formatday(orderInfo.getDealTime()));
                if (orderInfo.getAppealDetails() != null) {
                    // In this state the handling-opinion view is filled with the appeal text, and
                    // its own layout is not made visible here.
                    StringUtil.setTextForView(dealAppeal_detail, orderInfo.getAppealDetails());    //申诉理由
                }
                break;

            case 8:  //退货成功
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);   //拒绝收货
                take_goods.setVisibility(View.GONE);    //确认收货
                tuihuo_btn.setVisibility(View.GONE);    //申请退货
                deselectBtn.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.GONE);
                break;
            // Unlike states 7 and 11, this state does not make the real-money and discount rows
            // visible.
            case 10:
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);   //拒绝收货
                take_goods.setVisibility(View.GONE);    //确认收货
                tuihuo_btn.setVisibility(View.GONE);    //申请退货
                deselectBtn.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.VISIBLE);
                StringUtil.setTextForView(complaints_content, orderInfo.getAppealDetails());
                //显示申诉图片
                if (orderInfo.getAppealPhoto() != null) {
                    ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + orderInfo.getAppealPhoto(), product_image);
                }
                //申诉时间
                StringUtil.setTextForView(appeal_time, DateUtils.formatday(orderInfo.getAppealTime()));
                chuli_layout.setVisibility(View.VISIBLE);
                StringUtil.setTextForView(dealAppealName, orderInfo.getAppealDealer());
                StringUtil.setTextForView(chuli_time, DateUtils.formatday(orderInfo.getDealTime()));
                // The handling-opinion layout is shown only when the order has handling details.
                if (orderInfo.getDealDetails() != null) {
                    dealAppeal_detail_layout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(dealAppeal_detail, orderInfo.getDealDetails());
                }
                break;
            case 11:
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                this.changeState.setVisibility(View.GONE);
                this.rejection_btn.setVisibility(View.GONE);   //拒绝收货
                this.take_goods.setVisibility(View.GONE);    //确认收货
                this.tuihuo_btn.setVisibility(View.GONE);    //申请退货
                this.deselectBtn.setVisibility(View.GONE);
                this.coupon.setVisibility(View.GONE);
                this.appeal_layout.setVisibility(View.VISIBLE);
                StringUtil.setTextForView(complaints_content, orderInfo.getAppealDetails());
                //显示申诉图片
                if (orderInfo.getAppealPhoto() != null) {
                    ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + orderInfo.getAppealPhoto(), product_image);
                }
                //申诉时间
                StringUtil.setTextForView(appeal_time, DateUtils.formatday(orderInfo.getAppealTime()));
                chuli_layout.setVisibility(View.VISIBLE);
                StringUtil.setTextForView(dealAppealName, orderInfo.getAppealDealer());
                StringUtil.setTextForView(chuli_time, DateUtils.formatday(orderInfo.getDealTime()));
                if (orderInfo.getDealDetails() != null) {
                    dealAppeal_detail_layout.setVisibility(View.VISIBLE);
                    StringUtil.setTextForView(dealAppeal_detail, orderInfo.getDealDetails());
                }
                break;
            case 12:
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);
                take_goods.setVisibility(View.GONE);
                tuihuo_btn.setVisibility(View.GONE);
                deselectBtn.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.GONE);
                break;
            // Return refused: receipt and a new return request are offered again, and the appeal
            // section is shown without filling its fields.
            case 13: //拒绝退货
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);
                take_goods.setVisibility(View.VISIBLE);
                tuihuo_btn.setVisibility(View.VISIBLE);
                deselectBtn.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.VISIBLE);
                break;
            case 14:
                realMoneyLayout.setVisibility(View.VISIBLE);
                discuntMoneyLayout.setVisibility(View.VISIBLE);
                changeState.setVisibility(View.GONE);
                rejection_btn.setVisibility(View.GONE);
                take_goods.setVisibility(View.GONE);
                tuihuo_btn.setVisibility(View.GONE);
                deselectBtn.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                appeal_layout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Labels and amounts come from orderInfo alone; the item lines arrive later from the
        // network.
        showBaseInfo();
        getDetailInfo();
    }


    /**
     * <b>方法描述 —— 更改订单状态</b>
     */
    private void setChangeState(final int state, final Button button) {
        // The appeal text is read even when the appeal section is hidden, so whatever the field
        // holds is posted with any state change.
        String appealDetails = complaints_content.getText().toString();
        // The new state is written into the shared orderInfo before posting, because the whole
        // object is the request body.
        orderInfo.setState((short) state);
        Map<String, Object> params = new HashMap<>();
        // The JSON content type is set on the shared HttpUtil instance before the body is posted.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        // Empty text keeps whatever appeal details the order already carried.
        if (null != appealDetails && !"".equals(appealDetails)) {
            orderInfo.setAppealDetails(appealDetails);
        }
        // The whole order, with its new state and any coupon-changed real money, is sent under the
        // "body" key.
        params.put("body", orderInfo);
        NetTool.getInstance().request(String.class, "/kehuOrder/updateOrderState", params, new NetToolCallBackWithPreDeal<String>(this) {
                    @Override
                    public void success(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // On success the pay button is locked, the tapped button hidden, the
                        // server message shown, and the screen closed with a refresh.
                        touchPay = true;
                        button.setVisibility(View.GONE);
                        CommonToast.commonToast(DownlineOrderDetailActivity.this, connResult.getMsg());
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // On failure only the server's message is shown and the screen stays open.
                        CommonToast.commonToast(DownlineOrderDetailActivity.this, connResult.getMsg());
                    }
                }
                , HttpUtil.HsltHttpRequestMethod.POST
        );
    }

    /**
     * Replaced by the server's list when the detail request succeeds.
     */
    List<DownlineOrderDetailsVO> list = new ArrayList<>();
    
    /**
     * <b>方法描述 —— 获取订单详情</b>
     */
    private void getDetailInfo() {
        Map<String, Object> params = new HashMap<>();
        // Only the order id is sent; the response is parsed by JsonParseDemo's "parseOrderDetail"
        // method named below.
        params.put("orderId", orderInfo.getId());
        NetTool.getInstance().request(List.class, "/kehuOrder/orderDetail", params, new NetToolCallBackWithPreDeal<List>(this) {
                    @Override
                    public void success(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        list = connResult.getObj();
                        // A new adapter is built over the returned list each time rather than
                        // refreshing the old one.
                        adapter = new DownlineOrderDetailAdapter(DownlineOrderDetailActivity.this, list);
                        listView.setAdapter(adapter);
                    }

                    // A failed detail request is ignored, leaving the list empty.
                    @Override
                    public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {

                    }
                }
                , JsonParseDemo.class, "parseOrderDetail", HttpUtil.HsltHttpRequestMethod.GET
        );

    }


    /**
     * <b>方法描述 —— 信息显示</b>
     */
    private void showBaseInfo() {
        // A null state skips both the label and the money rows.
        if (orderInfo.getState() != null) {
            switch (orderInfo.getState()) {
                case 0:
                    StringUtil.setTextForView(state, "待支付");
                    break;
                case 1:
                    StringUtil.setTextForView(state, "已关闭");
                    break;
                case 2:
                    StringUtil.setTextForView(state, "待发货");
                    // Every state from 2 upward shows the paid amount and the discount as bill
                    // minus real money, e.g. bill 100 and real 90 show 10; both amounts must be
                    // non-null here.
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 3:
                    StringUtil.setTextForView(state, "已发货");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 4:
                    StringUtil.setTextForView(state, "拒绝发货");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 5:
                    StringUtil.setTextForView(state, "已收货");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 6:
                    StringUtil.setTextForView(state, "已退货");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 7:
                    StringUtil.setTextForView(state, "已申诉");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    StringUtil.setTextForView(complaints_content, orderInfo.getAppealDetails());
                    // Disabled so the stored appeal text is shown read-only.
                    complaints_content.setEnabled(false);
                    break;
                case 8:
                    StringUtil.setTextForView(state, "退货成功");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 10:
                    StringUtil.setTextForView(state, "强制收货");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 11:
                    StringUtil.setTextForView(state, "强制退款");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                // States 5, 12 and 14 all show the same received label.
                case 12:
                    StringUtil.setTextForView(state, "已收货");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 13:
                    StringUtil.setTextForView(state, "拒绝退货");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                case 14:
                    StringUtil.setTextForView(state, "已收货");
                    StringUtil.setTextForView(realmoney, orderInfo.getRealMoney().toString());
                    StringUtil.setTextForView(discountMoney, orderInfo.getBillMoney().subtract(orderInfo.getRealMoney()).toString());
                    break;
                default:
                    break;
            }
        }


        StringUtil.setTextForView(orderNum, orderInfo.getCode());
        // Displays twice the order's weight, e.g. a weight of 1.5 shows 3.0.
        StringUtil.setTextForView(totalWeight, orderInfo.getWeight().multiply(new BigDecimal(2)).toString());
        StringUtil.setTextForView(totalAmount, orderInfo.getBillMoney() + "");
        StringUtil.setTextForView(sellerPhone, orderInfo.getDealerPhone());
        // Tinted with the theme color; tapping it dials the number in onSingleClick.
        sellerPhone.setTextColor(getResources().getColor(R.color.common_theme));

        //服务费
        if (orderInfo.getServiceCharge() != null) {
            // A null service charge shows as "0".
            StringUtil.setTextForView(serviceMoney, orderInfo.getServiceCharge() + "");
        } else {
            StringUtil.setTextForView(serviceMoney, "0");
        }
        //备注
        if (StringUtil.isNull(orderInfo.getMemo())) {
            // Shows "无" when StringUtil.isNull reports the memo as empty.
            StringUtil.setTextForView(orderIntroduce, "无");
        } else {
            StringUtil.setTextForView(orderIntroduce, orderInfo.getMemo());
        }
    }


    /**
     * Left empty, so a reload request does nothing on this screen.
     */
    @Override
    protected void reload() {

    }
}
