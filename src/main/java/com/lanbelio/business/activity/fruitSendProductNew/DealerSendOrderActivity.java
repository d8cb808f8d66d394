/*
 * Drives one screen that lists send orders with paging, a name search and a state filter, and for
 * the dealer role also builds a new send order from editable detail lines and posts it. initView
 * picks titles and visible sections by role, then showOrder attaches the order list adapter and
 * reload fetches page 1 through getOrder. Detail lines live in the shared list that
 * DealerAddOrderAdapter displays; the activity passes itself to that adapter, and its public
 * methods chooseProductType, chooseProductName, deleteProduct and showWeight act on a row position
 * or recompute the total. Choices made in other screens or dialogs come back through
 * onActivityResult or dialog callbacks and are written into the row saved in typeposition or
 * nameposition.
 */
package com.lanbelio.business.activity.fruitSendProductNew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.fruitSendProduct.DealerAddOrderOkActivity;
import com.lanbelio.business.activity.fruitSendProduct.FruitOrderDetailActivity;
import com.lanbelio.business.activity.fruitSendProduct.adapter.DealerAddOrderAdapter;
import com.lanbelio.business.activity.fruitSendProduct.adapter.DealerOrderAdapter;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.business.activity.stepbussiness.StepMineActivity;
import com.lanbelio.business.bean.fruitSendProduct.CustomerSendProductModel;
import com.lanbelio.frame.activity.CustomScanActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.CameraCanUseUtils;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProductDetail;
import com.lanbelio.model.productLibrary.ProductLibraryInfo;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.model.qrcodeManage.QrCodeBasicInfo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类功能描述：经销商进行发货
 * <p/>
 */

public class DealerSendOrderActivity extends BaseActivity {

    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.dealer_layout)
    private LinearLayout dealerLayout;
    @InjectView(id = R.id.total_weight)
    private TextView totalWeight;
    @InjectView(id = R.id.add_product)
    private Button addButon;
    @InjectView(id = R.id.listView_size)
    private ListViewWithMostHeight listViewSize;
    @InjectView(id = R.id.submit)
    private Button submit;//确定提交
    @InjectView(id = R.id.step_layout)
    private LinearLayout stepLayout;
    @InjectView(id = R.id.state_text)
    private TextView stateText;
    @InjectView(id = R.id.search_button)
    private Button searchButton;
    @InjectView(id = R.id.scanner_order)
    private Button scannerOrder;
    @InjectView(id = R.id.edit_key)
    private EditText editKey;
    @InjectView(id = R.id.user_center)
    private LinearLayout userCenter;
    @InjectView(id = R.id.call_step)
    private Button callStep;

    /**
     * Next page number to request; reload and pull-down set it to 1 and each successful fetch adds
     * 1, so pull-up asks for the page after the last one loaded.
     */
    private int startPage = 0;
    /**
     * Detail lines of the order being built, shared by reference with DealerAddOrderAdapter;
     * submit attaches this list to order.
     */
    private List<CustomerSendProductDetail> list = new ArrayList<>();
    private List<CustomerSendProduct> orderList = new ArrayList<>();
    /**
     * The order posted by sendInfo; its weight comes from showWeight and its details are set on
     * submit.
     */
    private CustomerSendProduct order = new CustomerSendProduct();
    private DealerAddOrderAdapter adapter;//发货页面适配器
    private DealerOrderAdapter dealerOrderAdapter;//订单列表适配器
    private String qrCode = "";
    private List<ProductLibraryInfo> productLibraryInfos;
    private List<String> productLibraListStr = new ArrayList<>();
    /**
     * Index chosen in the state dialog; 0 means all states and is then not sent to the server.
     */
    private int orderState;//送货状态
    private List<String> stateStrList;//送货状态列表
    private String typename;
    private Long typeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fruit_send_product_order);
    }

    @Override
    protected void setOnClickListener() {
        addButon.setOnClickListener(this);
        stateText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        submit.setOnClickListener(this);
        scannerOrder.setOnClickListener(this);
        userCenter.setOnClickListener(this);
        callStep.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.add_product:
                CustomerSendProductDetail customerSendProductDetail = new CustomerSendProductDetail();
                // A blank line is appended and the adapter rebuilt so the new row appears.
                list.add(customerSendProductDetail);
                showProductList();
                break;
            case R.id.state_text:
                chooseState();
                break;
            case R.id.search_button:
                reload();
                break;
            case R.id.scanner_order:
                startScanner();
                break;
            case R.id.call_step:
                CommonToast.commonToast(DealerSendOrderActivity.this, "当前模块正在研发中...");
                break;
            case R.id.submit:
                // Submit rules: at least one line, every weight non-zero and every product chosen.
                // A missing weight is rejected too. compareTo ignores scale, so "0.00" also counts
                // as zero.
                if (list.size() == 0){
                    CommonToast.commonToast(DealerSendOrderActivity.this, "请添加货物信息");
                    return;
                }
                for (CustomerSendProductDetail detail : list) {
                    if (detail.getWeight() == null || detail.getWeight().compareTo(new BigDecimal("0")) == 0) {
                        CommonToast.commonToast(DealerSendOrderActivity.this, "请补全货物重量信息");
                        return;
                    }
                    if (detail.getProductId() == null){
                        CommonToast.commonToast(DealerSendOrderActivity.this, "请添加货物信息");
                        return;
                    }
                }
                // Details are attached only after every line has passed the checks above; the
                // weight in order is the total last stored by showWeight.
                order.setDetails(list);
                sendInfo();
                break;
            case R.id.user_center:
                openActivity(StepMineActivity.class);
                break;
        }
    }

    private void showProductList() {
        // A new adapter is built each time rather than notifying the old one, so both adding and
        // deleting a line refresh through here.
        adapter = new DealerAddOrderAdapter(this, list, this);
        listViewSize.setAdapter(adapter);
    }

    private void chooseProductInfo() {
        ListDialogUtil.showMsgDialog("请选择产品名称", productLibraListStr, DealerSendOrderActivity.this, new ListDialogListener() {
            @Override
            public void click(int position) {
                try {
                    // nameposition was stored by chooseProductName before its request; the dialog
                    // index matches both productLibraListStr and productLibraryInfos because they
                    // were filled in the same order.
                    list.get(nameposition).setProductName(productLibraListStr.get(position));
                    list.get(nameposition).setProductId(productLibraryInfos.get(position).getId());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed even if updating the row threw.
                ListDialogUtil.dismissDialog();
            }
        });
    }

    private void chooseState() {
        // Built once and reused; the entry index doubles as the state code, so the first entry (0)
        // means no filter and the next two send 1 and 2.
        if (stateStrList == null) {
            stateStrList = new ArrayList<>();
            stateStrList.add("全部");
            stateStrList.add("待取货");
            stateStrList.add("已取货");
        }
        ListDialogUtil.showMsgDialog("请选择订单状态", stateStrList, DealerSendOrderActivity.this, new ListDialogListener() {
            @Override
            public void click(int position) {
                try {
                    stateText.setText(stateStrList.get(position));
                    orderState = position;
                    // Changing the filter restarts the list from page 1.
                    reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    public void showWeight() {
        // Sums the weights of all lines, skipping lines with no weight yet; for weights 1.5, none
        // and 2 the total shown is 3.5. The total is also stored in order so sendInfo posts it.
        BigDecimal weight = BigDecimal.valueOf(0.0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getWeight() != null) {
                weight = weight.add(list.get(i).getWeight());
            }
        }
        totalWeight.setText("" + weight);
        order.setWeight(weight);
    }

    private void startScanner() {
        if (CameraCanUseUtils.isCameraCanUse()) {
            Intent intent = new Intent(getActivity(), CustomScanActivity.class);
            // Request code 111 is matched in onActivityResult to read the scanned text.
            startActivityForResult(intent, 111);
        } else {
            CommonToast.commonToast(getActivity(), "没相机权限，请先开启权限");
            // Without camera access the user is sent to the app's settings page instead of the
            // scanner.
            CameraCanUseUtils.getAppDetailSettingIntent(getActivity());
        }
    }

    private void sendInfo() {
        // The JSON content type is set on the shared HttpUtil instance before this POST, and the
        // order travels in the "body" parameter.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("body", order);
        NetTool.getInstance().request(QrCodeBasicInfo.class, "/fruitManage", parmas, new NetToolCallBackWithPreDeal<QrCodeBasicInfo>(this) {
            @Override
            public void success(ConnResult<QrCodeBasicInfo> result, NetTool.NetAsyncTask mAsyncTask) {
                // After a successful post the form is reset to one blank line, and the QR image
                // path from the response goes to DealerAddOrderOkActivity; when that screen
                // returns, onActivityResult finishes this activity.
                startPage = 1;
                list.clear();
                CustomerSendProductDetail customerSendProductDetail = new CustomerSendProductDetail();
                list.add(customerSendProductDetail);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(DealerSendOrderActivity.this, DealerAddOrderOkActivity.class);
                intent.putExtra("qrCode", result.getObj().getPicPath());
                startActivityForResult(intent, ConstantsFlag.FRUIT_SEND_ORDER_CREATE_QR);
            }

            @Override
            public void fail(ConnResult<QrCodeBasicInfo> result, NetTool.NetAsyncTask mAsyncTask) {
                CommonToast.commonToast(DealerSendOrderActivity.this, result.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }


    @Override
    protected void initView() {
        showTopBack();
        // The role checks are separate ifs, so when several hold, each applies its views and the
        // last matching title stays.
        if (AppRoleSet.isStep()) {
            showTopTitle("首页");
            userCenter.setVisibility(View.VISIBLE);
            stepLayout.setVisibility(View.VISIBLE);
            editKey.setHint("请输入卖家姓名");
            stateText.setVisibility(View.GONE);
        }
        if (AppRoleSet.isDeal()) {
            showTopTitle("发货单");
             CustomerSendProductDetail customerSendProductDetail = new CustomerSendProductDetail();
            // When started with a ProductBatch under "info" and then "value", the first line is
            // prefilled from it and the dealer section shown; without it the line starts empty and
            // the section is hidden.
            Bundle bundle =  getIntent().getBundleExtra("info");
            if (null != bundle){
                productBatch = (ProductBatch)bundle.getSerializable("value");
                customerSendProductDetail.setProductId(productBatch.getProductId());
                customerSendProductDetail.setProductName(productBatch.getName());
                customerSendProductDetail.setProductType(productBatch.getProductTypeId());
                customerSendProductDetail.setBatchCode(productBatch.getBatchCode());
            }
            list.add(customerSendProductDetail);
            showProductList();
            editKey.setHint("请输入踩士姓名");
            dealerLayout.setVisibility(View.VISIBLE);
            if (null == bundle){
                dealerLayout.setVisibility(View.GONE);
            }
        }
        if (AppRoleSet.isEmploee()) {
            showTopTitle("踩士送货单");
            editKey.setHint("请输入踩士姓名");
        }
        // Runs for every role, so the order list loads whenever this view is set up.
        showOrder();
    }

    protected void showOrder() {
        dealerOrderAdapter = new DealerOrderAdapter(this, orderList, this);
        listView.setAdapter(dealerOrderAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                startPage = 1;
                getOrder();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull-up uses startPage as left by the last success; for example, after page 1
                // has loaded it holds 2.
                getOrder();
            }
        });
        reload();
    }

    @Override
    protected void reload() {
        startPage = 1;
        getOrder();
    }

    /**
     * Row indexes saved before opening the product-name dialog and the type picker, read back when
     * the choice comes in.
     */
    private int nameposition;
    private int typeposition;
    private ProductBatch productBatch = new ProductBatch();//入口数据来源

    public void chooseProductType(int position) {
        Intent intent = new Intent(DealerSendOrderActivity.this, ProductTypeActivity.class);
        intent.putExtra("allNotVisible", true);
        startActivityForResult(intent, ConstantsFlag.REQUEST_CODE_TYPE);//选择产品类别
        // The row is remembered so the type returned in onActivityResult lands on it; the result
        // arrives later, so setting it after the start call is enough.
        typeposition = position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ConstantsFlag.FRUIT_SEND_ORDER_CREATE_QR:
                // Finishes whatever result code the QR screen returns.
                finish();
                break;
            case ConstantsFlag.REQUEST_CODE_TYPE:
                if (resultCode == RESULT_OK) {
                    typename = data.getStringExtra("type");
                    // Defaults to 0 when the result has no id extra.
                    typeId = data.getLongExtra("id", 0);
                    list.get(typeposition).setTypeName(typename);
                    list.get(typeposition).setProductType(typeId);
                    // Product id and name are cleared because the old product was chosen under the
                    // previous type; submit then refuses the line until a product is picked again.
                    list.get(typeposition).setProductId(null);
                    list.get(typeposition).setProductName("");
                    adapter.notifyDataSetChanged();
                }
                break;
            case 111:
                // A null intent or a missing result_string skips the lookup.
                if (data != null) {
                    qrCode = data.getStringExtra("result_string");
                    if (qrCode != null)
                        getScannerInfo();
                }
                break;
        }
    }

    public void deleteProduct(int position) {
        // The position must be a valid row index; the adapter is rebuilt afterwards.
        list.remove(position);
        showProductList();
    }

    //选择产品名称
    public void chooseProductName(Long typeID, int position) {
        // A line with no type yet cannot list products, since the search is by type id.
        if (typeID == null) {
            CommonToast.commonToast(DealerSendOrderActivity.this, "请先选择产品类别");
            return;
        }
        nameposition = position;
        Map<String, Object> params = new HashMap<>();
        params.put("productTypeId", typeID);
        NetTool.getInstance().request(List.class, "/productLibrary/searchProduct", params, new NetToolCallBackWithPreDeal<List>(DealerSendOrderActivity.this) {
            @Override
            public void success(ConnResult<List> result, NetTool.NetAsyncTask mAsyncTask) {
                // The response is parsed by the parseProductLibrary method of JsonParseDemo, named
                // in the request below, into ProductLibraryInfo items.
                productLibraryInfos = result.getObj();
                if (productLibraryInfos != null && productLibraryInfos.size() != 0) {
                    productLibraListStr.clear();
                    for (int i = 0; i < productLibraryInfos.size(); i++) {
                        ProductLibraryInfo productLibraryInfo = productLibraryInfos.get(i);
                        productLibraListStr.add(productLibraryInfo.getName());
                    }
                    chooseProductInfo();
                } else {
                    // An empty or missing result shows the server message and opens no dialog.
                    CommonToast.commonToast(DealerSendOrderActivity.this, result.getMsg());
                }
            }

            @Override
            public void fail(ConnResult<List> result, NetTool.NetAsyncTask mAsyncTask) {
            }
        }, JsonParseDemo.class, "parseProductLibrary", HttpUtil.HsltHttpRequestMethod.GET);
    }

    protected void getOrder() {
        try {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("startPage", startPage);
            parmas.put("pageSize", ConstantsFlag.PAGE_SIZE);
            // 0为全部，所以不传状态
            if (orderState != 0) {
                parmas.put("state", orderState);
            }
            // The search text is always sent, as an empty string when the box is blank.
            parmas.put("key", editKey.getText().toString());
            NetTool.getInstance().request(CustomerSendProductModel.class, "/fruitManage", parmas, new NetToolCallBackWithPreDeal<CustomerSendProductModel>(this) {
                @Override
                public void success(ConnResult<CustomerSendProductModel> result, NetTool.NetAsyncTask mAsyncTask) {
                    // Page 1 replaces the list and later pages append, then startPage moves on;
                    // reload sets 1, this success clears and fills the list, and startPage becomes
                    // 2.
                    if (startPage == 1) {
                        orderList.clear();
                    }
                    startPage++;
                    try {
                        orderList.addAll(result.getObj().getList());
                        dealerOrderAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        DebugLog.e("FruitSendProductListActivity", "经营户发货信息");
                    }
                    // Pull-up loading is switched on or off by the server's hasNextPage flag, and
                    // the refresh indicator is stopped on both success and failure.
                    MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                    listView.onRefreshComplete();
                }

                @Override
                public void fail(ConnResult<CustomerSendProductModel> result, NetTool.NetAsyncTask mAsyncTask) {
                    CommonToast.commonToast(getApplication(), result.getMsg());
                    listView.onRefreshComplete();
                }
            }, HttpUtil.HsltHttpRequestMethod.GET);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getScannerInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("content", qrCode);
        // The scanned text is sent with the fixed type value 12, and the returned order opens in
        // FruitOrderDetailActivity.
        params.put("type", 12);
        NetTool.getInstance().request(CustomerSendProduct.class, "/qRCodeConnect/scanQRCodeInfo", params, new NetToolCallBackWithPreDeal<CustomerSendProduct>(DealerSendOrderActivity.this) {
            @Override
            public void success(ConnResult<CustomerSendProduct> result, NetTool.NetAsyncTask mAsyncTask) {
                Intent intent = new Intent(DealerSendOrderActivity.this, FruitOrderDetailActivity.class);
                intent.putExtra("info", result.getObj());
                // Request code 0 has no case in onActivityResult, so returning from the detail
                // screen changes nothing here.
                startActivityForResult(intent, 0);
            }

            @Override
            public void fail(ConnResult<CustomerSendProduct> result, NetTool.NetAsyncTask mAsyncTask) {
                CommonToast.commonToast(DealerSendOrderActivity.this, result.getMsg());
            }
        });
    }
}
