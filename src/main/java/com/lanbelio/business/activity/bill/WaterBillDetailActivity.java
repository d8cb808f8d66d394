/*
 * Shows the full details of one water bill. A caller starts it through enterIn with a WaterBillVO,
 * which goes into the intent extras under "info". initView reads that object back, and
 * getDetailInfo sends only its id to "/water/myWaterBillDetail". On success, the returned bill is
 * stored in model, and showInformation copies its fields into the injected TextViews. A failed
 * request only shows the server message.
 */
package com.lanbelio.business.activity.bill;

import android.content.Context;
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
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.propertyManage.WaterBillVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 水费账单详情
 */
public class WaterBillDetailActivity extends BaseActivity {
    /**
     * Bill returned by the detail request; it is the only source showInformation reads.
     */
    private WaterBillVO model;
    /**
     * Bill passed in through the intent; only its id is used, as the request key.
     */
    private WaterBillVO info;
    @InjectView(id = R.id.store_name)
    private TextView storeName;
    @InjectView(id = R.id.number)
    private TextView number;
    @InjectView(id = R.id.use_level)
    private TextView useLevel;
    @InjectView(id = R.id.money)
    private TextView money;
    @InjectView(id = R.id.start_time)
    private TextView startTime;
    @InjectView(id = R.id.end_time)
    private TextView endTime;
    @InjectView(id = R.id.scale_value)
    private TextView scaleValue;
    @InjectView(id = R.id.pay_state)
    private TextView payState;
    @InjectView(id = R.id.sn_number)
    private TextView snNumber;
    @InjectView(id = R.id.charges_notes)
    private TextView chargesNotes;
    @InjectView(id = R.id.charge_type)
    private TextView chargeType;


    /**
     * 传参
     *
     * @param context
     * @param model
     */
    public static void enterIn(Context context, WaterBillVO model) {
        Intent intent = new Intent(context, WaterBillDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_bill_detail);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("水费账单详情");

        Bundle extras = getIntent().getExtras();
        // Reads back the object stored by enterIn; the cast requires that the extra really is a
        // WaterBillVO.
        info = (WaterBillVO) extras.get("info");

        getDetailInfo();

    }

    @Override
    protected void reload() {

    }

    @Override
    public void onSingleClick(View v) {

    }

    /**
     * @Description: 水费账单明细
     */
    private void getDetailInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The detail request is keyed only by the bill's id; the other fields of info are not
        // sent.
        map.put("id", info.getId());
        NetTool.getInstance().request(WaterBillVO.class, "/water/myWaterBillDetail", map, new NetToolCallBackWithPreDeal<WaterBillVO>(
                getActivity()) {
            @Override
            public void success(ConnResult<WaterBillVO> result, NetTool.NetAsyncTask task) {
                // Any exception thrown while filling the views is caught and printed, so fields
                // written before it keep their values.
                try {
                    if (result.getObj() != null) {
                        model = result.getObj();
                        showInformation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ConnResult<WaterBillVO> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(WaterBillDetailActivity.this.getActivity(), result.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }


    private void showInformation() {
        // Each field is written only when non-null, so missing values leave whatever the layout
        // already shows.
        if (model.getStoreCode() != null) {
            StringUtil.setTextForView(storeName, model.getStoreCode());
        }
        if (model.getBillNumber() != null) {
            StringUtil.setTextForView(number, model.getBillNumber());
        }
        if (model.getWaterTons() != null) {
            // Concatenating with an empty string turns the numeric value into its text form, for
            // example 12.5 becomes "12.5".
            StringUtil.setTextForView(useLevel, model.getWaterTons() + "");
        }
        if (model.getMoney() != null) {
            StringUtil.setTextForView(money, model.getMoney() + "");
        }
        if (model.getStartTime() != null) {
            // Dates are shown through DateUtils.formatday, the same for the start and end of the
            // billing period.
            StringUtil.setTextForView(startTime, DateUtils.formatday(model.getStartTime()));
        }
        if (model.getEndTime() != null) {
            StringUtil.setTextForView(endTime, DateUtils.formatday(model.getEndTime()));
        }
        if (model.getScale() != null) {
            StringUtil.setTextForView(scaleValue, model.getScale());
        }
        // Only 0 and 1 are handled; any other value leaves the payment text and color as they
        // were.
        switch (model.getPayState()) {
            case 0:
                StringUtil.setTextForView(payState, "未缴费");
                // The color is ARGB: 0xffff0000 is opaque red for unpaid, and 0xff0000ff below is
                // opaque blue for paid.
                payState.setTextColor(0xffff0000);
                break;
            case 1:
                StringUtil.setTextForView(payState, "已缴费");
                payState.setTextColor(0xff0000ff);
                break;
        }
        if (model.getMeterCode() != null) {
            StringUtil.setTextForView(snNumber, model.getMeterCode());
        }
        if (model.getChargeAmount() != null) {
            // chargeAmount is shown in the view bound to charges_notes.
            StringUtil.setTextForView(chargesNotes, model.getChargeAmount() + "");
        }
        if (model.getRuleTypeName() != null) {
            StringUtil.setTextForView(chargeType, model.getRuleTypeName());
        }

    }
}
