/*
 * Lists the lines of a pickup order, passed in as the serialized "info" extra, and on confirmation
 * updates that order on the server. initView loads the extra before initAdapter, which shows the
 * order's details in a height-limited list. The button sends a PUT to "/fruitManage" with a JSON
 * body built from the order id and the "authorizationId" extra. On success it shows the server
 * message and closes; on failure it shows the message and stays open.
 */
package com.lanbelio.business.activity.fruitSendProduct;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanbelio.business.activity.fruitSendProduct.adapter.TakeProductOkAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class TakeProductOkActivity extends BaseActivity {
    @InjectView(id = R.id.send_product)
    private Button button;
    @InjectView(id = R.id.listview_order_detail)
    private ListViewWithMostHeight listView;
    private TakeProductOkAdapter adapter;
    private CustomerSendProduct info = new CustomerSendProduct();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fruit_order_ok);
    }

    @Override
    protected void setOnClickListener() {
        button.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.send_product) {
            sendInfo();
        }
    }

    @Override
    protected void initView() {
        // Must run first, because initAdapter reads info's details.
        getInfo();
        showTopBack();
        showTopTitle("取货订单核实");
        initAdapter();
    }

    @Override
    protected void reload() {

    }

    private void getInfo() {
        info = (CustomerSendProduct) getIntent().getSerializableExtra("info");
    }

    private void initAdapter() {
        // The adapter is given info's details list, so the extra must hold an order with its
        // details.
        adapter = new TakeProductOkAdapter(this, info.getDetails());
        listView.setAdapter(adapter);
    }

    private void sendInfo(){
        // The body is sent as JSON, so the content type on HttpUtil's instance is set before the
        // request.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        // A new object is built instead of sending info, and it carries only the fields set below.
        CustomerSendProduct csd=new CustomerSendProduct();
        csd.setId(info.getId());
        // The id, the authorization it is taken under and state 2 are sent. State 2 is "in
        // transit" in the detail screen's mapping, so confirming moves the order into transport.
        csd.setAuthorizationId(getIntent().getLongExtra("authorizationId", 0l));
        csd.setState(2L);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("body", csd);
        NetTool.getInstance().request(String.class, "/fruitManage", map, new NetToolCallBackWithPreDeal<String>(this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(TakeProductOkActivity.this, result.getMsg());
                // The screen closes only when the server accepts the change; on failure it stays,
                // so the user can press the button again.
                finish();
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(TakeProductOkActivity.this, result.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);

    }
}
