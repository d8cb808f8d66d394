/*
 * Shows one supplier product's name, type and description, loads that product's format entries for
 * a given dealer from the server, and lets the user pick formats and enter quantities before
 * handing them back to the calling screen. enterIn starts this screen for a result with the
 * product and dealer as extras. initView reads them back, fills the header and sends the request.
 * The response is cut down to entries whose state is 1, and each kept entry gets an order-line
 * object at the same index. Both lists and two selection lists go to the adapter, and pressing
 * save validates the selections and returns them with RESULT_OK.
 */
package com.lanbelio.business.activity.dealerproductlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelio.business.activity.dealerproductlibrary.adapter.ClientChooseFormatAdapter;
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
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.model.dealerSellOrder.DealerSellOrderDetail;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.modelVO.dealerProductLibrary.DealerProductLibraryDetailVO;
import com.lanbelio.modelVO.dealerSellOrder.DealerSellOrderDetailVO;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientChooseFormatActivity extends BaseActivity {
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
     * Raw server response; list keeps only its entries with state 1, in response order.
     */
    private List<DealerProductLibraryDetailVO> listOrg=new ArrayList<>();
    private List<DealerProductLibraryDetailVO> list = new ArrayList<>();

    /**
     * The selections live in these two list instances, which are passed to the adapter; the
     * activity itself never adds to them, so checkInfo sees only what is recorded into these same
     * objects.
     */
    private List<DealerProductLibraryDetailVO> selectedList=new ArrayList<>();

    private ClientChooseFormatAdapter adapter;
    private SupplierProduct model;
    private DealerBasicInfo basicInfo;
    /**
     * Index-aligned with list: entry i is the order line built from list entry i.
     */
    private List<DealerSellOrderDetailVO> orderList=new ArrayList<>();
    private List<DealerSellOrderDetailVO> selectedOrderList=new ArrayList<>();

    /**
     * Packs the product under "detail" and the dealer under "basicInfo" for initView to read back,
     * and starts the screen for a result with request code 1023 so the caller receives the
     * "chooseFormat" and "orderDetail" extras.
     */
    public static void enterIn(Activity mActivity, SupplierProduct model,DealerBasicInfo basicInfo) {
        Intent i = new Intent(mActivity, ClientChooseFormatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", model);
        bundle.putSerializable("basicInfo", basicInfo);
        i.putExtras(bundle);
        mActivity.startActivityForResult(i, 1023);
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
        int id = v.getId();
        switch (id) {
            case R.id.save_change:
                checkInfo();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("选择产品规格");
        Intent intent=getIntent();
        model= (SupplierProduct) intent.getSerializableExtra("detail");
        basicInfo= (DealerBasicInfo) intent.getSerializableExtra("basicInfo");
        showBaseInfo();
        getDetailInfo();

    }
    private void showBaseInfo(){
        StringUtil.setTextForView(name, model.getName());
        StringUtil.setTextForView(type, model.getProductTypeName());
        StringUtil.setTextForView(introduce, model.getDescribe());
    }

    private void getDetailInfo(){
        Map<String,Object> params=new HashMap<>();
        params.put("supplierProductId", model.getId());
        params.put("dealerId", basicInfo.getId());
        // GET request keyed by product id and dealer id; the response is turned into the list by
        // the parseDealerProductDetail method of JsonParseDemo.
        NetTool.getInstance().request(List.class, "/dealerProductLibrary/selectProductLibraryDetail", params, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> collectedData, NetTool.NetAsyncTask task) {
                listOrg=collectedData.getObj();
                // Keeps entries with state 1 only; for example, states 1, 0, 1 leave two entries,
                // the first and the third.
                if (listOrg.size()>0){
                    for (int i=0;i<listOrg.size();i++){
                        DealerProductLibraryDetailVO d=listOrg.get(i);
                        if (d.getState()==1){
                            list.add(d);
                        }
                    }
                }

                // Copies the product id, names, picture key and dealer id of each kept entry into
                // a new order line, so orderList ends up the same length and order as list.
                if (list.size()>0){
                    for (int i=0;i<list.size();i++){
                        DealerProductLibraryDetailVO dealerProductLibraryDetailVO=list.get(i);
                        DealerSellOrderDetailVO d=new DealerSellOrderDetailVO();
                        d.setDealerProductId(dealerProductLibraryDetailVO.getId());
                        d.setProductName(dealerProductLibraryDetailVO.getProductName());
                        d.setFormatName(dealerProductLibraryDetailVO.getName());
                        d.setProductPicKey(dealerProductLibraryDetailVO.getProductPic());
                        d.setDealerId(dealerProductLibraryDetailVO.getDealerId());
                        orderList.add(d);
                    }
                }
                // The adapter is created only after both lists are filled, so it starts with the
                // full, index-aligned data.
                adapter=new ClientChooseFormatAdapter(ClientChooseFormatActivity.this,list,selectedList,orderList,selectedOrderList);
                listView.setAdapter(adapter);
            }

            // On failure nothing is shown and no adapter is set, so the list view stays empty.
            @Override
            public void fail(ConnResult<List> failData, NetTool.NetAsyncTask task) {

            }
        }, JsonParseDemo.class,"parseDealerProductDetail", HttpUtil.HsltHttpRequestMethod.GET);
    }

    //确认是否至少选择一个，再判断数量是否输入完全
    private void checkInfo(){
        // When the check passes, the chosen entries are returned under "chooseFormat" and their
        // order lines under "orderDetail".
        if (selectedList.size()==0){
            CommonToast.commonToast(ClientChooseFormatActivity.this,"您还没有选择商品");
        }else{
            boolean numIsNull=false;
            for (int j=0;j<selectedOrderList.size();j++){
                DealerSellOrderDetail d=selectedOrderList.get(j);
                // Each count is turned into a string before the check, so a null count becomes the
                // text "null".
                if (StringUtils.isNull(""+d.getNum())){
                    numIsNull=true;
                    break;
                }
            }
            if (numIsNull){
                CommonToast.commonToast(ClientChooseFormatActivity.this,"请补全已选商品数量后再提交");
            }else{
                Intent intent=new Intent();
                // The casts hold because both fields are created as ArrayList instances, which are
                // Serializable.
                intent.putExtra("chooseFormat", (Serializable) selectedList);
                intent.putExtra("orderDetail", (Serializable) selectedOrderList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void reload() {

    }
}
