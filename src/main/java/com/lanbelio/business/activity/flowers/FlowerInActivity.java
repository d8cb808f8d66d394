/*
 * Collects a flower purchase-in record: supplier fields typed into the form, plus product rows
 * returned one at a time by ChooseProductAndLabelActivity. Everything is posted as a single JSON
 * form field. The add button starts the picker for a result. Each returned row is appended to
 * detailInputList, shown by the adapter, and folded into the order's totals by showTotal. The save
 * button runs checkInfo, which validates, copies the supplier fields into order and calls
 * saveInfo; a success reply closes the screen with a refresh request.
 */
package com.lanbelio.business.activity.flowers;

import com.lanbelio.frame.network.UrlUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.business.activity.flowers.adapter.FlowerInProductAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.flower.FlowerInOrder;
import com.lanbelio.modelVO.flower.FlowerInOrderDetailInput;
import com.lanbelio.modelVO.flower.FlowerInOrderInput;
import com.lanbelio.suyuan.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//花卉进货录入
public class FlowerInActivity extends BaseActivity {
    @InjectView(id = R.id.flower_procurement_supplier_name)
    private EditText supplierName;
    @InjectView(id = R.id.flower_procurement_supplier_phone)
    private EditText supplierPhone;
    @InjectView(id = R.id.flower_procurement_supplier_address)
    private EditText supplierAddress;
    @InjectView(id = R.id.total_num)
    private TextView totalNum;
    @InjectView(id = R.id.total_money)
    private TextView totalMoney;
    @InjectView(id = R.id.flower_procurement_add_product)
    private Button addProduct;
    @InjectView(id = R.id.flower_procurement_listview)
    private ListViewWithMostHeight listViewWithMostHeight;
    @InjectView(id = R.id.flower_procurement_save)
    private Button flowerSave;
    //详情课编辑的输入
    private List<FlowerInOrderDetailInput> detailInputList = new ArrayList<>();
    //对接数据
    private FlowerInOrderInput inOrderInput = new FlowerInOrderInput();
    //订单
    private FlowerInOrder order = new FlowerInOrder();
    private FlowerInProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_procurement);

        // These are attached only once. Later steps fill order and add to detailInputList in
        // place, and saveInfo serializes inOrderInput without attaching them again.
        inOrderInput.setOrder(order);
        inOrderInput.setDetailInputs(detailInputList);
    }

    @Override
    protected void setOnClickListener() {
        addProduct.setOnClickListener(this);
        flowerSave.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.flower_procurement_add_product:
                //添加商品
                Intent intent = new Intent(FlowerInActivity.this, ChooseProductAndLabelActivity.class);
                // The picked row comes back in onActivityResult under this same request code.
                startActivityForResult(intent, ConstantsFlag.REQUEST_CODE_CHOOSE_LABEL);
                break;
            case R.id.flower_procurement_save:
                //保存 提交
                checkInfo();
                break;
        }
    }


    //信息校验
    private void checkInfo() {
        // Checks stop at the first failure with a toast, and the address may be left empty.
        // Nothing is written to order until every check passes.
        if (StringUtils.isNull(supplierName.getText().toString())) {
            CommonToast.commonToast(FlowerInActivity.this, "请填写供应商信息");
            return;
        }
        if (StringUtils.isNull(supplierPhone.getText().toString())) {
            CommonToast.commonToast(FlowerInActivity.this, "请填写供应商联系电话信息");
            return;
        }
        if (detailInputList.size() == 0) {
            CommonToast.commonToast(FlowerInActivity.this, "请添加产品信息");
            return;
        }

        order.setSupplierName(supplierName.getText().toString());
        order.setSupplierPhone(supplierPhone.getText().toString());
        order.setAddress(supplierAddress.getText().toString());
        saveInfo();
    }

    //保存订单信息
    private void saveInfo() {
        String info = "";
        try {
            // The shared mapper turns the order header and every detail row into one JSON string.
            // It is sent as the form field info, with the stored token as a header.
            info = ObjectMapperFactory.getInstance().writeValueAsString(inOrderInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("info", info);
        OkHttpUtils.post()
                .url(UrlUtil.ROOT_URL + "/flowerIn/insertInInfo")
                .addHeader("token", WorkApplication.getmSpUtil().getToken())
                .params(infoMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CommonToast.commonToast(FlowerInActivity.this, "提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ConnResult connResult = new ConnResult();
                        try {
                            // A reply that cannot be parsed is reported as a failed submit.
                            connResult = ObjectMapperFactory.getInstance().readValue(response, ConnResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonToast.commonToast(FlowerInActivity.this, "提交失败");
                            return;
                        }

                        // The server's message is shown whether or not it reports success.
                        CommonToast.commonToast(FlowerInActivity.this, connResult.getMsg());
                        // A failure keeps the form open with what was entered.
                        if (connResult.isSuccess()) {
                            FlowerInActivity.this.finishWithNeedRefresh();
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("花卉进货录入");
        freshList();
    }

    //刷新列表数据
    private void freshList() {
        // The adapter is built over detailInputList itself, so adding a row only needs
        // notifyDataSetChanged.
        adapter = new FlowerInProductAdapter(this, detailInputList);
        listViewWithMostHeight.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, leaving the rows and totals
        // unchanged.
        if (requestCode == ConstantsFlag.REQUEST_CODE_CHOOSE_LABEL && resultCode == Activity.RESULT_OK) {
            FlowerInOrderDetailInput input = (FlowerInOrderDetailInput) data.getSerializableExtra("detail");
            // Each result appends one row, even if the same product was picked before.
            detailInputList.add(input);
            adapter.notifyDataSetChanged();
            showTotal();

        }
    }

    private void showTotal() {
        // Totals are recomputed from every row. For example, rows with num 2, money 10.50 and num
        // 1, money 3.00 give 3 and 13.50. They are shown and also stored on order for the submit.
        BigDecimal money = new BigDecimal(0);
        Integer num = 0;
        for (FlowerInOrderDetailInput d : detailInputList) {
            money=money.add(d.getOrderDetail().getMoney());
            num=num+d.getOrderDetail().getNum();
        }
        totalMoney.setText(money.toString());
        totalNum.setText(num.toString());
        order.setTotalMoney(money);
        order.setTotalNum(num);
    }

    @Override
    protected void reload() {

    }
}
