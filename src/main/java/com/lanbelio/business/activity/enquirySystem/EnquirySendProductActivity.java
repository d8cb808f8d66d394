/*
 * Reports a new product to the server from a form of five text fields: name, brand, specification,
 * unit and place of origin. veryProduct checks the fields in that order, and the first empty one
 * shows its toast and stops. Brand, specification, unit and origin are then joined into one memo
 * string, and sendProduct posts the product name and memo as JSON. The screen closes only when the
 * server reports success.
 */
package com.lanbelio.business.activity.enquirySystem;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.enquirySystem.EnquiryProductInfo;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * description：提交新产品界面
 */
public class EnquirySendProductActivity extends BaseActivity {
    @InjectView(id = R.id.product_name)
    private EditText productName;

    @InjectView(id = R.id.product_brand)
    private EditText brandName;

    @InjectView(id = R.id.product_specification)
    private EditText specificationName;

    @InjectView(id = R.id.product_unit)
    private EditText unitName;

    @InjectView(id = R.id.product_address)
    private EditText address;

    @InjectView(id = R.id.send_product)
    private Button submitBtn;

    /**
     * One instance is reused for every submit attempt; veryProduct overwrites its name and memo
     * each time before sending.
     */
    private EnquiryProductInfo enquiryProductInfo = new EnquiryProductInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enquiry_send_product_activity);
    }

    @Override
    protected void setOnClickListener() {
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.send_product) {
            veryProduct();
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("新产品信息报送");
    }

    @Override
    protected void reload() {

    }

    /**
     * 检验新产品是否合格
     */
    protected void veryProduct() {
        String productNameText = productName.getText().toString();
        String brandNameText = brandName.getText().toString();
        String specificationNameText = specificationName.getText().toString();
        String unitNameText = unitName.getText().toString();
        String addressText = address.getText().toString();
        // Only an exact empty string fails; text made of spaces passes each check.
        if ("".equals(productNameText)) {
            CommonToast.commonToast(this, "请填写产品名称！");
            return;
        }
        if ("".equals(brandNameText)) {
            CommonToast.commonToast(this, "请填写产品品牌！");
            return;
        }
        if ("".equals(specificationNameText)) {
            CommonToast.commonToast(this, "请填写产品规格！");
            return;
        }
        if ("".equals(unitNameText)) {
            CommonToast.commonToast(this, "请填写产品单位！");
            return;
        }
        if ("".equals(addressText)) {
            CommonToast.commonToast(this, "请填写产品产地！");
            return;
        }
        // For example, brand "A", specification "500g", unit "bag" and origin "B" give
        // "品牌:A-规格:500g-单位:bag-产地:B".
        String memo = "品牌:" + brandNameText + "-规格:" + specificationNameText + "-单位:" + unitNameText + "-产地:" + addressText;
        enquiryProductInfo.setProductName(productNameText);
        enquiryProductInfo.setMemo(memo);
        sendProduct();
    }

    protected void sendProduct() {

        Map<String, Object> params = new HashMap<String, Object>();
        // This sets the JSON content type on the shared HttpUtil instance, so the request sends
        // the product under "body" as JSON.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        params.put("body", enquiryProductInfo);

        NetTool.getInstance().request(String.class, "/enquiryInfo/addNewProduct", params,
                new NetToolCallBackWithPreDeal<String>(getActivity()) {
                    @Override
                    public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                        // finish runs only on success; on a rejected result the screen and its
                        // typed fields stay so the user can retry.
                        if (result.isSuccess()) {
                            CommonToast.commonToast(getActivity(), "报送成功");
                            finish();
                        } else {
                            CommonToast.commonToast(getActivity(), result.getMsg());
                        }
                    }

                    @Override
                    public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(getActivity(), result.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.POST);
    }

}
