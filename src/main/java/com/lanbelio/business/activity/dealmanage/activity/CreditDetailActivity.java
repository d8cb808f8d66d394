/*
 * Shows one credit deal record and lets the user edit its outstanding debt and mark the deal as
 * settled or still on credit, then PUTs the change. enterIn turns the DealRecordVO into JSON under
 * the "detail" extra and starts this screen for a result. initView parses that JSON back into
 * model, tracks the radio choice and fills the views. saveChange checks the entered debt against
 * the deal total and maps the radio choice to state 2 or 4. On success it shows the server's
 * message and finishes with a refresh. Tapping the order block opens OrderListDetailActivity with
 * the deal id.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.dealorder.OrderListDetailActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.deal.DealRecordVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 赊账明细
 */

public class CreditDetailActivity extends BaseActivity {
    /**
     * Extra key written by enterIn and read back in initView.
     */
    private static final String DETAIL = "detail";
    private DealRecordVO model;
    @InjectView(id = R.id.credit_date)
    private TextView credit_date;
    @InjectView(id = R.id.deal_total_money)
    private TextView deal_total_money;
    @InjectView(id = R.id.credit_name)
    private TextView credit_name;
    @InjectView(id = R.id.credit_address)
    private TextView credit_address;
    @InjectView(id = R.id.credit_phone)
    private TextView credit_phone;
    @InjectView(id = R.id.credit_money)
    private EditText credit_money;
    @InjectView(id = R.id.radioGroup)
    private RadioGroup group;
    @InjectView(id = R.id.submit)
    private Button submit;
    @InjectView(id = R.id.order_info)
    private LinearLayout order_info;
    /**
     * Stays false until the settle radio is chosen, so submitting without touching the group sends
     * state 4.
     */
    private boolean isClear;

    public static void enterIn(Activity activity, DealRecordVO model) {
        Intent intent = new Intent(activity, CreditDetailActivity.class);
        String jsonResult = null;
        try {
            // If serialization throws, jsonResult stays null and a null extra is sent.
            jsonResult = ObjectMapperFactory.getInstance().writeValueAsString(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra(DETAIL, jsonResult);
        // Started for a result with request code 0.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_detail);
    }

    @Override
    protected void setOnClickListener() {
        submit.setOnClickListener(this);
        order_info.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                saveChange();
                break;

            case R.id.order_info:
                Intent intent = new Intent(this, OrderListDetailActivity.class);
                // Only the deal id is passed here, under the same key name that enterIn uses for
                // the whole JSON record.
                intent.putExtra("detail", model.getId());
                startActivityForResult(intent,ConstantsFlag.EDIT_ORDER);
                break;

            default:
                break;
        }
    }


    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("赊账详情");
        String resultJson = getIntent().getStringExtra(DETAIL);
        try {
            // If parsing fails, model stays null and showDetail returns without filling any view.
            model = ObjectMapperFactory.getInstance().readValue(resultJson,
                    DealRecordVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AddGoodsInfoActivity.setInfoPoint(credit_money);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Settle sets isClear to true and credit sets it to false; any other checked id
                // leaves it unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radioClear:
                        isClear = true;
                        break;
                    case R.id.radioCredit:
                        isClear = false;
                        break;
                }
            }
        });
        showDetail();
    }


    public void showDetail() {
        // Guards against the parse in initView having failed.
        if (model == null)
            return;
        StringUtil.setTextForView(credit_name, model.getBuyerName());
        StringUtil.setTextForView(deal_total_money, "" + model.getDealAmount());
        StringUtil.setTextForView(credit_phone, model.getBuyerPhone());
        StringUtil.setTextForView(credit_address,
                model.getBuyerAddress());
        StringUtil.setTextForView(credit_date,
                DateUtils.formatday(model.getDealTime()));
        // The field is prefilled with the stored debt, so pressing submit without editing sends
        // the current debt again.
        credit_money.setText(model.getDebts() + "");
    }


    public void saveChange() {
        double num;
        try {
            // Empty or non-numeric text throws NumberFormatException, which shows a toast and
            // stops before any request.
            num = Double.parseDouble(credit_money.getText().toString());
        } catch (NumberFormatException e) {
            CommonToast.commonToast(this, "请输入正确的赊账额");
            return;
        }
        // Only a debt larger than the deal total is rejected, and the field is reset to the stored
        // debt. For a total of 100, entering 100.5 is rejected while 100 passes.
        if (model.getDealAmount().doubleValue() < num) {
            CommonToast.commonToast(this, "赊账额超出交易总额，请重新输入");
            credit_money.setText(model.getDebts() + "");
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("dealId", model.getId());
        // Settled sends state 2 and credit sends state 4, the state CreditActivity lists.
        if (isClear) {
            params.put("state", 2);
        } else {
            params.put("state", 4);
        }
        // The deal total is sent back unchanged; only debts and state carry the edit.
        params.put("dealAmount", model.getDealAmount());
        params.put("debts", num);
        NetTool.getInstance().request(String.class,
                "/dealController/editDealInfo", params,
                new NetToolCallBackWithPreDeal<String>(
                        this) {
                    @Override
                    public void success(
                            ConnResult<String> result,
                            NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(CreditDetailActivity.this,
                                result.getMsg());
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    /**
     * There is nothing to fetch again, because the screen's data comes only from the intent extra.
     */
    @Override
    protected void reload() {

    }
}
