/*
 * Shows one order, received as a serialized CustomerSendProduct under the info extra, and fits the
 * screen to the AppRoleSet role. A dealer can delete a pending order (state 1). A step user who
 * opened the order without lookDetail sees the order's own rows, picks a client on
 * StepClientInfoActivity, and then picks up the order, which binds it to that client. Every other
 * case fetches the rows from /fruitManage/detail. Delete and pickup both call /fruitManage, one
 * with DELETE and one with PUT, and close with a refresh on success.
 */
package com.lanbelio.business.activity.fruitSendProduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.fruitSendProduct.adapter.FruitOrderDetailAdapter;
import com.lanbelio.business.activity.step.StepClientInfoActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProductDetail;
import com.lanbelio.modelVO.stepClientInfo.StepClientInfoVo;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FruitOrderDetailActivity extends BaseActivity {
    @InjectView(id = R.id.fruit_image)
    private ImageView image;
    @InjectView(id = R.id.dealer_name)
    private TextView dealerName;
    @InjectView(id = R.id.step_name)
    private TextView stepName;
    @InjectView(id = R.id.client_name)
    private TextView clientName;
    @InjectView(id = R.id.total_weight)
    private TextView totalWeight;
    @InjectView(id = R.id.order_list)
    private ListViewWithMostHeight listView;
    @InjectView(id = R.id.order_state)
    private TextView state;
    @InjectView(id = R.id.delete_order)
    private Button deleteOrder;
    @InjectView(id = R.id.choose_client_layout)
    private LinearLayout chooseClientLayout;
    @InjectView(id = R.id.choose_client)
    private TextView chooseClient;
    @InjectView(id = R.id.step_code)
    private TextView stepCode;


    /**
     * Replaced in initView by the intent extra; its id is the key for every request here.
     */
    private CustomerSendProduct info = new CustomerSendProduct();
    private boolean lookDetail;
    /**
     * Starts as an empty object whose id is null, so pickup is refused until a client is chosen.
     */
    private StepClientInfoVo stepClientInfoVo = new StepClientInfoVo();
    private FruitOrderDetailAdapter adapter;
    private List<CustomerSendProductDetail> detailList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fruit_order_list);
    }

    @Override
    protected void setOnClickListener() {
        deleteOrder.setOnClickListener(this);
        chooseClientLayout.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.delete_order:
                if (AppRoleSet.isDeal()) {
                    // The delete request is asynchronous; the client chooser is hidden right away,
                    // not after success.
                    deleteOrder();
                    chooseClientLayout.setVisibility(View.GONE);
                }
                if (AppRoleSet.isStep()) {
                    // Pickup needs a chosen client with an id; pressing before choosing only shows
                    // the prompt.
                    if (stepClientInfoVo == null || stepClientInfoVo.getId() == null) {
                        CommonToast.commonToast(this, "请选择下线客户信息!");
                        return;
                    } else {
                        bindOrder();
                    }
                }
                break;
            case R.id.choose_client_layout:
                Intent it = new Intent(this, StepClientInfoActivity.class);
                // The result comes back in onActivityResult under
                // STEP_SEND_PRODUCT_TO_CLIENT_CHOOSE.
                it.putExtra("label", 2);
                it.putExtra("title", "选择下线客户信息");
                startActivityForResult(it, ConstantsFlag.STEP_SEND_PRODUCT_TO_CLIENT_CHOOSE);
                break;
        }
    }

    private void bindOrder() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", info.getId());
        param.put("clientId", stepClientInfoVo.getId());
        // Same path as delete, told apart by PUT; sends the order id and the chosen clientId.
        NetTool.getInstance().request(String.class, "/fruitManage", param, new NetToolCallBackWithPreDeal<String>(
                this) {
            @Override
            public void success(ConnResult<String> data, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(FruitOrderDetailActivity.this, data.getMsg());
                finishWithNeedRefresh();
            }
            @Override
            public void fail(ConnResult<String> data, NetTool.NetAsyncTask task) {
            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    private void deleteOrder() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", info.getId());
        NetTool.getInstance().request(String.class, "/fruitManage", param, new NetToolCallBackWithPreDeal<String>(
                this) {
            @Override
            public void success(ConnResult<String> data, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(FruitOrderDetailActivity.this, data.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> data, NetTool.NetAsyncTask task) {
            }
        }, HttpUtil.HsltHttpRequestMethod.DELETE);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("订单详情");
        info = (CustomerSendProduct) getIntent().getSerializableExtra("info");
        lookDetail = getIntent().getBooleanExtra("lookDetail", false);
        // The image is always requested, then hidden in most role branches below.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + info.getPicPath(), image);

        // State 1 counts as pending; any other value counts as picked up and also hides the client
        // chooser.
        if (info.getState() == 1) {
            state.setText("待取货");
        } else {
            state.setText("已取货");
            chooseClientLayout.setVisibility(View.GONE);
        }
        totalWeight.setText(info.getWeight().toString());
        dealerName.setText(info.getDealerName());
        stepName.setText(info.getStepName());
        clientName.setText(info.getCustomerName());
        if (info.getStepCode() != null) {
            stepCode.setText(info.getStepCode());
        }


        // Dealer with a pending order: button becomes delete. Dealer otherwise: button and image
        // hidden. Step with lookDetail: read-only fetch. Step otherwise: pickup mode using the
        // passed rows. Other roles: read-only fetch.
        if (AppRoleSet.isDeal()) {
            if (info.getState() == 1) {
                deleteOrder.setText("删除订单");
            } else {
                deleteOrder.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
            }
            chooseClientLayout.setVisibility(View.GONE);
            getDetail();
        } else if (AppRoleSet.isStep()) {
            image.setVisibility(View.GONE);
            if (lookDetail) {
                deleteOrder.setVisibility(View.GONE);
                getDetail();
            } else {
                deleteOrder.setText("取货");
                // Pickup mode uses the rows carried in the passed order, so no detail request is
                // made.
                detailList = info.getDetails();
                adapter = new FruitOrderDetailAdapter(this, detailList);
                listView.setAdapter(adapter);
            }
        } else {
        image.setVisibility(View.GONE);
        deleteOrder.setVisibility(View.GONE);
        getDetail();
      }
    }

    private void getDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", info.getId());
        NetTool.getInstance().request(List.class, "/fruitManage/detail", param, new NetToolCallBackWithPreDeal<List>(
                this) {
            @Override
            public void success(ConnResult<List> data, NetTool.NetAsyncTask task) {
                // Each success builds a new adapter over the fetched rows instead of updating an
                // old one.
                detailList = data.getObj();
                adapter = new FruitOrderDetailAdapter(FruitOrderDetailActivity.this, detailList);
                listView.setAdapter(adapter);
            }

            @Override
            public void fail(ConnResult<List> data, NetTool.NetAsyncTask task) {
            }
        }, JsonParseDemo.class, "getdealerProductDetail", HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantsFlag.STEP_SEND_PRODUCT_TO_CLIENT_CHOOSE) {
            if (resultCode == RESULT_OK) {
                // The chosen client comes back as the value entry inside the info bundle; its name
                // is shown and bindOrder later uses its id.
                Bundle bundle = data.getBundleExtra("info");
                stepClientInfoVo = (StepClientInfoVo) bundle.getSerializable("value");
                StringUtil.setTextForView(chooseClient, stepClientInfoVo.getName());
            }
        }
    }

    @Override
    protected void reload() {

    }
}
