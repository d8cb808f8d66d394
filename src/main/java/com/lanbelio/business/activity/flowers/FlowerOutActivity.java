/*
 * Collects a flower outbound record for a downstream client. Product choice happens in
 * FlowerOutChooseProductActivity. The full row list outOrderDetails goes there and comes back with
 * a row per stock entry. Only rows carrying a libraryId are copied into realList, which the
 * adapter shows, allData totals and the submit sends. Removing a row also clears its fields in
 * outOrderDetails, so the next trip to the chooser shows it unselected. The submit button
 * validates, builds orderInput and posts it; a success reply closes the screen with a refresh.
 */
package com.lanbelio.business.activity.flowers;

import com.lanbelio.frame.network.UrlUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.flowers.adapter.FlowerSellAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.flower.FlowerOutOrder;
import com.lanbelio.model.flower.FlowerOutOrderDetail;
import com.lanbelio.modelVO.flower.FlowerOutOrderInput;
import com.lanbelio.suyuan.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//花卉出库录入
public class FlowerOutActivity extends BaseActivity {
    @InjectView(id = R.id.flower_sell_offlineName)
    private EditText offlineName;
    @InjectView(id = R.id.flower_sell_offlinePhone)
    private EditText offlinePhone;
    @InjectView(id = R.id.flower_sell_allNum)
    private TextView allNum;
    @InjectView(id = R.id.flower_sell_allMoney)
    private TextView allMoney;
    @InjectView(id = R.id.flower_sell_submit)
    private Button submit;
    @InjectView(id = R.id.flower_sell_listView)
    private ListView detailList;
    @InjectView(id = R.id.flower_sell_add_product)
    private Button addProduct;
    @InjectView(id = R.id.flower_sell_address)
    private EditText address;

    private FlowerSellAdapter sellAdapter;
    //提交对象
    private FlowerOutOrderInput orderInput = new FlowerOutOrderInput();
    //有效的list
    List<FlowerOutOrderDetail> realList = new ArrayList<>();
    //订单对象
    private FlowerOutOrder outOrder = new FlowerOutOrder();

    /**
     * Every row from the last chooser result, chosen or not. The list is sent back to the chooser
     * so earlier choices and entries appear again, and each new result replaces it rather than
     * merging.
     */
    private List<FlowerOutOrderDetail> outOrderDetails = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_sell);
    }

    @Override
    protected void setOnClickListener() {
        addProduct.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.flower_sell_add_product:
                Intent intent1 = new Intent(FlowerOutActivity.this, FlowerOutChooseProductActivity.class);
                // The chooser returns a whole list, which replaces this one in onActivityResult.
                intent1.putExtra("chooseList", (Serializable) outOrderDetails);
                startActivityForResult(intent1, ConstantsFlag.DEALER_FLOWER_SELL_CHOOSE_PRODUCT);

                break;
            case R.id.flower_sell_submit:
                checkInfo();
                break;
        }
    }

    //信息验证
    private void checkInfo() {
        // Each failing check shows a toast and returns. Name and phone are written to outOrder as
        // each check passes, and the address may be empty.
        if (StringUtils.isEmpty(offlineName.getText().toString())) {
            CommonToast.commonToast(this, "下线客户名称不能为空");
            return;
        }
        outOrder.setClientName(offlineName.getText().toString());
        if (StringUtils.isEmpty(offlinePhone.getText().toString())) {
            CommonToast.commonToast(this, "下线客户电话不能为空");
            return;
        }
        outOrder.setClientPhone(offlinePhone.getText().toString());

        if (realList.size() == 0) {
            CommonToast.commonToast(this, "请添加要出库的产品信息");
            return;
        }
        outOrder.setAddress(address.getText().toString());
        // The totals are already on outOrder, stored by allData whenever the rows last changed.
        orderInput.setOutOrder(outOrder);
        orderInput.setDetails(realList);
        postOrder(orderInput);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("花卉出库信息录入");
    }

    private void fresh() {
        sellAdapter = new FlowerSellAdapter(this, realList,this);
        detailList.setAdapter(sellAdapter);
    }

    //移除list中的有效数据 根据libraryId的一致
    public void deleteInfo(FlowerOutOrderDetail inputDeatil) {
        // The row leaves the shown list. Each row in outOrderDetails whose libraryId is == to the
        // removed one's has its id, money and number set to null. That includes the removed row
        // itself, since both lists hold the same objects. The totals are then recomputed.
        realList.remove(inputDeatil);
        for (FlowerOutOrderDetail r : outOrderDetails) {
            if (inputDeatil.getLibraryId() == r.getLibraryId()) {
                r.setLibraryId(null);
                r.setMoney(null);
                r.setNum(null);
            }
        }
        sellAdapter.notifyDataSetChanged();
        allData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantsFlag.DEALER_FLOWER_SELL_CHOOSE_PRODUCT && resultCode == Activity.RESULT_OK) {
            outOrderDetails = (List<FlowerOutOrderDetail>) data.getSerializableExtra("details");
            // realList is rebuilt from the new list, keeping only rows with a libraryId. For
            // example, rows with ids 7, null and 9 leave two shown rows.
            realList.clear();

            for (FlowerOutOrderDetail d : outOrderDetails) {
                if (d.getLibraryId() != null) {
                    realList.add(d);
                }
            }

            // A new adapter is built over realList for each result.
            fresh();

            allData();


        }
    }

    //计算 总金额和总数量
    private void allData() {
        // Sums from scratch over realList. For example, rows with num 2, money 10.50 and num 3,
        // money 4.00 give 5 and 14.50. The totals are shown and stored on outOrder for the submit.
        Integer num = 0;
        BigDecimal money = new BigDecimal(0);
        for (FlowerOutOrderDetail d : realList) {
            num += d.getNum();
            money = money.add(d.getMoney());
        }
        allMoney.setText(money.toString());

        allNum.setText(num + "");

        outOrder.setTotalMoney(money);
        outOrder.setTotalNum(num);
    }

    //提交出库订单
    private void postOrder(FlowerOutOrderInput input) {
        String info = "";
        try {
            // The serialized input becomes the single form field info, posted with the stored
            // token header.
            info = ObjectMapperFactory.getInstance().writeValueAsString(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("info", info);
        OkHttpUtils.post()
                .url(UrlUtil.ROOT_URL + "/flowerOut/insertOutInfo")
                .addHeader("token", WorkApplication.getmSpUtil().getToken())
                .params(infoMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CommonToast.commonToast(FlowerOutActivity.this, "提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ConnResult connResult = new ConnResult();
                        try {
                            // A reply that cannot be parsed counts as a failed submit. Otherwise
                            // the server's message is shown, and only a success closes the screen.
                            connResult = ObjectMapperFactory.getInstance().readValue(response, ConnResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonToast.commonToast(FlowerOutActivity.this, "提交失败");
                            return;
                        }

                        CommonToast.commonToast(FlowerOutActivity.this, connResult.getMsg());
                        // A failure keeps the form open with what was entered.
                        if (connResult.isSuccess()) {
                            FlowerOutActivity.this.finishWithNeedRefresh();
                        }
                    }

                });

    }

    @Override
    protected void reload() {

    }
}
