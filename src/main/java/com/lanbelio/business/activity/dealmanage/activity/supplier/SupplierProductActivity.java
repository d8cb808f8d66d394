/*
 * Lists supplier products page by page and filters them by name and type, with a state filter in
 * the supplier role. The role is read from the starting intent. With supplier true it shows the
 * logged-in supplier's own products and offers an add button that opens SProductPostActivity.
 * Otherwise it shows the on-shelf products of the supplierId it was given and acts as a picker
 * that returns the chosen formats to its caller. reload resets startPage to 1 and calls
 * getProductInfo, which clears the list on page 1 and advances startPage after each success, so
 * pull-up fetches the next page while search, filter changes and pull-down start again from the
 * first.
 */
package com.lanbelio.business.activity.dealmanage.activity.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealmanage.adapter.SupplierProductAdapter;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.business.bean.dealmanage.SupplierProductListModle;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示供应商的产品信息，厂家的所有产品信息
 */
public class SupplierProductActivity extends BaseActivity{
    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listview;
    private SupplierProductAdapter adapter;
    @InjectView(id= R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.add_product)
    private ImageView addProduct;
    private List<SupplierProduct> list = new ArrayList<>();
    /**
     * The next page to request, counted from 1. reload resets it, and only a successful response
     * increments it.
     */
    private int startPage;
    private Long supplierId;
    private String supplierName;
    /**
     * Decides which supplierId and state are sent and whether the state filter and the add button
     * are shown.
     */
    private boolean supplier;//判断角色，卖家厂家
    @InjectView(id = R.id.product_state_layout)
    private LinearLayout stateLayout;
    @InjectView(id = R.id.product_type_layout)
    private LinearLayout typeLayout;
    @InjectView(id = R.id.product_state)
    private TextView productState;
    @InjectView(id = R.id.product_type)
    private TextView productType;
    @InjectView(id = R.id.search_product_name)
    private EditText searchName;
    private String productName;
    /**
     * State filter sent to the server. It is null for all states and is only used in supplier
     * mode.
     */
    private Integer state;
    /**
     * Null means no type filter, and a returned id of 0 is turned into null.
     */
    private Long typeId;
    private String typename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_product);

    }

    @Override
    protected void setOnClickListener() {
        stateLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        noData.setOnClickListener(this);
        addProduct.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View viewButton) {
        Intent intent;
        switch (viewButton.getId()) {
            case R.id.tv_nodata:
                // Tapping the no-data text retries from page 1.
                reload();
                break;
            case R.id.add_product://添加产品
                 intent = new Intent(this, SProductPostActivity.class);
                // Request code 0 makes onActivityResult reload the list when the post screen
                // closes, whatever its result.
                startActivityForResult(intent, 0);
                break;
            case R.id.product_state_layout:
                chooseState();
                break;
            case R.id.product_type_layout:
                intent = new Intent(SupplierProductActivity.this, ProductTypeActivity.class);
                intent.putExtra("allNotVisible", false);
                startActivityForResult(intent, ConstantsFlag.REQUEST_CODE_TYPE);
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        Intent intent = getIntent();
        supplier = intent.getBooleanExtra("supplier", false);
        supplierName = intent.getStringExtra("supplierName");
        // Falls back to 0 when the caller passes no supplierId.
        supplierId = intent.getLongExtra("supplierId", 0);
        if (!supplier){
            stateLayout.setVisibility(View.GONE);
            showTopTitle(supplierName);
            showTopTitle("选择产品");
        }else{
            showTopTitle("厂家产品");
            addProduct.setVisibility(View.VISIBLE);
        }
        // The IME search action hides the keyboard and reloads from page 1. getProductInfo reads
        // the box itself, so typing alone fetches nothing.
        searchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {//搜索的监听
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideDefaultSoftInput();
                        reload();
                        flag = true;
                        break;
                    default:
                        break;

                }

                return flag;
            }
        });
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage = 1;
        getProductInfo();
    }

    private void readyLoad() {
        adapter = new SupplierProductAdapter(this, list, this, supplier,supplierName,supplierId);
        listview.setAdapter(adapter);
        // BOTH enables pull-down, which restarts at page 1, and pull-up, which requests the page
        // startPage already points to.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
               reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getProductInfo();
            }
        });
        reload();
    }

    public void getProductInfo() {
        // The name filter is read again from the search box on every page request, including
        // pull-up.
        productName = searchName.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // Supplier mode sends the logged-in supplier's id and the chosen state, which is null for
        // all. Picker mode sends the passed supplierId and always state 1, the value chooseState
        // maps to 已上架.
        if(supplier == true){
            params.put("supplierId", WorkApplication.getmSpUtil().getModel().getId());
            params.put("state", state);
        }else{
            params.put("supplierId", supplierId);
            params.put("state", 1);
        }
        params.put("typeId", typeId);
        params.put("name", productName);
        NetTool.getInstance().request(SupplierProductListModle.class, "/supplierProductConnect/selectSupplierProduct", params, new NetToolCallBackWithPreDeal<SupplierProductListModle>(this) {
            @Override
            public void success(ConnResult<SupplierProductListModle> connResult, NetTool.NetAsyncTask task) {
                // Page 1 replaces the list and later pages append to it. After pages 1 and 2, for
                // example, startPage is 3.
                if(startPage == 1){
                    list.clear();
                }
                startPage ++;
                // Reading the page and adding it sit in a guard that only prints an exception, so
                // the paging and visibility steps below still run.
                try {
                    List<SupplierProduct> list1 = connResult.getObj().getList();
                    list.addAll(list1);
                    adapter.notifyDataSetChanged();
                    listview.onRefreshComplete();
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (connResult.getObj() != null) {
                    // Turns pull-up loading on or off from the server's hasNextPage flag, but only
                    // when the response carries an object.
                    MyPullToRefreshListView.loadMore(listview, connResult.getObj().isHasNextPage());
                }
                listview.onRefreshComplete();
                // Shows the no-data text instead of the list when nothing is loaded. The fail
                // branch uses the same rule, so pages loaded earlier stay visible after a failed
                // request.
                if(list.size() == 0){
                    listview.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);

                }else{
                    listview.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<SupplierProductListModle> connResult, NetTool.NetAsyncTask task) {
                listview.onRefreshComplete();
                if(list.size() == 0){
                    listview.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);

                }else{
                    listview.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0:
                //添加产品后刷新列表
                reload();
                break;
            case ConstantsFlag.REQUEST_CODE_TYPE:
                //选择产品类别
                if (resultCode == RESULT_OK) {
                    typename = data.getStringExtra("type");
                    // 0 is the getLongExtra fallback and is mapped to null, which drops the type
                    // filter before the list reloads.
                    typeId = data.getLongExtra("id", 0);
                    if(typeId == 0){
                        typeId = null;
                    }
                    StringUtil.setTextForView(productType, typename);
                    reload();
                }
                break;
            case 1023:
                if(resultCode==RESULT_OK){
                    // A RESULT_OK under request code 1023 carries the chosen formats and order
                    // detail. They are forwarded unchanged to this activity's caller under new
                    // keys, and then the screen closes.
                    List selectedList  = (List) data.getSerializableExtra("chooseFormat");
                    List orderDetail = (List) data.getSerializableExtra("orderDetail");
                    Intent intent = new Intent();
                    intent.putExtra("selectedList", (Serializable) selectedList);
                    intent.putExtra("selectedOrderList", (Serializable) orderDetail);
                    setResult(RESULT_OK,intent);
                    finish();
                }

                break;
        }

    }
    


    /**
     * Dialog positions map to states through stateIntList at position minus one: 0 (全部) clears the
     * filter to null, 1 (已下架) sends 0 and 2 (已上架) sends 1. Any choice reloads from page 1, and the
     * dialog is dismissed even if that step throws.
     */
    public void chooseState() {
        final List<String> stateList = new ArrayList<>();
        stateList.add("全部");
        stateList.add("已下架");
        stateList.add("已上架");
        final List<Integer> stateIntList = new ArrayList<>();
        stateIntList.add(0);
        stateIntList.add(1);
        ListDialogUtil.showMsgDialog("产品状态", stateList, SupplierProductActivity.this, new ListDialogListener() {
            @Override
            public void click(int position) {
                try {
                    productState.setText(stateList.get(position));
                    if (position > 0) {
                        state = stateIntList.get(position - 1);
                    } else {
                        state = null;
                    }
                    reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }
}
