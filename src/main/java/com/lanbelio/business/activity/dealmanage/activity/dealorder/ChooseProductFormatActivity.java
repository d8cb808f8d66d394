/*
 * Lets the user pick formats of one supplier product and returns the picks to the caller. enterIn
 * packs the product, supplier name and supplier id and starts this screen with request code 1023;
 * initView unpacks them, fills the header and requests the product's formats. Formats with state 1
 * are kept, and each is paired with an order-detail row at the same index that carries the
 * supplier id. All four lists go to the adapter, and checkInfo validates the two selection lists
 * and returns them as extras.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.adapter.ChooseProductFormatAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.supplierproduct.SupplierOrderDetail;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.model.supplierproduct.SupplierProductFormat;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseProductFormatActivity extends BaseActivity {
    private SupplierProduct model;
    @InjectView(id = R.id.product_name)
    private TextView name;
    @InjectView(id = R.id.product_type)
    private TextView type;
    @InjectView(id = R.id.product_introduce)
    private TextView introduce;
    @InjectView(id = R.id.listView_format)
    private ListViewWithMostHeight listView;
    @InjectView(id = R.id.save_change)
    private Button saveChange;
    /**
     * Raw formats from the server; list holds only the state-1 ones and orderList holds the
     * matching detail for each, index for index.
     */
    private List<SupplierProductFormat> listOrg = new ArrayList<SupplierProductFormat>();
    private List<SupplierProductFormat> list = new ArrayList<SupplierProductFormat>();
    /**
     * Passed to the adapter; checkInfo reads these and returns them as the screen's result.
     */
    private List<SupplierProductFormat> selectedList = new ArrayList<SupplierProductFormat>();
    private ChooseProductFormatAdapter adapter;
    List<SupplierOrderDetail> orderList = new ArrayList<SupplierOrderDetail>();
    List<SupplierOrderDetail> selectedOrderList = new ArrayList<SupplierOrderDetail>();

    private String supplierName;
    private Long supplierId;
    /**
     * supplierId is unboxed by putLong, so passing null throws; the caller receives the result in
     * onActivityResult with request code 1023.
     */
    public static void enterIn(Activity activity, SupplierProduct detail,String supplierName,Long supplierId) {

        Intent intent = new Intent(activity, ChooseProductFormatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", detail);
        bundle.putString("supplierName", supplierName);
        bundle.putLong("supplierId", supplierId);

        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1023);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_product_format);
    }

    @Override
    protected void setOnClickListener() {
        saveChange.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {

        switch (v.getId()) {


            case R.id.save_change:
                checkInfo();

                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("选择产品规格");
        Intent intent = getIntent();
        model = (SupplierProduct) intent.getSerializableExtra("detail");
        supplierName = intent.getStringExtra("supplierName");
         // Falls back to 0 if the extra is missing.
         supplierId = intent.getLongExtra("supplierId",0);
        showBaseInfo();
        getDetailInfo();
    }

    //从网络获取产品数据
    private void getDetailInfo() {


        Map<String, Object> map = new HashMap<>();
        map.put("supplierProductId", model.getId());
        // The reply is parsed by JsonParseDemo.parseSupplierProductDetail into the List handed to
        // success.
        NetTool.getInstance().request(List.class, "/supplierProductConnect/selectSupplierProductFormats", map, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> o, NetTool.NetAsyncTask t) {
                listOrg = o.getObj();
                // Keeps only formats whose state is 1; for example, states 1, 0, 1 leave two rows.
                if(listOrg.size()>0) {
                    for(int i=0;i<listOrg.size();i++) {
                        SupplierProductFormat format = listOrg.get(i);
                        if(format.getState()==1) {
                            list.add(format);
                        }
                    }
                }
                if(list.size()>0) {
                    // Each kept format gets a detail row copying its id, name, unit price, unit
                    // weight, product name and picture, plus the supplier id from the intent; no
                    // quantity is set here.
                    for(int i=0;i<list.size();i++) {
                        SupplierProductFormat format = list.get(i);
                        SupplierOrderDetail detail = new SupplierOrderDetail();
                        detail.setFormartId(format.getId());
                        detail.setFormartName(format.getName());
                        detail.setUnitPrice(format.getUnitPrice());
                        detail.setUnitWeight(format.getUnitWeight());
                        detail.setProductName(format.getProductName());
                        detail.setProductPic(format.getProductPic());
                        detail.setSupplierId(supplierId);

                        orderList.add(detail);
                    }
                }
                // The adapter receives the same list references this activity holds, so checkInfo
                // later reads the selections through them.
                adapter = new ChooseProductFormatAdapter(ChooseProductFormatActivity.this, list,selectedList,orderList,selectedOrderList);
                listView.setAdapter(adapter);
            }

            @Override
            public void fail(ConnResult<List> o, NetTool.NetAsyncTask t) {

            }
        }, JsonParseDemo.class, "parseSupplierProductDetail", HttpUtil.HsltHttpRequestMethod.GET);
    }


    @Override
    protected void reload() {

    }


    private void showBaseInfo() {
        StringUtil.setTextForView(name, model.getName());
        StringUtil.setTextForView(type, model.getProductTypeName());
        StringUtil.setTextForView(introduce, model.getDescribe());


    }

    /**
     * Stops at the first problem: no selected format, or a selected detail whose quantity, in
     * string form, StringUtils.isNull reports as empty. Only when both checks pass are the two
     * lists returned with RESULT_OK under "chooseFormat" and "orderDetail".
     */
    private void checkInfo() {
        if(selectedList.size()==0) {
            CommonToast.commonToast(this,"您还没有选择商品");
            return;
        }
        boolean isNull = false;
        for(int i=0;i<selectedOrderList.size();i++) {
            if(StringUtils.isNull("" + selectedOrderList.get(i).getInitialNum())){
                isNull = true;
                break;
            }
        }
        if(isNull) {
            CommonToast.commonToast(this,"请补全已选商品数量后再提交");
            return;
        }




        Intent intent = new Intent();
        intent.putExtra("chooseFormat", (Serializable) selectedList);
        intent.putExtra("orderDetail", (Serializable) selectedOrderList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
