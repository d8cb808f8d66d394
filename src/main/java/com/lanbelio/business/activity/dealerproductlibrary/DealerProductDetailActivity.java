/*
 * Read-only product detail screen: it shows a supplier product's name, type and description from
 * the "detail" extra and lists all of that product's library entries for the current dealer, as
 * returned by the server. initView reads the extra, fills the header and requests the entries, and
 * reload sends the same request again. Unlike the format-choosing screen, the entries are shown
 * without filtering by state, and no click handling is wired up.
 */
package com.lanbelio.business.activity.dealerproductlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.dealerproductlibrary.adapter.DealerProductLibraryDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.modelVO.dealerProductLibrary.DealerProductLibraryDetailVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerProductDetailActivity extends BaseActivity {
    @InjectView(id = R.id.product_name)
    private TextView name;

    @InjectView(id = R.id.product_type)
    private TextView type;

    @InjectView(id = R.id.product_introduce)
    private TextView introduce;

    @InjectView(id = R.id.listView_dealer_library)
    private ListView listView;

    @InjectView(id = R.id.save_change)
    private Button saveChange;
    private DealerProductLibraryDetailAdapter adapter;
    /**
     * Replaced by the server response on each successful load.
     */
    private List<DealerProductLibraryDetailVO> list = new ArrayList<>();
    private SupplierProduct model;

    /**
     * Passes the product under "detail" and starts the screen for a result with request code 1023;
     * this screen itself never sets a result.
     */
    public static void enterIn(Activity mActivity, SupplierProduct model) {
        Intent i = new Intent(mActivity, DealerProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", model);
        i.putExtras(bundle);
        mActivity.startActivityForResult(i, 1023);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_product_detail);
    }

    /**
     * Intentionally empty: the save button is injected but gets no listener, and onSingleClick
     * ignores clicks.
     */
    @Override
    protected void setOnClickListener() {
    }

    @Override
    public void onSingleClick(View v) {
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品详情");
        Intent intent=getIntent();
        model= (SupplierProduct) intent.getSerializableExtra("detail");
        showBaseInfo();
        getDetailInfo();
    }

    @Override
    protected void reload() {
        // Repeats the same request; each success builds a fresh adapter over the new list.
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
        // The dealer id comes from the application-wide value, not from an extra.
        params.put("dealerId", WorkApplication.getDealerId());
        NetTool.getInstance().request(List.class, "/dealerProductLibrary/selectProductLibraryDetail", params, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> collectedData, NetTool.NetAsyncTask task) {
                // Entries are shown unfiltered, in server order.
                list=collectedData.getObj();
                adapter=new DealerProductLibraryDetailAdapter(DealerProductDetailActivity.this,list,true);
                listView.setAdapter(adapter);
            }

            // On failure the current adapter and list are left unchanged.
            @Override
            public void fail(ConnResult<List> failData, NetTool.NetAsyncTask task) {

            }
        }, JsonParseDemo.class,"parseDealerProductDetail", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Only delegates to the base class; no result is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
