/*
 * Shows one handling order, fetched by the id passed in the "id" extra, and lets the user confirm
 * payment or open a complaint. initView reads the id and calls reload, which fetches the detail;
 * on success the order is kept in info, the pay and complaint buttons are shown or hidden by its
 * state, and setInfo fills the text views, turning state and car type codes into labels from the
 * stored dictionaries. Confirming payment sends a state update and reloads on success, so the
 * buttons follow the new state.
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
import com.lanbelio.modelVO.step.HandlingOrderDetail;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemovalOrderDetailActivity extends BaseActivity
{
    @InjectView(id = R.id.order_number)
    private TextView orderNumber;
    @InjectView(id = R.id.now_state)
    private TextView nowState;
    @InjectView(id = R.id.car_type)
    private TextView carType;
    @InjectView(id = R.id.removal_create_time)
    private TextView removalCreateTime;
    @InjectView(id = R.id.company_name)
    private TextView companyName;
    @InjectView(id = R.id.removal_phone)
    private TextView removalPhone;
    @InjectView(id = R.id.unloading_address)
    private TextView unloadingAddress;
    @InjectView(id = R.id.expectation_finish_time)
    private TextView expectationFinishTime;
    @InjectView(id = R.id.expectation_arrive_time)
    private TextView expectationArriveTime;
    @InjectView(id = R.id.removal_rob_time)
    private TextView removalRobTime;
    @InjectView(id = R.id.start_unloading_time)
    private TextView startUnloadingTime;
    @InjectView(id = R.id.end_unloading_time)
    private TextView endUnloadingTime;
    @InjectView(id = R.id.pay_time)
    private TextView payTime;
    @InjectView(id = R.id.cancel_time)
    private TextView cancelTime;
    @InjectView(id = R.id.memo)
    private TextView memo;
    @InjectView(id = R.id.sure_pay)
    private Button surePay;
    @InjectView(id = R.id.sure_pay_layout)
    private LinearLayout surePayLayout;
    @InjectView(id = R.id.sure_complaints)
    private Button sureComplaints;
    @InjectView(id = R.id.sure_complaints_layout)
    private LinearLayout sureComplaintsLayout;

    /**
     * Read once in initView and sent as id for the detail, as orderId for the update and as
     * complainOrderId to the complaint screen.
     */
    private Long removalOrderId;
    /**
     * Latest fetched detail; setInfo reads only this field, so it must run after the success
     * callback assigns it.
     */
    private HandlingOrderDetail info;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.removal_order_details);

    }

    @Override
    protected void setOnClickListener()
    {
        surePay.setOnClickListener(this);
        sureComplaints.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v)
    {
        switch (v.getId())
        {
            case R.id.sure_pay:
                updateOrderState();
                break;
            case R.id.sure_complaints:
                // The order id travels as a Long extra under "complainOrderId".
                Intent intent = new Intent(this, OrderComplaintsActivity.class);
                intent.putExtra("complainOrderId", removalOrderId);
                // REMOVAL_ORDER is a short, so the extra is stored as a short and the receiving
                // screen has to read it back as a short.
                intent.putExtra("orderType", ConstantsFlag.REMOVAL_ORDER);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void initView()
    {
        showTopBackRefresh();
        showTopTitle("搬运订单详情");
        // Falls back to 0 when the extra is missing, and that 0 is then sent as the id.
        removalOrderId = getIntent().getLongExtra("id", 0);
        reload();
    }

    @Override
    protected void reload()
    {

        getRemovalOrderDetail();
    }

    private void getRemovalOrderDetail()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", removalOrderId);
        NetTool.getInstance().request(HandlingOrderDetail.class, "/handlingOrder/selectHandlingOrderDetails", params, new NetToolCallBackWithPreDeal<HandlingOrderDetail>(this)
        {

            @Override
            public void success(ConnResult<HandlingOrderDetail> r, NetTool.NetAsyncTask task)
            {
                try
                {
                    info = r.getObj();
                    // The pay button is shown only while the order is in REMOVAL_PAY_WAIT.
                    if (info.getState() == ConstantsFlag.REMOVAL_PAY_WAIT)
                    {
                        surePayLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        surePayLayout.setVisibility(View.GONE);
                    }
                    // The complaint button is hidden in REMOVAL_WAIT_ROB, REMOVAL_CREATOR_CANCEL
                    // and REMOVAL_WAIT_RECEIPT and shown in every other state.
                    if (info.getState() != ConstantsFlag.REMOVAL_WAIT_ROB && info.getState() != ConstantsFlag.REMOVAL_CREATOR_CANCEL && info.getState() != ConstantsFlag.REMOVAL_WAIT_RECEIPT)
                    {
                        sureComplaintsLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        sureComplaintsLayout.setVisibility(View.GONE);
                    }
                    // setInfo runs inside the same try, so if it throws, the button visibility set
                    // above still applies.
                    setInfo();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            // A failed fetch leaves whatever the views already showed.
            @Override
            public void fail(ConnResult<HandlingOrderDetail> r, NetTool.NetAsyncTask task)
            {

            }
        }, HttpUtil.HsltHttpRequestMethod.GET);

    }

    private void setInfo()
    {
        StringUtil.setTextForView(orderNumber, info.getOrderNumber());
        List<Dict> stateDicts = WorkApplication.getmSpUtil().getDictInfo().getRemovalOrderState();
        List<Dict> carTypeDicts = WorkApplication.getmSpUtil().getDictInfo().getCarType();
        // Linear scan without break: if two entries share a value the later label wins, and if
        // none matches, nowState keeps its previous text; the null check stops a null state from
        // being unboxed.
        for (int i = 0; i < stateDicts.size(); i++)
        {
            int value = stateDicts.get(i).getValue();
            if (info.getState() != null && info.getState() == value)
            {
                StringUtil.setTextForView(nowState, stateDicts.get(i).getLabel());
            }
        }
        for (int i = 0; i < carTypeDicts.size(); i++)
        {
            int value = carTypeDicts.get(i).getValue();
            if (info.getCarType() != null && info.getCarType() == value)
            {
                StringUtil.setTextForView(carType, carTypeDicts.get(i).getLabel());
            }
        }
        // Each timestamp is formatted to minute precision by DateUtils.formatMinute before
        // display.
        StringUtil.setTextForView(removalCreateTime, DateUtils.formatMinute(info.getCreateTime()));
        StringUtil.setTextForView(companyName, info.getRobName());
        StringUtil.setTextForView(removalPhone, info.getRobPhone());
        StringUtil.setTextForView(unloadingAddress, info.getUnloadingAddress());
        StringUtil.setTextForView(expectationFinishTime, DateUtils.formatMinute(info.getExpectationFinishTime()));
        StringUtil.setTextForView(expectationArriveTime, DateUtils.formatMinute(info.getExpectationArriveTime()));
        StringUtil.setTextForView(removalRobTime, DateUtils.formatMinute(info.getRobTime()));
        StringUtil.setTextForView(startUnloadingTime, DateUtils.formatMinute(info.getStartTime()));
        StringUtil.setTextForView(endUnloadingTime, DateUtils.formatMinute(info.getEndTime()));
        StringUtil.setTextForView(payTime, DateUtils.formatMinute(info.getPayTime()));
        StringUtil.setTextForView(cancelTime, DateUtils.formatMinute(info.getCancelTime()));
        StringUtil.setTextForView(memo, info.getMemo());
    }

    // 更改订单状态为已支付
    private void updateOrderState()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", removalOrderId);
        // REMOVAL_PAY_CONFIRM is sent as the new state through the same update endpoint the list
        // screen uses to cancel.
        params.put("newState", ConstantsFlag.REMOVAL_PAY_CONFIRM);
        NetTool.getInstance().request(HandlingOrderDetail.class, "/handlingOrder/updateHandlingOrder", params, new NetToolCallBackWithPreDeal<HandlingOrderDetail>(this)
        {

            @Override
            public void success(ConnResult<HandlingOrderDetail> r, NetTool.NetAsyncTask task)
            {
                try
                {
                    CommonToast.commonToast(RemovalOrderDetailActivity.this, r.getMsg());
                    // Reloading fetches the order again, so the pay button hides once the state is
                    // no longer REMOVAL_PAY_WAIT.
                    reload();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ConnResult<HandlingOrderDetail> r, NetTool.NetAsyncTask task)
            {
                CommonToast.commonToast(RemovalOrderDetailActivity.this, r.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);

    }
}
