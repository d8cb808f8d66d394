/*
 * Lets the user submit a complaint about an order. initView reads the order id and order type from
 * the launching intent, and tapping save builds a complaint record from the text box and those two
 * values. saveContent then POSTs the record to /orderComplains. The server's message is shown as a
 * toast either way, but only success closes the screen.
 */
package com.lanbelio.business.activity.step;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.step.StepComplainsRecord;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单投诉
 */
public class OrderComplaintsActivity extends BaseActivity {

    @InjectView(id = R.id.complaints_content)
    private TextView complaintsContent; //投诉内容
    @InjectView(id = R.id.save)
    private Button saveComplaints; //保存
    /**
     * Read in initView; both this and orderType are 0 when the intent carries no such extra.
     */
    private Long complainOrderId; //投诉订单id
    private Short orderType; //订单类型

    /**
     * Rebuilt on each save tap, so a retry after a failure sends the current text.
     */
    private StepComplainsRecord info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step_removal_complaints);
    }

    @Override
    protected void setOnClickListener() {
        saveComplaints.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.save) {
            setInfo();
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("订单投诉");
        Intent intent = getIntent();
        complainOrderId = intent.getLongExtra("complainOrderId", 0);
        orderType = intent.getShortExtra("orderType", (short) 0);
    }

    @Override
    protected void reload() {

    }

    //投诉记录
    private void setInfo() {
        info = new StepComplainsRecord();
        // Concatenating with "" turns the CharSequence from the text box into a String.
        info.setComplainsReason("" + complaintsContent.getText());
        info.setComplainsOrderId(complainOrderId);
        info.setOrderType(orderType);
        saveContent();
    }

    private void saveContent() {
        Map<String, Object> params = new HashMap<>();
        // Set before the request so this POST uses a JSON content type; the record itself is
        // passed under the "body" key.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        params.put("body", info);
        NetTool.getInstance().request(String.class, "/orderComplains", params, new NetToolCallBackWithPreDeal<String>(this) {
            @Override
            public void success(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(OrderComplaintsActivity.this, connResult.getMsg());
                // Finishing only on success keeps the entered text on screen after a failure so
                // the user can try again.
                finish();
            }

            @Override
            public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(OrderComplaintsActivity.this, connResult.getMsg());
            }

        }, HttpUtil.HsltHttpRequestMethod.POST);
    }
}
