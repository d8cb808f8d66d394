/*
 * Collects a purchase input made of the selling dealer, the origin place taken from the signed-in
 * supplier's record, and one or more products, then posts them together to the server. getMyPlace
 * fills productPlaceInfo when the screen opens, and the dealer picker and product input screen
 * report back through onActivityResult. Products live in three lists kept index-aligned, one entry
 * per product in each. The save button runs checkInfo, which needs a dealer and at least one
 * product before savePurchaseInfo wraps the place and products into an InfoInput and sends it as
 * JSON.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanbelio.business.activity.intoplay.adpter.AddProductAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.dealerManage.SupplierInfo;
import com.lanbelio.model.productmanage.ProductFormat;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.inoutmanage.AddProductPlaceVO;
import com.lanbelio.modelVO.inoutmanage.AddProductVO;
import com.lanbelio.modelVO.inoutmanage.InfoInput;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierInputActivity extends BaseActivity{
    //经销商
    @InjectView(id = R.id.dealer_nam)
    private TextView dealerName;
    //经销商布局
    @InjectView(id = R.id.dealer_layout)
    private LinearLayout dealerLayout;
    //购进类型
    @InjectView(id = R.id.purchase_type)
    private TextView purchaseType;
    //购进类型
    @InjectView(id = R.id.click_purchase_type)
    private LinearLayout clickPurchaseType;
    @InjectView(id = R.id.add_pro_info)
    private Button addProInfo;
    @InjectView(id = R.id.listView_size)
    private ListViewWithMostHeight listViewSize;
    @InjectView(id = R.id.save_input)
    private Button saveInput;
    @InjectView(id = R.id.mine_info)
    private LinearLayout mineInfo;

    /**
     * 0 means no dealer chosen yet; checkInfo refuses to save while it stays 0.
     */
    private long dealerId;
    private short purchaseTypeShort;
    private InfoInput info;
    /**
     * Origin place sent with every save; filled by getMyPlace and given the dealer and purchase
     * type by checkInfo.
     */
    private AddProductPlaceVO productPlaceInfo = new AddProductPlaceVO();
    /**
     * productList, productFormat and productTypeName hold one entry per product at the same index;
     * any insert or removal must be done in all three, as onActivityResult does, or the adapter
     * will pair the wrong data.
     */
    private List<AddProductVO> productList = new ArrayList<>();
    private AddProductAdapter adapter;
    private List<List<ProductFormat>> productFormat = new ArrayList<>();
    private List<String> productTypeName =  new ArrayList<>();
    private SupplierInfo supplierInfo;
    List<Dict> purchaseTypeDict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_input);
    }

    @Override
    protected void setOnClickListener() {
        dealerLayout.setOnClickListener(this);
        saveInput.setOnClickListener(this);
        addProInfo.setOnClickListener(this);
        mineInfo.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.dealer_layout:
                // Opens the dealer list in dealer mode; the answer comes back under request code
                // 1012 with "dealId" and "dealName".
                Intent dealerIntent = new Intent(this, AllDealerActivity.class);
                dealerIntent.putExtra("typeStr", "经销商");
                dealerIntent.putExtra("type", 1);
                startActivityForResult(dealerIntent, 1012);
                break;
            case R.id.add_pro_info :
                Intent intent = new Intent(this, ProductInfoInputActivity.class);
                // "issupplier" is passed to the product input screen, whose result arrives under
                // ADD_PRODUCT_INFO.
                intent.putExtra("issupplier", true);
                startActivityForResult(intent, ConstantsFlag.ADD_PRODUCT_INFO);
                break;
            case R.id.save_input:
                checkInfo();
                break;
        }
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品录入");
        getMyPlace();
        // Purchase type dictionary read from stored app data; getMyPlace uses it to turn the
        // supplier's type value into a label.
        purchaseTypeDict = WorkApplication.getmSpUtil().getDictInfo().getPurchaseType();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
        case 1012:
            if (resultCode == RESULT_OK){
                dealerId = data.getLongExtra("dealId", 0);
                dealerName.setText(data.getStringExtra("dealName"));
            }
            break;
        case ConstantsFlag.ADD_PRODUCT_INFO:
            if (resultCode == RESULT_OK) {
                AddProductVO productInfo = (AddProductVO) data.getSerializableExtra("productInfo");
                ArrayList<ProductFormat> formatList = (ArrayList<ProductFormat>) data.getSerializableExtra("formatList");
                // The returned position says which product was edited, and without it the default
                // size()+1 takes the append branch. Example: with 3 products, position 1 replaces
                // the second entry in all three lists, while a missing position (4) or position 3
                // appends.
                int position = data.getIntExtra("position", productList.size()+1);
                if (position < productList.size()) { // 编辑返回
                    // Removing then inserting at the same index keeps the three lists aligned and
                    // the product's place in the list unchanged.
                    productList.remove(position);
                    productTypeName.remove(position);
                    productFormat.remove(position);

                    productList.add(position, productInfo);
                    productTypeName.add(position, data.getStringExtra("productTypeName"));
                    productFormat.add(position, formatList);
                } else { // 新增返回
                    productList.add(productInfo);
                    productTypeName.add(data.getStringExtra("productTypeName"));
                    productFormat.add(formatList);
                }
                showProductList();
            }
            break;
        case R.id.save_input:
            checkInfo();
            break;
        default:
            break;
        }
    }

    /**
     * 判断卖家、产品信息是否填写:
     */
    public void checkInfo() {
        // Dealer is checked first, so with neither a dealer nor products only the dealer toast
        // appears.
        if (dealerId == 0) {
            CommonToast.commonToast(this, "请选择卖家");
            return;
        }
        if (productList != null && productList.size() > 0) {
            productPlaceInfo.setDealerId(dealerId);
            productPlaceInfo.setPurchaseType(purchaseTypeShort);
            savePurchaseInfo();
        } else {
            CommonToast.commonToast(this, "请添加产品信息");
        }
    }

    /** 展示产品信息栏 */
    private void showProductList() {
        // A fresh adapter is built on each change rather than updating the old one; the save
        // button is restyled once at least one product exists.
        adapter = new AddProductAdapter(this, productList, productTypeName, productFormat);
        listViewSize.setAdapter(adapter);
        if(productList.size() > 0)
            saveInput.setBackgroundResource(R.drawable.round_corner_logout);
    }

    /** 保存进货信息 */
    public void savePurchaseInfo() {
        Map<String, Object> param = new HashMap<>();
        info = new InfoInput();
        info.setProductOriginPlace(productPlaceInfo);
        info.setProducts(productList);
        String infoObject = null;
        try {
            // Jackson turns the whole InfoInput, place plus products, into one JSON string sent as
            // the "record" parameter of the POST.
            infoObject = ObjectMapperFactory.getInstance().writeValueAsString(info);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        param.put("record", infoObject);
        NetTool.getInstance().request(String.class, "/registerInfos/inputInfos", param,
                new NetToolCallBackWithPreDeal<String>(this) {

            @Override
            public void success(ConnResult<String> data, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(SupplierInputActivity.this.getActivity(), data.getMsg());
                SupplierInputActivity.this.finish();
            }

            @Override
            public void fail(ConnResult<String> data, NetTool.NetAsyncTask task) {}
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }

    /** 获取供应商信息并设置产地信息:   */
    private void getMyPlace() {
        Map<String, Object> param = new HashMap<>();
        // The signed-in account's model id is used as the supplier id.
        param.put("supplierInfoId", WorkApplication.getmSpUtil().getModel().getId());
        NetTool.getInstance().request(SupplierInfo.class, "/historyInputController/getFormalSupplierInfo", param,
                new NetToolCallBackWithPreDeal<SupplierInfo>(this) {

            @Override
            public void success(ConnResult<SupplierInfo> data, NetTool.NetAsyncTask task) {
                supplierInfo = data.getObj();
                if (supplierInfo != null) {
                    // Copies the supplier's region ids, address, name, certificate, picture and
                    // type into the origin place so the user doesn't re-enter them.
                    productPlaceInfo.setCountryId(supplierInfo.getCountryId());
                    productPlaceInfo.setCityId(supplierInfo.getCityId());
                    productPlaceInfo.setProvinceId(supplierInfo.getProvinceId());
                    productPlaceInfo.setCountyId(supplierInfo.getCountyId());
                    productPlaceInfo.setDetailAddress(supplierInfo.getAddress());
                    productPlaceInfo.setPlaceName(supplierInfo.getName());
                    productPlaceInfo.setOriginCertificate(supplierInfo.getOriginCertificate());
                    productPlaceInfo.setOriginPic(supplierInfo.getOriginPic());
                    productPlaceInfo.setPurchaseType(supplierInfo.getType());
                    // Shows the label of the first dictionary entry whose value equals the
                    // supplier's type; with no match the text stays unchanged.
                    for (int i=0; i<purchaseTypeDict.size(); i++){
                        if (purchaseTypeDict.get(i).getValue().intValue() == supplierInfo.getType().intValue()){
                            purchaseType.setText(purchaseTypeDict.get(i).getLabel());
                            break;
                        }
                    }
                }
            }

            @Override
            public void fail(ConnResult<SupplierInfo> data, NetTool.NetAsyncTask task) {}
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }
}
