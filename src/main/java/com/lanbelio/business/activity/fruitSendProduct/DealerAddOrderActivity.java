/*
 * Builds a shipment order out of detail rows, one per product line, and posts it to the server.
 * Each row gets its product type from ProductTypeActivity and its product name from a list fetched
 * for that type. The public row methods take a row position. typeposition and nameposition hold
 * that position until the screen result or network reply arrives. Submitting needs every row to
 * have weight and money set. On success the returned picture path is sent to
 * DealerAddOrderOkActivity and this screen closes.
 */
package com.lanbelio.business.activity.fruitSendProduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelio.business.activity.fruitSendProduct.adapter.DealerAddOrderAdapter;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProductDetail;
import com.lanbelio.model.productLibrary.ProductLibraryInfo;
import com.lanbelio.model.qrcodeManage.QrCodeBasicInfo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerAddOrderActivity extends BaseActivity{

    @InjectView(id = R.id.listView_size)
    private ListViewWithMostHeight listViewSize;
    @InjectView(id = R.id.add_product)
    private Button addButon;
    @InjectView(id = R.id.total_money)
    private TextView totalMoney;
    @InjectView(id = R.id.total_weight)
    private TextView totalWeight;
    @InjectView(id = R.id.submit)
    private Button submit;


    private DealerAddOrderAdapter adapter;

    /**
     * Order rows, indexed by the positions the row methods receive; on submit this same list
     * becomes the order's details.
     */
    private List<CustomerSendProductDetail> list = new ArrayList<>();

    private String typename;
    private Long typeId;
    /**
     * Row waiting for a product-type result: chooseProductType sets it and onActivityResult reads
     * it.
     */
    private int typeposition;

    private CustomerSendProduct order = new CustomerSendProduct();
    /**
     * Kept in step with productLibraListStr, so name i in the dialog belongs to entity i and a
     * tapped position also finds the product id.
     */
    private List<ProductLibraryInfo> productLibraryInfos;
    private List<String> productLibraListStr = new ArrayList<>();
    /**
     * Row waiting for the product-name dialog choice, set before the search request is sent.
     */
    private int nameposition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fruit_add_order);
    }

    @Override
    protected void setOnClickListener() {
        addButon.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.add_product: {
                // A new row starts with null weight and money, so submit rejects it until both are
                // filled in.
                CustomerSendProductDetail info = new CustomerSendProductDetail();
                list.add(info);
                showProductList();
            }
            break;
            case R.id.submit: {
                // Checks run row by row and stop at the first gap, weight before money, so only
                // one prompt shows at a time.
                if (list.size() == 0) {
                    CommonToast.commonToast(this, "请添加货物信息");
                    return;
                } else {
                    for (CustomerSendProductDetail info : list) {
                        if (info.getWeight() == null) {
                            CommonToast.commonToast(this, "请补全货物重量信息");
                            return;
                        }
                        if (info.getMoney() == null) {
                            CommonToast.commonToast(this, "请补全货物金额信息");
                            return;
                        }
                    }
                }
                // Details are attached only after every row passed, just before posting.
                order.setDetails(list);
                sendInfo();
            }

            break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("发货");
        showProductList();
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ConstantsFlag.REQUEST_CODE_TYPE && resultCode == RESULT_OK) {
            typename = data.getStringExtra("type");
            // Falls back to 0 when the id extra is missing.
            typeId = data.getLongExtra("id", 0);
            list.get(typeposition).setTypeName(typename);
            list.get(typeposition).setProductType(typeId);
            // A new type clears the product id and name, since the earlier product was chosen from
            // the old type's list.
            list.get(typeposition).setProductId(null);
            list.get(typeposition).setProductName("");
            adapter.notifyDataSetChanged();
        }
    }


   public void chooseProductType(int position) {
        Intent intent = new Intent(this, ProductTypeActivity.class);
        intent.putExtra("allNotVisible", true);
        startActivityForResult(intent, ConstantsFlag.REQUEST_CODE_TYPE);
        // Set right after launching; this still works because the result only comes back later, in
        // onActivityResult.
        typeposition = position;
    }

    public void deleteProduct(int position) {
        list.remove(position);
        showProductList();
    }

    public void chooseProductName(Long typeid, int position) {
        // With no type chosen there is nothing to search by, so a prompt is shown and no request
        // is sent.
        if (typeid==null){
            CommonToast.commonToast(DealerAddOrderActivity.this,"请先选择产品类别");
            return;
        }
        nameposition=position;
        Map<String, Object> param = new HashMap<>();
        param.put("productTypeId", typeid);
        NetTool.getInstance().request(List.class, "/productLibrary/searchProduct", param, new NetToolCallBackWithPreDeal<List>(
                this) {
            @Override
            public void success(ConnResult<List> data, NetTool.NetAsyncTask task) {
                productLibraryInfos = data.getObj();
                // A null or empty result shows the server message instead of opening the dialog.
                if (productLibraryInfos != null && productLibraryInfos.size() != 0) {
                    // Cleared before refilling so names from an earlier type don't stay behind and
                    // shift the indexes.
                    productLibraListStr.clear();
                    for (int i = 0; i < productLibraryInfos.size(); i++) {
                        ProductLibraryInfo entity = productLibraryInfos.get(i);
                        productLibraListStr.add(entity.getName());
                    }
                    chooseProductInfo();
                } else {
                    CommonToast.commonToast(DealerAddOrderActivity.this, data.getMsg());
                }
            }
            @Override
            public void fail(ConnResult<List> data, NetTool.NetAsyncTask task) {
            }
        }, JsonParseDemo.class, "parseProductLibrary", HttpUtil.HsltHttpRequestMethod.GET);
    }

    private void chooseProductInfo() {
        ListDialogUtil.showMsgDialog("请选择产品名称", productLibraListStr, this, new ListDialogListener() {
            @Override
            public void click(int position) {
                // Any exception while updating the row is printed and ignored; the dialog is
                // dismissed either way.
                try {
                list.get(nameposition).setProductName(productLibraListStr.get(position));
                 list.get(nameposition).setProductId(productLibraryInfos.get(position).getId());
                adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }



    private void showProductList() {
        listViewSize.setAdapter(adapter);
    }

    public void showMoney(){
        // Adds up every non-null money value, so rows without money count as zero. Result scale is
        // the largest scale seen: 0.0 + 2.00 + 1.5 shows as "3.50".
        BigDecimal total = BigDecimal.valueOf(0.0);
        for (int i=0;i<list.size();i++){
            if (list.get(i).getMoney()!=null){
                total = total.add(list.get(i).getMoney());
            }
        }
        totalMoney.setText(""+total);
    }

    public void showWeight(){
        // Same sum as showMoney, for weight: rows without weight count as zero, and the largest
        // scale decides how the total prints.
        BigDecimal total= BigDecimal.valueOf(0.0);
        for (int i = 0;i<list.size();i++){
            if (list.get(i).getWeight()!=null){
                total = total.add(list.get(i).getWeight());
            }
        }
        totalWeight.setText(""+total);
    }


    private void sendInfo(){
        // Switches the shared HttpUtil instance to a JSON content type before posting the order
        // under the key body.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        Map<String, Object> param = new HashMap<>();
        param.put("body",order);
        NetTool.getInstance().request(QrCodeBasicInfo.class, "/fruitManage", param, new NetToolCallBackWithPreDeal<QrCodeBasicInfo>(
                this) {
            @Override
            public void success(ConnResult<QrCodeBasicInfo> data, NetTool.NetAsyncTask task) {
                Intent intent = new Intent(DealerAddOrderActivity.this,DealerAddOrderOkActivity.class);
              // The returned picture path goes on as the qrCode extra; finish removes the
              // submitted form from the back stack.
              intent.putExtra("qrCode",data.getObj().getPicPath());
                startActivity(intent);
                finish();
            }

            @Override
            public void fail(ConnResult<QrCodeBasicInfo> data, NetTool.NetAsyncTask task) {
               CommonToast.commonToast(DealerAddOrderActivity.this,data.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }
}
